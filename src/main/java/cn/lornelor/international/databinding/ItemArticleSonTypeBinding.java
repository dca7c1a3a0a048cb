/*
 * Gives typed access to the one TextView, tv_son_type, of the item_article_son_type layout, whose
 * root is a LinearLayout. Both inflate overloads end in bind, which finds that view by id and
 * either wraps it with the root or throws naming the id.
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

public final class ItemArticleSonTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSonType;

  private ItemArticleSonTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSonType) {
    this.rootView = rootView;
    this.tvSonType = tvSonType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleSonTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached and with no container, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleSonTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params. The add that follows runs only when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_article_son_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleSonTypeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tv_son_type;
      TextView tvSonType = ViewBindings.findChildViewById(rootView, id);
      if (tvSonType == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with ClassCastException.
      return new ItemArticleSonTypeBinding((LinearLayout) rootView, tvSonType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
