/*
 * Carries a nickname string; the getter and setter named for name read and write the nickname
 * field.
 */
package cn.lornelor.international.model;

/**
 * 更换名称
 */

public class EventBusNameBean {
    String  nickname;

    public EventBusNameBean(String nickname) {
        this.nickname = nickname;
    }

    public String getName() {
        return nickname;
    }

    public void setName(String nickname) {
        this.nickname = nickname;
    }
}
