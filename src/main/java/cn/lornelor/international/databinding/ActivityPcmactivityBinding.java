/*
 * Wraps the activity_pcmactivity layout, whose root is a RelativeLayout holding a Button with ID
 * start, and gives typed access to both. Both inflate overloads end in bind, and bind can also
 * take an already inflated root. If the Button is absent, bind throws an exception naming the
 * missing ID.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class ActivityPcmactivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final Button start;

  private ActivityPcmactivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout main, @NonNull Button start) {
    this.rootView = rootView;
    this.main = main;
    this.start = start;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPcmactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPcmactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply the root's layout params. Attaching
    // is done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pcmactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPcmactivityBinding bind(@NonNull View rootView) {
    // The root doubles as the main field, so main and getRoot() return the same view. A root that
    // is not a RelativeLayout fails this cast before any child lookup runs.
    RelativeLayout main = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.start;
      Button start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      return new ActivityPcmactivityBinding((RelativeLayout) rootView, main, start);
    }
    // The message carries the resource name rather than the raw int, so the failure names the view
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
