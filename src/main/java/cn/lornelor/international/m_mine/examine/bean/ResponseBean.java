/*
 * Carries only an integer code, read through getCode, with no setter.
 */
package cn.lornelor.international.m_mine.examine.bean;

public class ResponseBean {
    private int code;

    public int getCode() {
        return code;
    }
}
