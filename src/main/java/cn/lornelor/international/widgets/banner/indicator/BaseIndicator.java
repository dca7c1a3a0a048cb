package cn.lornelor.international.widgets.banner.indicator;

// SKELETON
public class BaseIndicator extends android.view.View {
    public BaseIndicator(android.content.Context c) { super(c); }
    public BaseIndicator(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
