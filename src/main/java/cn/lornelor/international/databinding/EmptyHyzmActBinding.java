/*
 * Binds the empty_hyzm_act layout, whose root RelativeLayout has no child exposed by ID, so the
 * holder carries only that root. inflate and bind work as in the other holders, but bind performs
 * no child lookups.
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

public final class EmptyHyzmActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private EmptyHyzmActBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyHyzmActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyHyzmActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned detached; attaching, if requested, happens on the next lines and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.empty_hyzm_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyHyzmActBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView here, and casting null succeeds in Java, so without this
    // check bind would return a holder whose getRoot() is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null view of another type fails this cast with ClassCastException.
    return new EmptyHyzmActBinding((RelativeLayout) rootView);
  }
}
