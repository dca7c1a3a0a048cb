/*
 * Binds the zhong02_layout resource, a RelativeLayout root with two TextViews, into typed fields.
 * The inflate overloads inflate the resource and delegate to bind. bind resolves both children by
 * ID and throws if either is absent, so the fields are never null.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class Zhong02LayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buZhong;

  @NonNull
  public final TextView zhong;

  private Zhong02LayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView buZhong,
      @NonNull TextView zhong) {
    this.rootView = rootView;
    this.buZhong = buZhong;
    this.zhong = zhong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Zhong02LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Zhong02LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so layout parameters still come from the parent. A true
    // attachToParent with a null parent would reach addView on null.
    View root = inflater.inflate(R.layout.zhong02_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Zhong02LayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup so the error path knows which ID failed. bu_zhong is checked
    // before zhong, so when both are missing, bu_zhong is the one reported.
    missingId: {
      id = R.id.bu_zhong;
      TextView buZhong = ViewBindings.findChildViewById(rootView, id);
      if (buZhong == null) {
        break missingId;
      }

      id = R.id.zhong;
      TextView zhong = ViewBindings.findChildViewById(rootView, id);
      if (zhong == null) {
        break missingId;
      }

      return new Zhong02LayoutBinding((RelativeLayout) rootView, buZhong, zhong);
    }
    // The ID is resolved to its resource name to build the message for the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
