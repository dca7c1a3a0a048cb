/*
 * Wraps an inflated item_gaozhao_school_beautiful layout with typed references to seven
 * descendants: an ImageView, an AvatarImageView, two nested LinearLayouts and three TextViews. The
 * inflate overloads inflate the layout and pass its root to bind. bind fills every field before
 * constructing the object, so an instance is only built once all seven views are found. A missing
 * view stops bind with a NullPointerException carrying that view's resource name.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.AvatarImageView;

public final class ItemGaozhaoSchoolBeautifulBinding implements ViewBinding {
  /**
   * Top view of the layout; bind obtains it by casting the view it is given, not by lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgItemGaozhaoLive;

  @NonNull
  public final AvatarImageView imgItemGaozhaoPic;

  @NonNull
  public final LinearLayout linItemGaozhaoCom;

  @NonNull
  public final LinearLayout linItemGaozhaoLive;

  @NonNull
  public final TextView tvItemGaozhaoName;

  @NonNull
  public final TextView tvItemGaozhaoState;

  @NonNull
  public final TextView tvItemGaozhaoZixun;

  private ItemGaozhaoSchoolBeautifulBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgItemGaozhaoLive, @NonNull AvatarImageView imgItemGaozhaoPic,
      @NonNull LinearLayout linItemGaozhaoCom, @NonNull LinearLayout linItemGaozhaoLive,
      @NonNull TextView tvItemGaozhaoName, @NonNull TextView tvItemGaozhaoState,
      @NonNull TextView tvItemGaozhaoZixun) {
    this.rootView = rootView;
    this.imgItemGaozhaoLive = imgItemGaozhaoLive;
    this.imgItemGaozhaoPic = imgItemGaozhaoPic;
    this.linItemGaozhaoCom = linItemGaozhaoCom;
    this.linItemGaozhaoLive = linItemGaozhaoLive;
    this.tvItemGaozhaoName = tvItemGaozhaoName;
    this.tvItemGaozhaoState = tvItemGaozhaoState;
    this.tvItemGaozhaoZixun = tvItemGaozhaoZixun;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGaozhaoSchoolBeautifulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGaozhaoSchoolBeautifulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because attachToRoot is false. The view is added to
    // parent below only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_gaozhao_school_beautiful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGaozhaoSchoolBeautifulBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Seven lookups run in a fixed order, and the first null leaves the block with id still naming
    // that view; later views are not searched. For example, a layout lacking both
    // lin_item_gaozhao_com and tv_item_gaozhao_zixun reports only lin_item_gaozhao_com.
    missingId: {
      id = R.id.img_item_gaozhao_live;
      ImageView imgItemGaozhaoLive = ViewBindings.findChildViewById(rootView, id);
      if (imgItemGaozhaoLive == null) {
        break missingId;
      }

      id = R.id.img_item_gaozhao_pic;
      // The result type is taken from the variable, so a view with this id that is not an
      // AvatarImageView fails here with ClassCastException rather than returning null.
      AvatarImageView imgItemGaozhaoPic = ViewBindings.findChildViewById(rootView, id);
      if (imgItemGaozhaoPic == null) {
        break missingId;
      }

      id = R.id.lin_item_gaozhao_com;
      LinearLayout linItemGaozhaoCom = ViewBindings.findChildViewById(rootView, id);
      if (linItemGaozhaoCom == null) {
        break missingId;
      }

      id = R.id.lin_item_gaozhao_live;
      LinearLayout linItemGaozhaoLive = ViewBindings.findChildViewById(rootView, id);
      if (linItemGaozhaoLive == null) {
        break missingId;
      }

      id = R.id.tv_item_gaozhao_name;
      TextView tvItemGaozhaoName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGaozhaoName == null) {
        break missingId;
      }

      id = R.id.tv_item_gaozhao_state;
      TextView tvItemGaozhaoState = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGaozhaoState == null) {
        break missingId;
      }

      id = R.id.tv_item_gaozhao_zixun;
      TextView tvItemGaozhaoZixun = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGaozhaoZixun == null) {
        break missingId;
      }

      return new ItemGaozhaoSchoolBeautifulBinding((LinearLayout) rootView, imgItemGaozhaoLive,
          imgItemGaozhaoPic, linItemGaozhaoCom, linItemGaozhaoLive, tvItemGaozhaoName,
          tvItemGaozhaoState, tvItemGaozhaoZixun);
    }
    // getResourceName converts the int id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
