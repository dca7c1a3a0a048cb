package cn.lornelor.international.widgets.slidedeleteview;

// SKELETON
public class SlideListView extends android.widget.ListView {
    public SlideListView(android.content.Context c) { super(c); }
    public SlideListView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
