/*
 * Binds the fragment_nxq layout, rooted at a LinearLayout, to its search icon, logo image,
 * pull-to-refresh list, two search RelativeLayouts, a TextSwitcher and an inner LinearLayout
 * toolbar. Inflation flows from the one-argument inflate to the three-argument one and then to
 * bind. Bind checks seven ids in a fixed order and aborts with a NullPointerException naming the
 * first that is missing. Because the constructor is private and only bind calls it, a returned
 * binding never holds a null view.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

public final class FragmentNxqBinding implements ViewBinding {
  /**
   * Outer LinearLayout returned by getRoot; not to be confused with the toolbar field, which has
   * the same type but is looked up by its own id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView logoimg;

  @NonNull
  public final RefreshRecylerView pullrefreshList;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout searchWhite;

  @NonNull
  public final TextSwitcher switcher;

  @NonNull
  public final LinearLayout toolbar;

  private FragmentNxqBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSearch,
      @NonNull ImageView logoimg, @NonNull RefreshRecylerView pullrefreshList,
      @NonNull RelativeLayout rlSearch, @NonNull RelativeLayout searchWhite,
      @NonNull TextSwitcher switcher, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.logoimg = logoimg;
    this.pullrefreshList = pullrefreshList;
    this.rlSearch = rlSearch;
    this.searchWhite = searchWhite;
    this.switcher = switcher;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNxqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps it from attaching. When attachToParent is true the root is
   * added to parent after inflation, so parent must then be non-null, and binding runs on the
   * attached view.
   */
  @NonNull
  public static FragmentNxqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nxq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNxqBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.logoimg;
      ImageView logoimg = ViewBindings.findChildViewById(rootView, id);
      if (logoimg == null) {
        break missingId;
      }

      id = R.id.pullrefreshList;
      RefreshRecylerView pullrefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullrefreshList == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.search_white;
      RelativeLayout searchWhite = ViewBindings.findChildViewById(rootView, id);
      if (searchWhite == null) {
        break missingId;
      }

      id = R.id.switcher;
      TextSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All seven lookups passed; the constructor argument order matches the field list, with
      // rootView cast to LinearLayout.
      return new FragmentNxqBinding((LinearLayout) rootView, ivSearch, logoimg, pullrefreshList,
          rlSearch, searchWhite, switcher, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
