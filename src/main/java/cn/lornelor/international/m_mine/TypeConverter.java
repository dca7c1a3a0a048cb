/*
 * Converts between image files and Base64 text using the sun.misc encoder and decoder. GetImageStr
 * reads a file into a byte array sized by available() with one read() call, then encodes it; it
 * returns null on an IOException. GenerateImage decodes text into one fixed file in the image
 * directory and returns that file's absolute path. It returns null for empty input or any failure.
 */
package cn.lornelor.international.m_mine;

import android.text.TextUtils;

import cn.lornelor.international.Constant;
import cn.lornelor.international.m_common.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class TypeConverter {

    public static String GetImageStr(String imgFilePath) {
        byte[] data = null;
        // 读取图片字节数组
        try {
            InputStream in = new FileInputStream(imgFilePath);
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // 对字节数组Base64编码
        return new BASE64Encoder().encode(data);// 返回Base64编码过的字节数组字符串
    }

    /**
     * base64转为图片
     */
    public static String GenerateImage(String imgstr) {
        // Null or empty input returns before the directory is created or touched.
        if (TextUtils.isEmpty(imgstr))
            return null;
        FileUtils.ensureImgDir();
        // The name is fixed, so every call overwrites the file written by the previous one.
        File file = new File(Constant.File.IMG_DIR, "邀请码" + ".jpg");
        BASE64Decoder decoder = new BASE64Decoder();

        try {
            // Base64解码
            byte[] b = decoder.decodeBuffer(imgstr);
            OutputStream out = new FileOutputStream(file);
            out.write(b);
            out.flush();
            out.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }


    }

}
