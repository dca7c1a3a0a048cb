/*
 * Binds the onkeylogin_wxlogin layout: a LinearLayout root with three image views and a MyWebView.
 * bind looks the four children up in a fixed order, stops at the first one that is absent, and
 * throws with that view's resource name, so a returned binding has every field non-null. Both
 * inflate overloads only build the tree and delegate to bind.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.MyWebView;

public final class OnkeyloginWxloginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBaidu;

  @NonNull
  public final ImageView ivTiktok;

  @NonNull
  public final ImageView ivWechat;

  /**
   * Typed as MyWebView, so the cast happens at the lookup in bind; a plain WebView under this ID
   * in the layout would fail there with ClassCastException.
   */
  @NonNull
  public final MyWebView mywebview;

  private OnkeyloginWxloginBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBaidu,
      @NonNull ImageView ivTiktok, @NonNull ImageView ivWechat, @NonNull MyWebView mywebview) {
    this.rootView = rootView;
    this.ivBaidu = ivBaidu;
    this.ivTiktok = ivTiktok;
    this.ivWechat = ivWechat;
    this.mywebview = mywebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnkeyloginWxloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnkeyloginWxloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.onkeylogin_wxlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnkeyloginWxloginBinding bind(@NonNull View rootView) {
    // Lookups run iv_baidu, iv_tiktok, iv_wechat, then mywebview. If iv_baidu and iv_wechat were
    // both absent, id would stop at R.id.iv_baidu and only that name would be reported.
    int id;
    missingId: {
      id = R.id.iv_baidu;
      ImageView ivBaidu = ViewBindings.findChildViewById(rootView, id);
      if (ivBaidu == null) {
        break missingId;
      }

      id = R.id.iv_tiktok;
      ImageView ivTiktok = ViewBindings.findChildViewById(rootView, id);
      if (ivTiktok == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.mywebview;
      MyWebView mywebview = ViewBindings.findChildViewById(rootView, id);
      if (mywebview == null) {
        break missingId;
      }

      return new OnkeyloginWxloginBinding((LinearLayout) rootView, ivBaidu, ivTiktok, ivWechat,
          mywebview);
    }
    // Resolves the ID left in id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
