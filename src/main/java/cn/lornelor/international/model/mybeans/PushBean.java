/*
 * Holds a push string and a list of play strings, exposed through getters only; nothing in the
 * class assigns them.
 */
package cn.lornelor.international.model.mybeans;

import java.util.List;

public class PushBean {
    private List<String> play;
    private String push;

    public List<String> getPlay() {
        return play;
    }

    public String getPush() {
        return push;
    }
}
