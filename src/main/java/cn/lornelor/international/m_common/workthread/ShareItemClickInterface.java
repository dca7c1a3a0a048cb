/*
 * A single no-argument callback; implementers decide what a tap does.
 */
package cn.lornelor.international.m_common.workthread;

/**
 * 分享面板里点了某个分享方式
 */
public interface ShareItemClickInterface {
    void clickItem();
}
