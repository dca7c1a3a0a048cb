/*
 * Binds the dynamic_news_origint layout, whose root is a RelativeLayout, to a holder exposing an
 * AvatarImageView header, four TextViews (join, name, remark, text) and the root itself. inflate
 * builds the view tree and passes it to bind. bind finds each child by ID beneath the root and
 * either constructs the holder or throws when a child is absent. Consumers then read or update the
 * views through the public final fields.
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
import cn.lornelor.international.personview.AvatarImageView;

public final class DynamicNewsOrigintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarImageView header;

  @NonNull
  public final TextView join;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView remark;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView text;

  private DynamicNewsOrigintBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarImageView header, @NonNull TextView join, @NonNull TextView name,
      @NonNull TextView remark, @NonNull RelativeLayout root, @NonNull TextView text) {
    this.rootView = rootView;
    this.header = header;
    this.join = join;
    this.name = name;
    this.remark = remark;
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicNewsOrigintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicNewsOrigintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root's layout params are resolved; attaching happens separately
    // so that bind receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.dynamic_news_origint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicNewsOrigintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run header, join, name, remark, then text; the first null breaks out, and later
    // children are never searched. If remark is absent, header, join and name are found, id
    // becomes R.id.remark, and the thrown message names remark even if text is also missing.
    missingId: {
      id = R.id.header;
      AvatarImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.join;
      TextView join = ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      // No lookup is needed for root: it is the bound view, cast to RelativeLayout, and a view of
      // another type throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DynamicNewsOrigintBinding((RelativeLayout) rootView, header, join, name, remark,
          root, text);
    }
    // The exception reports only one missing ID per call, so fixing a layout can surface the next
    // missing child on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
