/*
 * Binds the fragment_paike_content_scrolling layout, whose root is a NestedScrollView, to a
 * TabLayout and a ViewPager. Inflation creates the tree and passes it to bind. Bind looks up
 * tab_paike_list and then vp_podcast_play_list, and either returns a binding holding both or
 * throws naming the first one absent.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentPaikeContentScrollingBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot returns that type directly and bind requires the
   * incoming root to be one.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TabLayout tabPaikeList;

  @NonNull
  public final ViewPager vpPodcastPlayList;

  private FragmentPaikeContentScrollingBinding(@NonNull NestedScrollView rootView,
      @NonNull TabLayout tabPaikeList, @NonNull ViewPager vpPodcastPlayList) {
    this.rootView = rootView;
    this.tabPaikeList = tabPaikeList;
    this.vpPodcastPlayList = vpPodcastPlayList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaikeContentScrollingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is left to this method rather than the inflater; with attachToParent true, parent
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentPaikeContentScrollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_paike_content_scrolling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaikeContentScrollingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.tab_paike_list;
      TabLayout tabPaikeList = ViewBindings.findChildViewById(rootView, id);
      if (tabPaikeList == null) {
        break missingId;
      }

      id = R.id.vp_podcast_play_list;
      ViewPager vpPodcastPlayList = ViewBindings.findChildViewById(rootView, id);
      if (vpPodcastPlayList == null) {
        break missingId;
      }

      // Both views were found; only now is the root cast, so a missing child is reported before a
      // wrongly typed root would be.
      return new FragmentPaikeContentScrollingBinding((NestedScrollView) rootView, tabPaikeList,
          vpPodcastPlayList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
