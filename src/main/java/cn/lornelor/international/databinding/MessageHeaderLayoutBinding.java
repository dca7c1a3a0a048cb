/*
 * Binds the message_header_layout layout: two text views and a nested RelativeLayout under a
 * RelativeLayout root. bind tries all_read, clear and rela_clear in that order and stops at the
 * first that is absent, throwing an exception that names it. Otherwise it builds the binding with
 * the root cast to RelativeLayout.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class MessageHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allRead;

  @NonNull
  public final TextView clear;

  @NonNull
  public final RelativeLayout relaClear;

  private MessageHeaderLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView allRead,
      @NonNull TextView clear, @NonNull RelativeLayout relaClear) {
    this.rootView = rootView;
    this.allRead = allRead;
    this.clear = clear;
    this.relaClear = relaClear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root is built without a container's layout params and
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // For example, if all_read is found but clear is not, the block is left with id equal to
    // R.id.clear and rela_clear is never looked up.
    missingId: {
      id = R.id.all_read;
      TextView allRead = ViewBindings.findChildViewById(rootView, id);
      if (allRead == null) {
        break missingId;
      }

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.rela_clear;
      RelativeLayout relaClear = ViewBindings.findChildViewById(rootView, id);
      if (relaClear == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type would
      // be.
      return new MessageHeaderLayoutBinding((RelativeLayout) rootView, allRead, clear, relaClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
