/*
 * Upload reply: an int code, a msg text and a DataBean that carries the url of the uploaded file.
 */
package cn.lornelor.international.bean;

public class UpFileBean {
    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
