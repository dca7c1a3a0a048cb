package cn.lornelor.international.bean;

/**
 * The common answer of the app's backend: code (200 on success), msg, and the payload in
 * result, or for some endpoints in data.
 */
public class BaseEntity<T> {
    private int code;
    private T data;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
