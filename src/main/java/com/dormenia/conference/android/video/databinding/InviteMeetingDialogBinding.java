/*
 * Holds typed references to the nine required child views of invite_meeting_dialog, whose top view
 * must be a RelativeLayout. Inflating goes through the three-argument inflate, which reads the
 * layout, optionally attaches it and calls bind. bind checks the children in a fixed order and
 * either throws for the first absent id or builds one immutable instance. All fields are set once
 * in the private constructor, so callers reach the views only through the public fields and
 * getRoot.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

/**
 * Meeting Invitation Popup
 */
public final class InviteMeetingDialogBinding implements ViewBinding {
  /**
   * This is the inflated top view that getRoot returns. Unlike the other fields it has no id
   * lookup; bind only casts it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout clInvite;

  @NonNull
  public final LinearLayout llCopyMeeting;

  @NonNull
  public final LinearLayout llEditCancel;

  @NonNull
  public final LinearLayout llEditTop;

  /**
   * Declared as ConstraintLayout. If the layout's view with this id has another type, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llViewFather;

  @NonNull
  public final CustomText tvAddMeeting;

  @NonNull
  public final CustomText tvCancel;

  @NonNull
  public final CustomText tvSure;

  @NonNull
  public final View viewLine;

  private InviteMeetingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clInvite, @NonNull LinearLayout llCopyMeeting,
      @NonNull LinearLayout llEditCancel, @NonNull LinearLayout llEditTop,
      @NonNull ConstraintLayout llViewFather, @NonNull CustomText tvAddMeeting,
      @NonNull CustomText tvCancel, @NonNull CustomText tvSure, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clInvite = clInvite;
    this.llCopyMeeting = llCopyMeeting;
    this.llEditCancel = llEditCancel;
    this.llEditTop = llEditTop;
    this.llViewFather = llViewFather;
    this.tvAddMeeting = tvAddMeeting;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteMeetingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, so its own layout_
    // attributes have no effect until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteMeetingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the new view and not parent. The
    // addView below does the attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.invite_meeting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteMeetingDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Reaching the return means all nine lookups succeeded. The checks run in this order, so if
    // both tv_cancel and tv_sure are absent, the error reports tv_cancel.
    missingId: {
      id = R.id.cl_invite;
      RelativeLayout clInvite = ViewBindings.findChildViewById(rootView, id);
      if (clInvite == null) {
        break missingId;
      }

      id = R.id.ll_copy_meeting;
      LinearLayout llCopyMeeting = ViewBindings.findChildViewById(rootView, id);
      if (llCopyMeeting == null) {
        break missingId;
      }

      id = R.id.ll_edit_cancel;
      LinearLayout llEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (llEditCancel == null) {
        break missingId;
      }

      id = R.id.ll_edit_top;
      LinearLayout llEditTop = ViewBindings.findChildViewById(rootView, id);
      if (llEditTop == null) {
        break missingId;
      }

      id = R.id.ll_view_father;
      ConstraintLayout llViewFather = ViewBindings.findChildViewById(rootView, id);
      if (llViewFather == null) {
        break missingId;
      }

      id = R.id.tv_add_meeting;
      CustomText tvAddMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMeeting == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomText tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      CustomText tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the top view to be a RelativeLayout. Any other root type throws
      // ClassCastException, even after every child was found.
      return new InviteMeetingDialogBinding((RelativeLayout) rootView, clInvite, llCopyMeeting,
          llEditCancel, llEditTop, llViewFather, tvAddMeeting, tvCancel, tvSure, viewLine);
    }
    // getResourceName turns the int id into its package:id/name form for the message. For example,
    // a missing view_line gives a message ending in "id/view_line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
