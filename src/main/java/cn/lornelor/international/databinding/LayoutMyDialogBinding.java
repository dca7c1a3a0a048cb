/*
 * Binds layout_my_dialog, whose LinearLayout root holds a title, a message and two Button views.
 * inflate creates the tree and passes its root to bind. bind checks btn_dis, btn_ok,
 * dialog_content and dialog_title in that order, throws at the first absent id, and otherwise
 * builds a holder whose fields are all final.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class LayoutMyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDis;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  /**
   * llRoot is not a separate child: bind assigns the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  private LayoutMyDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnDis,
      @NonNull Button btnOk, @NonNull TextView dialogContent, @NonNull TextView dialogTitle,
      @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.btnDis = btnDis;
    this.btnOk = btnOk;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break from any of the four checks skips the return and ends in the throw below, with id
    // still set to the view that was not found, such as R.id.dialog_title when only that one is
    // absent.
    missingId: {
      id = R.id.btn_dis;
      Button btnDis = ViewBindings.findChildViewById(rootView, id);
      if (btnDis == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // No lookup or id change here, since the root is already in hand; this cast, like the one in
      // the return, requires the root to be a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      return new LayoutMyDialogBinding((LinearLayout) rootView, btnDis, btnOk, dialogContent,
          dialogTitle, llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
