/*
 * Wraps the item_bottom_select layout in a holder that exposes only its LinearLayout root, since
 * no child view is bound by id. The inflate overloads inflate the layout and pass it on to bind,
 * which rejects a null view and casts the rest.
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

public final class ItemBottomSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemBottomSelectBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bottom_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomSelectBinding bind(@NonNull View rootView) {
    // Because no children are looked up, this null check is the only validation before the cast;
    // the message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Binding a view whose root is not a LinearLayout throws ClassCastException here.
    return new ItemBottomSelectBinding((LinearLayout) rootView);
  }
}
