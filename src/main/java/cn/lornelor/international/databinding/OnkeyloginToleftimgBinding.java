/*
 * Binds the onkeylogin_toleftimg layout: a RelativeLayout root and an ImageView other_login. It
 * has the same shape as OnkeyloginHeaderBinding but inflates a different layout, so the two are
 * not interchangeable.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class OnkeyloginToleftimgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView otherLogin;

  private OnkeyloginToleftimgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView otherLogin) {
    this.rootView = rootView;
    this.otherLogin = otherLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnkeyloginToleftimgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container; a root that will be
    // added to one later is better made with the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnkeyloginToleftimgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onkeylogin_toleftimg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnkeyloginToleftimgBinding bind(@NonNull View rootView) {
    // The labelled block lets one exit path serve every failed lookup. Here only other_login is
    // looked up, and a root that is not a RelativeLayout fails with ClassCastException at the
    // constructor call.
    int id;
    missingId: {
      id = R.id.other_login;
      ImageView otherLogin = ViewBindings.findChildViewById(rootView, id);
      if (otherLogin == null) {
        break missingId;
      }

      return new OnkeyloginToleftimgBinding((RelativeLayout) rootView, otherLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
