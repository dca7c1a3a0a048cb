/*
 * Holds typed references to the children of the frag_wz layout, so callers do not need to repeat
 * findViewById calls. Both inflate overloads end in bind. bind looks up each required child below
 * the root in a fixed order. It then either builds the holder or throws, naming the first child it
 * could not find. The root must be a RelativeLayout, because bind casts it.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.R;

import com.google.android.material.tabs.TabLayout;

public final class FragWzBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout questionAction;

  @NonNull
  public final View statusbar;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager viewpager;

  private FragWzBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout questionAction,
      @NonNull View statusbar, @NonNull TabLayout tablayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.questionAction = questionAction;
    this.statusbar = statusbar;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragWzBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragWzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the inflater build LayoutParams for
    // that parent without adding the view; adding happens below only on request. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.frag_wz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragWzBinding bind(@NonNull View rootView) {
    // id always holds the id most recently looked up, so after a break it names the missing child.
    // For example, if statusbar is absent, id is R.id.statusbar and the message ends with that
    // id's resource name.
    int id;
    missingId: {
      id = R.id.questionAction;
      FrameLayout questionAction = ViewBindings.findChildViewById(rootView, id);
      if (questionAction == null) {
        break missingId;
      }

      id = R.id.statusbar;
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragWzBinding((RelativeLayout) rootView, questionAction, statusbar, tablayout,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
