/*
 * Gives typed access to the views of the activity_search layout: the clear image, fragment
 * container, search field, a TextSwitcher and the title-right text. The two inflate overloads
 * produce the tree and delegate to bind, which resolves the five children by id in a fixed order
 * and wraps them, with the LinearLayout root, in an immutable holder. bind can also be called on
 * its own for a tree inflated elsewhere. Any absent child ends the lookup with an exception naming
 * its id.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

/**
 * All fields are final and filled only from successful lookups, so none of them is null once an
 * instance exists.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearImg;

  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public final EditText searchtext;

  @NonNull
  public final TextSwitcher switcher;

  @NonNull
  public final TextView titlerightText;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearImg,
      @NonNull FrameLayout fragContainer, @NonNull EditText searchtext,
      @NonNull TextSwitcher switcher, @NonNull TextView titlerightText) {
    this.rootView = rootView;
    this.clearImg = clearImg;
    this.fragContainer = fragContainer;
    this.searchtext = searchtext;
    this.switcher = switcher;
    this.titlerightText = titlerightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand: the inflater gets the parent only to derive layout
    // params, then the root is added if asked. A null parent with attach set to true throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.clearImg;
      ImageView clearImg = ViewBindings.findChildViewById(rootView, id);
      if (clearImg == null) {
        break missingId;
      }

      id = R.id.frag_container;
      FrameLayout fragContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragContainer == null) {
        break missingId;
      }

      id = R.id.searchtext;
      EditText searchtext = ViewBindings.findChildViewById(rootView, id);
      if (searchtext == null) {
        break missingId;
      }

      id = R.id.switcher;
      // Lookup order decides which id the error reports: if switcher and titlerightText are both
      // absent, switcher is the one named.
      TextSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.titlerightText;
      TextView titlerightText = ViewBindings.findChildViewById(rootView, id);
      if (titlerightText == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a LinearLayout, after every child
      // lookup has passed.
      return new ActivitySearchBinding((LinearLayout) rootView, clearImg, fragContainer, searchtext,
          switcher, titlerightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
