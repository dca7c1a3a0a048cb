/*
 * Socket message with a type string, an int count and a flag, all read-only.
 */
package cn.lornelor.international.bean;

public class SocketMsgBean {
    private int count;
    private boolean flag;
    private String type;

    public int getCount() {
        return count;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getType() {
        return type;
    }
}
