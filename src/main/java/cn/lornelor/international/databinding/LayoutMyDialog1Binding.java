/*
 * Binds the three TextViews of layout_my_dialog1 under a LinearLayout root. inflate builds the
 * tree from that layout and hands the root to bind, which looks up btn_dis, btn_ok and
 * dialog_content in that order and throws an exception naming the first one missing.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class LayoutMyDialog1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons here are TextViews, while LayoutMyDialogBinding types the same ids as Button, so
   * code that switches between the two bindings must not assume one view class.
   */
  @NonNull
  public final TextView btnDis;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final TextView dialogContent;

  private LayoutMyDialog1Binding(@NonNull LinearLayout rootView, @NonNull TextView btnDis,
      @NonNull TextView btnOk, @NonNull TextView dialogContent) {
    this.rootView = rootView;
    this.btnDis = btnDis;
    this.btnOk = btnOk;
    this.dialogContent = dialogContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyDialog1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater; attaching happens through addView,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutMyDialog1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_dialog1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyDialog1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_dis;
      TextView btnDis = ViewBindings.findChildViewById(rootView, id);
      if (btnDis == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new LayoutMyDialog1Binding((LinearLayout) rootView, btnDis, btnOk, dialogContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
