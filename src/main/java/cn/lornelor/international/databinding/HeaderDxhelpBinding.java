/*
 * Binds the header_dxhelp layout and exposes ten required child views of mixed types beneath a
 * LinearLayout root. The inflate overloads build the tree, optionally attach it, and delegate to
 * bind. bind looks up each child by id in a fixed order and either constructs the binding with all
 * ten or throws NullPointerException naming the first id not found. Each field is final, so a
 * binding always refers to the views of one inflated tree.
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
import cn.lornelor.international.widgets.MyHorRecyclerView;

public final class HeaderDxhelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout editSearch;

  @NonNull
  public final ImageView imgShare;

  /**
   * Bound as a TextView. If the view with id img_up is of another type, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView imgUp;

  @NonNull
  public final MyHorRecyclerView rcyTab;

  @NonNull
  public final RelativeLayout tabBg;

  /**
   * Typed as plain View, so any widget carrying the tab_line id satisfies the lookup.
   */
  @NonNull
  public final View tabLine;

  @NonNull
  public final TextView tvMyBl;

  @NonNull
  public final TextView tvMyNum;

  @NonNull
  public final TextView tvNumYxxs;

  @NonNull
  public final TextView tvToast;

  private HeaderDxhelpBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout editSearch,
      @NonNull ImageView imgShare, @NonNull TextView imgUp, @NonNull MyHorRecyclerView rcyTab,
      @NonNull RelativeLayout tabBg, @NonNull View tabLine, @NonNull TextView tvMyBl,
      @NonNull TextView tvMyNum, @NonNull TextView tvNumYxxs, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.imgShare = imgShare;
    this.imgUp = imgUp;
    this.rcyTab = rcyTab;
    this.tabBg = tabBg;
    this.tabLine = tabLine;
    this.tvMyBl = tvMyBl;
    this.tvMyNum = tvMyNum;
    this.tvNumYxxs = tvNumYxxs;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDxhelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDxhelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_dxhelp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDxhelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Ten lookups run from edit_search to tv_toast. For example, if img_share and tv_toast are
    // both absent, img_share is reported and tv_toast is never checked.
    missingId: {
      id = R.id.edit_search;
      RelativeLayout editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_up;
      TextView imgUp = ViewBindings.findChildViewById(rootView, id);
      if (imgUp == null) {
        break missingId;
      }

      id = R.id.rcy_tab;
      MyHorRecyclerView rcyTab = ViewBindings.findChildViewById(rootView, id);
      if (rcyTab == null) {
        break missingId;
      }

      id = R.id.tab_bg;
      RelativeLayout tabBg = ViewBindings.findChildViewById(rootView, id);
      if (tabBg == null) {
        break missingId;
      }

      id = R.id.tab_line;
      View tabLine = ViewBindings.findChildViewById(rootView, id);
      if (tabLine == null) {
        break missingId;
      }

      id = R.id.tv_my_bl;
      TextView tvMyBl = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBl == null) {
        break missingId;
      }

      id = R.id.tv_my_num;
      TextView tvMyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMyNum == null) {
        break missingId;
      }

      id = R.id.tv_num_yxxs;
      TextView tvNumYxxs = ViewBindings.findChildViewById(rootView, id);
      if (tvNumYxxs == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      // Only reached after all ten lookups succeed. The cast requires the layout's root to be a
      // LinearLayout.
      return new HeaderDxhelpBinding((LinearLayout) rootView, editSearch, imgShare, imgUp, rcyTab,
          tabBg, tabLine, tvMyBl, tvMyNum, tvNumYxxs, tvToast);
    }
    // Converts the id at which the block was left into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
