/*
 * Binds the frag_wzhn layout, whose root is a SwipeRefreshLayout holding one required
 * RecyclerView. Both inflate overloads end in bind. bind looks up the list under the root and
 * either returns the holder or throws, naming the missing id.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class FragWzhnBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvMsg;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  private FragWzhnBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView rvMsg,
      @NonNull SwipeRefreshLayout swiperefreshlayout) {
    this.rootView = rootView;
    this.rvMsg = rvMsg;
    this.swiperefreshlayout = swiperefreshlayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWzhnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWzhnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_wzhn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWzhnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below the root, never the root itself. That is why only
      // the list is looked up here and the refresh layout is taken by casting.
      RecyclerView rvMsg = ViewBindings.findChildViewById(rootView, R.id.rv_msg);
      if (rvMsg == null) {
        // id is set only on this failure path, since this is the sole lookup that can fail.
        id = R.id.rv_msg;
        break missingId;
      }

      // The root view itself is the swipe refresh layout
      SwipeRefreshLayout swiperefreshlayout = (SwipeRefreshLayout) rootView;

      // getRoot and swiperefreshlayout return the same object; a root of any other type makes the
      // cast throw ClassCastException.
      return new FragWzhnBinding((SwipeRefreshLayout) rootView, rvMsg, swiperefreshlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
