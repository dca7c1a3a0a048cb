/*
 * Confirmation dialog whose title, content and two button labels come from arguments keyed by the
 * public constants. onCreateView binds the layout, fills in any text that is given and wires both
 * buttons. When a listener is set, the click goes to it and the dialog stays open until the caller
 * dismisses it. Without a listener, either button just dismisses the dialog.
 */
package cn.lornelor.international;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.lornelor.international.databinding.LayoutMyDialogBinding;

/**
 * 通用确认框：标题、内容和两个按钮的文字由 arguments 给出，按钮点击交给 OnButtonClickListener，
 * 由调用方关闭
 */
public class CommonDialogFragment extends DialogFragment {

    public static final String TITLE_TEXT = "TITLE_TEXT";
    public static final String CONTENT_TEXT = "CONTENT_TEXT";
    public static final String CANCEL_TEXT = "CANCEL_TEXT";
    public static final String CONFIRM_TEXT = "CONFIRM_TEXT";

    private OnButtonClickListener mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.MyDialogFragmentStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutMyDialogBinding binding = LayoutMyDialogBinding.inflate(inflater, container, false);
        // Without arguments, every view keeps the text set in the layout.
        Bundle args = getArguments();
        if (args != null) {
            setText(binding.dialogTitle, args.getString(TITLE_TEXT));
            setText(binding.dialogContent, args.getString(CONTENT_TEXT));
            setText(binding.btnDis, args.getString(CANCEL_TEXT));
            setText(binding.btnOk, args.getString(CONFIRM_TEXT));
        }
        binding.btnDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is a plain field, not an argument, so after the fragment is
                // recreated, for example on rotation, it is null and both buttons just dismiss.
                if (mListener != null) {
                    mListener.cancel();
                } else {
                    dismiss();
                }
            }
        });
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.confirm();
                } else {
                    dismiss();
                }
            }
        });
        return binding.getRoot();
    }

    // 没给的文字保持布局里的默认文字
    private static void setText(android.widget.TextView view, String text) {
        // Null and an empty string both count as not given.
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    public interface OnButtonClickListener {
        void cancel();

        void confirm();
    }
}
