/*
 * Shows a no-title dialog of reasons for closing an advert. Tapping any of the five reason views,
 * or the close view, runs the same path: the registered OnCloseListener is told, then the dialog
 * dismisses itself. The chosen reason is not passed on, so every option has the same effect. The
 * list position is only stored here, and the caller reads it back through getPosition.
 */
package cn.lornelor.international;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 关闭广告的原因选择框（重复、不感兴趣、内容差……），选中任一原因即关闭广告。
 * position 记录广告在列表中的位置，供关闭时移除。
 */
public class AdvertCloseDialogFragment extends DialogFragment {

    private OnCloseListener mListener;
    private int mPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the platform title bar, and the look comes from the app's dialog
        // style.
        setStyle(STYLE_NO_TITLE, R.style.MyDialogFragmentStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_zbjx_ad_close_dialog, container, false);
        View.OnClickListener closeClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        };
        // One shared listener serves all six views, so adding a reason only needs another line
        // like these.
        view.findViewById(R.id.tv_close_chongfu).setOnClickListener(closeClick);
        view.findViewById(R.id.tv_close_buganxingqu).setOnClickListener(closeClick);
        view.findViewById(R.id.tv_close_neirongcha).setOnClickListener(closeClick);
        view.findViewById(R.id.tv_close_bupinpai).setOnClickListener(closeClick);
        view.findViewById(R.id.tv_close_buchanpin).setOnClickListener(closeClick);
        view.findViewById(R.id.tv_close_close).setOnClickListener(closeClick);
        return view;
    }

    /**
     * The listener runs before dismiss, so it can still read this fragment, for example its
     * position; with no listener the dialog only closes.
     */
    private void closeDialog() {
        if (mListener != null) {
            mListener.onClose();
        }
        dismiss();
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    public interface OnCloseListener {
        void onClose();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mListener = listener;
    }
}
