/*
 * Binds the page_web layout, a LinearLayout root holding a RelativeLayout, a title TextView, an
 * ImageView and a platform WebView. Both inflate overloads build the tree and pass it to bind,
 * which finds the four children in order and throws at the first missing one, so a returned
 * binding never carries a null view.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class PageWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * backimg is bound as a RelativeLayout, not an image view; a layout declaring another type for
   * this ID fails at the lookup cast in bind.
   */
  @NonNull
  public final RelativeLayout backimg;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final ImageView shareshow;

  /**
   * A plain android.webkit.WebView, unlike the MyWebView used by OnkeyloginWxloginBinding.
   */
  @NonNull
  public final WebView web;

  private PageWebBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backimg,
      @NonNull TextView mainTitle, @NonNull ImageView shareshow, @NonNull WebView web) {
    this.rootView = rootView;
    this.backimg = backimg;
    this.mainTitle = mainTitle;
    this.shareshow = shareshow;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so it gets params from parent; it is added only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.page_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWebBinding bind(@NonNull View rootView) {
    // If main_title and web are both missing, id stops at R.id.main_title and only that view is
    // named.
    int id;
    missingId: {
      id = R.id.backimg;
      RelativeLayout backimg = ViewBindings.findChildViewById(rootView, id);
      if (backimg == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.shareshow;
      ImageView shareshow = ViewBindings.findChildViewById(rootView, id);
      if (shareshow == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      return new PageWebBinding((LinearLayout) rootView, backimg, mainTitle, shareshow, web);
    }
    // Builds the message from the resource name of whichever ID failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
