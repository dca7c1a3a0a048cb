/*
 * Binds layout_search_bar, whose LinearLayout root holds two ImageViews, a RelativeLayout and a
 * TextSwitcher. inflate builds the tree and hands its root to bind. bind finds iv_search, logoimg,
 * rl_search and switcher in that order, throws at the first one that is absent, and otherwise
 * returns a holder whose fields are all final.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class LayoutSearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  /**
   * llSearch is the root itself rather than a looked-up child, so it and getRoot refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ImageView logoimg;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * Only stored here; this class gives the TextSwitcher no factory and no content.
   */
  @NonNull
  public final TextSwitcher switcher;

  private LayoutSearchBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llSearch, @NonNull ImageView logoimg, @NonNull RelativeLayout rlSearch,
      @NonNull TextSwitcher switcher) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.logoimg = logoimg;
    this.rlSearch = rlSearch;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // Sits between lookups without touching id, so a failure at logoimg still reports logoimg
      // rather than a stale value. The cast fails with ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout llSearch = (LinearLayout) rootView;

      id = R.id.logoimg;
      ImageView logoimg = ViewBindings.findChildViewById(rootView, id);
      if (logoimg == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.switcher;
      TextSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      return new LayoutSearchBarBinding((LinearLayout) rootView, ivSearch, llSearch, logoimg,
          rlSearch, switcher);
    }
    // id holds the failed lookup, for example R.id.rl_search when iv_search and logoimg were found
    // but rl_search was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
