/*
 * Binds the onkeylogin_wxlogin_toptext layout, whose RelativeLayout root is the only exposed view.
 * No child lookup is done, so bind reduces to a null check and a cast.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lornelor.international.R;

public final class OnkeyloginWxloginToptextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, so this field and getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout wxloginToptext;

  private OnkeyloginWxloginToptextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout wxloginToptext) {
    this.rootView = rootView;
    this.wxloginToptext = wxloginToptext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnkeyloginWxloginToptextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnkeyloginWxloginToptextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onkeylogin_wxlogin_toptext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnkeyloginWxloginToptextBinding bind(@NonNull View rootView) {
    // Casts accept null, so without this check a null root would produce a binding whose fields
    // are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    RelativeLayout wxloginToptext = (RelativeLayout) rootView;

    return new OnkeyloginWxloginToptextBinding((RelativeLayout) rootView, wxloginToptext);
  }
}
