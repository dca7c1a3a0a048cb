/*
 * Static helpers that each start a Glide request for the given context and load any model Glide
 * accepts into an ImageView. They differ only in the request options: a shared config, fixed
 * placeholder images, cropping, rounded corners or a circular border. Sizes given in dp are
 * converted to pixels with the display density first.
 */
package cn.lornelor.international.util;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.lornelor.international.m_common.GlideConfigs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

/**
 * 常用的 Glide 图片加载
 */
public class GlideUtil {

    private static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: 4 dp at density 2.75 gives 4 * 2.75 + 0.5 = 11.5, truncated
        // to 11.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 普通加载，model 可以是地址、资源 id、文件等
     */
    public static void loadImage(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    /**
     * 默认 4:3 占位图
     */
    public static void loadImageDefault(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).apply(GlideConfigs.item_pic4x3).into(imageView);
    }

    /**
     * 指定占位图和出错图
     */
    public static void loadImageGen(Context context, Object model, ImageView imageView, int defaultRes) {
        // placeholder shows while loading, error after a failed load, and fallback when the model
        // is null, all using the same resource.
        Glide.with(context).load(model)
                .apply(new RequestOptions().placeholder(defaultRes).error(defaultRes).fallback(defaultRes))
                .into(imageView);
    }

    /**
     * 圆角图，radius 单位 dp
     */
    public static void loadImageRound(Context context, Object model, ImageView imageView, int radius) {
        // CenterCrop runs first, so the corners are rounded on the image already cropped to the
        // view rather than on the source bitmap.
        Glide.with(context).load(model)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(dp2px(context, radius))))
                .into(imageView);
    }

    /**
     * 圆形图
     */
    public static void LoadCircleImage(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).apply(GlideConfigs.pichead).into(imageView);
    }

    /**
     * 圆形图，指定占位图
     */
    public static void LoadCircleImage(Context context, Object model, int defaultRes, ImageView imageView) {
        // circleCrop cuts the result to a circle, and the one resource covers loading, failure and
        // a null model.
        Glide.with(context).load(model)
                .apply(new RequestOptions().circleCrop().placeholder(defaultRes).error(defaultRes).fallback(defaultRes))
                .into(imageView);
    }

    /**
     * 带 1dp 描边的圆形图，borderColorRes 为颜色资源
     */
    public static void LoadCircleImageWithEdge(Context context, Object model, int defaultRes, ImageView imageView,
                                               int borderColorRes) {
        // Delegates with the border width fixed at 1 dp.
        LoadCircleImageWithEdge(context, model, defaultRes, imageView, 1, borderColorRes);
    }

    /**
     * 带描边的圆形图，borderWidth 单位 dp，borderColorRes 为颜色资源
     */
    public static void LoadCircleImageWithEdge(Context context, Object model, int defaultRes, ImageView imageView,
                                               int borderWidth, int borderColorRes) {
        // borderColorRes must be a color resource id because it goes through
        // ContextCompat.getColor; the border width goes through dp2px like the corner radius.
        Glide.with(context).load(model)
                .apply(new RequestOptions()
                        .transform(new CropCircleWithBorderTransformation(dp2px(context, borderWidth),
                                ContextCompat.getColor(context, borderColorRes)))
                        .placeholder(defaultRes).error(defaultRes).fallback(defaultRes))
                .into(imageView);
    }
}
