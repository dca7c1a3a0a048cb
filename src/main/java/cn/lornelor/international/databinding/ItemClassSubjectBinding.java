/*
 * Binds the item_class_subject layout, a LinearLayout root with two TextViews, nametext and
 * replaytext, into a holder of final fields. Both inflate overloads inflate the layout and call
 * bind, which can also wrap a view inflated elsewhere. bind looks up nametext then replaytext and
 * builds the holder only when both exist, otherwise it throws naming the missing one.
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

public final class ItemClassSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nametext;

  @NonNull
  public final TextView replaytext;

  private ItemClassSubjectBinding(@NonNull LinearLayout rootView, @NonNull TextView nametext,
      @NonNull TextView replaytext) {
    this.rootView = rootView;
    this.nametext = nametext;
    this.replaytext = replaytext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root; attaching is left to the
    // addView call that follows.
    View root = inflater.inflate(R.layout.item_class_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassSubjectBinding bind(@NonNull View rootView) {
    int id;
    // This block has two exits: the return when both lookups succeed, and a break to the throw
    // when either fails.
    missingId: {
      id = R.id.nametext;
      // nametext is checked first, so when both views are absent the error names nametext.
      TextView nametext = ViewBindings.findChildViewById(rootView, id);
      if (nametext == null) {
        break missingId;
      }

      id = R.id.replaytext;
      TextView replaytext = ViewBindings.findChildViewById(rootView, id);
      if (replaytext == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemClassSubjectBinding((LinearLayout) rootView, nametext, replaytext);
    }
    // id still holds the failed lookup's id, and getResourceName expands it to the full
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
