/*
 * Carries one int xiaoxi value, fixed at construction with no setter.
 */
package cn.lornelor.international.model;

public class EventBusXiaoxi {
    int xiaoxi;

    public int getXiaoxi() {
        return xiaoxi;
    }

    public EventBusXiaoxi(int xiaoxi) {
        this.xiaoxi = xiaoxi;
    }
}
