/*
 * Binds fragment_metting_end: a ConstraintLayout root, plus a pull-to-refresh list and a TextView
 * that are both looked up by id under the root. inflate creates the tree and calls bind. bind
 * checks the list first and the text view second, and throws on the first one absent, so a
 * returned holder always has both views.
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

public final class FragmentMettingEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RefreshRecylerView rcyMettingEnd;

  @NonNull
  public final TextView tvNodata;

  /**
   * Private, so holders come only from bind after both lookups succeed.
   */
  private FragmentMettingEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull RefreshRecylerView rcyMettingEnd, @NonNull TextView tvNodata) {
    this.rootView = rootView;
    this.rcyMettingEnd = rcyMettingEnd;
    this.tvNodata = tvNodata;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMettingEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMettingEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_metting_end, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMettingEndBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and throw below.
    int id;
    missingId: {
      RefreshRecylerView rcyMettingEnd = ViewBindings.findChildViewById(rootView, R.id.rcy_metting_end);
      if (rcyMettingEnd == null) {
        id = R.id.rcy_metting_end;
        break missingId;
      }

      // Checked only after the list was found, so if both views are absent the error names
      // rcy_metting_end.
      TextView tvNodata = ViewBindings.findChildViewById(rootView, R.id.tv_nodata);
      if (tvNodata == null) {
        id = R.id.tv_nodata;
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new FragmentMettingEndBinding((ConstraintLayout) rootView, rcyMettingEnd, tvNodata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
