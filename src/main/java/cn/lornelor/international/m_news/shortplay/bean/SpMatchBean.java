/*
 * Wraps a response code and one SpItemBean page as the result.
 */
package cn.lornelor.international.m_news.shortplay.bean;

public class SpMatchBean {
    private int code;
    private SpItemBean result;

    public int getCode() {
        return code;
    }

    public SpItemBean getResult() {
        return result;
    }
}
