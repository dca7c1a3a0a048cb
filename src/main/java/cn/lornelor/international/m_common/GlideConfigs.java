/*
 * Holds shared, prebuilt Glide RequestOptions, each created once when the class loads. Most come
 * from cover, which uses one drawable as placeholder, error and fallback image and caches both
 * source and transformed results on disk; circle adds a circular crop on top of that. The two
 * options without a drawable only set the disk cache, so their slots stay empty while the image
 * loads or when it fails.
 */
package cn.lornelor.international.m_common;

import cn.lornelor.international.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 各处图片加载用的 Glide 配置：占位图、出错图和裁剪方式
 */
public class GlideConfigs {

    /**
     * Placeholder shows before the result, error on a failed load and fallback on a null model;
     * using one resource for all three keeps the slot looking the same in every case.
     */
    private static RequestOptions cover(int resId) {
        return new RequestOptions()
                .placeholder(resId)
                .error(resId)
                .fallback(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    private static RequestOptions circle(int resId) {
        // Each call builds a fresh cover instance, so adding the crop does not change any other
        // constant.
        return cover(resId).circleCrop();
    }

    //4:3 列表小图
    public static final RequestOptions item_pic4x3 = cover(R.drawable.cover_default_4x3);
    //16:9 图
    public static final RequestOptions item_pic16x9 = cover(R.drawable.cover_default_16x9);
    /**
     * Same settings as item_pic16x9 but a separate instance; the same holds for the other
     * duplicated constants below.
     */
    public static final RequestOptions item_pic16x9_1 = cover(R.drawable.cover_default_16x9);
    public static final RequestOptions item_pic16x9_2 = cover(R.drawable.cover_default_16x9);
    //通栏大图
    public static final RequestOptions item_picscreenwidth = cover(R.drawable.cover_default_screenwidth16x9);
    public static final RequestOptions item_picscreenwidth2 = cover(R.drawable.cover_default_screenwidth16x9);
    //通栏长图
    public static final RequestOptions item_long = cover(R.drawable.cover_default_screenwidth16x9);
    //4:1 横幅
    public static final RequestOptions item_pic4x1 = cover(R.drawable.cover_default_2x1);
    //4:1 广告横幅，不要占位图
    public static final RequestOptions item_pic4x1_nosize = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    //竖版视频
    public static final RequestOptions item_video = cover(R.drawable.cover_default_9x16);
    public static final RequestOptions item_9x16 = cover(R.drawable.cover_default_9x16);
    //短剧封面
    public static final RequestOptions item_short_play_3x4 = cover(R.drawable.cover_default_3x4);
    //头像
    public static final RequestOptions pichead = circle(R.drawable.avatar_default);
    public static final RequestOptions piccircle = circle(R.drawable.avatar_default);
    //大象号头像
    public static final RequestOptions picheadDxhCircle = circle(R.drawable.icon_avatar_default_dxh);
    //来源图标
    public static final RequestOptions origin = cover(R.drawable.ic_default_dx_1x1);
    //通知栏、分享图标
    public static final RequestOptions picnotification = cover(R.drawable.ic_logo_def);
    //开屏、早晚报头图，不要占位图
    public static final RequestOptions open_advert = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    //悬浮音频
    public static final RequestOptions floating_voice_default = circle(R.drawable.icon_voice_float_default_img);
    //默认
    public static final RequestOptions configdefault = cover(R.drawable.cover_default_4x3);
}
