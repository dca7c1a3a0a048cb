/*
 * Binds the fragment_paike_selection layout, rooted at a LinearLayout, to a RecyclerView, a
 * SwipeRefreshLayout and a TextView. The inflate overloads build the root and pass it to bind.
 * Bind resolves rcy_disclosure_pate, swp_paike_selection and tv_null in that order and throws a
 * NullPointerException naming the first id it cannot find. Only bind calls the private
 * constructor.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class FragmentPaikeSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcyDisclosurePate;

  @NonNull
  public final SwipeRefreshLayout swpPaikeSelection;

  @NonNull
  public final TextView tvNull;

  /**
   * Private so that instances come only from bind, after every lookup has returned a view.
   */
  private FragmentPaikeSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcyDisclosurePate, @NonNull SwipeRefreshLayout swpPaikeSelection,
      @NonNull TextView tvNull) {
    this.rootView = rootView;
    this.rcyDisclosurePate = rcyDisclosurePate;
    this.swpPaikeSelection = swpPaikeSelection;
    this.tvNull = tvNull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaikeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaikeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_paike_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaikeSelectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Example: a layout with rcy_disclosure_pate and swp_paike_selection but no tv_null passes two
    // checks and breaks at the third with id set to R.id.tv_null, so the thrown message ends in
    // id/tv_null.
    missingId: {
      id = R.id.rcy_disclosure_pate;
      RecyclerView rcyDisclosurePate = ViewBindings.findChildViewById(rootView, id);
      if (rcyDisclosurePate == null) {
        break missingId;
      }

      id = R.id.swp_paike_selection;
      SwipeRefreshLayout swpPaikeSelection = ViewBindings.findChildViewById(rootView, id);
      if (swpPaikeSelection == null) {
        break missingId;
      }

      id = R.id.tv_null;
      TextView tvNull = ViewBindings.findChildViewById(rootView, id);
      if (tvNull == null) {
        break missingId;
      }

      return new FragmentPaikeSelectionBinding((LinearLayout) rootView, rcyDisclosurePate,
          swpPaikeSelection, tvNull);
    }
    // Resolved only on failure, from the id left by the check that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
