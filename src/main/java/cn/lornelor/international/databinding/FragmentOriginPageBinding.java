/*
 * Binds the fragment_origin_page layout, rooted at a LinearLayout, to a ListView and a
 * SwipeRefreshContainer. Both inflate overloads end in bind, which requires listview and then
 * swiperefreshlayout. On failure it throws a NullPointerException with the resource name of the
 * first missing id, so a successful bind leaves both public fields non-null.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.SwipeRefreshContainer;

public final class FragmentOriginPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final SwipeRefreshContainer swiperefreshlayout;

  private FragmentOriginPageBinding(@NonNull LinearLayout rootView, @NonNull ListView listview,
      @NonNull SwipeRefreshContainer swiperefreshlayout) {
    this.rootView = rootView;
    this.listview = listview;
    this.swiperefreshlayout = swiperefreshlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers with no container: inflates with a null parent and does not
   * attach.
   */
  @NonNull
  public static FragmentOriginPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOriginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_origin_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOriginPageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // If listview is absent, swiperefreshlayout is never searched for, so a layout missing both
    // reports only id/listview.
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.swiperefreshlayout;
      SwipeRefreshContainer swiperefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshlayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with a ClassCastException, not with
      // the missing-view exception below.
      return new FragmentOriginPageBinding((LinearLayout) rootView, listview, swiperefreshlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
