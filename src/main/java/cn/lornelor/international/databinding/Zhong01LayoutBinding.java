/*
 * Binds the zhong01_layout resource, a RelativeLayout holding two Buttons and a TextView, into
 * typed final fields. Both inflate overloads inflate the resource and pass it to bind. bind finds
 * each child by ID and returns a binding only when every one exists; otherwise it throws with the
 * resource name of the first missing ID.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class Zhong01LayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonBuzhong;

  @NonNull
  public final Button buttonZhong;

  @NonNull
  public final TextView fengexian;

  private Zhong01LayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonBuzhong,
      @NonNull Button buttonZhong, @NonNull TextView fengexian) {
    this.rootView = rootView;
    this.buttonBuzhong = buttonBuzhong;
    this.buttonZhong = buttonZhong;
    this.fengexian = fengexian;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Zhong01LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Zhong01LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters, and attachment happens below through
    // addView. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zhong01_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Zhong01LayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID currently being looked up, so the code after the block can report
    // which view was absent. Lookup order is button_buzhong, button_zhong, then fengexian.
    missingId: {
      id = R.id.button_buzhong;
      Button buttonBuzhong = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuzhong == null) {
        break missingId;
      }

      id = R.id.button_zhong;
      Button buttonZhong = ViewBindings.findChildViewById(rootView, id);
      if (buttonZhong == null) {
        break missingId;
      }

      id = R.id.fengexian;
      TextView fengexian = ViewBindings.findChildViewById(rootView, id);
      if (fengexian == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any other root type.
      return new Zhong01LayoutBinding((RelativeLayout) rootView, buttonBuzhong, buttonZhong,
          fengexian);
    }
    // Only a break from the labelled block reaches here. The error message carries the resource
    // name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
