package cn.lornelor.international.widgets.ruler;

// SKELETON
public class MyHorizontalScrollView extends android.widget.HorizontalScrollView {
    public MyHorizontalScrollView(android.content.Context c) { super(c); }
    public MyHorizontalScrollView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
