/*
 * Binds a layout whose root is itself a TextView, so rootView and nametext name the same view.
 * Both inflate overloads build the tree and pass its root to bind, which rejects null and casts
 * it. getRoot returns that view for attaching or for setting as content.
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

public final class ItemTagtextNotspaceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView nametext;

  private ItemTagtextNotspaceBinding(@NonNull TextView rootView, @NonNull TextView nametext) {
    this.rootView = rootView;
    this.nametext = nametext;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagtextNotspaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagtextNotspaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. With false the inflater returns the layout
    // root rather than the parent, and bind must receive that root.
    View root = inflater.inflate(R.layout.item_tagtext_notspace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagtextNotspaceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView nametext = (TextView) rootView;

    return new ItemTagtextNotspaceBinding((TextView) rootView, nametext);
  }
}
