/*
 * Wraps an inflated item_gaozhao_review layout with typed references to its two ImageViews, its
 * MarqueeTextView and its title TextView. Both inflate overloads end in bind, which can also wrap
 * a view inflated elsewhere. bind resolves every child before the constructor runs, so a built
 * instance has no null view fields. The first missing view stops bind with a NullPointerException
 * naming its id.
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
import cn.lornelor.international.widgets.MarqueeTextView;

public final class ItemGaozhaoReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgItemGaozhaoIcon;

  @NonNull
  public final ImageView imgItemGaozhaoSchool;

  @NonNull
  public final MarqueeTextView tvItemGaozhaoSchoolName;

  @NonNull
  public final TextView tvItemGaozhaoTitle;

  private ItemGaozhaoReviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgItemGaozhaoIcon, @NonNull ImageView imgItemGaozhaoSchool,
      @NonNull MarqueeTextView tvItemGaozhaoSchoolName, @NonNull TextView tvItemGaozhaoTitle) {
    this.rootView = rootView;
    this.imgItemGaozhaoIcon = imgItemGaozhaoIcon;
    this.imgItemGaozhaoSchool = imgItemGaozhaoSchool;
    this.tvItemGaozhaoSchoolName = tvItemGaozhaoSchoolName;
    this.tvItemGaozhaoTitle = tvItemGaozhaoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGaozhaoReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGaozhaoReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. Adding is left to the branch below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gaozhao_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGaozhaoReviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in this order, and a null breaks to the throw, so only the first absent view is
    // named. For example, if the icon is found but img_item_gaozhao_school is not, id still holds
    // that school id at the break.
    missingId: {
      id = R.id.img_item_gaozhao_icon;
      ImageView imgItemGaozhaoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgItemGaozhaoIcon == null) {
        break missingId;
      }

      id = R.id.img_item_gaozhao_school;
      ImageView imgItemGaozhaoSchool = ViewBindings.findChildViewById(rootView, id);
      if (imgItemGaozhaoSchool == null) {
        break missingId;
      }

      id = R.id.tv_item_gaozhao_school_name;
      MarqueeTextView tvItemGaozhaoSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGaozhaoSchoolName == null) {
        break missingId;
      }

      id = R.id.tv_item_gaozhao_title;
      TextView tvItemGaozhaoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemGaozhaoTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ItemGaozhaoReviewBinding((LinearLayout) rootView, imgItemGaozhaoIcon,
          imgItemGaozhaoSchool, tvItemGaozhaoSchoolName, tvItemGaozhaoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
