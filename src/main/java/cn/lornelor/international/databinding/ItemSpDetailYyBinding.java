/*
 * Binds the item_sp_detail_yy layout, rooted at a LinearLayout, to a RoundAngleImageView and two
 * TextView children. Both inflate overloads reach bind with the layout root. bind checks the three
 * children in a fixed order, img, then tv_dy, then tv_name, and builds the binding only once all
 * three are found.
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

public final class ItemSpDetailYyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundAngleImageView img;

  @NonNull
  public final TextView tvDy;

  @NonNull
  public final TextView tvName;

  private ItemSpDetailYyBinding(@NonNull LinearLayout rootView,
      @NonNull RoundAngleImageView img, @NonNull TextView tvDy, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.img = img;
    this.tvDy = tvDy;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpDetailYyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpDetailYyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sp_detail_yy, parent, false);
    // Attaching after inflation, rather than through inflate, keeps root pointing at the layout's
    // own root view; with attachToParent true and parent null this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpDetailYyBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The labeled block's only normal exit is the return, so every break lands at the throw with
    // id set to the failed lookup. For example, if img and tv_dy exist but tv_name does not, id
    // equals R.id.tv_name.
    missingId: {
      id = R.id.img;
      RoundAngleImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_dy;
      TextView tvDy = ViewBindings.findChildViewById(rootView, id);
      if (tvDy == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSpDetailYyBinding((LinearLayout) rootView, img, tvDy, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
