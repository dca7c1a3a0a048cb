/*
 * Hosts a title-less dialog fragment with three text buttons for saving, not saving or cancelling
 * a draft. Each button reports only through OnDialogClickListener, which the caller sets with
 * setOnDialogClickListener. The fragment never dismisses itself, so the listener decides when to
 * close it.
 */
package cn.lornelor.international.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.lornelor.international.R;

public class DraftDialogFragment extends DialogFragment {

    /**
     * Set only through setOnDialogClickListener and not kept in saved state, so a fragment
     * recreated by the system has it null until it is set again.
     */
    private OnDialogClickListener mListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate because the dialog style has to be chosen before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialogFragmentStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.draft_dialog_fragment1, container, false);
        TextView saveDraftView = view.findViewById(R.id.tv_save_draft);
        TextView noSaveDraftView = view.findViewById(R.id.tv_no_save_draft);
        TextView cancelDraftView = view.findViewById(R.id.tv_cancel_draft);

        saveDraftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks made before a listener is set are ignored instead of throwing.
                if (mListener != null) {
                    mListener.onSaveDraft();
                }
            }
        });
        noSaveDraftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onNoSaveDraft();
                }
            }
        });
        cancelDraftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onCancelDraft();
                }
            }
        });
        // Back presses and outside touches can't close the dialog, so the three buttons are the
        // only way out.
        setCancelable(false);
        return view;
    }

    /**
     * Dialog按钮点击的监听接口
     */
    public interface OnDialogClickListener {
        void onSaveDraft();

        void onNoSaveDraft();

        void onCancelDraft();
    }

    /**
     * 提供给外部添加监听的方法
     *
     * @param listener 监听器
     */
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }

}
