/*
 * Runs makeAttempt until it succeeds, waiting 500, 1000, 2000 and then 3000 ms between tries, so
 * at most five attempts are made. An IOException is retried while delays remain, but a
 * ProtocolException is retried only when shouldRetry() allows it. Callers get true, the last
 * exception, or false if interrupted while waiting.
 */
package cn.lornelor.international.util.tus;

import java.io.IOException;

/**
 * 重试执行 makeAttempt()：网络错误和可重试的协议错误（见 ProtocolException.shouldRetry）
 * 依次等待 delays 后再试，次数用完后抛出最后一次的异常。
 */
public abstract class TusExecutor {

    private final int[] delays = new int[]{500, 1000, 2000, 3000};

    /**
     * @return true 上传完成；false 线程在等待重试时被中断
     */
    public boolean makeAttempts() throws ProtocolException, IOException {
        int attempt = -1;
        while (true) {
            attempt++;
            try {
                makeAttempt();
                return true;
            } catch (ProtocolException e) {
                if (attempt >= delays.length || !e.shouldRetry()) {
                    throw e;
                }
            } catch (IOException e) {
                if (attempt >= delays.length) {
                    throw e;
                }
            }
            try {
                Thread.sleep(delays[attempt]);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller's thread still sees the interruption.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    protected abstract void makeAttempt() throws ProtocolException, IOException;
}
