// Stand-in for the uni-MP SDK (io.dcloud.feature.sdk): a running mini-program.
package io.dcloud.feature.sdk.Interface;

public interface IUniMP {
    boolean sendUniMPEvent(String event, Object data);

    boolean closeUniMP();
}
