/*
 * Binds the item_contact layout, whose ConstraintLayout root holds a checkbox, two inner
 * ConstraintLayouts, a video status image, a user name text and a line view. Either inflate method
 * inflates the layout and passes the root to bind. bind looks up six children in a fixed order and
 * stops at the first missing one with a NullPointerException that names it. The returned object
 * holds those references plus the root, and callers read the public fields directly.
 */
package com.dormenia.conference.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.user.R;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ConstraintLayout clMeetingStatus;

  @NonNull
  public final ConstraintLayout clUserInfo;

  /**
   * Refers to the root view itself, not to a child, so it and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout itemId;

  @NonNull
  public final ImageView ivVideoStatus;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vLine;

  /**
   * Only bind constructs instances, and only after every lookup returned a view, so no field of an
   * existing object is null.
   */
  private ItemContactBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbCheck,
      @NonNull ConstraintLayout clMeetingStatus, @NonNull ConstraintLayout clUserInfo,
      @NonNull ConstraintLayout itemId, @NonNull ImageView ivVideoStatus,
      @NonNull TextView tvUserName, @NonNull View vLine) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.clMeetingStatus = clMeetingStatus;
    this.clUserInfo = clUserInfo;
    this.itemId = itemId;
    this.ivVideoStatus = ivVideoStatus;
    this.tvUserName = tvUserName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; if attachToParent is true, addView is called on parent, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and the first null ends the block, so only the first missing id
      // is reported even if several are absent.
      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.cl_meeting_status;
      ConstraintLayout clMeetingStatus = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingStatus == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      // The root cast comes after three lookups, so a missing checkbox or inner layout is reported
      // before a root of the wrong type would raise ClassCastException.
      ConstraintLayout itemId = (ConstraintLayout) rootView;

      id = R.id.iv_video_status;
      ImageView ivVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoStatus == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemContactBinding((ConstraintLayout) rootView, cbCheck, clMeetingStatus,
          clUserInfo, itemId, ivVideoStatus, tvUserName, vLine);
    }
    // getResourceName turns the numeric id left by the failed lookup into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
