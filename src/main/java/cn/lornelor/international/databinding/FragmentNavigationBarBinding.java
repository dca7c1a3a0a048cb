/*
 * Holds the RelativeLayout root of fragment_navigation_bar and the RecyclerView inside it. The
 * inflate methods create the tree and feed it to bind. bind looks up the list by id and either
 * builds the holder or throws, so the rlv field is set only after a successful lookup.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class FragmentNavigationBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rlv;

  /**
   * Private, so construction goes through bind and both fields are checked first.
   */
  private FragmentNavigationBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rlv) {
    this.rootView = rootView;
    this.rlv = rlv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_navigation_bar, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent. The single-argument inflate never reaches this line,
      // because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationBarBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and throw below.
    int id;
    missingId: {
      RecyclerView rlv = ViewBindings.findChildViewById(rootView, R.id.rlv);
      if (rlv == null) {
        id = R.id.rlv;
        break missingId;
      }

      return new FragmentNavigationBarBinding((RelativeLayout) rootView, rlv);
    }
    // Only reached after the break, with id set to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
