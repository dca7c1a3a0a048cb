/*
 * Holds typed references to the views of layout_mine_header so callers can reach each one without
 * their own lookups. Either inflate overload builds the tree from that layout and passes its root
 * to bind, and bind can also be called on a tree that already exists. bind looks up each required
 * child by id in a fixed order, stops at the first one that is absent and throws, and otherwise
 * hands every reference to the private constructor. All fields are final and set once, and the
 * root must be a RelativeLayout.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.AvatarImageView;

/**
 * Instances come only from bind, because the constructor is private, so every public field holds a
 * found view once an object exists.
 */
public final class LayoutMineHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind sets it to the same object as rlContent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is a child view found by id under the root. bind assigns the lookup results
   * to these types, so a layout that uses another class for an id fails with ClassCastException
   * rather than null.
   */
  @NonNull
  public final TextView act;

  @NonNull
  public final RelativeLayout actArea;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout clickYears;

  @NonNull
  public final TextView clikIntroduction;

  @NonNull
  public final RelativeLayout contentArea;

  @NonNull
  public final TextView feature;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final ImageView imageSex;

  @NonNull
  public final TextView integral;

  /**
   * Typed as the project's AvatarImageView, so the view at iv_loginhead must be of that class for
   * bind to succeed.
   */
  @NonNull
  public final AvatarImageView ivLoginhead;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RelativeLayout loginArea;

  @NonNull
  public final TextView loginOut;

  /**
   * Not looked up by id: bind stores the root itself here, so rlContent and getRoot() return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlFeatureArea;

  @NonNull
  public final RelativeLayout rlIntegralArea;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlUnlogin;

  /**
   * This class sets no adapter or layout manager on the three RecyclerView fields; it only holds
   * them.
   */
  @NonNull
  public final RecyclerView rlvFeature;

  @NonNull
  public final RecyclerView rlvIntegral;

  @NonNull
  public final RecyclerView rlvRegular;

  @NonNull
  public final TextView textYear;

  @NonNull
  public final TextView tvIdentifyInfo;

  @NonNull
  public final TextView tvLogintext;

  /**
   * Only stores the references and checks nothing, so the non-null guarantee rests on bind, its
   * only caller here.
   */
  private LayoutMineHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView act,
      @NonNull RelativeLayout actArea, @NonNull ImageView arrow,
      @NonNull RelativeLayout clickYears, @NonNull TextView clikIntroduction,
      @NonNull RelativeLayout contentArea, @NonNull TextView feature, @NonNull ImageView imageMore,
      @NonNull ImageView imageSex, @NonNull TextView integral, @NonNull AvatarImageView ivLoginhead,
      @NonNull ImageView ivSetting, @NonNull RelativeLayout loginArea, @NonNull TextView loginOut,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlFeatureArea,
      @NonNull RelativeLayout rlIntegralArea, @NonNull RelativeLayout rlMore,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlUnlogin,
      @NonNull RecyclerView rlvFeature, @NonNull RecyclerView rlvIntegral,
      @NonNull RecyclerView rlvRegular, @NonNull TextView textYear,
      @NonNull TextView tvIdentifyInfo, @NonNull TextView tvLogintext) {
    this.rootView = rootView;
    this.act = act;
    this.actArea = actArea;
    this.arrow = arrow;
    this.clickYears = clickYears;
    this.clikIntroduction = clikIntroduction;
    this.contentArea = contentArea;
    this.feature = feature;
    this.imageMore = imageMore;
    this.imageSex = imageSex;
    this.integral = integral;
    this.ivLoginhead = ivLoginhead;
    this.ivSetting = ivSetting;
    this.loginArea = loginArea;
    this.loginOut = loginOut;
    this.rlContent = rlContent;
    this.rlFeatureArea = rlFeatureArea;
    this.rlIntegralArea = rlIntegralArea;
    this.rlMore = rlMore;
    this.rlTop = rlTop;
    this.rlUnlogin = rlUnlogin;
    this.rlvFeature = rlvFeature;
    this.rlvIntegral = rlvIntegral;
    this.rlvRegular = rlvRegular;
    this.textYear = textYear;
    this.tvIdentifyInfo = tvIdentifyInfo;
    this.tvLogintext = tvLogintext;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes have nothing to build layout params from, and the
   * view stays detached.
   */
  @NonNull
  public static LayoutMineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params for the root;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_mine_header, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Needs only a view whose subtree carries the listed ids and whose root is a RelativeLayout,
   * because that root is cast on the way out.
   */
  @NonNull
  public static LayoutMineHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so the throw after the block can name the view that was
    // missing.
    int id;
    // Any break leaves this labelled block and falls through to the throw below; only a full pass
    // reaches the return.
    missingId: {
      // Each step sets id before its lookup, so the error names the failing view: with act found
      // but act_area absent, id is R.id.act_area when the break runs.
      id = R.id.act;
      TextView act = ViewBindings.findChildViewById(rootView, id);
      if (act == null) {
        break missingId;
      }

      id = R.id.act_area;
      RelativeLayout actArea = ViewBindings.findChildViewById(rootView, id);
      if (actArea == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.click_years;
      RelativeLayout clickYears = ViewBindings.findChildViewById(rootView, id);
      if (clickYears == null) {
        break missingId;
      }

      id = R.id.clik_introduction;
      TextView clikIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (clikIntroduction == null) {
        break missingId;
      }

      id = R.id.content_area;
      RelativeLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.feature;
      TextView feature = ViewBindings.findChildViewById(rootView, id);
      if (feature == null) {
        break missingId;
      }

      id = R.id.image_more;
      ImageView imageMore = ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.image_sex;
      ImageView imageSex = ViewBindings.findChildViewById(rootView, id);
      if (imageSex == null) {
        break missingId;
      }

      id = R.id.integral;
      TextView integral = ViewBindings.findChildViewById(rootView, id);
      if (integral == null) {
        break missingId;
      }

      id = R.id.iv_loginhead;
      AvatarImageView ivLoginhead = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginhead == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.login_area;
      RelativeLayout loginArea = ViewBindings.findChildViewById(rootView, id);
      if (loginArea == null) {
        break missingId;
      }

      id = R.id.login_out;
      TextView loginOut = ViewBindings.findChildViewById(rootView, id);
      if (loginOut == null) {
        break missingId;
      }

      // No lookup and no id change here: rlContent is the root itself, so a failure in a later
      // step still reports that step's id.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.rl_feature_area;
      RelativeLayout rlFeatureArea = ViewBindings.findChildViewById(rootView, id);
      if (rlFeatureArea == null) {
        break missingId;
      }

      id = R.id.rl_integral_area;
      RelativeLayout rlIntegralArea = ViewBindings.findChildViewById(rootView, id);
      if (rlIntegralArea == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_unlogin;
      RelativeLayout rlUnlogin = ViewBindings.findChildViewById(rootView, id);
      if (rlUnlogin == null) {
        break missingId;
      }

      id = R.id.rlv_feature;
      RecyclerView rlvFeature = ViewBindings.findChildViewById(rootView, id);
      if (rlvFeature == null) {
        break missingId;
      }

      id = R.id.rlv_integral;
      RecyclerView rlvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (rlvIntegral == null) {
        break missingId;
      }

      id = R.id.rlv_regular;
      RecyclerView rlvRegular = ViewBindings.findChildViewById(rootView, id);
      if (rlvRegular == null) {
        break missingId;
      }

      id = R.id.text_year;
      TextView textYear = ViewBindings.findChildViewById(rootView, id);
      if (textYear == null) {
        break missingId;
      }

      id = R.id.tv_identify_info;
      TextView tvIdentifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifyInfo == null) {
        break missingId;
      }

      id = R.id.tv_logintext;
      TextView tvLogintext = ViewBindings.findChildViewById(rootView, id);
      if (tvLogintext == null) {
        break missingId;
      }

      // Reached only when all lookups found a view; rootView and rlContent end up as the same
      // object.
      return new LayoutMineHeaderBinding((RelativeLayout) rootView, act, actArea, arrow, clickYears,
          clikIntroduction, contentArea, feature, imageMore, imageSex, integral, ivLoginhead,
          ivSetting, loginArea, loginOut, rlContent, rlFeatureArea, rlIntegralArea, rlMore, rlTop,
          rlUnlogin, rlvFeature, rlvIntegral, rlvRegular, textYear, tvIdentifyInfo, tvLogintext);
    }
    // getResourceName turns the integer id into a full resource name, one ending in id/act_area in
    // the example above, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as NullPointerException, so code that wants to catch it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
