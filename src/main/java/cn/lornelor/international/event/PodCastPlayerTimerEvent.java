/*
 * Carries a finished flag and a remaining time in milliseconds. The two-argument constructor sets
 * both fields, while the one-argument form sets only the flag. The setters allow either field to
 * be changed after construction.
 */
package cn.lornelor.international.event;

public class PodCastPlayerTimerEvent {
    private boolean isFinish; //true 播放完毕 false未播放完毕
    /**
     * Stays 0 when the one-argument constructor is used, so a receiver cannot tell that 0 from a
     * real remaining time.
     */
    private long millisUntilFinished;

    public PodCastPlayerTimerEvent(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public PodCastPlayerTimerEvent(long millisUntilFinished, boolean isFinish) {
        this.millisUntilFinished = millisUntilFinished;
        this.isFinish = isFinish;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }

    public void setMillisUntilFinished(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
    }
}
