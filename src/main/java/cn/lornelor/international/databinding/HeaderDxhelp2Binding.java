/*
 * Binds the header_dxhelp2 layout: a LinearLayout root holding three TextViews, two
 * MyHorRecyclerViews, one plain RecyclerView and a TabLayout. Callers get the binding either from
 * inflate, which creates the view tree and may add it to a parent, or from bind on a tree that
 * already exists. Both paths end in bind, which resolves all seven children by id before building
 * the object. Any missing child aborts with a NullPointerException instead of returning a partly
 * filled binding.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.widgets.MyHorRecyclerView;

import com.google.android.material.tabs.TabLayout;

public final class HeaderDxhelp2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callMore;

  @NonNull
  public final TextView hotMore;

  @NonNull
  public final MyHorRecyclerView rcyCall;

  /**
   * Unlike rcyCall and rcyTab2 this field is a plain RecyclerView, so the view with id rcy_hot
   * needs only to be a RecyclerView.
   */
  @NonNull
  public final RecyclerView rcyHot;

  @NonNull
  public final MyHorRecyclerView rcyTab2;

  @NonNull
  public final TabLayout tabText;

  @NonNull
  public final TextView tvCheckAddress;

  private HeaderDxhelp2Binding(@NonNull LinearLayout rootView, @NonNull TextView callMore,
      @NonNull TextView hotMore, @NonNull MyHorRecyclerView rcyCall, @NonNull RecyclerView rcyHot,
      @NonNull MyHorRecyclerView rcyTab2, @NonNull TabLayout tabText,
      @NonNull TextView tvCheckAddress) {
    this.rootView = rootView;
    this.callMore = callMore;
    this.hotMore = hotMore;
    this.rcyCall = rcyCall;
    this.rcyHot = rcyHot;
    this.rcyTab2 = rcyTab2;
    this.tabText = tabText;
    this.tvCheckAddress = tvCheckAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDxhelp2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDxhelp2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent supplies layout params only. A true attachToParent with a
    // null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.header_dxhelp2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDxhelp2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups go call_more, hot_more, rcy_call, rcy_hot, rcy_tab2, tab_text, tv_check_address. If
    // both rcy_hot and tab_text are absent, the exception names rcy_hot, because checking stops at
    // the first gap.
    missingId: {
      id = R.id.call_more;
      TextView callMore = ViewBindings.findChildViewById(rootView, id);
      if (callMore == null) {
        break missingId;
      }

      id = R.id.hot_more;
      TextView hotMore = ViewBindings.findChildViewById(rootView, id);
      if (hotMore == null) {
        break missingId;
      }

      id = R.id.rcy_call;
      MyHorRecyclerView rcyCall = ViewBindings.findChildViewById(rootView, id);
      if (rcyCall == null) {
        break missingId;
      }

      id = R.id.rcy_hot;
      RecyclerView rcyHot = ViewBindings.findChildViewById(rootView, id);
      if (rcyHot == null) {
        break missingId;
      }

      id = R.id.rcy_tab2;
      MyHorRecyclerView rcyTab2 = ViewBindings.findChildViewById(rootView, id);
      if (rcyTab2 == null) {
        break missingId;
      }

      id = R.id.tab_text;
      TabLayout tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      id = R.id.tv_check_address;
      TextView tvCheckAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAddress == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what the @NonNull fields rely
      // on. The root must be a LinearLayout or the cast throws.
      return new HeaderDxhelp2Binding((LinearLayout) rootView, callMore, hotMore, rcyCall, rcyHot,
          rcyTab2, tabText, tvCheckAddress);
    }
    // Resolves the numeric id left in id to its resource name so the message identifies which
    // child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
