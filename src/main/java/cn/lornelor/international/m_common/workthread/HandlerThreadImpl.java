package cn.lornelor.international.m_common.workthread;

import android.os.HandlerThread;

/**
 * 带 Looper 的后台线程，用 new Handler(getLooper()) 向它投递任务
 */
public class HandlerThreadImpl extends HandlerThread {

    public HandlerThreadImpl(String name) {
        super(name);
    }
}
