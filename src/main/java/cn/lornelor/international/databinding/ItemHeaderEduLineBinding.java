/*
 * Wraps an inflated item_header_edu_line layout, a LinearLayout root with a single TextView,
 * tvListTitle. Both inflate overloads funnel into bind. bind finds that TextView below the root
 * and fails with a NullPointerException naming tv_list_title when it is absent.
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

public final class ItemHeaderEduLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvListTitle;

  private ItemHeaderEduLineBinding(@NonNull LinearLayout rootView, @NonNull TextView tvListTitle) {
    this.rootView = rootView;
    this.tvListTitle = tvListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderEduLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderEduLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it provide layout params without attaching. The
    // branch below attaches only on request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_header_edu_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderEduLineBinding bind(@NonNull View rootView) {
    int id;
    // id is kept in a variable so the same value feeds both the lookup and the error message.
    id = R.id.tv_list_title;
    TextView tvListTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvListTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast throws ClassCastException for a non-LinearLayout root.
    return new ItemHeaderEduLineBinding((LinearLayout) rootView, tvListTitle);
  }
}
