/*
 * Binds the header_poli_list_detail layout, which exposes no child views, so the binding holds
 * only the root RelativeLayout. inflate creates the views and bind wraps the root.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.lornelor.international.R;

/**
 * A view binding for {@link android.view.View} objects.
 */
@SuppressWarnings("unused")
public final class HeaderPoliListDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HeaderPoliListDetailBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPoliListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPoliListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_poli_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up, a null rootView would pass the cast unnoticed, so this explicit
   * check is what makes a null root throw. A non-null root of another class throws
   * ClassCastException.
   */
  @NonNull
  public static HeaderPoliListDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderPoliListDetailBinding((RelativeLayout) rootView);
  }
}
