// Stand-in for the Glide 3 copy inside the LeLink SDK (com.hpplay.glide): a load as a bitmap, over Glide 4.
package com.hpplay.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.hpplay.glide.load.Key;
import com.hpplay.glide.request.target.SimpleTarget;

public class BitmapTypeRequest<ModelType> {
    private final com.bumptech.glide.RequestManager requestManager;
    private final ModelType model;
    private Key signature;
    private int width;
    private int height;

    BitmapTypeRequest(com.bumptech.glide.RequestManager requestManager, ModelType model, Key signature, int width, int height) {
        this.requestManager = requestManager;
        this.model = model;
        this.signature = signature;
        this.width = width;
        this.height = height;
    }

    public BitmapTypeRequest<ModelType> signature(Key signature) {
        this.signature = signature;
        return this;
    }

    public BitmapTypeRequest<ModelType> override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    private RequestBuilder<Bitmap> builder() {
        RequestBuilder<Bitmap> builder = requestManager.asBitmap().load(model);
        if (signature != null) {
            builder = builder.signature(new ObjectKey(signature.getKeyString()));
        }
        if (width > 0 && height > 0) {
            builder = builder.override(width, height);
        }
        return builder;
    }

    /**
     * Returns nothing, where Glide 3 returns the Target it loads into.
     */
    public void into(ImageView view) {
        builder().into(view);
    }

    public <Y extends SimpleTarget<Bitmap>> Y into(final Y target) {
        // The wrapped target gets a null animation when the bitmap is ready and a null exception
        // on failure, where Glide 3 passes both; clearing is not passed on.
        builder().into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                target.onResourceReady(resource, null);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                target.onLoadFailed(null, errorDrawable);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return target;
    }
}
