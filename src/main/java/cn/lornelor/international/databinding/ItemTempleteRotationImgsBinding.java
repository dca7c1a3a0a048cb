/*
 * Binds a layout whose RelativeLayout root contains a single RotationImgsView. inflate creates the
 * tree from the layout resource and passes the root to bind. bind looks up that one view by id and
 * either wraps it with the root or throws naming the missing id.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.RotationImgsView;

public final class ItemTempleteRotationImgsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RotationImgsView viewRotationImgs;

  private ItemTempleteRotationImgsBinding(@NonNull RelativeLayout rootView,
      @NonNull RotationImgsView viewRotationImgs) {
    this.rootView = rootView;
    this.viewRotationImgs = viewRotationImgs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTempleteRotationImgsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTempleteRotationImgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, not parent.
    View root = inflater.inflate(R.layout.item_templete_rotation_imgs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTempleteRotationImgsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means R.id.view_rotation_imgs was not found among
    // the root's children.
    missingId: {
      id = R.id.view_rotation_imgs;
      RotationImgsView viewRotationImgs = ViewBindings.findChildViewById(rootView, id);
      if (viewRotationImgs == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException at this cast.
      return new ItemTempleteRotationImgsBinding((RelativeLayout) rootView, viewRotationImgs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
