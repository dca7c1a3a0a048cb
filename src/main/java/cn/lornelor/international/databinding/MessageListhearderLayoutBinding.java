/*
 * Binds the message_listhearder_layout layout: a CardView root, an image, two text views and a
 * nested CardView. bind first takes the root itself as cardView. It then looks up image_01,
 * item_title, red_card and sum by id in that order, throwing with the first missing id or
 * returning a binding with all fields set.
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

public final class MessageListhearderLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, assigned from the cast root in bind rather than found by id.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView image01;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final CardView redCard;

  @NonNull
  public final TextView sum;

  private MessageListhearderLayoutBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView image01, @NonNull TextView itemTitle, @NonNull CardView redCard,
      @NonNull TextView sum) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image01 = image01;
    this.itemTitle = itemTitle;
    this.redCard = redCard;
    this.sum = sum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListhearderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageListhearderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_listhearder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageListhearderLayoutBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException even when children are also missing.
    CardView cardView = (CardView) rootView;

    int id;
    // If image_01, item_title and red_card are found but sum is not, id ends at R.id.sum and the
    // exception message names sum.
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

      id = R.id.sum;
      TextView sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      // The second cast repeats the first on the same object, so rootView and cardView end up as
      // the same reference.
      return new MessageListhearderLayoutBinding((CardView) rootView, cardView, image01, itemTitle,
          redCard, sum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
