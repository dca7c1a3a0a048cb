/*
 * Binds the zhuboliuyan_layout resource, a RelativeLayout holding two TextViews, an ImageView and
 * a RoundAngleImageView, into typed final fields. Both inflate overloads inflate the resource and
 * call bind. bind resolves the four children by ID in a fixed order and returns a binding only
 * when all are present. Otherwise it throws, naming the first missing ID.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.RoundAngleImageView;

public final class ZhuboliuyanLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contenttext;

  @NonNull
  public final ImageView dingwei;

  @NonNull
  public final RoundAngleImageView image;

  @NonNull
  public final TextView title;

  private ZhuboliuyanLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contenttext, @NonNull ImageView dingwei,
      @NonNull RoundAngleImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.contenttext = contenttext;
    this.dingwei = dingwei;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhuboliuyanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhuboliuyanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and addView below attaches the view when asked.
    // That step requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.zhuboliuyan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhuboliuyanLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup so the code after the block can report which view failed.
    // The order is contenttext, dingwei, image, title, and the first null ends the search.
    missingId: {
      id = R.id.contenttext;
      TextView contenttext = ViewBindings.findChildViewById(rootView, id);
      if (contenttext == null) {
        break missingId;
      }

      id = R.id.dingwei;
      ImageView dingwei = ViewBindings.findChildViewById(rootView, id);
      if (dingwei == null) {
        break missingId;
      }

      id = R.id.image;
      // Because the lookup result is assigned to RoundAngleImageView, a view with this ID of
      // another class throws ClassCastException here rather than returning null.
      RoundAngleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ZhuboliuyanLayoutBinding((RelativeLayout) rootView, contenttext, dingwei, image,
          title);
    }
    // Only a break leads here. The failing ID is converted to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
