/*
 * Serializable holder of five strings, id, typeId, title, comment and subComment, exposing only
 * getters; each stays null until assigned.
 */
package cn.lornelor.international.bean;

import java.io.Serializable;

public class UniComSubmitBean implements Serializable {
    private String comment;
    private String id;
    private String subComment;
    private String title;
    private String typeId;

    public String getComment() {
        return comment;
    }

    public String getId() {
        return id;
    }

    public String getSubComment() {
        return subComment;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeId() {
        return typeId;
    }
}
