/*
 * Wraps the notification_downloadapk layout so callers reach its progress bar and two text views
 * as typed fields instead of repeated lookups. Both inflate overloads build the view tree and hand
 * it to bind. bind can also be called on a tree inflated elsewhere, resolves each child once, and
 * throws if one is absent. The resulting object only holds the views it was built with and keeps
 * no other state.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class NotificationDownloadapkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvProgress;

  private NotificationDownloadapkBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull TextView tvNote, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.tvNote = tvNote;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDownloadapkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so use the
    // three-argument form when the root will sit inside a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDownloadapkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params, but attaching is
    // left to addView so that bind sees the same tree either way. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.notification_downloadapk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDownloadapkBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break the message below names exactly the
    // first absent view. For example, a missing tv_note leaves id at R.id.tv_note, and tv_progress
    // is never searched.
    int id;
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new NotificationDownloadapkBinding((LinearLayout) rootView, progressbar, tvNote,
          tvProgress);
    }
    // getResourceName turns the numeric ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
