/*
 * Binds the activity_circle layout, a LinearLayout root holding seventeen typed children: EditText
 * and TextView fields, ImageViews, RelativeLayouts, a RoundAngleImageView and a TitleLayout.
 * inflate creates the tree and passes its root to bind. bind looks up the ids one after another in
 * a fixed order and builds the binding through the private constructor once every lookup has
 * returned a view. A missing id ends the lookups at once and is reported by name in a
 * NullPointerException, so any binding that is returned has all its fields set.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import cn.lornelor.international.widgets.TitleLayout;

public final class ActivityCircleBinding implements ViewBinding {
  /**
   * Exposed through getRoot. The cast in bind fixes its type, so a layout whose root is not a
   * LinearLayout fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the custom RoundAngleImageView, so the result of findChildViewById is cast to that
   * class. A plain ImageView under image_url would fail with a ClassCastException.
   */
  @NonNull
  public final RoundAngleImageView imageUrl;

  @NonNull
  public final ImageView llDelete;

  @NonNull
  public final ImageView photoPh;

  @NonNull
  public final EditText qzjjQxz;

  @NonNull
  public final TextView qzjjQzjj;

  @NonNull
  public final TextView qzlbLx;

  @NonNull
  public final TextView qzlbQxz;

  @NonNull
  public final TextView qzlbQzmc;

  @NonNull
  public final EditText qzmcQxz;

  @NonNull
  public final TextView qztjText;

  @NonNull
  public final RelativeLayout qztxRela;

  @NonNull
  public final TextView qztxText;

  @NonNull
  public final TextView qzxbText;

  @NonNull
  public final RelativeLayout relaQzjj;

  @NonNull
  public final RelativeLayout relaQzlb;

  @NonNull
  public final RelativeLayout relaQzmc;

  @NonNull
  public final TitleLayout title;

  /**
   * Private so that bind, after checking all seventeen lookups, is the one way to get an instance.
   * The argument order must match the call in bind.
   */
  private ActivityCircleBinding(@NonNull LinearLayout rootView,
      @NonNull RoundAngleImageView imageUrl, @NonNull ImageView llDelete,
      @NonNull ImageView photoPh, @NonNull EditText qzjjQxz, @NonNull TextView qzjjQzjj,
      @NonNull TextView qzlbLx, @NonNull TextView qzlbQxz, @NonNull TextView qzlbQzmc,
      @NonNull EditText qzmcQxz, @NonNull TextView qztjText, @NonNull RelativeLayout qztxRela,
      @NonNull TextView qztxText, @NonNull TextView qzxbText, @NonNull RelativeLayout relaQzjj,
      @NonNull RelativeLayout relaQzlb, @NonNull RelativeLayout relaQzmc,
      @NonNull TitleLayout title) {
    this.rootView = rootView;
    this.imageUrl = imageUrl;
    this.llDelete = llDelete;
    this.photoPh = photoPh;
    this.qzjjQxz = qzjjQxz;
    this.qzjjQzjj = qzjjQzjj;
    this.qzlbLx = qzlbLx;
    this.qzlbQxz = qzlbQxz;
    this.qzlbQzmc = qzlbQzmc;
    this.qzmcQxz = qzmcQxz;
    this.qztjText = qztjText;
    this.qztxRela = qztxRela;
    this.qztxText = qztxText;
    this.qzxbText = qzxbText;
    this.relaQzjj = relaQzjj;
    this.relaQzlb = relaQzlb;
    this.relaQzmc = relaQzmc;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent for layout params but with attachToRoot false, so the inflater returns
   * the new root rather than the parent. When attachToParent is true the root is added by hand,
   * which needs parent to be non-null.
   */
  @NonNull
  public static ActivityCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check jumps past the return to the error path, with id left at the failed
    // lookup.
    missingId: {
      // Layout ids use underscores while fields use camel case; for example, image_url becomes
      // imageUrl and rela_qzjj becomes relaQzjj.
      id = R.id.image_url;
      RoundAngleImageView imageUrl = ViewBindings.findChildViewById(rootView, id);
      if (imageUrl == null) {
        break missingId;
      }

      id = R.id.llDelete;
      ImageView llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.photo_ph;
      ImageView photoPh = ViewBindings.findChildViewById(rootView, id);
      if (photoPh == null) {
        break missingId;
      }

      id = R.id.qzjj_qxz;
      EditText qzjjQxz = ViewBindings.findChildViewById(rootView, id);
      if (qzjjQxz == null) {
        break missingId;
      }

      id = R.id.qzjj_qzjj;
      TextView qzjjQzjj = ViewBindings.findChildViewById(rootView, id);
      if (qzjjQzjj == null) {
        break missingId;
      }

      id = R.id.qzlb_lx;
      TextView qzlbLx = ViewBindings.findChildViewById(rootView, id);
      if (qzlbLx == null) {
        break missingId;
      }

      id = R.id.qzlb_qxz;
      TextView qzlbQxz = ViewBindings.findChildViewById(rootView, id);
      if (qzlbQxz == null) {
        break missingId;
      }

      id = R.id.qzlb_qzmc;
      TextView qzlbQzmc = ViewBindings.findChildViewById(rootView, id);
      if (qzlbQzmc == null) {
        break missingId;
      }

      id = R.id.qzmc_qxz;
      EditText qzmcQxz = ViewBindings.findChildViewById(rootView, id);
      if (qzmcQxz == null) {
        break missingId;
      }

      id = R.id.qztj_text;
      TextView qztjText = ViewBindings.findChildViewById(rootView, id);
      if (qztjText == null) {
        break missingId;
      }

      id = R.id.qztx_rela;
      RelativeLayout qztxRela = ViewBindings.findChildViewById(rootView, id);
      if (qztxRela == null) {
        break missingId;
      }

      id = R.id.qztx_text;
      TextView qztxText = ViewBindings.findChildViewById(rootView, id);
      if (qztxText == null) {
        break missingId;
      }

      id = R.id.qzxb_text;
      TextView qzxbText = ViewBindings.findChildViewById(rootView, id);
      if (qzxbText == null) {
        break missingId;
      }

      id = R.id.rela_qzjj;
      RelativeLayout relaQzjj = ViewBindings.findChildViewById(rootView, id);
      if (relaQzjj == null) {
        break missingId;
      }

      id = R.id.rela_qzlb;
      RelativeLayout relaQzlb = ViewBindings.findChildViewById(rootView, id);
      if (relaQzlb == null) {
        break missingId;
      }

      id = R.id.rela_qzmc;
      RelativeLayout relaQzmc = ViewBindings.findChildViewById(rootView, id);
      if (relaQzmc == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported. If both photo_ph and title are
      // missing, the message names photo_ph because its check comes first.
      id = R.id.title;
      TitleLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityCircleBinding((LinearLayout) rootView, imageUrl, llDelete, photoPh,
          qzjjQxz, qzjjQzjj, qzlbLx, qzlbQxz, qzlbQzmc, qzmcQxz, qztjText, qztxRela, qztxText,
          qzxbText, relaQzjj, relaQzlb, relaQzmc, title);
    }
    // getResourceName gives the id's full name in package:type/entry form, for example ending in
    // id/qzmc_qxz when that EditText is absent. The message joins that name to a fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
