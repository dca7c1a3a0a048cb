/*
 * Holds a single int count, which stays 0 when never assigned.
 */
package cn.lornelor.international.bean;

public class MsgAuditCountBean {
    private int count;

    public int getCount() {
        return count;
    }
}
