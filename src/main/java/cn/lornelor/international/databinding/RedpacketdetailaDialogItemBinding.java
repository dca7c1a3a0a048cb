/*
 * Binds the redpacketdetaila_dialog_item layout: it either inflates the layout or wraps a root
 * that is already inflated, then holds a text view and an image view together with the
 * RelativeLayout root. Both inflate overloads end in bind, so bind builds every instance, and only
 * after all lookups succeed.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class RedpacketdetailaDialogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogItemContentTv;

  @NonNull
  public final ImageView dialogItemIsselectIv;

  private RedpacketdetailaDialogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogItemContentTv, @NonNull ImageView dialogItemIsselectIv) {
    this.rootView = rootView;
    this.dialogItemContentTv = dialogItemContentTv;
    this.dialogItemIsselectIv = dialogItemIsselectIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedpacketdetailaDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedpacketdetailaDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to give the root layout params, and attachToRoot stays false
    // because attaching is done by addView below. With attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.redpacketdetaila_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedpacketdetailaDialogItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order, so if both views are missing only dialog_item_content_tv is
      // reported.
      id = R.id.dialog_item_content_tv;
      TextView dialogItemContentTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemContentTv == null) {
        break missingId;
      }

      id = R.id.dialog_item_isselect_iv;
      ImageView dialogItemIsselectIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemIsselectIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new RedpacketdetailaDialogItemBinding((RelativeLayout) rootView, dialogItemContentTv,
          dialogItemIsselectIv);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
