/*
 * Binds the views of the activity_register layout to typed, final fields so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.activity_register and passes its root to bind. bind looks up each required child by id,
 * stops at the first one not found, and otherwise creates a binding through the private
 * constructor. The root must be a RelativeLayout and all 34 child ids must be present. A binding
 * holds only view references and keeps no other state.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.MyWebView;

/**
 * Instances exist only for a tree in which every lookup in bind succeeded, so each public field is
 * non-null and points into the tree under getRoot.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout admin;

  @NonNull
  public final ImageView backimg;

  @NonNull
  public final ImageView bkjText;

  @NonNull
  public final RelativeLayout cardview;

  @NonNull
  public final Button cbxRegister;

  @NonNull
  public final Button commitbtn;

  @NonNull
  public final EditText edittextAdmin;

  @NonNull
  public final EditText edittextPassword;

  @NonNull
  public final EditText edittextSendcode;

  @NonNull
  public final ImageView imageviewAdmin;

  @NonNull
  public final ImageView imageviewPass;

  @NonNull
  public final ImageView imageviewQq;

  @NonNull
  public final ImageView imageviewSendcode;

  @NonNull
  public final ImageView imageviewWeibo;

  @NonNull
  public final ImageView imagviewWeixin;

  @NonNull
  public final LinearLayout llMsgQd;

  @NonNull
  public final ImageView mainTitle;

  /**
   * Typed as the app's own MyWebView, so the view carrying this id must be that class or a
   * subclass, or bind fails on the cast.
   */
  @NonNull
  public final MyWebView mywebview;

  @NonNull
  public final RelativeLayout passward;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final RelativeLayout sendcodeRela;

  @NonNull
  public final AppCompatSpinner spinner;

  /**
   * Held as a plain View, like viewMGl, viewSendcodeGl and viewYGl, so only View methods are
   * reachable on it without a further cast.
   */
  @NonNull
  public final View statusbar;

  @NonNull
  public final TextView text86;

  @NonNull
  public final TextView textHe;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView tinttext;

  @NonNull
  public final TextView tvYhxy;

  @NonNull
  public final TextView tvYsxy;

  @NonNull
  public final View viewMGl;

  @NonNull
  public final View viewSendcodeGl;

  @NonNull
  public final View viewYGl;

  @NonNull
  public final ImageView wechatimg;

  /**
   * Private, so instances come only from bind after every argument has been checked for null; it
   * only stores references and performs no lookups.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout admin,
      @NonNull ImageView backimg, @NonNull ImageView bkjText, @NonNull RelativeLayout cardview,
      @NonNull Button cbxRegister, @NonNull Button commitbtn, @NonNull EditText edittextAdmin,
      @NonNull EditText edittextPassword, @NonNull EditText edittextSendcode,
      @NonNull ImageView imageviewAdmin, @NonNull ImageView imageviewPass,
      @NonNull ImageView imageviewQq, @NonNull ImageView imageviewSendcode,
      @NonNull ImageView imageviewWeibo, @NonNull ImageView imagviewWeixin,
      @NonNull LinearLayout llMsgQd, @NonNull ImageView mainTitle, @NonNull MyWebView mywebview,
      @NonNull RelativeLayout passward, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView sendCode, @NonNull RelativeLayout sendcodeRela,
      @NonNull AppCompatSpinner spinner, @NonNull View statusbar, @NonNull TextView text86,
      @NonNull TextView textHe, @NonNull TextView textView27, @NonNull TextView tinttext,
      @NonNull TextView tvYhxy, @NonNull TextView tvYsxy, @NonNull View viewMGl,
      @NonNull View viewSendcodeGl, @NonNull View viewYGl, @NonNull ImageView wechatimg) {
    this.rootView = rootView;
    this.admin = admin;
    this.backimg = backimg;
    this.bkjText = bkjText;
    this.cardview = cardview;
    this.cbxRegister = cbxRegister;
    this.commitbtn = commitbtn;
    this.edittextAdmin = edittextAdmin;
    this.edittextPassword = edittextPassword;
    this.edittextSendcode = edittextSendcode;
    this.imageviewAdmin = imageviewAdmin;
    this.imageviewPass = imageviewPass;
    this.imageviewQq = imageviewQq;
    this.imageviewSendcode = imageviewSendcode;
    this.imageviewWeibo = imageviewWeibo;
    this.imagviewWeixin = imagviewWeixin;
    this.llMsgQd = llMsgQd;
    this.mainTitle = mainTitle;
    this.mywebview = mywebview;
    this.passward = passward;
    this.relativeLayout = relativeLayout;
    this.sendCode = sendCode;
    this.sendcodeRela = sendcodeRela;
    this.spinner = spinner;
    this.statusbar = statusbar;
    this.text86 = text86;
    this.textHe = textHe;
    this.textView27 = textView27;
    this.tinttext = tinttext;
    this.tvYhxy = tvYhxy;
    this.tvYsxy = tvYsxy;
    this.viewMGl = viewMGl;
    this.viewSendcodeGl = viewSendcodeGl;
    this.viewYGl = viewYGl;
    this.wechatimg = wechatimg;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers get the concrete
   * root type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the layout root gets no LayoutParams from a
   * container, and the caller must add the returned root to a view hierarchy itself.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The parent then only supplies
    // LayoutParams, and inflate returns the layout root rather than the parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // When attachToParent is true, parent must not be null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, including one not produced by inflate. It either returns a
   * binding with every field set or throws; it never returns a partial binding.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id in id before its lookup, so when a break leaves this block, id still
    // names the view that was not found. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.admin;
      // findChildViewById searches below rootView and returns null when no view matches. The
      // assignment casts the result to the declared type, so a view with the right id but the
      // wrong class throws ClassCastException instead of breaking out.
      RelativeLayout admin = ViewBindings.findChildViewById(rootView, id);
      if (admin == null) {
        break missingId;
      }

      id = R.id.backimg;
      ImageView backimg = ViewBindings.findChildViewById(rootView, id);
      if (backimg == null) {
        break missingId;
      }

      id = R.id.bkj_text;
      ImageView bkjText = ViewBindings.findChildViewById(rootView, id);
      if (bkjText == null) {
        break missingId;
      }

      id = R.id.cardview;
      RelativeLayout cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.cbx_register;
      Button cbxRegister = ViewBindings.findChildViewById(rootView, id);
      if (cbxRegister == null) {
        break missingId;
      }

      id = R.id.commitbtn;
      Button commitbtn = ViewBindings.findChildViewById(rootView, id);
      if (commitbtn == null) {
        break missingId;
      }

      id = R.id.edittext_admin;
      EditText edittextAdmin = ViewBindings.findChildViewById(rootView, id);
      if (edittextAdmin == null) {
        break missingId;
      }

      id = R.id.edittext_password;
      EditText edittextPassword = ViewBindings.findChildViewById(rootView, id);
      if (edittextPassword == null) {
        break missingId;
      }

      id = R.id.edittext_sendcode;
      EditText edittextSendcode = ViewBindings.findChildViewById(rootView, id);
      if (edittextSendcode == null) {
        break missingId;
      }

      id = R.id.imageview_admin;
      ImageView imageviewAdmin = ViewBindings.findChildViewById(rootView, id);
      if (imageviewAdmin == null) {
        break missingId;
      }

      id = R.id.imageview_pass;
      ImageView imageviewPass = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPass == null) {
        break missingId;
      }

      id = R.id.imageview_qq;
      ImageView imageviewQq = ViewBindings.findChildViewById(rootView, id);
      if (imageviewQq == null) {
        break missingId;
      }

      id = R.id.imageview_sendcode;
      ImageView imageviewSendcode = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSendcode == null) {
        break missingId;
      }

      id = R.id.imageview_weibo;
      ImageView imageviewWeibo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewWeibo == null) {
        break missingId;
      }

      id = R.id.imagview_weixin;
      ImageView imagviewWeixin = ViewBindings.findChildViewById(rootView, id);
      if (imagviewWeixin == null) {
        break missingId;
      }

      id = R.id.ll_msg_qd;
      LinearLayout llMsgQd = ViewBindings.findChildViewById(rootView, id);
      if (llMsgQd == null) {
        break missingId;
      }

      id = R.id.main_title;
      ImageView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.mywebview;
      MyWebView mywebview = ViewBindings.findChildViewById(rootView, id);
      if (mywebview == null) {
        break missingId;
      }

      id = R.id.passward;
      RelativeLayout passward = ViewBindings.findChildViewById(rootView, id);
      if (passward == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.send_code;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.sendcode_rela;
      RelativeLayout sendcodeRela = ViewBindings.findChildViewById(rootView, id);
      if (sendcodeRela == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.statusbar;
      View statusbar = ViewBindings.findChildViewById(rootView, id);
      if (statusbar == null) {
        break missingId;
      }

      id = R.id.text_86;
      TextView text86 = ViewBindings.findChildViewById(rootView, id);
      if (text86 == null) {
        break missingId;
      }

      id = R.id.text_he;
      TextView textHe = ViewBindings.findChildViewById(rootView, id);
      if (textHe == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.tinttext;
      TextView tinttext = ViewBindings.findChildViewById(rootView, id);
      if (tinttext == null) {
        break missingId;
      }

      id = R.id.tv_yhxy;
      TextView tvYhxy = ViewBindings.findChildViewById(rootView, id);
      if (tvYhxy == null) {
        break missingId;
      }

      id = R.id.tv_ysxy;
      TextView tvYsxy = ViewBindings.findChildViewById(rootView, id);
      if (tvYsxy == null) {
        break missingId;
      }

      id = R.id.view_m_gl;
      View viewMGl = ViewBindings.findChildViewById(rootView, id);
      if (viewMGl == null) {
        break missingId;
      }

      id = R.id.view_sendcode_gl;
      View viewSendcodeGl = ViewBindings.findChildViewById(rootView, id);
      if (viewSendcodeGl == null) {
        break missingId;
      }

      id = R.id.view_y_gl;
      View viewYGl = ViewBindings.findChildViewById(rootView, id);
      if (viewYGl == null) {
        break missingId;
      }

      id = R.id.wechatimg;
      ImageView wechatimg = ViewBindings.findChildViewById(rootView, id);
      if (wechatimg == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. rootView is cast only here, so a missing child is
      // reported before a root of the wrong type, which would throw ClassCastException.
      return new ActivityRegisterBinding((RelativeLayout) rootView, admin, backimg, bkjText,
          cardview, cbxRegister, commitbtn, edittextAdmin, edittextPassword, edittextSendcode,
          imageviewAdmin, imageviewPass, imageviewQq, imageviewSendcode, imageviewWeibo,
          imagviewWeixin, llMsgQd, mainTitle, mywebview, passward, relativeLayout, sendCode,
          sendcodeRela, spinner, statusbar, text86, textHe, textView27, tinttext, tvYhxy, tvYsxy,
          viewMGl, viewSendcodeGl, viewYGl, wechatimg);
    }
    // Example: if admin is found but backimg is not, the block exits with id equal to
    // R.id.backimg. getResourceName turns that id into a name of the form package:id/backimg, and
    // the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that catches that type also catches a layout
    // lacking a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
