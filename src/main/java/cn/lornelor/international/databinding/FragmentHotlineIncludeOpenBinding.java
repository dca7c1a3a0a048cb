/*
 * Gives direct access to the banner, search field and image inside fragment_hotline_include_open,
 * and to its LinearLayout root. Each inflate method builds the view tree and hands it to bind.
 * bind finds the three views by id and builds the holder, or it throws on the first view that is
 * absent.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.lornelor.international.R;

public final class FragmentHotlineIncludeOpenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGABanner bannerGuideContent;

  @NonNull
  public final EditText editPaikeSearchSearch;

  @NonNull
  public final ImageView imgHotlineAdd;

  private FragmentHotlineIncludeOpenBinding(@NonNull LinearLayout rootView,
      @NonNull BGABanner bannerGuideContent, @NonNull EditText editPaikeSearchSearch,
      @NonNull ImageView imgHotlineAdd) {
    this.rootView = rootView;
    this.bannerGuideContent = bannerGuideContent;
    this.editPaikeSearchSearch = editPaikeSearchSearch;
    this.imgHotlineAdd = imgHotlineAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotlineIncludeOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotlineIncludeOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, because attaching happens below; so if
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_hotline_include_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotlineIncludeOpenBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and throw below.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the view that is missing. The
      // checks run in this order: banner, then search field, then image.
      id = R.id.banner_guide_content;
      BGABanner bannerGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (bannerGuideContent == null) {
        break missingId;
      }

      id = R.id.edit_paike_search_search;
      EditText editPaikeSearchSearch = ViewBindings.findChildViewById(rootView, id);
      if (editPaikeSearchSearch == null) {
        break missingId;
      }

      id = R.id.img_hotline_add;
      ImageView imgHotlineAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgHotlineAdd == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new FragmentHotlineIncludeOpenBinding((LinearLayout) rootView, bannerGuideContent,
          editPaikeSearchSearch, imgHotlineAdd);
    }
    // getResourceName makes the message show a package:id/name string instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
