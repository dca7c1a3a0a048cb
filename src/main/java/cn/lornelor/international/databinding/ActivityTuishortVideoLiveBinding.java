/*
 * Binds the activity_tuishort_video_live layout to typed fields for its back button, fullscreen
 * image and title text. Callers either use inflate to create the tree, optionally attaching it to
 * a parent, or call bind on an existing root. Both paths end in bind, which looks up each view by
 * id and builds the holder only when all three are found. getRoot returns the layout's
 * ConstraintLayout root.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class ActivityTuishortVideoLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibBackPlay;

  @NonNull
  public final ImageView ivTuiFullscreen;

  @NonNull
  public final TextView tvTitle;

  private ActivityTuishortVideoLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibBackPlay, @NonNull ImageView ivTuiFullscreen,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ibBackPlay = ibBackPlay;
    this.ivTuiFullscreen = ivTuiFullscreen;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuishortVideoLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuishortVideoLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tuishort_video_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuishortVideoLiveBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id still holds the
    // id being searched, e.g. R.id.tv_title when only the title is absent, so the exception names
    // exactly that view.
    missingId: {
      id = R.id.ib_back_play;
      ImageButton ibBackPlay = ViewBindings.findChildViewById(rootView, id);
      if (ibBackPlay == null) {
        break missingId;
      }

      id = R.id.iv_tui_fullscreen;
      ImageView ivTuiFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivTuiFullscreen == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout whose root is another type would fail here
      // with a ClassCastException.
      return new ActivityTuishortVideoLiveBinding((ConstraintLayout) rootView, ibBackPlay,
          ivTuiFullscreen, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
