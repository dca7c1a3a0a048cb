/*
 * Binds the three views of the load_view layout, which is inflated straight into a caller-supplied
 * parent rather than into a standalone root. inflate requires that parent, attaches the layout's
 * views to it, and then binds against the parent itself, so getRoot returns the container the
 * caller passed in. bind looks up each child by id in turn and throws, naming the first absent id,
 * if any is missing.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.ShapeLoadingView;

public final class LoadViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView indication;

  @NonNull
  public final TextView promptTV;

  @NonNull
  public final ShapeLoadingView shapeLoadingView;

  private LoadViewBinding(@NonNull View rootView, @NonNull ImageView indication,
      @NonNull TextView promptTV, @NonNull ShapeLoadingView shapeLoadingView) {
    this.rootView = rootView;
    this.indication = indication;
    this.promptTV = promptTV;
    this.shapeLoadingView = shapeLoadingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent is rejected up front because the layout's views are placed inside an existing
    // container and bind needs that container as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the two-argument inflate attaches the inflated
    // views to parent, so they can be found from parent afterwards; its return value is not
    // needed.
    inflater.inflate(R.layout.load_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LoadViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indication;
      ImageView indication = ViewBindings.findChildViewById(rootView, id);
      if (indication == null) {
        break missingId;
      }

      id = R.id.promptTV;
      TextView promptTV = ViewBindings.findChildViewById(rootView, id);
      if (promptTV == null) {
        break missingId;
      }

      id = R.id.shapeLoadingView;
      ShapeLoadingView shapeLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (shapeLoadingView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root here.
      return new LoadViewBinding(rootView, indication, promptTV, shapeLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
