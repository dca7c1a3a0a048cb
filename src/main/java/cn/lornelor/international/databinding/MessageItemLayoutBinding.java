/*
 * Binds the message_item_layout layout, whose root is a CardView holding an image, a title and a
 * second, nested CardView. The inflate overloads produce a detached root, add it to a parent only
 * on request, and hand it to bind. bind finds image_01, item_title and red_card by id and throws,
 * naming the first one absent.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class MessageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image01;

  @NonNull
  public final TextView itemTitle;

  /**
   * Looked up by id under the root, unlike rootView, which is the CardView passed to bind.
   */
  @NonNull
  public final CardView redCard;

  private MessageItemLayoutBinding(@NonNull CardView rootView, @NonNull ImageView image01,
      @NonNull TextView itemTitle, @NonNull CardView redCard) {
    this.rootView = rootView;
    this.image01 = image01;
    this.itemTitle = itemTitle;
    this.redCard = redCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it;
    // otherwise parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.message_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_01;
      ImageView image01 = ViewBindings.findChildViewById(rootView, id);
      if (image01 == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.red_card;
      CardView redCard = ViewBindings.findChildViewById(rootView, id);
      if (redCard == null) {
        break missingId;
      }

      // Both the root and redCard are CardViews, but only the root comes from casting the
      // argument; redCard comes from the lookup above.
      return new MessageItemLayoutBinding((CardView) rootView, image01, itemTitle, redCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
