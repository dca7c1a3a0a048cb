/*
 * Holds typed references to the children of the activity_personalize_setting layout: four
 * SwitchButtons, five numbered TextView titles, a TitleLayout, a RelativeLayout, an ImageView and
 * one more TextView. inflate creates the view tree and hands it to bind. bind resolves the
 * thirteen IDs in a fixed order and only then calls the private constructor, so a binding object
 * exists only when every looked-up child was found. The root LinearLayout is stored twice: as
 * rootView for getRoot and as the public root field.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.TitleLayout;

import io.dcloud.feature.weex_switch.SwitchButton;

public final class ActivityPersonalizeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout rlMoreContent;

  /**
   * Same object as rootView. It comes from casting the root inside bind, not from an ID lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SwitchButton switchAttention;

  @NonNull
  public final SwitchButton switchLocation;

  @NonNull
  public final SwitchButton switchPerson;

  @NonNull
  public final SwitchButton switchSearch;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TitleLayout titlebar;

  @NonNull
  public final TextView tvMoreContent;

  /**
   * Private, so instances come only from bind, after each view argument has passed its null check.
   */
  private ActivityPersonalizeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull RelativeLayout rlMoreContent, @NonNull LinearLayout root,
      @NonNull SwitchButton switchAttention, @NonNull SwitchButton switchLocation,
      @NonNull SwitchButton switchPerson, @NonNull SwitchButton switchSearch,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull TextView title4, @NonNull TextView title5, @NonNull TitleLayout titlebar,
      @NonNull TextView tvMoreContent) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.rlMoreContent = rlMoreContent;
    this.root = root;
    this.switchAttention = switchAttention;
    this.switchLocation = switchLocation;
    this.switchPerson = switchPerson;
    this.switchSearch = switchSearch;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.titlebar = titlebar;
    this.tvMoreContent = tvMoreContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalizeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalizeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens in the branch below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_personalize_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalizeSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned just before each lookup. A break therefore leaves it holding the ID whose
    // search returned null, and the code after the block turns that ID into the exception message.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.rl_more_content;
      RelativeLayout rlMoreContent = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreContent == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a LinearLayout throws
      // ClassCastException only after arrow and rl_more_content are found. If either of those is
      // missing, the missing-ID exception comes first.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.switch_attention;
      SwitchButton switchAttention = ViewBindings.findChildViewById(rootView, id);
      if (switchAttention == null) {
        break missingId;
      }

      id = R.id.switch_location;
      SwitchButton switchLocation = ViewBindings.findChildViewById(rootView, id);
      if (switchLocation == null) {
        break missingId;
      }

      id = R.id.switch_person;
      SwitchButton switchPerson = ViewBindings.findChildViewById(rootView, id);
      if (switchPerson == null) {
        break missingId;
      }

      id = R.id.switch_search;
      SwitchButton switchSearch = ViewBindings.findChildViewById(rootView, id);
      if (switchSearch == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title5;
      TextView title5 = ViewBindings.findChildViewById(rootView, id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_more_content;
      TextView tvMoreContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreContent == null) {
        break missingId;
      }

      return new ActivityPersonalizeSettingBinding((LinearLayout) rootView, arrow, rlMoreContent,
          root, switchAttention, switchLocation, switchPerson, switchSearch, title1, title2, title3,
          title4, title5, titlebar, tvMoreContent);
    }
    // For example, if title3 is absent, the block exits with id set to R.id.title3 and the message
    // names that resource. title4 through tv_more_content are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
