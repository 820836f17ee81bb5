/*
 * Wraps the item_meeting_search_member view tree with typed references to nine required children
 * and its root. The inflate overloads create the tree and forward its root to bind. bind resolves
 * each child by id in a fixed order and builds the holder only when all nine were found; otherwise
 * it throws a NullPointerException that names the first absent id.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMeetingSearchMemberBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it. Unlike in
   * ItemMeetingMemberBinding, no public field refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView cbCheck;

  @NonNull
  public final ConstraintLayout clMeetingStatus;

  @NonNull
  public final ConstraintLayout clUserInfo;

  /**
   * itemTop is a child found below the root by the item_top id, not the root itself.
   */
  @NonNull
  public final ConstraintLayout itemTop;

  @NonNull
  public final ImageView ivAudioStatus;

  @NonNull
  public final ImageView ivVideoStatus;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as a plain View, so the lookup accepts whatever class the layout gives view_line.
   */
  @NonNull
  public final View viewLine;

  private ItemMeetingSearchMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView cbCheck, @NonNull ConstraintLayout clMeetingStatus,
      @NonNull ConstraintLayout clUserInfo, @NonNull ConstraintLayout itemTop,
      @NonNull ImageView ivAudioStatus, @NonNull ImageView ivVideoStatus,
      @NonNull TextView tvPosition, @NonNull TextView tvUserName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.clMeetingStatus = clMeetingStatus;
    this.clUserInfo = clUserInfo;
    this.itemTop = itemTop;
    this.ivAudioStatus = ivAudioStatus;
    this.ivVideoStatus = ivVideoStatus;
    this.tvPosition = tvPosition;
    this.tvUserName = tvUserName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingSearchMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root stays detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingSearchMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater apply the root's layout
    // attributes, while attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.item_meeting_search_member, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingSearchMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.cb_check;
      // findChildViewById returns null for an id that is absent below rootView. Each check turns
      // that null into a break, with the current id still set.
      CircleImageView cbCheck = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.item_top;
      ConstraintLayout itemTop = ViewBindings.findChildViewById(rootView, id);
      if (itemTop == null) {
        break missingId;
      }

      id = R.id.iv_audio_status;
      ImageView ivAudioStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioStatus == null) {
        break missingId;
      }

      id = R.id.iv_video_status;
      ImageView ivVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoStatus == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all nine lookups have succeeded. The cast requires the layout's root
      // element to be a ConstraintLayout.
      return new ItemMeetingSearchMemberBinding((ConstraintLayout) rootView, cbCheck,
          clMeetingStatus, clUserInfo, itemTop, ivAudioStatus, ivVideoStatus, tvPosition, tvUserName,
          viewLine);
    }
    // id still holds the value set just before the failing lookup. For example, it is
    // R.id.item_top if cb_check, cl_meeting_status and cl_user_info were all found but item_top
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
