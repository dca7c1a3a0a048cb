/*
 * Binds the header_podcast_selection layout: a LinearLayout root and one RecyclerView,
 * rcyHeaderPodcastSelection. The inflate overloads create the views and defer to bind, which
 * resolves the single child by ID before casting the root and constructing the instance.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
public final class HeaderPodcastSelectionBinding implements ViewBinding {
  /**
   * Same object that getRoot() returns. It is typed as LinearLayout, so bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyHeaderPodcastSelection;

  private HeaderPodcastSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcyHeaderPodcastSelection) {
    this.rootView = rootView;
    this.rcyHeaderPodcastSelection = rcyHeaderPodcastSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPodcastSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPodcastSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_podcast_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root containing a rcy_header_podcast_selection RecyclerView. A root of another
   * class passes the lookup and then fails the LinearLayout cast with ClassCastException.
   */
  @NonNull
  public static HeaderPodcastSelectionBinding bind(@NonNull View rootView) {
    // Breaks out to the error path at the first missing child view.
    int id;
    missingId: {
      id = R.id.rcy_header_podcast_selection;
      RecyclerView rcyHeaderPodcastSelection = ViewBindings.findChildViewById(rootView, id);
      // With one required child there is one failure case, and it always reports
      // rcy_header_podcast_selection.
      if (rcyHeaderPodcastSelection == null) {
        break missingId;
      }

      return new HeaderPodcastSelectionBinding((LinearLayout) rootView, rcyHeaderPodcastSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
