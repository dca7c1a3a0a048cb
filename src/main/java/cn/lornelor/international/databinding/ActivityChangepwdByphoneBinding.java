/*
 * Connects the views of the activity_changepwd_byphone layout to typed final fields, so callers
 * reach sixteen child views and the RelativeLayout root without doing their own lookups. Either
 * inflate overload creates the view tree and passes it to bind. bind looks up every required id
 * beneath the root in a fixed order and builds the binding through the private constructor. If a
 * lookup finds nothing, bind stops at that id and throws a NullPointerException naming it, so an
 * instance is never built with a null field. Callers may also call bind directly on a view tree
 * they inflated themselves.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityChangepwdByphoneBinding implements ViewBinding {
  /**
   * The root of the inflated layout, kept private and exposed through getRoot. bind casts the
   * given view to RelativeLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backimg;

  @NonNull
  public final EditText codeedit;

  @NonNull
  public final LinearLayout codelinear;

  @NonNull
  public final TextView codetext;

  @NonNull
  public final Button commitbtn;

  @NonNull
  public final MyWebView mywebview;

  @NonNull
  public final RelativeLayout pawRela01;

  @NonNull
  public final RelativeLayout pawRela02;

  @NonNull
  public final EditText phoneedit;

  @NonNull
  public final RelativeLayout phonelinear;

  @NonNull
  public final EditText pwdedit1;

  @NonNull
  public final EditText pwdedit2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final TextView text86;

  @NonNull
  public final TextView yanzhengText;

  @NonNull
  public final TextView yanzhengText01;

  /**
   * Stores views that bind has already checked. It is private so that bind, after confirming every
   * lookup is non-null, is the single way to create an instance.
   */
  private ActivityChangepwdByphoneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backimg, @NonNull EditText codeedit, @NonNull LinearLayout codelinear,
      @NonNull TextView codetext, @NonNull Button commitbtn, @NonNull MyWebView mywebview,
      @NonNull RelativeLayout pawRela01, @NonNull RelativeLayout pawRela02,
      @NonNull EditText phoneedit, @NonNull RelativeLayout phonelinear, @NonNull EditText pwdedit1,
      @NonNull EditText pwdedit2, @NonNull RelativeLayout relativeLayout3, @NonNull TextView text86,
      @NonNull TextView yanzhengText, @NonNull TextView yanzhengText01) {
    this.rootView = rootView;
    this.backimg = backimg;
    this.codeedit = codeedit;
    this.codelinear = codelinear;
    this.codetext = codetext;
    this.commitbtn = commitbtn;
    this.mywebview = mywebview;
    this.pawRela01 = pawRela01;
    this.pawRela02 = pawRela02;
    this.phoneedit = phoneedit;
    this.phonelinear = phonelinear;
    this.pwdedit1 = pwdedit1;
    this.pwdedit2 = pwdedit2;
    this.relativeLayout3 = relativeLayout3;
    this.text86 = text86;
    this.yanzhengText = yanzhengText;
    this.yanzhengText01 = yanzhengText01;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached. The caller must then place getRoot() in a hierarchy.
   */
  @NonNull
  public static ActivityChangepwdByphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangepwdByphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent so it can build matching layout params. attachToRoot is
    // false so that it returns the inflated root itself rather than the parent, and attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.activity_changepwd_byphone, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangepwdByphoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return and lands on the error path below, with
    // id still holding the id whose lookup failed.
    missingId: {
      id = R.id.backimg;
      ImageView backimg = ViewBindings.findChildViewById(rootView, id);
      if (backimg == null) {
        break missingId;
      }

      id = R.id.codeedit;
      EditText codeedit = ViewBindings.findChildViewById(rootView, id);
      if (codeedit == null) {
        break missingId;
      }

      id = R.id.codelinear;
      LinearLayout codelinear = ViewBindings.findChildViewById(rootView, id);
      if (codelinear == null) {
        break missingId;
      }

      id = R.id.codetext;
      TextView codetext = ViewBindings.findChildViewById(rootView, id);
      if (codetext == null) {
        break missingId;
      }

      id = R.id.commitbtn;
      Button commitbtn = ViewBindings.findChildViewById(rootView, id);
      if (commitbtn == null) {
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

      id = R.id.paw_rela_02;
      RelativeLayout pawRela02 = ViewBindings.findChildViewById(rootView, id);
      if (pawRela02 == null) {
        break missingId;
      }

      id = R.id.phoneedit;
      EditText phoneedit = ViewBindings.findChildViewById(rootView, id);
      if (phoneedit == null) {
        break missingId;
      }

      id = R.id.phonelinear;
      RelativeLayout phonelinear = ViewBindings.findChildViewById(rootView, id);
      if (phonelinear == null) {
        break missingId;
      }

      id = R.id.pwdedit1;
      EditText pwdedit1 = ViewBindings.findChildViewById(rootView, id);
      if (pwdedit1 == null) {
        break missingId;
      }

      id = R.id.pwdedit2;
      EditText pwdedit2 = ViewBindings.findChildViewById(rootView, id);
      if (pwdedit2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.text_86;
      TextView text86 = ViewBindings.findChildViewById(rootView, id);
      if (text86 == null) {
        break missingId;
      }

      id = R.id.yanzheng_text;
      TextView yanzhengText = ViewBindings.findChildViewById(rootView, id);
      if (yanzhengText == null) {
        break missingId;
      }

      id = R.id.yanzheng_text_01;
      TextView yanzhengText01 = ViewBindings.findChildViewById(rootView, id);
      if (yanzhengText01 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so every argument is non-null as the
      // constructor's annotations require.
      return new ActivityChangepwdByphoneBinding((RelativeLayout) rootView, backimg, codeedit,
          codelinear, codetext, commitbtn, mywebview, pawRela01, pawRela02, phoneedit, phonelinear,
          pwdedit1, pwdedit2, relativeLayout3, text86, yanzhengText, yanzhengText01);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form. For
    // example, if codeedit is absent, the block stopped with id set to R.id.codeedit, so the
    // message names id/codeedit under the app package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
