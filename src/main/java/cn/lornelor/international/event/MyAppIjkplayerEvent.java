/*
 * Carries a state code as a string. The five constants hold the codes "1" to "5", and the
 * constructor and setter store one of them in lintener without checking it.
 */
package cn.lornelor.international.event;

public class MyAppIjkplayerEvent {

    /**
     * The codes are strings, so receivers must compare them with equals rather than ==.
     */
    public static final String IJKPLAYERONPREPARED = "1";

    public static final String IJKPLAYERONCOMPLETION = "2";

    public static final String IJKPLAYERONERROR = "3";

    public static final String IJKPLAYERONNORMAL = "4";

    public static final String IJKPLAYERONPLAYING = "5";

    private String lintener;


    public String getLintener() {
        return lintener;
    }

    public void setLintener(String lintener) {
        this.lintener = lintener;
    }

    public MyAppIjkplayerEvent(String lintener) {
        this.lintener = lintener;
    }
}
