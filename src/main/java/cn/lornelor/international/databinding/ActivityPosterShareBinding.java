/*
 * Binds the activity_poster_share layout, whose root is a RelativeLayout rather than a
 * LinearLayout, so getRoot and the cast in bind use that type. inflate creates the tree from the
 * layout, and bind resolves six children before it builds the holder: two image views, an inner
 * LinearLayout, a RecyclerView and two text views. If any of them is absent, bind throws instead
 * of returning a partly filled object.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class ActivityPosterShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgEwm;

  @NonNull
  public final ImageView imgShareBg;

  @NonNull
  public final LinearLayout llImgBg;

  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvTitle;

  private ActivityPosterShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgEwm,
      @NonNull ImageView imgShareBg, @NonNull LinearLayout llImgBg, @NonNull RecyclerView rcy,
      @NonNull TextView tvFinish, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgEwm = imgEwm;
    this.imgShareBg = imgShareBg;
    this.llImgBg = llImgBg;
    this.rcy = rcy;
    this.tvFinish = tvFinish;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is neither given container layout params nor attached.
   */
  @NonNull
  public static ActivityPosterShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches; addView does that when
    // attachToParent is true, and with a null parent that call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_poster_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosterShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in the order img_ewm, img_share_bg, ll_img_bg, rcy, tv_finish, tv_title; if
    // rcy is missing, for instance, the lookups stop there and tv_finish and tv_title are never
    // searched for.
    missingId: {
      id = R.id.img_ewm;
      ImageView imgEwm = ViewBindings.findChildViewById(rootView, id);
      if (imgEwm == null) {
        break missingId;
      }

      id = R.id.img_share_bg;
      ImageView imgShareBg = ViewBindings.findChildViewById(rootView, id);
      if (imgShareBg == null) {
        break missingId;
      }

      id = R.id.ll_img_bg;
      LinearLayout llImgBg = ViewBindings.findChildViewById(rootView, id);
      if (llImgBg == null) {
        break missingId;
      }

      id = R.id.rcy;
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityPosterShareBinding((RelativeLayout) rootView, imgEwm, imgShareBg, llImgBg,
          rcy, tvFinish, tvTitle);
    }
    // The message carries the full resource name, e.g. "cn.lornelor.international:id/tv_finish".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
