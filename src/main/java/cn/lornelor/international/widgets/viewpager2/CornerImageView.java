package cn.lornelor.international.widgets.viewpager2;

// SKELETON
public class CornerImageView extends android.widget.ImageView {
    public CornerImageView(android.content.Context c) { super(c); }
    public CornerImageView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
