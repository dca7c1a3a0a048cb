/*
 * Wraps the views of the activity_tianjia__guzhu layout in typed fields so callers skip repeated
 * id lookups. Either inflate overload creates the layout and passes its root to bind. bind finds
 * the horizontal scroll view, the ViewPager and the LinearLayout by id and builds the holder only
 * when all three exist. bind can also be called directly on a view that is already inflated.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.R;

public final class ActivityTianjiaGuzhuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView guanzhuHorsv;

  @NonNull
  public final ViewPager guanzhuViewpager;

  @NonNull
  public final LinearLayout hsLin;

  private ActivityTianjiaGuzhuBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView guanzhuHorsv, @NonNull ViewPager guanzhuViewpager,
      @NonNull LinearLayout hsLin) {
    this.rootView = rootView;
    this.guanzhuHorsv = guanzhuHorsv;
    this.guanzhuViewpager = guanzhuViewpager;
    this.hsLin = hsLin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTianjiaGuzhuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTianjiaGuzhuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout parameters;
    // attaching, when asked for, happens through addView below.
    View root = inflater.inflate(R.layout.activity_tianjia__guzhu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTianjiaGuzhuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the view that
    // failed; if only hs_lin is absent, the exception names hs_lin.
    missingId: {
      id = R.id.guanzhu_horsv;
      HorizontalScrollView guanzhuHorsv = ViewBindings.findChildViewById(rootView, id);
      if (guanzhuHorsv == null) {
        break missingId;
      }

      id = R.id.guanzhu_viewpager;
      ViewPager guanzhuViewpager = ViewBindings.findChildViewById(rootView, id);
      if (guanzhuViewpager == null) {
        break missingId;
      }

      id = R.id.hs_lin;
      LinearLayout hsLin = ViewBindings.findChildViewById(rootView, id);
      if (hsLin == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, the type getRoot returns; a layout with another root
      // type fails here.
      return new ActivityTianjiaGuzhuBinding((RelativeLayout) rootView, guanzhuHorsv,
          guanzhuViewpager, hsLin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
