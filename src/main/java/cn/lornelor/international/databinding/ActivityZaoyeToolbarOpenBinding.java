package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

/**
 * Binding for R.layout.activity_zaoye_toolbar_open, the expanded toolbar that hosts include as
 * include_toolbar_open. Its only bound child is the background view whose alpha follows the scroll.
 */
public final class ActivityZaoyeToolbarOpenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgToolbarOpen;

  private ActivityZaoyeToolbarOpenBinding(@NonNull RelativeLayout rootView,
      @NonNull View bgToolbarOpen) {
    this.rootView = rootView;
    this.bgToolbarOpen = bgToolbarOpen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZaoyeToolbarOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZaoyeToolbarOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zaoye_toolbar_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZaoyeToolbarOpenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bg_toolbar_open;
      View bgToolbarOpen = ViewBindings.findChildViewById(rootView, id);
      if (bgToolbarOpen == null) {
        break missingId;
      }

      return new ActivityZaoyeToolbarOpenBinding((RelativeLayout) rootView, bgToolbarOpen);
    }
    // Reached only through break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
