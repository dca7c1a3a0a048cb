package cn.lornelor.international.video.view;

// SKELETON
public class VideoSeekBar extends android.widget.SeekBar {
    public VideoSeekBar(android.content.Context c) { super(c); }
    public VideoSeekBar(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
