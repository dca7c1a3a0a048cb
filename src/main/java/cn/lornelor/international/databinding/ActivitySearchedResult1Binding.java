/*
 * Binds the activity_searched_result1 layout: a pull-to-refresh RefreshRecylerView, a TabLayout
 * and an included no-data view wrapped in its own IncludeNoDataBinding. inflate creates the tree
 * and calls bind. bind finds each child by id, binds the included view through
 * IncludeNoDataBinding.bind, and returns a holder with a LinearLayout root. Any child absent from
 * the tree stops bind with an exception naming it.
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

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.google.android.material.tabs.TabLayout;

public final class ActivitySearchedResult1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshRecylerView recyclerView;

  @NonNull
  public final TabLayout tablayout;

  /**
   * Holds the nested binding built from the view_no_data view, not the view itself.
   */
  @NonNull
  public final IncludeNoDataBinding viewNoData;

  private ActivitySearchedResult1Binding(@NonNull LinearLayout rootView,
      @NonNull RefreshRecylerView recyclerView, @NonNull TabLayout tablayout,
      @NonNull IncludeNoDataBinding viewNoData) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tablayout = tablayout;
    this.viewNoData = viewNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchedResult1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchedResult1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because the root is added to it right
    // after inflation.
    View root = inflater.inflate(R.layout.activity_searched_result1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchedResult1Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RefreshRecylerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.view_no_data;
      // Looked up as a plain View; giving it a type is left to IncludeNoDataBinding.bind.
      View viewNoData = ViewBindings.findChildViewById(rootView, id);
      if (viewNoData == null) {
        break missingId;
      }
      // Runs only after view_no_data was found. Any exception thrown inside the nested bind
      // propagates unchanged and does not reach the missing-id message below.
      IncludeNoDataBinding binding_viewNoData = IncludeNoDataBinding.bind(viewNoData);

      return new ActivitySearchedResult1Binding((LinearLayout) rootView, recyclerView, tablayout,
          binding_viewNoData);
    }
    // id holds the first id not found among recyclerView, tablayout and view_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
