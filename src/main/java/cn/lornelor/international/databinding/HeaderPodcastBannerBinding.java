/*
 * Wraps the header_podcast_banner layout so callers reach its root RelativeLayout and its
 * BGABanner through typed fields. Both inflate overloads build the view tree and pass its root to
 * bind, which looks up the banner by ID and is the only caller of the private constructor. bind
 * also works on a view that was inflated elsewhere.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.lornelor.international.R;

/**
 * A view binding for {@link android.view.View} objects.
 */
@SuppressWarnings("unused")
public final class HeaderPodcastBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BGABanner bannerGuideContent;

  private HeaderPodcastBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull BGABanner bannerGuideContent) {
    this.rootView = rootView;
    this.bannerGuideContent = bannerGuideContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPodcastBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPodcastBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned View is the layout root, not the parent. The parent is
    // still passed so the root gets layout params of the parent's type.
    View root = inflater.inflate(R.layout.header_podcast_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPodcastBannerBinding bind(@NonNull View rootView) {
    // Breaks out to the error path at the first missing child view.
    int id;
    missingId: {
      id = R.id.banner_guide_content;
      BGABanner bannerGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (bannerGuideContent == null) {
        break missingId;
      }

      return new HeaderPodcastBannerBinding((RelativeLayout) rootView, bannerGuideContent);
    }
    // getResourceName gives the full resource name, so the message reads like "Missing required
    // view with ID: <package>:id/banner_guide_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
