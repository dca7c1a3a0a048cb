/*
 * Holds typed references to the 28 child views of the head_message_list2 layout, so callers read
 * fields instead of searching the tree again. Both inflate overloads build the view tree and pass
 * it to bind. bind is the only caller of the private constructor, and it either finds every
 * required view or throws, so a returned binding never has a null field. The views form seven
 * groups that share a suffix, and each group is one LinearLayout (lin) plus three TextViews (img,
 * tv and tv…Time).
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

/**
 * A view binding for {@link LinearLayout} of <b>{@code head_message_list2.xml}</b>.
 */
public final class HeadMessageList2Binding implements ViewBinding {
  /**
   * Set from a cast of the view passed to bind, not from an id lookup, and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView despite the img prefix. The generic lookup in bind casts its result to
   * TextView, so if img_dxxzs names another view class, bind throws ClassCastException instead of
   * returning a binding.
   */
  @NonNull
  public final TextView imgDxxzs;

  @NonNull
  public final TextView imgMsrxx;

  @NonNull
  public final TextView imgQtxx;

  @NonNull
  public final TextView imgQzxx;

  @NonNull
  public final TextView imgShtz;

  @NonNull
  public final TextView imgXtxx;

  @NonNull
  public final TextView imgYfxx;

  @NonNull
  public final LinearLayout linDxxzs;

  @NonNull
  public final LinearLayout linMsrxx;

  @NonNull
  public final LinearLayout linQtxx;

  @NonNull
  public final LinearLayout linQzxx;

  @NonNull
  public final LinearLayout linShtz;

  @NonNull
  public final LinearLayout linXtxx;

  @NonNull
  public final LinearLayout linYfxx;

  /**
   * The tv and tv…Time fields come in pairs, one pair per suffix. In bind they are looked up after
   * all seven img and lin views, alternating name then Time.
   */
  @NonNull
  public final TextView tvDxxzs;

  @NonNull
  public final TextView tvDxxzsTime;

  @NonNull
  public final TextView tvMsrxx;

  @NonNull
  public final TextView tvMsrxxTime;

  @NonNull
  public final TextView tvQtxx;

  @NonNull
  public final TextView tvQtxxTime;

  @NonNull
  public final TextView tvQzxx;

  @NonNull
  public final TextView tvQzxxTime;

  @NonNull
  public final TextView tvShtz;

  @NonNull
  public final TextView tvShtzTime;

  @NonNull
  public final TextView tvXtxx;

  @NonNull
  public final TextView tvXtxxTime;

  @NonNull
  public final TextView tvYfxx;

  @NonNull
  public final TextView tvYfxxTime;

  /**
   * Private, so instances come only from bind, directly or through inflate. It stores the
   * references without checks and relies on bind having rejected nulls. Arguments are matched by
   * position, and most share the type TextView, so swapping two of them would compile but wire the
   * wrong views.
   */
  private HeadMessageList2Binding(@NonNull LinearLayout rootView, @NonNull TextView imgDxxzs,
      @NonNull TextView imgMsrxx, @NonNull TextView imgQtxx, @NonNull TextView imgQzxx,
      @NonNull TextView imgShtz, @NonNull TextView imgXtxx, @NonNull TextView imgYfxx,
      @NonNull LinearLayout linDxxzs, @NonNull LinearLayout linMsrxx, @NonNull LinearLayout linQtxx,
      @NonNull LinearLayout linQzxx, @NonNull LinearLayout linShtz, @NonNull LinearLayout linXtxx,
      @NonNull LinearLayout linYfxx, @NonNull TextView tvDxxzs, @NonNull TextView tvDxxzsTime,
      @NonNull TextView tvMsrxx, @NonNull TextView tvMsrxxTime, @NonNull TextView tvQtxx,
      @NonNull TextView tvQtxxTime, @NonNull TextView tvQzxx, @NonNull TextView tvQzxxTime,
      @NonNull TextView tvShtz, @NonNull TextView tvShtzTime, @NonNull TextView tvXtxx,
      @NonNull TextView tvXtxxTime, @NonNull TextView tvYfxx, @NonNull TextView tvYfxxTime) {
    this.rootView = rootView;
    this.imgDxxzs = imgDxxzs;
    this.imgMsrxx = imgMsrxx;
    this.imgQtxx = imgQtxx;
    this.imgQzxx = imgQzxx;
    this.imgShtz = imgShtz;
    this.imgXtxx = imgXtxx;
    this.imgYfxx = imgYfxx;
    this.linDxxzs = linDxxzs;
    this.linMsrxx = linMsrxx;
    this.linQtxx = linQtxx;
    this.linQzxx = linQzxx;
    this.linShtz = linShtz;
    this.linXtxx = linXtxx;
    this.linYfxx = linYfxx;
    this.tvDxxzs = tvDxxzs;
    this.tvDxxzsTime = tvDxxzsTime;
    this.tvMsrxx = tvMsrxx;
    this.tvMsrxxTime = tvMsrxxTime;
    this.tvQtxx = tvQtxx;
    this.tvQtxxTime = tvQtxxTime;
    this.tvQzxx = tvQzxx;
    this.tvQzxxTime = tvQzxxTime;
    this.tvShtz = tvShtz;
    this.tvShtzTime = tvShtzTime;
    this.tvXtxx = tvXtxx;
    this.tvXtxxTime = tvXtxxTime;
    this.tvYfxx = tvYfxx;
    this.tvYfxxTime = tvYfxxTime;
  }

  /**
   * Returns the same object on every call: the view built by inflate, or the view given to bind.
   * When inflate was called without attaching, the caller must add this view to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the inflater builds no layout params
   * for the root, and nothing is attached.
   */
  @NonNull
  public static HeadMessageList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches afterwards. This means the returned root
   * is the layout's own root and not the parent, while the parent can still supply layout params
   * for it. If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static HeadMessageList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_message_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // This runs after any addView, so if a view is missing, the exception comes after the root has
    // already joined parent.
    return bind(root);
  }

  /**
   * Accepts a tree inflated anywhere from this layout. rootView must be a LinearLayout, because it
   * is cast before the constructor call, and it must contain all 28 ids.
   */
  @NonNull
  public static HeadMessageList2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Every failed lookup jumps out of this block with break to the single error path below.
    // Control never falls off the block's end normally, because its last statement returns.
    missingId: {
      // Lookups run in a fixed order, so only the first missing view is reported. For example, if
      // img_msrxx and tv_yfxx are both absent, the break happens with id equal to R.id.img_msrxx.
      id = R.id.img_dxxzs;
      TextView imgDxxzs = ViewBindings.findChildViewById(rootView, id);
      if (imgDxxzs == null) {
        break missingId;
      }

      id = R.id.img_msrxx;
      TextView imgMsrxx = ViewBindings.findChildViewById(rootView, id);
      if (imgMsrxx == null) {
        break missingId;
      }

      id = R.id.img_qtxx;
      TextView imgQtxx = ViewBindings.findChildViewById(rootView, id);
      if (imgQtxx == null) {
        break missingId;
      }

      id = R.id.img_qzxx;
      TextView imgQzxx = ViewBindings.findChildViewById(rootView, id);
      if (imgQzxx == null) {
        break missingId;
      }

      id = R.id.img_shtz;
      TextView imgShtz = ViewBindings.findChildViewById(rootView, id);
      if (imgShtz == null) {
        break missingId;
      }

      id = R.id.img_xtxx;
      TextView imgXtxx = ViewBindings.findChildViewById(rootView, id);
      if (imgXtxx == null) {
        break missingId;
      }

      id = R.id.img_yfxx;
      TextView imgYfxx = ViewBindings.findChildViewById(rootView, id);
      if (imgYfxx == null) {
        break missingId;
      }

      id = R.id.lin_dxxzs;
      LinearLayout linDxxzs = ViewBindings.findChildViewById(rootView, id);
      if (linDxxzs == null) {
        break missingId;
      }

      id = R.id.lin_msrxx;
      LinearLayout linMsrxx = ViewBindings.findChildViewById(rootView, id);
      if (linMsrxx == null) {
        break missingId;
      }

      id = R.id.lin_qtxx;
      LinearLayout linQtxx = ViewBindings.findChildViewById(rootView, id);
      if (linQtxx == null) {
        break missingId;
      }

      id = R.id.lin_qzxx;
      LinearLayout linQzxx = ViewBindings.findChildViewById(rootView, id);
      if (linQzxx == null) {
        break missingId;
      }

      id = R.id.lin_shtz;
      LinearLayout linShtz = ViewBindings.findChildViewById(rootView, id);
      if (linShtz == null) {
        break missingId;
      }

      id = R.id.lin_xtxx;
      LinearLayout linXtxx = ViewBindings.findChildViewById(rootView, id);
      if (linXtxx == null) {
        break missingId;
      }

      id = R.id.lin_yfxx;
      LinearLayout linYfxx = ViewBindings.findChildViewById(rootView, id);
      if (linYfxx == null) {
        break missingId;
      }

      id = R.id.tv_dxxzs;
      TextView tvDxxzs = ViewBindings.findChildViewById(rootView, id);
      if (tvDxxzs == null) {
        break missingId;
      }

      id = R.id.tv_dxxzs_time;
      TextView tvDxxzsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDxxzsTime == null) {
        break missingId;
      }

      id = R.id.tv_msrxx;
      TextView tvMsrxx = ViewBindings.findChildViewById(rootView, id);
      if (tvMsrxx == null) {
        break missingId;
      }

      id = R.id.tv_msrxx_time;
      TextView tvMsrxxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsrxxTime == null) {
        break missingId;
      }

      id = R.id.tv_qtxx;
      TextView tvQtxx = ViewBindings.findChildViewById(rootView, id);
      if (tvQtxx == null) {
        break missingId;
      }

      id = R.id.tv_qtxx_time;
      TextView tvQtxxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvQtxxTime == null) {
        break missingId;
      }

      id = R.id.tv_qzxx;
      TextView tvQzxx = ViewBindings.findChildViewById(rootView, id);
      if (tvQzxx == null) {
        break missingId;
      }

      id = R.id.tv_qzxx_time;
      TextView tvQzxxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvQzxxTime == null) {
        break missingId;
      }

      id = R.id.tv_shtz;
      TextView tvShtz = ViewBindings.findChildViewById(rootView, id);
      if (tvShtz == null) {
        break missingId;
      }

      id = R.id.tv_shtz_time;
      TextView tvShtzTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShtzTime == null) {
        break missingId;
      }

      id = R.id.tv_xtxx;
      TextView tvXtxx = ViewBindings.findChildViewById(rootView, id);
      if (tvXtxx == null) {
        break missingId;
      }

      id = R.id.tv_xtxx_time;
      TextView tvXtxxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvXtxxTime == null) {
        break missingId;
      }

      id = R.id.tv_yfxx;
      TextView tvYfxx = ViewBindings.findChildViewById(rootView, id);
      if (tvYfxx == null) {
        break missingId;
      }

      id = R.id.tv_yfxx_time;
      TextView tvYfxxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvYfxxTime == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeed. The cast then throws ClassCastException if
      // rootView is not a LinearLayout.
      return new HeadMessageList2Binding((LinearLayout) rootView, imgDxxzs, imgMsrxx, imgQtxx,
          imgQzxx, imgShtz, imgXtxx, imgYfxx, linDxxzs, linMsrxx, linQtxx, linQzxx, linShtz,
          linXtxx, linYfxx, tvDxxzs, tvDxxzsTime, tvMsrxx, tvMsrxxTime, tvQtxx, tvQtxxTime, tvQzxx,
          tvQzxxTime, tvShtz, tvShtzTime, tvXtxx, tvXtxxTime, tvYfxx, tvYfxxTime);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partial binding is ever returned, so a layout mismatch shows up at
    // bind time and not at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
