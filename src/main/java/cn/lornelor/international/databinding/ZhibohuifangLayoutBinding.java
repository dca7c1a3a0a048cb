/*
 * Wraps the zhibohuifang_layout resource, whose RelativeLayout root exposes no child views, in a
 * binding that holds only that root. Both inflate overloads inflate the resource and hand it to
 * bind, which checks for null and casts.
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

public final class ZhibohuifangLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ZhibohuifangLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhibohuifangLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhibohuifangLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.zhibohuifang_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhibohuifangLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RelativeLayout.
    return new ZhibohuifangLayoutBinding((RelativeLayout) rootView);
  }
}
