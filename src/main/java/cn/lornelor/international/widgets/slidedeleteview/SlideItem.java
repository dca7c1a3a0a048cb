package cn.lornelor.international.widgets.slidedeleteview;

// SKELETON
public class SlideItem extends android.widget.FrameLayout {
    public SlideItem(android.content.Context c) { super(c); }
    public SlideItem(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
