/*
 * Gives typed access to the RecyclerView inside fragment_hua_yu_zhi_men_moudle4 and to its
 * RelativeLayout root. inflate creates the tree, attaches it if asked, and passes it to bind. bind
 * locates the list by id and builds the holder, or throws when the list is missing.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class FragmentHuaYuZhiMenMoudle4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rlv;

  private FragmentHuaYuZhiMenMoudle4Binding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rlv) {
    this.rootView = rootView;
    this.rlv = rlv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHuaYuZhiMenMoudle4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHuaYuZhiMenMoudle4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hua_yu_zhi_men_moudle4, parent, false);
    // Attaching is a separate step, so layout params still come from parent. If the flag is true
    // and parent is null, this line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHuaYuZhiMenMoudle4Binding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and throw below.
    int id;
    missingId: {
      RecyclerView rlv = ViewBindings.findChildViewById(rootView, R.id.rlv);
      if (rlv == null) {
        id = R.id.rlv;
        break missingId;
      }

      // The layout root must be a RelativeLayout for this cast to succeed.
      return new FragmentHuaYuZhiMenMoudle4Binding((RelativeLayout) rootView, rlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
