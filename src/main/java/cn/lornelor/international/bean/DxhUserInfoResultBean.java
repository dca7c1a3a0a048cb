/*
 * Wraps an ArrayList of DxhUserInfoBean profiles in its result field.
 */
package cn.lornelor.international.bean;

import java.util.ArrayList;

public class DxhUserInfoResultBean {
    private ArrayList<DxhUserInfoBean> result;

    public ArrayList<DxhUserInfoBean> getResult() {
        return result;
    }
}
