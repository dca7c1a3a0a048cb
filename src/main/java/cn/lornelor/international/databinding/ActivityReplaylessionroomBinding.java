/*
 * Binds the activity_replaylessionroom layout, whose root must be a LinearLayout, to four final
 * fields. The fields are a ListView, a SwipeRefreshContainer, a TitleLayout and a MyYSNYVideo.
 * inflate builds the tree and hands its root to bind, which looks up each id in turn and throws on
 * the first one missing.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.video.MyYSNYVideo;
import cn.lornelor.international.widgets.SwipeRefreshContainer;
import cn.lornelor.international.widgets.TitleLayout;

public final class ActivityReplaylessionroomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final SwipeRefreshContainer swiperefreshlayout;

  @NonNull
  public final TitleLayout titlebar;

  @NonNull
  public final MyYSNYVideo videoview;

  /**
   * Private, so the only way in is bind, after all four views were found.
   */
  private ActivityReplaylessionroomBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listview, @NonNull SwipeRefreshContainer swiperefreshlayout,
      @NonNull TitleLayout titlebar, @NonNull MyYSNYVideo videoview) {
    this.rootView = rootView;
    this.listview = listview;
    this.swiperefreshlayout = swiperefreshlayout;
    this.titlebar = titlebar;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplaylessionroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplaylessionroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_replaylessionroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplaylessionroomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the missing view's id. For example,
    // if titlebar is absent, the message names titlebar even though listview and
    // swiperefreshlayout were found.
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.swiperefreshlayout;
      SwipeRefreshContainer swiperefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshlayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.videoview;
      MyYSNYVideo videoview = ViewBindings.findChildViewById(rootView, id);
      if (videoview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child was found, so a root of another
      // type throws ClassCastException here.
      return new ActivityReplaylessionroomBinding((LinearLayout) rootView, listview,
          swiperefreshlayout, titlebar, videoview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
