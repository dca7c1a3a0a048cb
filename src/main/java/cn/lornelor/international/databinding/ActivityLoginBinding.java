/*
 * Builds a typed holder for the login layout's views: the root plus thirty children. inflate
 * expands the layout and passes the root to bind. bind resolves every child by id in a fixed order
 * and then either builds the holder through the private constructor or throws, naming the first id
 * it could not find. All fields are final and set once, so a holder never exposes a null view and
 * all of its views come from the one tree that was bound.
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * This is the outer view of the tree and is what getRoot returns. bind casts the root to
   * RelativeLayout, so a layout whose outermost element is another class fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the child found under its matching id, as written in bind. For
   * example, edittextAdmin comes from edittext_admin, text86 from text_86 and textView27 from
   * textView27 unchanged.
   */
  @NonNull
  public final RelativeLayout admin;

  @NonNull
  public final ImageView backimg;

  @NonNull
  public final ImageView bkjText;

  @NonNull
  public final RelativeLayout cardview;

  /**
   * cbxRegister and commitbtn are both declared as Button. The lookup's generic cast means the
   * views under those ids must be Button or a subclass.
   */
  @NonNull
  public final Button cbxRegister;

  @NonNull
  public final Button commitbtn;

  /**
   * These two EditText fields are handed out as found. This class sets no text, hint or input type
   * on them.
   */
  @NonNull
  public final EditText edittextAdmin;

  @NonNull
  public final EditText edittextPassword;

  @NonNull
  public final ImageView imageviewAdmin;

  @NonNull
  public final ImageView imageviewPass;

  @NonNull
  public final ImageView imageviewQq;

  @NonNull
  public final ImageView imageviewWeibo;

  @NonNull
  public final ImageView imagviewWeixin;

  @NonNull
  public final LinearLayout llMsgQd;

  @NonNull
  public final ImageView mainTitle;

  /**
   * Typed as the project's MyWebView, so the layout must declare that class, or a subclass, under
   * this id.
   */
  @NonNull
  public final MyWebView mywebview;

  @NonNull
  public final RelativeLayout passward;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Typed as AppCompatSpinner. This class sets no adapter or selection on it.
   */
  @NonNull
  public final AppCompatSpinner spinner;

  /**
   * Declared as plain View, so any view class under the statusbar id passes the lookup. Callers
   * get only View methods without casting.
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
  public final TextView textView28;

  @NonNull
  public final TextView tinttext;

  @NonNull
  public final TextView tvYhxy;

  @NonNull
  public final TextView tvYsxy;

  @NonNull
  public final TextView userCheck;

  @NonNull
  public final ImageView wechatimg;

  @NonNull
  public final TextView zhuche;

  /**
   * Takes the root and the thirty children in field order. It is private so that only bind, after
   * every lookup has succeeded, can create a holder.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout admin,
      @NonNull ImageView backimg, @NonNull ImageView bkjText, @NonNull RelativeLayout cardview,
      @NonNull Button cbxRegister, @NonNull Button commitbtn, @NonNull EditText edittextAdmin,
      @NonNull EditText edittextPassword, @NonNull ImageView imageviewAdmin,
      @NonNull ImageView imageviewPass, @NonNull ImageView imageviewQq,
      @NonNull ImageView imageviewWeibo, @NonNull ImageView imagviewWeixin,
      @NonNull LinearLayout llMsgQd, @NonNull ImageView mainTitle, @NonNull MyWebView mywebview,
      @NonNull RelativeLayout passward, @NonNull RelativeLayout relativeLayout,
      @NonNull AppCompatSpinner spinner, @NonNull View statusbar, @NonNull TextView text86,
      @NonNull TextView textHe, @NonNull TextView textView27, @NonNull TextView textView28,
      @NonNull TextView tinttext, @NonNull TextView tvYhxy, @NonNull TextView tvYsxy,
      @NonNull TextView userCheck, @NonNull ImageView wechatimg, @NonNull TextView zhuche) {
    this.rootView = rootView;
    this.admin = admin;
    this.backimg = backimg;
    this.bkjText = bkjText;
    this.cardview = cardview;
    this.cbxRegister = cbxRegister;
    this.commitbtn = commitbtn;
    this.edittextAdmin = edittextAdmin;
    this.edittextPassword = edittextPassword;
    this.imageviewAdmin = imageviewAdmin;
    this.imageviewPass = imageviewPass;
    this.imageviewQq = imageviewQq;
    this.imageviewWeibo = imageviewWeibo;
    this.imagviewWeixin = imagviewWeixin;
    this.llMsgQd = llMsgQd;
    this.mainTitle = mainTitle;
    this.mywebview = mywebview;
    this.passward = passward;
    this.relativeLayout = relativeLayout;
    this.spinner = spinner;
    this.statusbar = statusbar;
    this.text86 = text86;
    this.textHe = textHe;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.tinttext = tinttext;
    this.tvYhxy = tvYhxy;
    this.tvYsxy = tvYsxy;
    this.userCheck = userCheck;
    this.wechatimg = wechatimg;
    this.zhuche = zhuche;
  }

  /**
   * Overrides ViewBinding's getRoot with the narrower RelativeLayout type, so callers get
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and with default layout params.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it below.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so attachment happens only once, below. A
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the thirty children beneath rootView. The result depends only on which ids exist
   * under rootView and on their classes.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // The checks run in this order and stop at the first null. If both commitbtn and zhuche are
    // absent, the error names commitbtn. Ids that come after the failing one are never looked up.
    missingId: {
      id = R.id.admin;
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

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Because the local is a plain View, this lookup cannot fail on class. It fails only when no
      // view carries the id.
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

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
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

      id = R.id.user_check;
      TextView userCheck = ViewBindings.findChildViewById(rootView, id);
      if (userCheck == null) {
        break missingId;
      }

      id = R.id.wechatimg;
      ImageView wechatimg = ViewBindings.findChildViewById(rootView, id);
      if (wechatimg == null) {
        break missingId;
      }

      id = R.id.zhuche;
      TextView zhuche = ViewBindings.findChildViewById(rootView, id);
      if (zhuche == null) {
        break missingId;
      }

      // Reached only when all thirty lookups are non-null. The RelativeLayout cast of the root is
      // the last check before construction.
      return new ActivityLoginBinding((RelativeLayout) rootView, admin, backimg, bkjText, cardview,
          cbxRegister, commitbtn, edittextAdmin, edittextPassword, imageviewAdmin, imageviewPass,
          imageviewQq, imageviewWeibo, imagviewWeixin, llMsgQd, mainTitle, mywebview, passward,
          relativeLayout, spinner, statusbar, text86, textHe, textView27, textView28, tinttext,
          tvYhxy, tvYsxy, userCheck, wechatimg, zhuche);
    }
    // getResourceName yields the package:id/entry form. If user_check alone is absent, the message
    // ends with id/user_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
