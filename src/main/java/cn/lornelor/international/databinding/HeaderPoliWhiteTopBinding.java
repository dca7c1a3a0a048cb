/*
 * Wraps the header_poli_white_top layout, whose binding holds nothing but the root RelativeLayout.
 * inflate builds the tree, optionally attaches it to a parent and returns bind's wrapper.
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

/**
 * A view binding for {@link android.view.View} objects.
 */
@SuppressWarnings("unused")
public final class HeaderPoliWhiteTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HeaderPoliWhiteTopBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPoliWhiteTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPoliWhiteTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.header_poli_white_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPoliWhiteTopBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check turns a null root into an immediate
    // NullPointerException with the message rootView, instead of a binding whose getRoot() is
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderPoliWhiteTopBinding((RelativeLayout) rootView);
  }
}
