/*
 * Pairs a subscribed flag with a count. Both are set by the constructor and kept in public fields.
 */
package cn.lornelor.international.event;

public class PodCastSubscribeEvent {
    public boolean isSubscribe;
    public int num;

    public PodCastSubscribeEvent(boolean isSubscribe, int num) {
        this.isSubscribe = isSubscribe;
        this.num = num;
    }
}
