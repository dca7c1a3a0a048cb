// Stand-in for the Glide 3 copy inside the LeLink SDK (com.hpplay.glide), which no registry
// serves: the Glide 3 calls the app makes, handed on to the served Glide 4.
package com.hpplay.glide;

import android.app.Activity;
import android.content.Context;

public class Glide {
    public static RequestManager with(Activity activity) {
        return new RequestManager(com.bumptech.glide.Glide.with(activity));
    }

    public static RequestManager with(Context context) {
        return new RequestManager(com.bumptech.glide.Glide.with(context));
    }
}
