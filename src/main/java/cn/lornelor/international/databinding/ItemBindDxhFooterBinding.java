/*
 * Wraps the item_bind_dxh_footer layout, whose LinearLayout root has no child views referenced by
 * id, so the holder carries only that root. Both inflate overloads inflate the layout and delegate
 * to bind, which checks the view for null and casts it.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lornelor.international.R;

public final class ItemBindDxhFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemBindDxhFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBindDxhFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBindDxhFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bind_dxh_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBindDxhFooterBinding bind(@NonNull View rootView) {
    // With no child ids to check, a null root view is the only case reported, as a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new ItemBindDxhFooterBinding((LinearLayout) rootView);
  }
}
