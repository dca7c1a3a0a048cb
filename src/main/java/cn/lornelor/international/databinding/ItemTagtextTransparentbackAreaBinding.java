/*
 * Wraps a layout made of a single TextView at its root, giving it to callers as nametext and
 * through getRoot. Every instance is created through bind, either directly on an existing view or
 * via the inflate overloads, which inflate the layout resource first.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lornelor.international.R;

public final class ItemTagtextTransparentbackAreaBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView nametext;

  private ItemTagtextTransparentbackAreaBinding(@NonNull TextView rootView,
      @NonNull TextView nametext) {
    this.rootView = rootView;
    this.nametext = nametext;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagtextTransparentbackAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagtextTransparentbackAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the layout root itself, so bind gets the
    // TextView; attaching afterwards keeps that result.
    View root = inflater.inflate(R.layout.item_tagtext_transparentback_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagtextTransparentbackAreaBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the text view; a root of another type throws
    // ClassCastException.
    TextView nametext = (TextView) rootView;

    return new ItemTagtextTransparentbackAreaBinding((TextView) rootView, nametext);
  }
}
