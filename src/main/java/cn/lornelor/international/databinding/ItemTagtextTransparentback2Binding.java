/*
 * Binds a one-view layout: the root TextView is kept as rootView and handed out again as nametext.
 * The single-argument inflate forwards with no parent and no attaching. The three-argument one
 * inflates, optionally adds the root to parent, then calls bind.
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

public final class ItemTagtextTransparentback2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView nametext;

  private ItemTagtextTransparentback2Binding(@NonNull TextView rootView,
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
  public static ItemTagtextTransparentback2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagtextTransparentback2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tagtext_transparentback2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagtextTransparentback2Binding bind(@NonNull View rootView) {
    // bind can also be called on an existing view, so a null argument is rejected here with a
    // NullPointerException carrying the text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView nametext = (TextView) rootView;

    return new ItemTagtextTransparentback2Binding((TextView) rootView, nametext);
  }
}
