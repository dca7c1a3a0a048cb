/*
 * Binds the onkeylogin_logo layout, a RelativeLayout root with one RoundAngleImageView under the
 * ID other_login. bind resolves that view once, and the inflate overloads only build the tree and
 * pass it to bind.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.RoundAngleImageView;

public final class OnkeyloginLogoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Other onkeylogin bindings here bind the same other_login ID as an ImageView or TextView. In
   * this one the found view is cast to RoundAngleImageView, so the layout must declare that type
   * or a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final RoundAngleImageView otherLogin;

  private OnkeyloginLogoBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundAngleImageView otherLogin) {
    this.rootView = rootView;
    this.otherLogin = otherLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnkeyloginLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnkeyloginLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.onkeylogin_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnkeyloginLogoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.other_login;
      RoundAngleImageView otherLogin = ViewBindings.findChildViewById(rootView, id);
      if (otherLogin == null) {
        break missingId;
      }

      return new OnkeyloginLogoBinding((RelativeLayout) rootView, otherLogin);
    }
    // Only reached when other_login is absent; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
