/*
 * Binds the frag_yshn_zb layout, a RelativeLayout root around one required RefreshRecylerView.
 * Both inflate overloads hand the inflated root to bind. bind finds the list among the root's
 * descendants and builds the holder, or throws a NullPointerException carrying the list's resource
 * name.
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

public final class FragYshnZbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RefreshRecylerView pullrefreshList;

  private FragYshnZbBinding(@NonNull RelativeLayout rootView,
      @NonNull RefreshRecylerView pullrefreshList) {
    this.rootView = rootView;
    this.pullrefreshList = pullrefreshList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragYshnZbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragYshnZbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than the inflater keeps root equal to the layout root. The
    // parent still supplies LayoutParams and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_yshn_zb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragYshnZbBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RefreshRecylerView pullrefreshList = ViewBindings.findChildViewById(rootView,
          R.id.pullrefreshList);
      if (pullrefreshList == null) {
        id = R.id.pullrefreshList;
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new FragYshnZbBinding((RelativeLayout) rootView, pullrefreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
