package cn.lornelor.international.m_common.workthread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 全局唯一的后台线程，任务按提交顺序依次执行（读缓存、拷文件等）
 */
public class SingleThread {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "SingleThread");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void start(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
