/*
 * Binds the header_podcast_channel layout: a LinearLayout root holding three TextViews, an
 * ImageView and a MyHorRecyclerView, each exposed as a final field. inflate creates the tree and
 * delegates to bind, which fetches the five children by ID in field order and only then calls the
 * private constructor, so a returned binding never holds a null field. Callers keep the binding
 * and read its fields instead of calling findViewById again.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.MyHorRecyclerView;

/**
 * A view binding for {@link android.view.View} objects.
 */
@SuppressWarnings("unused")
public final class HeaderPodcastChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView act;

  @NonNull
  public final ImageView ivProgrammeList;

  @NonNull
  public final TextView jmd;

  @NonNull
  public final MyHorRecyclerView rcyHeaderPodcastChannel;

  @NonNull
  public final TextView tvTitle;

  private HeaderPodcastChannelBinding(@NonNull LinearLayout rootView, @NonNull TextView act,
      @NonNull ImageView ivProgrammeList, @NonNull TextView jmd,
      @NonNull MyHorRecyclerView rcyHeaderPodcastChannel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.act = act;
    this.ivProgrammeList = ivProgrammeList;
    this.jmd = jmd;
    this.rcyHeaderPodcastChannel = rcyHeaderPodcastChannel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPodcastChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it. The one-argument
   * overload always passes null and false, so its root is left detached.
   */
  @NonNull
  public static HeaderPodcastChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_podcast_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout, but only after all five lookups
   * succeed, because the cast sits in the return statement.
   */
  @NonNull
  public static HeaderPodcastChannelBinding bind(@NonNull View rootView) {
    // Breaks out to the error path at the first missing child view.
    int id;
    missingId: {
      id = R.id.act;
      TextView act = ViewBindings.findChildViewById(rootView, id);
      if (act == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss. With act found and both
      // iv_programme_list and jmd absent, the exception names only iv_programme_list.
      id = R.id.iv_programme_list;
      ImageView ivProgrammeList = ViewBindings.findChildViewById(rootView, id);
      if (ivProgrammeList == null) {
        break missingId;
      }

      id = R.id.jmd;
      TextView jmd = ViewBindings.findChildViewById(rootView, id);
      if (jmd == null) {
        break missingId;
      }

      id = R.id.rcy_header_podcast_channel;
      MyHorRecyclerView rcyHeaderPodcastChannel = ViewBindings.findChildViewById(rootView, id);
      if (rcyHeaderPodcastChannel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HeaderPodcastChannelBinding((LinearLayout) rootView, act, ivProgrammeList, jmd,
          rcyHeaderPodcastChannel, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
