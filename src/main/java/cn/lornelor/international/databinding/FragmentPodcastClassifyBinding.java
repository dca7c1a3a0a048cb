/*
 * Binds the fragment_podcast_classify layout, rooted at a RelativeLayout, to a LoadingCover, a
 * RecyclerView and a TextView. The one-argument inflate delegates with no parent, and the
 * three-argument form inflates and optionally attaches. Bind then requires coverview, rlv and
 * tv_no_date in that order, throwing on the first absent one, so a returned binding has no null
 * fields.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.LoadingCover;

public final class FragmentPodcastClassifyBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to RelativeLayout, so it must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingCover coverview;

  @NonNull
  public final RecyclerView rlv;

  @NonNull
  public final TextView tvNoDate;

  private FragmentPodcastClassifyBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingCover coverview, @NonNull RecyclerView rlv, @NonNull TextView tvNoDate) {
    this.rootView = rootView;
    this.coverview = coverview;
    this.rlv = rlv;
    this.tvNoDate = tvNoDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with the inflater's attach flag set to false and added afterwards only if
   * requested; a true flag with a null parent fails at addView.
   */
  @NonNull
  public static FragmentPodcastClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_podcast_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastClassifyBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.coverview;
      LoadingCover coverview = ViewBindings.findChildViewById(rootView, id);
      if (coverview == null) {
        break missingId;
      }

      id = R.id.rlv;
      RecyclerView rlv = ViewBindings.findChildViewById(rootView, id);
      if (rlv == null) {
        break missingId;
      }

      id = R.id.tv_no_date;
      TextView tvNoDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDate == null) {
        break missingId;
      }

      // Reached only when coverview, rlv and tv_no_date were all found.
      return new FragmentPodcastClassifyBinding((RelativeLayout) rootView, coverview, rlv,
          tvNoDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
