/*
 * Builds a typed holder for the lock-screen layout's views. inflate expands the layout and passes
 * the root to bind. bind looks up each of the eight required children by id and then either builds
 * the holder or throws, naming the first id it could not find. The fields are final and set once
 * in the private constructor, so every instance comes from bind and none of its views is null.
 */
package cn.lornelor.international.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.lornelor.international.R;
import cn.lornelor.international.personview.CustomTextView;
import cn.lornelor.international.widgets.SwipeFinishLayout;

public final class ActivityLockBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts the layout root to FrameLayout, so the layout's outermost
   * element must be one or bind fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout lockControl;

  @NonNull
  public final TextView lockDate;

  @NonNull
  public final TextView lockMusicArtsit;

  @NonNull
  public final TextView lockMusicLrc;

  @NonNull
  public final TextView lockMusicName;

  @NonNull
  public final SwipeFinishLayout lockRoot;

  @NonNull
  public final TextView lockTime;

  @NonNull
  public final CustomTextView lockTip;

  /**
   * Private, so bind is the only caller. It reaches this only after all eight lookups returned
   * non-null views.
   */
  private ActivityLockBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout lockControl,
      @NonNull TextView lockDate, @NonNull TextView lockMusicArtsit,
      @NonNull TextView lockMusicLrc, @NonNull TextView lockMusicName,
      @NonNull SwipeFinishLayout lockRoot, @NonNull TextView lockTime,
      @NonNull CustomTextView lockTip) {
    this.rootView = rootView;
    this.lockControl = lockControl;
    this.lockDate = lockDate;
    this.lockMusicArtsit = lockMusicArtsit;
    this.lockMusicLrc = lockMusicLrc;
    this.lockMusicName = lockMusicName;
    this.lockRoot = lockRoot;
    this.lockTime = lockTime;
    this.lockTip = lockTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets default layout params and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach, and attaching happens by hand below. When attachToParent
   * is true, parent must be non-null, because addView is called on it. With a parent and false,
   * the parent still shapes the root's layout params but does not receive it.
   */
  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in field order and stop at the first null. If lock_date and lock_time are both
    // absent, the error names lock_date. A view of another class under a checked id fails with
    // ClassCastException at its assignment instead of producing null.
    missingId: {
      id = R.id.lock_control;
      LinearLayout lockControl = ViewBindings.findChildViewById(rootView, id);
      if (lockControl == null) {
        break missingId;
      }

      id = R.id.lock_date;
      TextView lockDate = ViewBindings.findChildViewById(rootView, id);
      if (lockDate == null) {
        break missingId;
      }

      id = R.id.lock_music_artsit;
      TextView lockMusicArtsit = ViewBindings.findChildViewById(rootView, id);
      if (lockMusicArtsit == null) {
        break missingId;
      }

      id = R.id.lock_music_lrc;
      TextView lockMusicLrc = ViewBindings.findChildViewById(rootView, id);
      if (lockMusicLrc == null) {
        break missingId;
      }

      id = R.id.lock_music_name;
      TextView lockMusicName = ViewBindings.findChildViewById(rootView, id);
      if (lockMusicName == null) {
        break missingId;
      }

      id = R.id.lock_root;
      SwipeFinishLayout lockRoot = ViewBindings.findChildViewById(rootView, id);
      if (lockRoot == null) {
        break missingId;
      }

      id = R.id.lock_time;
      TextView lockTime = ViewBindings.findChildViewById(rootView, id);
      if (lockTime == null) {
        break missingId;
      }

      id = R.id.lock_tip;
      CustomTextView lockTip = ViewBindings.findChildViewById(rootView, id);
      if (lockTip == null) {
        break missingId;
      }

      return new ActivityLockBinding((FrameLayout) rootView, lockControl, lockDate, lockMusicArtsit,
          lockMusicLrc, lockMusicName, lockRoot, lockTime, lockTip);
    }
    // getResourceName gives the package:id/entry form. If only lock_tip is absent, the message
    // ends with id/lock_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
