// Stand-in for the Glide 3 copy inside the LeLink SDK (com.hpplay.glide), over Glide 4.
package com.hpplay.glide;

public class RequestManager {
    private final com.bumptech.glide.RequestManager requestManager;

    RequestManager(com.bumptech.glide.RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public DrawableTypeRequest<String> load(String string) {
        return new DrawableTypeRequest<>(requestManager, string);
    }
}
