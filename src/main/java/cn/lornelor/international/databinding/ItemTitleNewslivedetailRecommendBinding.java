/*
 * Binds a layout whose LinearLayout root contains one TextView found by id. bind casts the root
 * first and then searches for the text view. The binding therefore exposes the root twice,
 * privately as rootView and publicly as root, plus titletext. The inflate overloads build the tree
 * from the layout resource and pass its root to bind.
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

public final class ItemTitleNewslivedetailRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, reachable as a public field as well as through getRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titletext;

  private ItemTitleNewslivedetailRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root, @NonNull TextView titletext) {
    this.rootView = rootView;
    this.root = root;
    this.titletext = titletext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleNewslivedetailRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleNewslivedetailRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_title_newslivedetail_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleNewslivedetailRecommendBinding bind(@NonNull View rootView) {
    int id;
    // This cast happens before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when the title view exists.
    LinearLayout root = (LinearLayout) rootView;

    missingId: {
      id = R.id.titletext;
      TextView titletext = ViewBindings.findChildViewById(rootView, id);
      if (titletext == null) {
        break missingId;
      }

      return new ItemTitleNewslivedetailRecommendBinding((LinearLayout) rootView, root, titletext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
