/*
 * Binds the onkeylogin_otherlogin layout, where other_login is a TextView inside a RelativeLayout
 * root. bind is the one place that checks the child exists, and both inflate paths end in it.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class OnkeyloginOtherloginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView here, whereas the header and toleftimg bindings expose the same ID as an
   * ImageView. Code that switches between these layouts must use the matching binding class.
   */
  @NonNull
  public final TextView otherLogin;

  private OnkeyloginOtherloginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView otherLogin) {
    this.rootView = rootView;
    this.otherLogin = otherLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnkeyloginOtherloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnkeyloginOtherloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards only when asked, so bind sees the same
    // tree either way.
    View root = inflater.inflate(R.layout.onkeylogin_otherlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnkeyloginOtherloginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.other_login;
      TextView otherLogin = ViewBindings.findChildViewById(rootView, id);
      if (otherLogin == null) {
        break missingId;
      }

      return new OnkeyloginOtherloginBinding((RelativeLayout) rootView, otherLogin);
    }
    // id is R.id.other_login here; getResourceName turns it into a package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
