/*
 * Binds the origin_header layout: a LinearLayout root with six required children, four TextViews,
 * a GzLayout and an AvatarImageView. Either inflate overload builds the tree and passes it to
 * bind, which resolves the children in a fixed order and throws on the first absent one, naming it
 * by resource name. A returned binding therefore holds only non-null views. It mirrors
 * OriginHeader1Binding field for field, but checks the origin_header layout alone.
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
import cn.lornelor.international.widgets.GzLayout;

public final class OriginHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptext;

  /**
   * The lookup for gzlayout casts to the app's GzLayout class, so another view type under this ID
   * throws ClassCastException in bind.
   */
  @NonNull
  public final GzLayout gzlayout;

  /**
   * Likewise cast to AvatarImageView at lookup rather than to a plain ImageView.
   */
  @NonNull
  public final AvatarImageView logoimg;

  @NonNull
  public final TextView nametext;

  @NonNull
  public final TextView notetext;

  @NonNull
  public final TextView text;

  private OriginHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptext,
      @NonNull GzLayout gzlayout, @NonNull AvatarImageView logoimg, @NonNull TextView nametext,
      @NonNull TextView notetext, @NonNull TextView text) {
    this.rootView = rootView;
    this.descriptext = descriptext;
    this.gzlayout = gzlayout;
    this.logoimg = logoimg;
    this.nametext = nametext;
    this.notetext = notetext;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriginHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriginHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it without attaching. addView then runs
    // only for attachToParent true and throws on a null parent.
    View root = inflater.inflate(R.layout.origin_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriginHeaderBinding bind(@NonNull View rootView) {
    // Each assignment to id comes right before its lookup. For example, with text as the only
    // missing child, five views are found first and the exception names R.id.text.
    int id;
    missingId: {
      id = R.id.descriptext;
      TextView descriptext = ViewBindings.findChildViewById(rootView, id);
      if (descriptext == null) {
        break missingId;
      }

      id = R.id.gzlayout;
      GzLayout gzlayout = ViewBindings.findChildViewById(rootView, id);
      if (gzlayout == null) {
        break missingId;
      }

      id = R.id.logoimg;
      AvatarImageView logoimg = ViewBindings.findChildViewById(rootView, id);
      if (logoimg == null) {
        break missingId;
      }

      id = R.id.nametext;
      TextView nametext = ViewBindings.findChildViewById(rootView, id);
      if (nametext == null) {
        break missingId;
      }

      id = R.id.notetext;
      TextView notetext = ViewBindings.findChildViewById(rootView, id);
      if (notetext == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast comes last, after every child lookup succeeded, so a root of the wrong type
      // surfaces as ClassCastException here.
      return new OriginHeaderBinding((LinearLayout) rootView, descriptext, gzlayout, logoimg,
          nametext, notetext, text);
    }
    // The resource name of the failed ID is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
