/*
 * Binds the activity_search_hot layout, whose root is a RelativeLayout, to typed fields for two
 * image views and a list view. inflate builds the tree, and bind resolves back, img and
 * searchhistorylist by id in that order. bind returns a holder only when all three are found, and
 * throws otherwise.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

/**
 * getRoot returns this RelativeLayout, matching the cast made in bind.
 */
public final class ActivitySearchHotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ListView searchhistorylist;

  private ActivitySearchHotBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView img, @NonNull ListView searchhistorylist) {
    this.rootView = rootView;
    this.back = back;
    this.img = img;
    this.searchhistorylist = searchhistorylist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since the root is added to it right
    // after inflation.
    View root = inflater.inflate(R.layout.activity_search_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchHotBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.searchhistorylist;
      ListView searchhistorylist = ViewBindings.findChildViewById(rootView, id);
      if (searchhistorylist == null) {
        break missingId;
      }

      // A root of any other class makes this cast throw ClassCastException.
      return new ActivitySearchHotBinding((RelativeLayout) rootView, back, img,
          searchhistorylist);
    }
    // id is the first of back, img and searchhistorylist that was missing; it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
