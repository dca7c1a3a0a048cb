package cn.lornelor.international.widgets.banner;

// SKELETON
public class Banner extends android.widget.FrameLayout {
    public Banner(android.content.Context c) { super(c); }
    public Banner(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
