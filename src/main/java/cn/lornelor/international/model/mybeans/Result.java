package cn.lornelor.international.model.mybeans;

public class Result {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class Content {
    }

    public static class Items {
    }

    public static class ResultCallBack {
    }
}
