/*
 * Binds the dynamic_header layout, a LinearLayout holding a RoundAngleImageView and a TextView, to
 * a holder with typed fields. The one-argument inflate delegates to the three-argument one with no
 * parent, which inflates, optionally attaches, then calls bind. bind can also be used directly on
 * a view inflated elsewhere. It either returns a fully populated holder or throws, so every public
 * field of a returned instance is non-null.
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
import cn.lornelor.international.personview.RoundAngleImageView;

public final class DynamicHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundAngleImageView image;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView text;

  private DynamicHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RoundAngleImageView image, @NonNull LinearLayout root, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root, which bind needs; attaching is done
    // by hand below, and then parent must not be null.
    View root = inflater.inflate(R.layout.dynamic_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block looks up image, then text. root comes from rootView between them without a search,
    // so only image or text can cause the exception.
    missingId: {
      id = R.id.image;
      RoundAngleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DynamicHeaderBinding((LinearLayout) rootView, image, root, text);
    }
    // getResourceName turns the int ID left in id back into a readable name, such as one ending in
    // id/text when text was the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
