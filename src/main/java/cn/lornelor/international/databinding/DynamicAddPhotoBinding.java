/*
 * Wraps the dynamic_add_photo layout, whose top view is a RelativeLayout, and exposes its add,
 * delete and image children as typed fields. Callers either inflate a fresh copy through one of
 * the two inflate methods or hand an already inflated view to bind. Both paths end in bind, which
 * resolves each child by ID and builds the holder. Every field is final and set once in the
 * private constructor, so a holder always reflects the view tree it was bound from.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.RoundAngleImageView;

public final class DynamicAddPhotoBinding implements ViewBinding {
  /**
   * Same object as the public root field; getRoot returns it for the ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final RoundAngleImageView image;

  @NonNull
  public final RelativeLayout root;

  private DynamicAddPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView add,
      @NonNull ImageView delete, @NonNull RoundAngleImageView image,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.add = add;
    this.delete = delete;
    this.image = image;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes get no parent to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the root's layout params without attaching
    // it. With true, inflate would return the parent instead of the new root, and bind would
    // search the wrong tree.
    View root = inflater.inflate(R.layout.dynamic_add_photo, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicAddPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // child that was not found. For example, if add is found but delete is not, id holds
    // R.id.delete, and the exception names that ID.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.image;
      RoundAngleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // root is not looked up; it is rootView itself, and the cast throws ClassCastException if
      // the bound view is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      return new DynamicAddPhotoBinding((RelativeLayout) rootView, add, delete, image, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
