/*
 * Wraps an inflated item_grades layout, a RelativeLayout root, with a typed reference to its
 * nametext TextView. The inflate overloads inflate the layout and hand it to bind. bind looks up
 * that one child and throws a NullPointerException naming it when absent, so a built instance
 * always holds both views.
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

public final class ItemGradesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nametext;

  private ItemGradesBinding(@NonNull RelativeLayout rootView, @NonNull TextView nametext) {
    this.rootView = rootView;
    this.nametext = nametext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGradesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes layout params, since attachToRoot is false; adding to parent
    // happens below.
    View root = inflater.inflate(R.layout.item_grades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGradesBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.nametext;
    TextView nametext = ViewBindings.findChildViewById(rootView, id);
    // With a single view there is no labeled block: the missing case throws directly, using the
    // resource name of nametext.
    if (nametext == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemGradesBinding((RelativeLayout) rootView, nametext);
  }
}
