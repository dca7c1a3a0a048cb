/*
 * OkHttp interceptor that times each call and logs its URL and duration, then reads the response
 * body fully into a string. Because an OkHttp body can be read only once, it rebuilds the response
 * around a new body made from that string with the same media type. Later readers therefore still
 * get the full content.
 */
package cn.lornelor.international.network;

import cn.lornelor.international.m_common.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class MyInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        //请求
        Request request = chain.request();

        // The measured time covers only chain.proceed, that is the rest of the chain and the
        // network exchange.
        long t1 = System.currentTimeMillis();
        Response response = chain.proceed(request);
        long t2 = System.currentTimeMillis();
        LogUtils.i(NetworkUtil.HTTP_TAG, request.url().toString());
        LogUtils.i(NetworkUtil.HTTP_TAG, "响应时长 ：" + (t2 - t1) + " 毫秒");


        MediaType mediaType = response.body().contentType();

        // string() reads the whole body into memory and closes the original body.
        String content = response.body().string();

        return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
    }


    /**
     * Decodes the buffer with the charset named in the content type, or UTF-8 when there is no
     * type or it names no charset.
     */
    private static String buffer2String(Buffer buffer, MediaType type) {
        Charset charset = Charset.forName("UTF-8");
        if (type != null) {
            charset = type.charset(charset);
        }
        return buffer.readString(charset);
    }

    private static String unicodeToCn(String unicode) {

        try {
            String rtn;
            String regex = "(\\\\u(\\p{XDigit}{4}))";

            Pattern pat = Pattern.compile(regex);

            Matcher matcher = pat.matcher(unicode);


            while (matcher.find()) {

                char a = (char) Integer.parseInt(matcher.group(2), 16);

                rtn = matcher.group(1);

                // replace swaps every copy of this escape at once, so later matches of the same
                // escape change nothing.
                unicode = unicode.replace(rtn, "" + a);

            }
            return unicode;
        } catch (Exception e) {
            e.printStackTrace();
            return unicode;
        }
    }
}
