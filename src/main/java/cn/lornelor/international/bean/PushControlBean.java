/*
 * Holds eight int push switches, from like and comment to private letter, recommend and subscribe,
 * each with its own getter and setter. The switches are plain ints rather than booleans, so
 * whatever value arrives is kept as is, and a switch never assigned reads as 0. No setter checks
 * its argument, so a value outside the expected set is stored unchanged.
 */
package cn.lornelor.international.bean;

public class PushControlBean {
    private int ameControl;
    private int attentionControl;
    private int commentControl;
    private int likeControl;
    private int otherControl;
    private int privateLetterControl;
    private int recommendControl;
    private int subscribeControl;

    public int getAmeControl() {
        return ameControl;
    }

    /**
     * Stores the given int directly and changes no other field, so each switch is updated on its
     * own.
     */
    public void setAmeControl(int ameControl) {
        this.ameControl = ameControl;
    }

    public int getAttentionControl() {
        return attentionControl;
    }

    public void setAttentionControl(int attentionControl) {
        this.attentionControl = attentionControl;
    }

    public int getCommentControl() {
        return commentControl;
    }

    public void setCommentControl(int commentControl) {
        this.commentControl = commentControl;
    }

    public int getLikeControl() {
        return likeControl;
    }

    public void setLikeControl(int likeControl) {
        this.likeControl = likeControl;
    }

    public int getOtherControl() {
        return otherControl;
    }

    public void setOtherControl(int otherControl) {
        this.otherControl = otherControl;
    }

    public int getPrivateLetterControl() {
        return privateLetterControl;
    }

    public void setPrivateLetterControl(int privateLetterControl) {
        this.privateLetterControl = privateLetterControl;
    }

    public int getRecommendControl() {
        return recommendControl;
    }

    public void setRecommendControl(int recommendControl) {
        this.recommendControl = recommendControl;
    }

    public int getSubscribeControl() {
        return subscribeControl;
    }

    public void setSubscribeControl(int subscribeControl) {
        this.subscribeControl = subscribeControl;
    }
}
