/*
 * Binds the activity_home layout, whose root is a DrawerLayout containing a NavigationView, two
 * view pagers and several groups of layout, image and text views. inflate builds the tree from the
 * layout and passes its root to bind, which resolves twenty-six children by id in a fixed order
 * and only then builds one holder with every field set. The root itself is exposed twice, through
 * getRoot and through drawerLayout. If any child is absent, bind throws naming the first missing
 * id and no holder is produced.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.MyViewPager;

import com.google.android.material.navigation.NavigationView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Like every field here, this view is required: a layout variant that lacks it cannot be bound
   * at all.
   */
  @NonNull
  public final RelativeLayout activityroot;

  @NonNull
  public final LinearLayout dotslinner;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout linTab;

  @NonNull
  public final LinearLayout llPage;

  /**
   * Material NavigationView resolved by id from below the drawer root; the layout must declare
   * that exact type or a subclass.
   */
  @NonNull
  public final NavigationView navigationView;

  /**
   * Declared with the project's MyViewPager type, so the view found under newmain_viewpager must
   * be of that type or a subclass, otherwise assigning the lookup result throws
   * ClassCastException.
   */
  @NonNull
  public final MyViewPager newmainViewpager;

  /**
   * A plain ViewPager kept separate from newmainViewpager; the two are looked up under different
   * ids and both are required.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout pagerRoot;

  @NonNull
  public final ImageView tabimgMine;

  /**
   * A second required image alongside tabimgMine, resolved right after it in the lookup order.
   */
  @NonNull
  public final ImageView tabimgMineHb;

  @NonNull
  public final ImageView tabimgPublish;

  @NonNull
  public final ImageView tabimgSp;

  @NonNull
  public final ImageView tabimgSy;

  @NonNull
  public final ImageView tabimgWalkmusic;

  @NonNull
  public final RelativeLayout tablayoutMine;

  @NonNull
  public final RelativeLayout tablayoutPublish;

  @NonNull
  public final RelativeLayout tablayoutSp;

  @NonNull
  public final RelativeLayout tablayoutSy;

  @NonNull
  public final RelativeLayout tablayoutWalkmusic;

  @NonNull
  public final TextView tabtextMine;

  @NonNull
  public final TextView tabtextPublish;

  @NonNull
  public final TextView tabtextSp;

  @NonNull
  public final TextView tabtextSy;

  @NonNull
  public final TextView tabtextWalkmusic;

  @NonNull
  public final TextView textSlider;

  @NonNull
  public final TextView tvUnRead;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument was
   * found; all fields are final and never reassigned afterwards.
   */
  private ActivityHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull RelativeLayout activityroot, @NonNull LinearLayout dotslinner,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout linTab,
      @NonNull LinearLayout llPage, @NonNull NavigationView navigationView,
      @NonNull MyViewPager newmainViewpager, @NonNull ViewPager pager,
      @NonNull RelativeLayout pagerRoot, @NonNull ImageView tabimgMine,
      @NonNull ImageView tabimgMineHb, @NonNull ImageView tabimgPublish,
      @NonNull ImageView tabimgSp, @NonNull ImageView tabimgSy,
      @NonNull ImageView tabimgWalkmusic, @NonNull RelativeLayout tablayoutMine,
      @NonNull RelativeLayout tablayoutPublish, @NonNull RelativeLayout tablayoutSp,
      @NonNull RelativeLayout tablayoutSy, @NonNull RelativeLayout tablayoutWalkmusic,
      @NonNull TextView tabtextMine, @NonNull TextView tabtextPublish, @NonNull TextView tabtextSp,
      @NonNull TextView tabtextSy, @NonNull TextView tabtextWalkmusic, @NonNull TextView textSlider,
      @NonNull TextView tvUnRead) {
    this.rootView = rootView;
    this.activityroot = activityroot;
    this.dotslinner = dotslinner;
    this.drawerLayout = drawerLayout;
    this.linTab = linTab;
    this.llPage = llPage;
    this.navigationView = navigationView;
    this.newmainViewpager = newmainViewpager;
    this.pager = pager;
    this.pagerRoot = pagerRoot;
    this.tabimgMine = tabimgMine;
    this.tabimgMineHb = tabimgMineHb;
    this.tabimgPublish = tabimgPublish;
    this.tabimgSp = tabimgSp;
    this.tabimgSy = tabimgSy;
    this.tabimgWalkmusic = tabimgWalkmusic;
    this.tablayoutMine = tablayoutMine;
    this.tablayoutPublish = tablayoutPublish;
    this.tablayoutSp = tablayoutSp;
    this.tablayoutSy = tablayoutSy;
    this.tablayoutWalkmusic = tablayoutWalkmusic;
    this.tabtextMine = tabtextMine;
    this.tabtextPublish = tabtextPublish;
    this.tabtextSp = tabtextSp;
    this.tabtextSy = tabtextSy;
    this.tabtextWalkmusic = tabtextWalkmusic;
    this.textSlider = textSlider;
    this.tvUnRead = tvUnRead;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the same DrawerLayout object that the drawerLayout field holds.
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout parameters; attachment is done by
    // addView below, which keeps the returned view the DrawerLayout rather than the parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup follows one pattern: set id, search, break out on null. Breaking skips the
    // constructor call and lands on the error path with id still holding the failed lookup; for
    // example, if navigation_view is absent, the message names that id and the twenty-one later
    // lookups never run.
    missingId: {
      id = R.id.activityroot;
      RelativeLayout activityroot = ViewBindings.findChildViewById(rootView, id);
      if (activityroot == null) {
        break missingId;
      }

      id = R.id.dotslinner;
      LinearLayout dotslinner = ViewBindings.findChildViewById(rootView, id);
      if (dotslinner == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the drawer, being the root itself, is
      // taken by a direct cast; this throws ClassCastException if the layout root is not a
      // DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.lin_tab;
      LinearLayout linTab = ViewBindings.findChildViewById(rootView, id);
      if (linTab == null) {
        break missingId;
      }

      id = R.id.ll_page;
      LinearLayout llPage = ViewBindings.findChildViewById(rootView, id);
      if (llPage == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.newmain_viewpager;
      MyViewPager newmainViewpager = ViewBindings.findChildViewById(rootView, id);
      if (newmainViewpager == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager_root;
      RelativeLayout pagerRoot = ViewBindings.findChildViewById(rootView, id);
      if (pagerRoot == null) {
        break missingId;
      }

      // The groups that follow are looked up by kind, all images, then all container layouts, then
      // all texts, so the first missing view reported depends on this order and not on their
      // position on screen.
      id = R.id.tabimg_mine;
      ImageView tabimgMine = ViewBindings.findChildViewById(rootView, id);
      if (tabimgMine == null) {
        break missingId;
      }

      id = R.id.tabimg_mine_hb;
      ImageView tabimgMineHb = ViewBindings.findChildViewById(rootView, id);
      if (tabimgMineHb == null) {
        break missingId;
      }

      id = R.id.tabimg_publish;
      ImageView tabimgPublish = ViewBindings.findChildViewById(rootView, id);
      if (tabimgPublish == null) {
        break missingId;
      }

      id = R.id.tabimg_sp;
      ImageView tabimgSp = ViewBindings.findChildViewById(rootView, id);
      if (tabimgSp == null) {
        break missingId;
      }

      id = R.id.tabimg_sy;
      ImageView tabimgSy = ViewBindings.findChildViewById(rootView, id);
      if (tabimgSy == null) {
        break missingId;
      }

      id = R.id.tabimg_walkmusic;
      ImageView tabimgWalkmusic = ViewBindings.findChildViewById(rootView, id);
      if (tabimgWalkmusic == null) {
        break missingId;
      }

      id = R.id.tablayout_mine;
      RelativeLayout tablayoutMine = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutMine == null) {
        break missingId;
      }

      id = R.id.tablayout_publish;
      RelativeLayout tablayoutPublish = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutPublish == null) {
        break missingId;
      }

      id = R.id.tablayout_sp;
      RelativeLayout tablayoutSp = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutSp == null) {
        break missingId;
      }

      id = R.id.tablayout_sy;
      RelativeLayout tablayoutSy = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutSy == null) {
        break missingId;
      }

      id = R.id.tablayout_walkmusic;
      RelativeLayout tablayoutWalkmusic = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutWalkmusic == null) {
        break missingId;
      }

      id = R.id.tabtext_mine;
      TextView tabtextMine = ViewBindings.findChildViewById(rootView, id);
      if (tabtextMine == null) {
        break missingId;
      }

      id = R.id.tabtext_publish;
      TextView tabtextPublish = ViewBindings.findChildViewById(rootView, id);
      if (tabtextPublish == null) {
        break missingId;
      }

      id = R.id.tabtext_sp;
      TextView tabtextSp = ViewBindings.findChildViewById(rootView, id);
      if (tabtextSp == null) {
        break missingId;
      }

      id = R.id.tabtext_sy;
      TextView tabtextSy = ViewBindings.findChildViewById(rootView, id);
      if (tabtextSy == null) {
        break missingId;
      }

      id = R.id.tabtext_walkmusic;
      TextView tabtextWalkmusic = ViewBindings.findChildViewById(rootView, id);
      if (tabtextWalkmusic == null) {
        break missingId;
      }

      id = R.id.text_slider;
      TextView textSlider = ViewBindings.findChildViewById(rootView, id);
      if (textSlider == null) {
        break missingId;
      }

      // Last lookup; only once this succeeds can the holder be built.
      id = R.id.tv_un_read;
      TextView tvUnRead = ViewBindings.findChildViewById(rootView, id);
      if (tvUnRead == null) {
        break missingId;
      }

      // rootView is cast again and passed beside drawerLayout, so both fields point to the one
      // root object.
      return new ActivityHomeBinding((DrawerLayout) rootView, activityroot, dotslinner, drawerLayout,
          linTab, llPage, navigationView, newmainViewpager, pager, pagerRoot, tabimgMine,
          tabimgMineHb, tabimgPublish, tabimgSp, tabimgSy, tabimgWalkmusic, tablayoutMine,
          tablayoutPublish, tablayoutSp, tablayoutSy, tablayoutWalkmusic, tabtextMine,
          tabtextPublish, tabtextSp, tabtextSy, tabtextWalkmusic, textSlider, tvUnRead);
    }
    // Reached only through a break, so id is the lookup that returned null; getResourceName gives
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
