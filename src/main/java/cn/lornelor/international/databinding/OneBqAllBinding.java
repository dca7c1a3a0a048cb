/*
 * Binds the one_bq_all layout, whose root LinearLayout doubles as llBg, and its single text view
 * tv_bq_one. The inflate overloads create the tree and defer to bind, which resolves the child
 * once and throws when it is absent, so callers never get a binding with a null field.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class OneBqAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvBqOne;

  private OneBqAllBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBg,
      @NonNull TextView tvBqOne) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.tvBqOne = tvBqOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneBqAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneBqAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from it. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.one_bq_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneBqAllBinding bind(@NonNull View rootView) {
    // llBg is not looked up but is the root itself, cast before any check. A root that is not a
    // LinearLayout fails here with ClassCastException, and llBg and getRoot() return the same
    // view.
    LinearLayout llBg = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_bq_one;
      TextView tvBqOne = ViewBindings.findChildViewById(rootView, id);
      if (tvBqOne == null) {
        break missingId;
      }

      return new OneBqAllBinding((LinearLayout) rootView, llBg, tvBqOne);
    }
    // Reached only after the break, with id still R.id.tv_bq_one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
