/*
 * Binds the item_sp_detail_num layout, rooted at a RelativeLayout, to an ImageView and a TextView
 * child. The inflate overloads inflate the layout and delegate to bind, which can also be used on
 * a root inflated elsewhere. The returned object keeps the same view instances for its whole life,
 * since every field is final.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class ItemSpDetailNumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final TextView tvNum;

  private ItemSpDetailNumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLock,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.imgLock = imgLock;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpDetailNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpDetailNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here lets inflate hand back the inflated root; adding it to parent happens separately
    // below, so the same root reaches bind in both cases.
    View root = inflater.inflate(R.layout.item_sp_detail_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpDetailNumBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.img_lock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails with
      // ClassCastException.
      return new ItemSpDetailNumBinding((RelativeLayout) rootView, imgLock, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
