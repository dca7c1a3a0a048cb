/*
 * Binds the activity_personalize_content_setting layout, a LinearLayout root holding a
 * SwitchButton and a TitleLayout, into final fields. Both inflate overloads route to bind. bind
 * looks up each child by ID and either builds the binding or throws if a child is absent.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.TitleLayout;

import io.dcloud.feature.weex_switch.SwitchButton;

public final class ActivityPersonalizeContentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TitleLayout titlebar;

  private ActivityPersonalizeContentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton switchButton, @NonNull TitleLayout titlebar) {
    this.rootView = rootView;
    this.switchButton = switchButton;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalizeContentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalizeContentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. The explicit addView below does the attaching,
    // so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_personalize_content_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalizeContentSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so breaking out of this block leaves id
    // at the first view not found. For example, if the switch is present but there is no titlebar,
    // id is R.id.titlebar.
    missingId: {
      id = R.id.switch_button;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a root of another
      // type throws ClassCastException at this point.
      return new ActivityPersonalizeContentSettingBinding((LinearLayout) rootView, switchButton,
          titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
