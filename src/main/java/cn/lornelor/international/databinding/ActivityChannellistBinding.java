/*
 * Binds the activity_channellist layout's LinearLayout root to its RecyclerView,
 * SwipeRefreshLayout and TitleLayout children. inflate creates the tree and calls bind, which
 * checks recyclerView, swp_list and titlelayout in that order. The first one that cannot be found
 * ends the checks and its name goes into a NullPointerException, so a returned binding holds no
 * null view.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.TitleLayout;

public final class ActivityChannellistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swpList;

  @NonNull
  public final TitleLayout titlelayout;

  private ActivityChannellistBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swpList,
      @NonNull TitleLayout titlelayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swpList = swpList;
    this.titlelayout = titlelayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): there is no parent, so the root gets no layout
   * params from a container and is not attached.
   */
  @NonNull
  public static ActivityChannellistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannellistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_channellist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannellistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On a failed lookup the break leaves this block with id unchanged. For example, a layout
    // lacking swp_list makes id equal R.id.swp_list, and the message below carries that name.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swp_list;
      SwipeRefreshLayout swpList = ViewBindings.findChildViewById(rootView, id);
      if (swpList == null) {
        break missingId;
      }

      id = R.id.titlelayout;
      TitleLayout titlelayout = ViewBindings.findChildViewById(rootView, id);
      if (titlelayout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; another root type fails here with a
      // ClassCastException.
      return new ActivityChannellistBinding((LinearLayout) rootView, recyclerView, swpList,
          titlelayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
