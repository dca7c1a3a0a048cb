/*
 * Binds the fragment_news_red_scarf layout, rooted at a LinearLayout, to a banner pager, a
 * pull-to-refresh list, a tab RecyclerView and a SwipeRefreshLayout. The one-argument inflate
 * delegates to the three-argument one, which passes the new root to bind. Bind resolves the four
 * ids in the order banner, pullrefreshList, rcy_tab, swp and throws on the first that is absent,
 * so callers only get an instance whose fields are all set.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.bannerview.BannerViewPager;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

public final class FragmentNewsRedScarfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final RefreshRecylerView pullrefreshList;

  @NonNull
  public final RecyclerView rcyTab;

  @NonNull
  public final SwipeRefreshLayout swp;

  private FragmentNewsRedScarfBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager banner, @NonNull RefreshRecylerView pullrefreshList,
      @NonNull RecyclerView rcyTab, @NonNull SwipeRefreshLayout swp) {
    this.rootView = rootView;
    this.banner = banner;
    this.pullrefreshList = pullrefreshList;
    this.rcyTab = rcyTab;
    this.swp = swp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsRedScarfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsRedScarfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_red_scarf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsRedScarfBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Example: if rcy_tab and swp are both absent, the block is left at the rcy_tab check with id
    // still holding R.id.rcy_tab, so the message names <package>:id/rcy_tab and swp is never
    // looked up.
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.pullrefreshList;
      RefreshRecylerView pullrefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullrefreshList == null) {
        break missingId;
      }

      id = R.id.rcy_tab;
      RecyclerView rcyTab = ViewBindings.findChildViewById(rootView, id);
      if (rcyTab == null) {
        break missingId;
      }

      id = R.id.swp;
      SwipeRefreshLayout swp = ViewBindings.findChildViewById(rootView, id);
      if (swp == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the root passed to bind to
      // be a LinearLayout.
      return new FragmentNewsRedScarfBinding((LinearLayout) rootView, banner, pullrefreshList,
          rcyTab, swp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
