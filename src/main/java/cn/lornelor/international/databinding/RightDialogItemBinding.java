/*
 * Binds the right_dialog_item layout, whose root is itself a TextView, so bind has no child to
 * look up.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lornelor.international.R;

public final class RightDialogItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvItemSpeed;

  private RightDialogItemBinding(@NonNull TextView rootView, @NonNull TextView tvItemSpeed) {
    this.rootView = rootView;
    this.tvItemSpeed = tvItemSpeed;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RightDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.right_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RightDialogItemBinding bind(@NonNull View rootView) {
    // This check is explicit because @NonNull alone does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvItemSpeed is the root view itself, so both fields refer to the same TextView. A root of
    // any other type fails this cast with ClassCastException.
    TextView tvItemSpeed = (TextView) rootView;

    return new RightDialogItemBinding((TextView) rootView, tvItemSpeed);
  }
}
