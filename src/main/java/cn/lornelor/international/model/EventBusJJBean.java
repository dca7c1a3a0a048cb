/*
 * Carries one new signature text in a public field set at construction.
 */
package cn.lornelor.international.model;

/**
 * 更换个性签名
 */

public class EventBusJJBean {
    public String jianjie;

    public EventBusJJBean(String jianjie) {
        this.jianjie = jianjie;
    }
}
