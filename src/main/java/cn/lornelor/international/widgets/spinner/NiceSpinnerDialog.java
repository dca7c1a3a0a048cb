/*
 * Opens a centred dialog listing the adapter's options when this text view is clicked, and shows
 * the chosen option's text. The dialog and its ListView are built on the first open and reused
 * until setCustomeAdap swaps the adapter. A picked row dismisses the dialog, updates the index and
 * text through setSelectedIndex, then calls the listener. Option text is read by building the
 * row's view through the adapter.
 */
package cn.lornelor.international.widgets.spinner;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.lornelor.international.R;

/**
 * 下拉选择框：显示当前选中项的文字，点开后在弹框里列出adapter的全部选项，
 * 选中后关掉弹框、更新文字并回调OnItemSelectedListener（位置即adapter里的下标）。
 */
public class NiceSpinnerDialog extends AppCompatTextView {

    private BaseAdapter mAdapter;
    private AdapterView.OnItemSelectedListener mOnItemSelectedListener;
    /**
     * -1 means nothing is chosen; the index resets with each new adapter.
     */
    private int mSelectedIndex = -1;
    /**
     * Built on the first open, and set to null when the adapter changes so the next open binds a
     * ListView to the new adapter.
     */
    private Dialog mDialog;

    public NiceSpinnerDialog(Context context) {
        super(context);
        init();
    }

    public NiceSpinnerDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NiceSpinnerDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    public void setCustomeAdap(BaseAdapter adapter) {
        mAdapter = adapter;
        mSelectedIndex = -1;
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * 只改显示，不回调监听。
     */
    public void setSelectedIndex(int position) {
        // A missing adapter or an out-of-range position leaves the index and text unchanged.
        if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
            return;
        }
        mSelectedIndex = position;
        setText(itemText(position));
    }

    /**
     * 选项的文字：取选项view里的第一个TextView，没有就用数据的toString。
     */
    private CharSequence itemText(int position) {
        // Builds a fresh row view, passing a new FrameLayout as its parent argument. For a row
        // made of an icon and a label, the label's text is used.
        View view = mAdapter.getView(position, null, new FrameLayout(getContext()));
        TextView textView = findTextView(view);
        if (textView != null) {
            return textView.getText();
        }
        Object item = mAdapter.getItem(position);
        return item == null ? "" : item.toString();
    }

    private static TextView findTextView(View view) {
        // Searches depth-first in child order: first the view itself, then each child's subtree
        // before the next child. Returns null when no TextView is found.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void showDialog() {
        // Clicks do nothing when there are no options.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        if (mDialog == null) {
            final ListView listView = new ListView(getContext());
            listView.setBackgroundColor(Color.WHITE);
            listView.setAdapter(mAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // mDialog is read at click time, after it has been assigned below.
                    mDialog.dismiss();
                    // The index changes before the listener runs, so getSelectedIndex already
                    // returns the new position inside the callback.
                    setSelectedIndex(position);
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(parent, view, position, id);
                    }
                }
            });
            mDialog = new Dialog(getContext(), R.style.dialog_pop_center);
            mDialog.setContentView(listView);
            mDialog.setCanceledOnTouchOutside(true);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams lp = window.getAttributes();
                // The width is 80% of the screen width, for example 864px on a 1080px screen.
                lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        }
        mDialog.show();
    }
}
