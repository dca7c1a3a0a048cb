/*
 * Carries one int intent value, set at construction and changeable through its setter, with no
 * other state.
 */
package cn.lornelor.international.model;

public class EventBusMainIntentBean {
    int intent;

    public EventBusMainIntentBean(int intent) {
        this.intent = intent;
    }

    public int getIntent() {
        return intent;
    }

    public void setIntent(int intent) {
        this.intent = intent;
    }
}
