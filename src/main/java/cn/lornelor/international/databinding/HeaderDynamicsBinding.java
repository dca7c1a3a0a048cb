/*
 * Binds the header_dynamics layout, whose LinearLayout root must contain one MyHorRecyclerView.
 * The inflate overloads create the tree, optionally attach it, and pass it to bind. bind returns
 * the binding or throws NullPointerException with the missing id's name.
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
import cn.lornelor.international.widgets.MyHorRecyclerView;

public final class HeaderDynamicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyHorRecyclerView myHorRecycler;

  private HeaderDynamicsBinding(@NonNull LinearLayout rootView,
      @NonNull MyHorRecyclerView myHorRecycler) {
    this.rootView = rootView;
    this.myHorRecycler = myHorRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDynamicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDynamicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets the parent supply layout params. attachToParent set to true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.header_dynamics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDynamicsBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, a failure here always reports myHorRecycler.
    missingId: {
      id = R.id.myHorRecycler;
      MyHorRecyclerView myHorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (myHorRecycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new HeaderDynamicsBinding((LinearLayout) rootView, myHorRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
