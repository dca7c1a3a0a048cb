// Stand-in for okhttputils' OtherRequest (com.zhy.http.okhttp): PUT, DELETE, PATCH, HEAD.
package com.zhy.http.okhttp.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OtherRequest extends OkHttpRequest {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private RequestBody requestBody;
    private final String method;
    private final String content;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
        this.requestBody = requestBody;
        this.method = method;
        this.content = content;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // okhttputils throws when a PUT or PATCH has no body and empty content. Here a null body
        // goes on to okhttp, and empty content becomes an empty body.
        if (requestBody == null && content != null) {
            requestBody = RequestBody.create(MEDIA_TYPE_PLAIN, content);
        }
        return requestBody;
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        if ("PUT".equals(method)) {
            return builder.put(requestBody).build();
        } else if ("DELETE".equals(method)) {
            if (requestBody == null) {
                return builder.delete().build();
            }
            return builder.delete(requestBody).build();
        } else if ("HEAD".equals(method)) {
            return builder.head().build();
        } else if ("PATCH".equals(method)) {
            return builder.patch(requestBody).build();
        }
        return builder.method(method, requestBody).build();
    }
}
