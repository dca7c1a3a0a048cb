/*
 * Gives typed access to fragment_news_city: a LinearLayout root holding a BannerViewPager, a
 * TabLayout and a ViewPager. inflate builds the tree and hands it to bind. bind finds the views by
 * id in the order banner, tab_layout, vp, and stops at the first one absent. Only when all three
 * exist does it create the holder.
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
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.bannerview.BannerViewPager;

import com.google.android.material.tabs.TabLayout;

public final class FragmentNewsCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager vp;

  private FragmentNewsCityBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager banner, @NonNull TabLayout tabLayout, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.banner = banner;
    this.tabLayout = tabLayout;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_city, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsCityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and throw below.
    int id;
    missingId: {
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, R.id.banner);
      if (banner == null) {
        id = R.id.banner;
        break missingId;
      }

      // Looked up only after banner is found, so if banner and tab_layout are both missing, the
      // message names banner.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        id = R.id.tab_layout;
        break missingId;
      }

      ViewPager vp = ViewBindings.findChildViewById(rootView, R.id.vp);
      if (vp == null) {
        id = R.id.vp;
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentNewsCityBinding((LinearLayout) rootView, banner, tabLayout, vp);
    }
    // Turns the integer id into a name such as package:id/vp for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
