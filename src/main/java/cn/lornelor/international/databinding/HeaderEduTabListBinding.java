/*
 * Wraps the header_edu_tab_list layout. Code can inflate the layout or pass in a view that is
 * already inflated, and either way ten required child views are found by id and exposed as final
 * fields. Both inflate overloads end in bind, which is the only caller of the constructor, so
 * every instance holds a non-null reference for each view. If any required id is absent, bind
 * throws before an object exists and names the first missing id in lookup order.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class HeaderEduTabListBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the supplied root to
   * LinearLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTab1;

  @NonNull
  public final ImageView imgTab2;

  @NonNull
  public final ImageView imgTab3;

  @NonNull
  public final LinearLayout linTab1;

  @NonNull
  public final LinearLayout linTab2;

  @NonNull
  public final LinearLayout linTab3;

  @NonNull
  public final RecyclerView rcyTab;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTab3;

  /**
   * Private, so instances come only from bind after every view has been found. It stores the
   * references without further checks.
   */
  private HeaderEduTabListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTab1,
      @NonNull ImageView imgTab2, @NonNull ImageView imgTab3, @NonNull LinearLayout linTab1,
      @NonNull LinearLayout linTab2, @NonNull LinearLayout linTab3,
      @NonNull RecyclerView rcyTab, @NonNull TextView tvTab1, @NonNull TextView tvTab2,
      @NonNull TextView tvTab3) {
    this.rootView = rootView;
    this.imgTab1 = imgTab1;
    this.imgTab2 = imgTab2;
    this.imgTab3 = imgTab3;
    this.linTab1 = linTab1;
    this.linTab2 = linTab2;
    this.linTab3 = linTab3;
    this.rcyTab = rcyTab;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached, so the caller must add it to a
   * container.
   */
  @NonNull
  public static HeaderEduTabListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderEduTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so parent only supplies the root's layout params and inflate returns
    // the layout's own root rather than parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.header_edu_tab_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order inside the labeled block, and the first null
   * lookup breaks out with id still holding that view's id. Example: if img_tab_1 is found but
   * img_tab_2 is not, the block exits at the second check, the remaining eight lookups never run,
   * and the exception names img_tab_2.
   */
  @NonNull
  public static HeaderEduTabListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_tab_1;
      ImageView imgTab1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTab1 == null) {
        break missingId;
      }

      id = R.id.img_tab_2;
      ImageView imgTab2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTab2 == null) {
        break missingId;
      }

      id = R.id.img_tab_3;
      ImageView imgTab3 = ViewBindings.findChildViewById(rootView, id);
      if (imgTab3 == null) {
        break missingId;
      }

      id = R.id.lin_tab_1;
      LinearLayout linTab1 = ViewBindings.findChildViewById(rootView, id);
      if (linTab1 == null) {
        break missingId;
      }

      id = R.id.lin_tab_2;
      LinearLayout linTab2 = ViewBindings.findChildViewById(rootView, id);
      if (linTab2 == null) {
        break missingId;
      }

      id = R.id.lin_tab_3;
      LinearLayout linTab3 = ViewBindings.findChildViewById(rootView, id);
      if (linTab3 == null) {
        break missingId;
      }

      id = R.id.rcy_tab;
      RecyclerView rcyTab = ViewBindings.findChildViewById(rootView, id);
      if (rcyTab == null) {
        break missingId;
      }

      id = R.id.tv_tab_1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab_2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tv_tab_3;
      TextView tvTab3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab3 == null) {
        break missingId;
      }

      return new HeaderEduTabListBinding((LinearLayout) rootView, imgTab1, imgTab2, imgTab3,
          linTab1, linTab2, linTab3, rcyTab, tvTab1, tvTab2, tvTab3);
    }
    // Reached only through break. getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
