/*
 * Binds the dynamic_news_textorigint layout, a LinearLayout root, to a holder exposing an image_bg
 * background image, an orgint avatar, an origintname label and a text label. inflate either
 * returns a detached tree or adds it to a parent, then hands it to bind. bind resolves children in
 * a fixed order and fails fast on the first one it cannot find. Each field name is the camel-cased
 * form of its view ID, as image_bg becomes imageBg.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.RoundAngleImageView;

public final class DynamicNewsTextorigintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundAngleImageView imageBg;

  @NonNull
  public final AvatarImageView orgint;

  @NonNull
  public final TextView origintname;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView text;

  private DynamicNewsTextorigintBinding(@NonNull LinearLayout rootView,
      @NonNull RoundAngleImageView imageBg, @NonNull AvatarImageView orgint,
      @NonNull TextView origintname, @NonNull LinearLayout root, @NonNull TextView text) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.orgint = orgint;
    this.origintname = origintname;
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicNewsTextorigintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicNewsTextorigintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false, so bind gets the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.dynamic_news_textorigint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicNewsTextorigintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is image_bg, orgint, origintname, then text. For example, with orgint absent, id holds
    // R.id.orgint at the break, and origintname and text are never searched.
    missingId: {
      id = R.id.image_bg;
      RoundAngleImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.orgint;
      AvatarImageView orgint = ViewBindings.findChildViewById(rootView, id);
      if (orgint == null) {
        break missingId;
      }

      id = R.id.origintname;
      TextView origintname = ViewBindings.findChildViewById(rootView, id);
      if (origintname == null) {
        break missingId;
      }

      // root needs no lookup; it is rootView cast to LinearLayout, which throws ClassCastException
      // for any other root type.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DynamicNewsTextorigintBinding((LinearLayout) rootView, imageBg, orgint, origintname,
          root, text);
    }
    // The resource name of the ID left in id identifies the missing child in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
