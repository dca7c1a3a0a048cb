/*
 * Wraps the item_change_clarity layout, whose root is a single TextView with no bound children, so
 * the holder exposes only that TextView through getRoot(). The inflate overloads inflate the
 * layout and pass it to bind, which checks for null and casts.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lornelor.international.R;

public final class ItemChangeClarityBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemChangeClarityBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeClarityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeClarityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is itself the TextView, so there is no container to search and bind only
    // casts it.
    View root = inflater.inflate(R.layout.item_change_clarity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeClarityBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException carrying the message rootView; nothing
    // else is validated.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException here.
    return new ItemChangeClarityBinding((TextView) rootView);
  }
}
