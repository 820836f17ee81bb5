/*
 * Wraps the item_meeting_member view tree, exposing eighteen child references plus the root
 * through final fields. inflate builds the tree and passes its root to bind. bind fetches
 * seventeen children by id in a fixed order, reuses the root itself for cbRoot, and calls the
 * constructor only when every lookup has succeeded. A missing child makes bind throw a
 * NullPointerException naming that id, so a caller gets either a fully populated holder or an
 * exception, never partial state.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMeetingMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView cbCheck;

  /**
   * Not looked up by id: bind assigns the root view itself, so cbRoot and getRoot() return the
   * same ConstraintLayout, and a change made through one is seen through the other.
   */
  @NonNull
  public final ConstraintLayout cbRoot;

  @NonNull
  public final TextView circleTextView;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clMeetingStatus;

  @NonNull
  public final ConstraintLayout clUserData;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ImageView ivAiHosting;

  @NonNull
  public final ImageView ivAudioStatus;

  @NonNull
  public final ImageView ivToControl;

  @NonNull
  public final CircleImageView ivUserData;

  @NonNull
  public final ImageView ivVideoStatus;

  @NonNull
  public final LinearLayout llUserName;

  /**
   * The field named top maps to R.id.top. It is a child found below the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserType;

  /**
   * Typed as a plain View, so a view of any class with the view_line id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemMeetingMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView cbCheck, @NonNull ConstraintLayout cbRoot,
      @NonNull TextView circleTextView, @NonNull ConstraintLayout clHead,
      @NonNull ConstraintLayout clMeetingStatus, @NonNull ConstraintLayout clUserData,
      @NonNull ConstraintLayout clUserInfo, @NonNull ImageView ivAiHosting,
      @NonNull ImageView ivAudioStatus, @NonNull ImageView ivToControl,
      @NonNull CircleImageView ivUserData, @NonNull ImageView ivVideoStatus,
      @NonNull LinearLayout llUserName, @NonNull ConstraintLayout top,
      @NonNull TextView tvPosition, @NonNull TextView tvUserName, @NonNull TextView tvUserType,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.cbRoot = cbRoot;
    this.circleTextView = circleTextView;
    this.clHead = clHead;
    this.clMeetingStatus = clMeetingStatus;
    this.clUserData = clUserData;
    this.clUserInfo = clUserInfo;
    this.ivAiHosting = ivAiHosting;
    this.ivAudioStatus = ivAudioStatus;
    this.ivToControl = ivToControl;
    this.ivUserData = ivUserData;
    this.ivVideoStatus = ivVideoStatus;
    this.llUserName = llUserName;
    this.top = top;
    this.tvPosition = tvPosition;
    this.tvUserName = tvUserName;
    this.tvUserType = tvUserType;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the root's layout params. Attaching is done separately
    // below, so the root is added at most once.
    View root = inflater.inflate(R.layout.item_meeting_member, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.cb_check;
      // findChildViewById returns null when no view with this id exists below rootView, and that
      // null is what each check tests.
      CircleImageView cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      // Taken from rootView rather than searched for, so it cannot be missing. This cast and the
      // cast at construction both require the root to be a ConstraintLayout.
      ConstraintLayout cbRoot = (ConstraintLayout) rootView;

      id = R.id.circleTextView;
      TextView circleTextView = ViewBindings.findChildViewById(rootView, id);
      if (circleTextView == null) {
        break missingId;
      }

      id = R.id.cl_head;
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_meeting_status;
      ConstraintLayout clMeetingStatus = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingStatus == null) {
        break missingId;
      }

      id = R.id.cl_user_data;
      ConstraintLayout clUserData = ViewBindings.findChildViewById(rootView, id);
      if (clUserData == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_ai_hosting;
      ImageView ivAiHosting = ViewBindings.findChildViewById(rootView, id);
      if (ivAiHosting == null) {
        break missingId;
      }

      id = R.id.iv_audio_status;
      ImageView ivAudioStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioStatus == null) {
        break missingId;
      }

      id = R.id.iv_to_control;
      ImageView ivToControl = ViewBindings.findChildViewById(rootView, id);
      if (ivToControl == null) {
        break missingId;
      }

      id = R.id.iv_user_data;
      // ivUserData and cbCheck are both CircleImageView, so the layout must declare those ids with
      // that class or the assignment throws ClassCastException.
      CircleImageView ivUserData = ViewBindings.findChildViewById(rootView, id);
      if (ivUserData == null) {
        break missingId;
      }

      id = R.id.iv_video_status;
      ImageView ivVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoStatus == null) {
        break missingId;
      }

      id = R.id.ll_user_name;
      LinearLayout llUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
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

      id = R.id.tv_user_type;
      TextView tvUserType = ViewBindings.findChildViewById(rootView, id);
      if (tvUserType == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // cbRoot and the first argument are the same object, so the constructor stores it in both
      // rootView and cbRoot.
      return new ItemMeetingMemberBinding((ConstraintLayout) rootView, cbCheck, cbRoot,
          circleTextView, clHead, clMeetingStatus, clUserData, clUserInfo, ivAiHosting,
          ivAudioStatus, ivToControl, ivUserData, ivVideoStatus, llUserName, top, tvPosition,
          tvUserName, tvUserType, viewLine);
    }
    // For example, if cl_head is absent, the later lookups are skipped and the message names
    // cl_head, even when other ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
