/*
 * Binds the multi_disclosure_1imgcenter layout, the largest item here: besides the head, image and
 * text views it holds a RelativeLayout named actionlayout, a GzLayout, praise and comment images,
 * a praise count and a plain View. Inflation or an existing view goes through bind, which checks
 * twelve child ids in alphabetical order and builds one immutable holder. The root field and
 * getRoot share the bound LinearLayout. The first id not found stops binding, and the exception
 * names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.personview.RoundImageView;
import cn.lornelor.international.widgets.GzLayout;

@SuppressWarnings("all")
public final class MultiDisclosure1imgcenterBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first, so a layout lacking it fails as missing actionlayout before any other view is
   * checked.
   */
  @NonNull
  public final RelativeLayout actionlayout;

  @NonNull
  public final ImageView commentimg;

  @NonNull
  public final GzLayout gzlayout;

  @NonNull
  public final RoundImageView headimg;

  @NonNull
  public final RoundAngleImageView img;

  @NonNull
  public final TextView origintext;

  @NonNull
  public final ImageView praiseimg;

  /**
   * Same object as rootView, cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Typed as plain View, so callers get only View methods without casting.
   */
  @NonNull
  public final View seperateline;

  @NonNull
  public final TextView timetext;

  @NonNull
  public final TextView titletext;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final ImageView videocenterimg;

  /**
   * Argument order must match bind's constructor call; several parameters share a type, so
   * swapping two TextViews or ImageViews would compile and bind the wrong view.
   */
  private MultiDisclosure1imgcenterBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionlayout, @NonNull ImageView commentimg,
      @NonNull GzLayout gzlayout, @NonNull RoundImageView headimg, @NonNull RoundAngleImageView img,
      @NonNull TextView origintext, @NonNull ImageView praiseimg, @NonNull LinearLayout root,
      @NonNull View seperateline, @NonNull TextView timetext, @NonNull TextView titletext,
      @NonNull TextView tvPraise, @NonNull ImageView videocenterimg) {
    this.rootView = rootView;
    this.actionlayout = actionlayout;
    this.commentimg = commentimg;
    this.gzlayout = gzlayout;
    this.headimg = headimg;
    this.img = img;
    this.origintext = origintext;
    this.praiseimg = praiseimg;
    this.root = root;
    this.seperateline = seperateline;
    this.timetext = timetext;
    this.titletext = titletext;
    this.tvPraise = tvPraise;
    this.videocenterimg = videocenterimg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiDisclosure1imgcenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiDisclosure1imgcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view; a given parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.multi_disclosure_1imgcenter, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiDisclosure1imgcenterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks here; e.g. if the first six views exist but praiseimg
    // does not, id is R.id.praiseimg and the message names praiseimg.
    missingId: {
      id = R.id.actionlayout;
      RelativeLayout actionlayout = ViewBindings.findChildViewById(rootView, id);
      if (actionlayout == null) {
        break missingId;
      }

      id = R.id.commentimg;
      ImageView commentimg = ViewBindings.findChildViewById(rootView, id);
      if (commentimg == null) {
        break missingId;
      }

      id = R.id.gzlayout;
      GzLayout gzlayout = ViewBindings.findChildViewById(rootView, id);
      if (gzlayout == null) {
        break missingId;
      }

      id = R.id.headimg;
      RoundImageView headimg = ViewBindings.findChildViewById(rootView, id);
      if (headimg == null) {
        break missingId;
      }

      id = R.id.img;
      RoundAngleImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.origintext;
      TextView origintext = ViewBindings.findChildViewById(rootView, id);
      if (origintext == null) {
        break missingId;
      }

      id = R.id.praiseimg;
      ImageView praiseimg = ViewBindings.findChildViewById(rootView, id);
      if (praiseimg == null) {
        break missingId;
      }

      // The cast comes after praiseimg and before seperateline, so a root that is not a
      // LinearLayout throws ClassCastException before the last five views are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.seperateline;
      // Any view type satisfies this lookup, since the target type is View.
      View seperateline = ViewBindings.findChildViewById(rootView, id);
      if (seperateline == null) {
        break missingId;
      }

      id = R.id.timetext;
      TextView timetext = ViewBindings.findChildViewById(rootView, id);
      if (timetext == null) {
        break missingId;
      }

      id = R.id.titletext;
      TextView titletext = ViewBindings.findChildViewById(rootView, id);
      if (titletext == null) {
        break missingId;
      }

      id = R.id.tv_praise;
      TextView tvPraise = ViewBindings.findChildViewById(rootView, id);
      if (tvPraise == null) {
        break missingId;
      }

      id = R.id.videocenterimg;
      ImageView videocenterimg = ViewBindings.findChildViewById(rootView, id);
      if (videocenterimg == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new MultiDisclosure1imgcenterBinding((LinearLayout) rootView, actionlayout, commentimg,
          gzlayout, headimg, img, origintext, praiseimg, root, seperateline, timetext, titletext,
          tvPraise, videocenterimg);
    }
    // The failing id's resource name is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
