/*
 * Binds the activity_post_circle layout: three buttons, a text input, two image views and a text
 * view, a MyHorRecyclerView image list and a SwitchButton. inflate turns the layout into a view
 * tree and passes its root to bind, which resolves all nine children in turn. The holder is built
 * only if every one of them is present. The LinearLayout root is kept private and returned by
 * getRoot.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.MyHorRecyclerView;

import io.dcloud.feature.weex_switch.SwitchButton;

public final class ActivityPostCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnLocation;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView qzzjImage;

  @NonNull
  public final ImageView qzzjMore;

  @NonNull
  public final TextView qzzjText;

  @NonNull
  public final MyHorRecyclerView recyImage;

  /**
   * The view under sb_origin must be a SwitchButton or a subclass; a view of another class there
   * fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SwitchButton sbOrigin;

  private ActivityPostCircleBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnLocation, @NonNull Button btnPublish, @NonNull EditText etContent,
      @NonNull ImageView qzzjImage, @NonNull ImageView qzzjMore, @NonNull TextView qzzjText,
      @NonNull MyHorRecyclerView recyImage, @NonNull SwitchButton sbOrigin) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLocation = btnLocation;
    this.btnPublish = btnPublish;
    this.etContent = etContent;
    this.qzzjImage = qzzjImage;
    this.qzzjMore = qzzjMore;
    this.qzzjText = qzzjText;
    this.recyImage = recyImage;
    this.sbOrigin = sbOrigin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is created without container layout params and is left unattached.
   */
  @NonNull
  public static ActivityPostCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the root is added with addView only when
    // asked; a true attachToParent with a null parent throws at that call.
    View root = inflater.inflate(R.layout.activity_post_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostCircleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in field order, from btn_cancel to sb_origin, and the first null result
    // breaks out of the block. Example: with et_content and recy_image both absent, the break
    // happens at et_content and recy_image is never looked up.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_location;
      Button btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btn_publish;
      Button btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.qzzj_image;
      ImageView qzzjImage = ViewBindings.findChildViewById(rootView, id);
      if (qzzjImage == null) {
        break missingId;
      }

      id = R.id.qzzj_more;
      ImageView qzzjMore = ViewBindings.findChildViewById(rootView, id);
      if (qzzjMore == null) {
        break missingId;
      }

      id = R.id.qzzj_text;
      TextView qzzjText = ViewBindings.findChildViewById(rootView, id);
      if (qzzjText == null) {
        break missingId;
      }

      id = R.id.recy_image;
      MyHorRecyclerView recyImage = ViewBindings.findChildViewById(rootView, id);
      if (recyImage == null) {
        break missingId;
      }

      id = R.id.sb_origin;
      SwitchButton sbOrigin = ViewBindings.findChildViewById(rootView, id);
      if (sbOrigin == null) {
        break missingId;
      }

      // Reached only once all nine lookups have succeeded; the cast to LinearLayout throws
      // ClassCastException if bind is given a root of another type.
      return new ActivityPostCircleBinding((LinearLayout) rootView, btnCancel, btnLocation,
          btnPublish, etContent, qzzjImage, qzzjMore, qzzjText, recyImage, sbOrigin);
    }
    // The resource name includes package and type, e.g. "cn.lornelor.international:id/sb_origin", for
    // the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
