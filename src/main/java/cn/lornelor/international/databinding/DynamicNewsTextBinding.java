/*
 * Binds the dynamic_news_text layout, a LinearLayout containing a RoundAngleImageView and a
 * TextView, to a holder whose fields give direct typed access to them. Both inflate methods end in
 * bind, which searches the root's subtree by ID and returns a holder only when both children
 * exist. Otherwise it throws before any holder is created.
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

public final class DynamicNewsTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundAngleImageView image;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView text;

  private DynamicNewsTextBinding(@NonNull LinearLayout rootView,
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
  public static DynamicNewsTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicNewsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new root for bind; when attachToParent is true the
    // root is added afterwards, and a null parent then throws.
    View root = inflater.inflate(R.layout.dynamic_news_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicNewsTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // image is checked first and text second; a break skips the constructor and leaves id set to
    // whichever was missing, which the code after the block turns into the message.
    missingId: {
      id = R.id.image;
      RoundAngleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root field is the bound view itself, so binding.root and getRoot() are the same
      // LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DynamicNewsTextBinding((LinearLayout) rootView, image, root, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used so that a layout missing a required child fails at bind time
    // rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
