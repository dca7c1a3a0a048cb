/*
 * Keeps one OkHttp WebSocket open to a URL and passes each text message to a callback on the main
 * thread; binary frames are not passed on. initSocket stores the url and callback, clears the
 * destroyed flag, builds the client once with a 30-second ping, and connects. When the socket
 * closes or fails, reconnect posts a new connect 5 seconds later on the main-thread handler, but
 * only if that socket is still the current one and desSocket has not run. desSocket sets the flag,
 * drops all pending posts and closes the socket with code 1000.
 */
package cn.lornelor.international.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.lornelor.international.network.SAASRetrofitFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * 一条消息推送的 WebSocket 连接：initSocket 连接并在主线程回调收到的文字消息，
 * 断开后隔 5 秒重连，desSocket 关闭且不再重连。
 */
public class SocketBean {

    private static final String TAG = "SocketBean";
    private static final long RECONNECT_DELAY = 5000;

    public interface OnMessageCallBack {
        void onGetMessage(dc.squareup.okhttp3.WebSocket webSocket, String msg);
    }

    /**
     * Message delivery and delayed reconnects both run on the main looper through this handler.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient mClient;
    private okhttp3.WebSocket mWebSocket;
    private String mUrl;
    private OnMessageCallBack mCallBack;
    /**
     * Checked in connect, before each delivered message and in each delayed reconnect, so nothing
     * fires after desSocket.
     */
    private boolean mDestroyed;

    /**
     * 连接 url（ws:// 或 wss://）
     */
    public void initSocket(Context context, String url, OnMessageCallBack callBack) {
        mUrl = url;
        mCallBack = callBack;
        mDestroyed = false;
        // The client is built only once and reused by later initSocket calls, even with a new URL.
        if (mClient == null) {
            mClient = SAASRetrofitFactory.newClientBuilder()
                    .pingInterval(30, TimeUnit.SECONDS)
                    .build();
        }
        connect();
    }

    private void connect() {
        if (mDestroyed || mUrl == null) {
            return;
        }
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a URL it can't parse; then
            // no socket opens and no reconnect is scheduled.
            request = new Request.Builder().url(mUrl).build();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "bad socket url: " + mUrl);
            return;
        }
        mWebSocket = mClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(final okhttp3.WebSocket webSocket, final String text) {
                // OkHttp calls the listener on its own thread, so the text is posted to the main
                // thread before the callback sees it.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mDestroyed && mCallBack != null) {
                            // The callback gets the socket through the
                            // dc.squareup.okhttp3.WebSocket interface, which lets it reply or
                            // close on this connection.
                            mCallBack.onGetMessage(new SocketWrapper(webSocket), text);
                        }
                    }
                });
            }

            @Override
            public void onClosed(okhttp3.WebSocket webSocket, int code, String reason) {
                Log.i(TAG, "closed " + code + " " + reason);
                // A normal close also leads to a reconnect; a close started by desSocket does not,
                // because the flag is already set.
                reconnect(webSocket);
            }

            @Override
            public void onFailure(okhttp3.WebSocket webSocket, Throwable t, Response response) {
                Log.e(TAG, "failure: " + t);
                reconnect(webSocket);
            }
        });
    }

    /**
     * The socket argument names the connection that ended. If connect or desSocket has since
     * replaced or cleared mWebSocket, the check fails, so an old socket never opens a second,
     * parallel connection.
     */
    private void reconnect(final okhttp3.WebSocket webSocket) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 只重连当前这条连接
                if (!mDestroyed && webSocket == mWebSocket) {
                    connect();
                }
            }
        }, RECONNECT_DELAY);
    }

    /**
     * 关闭连接，不再重连
     */
    public void desSocket() {
        mDestroyed = true;
        // A null token removes every pending Runnable on this handler, both queued messages and
        // delayed reconnects.
        mHandler.removeCallbacksAndMessages(null);
        if (mWebSocket != null) {
            // 1000 is the WebSocket normal-closure code.
            mWebSocket.close(1000, "close");
            mWebSocket = null;
        }
    }

    /**
     * 把 okhttp 的 WebSocket 交给回调
     */
    private static class SocketWrapper implements dc.squareup.okhttp3.WebSocket {
        /**
         * The OkHttp socket that each method below forwards to, unchanged.
         */
        private final okhttp3.WebSocket mSocket;

        SocketWrapper(okhttp3.WebSocket socket) {
            mSocket = socket;
        }

        public boolean send(String text) {
            return mSocket.send(text);
        }

        public boolean send(ByteString bytes) {
            return mSocket.send(bytes);
        }

        public boolean close(int code, String reason) {
            return mSocket.close(code, reason);
        }

        public void cancel() {
            mSocket.cancel();
        }

        public long queueSize() {
            return mSocket.queueSize();
        }
    }
}
