/*
 * Binds the activity_political_director layout. inflate builds the view tree from that layout and
 * hands its root to bind, which looks up six required children and stores them in final fields. A
 * missing child stops construction with a NullPointerException naming its resource, so a returned
 * object has every field set. getRoot returns the outer LinearLayout under which all six views
 * were found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

public final class ActivityPoliticalDirectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backimg;

  @NonNull
  public final ImageView ivDirectorText;

  @NonNull
  public final RefreshRecylerView refreshLayout;

  @NonNull
  public final RelativeLayout rlActionBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBg;

  private ActivityPoliticalDirectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backimg, @NonNull ImageView ivDirectorText,
      @NonNull RefreshRecylerView refreshLayout, @NonNull RelativeLayout rlActionBar,
      @NonNull TextView tvTitle, @NonNull View viewBg) {
    this.rootView = rootView;
    this.backimg = backimg;
    this.ivDirectorText = ivDirectorText;
    this.refreshLayout = refreshLayout;
    this.rlActionBar = rlActionBar;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the tree detached from any parent; to show it, the root has to be added to a window or
   * container elsewhere.
   */
  @NonNull
  public static ActivityPoliticalDirectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoliticalDirectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply the parent's layout params
    // to the root without adding it; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_political_director, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoliticalDirectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, from backimg to view_bg, and each failure breaks out with id
    // still holding the id just tried. Example: if both tv_title and view_bg are absent, the
    // lookups stop at tv_title, so the message names only that one.
    missingId: {
      id = R.id.backimg;
      ImageView backimg = ViewBindings.findChildViewById(rootView, id);
      if (backimg == null) {
        break missingId;
      }

      id = R.id.iv_director_text;
      ImageView ivDirectorText = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectorText == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      RefreshRecylerView refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_action_bar;
      RelativeLayout rlActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; if bind is given a root of another
      // type, this throws ClassCastException after all six lookups have succeeded.
      return new ActivityPoliticalDirectorBinding((LinearLayout) rootView, backimg, ivDirectorText,
          refreshLayout, rlActionBar, tvTitle, viewBg);
    }
    // getResourceName gives the full name, e.g. "cn.lornelor.international:id/view_bg", which makes the
    // message point at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
