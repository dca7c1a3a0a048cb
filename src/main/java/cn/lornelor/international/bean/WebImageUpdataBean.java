/*
 * Read-only record of four strings, num, size, time and type; even size is kept as text, not a
 * number.
 */
package cn.lornelor.international.bean;

public class WebImageUpdataBean {
    private String num;
    private String size;
    private String time;
    private String type;

    public String getNum() {
        return num;
    }

    public String getSize() {
        return size;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
