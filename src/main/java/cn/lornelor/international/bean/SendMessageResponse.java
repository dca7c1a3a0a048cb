/*
 * Reply carrying a success flag and a message text, both read-only.
 */
package cn.lornelor.international.bean;

public class SendMessageResponse {
    private String message;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
