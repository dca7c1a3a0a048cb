/*
 * Binds the frag_wzrefreshlist layout: a RelativeLayout root holding a ListView and a
 * SwipeRefreshContainer, both required. The inflate overloads create the view and hand it to bind.
 * bind resolves each child by id and builds the holder, or throws a NullPointerException naming
 * the first id not found.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.SwipeRefreshContainer;

public final class FragWzrefreshlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final SwipeRefreshContainer swiperefreshlayout;

  private FragWzrefreshlistBinding(@NonNull RelativeLayout rootView, @NonNull ListView listview,
      @NonNull SwipeRefreshContainer swiperefreshlayout) {
    this.rootView = rootView;
    this.listview = listview;
    this.swiperefreshlayout = swiperefreshlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWzrefreshlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached, with no parent and no LayoutParams from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWzrefreshlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams here. Attachment is done by addView so that root
    // stays the layout root rather than the parent the inflater would return. attachToParent true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.frag_wzrefreshlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWzrefreshlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run listview then swiperefreshlayout, so if both are missing the message names
      // listview.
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

      return new FragWzrefreshlistBinding((RelativeLayout) rootView, listview, swiperefreshlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
