/*
 * Builds a typed holder for the logout layout's views: a back image, a bottom bar holding two text
 * views, a title and a RecyclerView. inflate expands the layout and passes the root to bind. bind
 * resolves the seven children in order and either constructs the holder or throws, naming the
 * first absent id. Only views are wired here, and no listeners or adapters are set.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class ActivityLogoutBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts the root to RelativeLayout, so the layout must start with
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backimg;

  @NonNull
  public final LinearLayout bottomButton;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Handed out as found, with no adapter or layout manager set here. The caller must supply both
   * before the list can show anything.
   */
  @NonNull
  public final RecyclerView rlvLogout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLogout;

  /**
   * Private, so a holder exists only once bind has found all seven children.
   */
  private ActivityLogoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backimg,
      @NonNull LinearLayout bottomButton, @NonNull RelativeLayout relativeLayout,
      @NonNull RecyclerView rlvLogout, @NonNull TextView title, @NonNull TextView tvCancel,
      @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.backimg = backimg;
    this.bottomButton = bottomButton;
    this.relativeLayout = relativeLayout;
    this.rlvLogout = rlvLogout;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. The
   * inflater itself never attaches, so the root is added at most once.
   */
  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // The checks run in field order and stop at the first null. If both tv_cancel and tv_logout
    // are absent, the error names tv_cancel.
    missingId: {
      id = R.id.backimg;
      ImageView backimg = ViewBindings.findChildViewById(rootView, id);
      if (backimg == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      LinearLayout bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rlv_logout;
      RecyclerView rlvLogout = ViewBindings.findChildViewById(rootView, id);
      if (rlvLogout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or this line throws
      // ClassCastException.
      return new ActivityLogoutBinding((RelativeLayout) rootView, backimg, bottomButton,
          relativeLayout, rlvLogout, title, tvCancel, tvLogout);
    }
    // getResourceName gives the package:id/entry form, for example ending in id/rlv_logout when
    // only that list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
