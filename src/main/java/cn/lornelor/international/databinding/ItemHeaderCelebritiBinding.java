/*
 * Wraps an inflated item_header_celebriti layout, a LinearLayout root with one ImageView, iconimg.
 * inflate builds the tree and passes it to bind, which requires iconimg among the root's
 * descendants and casts the root to LinearLayout.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class ItemHeaderCelebritiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconimg;

  private ItemHeaderCelebritiBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconimg) {
    this.rootView = rootView;
    this.iconimg = iconimg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderCelebritiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderCelebritiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only sets layout params; the optional add below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_header_celebriti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderCelebritiBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.iconimg;
    ImageView iconimg = ViewBindings.findChildViewById(rootView, id);
    // A missing iconimg ends bind with a NullPointerException carrying its resource name, so no
    // instance exists with a null field.
    if (iconimg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of any other type fails here with ClassCastException.
    return new ItemHeaderCelebritiBinding((LinearLayout) rootView, iconimg);
  }
}
