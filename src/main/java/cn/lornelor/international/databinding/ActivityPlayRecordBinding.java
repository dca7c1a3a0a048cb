/*
 * Binds the activity_play_record layout: a LinearLayout root containing a RefreshRecylerView and a
 * TitleLayout, exposed as final fields. inflate creates the tree and always delegates to bind.
 * bind resolves both IDs in order and either builds the binding or throws, naming the first ID it
 * could not find.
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

public final class ActivityPlayRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshRecylerView shouchangListview;

  @NonNull
  public final TitleLayout titlebar;

  private ActivityPlayRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshRecylerView shouchangListview, @NonNull TitleLayout titlebar) {
    this.rootView = rootView;
    this.shouchangListview = shouchangListview;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching so it gets the parent's layout params.
    // The addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_play_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the code after this block knows which one failed. For
    // example, with no shouchang_listview present, titlebar is never searched and the message
    // names shouchang_listview.
    missingId: {
      id = R.id.shouchang_listview;
      RefreshRecylerView shouchangListview = ViewBindings.findChildViewById(rootView, id);
      if (shouchangListview == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // Casting rootView here means a root that is not a LinearLayout throws ClassCastException,
      // but only after both children were found.
      return new ActivityPlayRecordBinding((LinearLayout) rootView, shouchangListview, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
