/*
 * Binds the activity_hdw_video layout, whose root is a LinearLayout, to typed references for its
 * pull-to-refresh list and its title bar. inflate creates the view tree and hands it to bind. bind
 * resolves both children by id and throws a NullPointerException naming the first id it cannot
 * find, so a returned binding always has both fields set.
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

public final class ActivityHdwVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshRecylerView pullrefreshList;

  @NonNull
  public final TitleLayout titlebar;

  private ActivityHdwVideoBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshRecylerView pullrefreshList, @NonNull TitleLayout titlebar) {
    this.rootView = rootView;
    this.pullrefreshList = pullrefreshList;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHdwVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHdwVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind expects, while
    // parent still supplies layout params. Passing attachToParent as true needs a non-null parent,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_hdw_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHdwVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // pullrefreshList is checked before titlebar, so if both are absent the exception names
    // pullrefreshList.
    missingId: {
      id = R.id.pullrefreshList;
      RefreshRecylerView pullrefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullrefreshList == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. Any other type fails this cast with ClassCastException,
      // and only after both children were found.
      return new ActivityHdwVideoBinding((LinearLayout) rootView, pullrefreshList, titlebar);
    }
    // Converts the id left by the failed lookup into its resource name, so the exception message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
