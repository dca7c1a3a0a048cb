/*
 * Binds the header_podcast_slide layout: a LinearLayout root with one MyHorRecyclerView child
 * exposed as rcyHeaderPodcastSlide. inflate builds the views and returns bind's result. bind
 * resolves the child by ID and refuses to build a binding without it.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.MyHorRecyclerView;

/**
 * A view binding for {@link android.view.View} objects.
 */
@SuppressWarnings("unused")
public final class HeaderPodcastSlideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyHorRecyclerView rcyHeaderPodcastSlide;

  private HeaderPodcastSlideBinding(@NonNull LinearLayout rootView,
      @NonNull MyHorRecyclerView rcyHeaderPodcastSlide) {
    this.rootView = rootView;
    this.rcyHeaderPodcastSlide = rcyHeaderPodcastSlide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is created without a parent and gets no layout
   * params from one. To show it, the caller adds it to a container.
   */
  @NonNull
  public static HeaderPodcastSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPodcastSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_podcast_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPodcastSlideBinding bind(@NonNull View rootView) {
    // Breaks out to the error path at the first missing child view.
    int id;
    // The lookup searches the views below rootView, not rootView itself, so a root whose own ID is
    // rcy_header_podcast_slide does not satisfy it.
    missingId: {
      id = R.id.rcy_header_podcast_slide;
      MyHorRecyclerView rcyHeaderPodcastSlide = ViewBindings.findChildViewById(rootView, id);
      if (rcyHeaderPodcastSlide == null) {
        break missingId;
      }

      return new HeaderPodcastSlideBinding((LinearLayout) rootView, rcyHeaderPodcastSlide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
