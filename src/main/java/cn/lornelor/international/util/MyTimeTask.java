/*
 * Runs one TimerTask again and again on its own Timer thread: start waits delay milliseconds, then
 * runs it every period milliseconds, and stop cancels it so that a later start can schedule it
 * again.
 */
package cn.lornelor.international.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时任务：start 后延时 delay 毫秒开始，每 period 毫秒执行一次 task，stop 结束
 */
public class MyTimeTask {

    private Timer timer;
    private final TimerTask task;
    private final long delay;
    private final long period;

    public MyTimeTask(long delay, long period, TimerTask task) {
        this.delay = delay;
        this.period = period;
        this.task = task;
    }

    public void start() {
        // A second start while the timer is running does nothing, so the task is never scheduled
        // twice at once.
        if (timer == null) {
            timer = new Timer();
            // A fresh wrapper is used on each start because a Timer refuses a TimerTask that was
            // already scheduled, so stop followed by start can reuse the same task.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    task.run();
                }
            }, delay, period);
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }
}
