/*
 * Binds the item_sp_list layout, rooted at a LinearLayout, to eight required children: a
 * TagCloudLayout, a RoundAngleImageView, a RelativeLayout and five TextViews. Callers inflate
 * through either overload or call bind on an existing root. bind looks up the children in a fixed
 * order, and the constructor stores them in final public fields, so each field keeps the view
 * found at bind time.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.widgets.TagCloudLayout;

public final class ItemSpListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagCloudLayout flowlayout;

  @NonNull
  public final RoundAngleImageView img;

  /**
   * A container child held as a RelativeLayout; the lookup in bind casts to this type, so the view
   * with ID rl_bg_top must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlBgTop;

  @NonNull
  public final TextView tvAllSize;

  @NonNull
  public final TextView tvHis;

  @NonNull
  public final TextView tvHotNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * Private: the only caller is bind, which has already checked all eight views for null.
   */
  private ItemSpListBinding(@NonNull LinearLayout rootView,
      @NonNull TagCloudLayout flowlayout, @NonNull RoundAngleImageView img,
      @NonNull RelativeLayout rlBgTop, @NonNull TextView tvAllSize, @NonNull TextView tvHis,
      @NonNull TextView tvHotNum, @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.flowlayout = flowlayout;
    this.img = img;
    this.rlBgTop = rlBgTop;
    this.tvAllSize = tvAllSize;
    this.tvHis = tvHis;
    this.tvHotNum = tvHotNum;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent goes to inflate only for layout params; attaching is done by addView below so that
    // root stays the inflated layout root handed to bind.
    View root = inflater.inflate(R.layout.item_sp_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookups run in declaration order and the first null one decides the error. If flowlayout and
    // img are present but rl_bg_top is not, id is R.id.rl_bg_top and the later five are never
    // searched.
    missingId: {
      id = R.id.flowlayout;
      TagCloudLayout flowlayout = ViewBindings.findChildViewById(rootView, id);
      if (flowlayout == null) {
        break missingId;
      }

      id = R.id.img;
      RoundAngleImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.rl_bg_top;
      RelativeLayout rlBgTop = ViewBindings.findChildViewById(rootView, id);
      if (rlBgTop == null) {
        break missingId;
      }

      id = R.id.tv_all_size;
      TextView tvAllSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSize == null) {
        break missingId;
      }

      id = R.id.tv_his;
      TextView tvHis = ViewBindings.findChildViewById(rootView, id);
      if (tvHis == null) {
        break missingId;
      }

      id = R.id.tv_hot_num;
      TextView tvHotNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHotNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new ItemSpListBinding((LinearLayout) rootView, flowlayout, img, rlBgTop, tvAllSize,
          tvHis, tvHotNum, tvName, tvNum);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
