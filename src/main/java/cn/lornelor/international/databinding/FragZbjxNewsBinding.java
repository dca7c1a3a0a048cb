/*
 * Binds the frag_zbjx_news layout, a RelativeLayout root. Its descendants include an AppBarLayout,
 * a CollapsingToolbarLayout, a TabLayout, two ViewPagers, a VpSwipeRefreshLayout, a LoadingCover
 * and three included sub-layouts. bind resolves twenty-five children in a fixed order, all of them
 * required. Plain views are stored directly, while the three included ones are wrapped in their
 * own binding classes. The first lookup that returns null stops the sequence and becomes a
 * NullPointerException naming that id; otherwise every reference goes to the private constructor
 * and is kept in final fields.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.R;
import cn.lornelor.international.pysh.VpSwipeRefreshLayout;
import cn.lornelor.international.widgets.LoadingCover;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragZbjxNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView card;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LoadingCover coverview;

  @NonNull
  public final LinearLayout dotslinner;

  @NonNull
  public final ImageView img4line;

  @NonNull
  public final ImageView imgZbjxTitle;

  @NonNull
  public final ImageView imgZbjxTitle2;

  @NonNull
  public final ImageView imgZbjxTitle3;

  /**
   * Holds the binding made from the view found under include_toolbar_close, rather than the raw
   * View.
   */
  @NonNull
  public final ActivityOriginToolbarCloseBBinding includeToolbarClose;

  /**
   * Like includeToolbarClose, holds the binding built from the view with id include_toolbar_open.
   */
  @NonNull
  public final ActivityZaoyeToolbarOpenBinding includeToolbarOpen;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final CoordinatorLayout mainContent;

  /**
   * Binding built from the view found under networkcover, not the view itself.
   */
  @NonNull
  public final NetworkErrorLayoutBinding networkcover;

  @NonNull
  public final TabLayout originTab;

  @NonNull
  public final ViewPager originViewpager;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout rlZbjxContainer1;

  @NonNull
  public final RelativeLayout rlZbjxContainer2;

  /**
   * Child LinearLayout with id root; distinct from rootView, which is what getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final VpSwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView textSlider;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvZbjxChange;

  @NonNull
  public final TextView tvZbjxPs;

  /**
   * Only bind calls this, passing each child in field order. No argument is checked here, so the
   * non-null guarantee rests on bind's lookups.
   */
  private FragZbjxNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView card,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LoadingCover coverview,
      @NonNull LinearLayout dotslinner, @NonNull ImageView img4line,
      @NonNull ImageView imgZbjxTitle, @NonNull ImageView imgZbjxTitle2,
      @NonNull ImageView imgZbjxTitle3, @NonNull ActivityOriginToolbarCloseBBinding includeToolbarClose,
      @NonNull ActivityZaoyeToolbarOpenBinding includeToolbarOpen, @NonNull ImageView ivPublish,
      @NonNull CoordinatorLayout mainContent, @NonNull NetworkErrorLayoutBinding networkcover,
      @NonNull TabLayout originTab, @NonNull ViewPager originViewpager, @NonNull ViewPager pager,
      @NonNull RelativeLayout rlZbjxContainer1, @NonNull RelativeLayout rlZbjxContainer2,
      @NonNull LinearLayout root, @NonNull VpSwipeRefreshLayout swipeLayout,
      @NonNull TextView textSlider, @NonNull Toolbar toolbar, @NonNull TextView tvZbjxChange,
      @NonNull TextView tvZbjxPs) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.card = card;
    this.collapsingToolbar = collapsingToolbar;
    this.coverview = coverview;
    this.dotslinner = dotslinner;
    this.img4line = img4line;
    this.imgZbjxTitle = imgZbjxTitle;
    this.imgZbjxTitle2 = imgZbjxTitle2;
    this.imgZbjxTitle3 = imgZbjxTitle3;
    this.includeToolbarClose = includeToolbarClose;
    this.includeToolbarOpen = includeToolbarOpen;
    this.ivPublish = ivPublish;
    this.mainContent = mainContent;
    this.networkcover = networkcover;
    this.originTab = originTab;
    this.originViewpager = originViewpager;
    this.pager = pager;
    this.rlZbjxContainer1 = rlZbjxContainer1;
    this.rlZbjxContainer2 = rlZbjxContainer2;
    this.root = root;
    this.swipeLayout = swipeLayout;
    this.textSlider = textSlider;
    this.toolbar = toolbar;
    this.tvZbjxChange = tvZbjxChange;
    this.tvZbjxPs = tvZbjxPs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout at the top of the layout, not the root field.
    return rootView;
  }

  @NonNull
  public static FragZbjxNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragZbjxNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local named root is the whole inflated view, unrelated to the root field. Inflating with
    // attach false keeps it the layout root even when a parent is given, since the inflater would
    // otherwise return the parent. The parent then only shapes LayoutParams, and must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_zbjx_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragZbjxNewsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after any break it names the child that failed. For
    // example, if app_bar_layout and card are found but collapsing_toolbar is not, the exception
    // message is the fixed prefix followed by the resource name of R.id.collapsing_toolbar.
    int id;
    missingId: {
      // findChildViewById searches below the root, so it returns null for a view that exists only
      // as the root itself.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coverview;
      LoadingCover coverview = ViewBindings.findChildViewById(rootView, id);
      if (coverview == null) {
        break missingId;
      }

      id = R.id.dotslinner;
      LinearLayout dotslinner = ViewBindings.findChildViewById(rootView, id);
      if (dotslinner == null) {
        break missingId;
      }

      id = R.id.img_4line;
      ImageView img4line = ViewBindings.findChildViewById(rootView, id);
      if (img4line == null) {
        break missingId;
      }

      id = R.id.img_zbjx_title;
      ImageView imgZbjxTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgZbjxTitle == null) {
        break missingId;
      }

      id = R.id.img_zbjx_title2;
      ImageView imgZbjxTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (imgZbjxTitle2 == null) {
        break missingId;
      }

      id = R.id.img_zbjx_title3;
      ImageView imgZbjxTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (imgZbjxTitle3 == null) {
        break missingId;
      }

      // An include is found as a plain View by its include id, then handed to its binding class's
      // bind.
      id = R.id.include_toolbar_close;
      View includeToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbarClose == null) {
        break missingId;
      }
      // The included binding is built right after its view is found, so any exception from that
      // bind propagates before later ids are checked.
      ActivityOriginToolbarCloseBBinding binding_includeToolbarClose = ActivityOriginToolbarCloseBBinding.bind(includeToolbarClose);

      id = R.id.include_toolbar_open;
      View includeToolbarOpen = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbarOpen == null) {
        break missingId;
      }
      // Same pattern for the open toolbar include; id still holds include_toolbar_open while this
      // bind runs.
      ActivityZaoyeToolbarOpenBinding binding_includeToolbarOpen = ActivityZaoyeToolbarOpenBinding.bind(includeToolbarOpen);

      id = R.id.iv_publish;
      ImageView ivPublish = ViewBindings.findChildViewById(rootView, id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.networkcover;
      View networkcover = ViewBindings.findChildViewById(rootView, id);
      if (networkcover == null) {
        break missingId;
      }
      // networkcover follows the same include pattern: find the View, then wrap it.
      NetworkErrorLayoutBinding binding_networkcover = NetworkErrorLayoutBinding.bind(networkcover);

      id = R.id.origin_tab;
      TabLayout originTab = ViewBindings.findChildViewById(rootView, id);
      if (originTab == null) {
        break missingId;
      }

      id = R.id.origin_viewpager;
      ViewPager originViewpager = ViewBindings.findChildViewById(rootView, id);
      if (originViewpager == null) {
        break missingId;
      }

      id = R.id.pager;
      // pager and originViewpager are both ViewPagers under distinct ids; swapping the ids would
      // swap which field each lands in, with no error raised.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rl_zbjx_container1;
      RelativeLayout rlZbjxContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (rlZbjxContainer1 == null) {
        break missingId;
      }

      id = R.id.rl_zbjx_container2;
      RelativeLayout rlZbjxContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (rlZbjxContainer2 == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      VpSwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.text_slider;
      TextView textSlider = ViewBindings.findChildViewById(rootView, id);
      if (textSlider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_zbjx_change;
      TextView tvZbjxChange = ViewBindings.findChildViewById(rootView, id);
      if (tvZbjxChange == null) {
        break missingId;
      }

      id = R.id.tv_zbjx_ps;
      TextView tvZbjxPs = ViewBindings.findChildViewById(rootView, id);
      if (tvZbjxPs == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several arguments share a
      // type, such as the five ImageViews and the two ViewPagers, so a swap compiles and binds the
      // wrong view. The cast throws ClassCastException if the top view is not a RelativeLayout.
      return new FragZbjxNewsBinding((RelativeLayout) rootView, appBarLayout, card,
          collapsingToolbar, coverview, dotslinner, img4line, imgZbjxTitle, imgZbjxTitle2,
          imgZbjxTitle3, binding_includeToolbarClose, binding_includeToolbarOpen, ivPublish,
          mainContent, binding_networkcover, originTab, originViewpager, pager, rlZbjxContainer1,
          rlZbjxContainer2, root, swipeLayout, textSlider, toolbar, tvZbjxChange, tvZbjxPs);
    }
    // Reached only through a break; getResourceName turns the integer id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
