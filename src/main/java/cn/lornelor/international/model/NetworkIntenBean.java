/*
 * Carries one int intent value, set at construction and changeable through its setter.
 */
package cn.lornelor.international.model;

public class NetworkIntenBean {
    int intent;

    public int getIntent() {
        return intent;
    }

    public void setIntent(int intent) {
        this.intent = intent;
    }

    public NetworkIntenBean(int intent) {
        this.intent = intent;
    }
}
