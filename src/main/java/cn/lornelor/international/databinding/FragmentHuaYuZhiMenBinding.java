/*
 * Holds the root of fragment_hua_yu_zhi_men together with its single RefreshRecylerView child, so
 * callers skip a manual id lookup. Both inflate paths build the tree and end in bind. bind finds
 * the child, fails at once if it is absent, and only then builds the holder.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

public final class FragmentHuaYuZhiMenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RefreshRecylerView rlv;

  private FragmentHuaYuZhiMenBinding(@NonNull RelativeLayout rootView,
      @NonNull RefreshRecylerView rlv) {
    this.rootView = rootView;
    this.rlv = rlv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHuaYuZhiMenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHuaYuZhiMenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hua_yu_zhi_men, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHuaYuZhiMenBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and throw below.
    int id;
    missingId: {
      RefreshRecylerView rlv = ViewBindings.findChildViewById(rootView, R.id.rlv);
      if (rlv == null) {
        id = R.id.rlv;
        break missingId;
      }

      // Needs the layout root to be a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new FragmentHuaYuZhiMenBinding((RelativeLayout) rootView, rlv);
    }
    // The message names the resource, in the form package:id/rlv, rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
