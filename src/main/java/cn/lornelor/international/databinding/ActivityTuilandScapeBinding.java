/*
 * Holds typed references to the views of the activity_tuiland_scape layout: a back button, a pause
 * image, a progress-time text and a VideoSeekBar. The root is also exposed as
 * clLandscapeContainer. inflate builds the layout without attaching it, adds it to the parent when
 * asked, and passes the root to bind. bind resolves each child by id in a fixed order and throws
 * an exception naming the first one not found. All fields are final, so a binding describes one
 * inflated tree for its whole life.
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
import cn.lornelor.international.video.view.VideoSeekBar;

public final class ActivityTuilandScapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself rather than from a child lookup,
   * so it is never the missing view.
   */
  @NonNull
  public final ConstraintLayout clLandscapeContainer;

  @NonNull
  public final ImageButton ibBackPlay;

  @NonNull
  public final ImageView ivTuiPause;

  @NonNull
  public final TextView tvTuiProgressTime;

  @NonNull
  public final VideoSeekBar vsbTuiVideoProgress;

  private ActivityTuilandScapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLandscapeContainer, @NonNull ImageButton ibBackPlay,
      @NonNull ImageView ivTuiPause, @NonNull TextView tvTuiProgressTime,
      @NonNull VideoSeekBar vsbTuiVideoProgress) {
    this.rootView = rootView;
    this.clLandscapeContainer = clLandscapeContainer;
    this.ibBackPlay = ibBackPlay;
    this.ivTuiPause = ivTuiPause;
    this.tvTuiProgressTime = tvTuiProgressTime;
    this.vsbTuiVideoProgress = vsbTuiVideoProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuilandScapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuilandScapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the parent's layout parameters for the
    // new root while leaving attachment to the caller's flag.
    View root = inflater.inflate(R.layout.activity_tuiland_scape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuilandScapeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast directly because the container is the root itself; only the four children
      // below need a lookup.
      ConstraintLayout clLandscapeContainer = (ConstraintLayout) rootView;

      id = R.id.ib_back_play;
      ImageButton ibBackPlay = ViewBindings.findChildViewById(rootView, id);
      if (ibBackPlay == null) {
        break missingId;
      }

      id = R.id.iv_tui_pause;
      ImageView ivTuiPause = ViewBindings.findChildViewById(rootView, id);
      if (ivTuiPause == null) {
        break missingId;
      }

      id = R.id.tv_tui_progress_time;
      TextView tvTuiProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTuiProgressTime == null) {
        break missingId;
      }

      id = R.id.vsb_tui_video_progress;
      VideoSeekBar vsbTuiVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (vsbTuiVideoProgress == null) {
        break missingId;
      }

      return new ActivityTuilandScapeBinding((ConstraintLayout) rootView, clLandscapeContainer,
          ibBackPlay, ivTuiPause, tvTuiProgressTime, vsbTuiVideoProgress);
    }
    // getResourceName turns the id left by the failed lookup into a readable name, such as
    // package:id/vsb_tui_video_progress, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
