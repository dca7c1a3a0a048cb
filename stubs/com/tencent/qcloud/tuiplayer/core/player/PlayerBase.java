// Stand-in for TUIPlayerKit's core (com.tencent.qcloud.tuiplayer.core): what every player of the kit offers.
package com.tencent.qcloud.tuiplayer.core.player;

public interface PlayerBase {
    /** Stops; needClear also lets go of the render view. */
    void stop(boolean needClear);

    default void setNetStatusHolder(NetStatusHolder netStatusHolder) {
    }

    default void reset() {
    }

    default void release() {
    }
}
