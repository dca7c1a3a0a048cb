/*
 * Response with an int code, a message and a plain string result, all of them read-only.
 */
package cn.lornelor.international.bean;

public class CommentResult {
    private int code;
    private String msg;
    private String result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
