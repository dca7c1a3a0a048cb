/*
 * Gives typed access to the views of the activity_search1 layout: a clear image, a fragment
 * container, a search text field and a title-right text. Both inflate overloads build the view
 * tree and pass its root to bind, which looks each child up by id and returns an immutable holder.
 * bind also works on a tree inflated elsewhere. The root must be a LinearLayout and all four
 * children must be present, or bind throws.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

/**
 * Built only by bind, after every lookup has succeeded, so no public field is ever null.
 */
public final class ActivitySearch1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearImg;

  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public final EditText searchtext;

  @NonNull
  public final TextView titlerightText;

  private ActivitySearch1Binding(@NonNull LinearLayout rootView, @NonNull ImageView clearImg,
      @NonNull FrameLayout fragContainer, @NonNull EditText searchtext,
      @NonNull TextView titlerightText) {
    this.rootView = rootView;
    this.clearImg = clearImg;
    this.fragContainer = fragContainer;
    this.searchtext = searchtext;
    this.titlerightText = titlerightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearch1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearch1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can derive layout params from it, and
    // the add happens separately below. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_search1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearch1Binding bind(@NonNull View rootView) {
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

      id = R.id.titlerightText;
      TextView titlerightText = ViewBindings.findChildViewById(rootView, id);
      if (titlerightText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even after
      // every child was found.
      return new ActivitySearch1Binding((LinearLayout) rootView, clearImg, fragContainer,
          searchtext, titlerightText);
    }
    // Reached only through a break, so id holds the first id not found in lookup order; if
    // clearImg and searchtext are both absent, only clearImg is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
