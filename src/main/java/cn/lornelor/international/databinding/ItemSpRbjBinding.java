/*
 * Binds the item_sp_rbj layout, rooted at a LinearLayout, to a RoundAngleImageView, a plain View
 * and two TextViews. The inflate overloads inflate the layout and delegate to bind, which also
 * serves roots inflated elsewhere. bind requires all four children and reports the first missing
 * one by resource name.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.RoundAngleImageView;

public final class ItemSpRbjBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundAngleImageView img;

  /**
   * Typed as plain View, so the right child may be any View subclass without failing the lookup's
   * cast.
   */
  @NonNull
  public final View right;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRd;

  private ItemSpRbjBinding(@NonNull LinearLayout rootView, @NonNull RoundAngleImageView img,
      @NonNull View right, @NonNull TextView tvName, @NonNull TextView tvRd) {
    this.rootView = rootView;
    this.img = img;
    this.right = right;
    this.tvName = tvName;
    this.tvRd = tvRd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpRbjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpRbjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself; parent, when given,
    // still provides its layout params.
    View root = inflater.inflate(R.layout.item_sp_rbj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpRbjBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.img;
      RoundAngleImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.right;
      // Unlike the other lookups this one accepts any view class, so only absence, not type, can
      // fail it.
      View right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rd;
      TextView tvRd = ViewBindings.findChildViewById(rootView, id);
      if (tvRd == null) {
        break missingId;
      }

      // All four views are non-null here; the cast still requires the layout root to be a
      // LinearLayout.
      return new ItemSpRbjBinding((LinearLayout) rootView, img, right, tvName, tvRd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
