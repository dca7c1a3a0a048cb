/*
 * Renders text as a QR code with ZXing, optionally overlays a logo in the middle, and writes the
 * result as a JPEG. getFileRoot supplies a folder for such files, preferring the app's external
 * pictures directory and falling back to internal storage. createQRImage returns a boolean:
 * invalid input, encoding errors and IO errors give false, as does a failed compress.
 */
package cn.lornelor.international.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码图片
 */
public class QRCodeUtil {

    /**
     * 二维码图片的存放目录
     */
    public static String getFileRoot(Context context) {
        File external = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The directory can be null when external storage is unavailable; mkdirs creates it on
        // first use.
        if (external != null && (external.exists() || external.mkdirs())) {
            return external.getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 生成二维码并存为 jpg（filePath）；logo 不为空时画在中间
     *
     * @return 是否成功
     */
    public static boolean createQRImage(Context context, String content, int width, int height, Bitmap logo,
                                        String filePath) {
        // Empty content or a non-positive size is rejected before any encoding.
        if (content == null || content.length() == 0 || width <= 0 || height <= 0) {
            return false;
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets roughly 30% of the code be lost and still scan, leaving room for a logo
            // over the centre.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A quiet zone one module wide around the code.
            hints.put(EncodeHintType.MARGIN, 1);
            // ZXing returns a matrix at least width by height, so every (x, y) read below is in
            // range.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become opaque black and the rest opaque white, stored row by row
                    // to match setPixels with stride width.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                // addLogo draws onto a new bitmap; the plain code bitmap is not changed.
                bitmap = addLogo(bitmap, logo);
            }
            FileOutputStream out = new FileOutputStream(filePath);
            try {
                // JPEG at quality 100; the finally block closes the stream even if compress
                // throws.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
        } catch (WriterException | IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * logo 缩到二维码宽的五分之一画在中间
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }
        // The factor makes the logo a fifth of the code's width, e.g. a 500 px code and a 200 px
        // logo give 500 / 5 / 200 = 0.5, so the logo is drawn 100 px wide with its aspect ratio
        // kept.
        float scale = srcWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // Scaling about the centre and then drawing the logo centred in unscaled coordinates keeps
        // the scaled logo centred.
        canvas.scale(scale, scale, srcWidth / 2f, srcHeight / 2f);
        canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2f, (srcHeight - logoHeight) / 2f, null);
        return bitmap;
    }
}
