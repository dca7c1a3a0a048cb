/*
 * Binds the sensors_analytics_debug_mode_dialog_content layout: a LinearLayout root with five text
 * views found by id. Both inflate overloads inflate that layout and pass the root to bind, the
 * only place instances are built. bind looks up the children one by one and returns only when all
 * five exist. Otherwise it throws a NullPointerException naming the first missing id. The fields
 * are final and public, so callers read the views directly after binding.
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

public final class SensorsAnalyticsDebugModeDialogContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sensorsAnalyticsDebugModeCancel;

  @NonNull
  public final TextView sensorsAnalyticsDebugModeMessage;

  @NonNull
  public final TextView sensorsAnalyticsDebugModeOnly;

  @NonNull
  public final TextView sensorsAnalyticsDebugModeTitle;

  @NonNull
  public final TextView sensorsAnalyticsDebugModeTrack;

  private SensorsAnalyticsDebugModeDialogContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sensorsAnalyticsDebugModeCancel,
      @NonNull TextView sensorsAnalyticsDebugModeMessage,
      @NonNull TextView sensorsAnalyticsDebugModeOnly,
      @NonNull TextView sensorsAnalyticsDebugModeTitle,
      @NonNull TextView sensorsAnalyticsDebugModeTrack) {
    this.rootView = rootView;
    this.sensorsAnalyticsDebugModeCancel = sensorsAnalyticsDebugModeCancel;
    this.sensorsAnalyticsDebugModeMessage = sensorsAnalyticsDebugModeMessage;
    this.sensorsAnalyticsDebugModeOnly = sensorsAnalyticsDebugModeOnly;
    this.sensorsAnalyticsDebugModeTitle = sensorsAnalyticsDebugModeTitle;
    this.sensorsAnalyticsDebugModeTrack = sensorsAnalyticsDebugModeTrack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensorsAnalyticsDebugModeDialogContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the layout_ attributes on the root are not
    // applied and the caller must add getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensorsAnalyticsDebugModeDialogContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and addView below does the attaching. So
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.sensors_analytics_debug_mode_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensorsAnalyticsDebugModeDialogContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Order decides the error message. For example, with cancel present and both message and
      // title absent, the failure names sensors_analytics_debug_mode_message, since the title
      // lookup is never reached.
      id = R.id.sensors_analytics_debug_mode_cancel;
      TextView sensorsAnalyticsDebugModeCancel = ViewBindings.findChildViewById(rootView, id);
      if (sensorsAnalyticsDebugModeCancel == null) {
        break missingId;
      }

      id = R.id.sensors_analytics_debug_mode_message;
      TextView sensorsAnalyticsDebugModeMessage = ViewBindings.findChildViewById(rootView, id);
      if (sensorsAnalyticsDebugModeMessage == null) {
        break missingId;
      }

      id = R.id.sensors_analytics_debug_mode_only;
      TextView sensorsAnalyticsDebugModeOnly = ViewBindings.findChildViewById(rootView, id);
      if (sensorsAnalyticsDebugModeOnly == null) {
        break missingId;
      }

      id = R.id.sensors_analytics_debug_mode_title;
      TextView sensorsAnalyticsDebugModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (sensorsAnalyticsDebugModeTitle == null) {
        break missingId;
      }

      id = R.id.sensors_analytics_debug_mode_track;
      TextView sensorsAnalyticsDebugModeTrack = ViewBindings.findChildViewById(rootView, id);
      if (sensorsAnalyticsDebugModeTrack == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all five lookups, so a root of another type fails with
      // ClassCastException only when every child was found.
      return new SensorsAnalyticsDebugModeDialogContentBinding((LinearLayout) rootView,
          sensorsAnalyticsDebugModeCancel, sensorsAnalyticsDebugModeMessage,
          sensorsAnalyticsDebugModeOnly, sensorsAnalyticsDebugModeTitle,
          sensorsAnalyticsDebugModeTrack);
    }
    // id holds the last value set before the break, which is the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
