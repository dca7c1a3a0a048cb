/*
 * Connects Glide to Matisse's ImageEngine so the picker can load images. The thumbnail methods
 * decode a still bitmap, scaled and center-cropped to a resize square, with a placeholder. The
 * full-image methods fit the image inside resizeX by resizeY at high priority. Each request starts
 * from Glide.with(context), so it follows that context's lifecycle.
 */
package cn.lornelor.international.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import cn.zhihu.matisse.engine.ImageEngine;

/**
 * 图片选择器（Matisse）用 Glide 4 加载缩略图和大图
 */
public class MyGlideEngine implements ImageEngine {

    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }

    /**
     * GIF thumbnails also use asBitmap, so the picker grid shows only a still frame of the
     * animation.
     */
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }

    /**
     * There is no asBitmap or asGif here, so Glide chooses the resource type from the data it
     * loads.
     */
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }

    /**
     * asGif decodes the animated form, so the image plays in the preview. Loading a file that is
     * not a GIF through this method fails.
     */
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }

    /**
     * Returns true, in line with loadGifImage decoding animated GIFs.
     */
    public boolean supportAnimatedGif() {
        return true;
    }
}
