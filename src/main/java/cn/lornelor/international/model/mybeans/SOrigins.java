/*
 * Holds a code and message response whose result is a single Origins.ResultBean rather than a
 * list.
 */
package cn.lornelor.international.model.mybeans;

public class SOrigins {
    private int code;
    private String msg;
    private Origins.ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Origins.ResultBean getResult() {
        return result;
    }
}
