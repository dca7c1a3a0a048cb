/*
 * Binds the views of the zhibo_item_layout resource, a RelativeLayout root holding one ImageView
 * and two TextViews, into typed final fields. Both inflate overloads inflate the resource and then
 * call bind. bind looks up each child by ID and builds the instance only when all three are found,
 * so a built binding never holds a null view.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class ZhiboItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView zhiboLogo;

  @NonNull
  public final TextView zhiboTime;

  @NonNull
  public final TextView zhiboTitle;

  private ZhiboItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView zhiboLogo,
      @NonNull TextView zhiboTime, @NonNull TextView zhiboTitle) {
    this.rootView = rootView;
    this.zhiboLogo = zhiboLogo;
    this.zhiboTime = zhiboTime;
    this.zhiboTitle = zhiboTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhiboItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhiboItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater takes layout parameters from it without
    // attaching. Attaching, if asked for, is done by hand just below, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.zhibo_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhiboItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that, after a break, it names the first view that was not
    // found. Lookups run in the order logo, time, title and stop at the first miss.
    missingId: {
      id = R.id.zhibo_logo;
      ImageView zhiboLogo = ViewBindings.findChildViewById(rootView, id);
      if (zhiboLogo == null) {
        break missingId;
      }

      id = R.id.zhibo_time;
      TextView zhiboTime = ViewBindings.findChildViewById(rootView, id);
      if (zhiboTime == null) {
        break missingId;
      }

      id = R.id.zhibo_title;
      TextView zhiboTitle = ViewBindings.findChildViewById(rootView, id);
      if (zhiboTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ZhiboItemLayoutBinding((RelativeLayout) rootView, zhiboLogo, zhiboTime,
          zhiboTitle);
    }
    // Reached only through a break. The missing ID is turned into its resource name for the
    // message, so a partly filled binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
