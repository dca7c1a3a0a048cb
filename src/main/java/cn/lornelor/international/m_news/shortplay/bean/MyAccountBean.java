/*
 * Holds two integer balances that Gson reads from the JSON keys named in the annotations. A
 * missing key leaves its value at zero.
 */
package cn.lornelor.international.m_news.shortplay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyAccountBean implements Serializable {

    /**
     * Plain ints: a JSON value with a fraction or beyond int range fails Gson parsing.
     */
    @SerializedName("availableScore")
    private int availableScore;
    @SerializedName("dxBean")
    private int dxBean;

    public int getAvailableScore() {
        return availableScore;
    }

    public void setAvailableScore(int availableScore) {
        this.availableScore = availableScore;
    }

    public int getDxBean() {
        return dxBean;
    }

    public void setDxBean(int dxBean) {
        this.dxBean = dxBean;
    }
}
