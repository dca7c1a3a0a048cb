/*
 * Binds the activity_political_director_list layout and exposes its back image and refresh list as
 * fields. Both inflate overloads end in bind, which resolves the two children and throws a
 * NullPointerException naming the first one it cannot find.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

public final class ActivityPoliticalDirectorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backimg;

  @NonNull
  public final RefreshRecylerView refreshLayout;

  private ActivityPoliticalDirectorListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backimg, @NonNull RefreshRecylerView refreshLayout) {
    this.rootView = rootView;
    this.backimg = backimg;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoliticalDirectorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; when a parent is given, its layout
   * params are applied to the root even if the root is not attached.
   */
  @NonNull
  public static ActivityPoliticalDirectorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_political_director_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoliticalDirectorListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // backimg is checked before refresh_layout, so if both are missing the message names backimg.
    missingId: {
      id = R.id.backimg;
      ImageView backimg = ViewBindings.findChildViewById(rootView, id);
      if (backimg == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      RefreshRecylerView refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, so the @NonNull fields hold real views.
      return new ActivityPoliticalDirectorListBinding((LinearLayout) rootView, backimg, refreshLayout);
    }
    // id here is the last one assigned before the break, which is the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
