package cn.lornelor.international.widgets.ruler;

// SKELETON
public class RulerView extends android.view.View {
    public RulerView(android.content.Context c) { super(c); }
    public RulerView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
