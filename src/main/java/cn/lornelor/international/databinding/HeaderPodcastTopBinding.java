/*
 * Binds the header_podcast_top layout, pairing its RelativeLayout root with the RecyclerView
 * rcyHeaderPodcastTop. inflate creates the views and forwards the root to bind, which resolves the
 * RecyclerView by ID and constructs the binding only when it is found.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

/**
 * A view binding for {@link android.view.View} objects.
 */
@SuppressWarnings("unused")
public final class HeaderPodcastTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rcyHeaderPodcastTop;

  private HeaderPodcastTopBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rcyHeaderPodcastTop) {
    this.rootView = rootView;
    this.rcyHeaderPodcastTop = rcyHeaderPodcastTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPodcastTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Only the inflated root is ever added to parent. When attachToParent is false, the caller
   * receives an unattached root and decides where it goes.
   */
  @NonNull
  public static HeaderPodcastTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_podcast_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPodcastTopBinding bind(@NonNull View rootView) {
    // Breaks out to the error path at the first missing child view.
    int id;
    missingId: {
      // If rootView is a plain View rather than a ViewGroup, no child can be found and the path
      // ends in the NullPointerException naming rcy_header_podcast_top.
      id = R.id.rcy_header_podcast_top;
      RecyclerView rcyHeaderPodcastTop = ViewBindings.findChildViewById(rootView, id);
      if (rcyHeaderPodcastTop == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, after the lookup has succeeded.
      return new HeaderPodcastTopBinding((RelativeLayout) rootView, rcyHeaderPodcastTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
