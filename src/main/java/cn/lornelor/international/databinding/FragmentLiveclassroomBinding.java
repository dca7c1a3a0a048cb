/*
 * Gives typed access to fragment_liveclassroom: its LinearLayout root, and a TabLayout and a
 * ViewPager found beneath it. inflate builds the tree and passes it to bind. bind looks up the tab
 * bar first and the pager second, stops at the first one that is absent, and reports that id. Once
 * both exist it creates the holder, whose fields stay fixed.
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
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentLiveclassroomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final LinearLayout videoRoot;

  @NonNull
  public final ViewPager viewpager;

  private FragmentLiveclassroomBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tablayout, @NonNull LinearLayout videoRoot,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.tablayout = tablayout;
    this.videoRoot = videoRoot;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveclassroomBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveclassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_liveclassroom, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveclassroomBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and throw below.
    int id;
    missingId: {
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, R.id.tablayout);
      if (tablayout == null) {
        id = R.id.tablayout;
        break missingId;
      }

      // The root doubles as videoRoot, so this field needs no lookup and can't be missing, and
      // getRoot() returns the same LinearLayout. The cast throws ClassCastException if the root is
      // any other type.
      LinearLayout videoRoot = (LinearLayout) rootView;

      ViewPager viewpager = ViewBindings.findChildViewById(rootView, R.id.viewpager);
      if (viewpager == null) {
        id = R.id.viewpager;
        break missingId;
      }

      return new FragmentLiveclassroomBinding((LinearLayout) rootView, tablayout, videoRoot,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
