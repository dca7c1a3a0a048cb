// Stand-in for the uni-MP SDK (io.dcloud.feature.unimp), which no registry serves: the answer to a mini-program's call.
package io.dcloud.feature.unimp;

public interface DCUniMPJSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
