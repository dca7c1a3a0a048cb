/*
 * Wraps an inflated item_gaozhao_school layout with typed references to its two ImageViews, the
 * nested live LinearLayout and three TextViews, plus the root LinearLayout, which is exposed
 * twice. inflate builds the view tree and passes it to bind. bind looks up six children in a fixed
 * order and constructs the binding only after all are found; otherwise it throws a
 * NullPointerException that names the first missing id.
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

public final class ItemGaozhaoSchoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgItemGaozhaoImg;

  @NonNull
  public final ImageView imgItemGaozhaoLive;

  @NonNull
  public final LinearLayout linItemGaozhaoLive;

  /**
   * Same object as rootView. bind assigns it by casting the root, because the child lookup
   * searches only below the root and would not find the root's own id.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvItemGaozhaoName;

  @NonNull
  public final TextView tvItemGaozhaoState;

  @NonNull
  public final TextView tvItemGaozhaoZixun;

  private ItemGaozhaoSchoolBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgItemGaozhaoImg, @NonNull ImageView imgItemGaozhaoLive,
      @NonNull LinearLayout linItemGaozhaoLive, @NonNull LinearLayout root,
      @NonNull TextView tvItemGaozhaoName, @NonNull TextView tvItemGaozhaoState,
      @NonNull TextView tvItemGaozhaoZixun) {
    this.rootView = rootView;
    this.imgItemGaozhaoImg = imgItemGaozhaoImg;
    this.imgItemGaozhaoLive = imgItemGaozhaoLive;
    this.linItemGaozhaoLive = linItemGaozhaoLive;
    this.root = root;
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
  public static ItemGaozhaoSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGaozhaoSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only provides layout params. Attachment is done below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gaozhao_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGaozhaoSchoolBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null from any lookup breaks to the throw with id left on that view. For example, if
    // lin_item_gaozhao_live is absent, id is R.id.lin_item_gaozhao_live and the name, state and
    // zixun lookups never run.
    missingId: {
      id = R.id.img_item_gaozhao_img;
      ImageView imgItemGaozhaoImg = ViewBindings.findChildViewById(rootView, id);
      if (imgItemGaozhaoImg == null) {
        break missingId;
      }

      id = R.id.img_item_gaozhao_live;
      ImageView imgItemGaozhaoLive = ViewBindings.findChildViewById(rootView, id);
      if (imgItemGaozhaoLive == null) {
        break missingId;
      }

      id = R.id.lin_item_gaozhao_live;
      LinearLayout linItemGaozhaoLive = ViewBindings.findChildViewById(rootView, id);
      if (linItemGaozhaoLive == null) {
        break missingId;
      }

      // No id is set and no null check is needed here, since the root is always present; a root
      // that is not a LinearLayout fails with ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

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

      return new ItemGaozhaoSchoolBinding((LinearLayout) rootView, imgItemGaozhaoImg,
          imgItemGaozhaoLive, linItemGaozhaoLive, root, tvItemGaozhaoName, tvItemGaozhaoState,
          tvItemGaozhaoZixun);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
