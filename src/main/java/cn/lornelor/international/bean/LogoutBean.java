/*
 * Serializable account record with a deleted flag, a Login, a User and a DxhUserInfoBean list that
 * custom writeObject and readObject carry as parcel bytes. Both methods must keep the same stream
 * order: the default fields first, then one byte array.
 */
package cn.lornelor.international.bean;

import android.os.Parcel;
import cn.lornelor.international.model.mybeans.Login;
import cn.lornelor.international.model.mybeans.User;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class LogoutBean implements Serializable {
    private int deleted;
    private Login login;
    private User user;

    /**
     * DxhUserInfoBean is Parcelable only, so the list goes through serialization as parcel bytes.
     */
    private transient ArrayList<DxhUserInfoBean> dxhUserInfoBeans;

    public ArrayList<DxhUserInfoBean> getDxhUserInfoBeans() {
        return dxhUserInfoBeans;
    }

    public void setDxhUserInfoBeans(ArrayList<DxhUserInfoBean> dxhUserInfoBeans) {
        this.dxhUserInfoBeans = dxhUserInfoBeans;
    }

    /**
     * defaultWriteObject throws NotSerializableException if login or user is non-null and not
     * serializable. A null list is marshalled as a negative length and reads back as null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        Parcel parcel = Parcel.obtain();
        parcel.writeTypedList(dxhUserInfoBeans);
        out.writeObject(parcel.marshall());
        parcel.recycle();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        byte[] bytes = (byte[]) in.readObject();
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // Unmarshalling leaves the position at the end of the data, so it is reset to zero before
        // the list is read.
        parcel.setDataPosition(0);
        dxhUserInfoBeans = parcel.createTypedArrayList(DxhUserInfoBean.CREATOR);
        parcel.recycle();
    }

    public int getDeleted() {
        return deleted;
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
