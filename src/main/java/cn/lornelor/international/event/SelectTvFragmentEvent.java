/*
 * Has no constructor, so every field starts as false or 0 until a caller assigns it.
 */
package cn.lornelor.international.event;

public class SelectTvFragmentEvent {

    public boolean isPlaying;//是否正在播放
    public boolean isMute;//isMute
    public boolean isClose;//close
    public long currentPosition;//currentPosition
    public long currentDuration;//currentDuration
}
