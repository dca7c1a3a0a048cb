/*
 * Binds the header_podcast_classify layout, exposing its RelativeLayout root plus a LoadingCover,
 * a RecyclerView, a ChannelTablayout and a TextView named tvNoData. The inflate overloads turn the
 * layout into views and hand the root to bind. bind resolves the four children by ID and builds
 * the instance, throwing an exception that names the first absent ID instead of returning a
 * partial binding.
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
import cn.lornelor.international.widgets.ChannelTablayout;
import cn.lornelor.international.widgets.LoadingCover;

/**
 * A view binding for {@link android.view.View} objects.
 */
@SuppressWarnings("unused")
public final class HeaderPodcastClassifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingCover coverview;

  @NonNull
  public final RecyclerView rlv;

  @NonNull
  public final ChannelTablayout tablayout;

  @NonNull
  public final TextView tvNoData;

  /**
   * Private, so every instance comes from bind and every field is the non-null view found there.
   */
  private HeaderPodcastClassifyBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingCover coverview, @NonNull RecyclerView rlv,
      @NonNull ChannelTablayout tablayout, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.coverview = coverview;
    this.rlv = rlv;
    this.tablayout = tablayout;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPodcastClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * In both cases the returned binding's root is the inflated layout root. When attachToParent is
   * true it is also added as the last child of parent.
   */
  @NonNull
  public static HeaderPodcastClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_podcast_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPodcastClassifyBinding bind(@NonNull View rootView) {
    // Breaks out to the error path at the first missing child view.
    int id;
    missingId: {
      // coverview is checked first, so if the layout lacked every child the message would name
      // coverview.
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

      id = R.id.tablayout;
      ChannelTablayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new HeaderPodcastClassifyBinding((RelativeLayout) rootView, coverview, rlv, tablayout,
          tvNoData);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
