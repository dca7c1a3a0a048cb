/*
 * Carries an int play value plus an int switch type; the no-argument constructor leaves both at
 * zero, while the one-argument form sets only play.
 */
package cn.lornelor.international.model;

/**
 * 是否开始播放
 */

public class EventBusPlayBean {

    private int play;

    public int getSwitchType() {
        return switchType;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }

    private int switchType;

    public EventBusPlayBean() {
    }

    public int getPlay() {
        return play;
    }

    public void setPlay(int play) {
        this.play = play;
    }

    public EventBusPlayBean(int play) {
        this.play = play;
    }
}
