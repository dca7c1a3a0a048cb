/*
 * Exposes the twenty-two ID'd children of the activity_personinformation layout as public final
 * fields. These are eight LinearLayouts, four EditTexts, four TextViews, a RadioGroup with two
 * RadioButtons, an AvatarImageView, an ImageView and a RelativeLayout titlebar. inflate builds the
 * tree and passes it to bind, which resolves each ID in declaration order and only then calls the
 * private constructor. The first absent ID stops the process with an exception. Here titlebar is a
 * plain RelativeLayout, unlike the TitleLayout used by some other bindings in this package.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.AvatarImageView;

public final class ActivityPersoninformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backimg;

  @NonNull
  public final LinearLayout birthlayout;

  @NonNull
  public final TextView birthtext;

  @NonNull
  public final LinearLayout citylayout;

  @NonNull
  public final EditText citytext;

  @NonNull
  public final RadioButton female;

  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final LinearLayout genderlayout;

  @NonNull
  public final AvatarImageView headimg;

  @NonNull
  public final LinearLayout headlayout;

  @NonNull
  public final LinearLayout iplayout;

  @NonNull
  public final EditText iptext;

  @NonNull
  public final RadioButton male;

  @NonNull
  public final LinearLayout nicklayout;

  @NonNull
  public final EditText nicktext;

  @NonNull
  public final LinearLayout regionlayout;

  @NonNull
  public final TextView regiontext;

  @NonNull
  public final LinearLayout signaturelayout;

  @NonNull
  public final EditText signaturetext;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final RelativeLayout titlebar;

  @NonNull
  public final TextView titletext;

  /**
   * Parameters follow the same ID order that bind uses, with rootView first. Many parameters share
   * a type (eight LinearLayouts, four EditTexts), so a swapped pair at the call in bind would
   * still compile and silently bind the wrong views.
   */
  private ActivityPersoninformationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backimg, @NonNull LinearLayout birthlayout, @NonNull TextView birthtext,
      @NonNull LinearLayout citylayout, @NonNull EditText citytext, @NonNull RadioButton female,
      @NonNull RadioGroup genderGroup, @NonNull LinearLayout genderlayout,
      @NonNull AvatarImageView headimg, @NonNull LinearLayout headlayout,
      @NonNull LinearLayout iplayout, @NonNull EditText iptext, @NonNull RadioButton male,
      @NonNull LinearLayout nicklayout, @NonNull EditText nicktext,
      @NonNull LinearLayout regionlayout, @NonNull TextView regiontext,
      @NonNull LinearLayout signaturelayout, @NonNull EditText signaturetext,
      @NonNull TextView textSave, @NonNull RelativeLayout titlebar, @NonNull TextView titletext) {
    this.rootView = rootView;
    this.backimg = backimg;
    this.birthlayout = birthlayout;
    this.birthtext = birthtext;
    this.citylayout = citylayout;
    this.citytext = citytext;
    this.female = female;
    this.genderGroup = genderGroup;
    this.genderlayout = genderlayout;
    this.headimg = headimg;
    this.headlayout = headlayout;
    this.iplayout = iplayout;
    this.iptext = iptext;
    this.male = male;
    this.nicklayout = nicklayout;
    this.nicktext = nicktext;
    this.regionlayout = regionlayout;
    this.regiontext = regiontext;
    this.signaturelayout = signaturelayout;
    this.signaturetext = signaturetext;
    this.textSave = textSave;
    this.titlebar = titlebar;
    this.titletext = titletext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersoninformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersoninformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The explicit addView below attaches the root, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_personinformation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersoninformationBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id naming the first child that was not
    // found. Views after that one are not searched.
    missingId: {
      id = R.id.backimg;
      // Each result is assigned to a local of a specific type. A view with this ID but of another
      // class throws ClassCastException at the assignment, not the missing-ID exception.
      ImageView backimg = ViewBindings.findChildViewById(rootView, id);
      if (backimg == null) {
        break missingId;
      }

      id = R.id.birthlayout;
      LinearLayout birthlayout = ViewBindings.findChildViewById(rootView, id);
      if (birthlayout == null) {
        break missingId;
      }

      id = R.id.birthtext;
      TextView birthtext = ViewBindings.findChildViewById(rootView, id);
      if (birthtext == null) {
        break missingId;
      }

      id = R.id.citylayout;
      LinearLayout citylayout = ViewBindings.findChildViewById(rootView, id);
      if (citylayout == null) {
        break missingId;
      }

      id = R.id.citytext;
      EditText citytext = ViewBindings.findChildViewById(rootView, id);
      if (citytext == null) {
        break missingId;
      }

      id = R.id.female;
      RadioButton female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.gender_group;
      RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.genderlayout;
      LinearLayout genderlayout = ViewBindings.findChildViewById(rootView, id);
      if (genderlayout == null) {
        break missingId;
      }

      id = R.id.headimg;
      // headimg must be the app's AvatarImageView in the layout. A plain ImageView with this ID
      // fails the assignment here.
      AvatarImageView headimg = ViewBindings.findChildViewById(rootView, id);
      if (headimg == null) {
        break missingId;
      }

      id = R.id.headlayout;
      LinearLayout headlayout = ViewBindings.findChildViewById(rootView, id);
      if (headlayout == null) {
        break missingId;
      }

      id = R.id.iplayout;
      LinearLayout iplayout = ViewBindings.findChildViewById(rootView, id);
      if (iplayout == null) {
        break missingId;
      }

      id = R.id.iptext;
      EditText iptext = ViewBindings.findChildViewById(rootView, id);
      if (iptext == null) {
        break missingId;
      }

      id = R.id.male;
      RadioButton male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.nicklayout;
      LinearLayout nicklayout = ViewBindings.findChildViewById(rootView, id);
      if (nicklayout == null) {
        break missingId;
      }

      id = R.id.nicktext;
      EditText nicktext = ViewBindings.findChildViewById(rootView, id);
      if (nicktext == null) {
        break missingId;
      }

      id = R.id.regionlayout;
      LinearLayout regionlayout = ViewBindings.findChildViewById(rootView, id);
      if (regionlayout == null) {
        break missingId;
      }

      id = R.id.regiontext;
      TextView regiontext = ViewBindings.findChildViewById(rootView, id);
      if (regiontext == null) {
        break missingId;
      }

      id = R.id.signaturelayout;
      LinearLayout signaturelayout = ViewBindings.findChildViewById(rootView, id);
      if (signaturelayout == null) {
        break missingId;
      }

      id = R.id.signaturetext;
      EditText signaturetext = ViewBindings.findChildViewById(rootView, id);
      if (signaturetext == null) {
        break missingId;
      }

      id = R.id.text_save;
      TextView textSave = ViewBindings.findChildViewById(rootView, id);
      if (textSave == null) {
        break missingId;
      }

      id = R.id.titlebar;
      RelativeLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.titletext;
      TextView titletext = ViewBindings.findChildViewById(rootView, id);
      if (titletext == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all twenty-two lookups. A root of
      // another type throws ClassCastException only once every child has been found.
      return new ActivityPersoninformationBinding((LinearLayout) rootView, backimg, birthlayout,
          birthtext, citylayout, citytext, female, genderGroup, genderlayout, headimg, headlayout,
          iplayout, iptext, male, nicklayout, nicktext, regionlayout, regiontext, signaturelayout,
          signaturetext, textSave, titlebar, titletext);
    }
    // For example, if the layout lacks text_save, bind has already found the nineteen views before
    // it and leaves id at R.id.text_save, so the message reports that name. titlebar and titletext
    // are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
