package cn.lornelor.international.bean;

import cn.lornelor.international.model.mybeans.Login;
import cn.lornelor.international.model.mybeans.User;
import java.io.Serializable;
import java.util.ArrayList;

public class LogoutBean implements Serializable {
    private int deleted;
    private ArrayList<DxhUserInfoBean> dxhUserInfoBeans;
    private Login login;
    private User user;

    public int getDeleted() {
        return deleted;
    }

    public ArrayList<DxhUserInfoBean> getDxhUserInfoBeans() {
        return dxhUserInfoBeans;
    }

    public void setDxhUserInfoBeans(ArrayList<DxhUserInfoBean> dxhUserInfoBeans) {
        this.dxhUserInfoBeans = dxhUserInfoBeans;
    }

    public Login getLogin() {
        return login;
    }

    public void setLogin(Login login) {
        this.login = login;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
