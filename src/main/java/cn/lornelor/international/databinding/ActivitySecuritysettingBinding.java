/*
 * Binds the activity_securitysetting layout: rows for cancelling the account and changing the
 * password, a back area, a title text, and the root itself exposed a second time as main. inflate
 * builds the tree and hands it to bind. bind resolves the four children by id in a fixed order and
 * returns an immutable holder. A missing child aborts with an exception naming its id.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class ActivitySecuritysettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelAccount;

  @NonNull
  public final LinearLayout changePassword;

  /**
   * Same object as rootView, so getRoot() and main refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvTitle;

  private ActivitySecuritysettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelAccount, @NonNull LinearLayout changePassword,
      @NonNull LinearLayout main, @NonNull RelativeLayout rlBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancelAccount = cancelAccount;
    this.changePassword = changePassword;
    this.main = main;
    this.rlBack = rlBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecuritysettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecuritysettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the root is added to it directly
    // after inflation.
    View root = inflater.inflate(R.layout.activity_securitysetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecuritysettingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.cancel_account;
      LinearLayout cancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccount == null) {
        break missingId;
      }

      id = R.id.change_password;
      LinearLayout changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      // The root view itself is the "main" layout.
      LinearLayout main = (LinearLayout) rootView;

      // main needs no lookup and cannot fail, so the error path only ever names cancel_account,
      // change_password, rl_back or tv_title.
      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root was already cast for main. A root of another class therefore throws
      // ClassCastException before this point, once the first two lookups have passed.
      return new ActivitySecuritysettingBinding((LinearLayout) rootView, cancelAccount,
          changePassword, main, rlBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
