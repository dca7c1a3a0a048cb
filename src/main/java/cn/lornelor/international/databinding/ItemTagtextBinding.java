/*
 * Binds the item_tagtext layout, whose root is a TextView; nametext and the root refer to the same
 * view. Callers inflate through either overload or bind an existing root, and bind checks only for
 * null and casts.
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

public final class ItemTagtextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView nametext;

  private ItemTagtextBinding(@NonNull TextView rootView, @NonNull TextView nametext) {
    this.rootView = rootView;
    this.nametext = nametext;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagtextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagtextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tagtext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagtextBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and be stored, since casting null does
    // not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view doubles as the named field; a root of any other class fails this cast.
    TextView nametext = (TextView) rootView;

    return new ItemTagtextBinding((TextView) rootView, nametext);
  }
}
