/*
 * Runs submitted Runnables one after another on one daemon HandlerThread. The thread is created on
 * first use, and again whenever the previous thread's Looper no longer accepts posts.
 */
package cn.lornelor.international.m_common.workthread;

import android.os.Handler;

/**
 * 全局唯一的后台线程，任务按提交顺序依次执行（读缓存、拷文件等）。线程带 Looper，任务里也能弹 Toast。
 */
public class SingleThread {

    private static Handler sHandler;

    public static synchronized void start(Runnable runnable) {
        // 线程的 Looper 已退出时 post 返回 false，换一个新线程
        if (sHandler == null || !sHandler.post(runnable)) {
            HandlerThreadImpl thread = new HandlerThreadImpl("SingleThread");
            thread.setDaemon(true);
            thread.start();
            sHandler = new Handler(thread.getLooper());
            sHandler.post(runnable);
        }
    }
}
