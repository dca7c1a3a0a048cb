/*
 * Binds the multi_circle_1imgcenter layout: inflation or an existing view goes through bind, which
 * looks up six child views in a fixed order and builds one immutable holder. The public root field
 * and getRoot both refer to the bound view itself, cast to LinearLayout. Lookups stop at the first
 * absent id, which is reported by name.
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
import cn.lornelor.international.personview.RoundImageView;

@SuppressWarnings("all")
public final class MultiCircle1imgcenterBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView headimg;

  @NonNull
  public final RoundAngleImageView img;

  @NonNull
  public final TextView origintext;

  @NonNull
  public final TextView qzName;

  /**
   * Not a child lookup: bind fills it with the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView timetext;

  @NonNull
  public final TextView titletext;

  private MultiCircle1imgcenterBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView headimg, @NonNull RoundAngleImageView img,
      @NonNull TextView origintext, @NonNull TextView qzName, @NonNull LinearLayout root,
      @NonNull TextView timetext, @NonNull TextView titletext) {
    this.rootView = rootView;
    this.headimg = headimg;
    this.img = img;
    this.origintext = origintext;
    this.qzName = qzName;
    this.root = root;
    this.timetext = timetext;
    this.titletext = titletext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiCircle1imgcenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiCircle1imgcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout root; a non-null parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.multi_circle_1imgcenter, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiCircle1imgcenterBinding bind(@NonNull View rootView) {
    int id;
    // e.g. if headimg is found but img is not, id holds R.id.img when the block exits and the
    // exception names img.
    missingId: {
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

      id = R.id.qz_name;
      TextView qzName = ViewBindings.findChildViewById(rootView, id);
      if (qzName == null) {
        break missingId;
      }

      // This cast runs before timetext and titletext are looked up, so a root that is not a
      // LinearLayout throws ClassCastException even when those views are also missing.
      LinearLayout root = (LinearLayout) rootView;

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

      return new MultiCircle1imgcenterBinding((LinearLayout) rootView, headimg, img, origintext,
          qzName, root, timetext, titletext);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
