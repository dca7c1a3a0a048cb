package cn.lornelor.international.personview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 用户头像：圆形显示
 */
public class AvatarImageView extends RoundImageView {

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
