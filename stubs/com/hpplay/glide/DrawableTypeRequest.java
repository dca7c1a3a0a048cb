// Stand-in for the Glide 3 copy inside the LeLink SDK (com.hpplay.glide): a load shown as a drawable, over Glide 4.
package com.hpplay.glide;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.hpplay.glide.load.Key;

public class DrawableTypeRequest<ModelType> {
    private final com.bumptech.glide.RequestManager requestManager;
    private final ModelType model;
    private Key signature;
    private int width = -1;
    private int height = -1;

    DrawableTypeRequest(com.bumptech.glide.RequestManager requestManager, ModelType model) {
        this.requestManager = requestManager;
        this.model = model;
    }

    public BitmapTypeRequest<ModelType> asBitmap() {
        return new BitmapTypeRequest<>(requestManager, model, signature, width, height);
    }

    public DrawableTypeRequest<ModelType> signature(Key signature) {
        this.signature = signature;
        return this;
    }

    /**
     * Sizes that are not positive are stored and later skipped, where Glide 3's override throws
     * for them.
     */
    public DrawableTypeRequest<ModelType> override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Returns nothing, where Glide 3 returns the Target it loads into.
     */
    public void into(ImageView view) {
        RequestBuilder<?> builder = requestManager.load(model);
        if (signature != null) {
            builder = builder.signature(new ObjectKey(signature.getKeyString()));
        }
        if (width > 0 && height > 0) {
            builder = builder.override(width, height);
        }
        builder.into(view);
    }
}
