/*
 * Binds the activity_circle_introduction layout, a LinearLayout root with a RefreshRecylerView and
 * a TitleLayout. inflate creates the tree and passes it to bind, which looks up rv_recent_members
 * and then titlebar. The first absent one stops the lookups and is named in a
 * NullPointerException, so a returned binding has both fields set.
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
import cn.lornelor.international.widgets.TitleLayout;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

public final class ActivityCircleIntroductionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshRecylerView rvRecentMembers;

  @NonNull
  public final TitleLayout titlebar;

  private ActivityCircleIntroductionBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshRecylerView rvRecentMembers, @NonNull TitleLayout titlebar) {
    this.rootView = rootView;
    this.rvRecentMembers = rvRecentMembers;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root lacks container layout params until the caller
    // places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_circle_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleIntroductionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed check breaks out with id still set. For example, if only titlebar is missing,
    // rv_recent_members was already found, id equals R.id.titlebar, and the message names that id.
    missingId: {
      id = R.id.rv_recent_members;
      RefreshRecylerView rvRecentMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentMembers == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      return new ActivityCircleIntroductionBinding((LinearLayout) rootView, rvRecentMembers,
          titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
