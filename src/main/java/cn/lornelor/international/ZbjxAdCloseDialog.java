/*
 * Dialog asking why an ad is being closed. Every reason view, including the plain close one, goes
 * to closeDialog, which sends an analytics click, tells the optional listener and then dismisses.
 */
package cn.lornelor.international;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.utils.ShenCeUtils;

public class ZbjxAdCloseDialog extends DialogFragment {
    private OnCloseListener mListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.MyDialogFragmentStyle);
        // Read once at creation; it picks the module and event prefix for every click this dialog
        // reports.
        isTj = SharePreferenceU.readIsDxzt();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_zbjx_ad_close_dialog, container, false);
        view.findViewById(R.id.tv_close_chongfu).setOnClickListener(v -> closeDialog((TextView) v));
        view.findViewById(R.id.tv_close_buganxingqu).setOnClickListener(v -> closeDialog((TextView) v));
        view.findViewById(R.id.tv_close_neirongcha).setOnClickListener(v -> closeDialog((TextView) v));
        view.findViewById(R.id.tv_close_bupinpai).setOnClickListener(v -> closeDialog((TextView) v));
        view.findViewById(R.id.tv_close_buchanpin).setOnClickListener(v -> closeDialog((TextView) v));
        view.findViewById(R.id.tv_close_close).setOnClickListener(v -> closeDialog((TextView) v));
        return view;
    }

    private boolean isTj;

    private void closeDialog(TextView v) {

        // The event name joins the prefix with the tapped view's text; e.g. with isTj true and
        // text "A" it sends "tj_ad_more_A" under module "index-tuijian".
        ShenCeUtils.baseModuleClickNoPinyin(isTj ? "index-tuijian" : "index-redian", (isTj ? "tj" : "rd") + "_ad_more_" + v.getText());

        // The listener is optional; without one the dialog just dismisses.
        if (mListener != null) {
            mListener.onClose();
        }
        dismiss();

    }

    public interface OnCloseListener {
        void onClose();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mListener = listener;
    }
}
