/*
 * Wraps the header_examine_content layout, a NestedScrollView root holding three RecyclerViews and
 * a separator view. bind checks all four children in order and only then builds the binding, so
 * callers get either a complete set of views or an exception. Both inflate overloads go through
 * bind.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;

public final class HeaderExamineContentBinding implements ViewBinding {
  /**
   * getRoot exposes this scroll view. bind casts its input to NestedScrollView, so a different
   * root type raises ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rcyCz;

  @NonNull
  public final RecyclerView rcyJd;

  @NonNull
  public final RecyclerView rcyPerson;

  /**
   * Typed as plain View, so any widget with this id passes the lookup.
   */
  @NonNull
  public final View viewLine;

  private HeaderExamineContentBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rcyCz, @NonNull RecyclerView rcyJd, @NonNull RecyclerView rcyPerson,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.rcyCz = rcyCz;
    this.rcyJd = rcyJd;
    this.rcyPerson = rcyPerson;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderExamineContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderExamineContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent but still
    // returns the inflated root itself. The root is added afterwards only when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.header_examine_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if rcy_cz and rcy_jd are found but rcy_person is missing, the block breaks on the
   * third check, view_line is never searched, and the exception names rcy_person.
   */
  @NonNull
  public static HeaderExamineContentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rcy_cz;
      RecyclerView rcyCz = ViewBindings.findChildViewById(rootView, id);
      if (rcyCz == null) {
        break missingId;
      }

      id = R.id.rcy_jd;
      RecyclerView rcyJd = ViewBindings.findChildViewById(rootView, id);
      if (rcyJd == null) {
        break missingId;
      }

      id = R.id.rcy_person;
      RecyclerView rcyPerson = ViewBindings.findChildViewById(rootView, id);
      if (rcyPerson == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new HeaderExamineContentBinding((NestedScrollView) rootView, rcyCz, rcyJd, rcyPerson,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
