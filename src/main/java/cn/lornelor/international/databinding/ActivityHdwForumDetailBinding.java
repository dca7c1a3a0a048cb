/*
 * Maps the views of the activity_hdw_forum_detail layout onto typed fields, so callers can reach
 * each child without doing their own id lookups. A caller either inflates the layout through one
 * of the two inflate methods, which both end in bind, or passes an already inflated root to bind
 * directly. bind looks up each required child by id in a fixed order. Only when all of them are
 * present does it build the instance through the private constructor. The first absent id instead
 * ends in a NullPointerException that carries that id's resource name. The instance holds no state
 * beyond these final view references, and getRoot returns the layout's outer RelativeLayout.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

/**
 * Holds one reference per required child view. Every field is final and set only by the
 * constructor, so a binding never changes which views it points to after bind returns.
 */
public final class ActivityHdwForumDetailBinding implements ViewBinding {
  /**
   * Outer view of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backimg;

  @NonNull
  public final LinearLayout bottomActionlayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout bottomcontainner;

  @NonNull
  public final ImageView collectimg;

  @NonNull
  public final EditText edittext;

  /**
   * Typed as RelativeLayout despite its name, matching the type bind asks findChildViewById for,
   * so code that treats it as a LinearLayout will not compile.
   */
  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final ImageView praiseimg;

  @NonNull
  public final RelativeLayout relCommentNum;

  @NonNull
  public final RelativeLayout rlCommentInput;

  /**
   * Same object as rootView. bind fills it by casting the root view itself rather than by an id
   * lookup, so it gives public access to the outer layout under its own field name.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView sendtext;

  @NonNull
  public final LinearLayout sendtextlayout;

  @NonNull
  public final ImageView shareimg;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  @NonNull
  public final TextView titleDelete;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final ImageView topshareimg;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTextLength;

  @NonNull
  public final View viewBack;

  private ActivityHdwForumDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backimg,
      @NonNull LinearLayout bottomActionlayout, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout bottomcontainner, @NonNull ImageView collectimg,
      @NonNull EditText edittext, @NonNull RelativeLayout linearLayout,
      @NonNull RecyclerView listview, @NonNull ImageView praiseimg,
      @NonNull RelativeLayout relCommentNum, @NonNull RelativeLayout rlCommentInput,
      @NonNull RelativeLayout root, @NonNull TextView sendtext,
      @NonNull LinearLayout sendtextlayout, @NonNull ImageView shareimg,
      @NonNull SwipeRefreshLayout swiperefreshlayout, @NonNull TextView titleDelete,
      @NonNull TextView titleName, @NonNull ImageView topshareimg, @NonNull TextView tvCommentNum,
      @NonNull TextView tvPublish, @NonNull TextView tvTextLength, @NonNull View viewBack) {
    this.rootView = rootView;
    this.backimg = backimg;
    this.bottomActionlayout = bottomActionlayout;
    this.bottomLayout = bottomLayout;
    this.bottomcontainner = bottomcontainner;
    this.collectimg = collectimg;
    this.edittext = edittext;
    this.linearLayout = linearLayout;
    this.listview = listview;
    this.praiseimg = praiseimg;
    this.relCommentNum = relCommentNum;
    this.rlCommentInput = rlCommentInput;
    this.root = root;
    this.sendtext = sendtext;
    this.sendtextlayout = sendtextlayout;
    this.shareimg = shareimg;
    this.swiperefreshlayout = swiperefreshlayout;
    this.titleDelete = titleDelete;
    this.titleName = titleName;
    this.topshareimg = topshareimg;
    this.tvCommentNum = tvCommentNum;
    this.tvPublish = tvPublish;
    this.tvTextLength = tvTextLength;
    this.viewBack = viewBack;
  }

  /**
   * Returns the outer layout that bind was given, narrowed to RelativeLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container and
   * the caller must place it, for example via getRoot.
   */
  @NonNull
  public static ActivityHdwForumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params from it even though the view is not
   * attached during inflation. attachToParent true requires a non-null parent, because
   * parent.addView is then called directly.
   */
  @NonNull
  public static ActivityHdwForumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, and that root is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_hdw_forum_detail, parent, false);
    // The view is added before bind runs, so if a required child is missing, bind throws after the
    // view is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids, whether it came from inflate or
   * elsewhere. rootView must itself be a RelativeLayout, otherwise the cast partway through the
   * lookups throws ClassCastException.
   */
  @NonNull
  public static ActivityHdwForumDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // naming the first view that was not found. The checks run in the order written, so if two ids
    // are absent only the earlier one is reported.
    missingId: {
      id = R.id.backimg;
      ImageView backimg = ViewBindings.findChildViewById(rootView, id);
      if (backimg == null) {
        break missingId;
      }

      id = R.id.bottom_actionlayout;
      LinearLayout bottomActionlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionlayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomcontainner;
      LinearLayout bottomcontainner = ViewBindings.findChildViewById(rootView, id);
      if (bottomcontainner == null) {
        break missingId;
      }

      id = R.id.collectimg;
      ImageView collectimg = ViewBindings.findChildViewById(rootView, id);
      if (collectimg == null) {
        break missingId;
      }

      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      RelativeLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.praiseimg;
      ImageView praiseimg = ViewBindings.findChildViewById(rootView, id);
      if (praiseimg == null) {
        break missingId;
      }

      id = R.id.rel_comment_num;
      RelativeLayout relCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (relCommentNum == null) {
        break missingId;
      }

      id = R.id.rl_comment_input;
      RelativeLayout rlCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentInput == null) {
        break missingId;
      }

      // No lookup happens here, because the root field is the root view itself and so cannot be
      // missing. This cast runs after the first eleven lookups, so a root of another type fails
      // only once those were found.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.sendtext;
      TextView sendtext = ViewBindings.findChildViewById(rootView, id);
      if (sendtext == null) {
        break missingId;
      }

      id = R.id.sendtextlayout;
      LinearLayout sendtextlayout = ViewBindings.findChildViewById(rootView, id);
      if (sendtextlayout == null) {
        break missingId;
      }

      id = R.id.shareimg;
      ImageView shareimg = ViewBindings.findChildViewById(rootView, id);
      if (shareimg == null) {
        break missingId;
      }

      id = R.id.swiperefreshlayout;
      SwipeRefreshLayout swiperefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshlayout == null) {
        break missingId;
      }

      id = R.id.title_delete;
      TextView titleDelete = ViewBindings.findChildViewById(rootView, id);
      if (titleDelete == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.topshareimg;
      ImageView topshareimg = ViewBindings.findChildViewById(rootView, id);
      if (topshareimg == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_text_length;
      TextView tvTextLength = ViewBindings.findChildViewById(rootView, id);
      if (tvTextLength == null) {
        break missingId;
      }

      id = R.id.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. rootView is cast again here, giving the same
      // object that was stored as root.
      return new ActivityHdwForumDetailBinding((RelativeLayout) rootView, backimg,
          bottomActionlayout, bottomLayout, bottomcontainner, collectimg, edittext, linearLayout,
          listview, praiseimg, relCommentNum, rlCommentInput, root, sendtext, sendtextlayout,
          shareimg, swiperefreshlayout, titleDelete, titleName, topshareimg, tvCommentNum,
          tvPublish, tvTextLength, viewBack);
    }
    // getResourceName turns the int id into its readable resource name for the message. Throwing
    // instead of returning null means callers of bind and inflate never receive a partially filled
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
