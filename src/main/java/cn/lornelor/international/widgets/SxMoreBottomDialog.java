/*
 * A bottom-sheet dialog built in code, with two action rows and a cancel row. Each action row
 * sends its index to OnItemClick and leaves the dialog open. Cancel, an outside tap or the back
 * key closes it. The window sits at the bottom, full width and as tall as its content.
 */
package cn.lornelor.international.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.DxhUserInfoBean;

/**
 * 私信页右上角“更多”的底部菜单：0举报，1删除当前对话，另有取消。
 * 选中后回调selectModel，是否关掉由页面决定。
 */
public class SxMoreBottomDialog extends Dialog {

    public interface OnItemClick {
        void selectModel(int pos);
    }

    public SxMoreBottomDialog(Context context, DxhUserInfoBean userInfo, final OnItemClick onItemClick) {
        // The style resource gives the dialog its look; the window size is set further down.
        super(context, R.style.dialog_bottom_pop);
        setCanceledOnTouchOutside(true);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The array index is the value passed to selectModel: 0 for the first row, 1 for the
        // second.
        String[] items = {"举报", "删除当前对话"};
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local, so each listener keeps its own index.
            final int pos = i;
            TextView item = createItem(context, items[i]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        onItemClick.selectModel(pos);
                    }
                }
            });
            root.addView(item);
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#EEEEEE"));
            // A 1px divider follows every action row, including the last one before cancel.
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView cancel = createItem(context, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);

        Window window = getWindow();
        // Width and height are changed through the window's attributes, and this is skipped if
        // there is no window.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    private TextView createItem(Context context, String text) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.parseColor("#333333"));
        item.setGravity(Gravity.CENTER);
        // Each row is 50dp tall, converted to pixels with the context's display metrics.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return item;
    }
}
