/*
 * Serializable holder for one string; ModifyAuthenticationDialogPop posts it on EventBus carrying
 * "cancel".
 */
package cn.lornelor.international.m_news.publicorigins;

import java.io.Serializable;

/**
 * 取消认证后 返回的消息
 */
public class CancelIdentifyInfoBean implements Serializable {
    private String cancel;

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }
}
