/*
 * Carries one int pross value for an app upgrade, fixed at construction.
 */
package cn.lornelor.international.model;

/**
 * 升级apk
 */
public class EventBusUpApp {
    int pross;

    public EventBusUpApp(int pross) {
        this.pross = pross;
    }

    public int getPross() {
        return pross;
    }
}
