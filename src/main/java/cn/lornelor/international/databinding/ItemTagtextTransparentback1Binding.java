/*
 * Holds a binding for a layout whose only view, the root, is a TextView, exposed both through
 * getRoot and as nametext. inflate creates the tree from the layout resource and defers to bind,
 * which null-checks and casts the root before constructing the binding.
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

public final class ItemTagtextTransparentback1Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView nametext;

  private ItemTagtextTransparentback1Binding(@NonNull TextView rootView,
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
  public static ItemTagtextTransparentback1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagtextTransparentback1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tagtext_transparentback1, parent, false);
    // Attaching is done here by hand, after inflating detached; with attachToParent true and a
    // null parent this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagtextTransparentback1Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    TextView nametext = (TextView) rootView;

    return new ItemTagtextTransparentback1Binding((TextView) rootView, nametext);
  }
}
