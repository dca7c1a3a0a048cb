package cn.lornelor.international.bean;

import android.os.Bundle;

public class LycCommentListBean {
    private int cmtstatus;
    private String describe;
    private Bundle id;
    private String joinDate;
    private String pic;

    public int getCmtstatus() {
        return cmtstatus;
    }

    public String getDescribe() {
        return describe;
    }

    public Bundle getId() {
        return id;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public String getPic() {
        return pic;
    }
}
