/*
 * Binds the loading_center layout: a FrameLayout root and its single animImg child. Both inflate
 * overloads inflate detached, optionally add the root to a parent, and pass it to bind. bind
 * throws when animImg cannot be found under the root.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class LoadingCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView animImg;

  private LoadingCenterBinding(@NonNull FrameLayout rootView, @NonNull ImageView animImg) {
    this.rootView = rootView;
    this.animImg = animImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment, so the root is
    // left without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingCenterBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the label still sends failure to the shared throw below, where id holds
    // R.id.animImg and the message names it.
    missingId: {
      id = R.id.animImg;
      ImageView animImg = ViewBindings.findChildViewById(rootView, id);
      if (animImg == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the child is found, so a root of another type
      // gives ClassCastException rather than the missing-id error.
      return new LoadingCenterBinding((FrameLayout) rootView, animImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
