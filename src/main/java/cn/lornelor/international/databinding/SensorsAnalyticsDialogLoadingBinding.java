/*
 * Binds the sensors_analytics_dialog_loading layout: a LinearLayout root, a RelativeLayout and
 * four image views. The root is exposed twice, as the private rootView returned by getRoot and as
 * the public sensorsAnalyticsLoading, so both refer to one object. Both inflate overloads pass the
 * inflated root to bind. bind sets that alias first, then finds the other five children by id. It
 * builds the binding only when all of them exist; otherwise it throws, naming the first missing
 * id.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class SensorsAnalyticsDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView: bind takes it from the root rather than looking it up.
   */
  @NonNull
  public final LinearLayout sensorsAnalyticsLoading;

  @NonNull
  public final RelativeLayout sensorsAnalyticsRotateLayout;

  @NonNull
  public final ImageView sensorsdataAnalyticsLoadingImage1;

  @NonNull
  public final ImageView sensorsdataAnalyticsLoadingImage2;

  @NonNull
  public final ImageView sensorsdataAnalyticsLoadingImage3;

  @NonNull
  public final ImageView sensorsdataAnalyticsLoadingImage4;

  private SensorsAnalyticsDialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sensorsAnalyticsLoading,
      @NonNull RelativeLayout sensorsAnalyticsRotateLayout,
      @NonNull ImageView sensorsdataAnalyticsLoadingImage1,
      @NonNull ImageView sensorsdataAnalyticsLoadingImage2,
      @NonNull ImageView sensorsdataAnalyticsLoadingImage3,
      @NonNull ImageView sensorsdataAnalyticsLoadingImage4) {
    this.rootView = rootView;
    this.sensorsAnalyticsLoading = sensorsAnalyticsLoading;
    this.sensorsAnalyticsRotateLayout = sensorsAnalyticsRotateLayout;
    this.sensorsdataAnalyticsLoadingImage1 = sensorsdataAnalyticsLoadingImage1;
    this.sensorsdataAnalyticsLoadingImage2 = sensorsdataAnalyticsLoadingImage2;
    this.sensorsdataAnalyticsLoadingImage3 = sensorsdataAnalyticsLoadingImage3;
    this.sensorsdataAnalyticsLoadingImage4 = sensorsdataAnalyticsLoadingImage4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensorsAnalyticsDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensorsAnalyticsDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens only through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sensors_analytics_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensorsAnalyticsDialogLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException at once, before id is set or any child is checked. This step can never
      // cause a break.
      LinearLayout sensorsAnalyticsLoading = (LinearLayout) rootView;

      id = R.id.sensors_analytics_rotate_layout;
      RelativeLayout sensorsAnalyticsRotateLayout = ViewBindings.findChildViewById(rootView, id);
      if (sensorsAnalyticsRotateLayout == null) {
        break missingId;
      }

      // The four images are checked in the order of their numbers, so if image2 and image4 are
      // both absent the message names sensorsdata_analytics_loading_image2.
      id = R.id.sensorsdata_analytics_loading_image1;
      ImageView sensorsdataAnalyticsLoadingImage1 = ViewBindings.findChildViewById(rootView, id);
      if (sensorsdataAnalyticsLoadingImage1 == null) {
        break missingId;
      }

      id = R.id.sensorsdata_analytics_loading_image2;
      ImageView sensorsdataAnalyticsLoadingImage2 = ViewBindings.findChildViewById(rootView, id);
      if (sensorsdataAnalyticsLoadingImage2 == null) {
        break missingId;
      }

      id = R.id.sensorsdata_analytics_loading_image3;
      ImageView sensorsdataAnalyticsLoadingImage3 = ViewBindings.findChildViewById(rootView, id);
      if (sensorsdataAnalyticsLoadingImage3 == null) {
        break missingId;
      }

      id = R.id.sensorsdata_analytics_loading_image4;
      ImageView sensorsdataAnalyticsLoadingImage4 = ViewBindings.findChildViewById(rootView, id);
      if (sensorsdataAnalyticsLoadingImage4 == null) {
        break missingId;
      }

      // rootView and sensorsAnalyticsLoading receive the same view.
      return new SensorsAnalyticsDialogLoadingBinding((LinearLayout) rootView,
          sensorsAnalyticsLoading, sensorsAnalyticsRotateLayout, sensorsdataAnalyticsLoadingImage1,
          sensorsdataAnalyticsLoadingImage2, sensorsdataAnalyticsLoadingImage3,
          sensorsdataAnalyticsLoadingImage4);
    }
    // Reached only by a break, and at that point id is the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
