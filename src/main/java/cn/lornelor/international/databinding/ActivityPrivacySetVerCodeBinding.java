/*
 * Binds the activity_privacy_set_ver_code layout, a RelativeLayout root with eighteen named
 * children: a back image, two text inputs, four layout containers, a MyWebView, six tv_code text
 * views and four other text views. inflate builds the tree from the layout and hands its root to
 * bind, which checks each of the eighteen ids in field order and only then calls the private
 * constructor. A missing child aborts with a NullPointerException that carries the resource name,
 * so every public field on a returned object is non-null. getRoot returns the RelativeLayout that
 * was passed to bind.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.MyWebView;

public final class ActivityPrivacySetVerCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backimg;

  @NonNull
  public final TextView commitText;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final LinearLayout llCode;

  /**
   * The view under mywebview must be a MyWebView or a subclass; any other class there throws
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final MyWebView mywebview;

  @NonNull
  public final RelativeLayout pawRela01;

  @NonNull
  public final EditText pwdedit1;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout send;

  /**
   * tvCode1 to tvCode6 are six separate fields, each bound to its own id from tv_code1 to
   * tv_code6; no array or list groups them here.
   */
  @NonNull
  public final TextView tvCode1;

  @NonNull
  public final TextView tvCode2;

  @NonNull
  public final TextView tvCode3;

  @NonNull
  public final TextView tvCode4;

  @NonNull
  public final TextView tvCode5;

  @NonNull
  public final TextView tvCode6;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView verCodeTitle;

  /**
   * Private, so instances exist only through bind, and only after every argument has been checked
   * for null.
   */
  private ActivityPrivacySetVerCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backimg, @NonNull TextView commitText, @NonNull EditText etCode,
      @NonNull LinearLayout llCode, @NonNull MyWebView mywebview,
      @NonNull RelativeLayout pawRela01, @NonNull EditText pwdedit1,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout send,
      @NonNull TextView tvCode1, @NonNull TextView tvCode2, @NonNull TextView tvCode3,
      @NonNull TextView tvCode4, @NonNull TextView tvCode5, @NonNull TextView tvCode6,
      @NonNull TextView tvPhone, @NonNull TextView tvResend, @NonNull TextView verCodeTitle) {
    this.rootView = rootView;
    this.backimg = backimg;
    this.commitText = commitText;
    this.etCode = etCode;
    this.llCode = llCode;
    this.mywebview = mywebview;
    this.pawRela01 = pawRela01;
    this.pwdedit1 = pwdedit1;
    this.relativeLayout = relativeLayout;
    this.send = send;
    this.tvCode1 = tvCode1;
    this.tvCode2 = tvCode2;
    this.tvCode3 = tvCode3;
    this.tvCode4 = tvCode4;
    this.tvCode5 = tvCode5;
    this.tvCode6 = tvCode6;
    this.tvPhone = tvPhone;
    this.tvResend = tvResend;
    this.verCodeTitle = verCodeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root gets no container layout params and is not attached.
   */
  @NonNull
  public static ActivityPrivacySetVerCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySetVerCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params in this call; attaching happens afterwards through
    // addView, so attachToParent set to true needs a non-null parent or that call throws.
    View root = inflater.inflate(R.layout.activity_privacy_set_ver_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySetVerCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Eighteen checks run from backimg to ver_code_title in the order the fields are declared, and
    // each assigns id first, so a break leaves id on the entry that failed. Example: if tv_code3
    // is absent, the six lookups after it, from tv_code4 to ver_code_title, never run and the
    // message names tv_code3.
    missingId: {
      id = R.id.backimg;
      ImageView backimg = ViewBindings.findChildViewById(rootView, id);
      if (backimg == null) {
        break missingId;
      }

      id = R.id.commitText;
      TextView commitText = ViewBindings.findChildViewById(rootView, id);
      if (commitText == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.mywebview;
      MyWebView mywebview = ViewBindings.findChildViewById(rootView, id);
      if (mywebview == null) {
        break missingId;
      }

      id = R.id.paw_rela_01;
      RelativeLayout pawRela01 = ViewBindings.findChildViewById(rootView, id);
      if (pawRela01 == null) {
        break missingId;
      }

      id = R.id.pwdedit1;
      EditText pwdedit1 = ViewBindings.findChildViewById(rootView, id);
      if (pwdedit1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.send;
      RelativeLayout send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // The six code views are looked up one at a time; a layout that has tv_code1 to tv_code5 but
      // no tv_code6 passes the first five of these checks and breaks at tv_code6.
      id = R.id.tv_code1;
      TextView tvCode1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode1 == null) {
        break missingId;
      }

      id = R.id.tv_code2;
      TextView tvCode2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode2 == null) {
        break missingId;
      }

      id = R.id.tv_code3;
      TextView tvCode3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode3 == null) {
        break missingId;
      }

      id = R.id.tv_code4;
      TextView tvCode4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode4 == null) {
        break missingId;
      }

      id = R.id.tv_code5;
      TextView tvCode5 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode5 == null) {
        break missingId;
      }

      id = R.id.tv_code6;
      TextView tvCode6 = ViewBindings.findChildViewById(rootView, id);
      if (tvCode6 == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.ver_code_title;
      TextView verCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (verCodeTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups have returned non-null; the cast assumes a
      // RelativeLayout root and throws ClassCastException for any other root type.
      return new ActivityPrivacySetVerCodeBinding((RelativeLayout) rootView, backimg, commitText,
          etCode, llCode, mywebview, pawRela01, pwdedit1, relativeLayout, send, tvCode1, tvCode2,
          tvCode3, tvCode4, tvCode5, tvCode6, tvPhone, tvResend, verCodeTitle);
    }
    // For a missing tv_code4 the message would end with "cn.lornelor.international:id/tv_code4". The
    // package:type/entry form comes from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
