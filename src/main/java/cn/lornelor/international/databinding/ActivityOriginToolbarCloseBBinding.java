/*
 * Holds typed references to a toolbar layout's root RelativeLayout, its background view and its
 * title TextView. Both inflate overloads end in bind, which looks up each required child by id, in
 * declaration order. bind either returns a complete binding or throws, naming the first id it
 * could not find, so a binding object never has a null field.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

/**
 * Binding for R.layout.activity_origin_toolbar_close_b, the collapsed toolbar that hosts include as
 * include_toolbar_close: a background view whose alpha follows the scroll, and the title.
 */
public final class ActivityOriginToolbarCloseBBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgToolbarClose;

  @NonNull
  public final TextView tvOriginToolbarCloseTitle;

  /**
   * Private, so every instance comes from bind after both children were found.
   */
  private ActivityOriginToolbarCloseBBinding(@NonNull RelativeLayout rootView,
      @NonNull View bgToolbarClose, @NonNull TextView tvOriginToolbarCloseTitle) {
    this.rootView = rootView;
    this.bgToolbarClose = bgToolbarClose;
    this.tvOriginToolbarCloseTitle = tvOriginToolbarCloseTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOriginToolbarCloseBBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOriginToolbarCloseBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root itself, while
    // parent still supplies layout params; the root is then added by hand when requested.
    View root = inflater.inflate(R.layout.activity_origin_toolbar_close_b, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOriginToolbarCloseBBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On break, id holds the first lookup that returned null.
    missingId: {
      id = R.id.bg_toolbar_close;
      // findChildViewById searches rootView's descendants for the id and returns null when it is
      // absent, which triggers the break below.
      View bgToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (bgToolbarClose == null) {
        break missingId;
      }

      id = R.id.tv_origin_toolbar_close_title;
      TextView tvOriginToolbarCloseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginToolbarCloseTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new ActivityOriginToolbarCloseBBinding((RelativeLayout) rootView, bgToolbarClose,
          tvOriginToolbarCloseTitle);
    }
    // Converts the numeric id into its resource name so the message names the missing view, for
    // example the title view's id when only the background was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
