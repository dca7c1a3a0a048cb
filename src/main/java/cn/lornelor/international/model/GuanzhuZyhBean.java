/*
 * Pairs a boxed Boolean isdianzan flag with an int id, both fixed at construction and read through
 * getters.
 */
package cn.lornelor.international.model;

public class GuanzhuZyhBean {
    Boolean isdianzan;
    int id;
    public GuanzhuZyhBean(Boolean isdianzan, int id) {
        this.isdianzan = isdianzan;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public Boolean getIsdianzan() {
        return isdianzan;
    }
}
