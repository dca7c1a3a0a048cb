/*
 * Binds the onkeylogin_header layout: a RelativeLayout root holding one ImageView with ID
 * other_login. Inflating goes through bind, which looks the image up once and throws rather than
 * return a binding with a null field.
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

public final class OnkeyloginHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView otherLogin;

  private OnkeyloginHeaderBinding(@NonNull RelativeLayout rootView,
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
  public static OnkeyloginHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnkeyloginHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.onkeylogin_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnkeyloginHeaderBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only be R.id.other_login when the block is left by break. A
    // root that is not a RelativeLayout throws ClassCastException at the constructor call instead.
    int id;
    missingId: {
      id = R.id.other_login;
      ImageView otherLogin = ViewBindings.findChildViewById(rootView, id);
      if (otherLogin == null) {
        break missingId;
      }

      return new OnkeyloginHeaderBinding((RelativeLayout) rootView, otherLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
