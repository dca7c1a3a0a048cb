/*
 * Wraps the header_film_video_detail layout: a LinearLayout root with three RecyclerViews, two
 * RelativeLayouts, four TextViews and an ImageView, all required. bind searches for each one under
 * the root in a fixed order and constructs the binding only after all ten are found, so every
 * public field is non-null on any instance. The inflate overloads create the view tree first and
 * then run the same bind step.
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

public final class HeaderFilmVideoDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. Because of the cast in bind, a root that is not a LinearLayout throws
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDown;

  @NonNull
  public final RelativeLayout rlSynopsis;

  @NonNull
  public final RecyclerView rlvJidu;

  @NonNull
  public final RecyclerView rlvJuji;

  @NonNull
  public final RecyclerView rlvKandianList;

  /**
   * Separate from rlSynopsis, since the two fields are found under different ids, synopsis and
   * rl_synopsis.
   */
  @NonNull
  public final RelativeLayout synopsis;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvSynopsis;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZhengyi;

  /**
   * Reachable only from bind, which has already checked each argument, so no checks are repeated
   * here.
   */
  private HeaderFilmVideoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageDown, @NonNull RelativeLayout rlSynopsis,
      @NonNull RecyclerView rlvJidu, @NonNull RecyclerView rlvJuji,
      @NonNull RecyclerView rlvKandianList, @NonNull RelativeLayout synopsis,
      @NonNull TextView tvContext, @NonNull TextView tvSynopsis, @NonNull TextView tvTitle,
      @NonNull TextView tvZhengyi) {
    this.rootView = rootView;
    this.imageDown = imageDown;
    this.rlSynopsis = rlSynopsis;
    this.rlvJidu = rlvJidu;
    this.rlvJuji = rlvJuji;
    this.rlvKandianList = rlvKandianList;
    this.synopsis = synopsis;
    this.tvContext = tvContext;
    this.tvSynopsis = tvSynopsis;
    this.tvTitle = tvTitle;
    this.tvZhengyi = tvZhengyi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is returned detached and the caller must add it to a
   * container.
   */
  @NonNull
  public static HeaderFilmVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFilmVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root bind needs. Joining
    // parent happens below and only then requires parent to be non-null.
    View root = inflater.inflate(R.layout.header_film_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each check assigns id before the lookup, so when a lookup returns null, break leaves id naming
   * that view. Example: if image_down through synopsis are found but tv_context is not, the block
   * exits at the seventh lookup, tv_synopsis, tv_title and tv_zhengyi are never checked, and the
   * message names tv_context.
   */
  @NonNull
  public static HeaderFilmVideoDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_down;
      ImageView imageDown = ViewBindings.findChildViewById(rootView, id);
      if (imageDown == null) {
        break missingId;
      }

      id = R.id.rl_synopsis;
      RelativeLayout rlSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (rlSynopsis == null) {
        break missingId;
      }

      id = R.id.rlv_jidu;
      RecyclerView rlvJidu = ViewBindings.findChildViewById(rootView, id);
      if (rlvJidu == null) {
        break missingId;
      }

      id = R.id.rlv_juji;
      RecyclerView rlvJuji = ViewBindings.findChildViewById(rootView, id);
      if (rlvJuji == null) {
        break missingId;
      }

      id = R.id.rlv_kandian_list;
      RecyclerView rlvKandianList = ViewBindings.findChildViewById(rootView, id);
      if (rlvKandianList == null) {
        break missingId;
      }

      id = R.id.synopsis;
      RelativeLayout synopsis = ViewBindings.findChildViewById(rootView, id);
      if (synopsis == null) {
        break missingId;
      }

      id = R.id.tv_context;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_synopsis;
      TextView tvSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (tvSynopsis == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_zhengyi;
      TextView tvZhengyi = ViewBindings.findChildViewById(rootView, id);
      if (tvZhengyi == null) {
        break missingId;
      }

      return new HeaderFilmVideoDetailBinding((LinearLayout) rootView, imageDown, rlSynopsis,
          rlvJidu, rlvJuji, rlvKandianList, synopsis, tvContext, tvSynopsis, tvTitle, tvZhengyi);
    }
    // getResourceName gives the full resource name of id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
