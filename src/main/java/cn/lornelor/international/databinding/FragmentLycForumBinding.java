/*
 * Holds the LinearLayout root of fragment_lyc_forum and its one RefreshRecylerView, found by the
 * rcy_disclosure_pate id. The two inflate methods create the tree and hand it to bind, and bind
 * can also wrap a tree built elsewhere. bind is the only route to an instance, so the field is set
 * only after the lookup succeeds.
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

public final class FragmentLycForumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshRecylerView rcyDisclosurePate;

  private FragmentLycForumBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshRecylerView rcyDisclosurePate) {
    this.rootView = rootView;
    this.rcyDisclosurePate = rcyDisclosurePate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLycForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLycForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_lyc_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLycForumBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and throw below.
    int id;
    missingId: {
      RefreshRecylerView rcyDisclosurePate = ViewBindings.findChildViewById(rootView, R.id.rcy_disclosure_pate);
      if (rcyDisclosurePate == null) {
        id = R.id.rcy_disclosure_pate;
        break missingId;
      }

      // The layout root has to be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentLycForumBinding((LinearLayout) rootView, rcyDisclosurePate);
    }
    // The integer id is resolved to its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
