/*
 * Holds one position. With no constructor, it stays 0 until a caller assigns it.
 */
package cn.lornelor.international.event;

/**
 * Description: 视频播放完毕后事件
 */
public class ElephantFilmPlayCompleteEvent {
    public int position;
}
