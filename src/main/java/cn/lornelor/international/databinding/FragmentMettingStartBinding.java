/*
 * Wraps fragment_metting_start, exposing its ConstraintLayout root, a RefreshRecylerView and a
 * TextView. Either inflate call builds the views and forwards them to bind. bind runs two id
 * lookups in order, list then text, and builds the holder only when both are present; otherwise it
 * throws with the missing id.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

public final class FragmentMettingStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RefreshRecylerView rcyMettingStart;

  @NonNull
  public final TextView tvNodata;

  /**
   * Only bind calls this, after every lookup has passed.
   */
  private FragmentMettingStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull RefreshRecylerView rcyMettingStart, @NonNull TextView tvNodata) {
    this.rootView = rootView;
    this.rcyMettingStart = rcyMettingStart;
    this.tvNodata = tvNodata;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMettingStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMettingStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_metting_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMettingStartBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and throw below.
    int id;
    missingId: {
      // Checked first, so when both views are missing the message names rcy_metting_start.
      RefreshRecylerView rcyMettingStart = ViewBindings.findChildViewById(rootView, R.id.rcy_metting_start);
      if (rcyMettingStart == null) {
        id = R.id.rcy_metting_start;
        break missingId;
      }

      TextView tvNodata = ViewBindings.findChildViewById(rootView, R.id.tv_nodata);
      if (tvNodata == null) {
        id = R.id.tv_nodata;
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a ConstraintLayout.
      return new FragmentMettingStartBinding((ConstraintLayout) rootView, rcyMettingStart, tvNodata);
    }
    // Resolves the stored id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
