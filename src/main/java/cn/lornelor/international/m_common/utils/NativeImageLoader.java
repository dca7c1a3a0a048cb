/*
 * Loads bitmaps from file paths, content URIs and assets, shrunk by an inSampleSize that
 * computeScale picks from a target width and height. setImageviewBitmap and setImageFromAssets
 * check the LRU cache first; on a miss they decode on the pool, post the bitmap to the ImageView
 * through the main-looper Handler, and store it under its path. The two callback loaders skip the
 * cache and hand each result, which may be null, to a NativeImageCallBack. Each decoder reads the
 * image twice, once for bounds and once for pixels.
 */
package cn.lornelor.international.m_common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.collection.LruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes local files and assets on a pool of 5 threads. Path-keyed bitmaps are kept in memory,
 * and results are delivered on the main thread; only the application context is held.
 */
public class NativeImageLoader {


    /**
     * Sizes are in KB: the limit is in KB and sizeOf reports each bitmap in KB.
     */
    private LruCache<String, Bitmap> mMemoryCache;

    /**
     * Created by the first getInstance call; later calls ignore their Activity argument.
     */
    private static NativeImageLoader mInstance;

    /**
     * 线程池
     */
    private ExecutorService mImageThreadPool = Executors.newFixedThreadPool(5);
    private final Context context;
    /**
     * Bound to the main looper, so posted Runnables run on the UI thread whichever pool thread
     * posts them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private NativeImageLoader(Activity activity) {
        this.context = activity.getApplicationContext();
        // For example, a 256 MB heap gives 262144 KB, so the cache limit is 262144 / 4 = 65536 KB.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // 取 1/4的可用内存作为缓存
        int cacheSize = maxMemory / 4;
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // 以KB为单位返回图像大小
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };
    }

    /*
    *
	* 通过此方法来获取NativeImageLoader的实例
    *
    */
    public static NativeImageLoader getInstance(Activity activity) {
        // Only the application context of the Activity is kept, so no Activity outlives its screen.
        if (mInstance == null) {
            mInstance = new NativeImageLoader(activity);
        }
        return mInstance;
    }


    /*
    * 此方法来为imageView设置图片
    *
    * @param path
    *
    * @param imageView
    *
    * @param mPoint
    *
    */
    public void setImageviewBitmap(final String path, final ImageView imageView, final Point mPoint, final NativeImageCallBack calllBack) {
        // A cache hit is set on the view at once on the caller's thread, and calllBack is never
        // called by this method.
        Bitmap bitmap = getBitmapFromMemCache(path);
        if (bitmap == null) {
            mImageThreadPool.execute(new Runnable() {
                public void run() {

                    // A null Point becomes 0x0, which computeScale treats as no downscaling.
                    Bitmap mBitmap = decodeThumbBitmapForFile(path, mPoint == null ? 0 : mPoint.x, mPoint == null ? 0 : mPoint.y);

                    mainHandler.post(new Runnable() {//必须在UI线程执行

                        public void run() {
                            // If decoding failed, the view receives null, which clears its image.
                            imageView.setImageBitmap(mBitmap);

                        }

                    });
                    // Caching happens after the post, so the entry may appear slightly after the
                    // view is set; null bitmaps are not cached.
                    addBitmapToMemoryCache(path, mBitmap);

                }
            });
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 读取图片文件并通过回调返回Bitmap
     *
     * @param path
     * @param point
     * @param callBack
     */
    public void loadFileBitmapCallback(final String path, final Point point, final NativeImageCallBack callBack) {
        // Always decodes from disk, with no cache read or write.
        mImageThreadPool.execute(new Runnable() {
            public void run() {

                final Bitmap mBitmap = decodeThumbBitmapForFile(path, point == null ? 0 : point.x, point == null ? 0 : point.y);

                mainHandler.post(new Runnable() {//必须在UI线程执行
                    public void run() {
                        // mBitmap may be null when decoding fails, so the callback must handle
                        // null.
                        callBack.onImageLoader(mBitmap, path);
                    }
                });

            }
        });
    }

    /**
     * 读取assets图片并通过回调返回Bitmap
     *
     * @param path
     * @param point
     * @param callBack
     */
    public void loadAssetsBitmapCallback(final String path, final Point point, final NativeImageCallBack callBack) {
        mImageThreadPool.execute(new Runnable() {
            public void run() {

                final Bitmap mBitmap = decodeThumbBitmapForAssets(path,
                        point == null ? 0 : point.x, point == null ? 0 : point.y);

                mainHandler.post(new Runnable() {//必须在UI线程执行
                    public void run() {
                        callBack.onImageLoader(mBitmap, path);
                    }
                });

            }
        });
    }

    /**
     * 从assets里设置图片
     *
     * @param path
     * @param imgView
     */
    public void setImageFromAssets(final String path, final ImageView imgView) {
        Bitmap mBitmap = getBitmapFromMemCache(path);
        if (mBitmap == null) {
            mImageThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // A 0x0 target makes assets decode at full resolution.
                    final Bitmap mBitmap = decodeThumbBitmapForAssets(path, 0, 0);
                    // Caching happens before the post here. Both setters key on the bare path, so
                    // a file and an asset with the same path string share one cache entry.
                    addBitmapToMemoryCache(path, mBitmap);
                    mainHandler.post(new Runnable() {//必须在UI线程执行
                        public void run() {
                            imgView.setImageBitmap(mBitmap);
                        }
                    });
                }
            });


        } else
            imgView.setImageBitmap(mBitmap);
    }

    /**
     * 把Bitmap对象加入缓存
     *
     * @param key
     * @param bitmap
     */
    private void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // The first writer wins: an existing entry is kept, so concurrent decodes of the same path
        // store only one bitmap.
        if (getBitmapFromMemCache(key) == null && bitmap != null) {
            // 存入到LRUCache中
            mMemoryCache.put(key, bitmap);
        }
    }

    /**
     * 从缓存中获取Bitmap对象
     *
     * @param key
     * @return
     */
    private Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    public void compressBitmap(String imagePath, int size) {
        File file = new File(imagePath);

    }

    /**
     * 缩放图片
     *
     * @param path
     * @param dstWidth
     * @param dstHeight
     * @return
     */
    public Bitmap decodeThumbBitmapForFile(String path, int dstWidth, int dstHeight) {
        // Two-pass decode: the bounds pass fills outWidth and outHeight without allocating pixels,
        // computeScale turns them into inSampleSize, and the second pass decodes the reduced
        // image.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 仅仅解码边缘区域
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // 得到缩放比例
        options.inSampleSize = computeScale(options, dstWidth, dstHeight);
        // 解码到内存
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 压缩图片
     *
     * @param uri
     * @param dstWidth
     * @param dstHeight
     * @return
     */
    public Bitmap decodeThumbBitmapFromUri(Uri uri, int dstWidth, int dstHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 仅仅解码边缘区域
        options.inJustDecodeBounds = true;
        InputStream is_view_bounds;

        try {
            // Two streams are opened because the bounds pass uses up the first one.
            is_view_bounds = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(is_view_bounds, null, options);
            // 得到缩放比例
            options.inSampleSize = computeScale(options, dstWidth, dstHeight);
            // 解码到内存
            options.inJustDecodeBounds = false;
            InputStream stream = context.getContentResolver().openInputStream(
                    uri);
            return BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {

            e.printStackTrace();
        }



        // Reached when either stream cannot be opened; a failed pixel decode also yields null
        // through decodeStream above.
        return null;
    }

    /**
     * 获取bitmap的大小
     *
     * @param bitmap
     * @return
     */
    public long getBitmapsize(Bitmap bitmap) {
        // 获取bitmap占用的内存大小
        return bitmap.getByteCount();
    }

    /**
     * A single asset stream is rewound with reset() for the second pass. If open fails, stream
     * stays null and null is returned.
     */
    private Bitmap decodeThumbBitmapForAssets(String name, int viewWidth, int viewHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 仅仅解码边缘区域
        options.inJustDecodeBounds = true;
        InputStream stream = null;
        try {
            stream = context.getAssets().open(name);
            BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 得到缩放比例
        options.inSampleSize = computeScale(options, viewWidth, viewHeight);
        // 解码到内存
        options.inJustDecodeBounds = false;
        Bitmap bi = null;
        if (stream != null) {
            try {
                stream.reset();

                bi = BitmapFactory.decodeStream(stream, null, options);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bi;


    }

    /**
     * 得到图片正确的缩放比例
     *
     * @param options
     * @param viewWidth 预设的宽度
     * @param viewHeigh 预设的高度
     * @return
     */
    public static int computeScale(BitmapFactory.Options options, int viewWidth, int viewHeigh) {
        // Returns 1 (full size) when either target dimension is 0. Otherwise each ratio is
        // rounded, not floored, and the larger is used: a 4000x3000 image for a 1000x1000 target
        // gives round(4.0) = 4 and round(3.0) = 3, so 4.
        int inSampleSize = 1;
        if (viewWidth == 0 || viewHeigh == 0) {
            return 1;
        }
        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;

        // 假如Bitmap的宽度或高度大于我们设定图片的View的宽高，则计算缩放比例

        if (bitmapWidth > viewWidth || bitmapHeight > viewWidth) {
            int widthScale = Math.round((float) bitmapWidth / (float) viewWidth);
            int heightScale = Math.round((float) bitmapHeight / (float) viewHeigh);

            // 取宽高比例中较大的那个
            inSampleSize = widthScale > heightScale ? widthScale : heightScale;
        }
        // Rounding can give 0; for example, a 400x1200 image for a 1000x3000 target rounds both
        // ratios (0.4 and 0.4) to 0, which is then mapped back to 1.
        inSampleSize = inSampleSize == 0 ? 1 : inSampleSize;
        LogUtils.i("jfdlksajflkdaj", bitmapWidth + "--------" + bitmapHeight + "----inSampleSize==" + inSampleSize);


        return inSampleSize;


    }


    /**
     * Receives results from the two callback loaders on the main thread, and bitmap is null when
     * decoding failed.
     */
    public interface NativeImageCallBack {
        /*
        * 图片加载完成后的回调
        */
        void onImageLoader(Bitmap bitmap, String path);
    }
}
