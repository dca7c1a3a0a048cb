/*
 * Binds the activity_channel layout's LinearLayout root to a FrameLayout, a TitleLayout and a
 * nested binding for an included layout. inflate builds the view tree and hands it to bind, which
 * looks up the three ids in order and throws a NullPointerException naming the first absent one.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.TitleLayout;

public final class ActivityChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TitleLayout titlebar;

  /**
   * Holds a binding object, not a raw view, because bind wraps the view found under view_no_data
   * with IncludeNoDataBinding.bind.
   */
  @NonNull
  public final IncludeNoDataBinding viewNoData;

  private ActivityChannelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull TitleLayout titlebar, @NonNull IncludeNoDataBinding viewNoData) {
    this.rootView = rootView;
    this.frame = frame;
    this.titlebar = titlebar;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while attachToRoot false
    // keeps the return value as the inflated root. addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.view_no_data;
      // Looked up as a plain View because typed access to its children comes from the nested
      // binding created next.
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }
      IncludeNoDataBinding binding_viewNoData = IncludeNoDataBinding.bind(viewNoData);

      return new ActivityChannelBinding((LinearLayout) rootView, frame, titlebar,
          binding_viewNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
