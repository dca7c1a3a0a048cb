/*
 * Binds the header_podcast_search layout, whose LinearLayout root holds an EditText and an
 * ImageView reachable through the fields editPodcastSearchSearch and imgPodcastSearchMyding.
 * inflate only creates the tree and optionally attaches it. bind resolves both children and fails
 * fast, naming the missing ID.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

/**
 * A view binding for {@link android.view.View} objects.
 */
@SuppressWarnings("unused")
public final class HeaderPodcastSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editPodcastSearchSearch;

  @NonNull
  public final ImageView imgPodcastSearchMyding;

  private HeaderPodcastSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editPodcastSearchSearch, @NonNull ImageView imgPodcastSearchMyding) {
    this.rootView = rootView;
    this.editPodcastSearchSearch = editPodcastSearchSearch;
    this.imgPodcastSearchMyding = imgPodcastSearchMyding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPodcastSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Example: inflate(inflater, container, true) inflates against container, adds the root to it
   * and returns a binding whose getRoot() is the new LinearLayout, not container.
   */
  @NonNull
  public static HeaderPodcastSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_podcast_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPodcastSearchBinding bind(@NonNull View rootView) {
    // Breaks out to the error path at the first missing child view.
    int id;
    missingId: {
      id = R.id.edit_podcast_search_search;
      EditText editPodcastSearchSearch = ViewBindings.findChildViewById(rootView, id);
      if (editPodcastSearchSearch == null) {
        break missingId;
      }

      // Checked only after the EditText was found, so if both views are absent the error names
      // edit_podcast_search_search.
      id = R.id.img_podcast_search_myding;
      ImageView imgPodcastSearchMyding = ViewBindings.findChildViewById(rootView, id);
      if (imgPodcastSearchMyding == null) {
        break missingId;
      }

      return new HeaderPodcastSearchBinding((LinearLayout) rootView, editPodcastSearchSearch,
          imgPodcastSearchMyding);
    }
    // A NullPointerException with a message is thrown instead of returning null, which keeps the
    // @NonNull return type honest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
