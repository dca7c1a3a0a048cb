/*
 * Binds the activity_hotline_five_star layout, whose root is a LinearLayout, to a holder exposing
 * a button, a FiveStarView, a RoundAngleImageView, images, RelativeLayout containers and three
 * text views. inflate builds the tree from the layout and passes its root to bind, which resolves
 * nine children by id in a fixed order. Only when all are found is the holder built; otherwise
 * bind throws an exception naming the first missing id.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.widgets.FiveStarView;

public final class ActivityHotlineFiveStarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backimg;

  @NonNull
  public final Button btnCom;

  /**
   * Declared with the project's FiveStarView type, so the view under five_star_com must be of that
   * type or a subclass, or assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final FiveStarView fiveStarCom;

  /**
   * Declared as RoundAngleImageView; the same type rule applies to the view found under the img
   * id.
   */
  @NonNull
  public final RoundAngleImageView img;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so holders come only from bind after every argument has been found; fields are final
   * and never reassigned.
   */
  private ActivityHotlineFiveStarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backimg, @NonNull Button btnCom, @NonNull FiveStarView fiveStarCom,
      @NonNull RoundAngleImageView img, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.backimg = backimg;
    this.btnCom = btnCom;
    this.fiveStarCom = fiveStarCom;
    this.img = img;
    this.rlContent = rlContent;
    this.rlTitle = rlTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotlineFiveStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotlineFiveStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets its layout parameters; attachment, when requested,
    // happens through addView below, keeping the returned view the layout root.
    View root = inflater.inflate(R.layout.activity_hotline_five_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotlineFiveStarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order shown and stop at the first null. For example, if tv_time is
    // missing, backimg through rl_title have already been found, tv_title and tv_type are never
    // searched, and the exception names tv_time.
    missingId: {
      id = R.id.backimg;
      ImageView backimg = ViewBindings.findChildViewById(rootView, id);
      if (backimg == null) {
        break missingId;
      }

      id = R.id.btn_com;
      Button btnCom = ViewBindings.findChildViewById(rootView, id);
      if (btnCom == null) {
        break missingId;
      }

      id = R.id.five_star_com;
      FiveStarView fiveStarCom = ViewBindings.findChildViewById(rootView, id);
      if (fiveStarCom == null) {
        break missingId;
      }

      id = R.id.img;
      RoundAngleImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException instead of the missing-view exception.
      return new ActivityHotlineFiveStarBinding((LinearLayout) rootView, backimg, btnCom,
          fiveStarCom, img, rlContent, rlTitle, tvTime, tvTitle, tvType);
    }
    // Reached only through a break, so id is the lookup that returned null; its package:type/name
    // form is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
