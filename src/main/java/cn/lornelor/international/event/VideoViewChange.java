/*
 * Pairs an int shiji with a full-screen flag. Both are set by the constructor and can be replaced
 * later through the setters.
 */
package cn.lornelor.international.event;

/**
 * 全屏状态的改变
 * isFull
 * true，全屏，false其他
 */

public class VideoViewChange {
    private int shiji;
    private boolean isFull;

    public VideoViewChange(int shiji, boolean isFull) {
        this.shiji = shiji;
        this.isFull = isFull;
    }

    public int getShiji() {
        return shiji;
    }

    public void setShiji(int shiji) {
        this.shiji = shiji;
    }

    public boolean isFull() {
        return isFull;
    }

    public void setFull(boolean full) {
        isFull = full;
    }
}
