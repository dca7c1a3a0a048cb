/*
 * Wraps layout_svprogresshud, a FrameLayout root with no looked-up children. inflate builds the
 * tree and passes its root to bind, which only checks and casts the root.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lornelor.international.R;

public final class LayoutSvprogresshudBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root: bind assigns the cast root view, not a child found by id.
   */
  @NonNull
  public final FrameLayout svOutmostContainer;

  private LayoutSvprogresshudBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout svOutmostContainer) {
    this.rootView = rootView;
    this.svOutmostContainer = svOutmostContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSvprogresshudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSvprogresshudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_svprogresshud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSvprogresshudBinding bind(@NonNull View rootView) {
    // The explicit check is needed because there is no child lookup to fail first. A null would
    // pass both casts, since casting null succeeds, and would yield a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout svOutmostContainer = (FrameLayout) rootView;

    return new LayoutSvprogresshudBinding((FrameLayout) rootView, svOutmostContainer);
  }
}
