/*
 * Wraps the header_edu_white_top layout, which exposes no child views, so the binding holds just
 * its RelativeLayout root, created through inflate or bind.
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

public final class HeaderEduWhiteTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HeaderEduWhiteTopBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderEduWhiteTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root, then adds it to
   * parent only when asked. In that case parent must be non-null.
   */
  @NonNull
  public static HeaderEduWhiteTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_edu_white_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderEduWhiteTopBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only validation of the input. The
    // cast below fails for a root that is not a RelativeLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderEduWhiteTopBinding((RelativeLayout) rootView);
  }
}
