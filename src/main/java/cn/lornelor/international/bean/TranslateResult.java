/*
 * Translation reply: an int status code and the data string, both read-only.
 */
package cn.lornelor.international.bean;

public class TranslateResult {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
