/*
 * Holds a ban flag and the ban length; banDays is kept as a string.
 */
package cn.lornelor.international.bean;

public class MsgBanBean {
    private String banDays;
    private boolean banStatus;

    public String getBanDays() {
        return banDays;
    }

    public boolean isBanStatus() {
        return banStatus;
    }
}
