/*
 * Binds the meet_info_dialog layout: a RelativeLayout root plus fourteen child views looked up by
 * id, among them plain Views, ImageViews and text views. inflate creates the tree and hands the
 * root to bind. bind resolves the children in field order, reports the first missing id, and
 * builds the instance only when all are present. The root appears twice: as the private rootView
 * behind getRoot() and as the public rootview field, which bind takes from the root itself instead
 * of by lookup.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class MeetInfoDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clMeetingInvite;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llViewFather;

  /**
   * Same object as getRoot(). It is not looked up by id, so it can never trigger the missing-view
   * exception.
   */
  @NonNull
  public final RelativeLayout rootview;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMeetId;

  @NonNull
  public final TextView tvMeetName;

  @NonNull
  public final TextView tvMeetPromoter;

  @NonNull
  public final CustomText tvMeetingInvite;

  @NonNull
  public final CustomText tvNetStats;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Typed only as View, so any view class with this id is accepted without a cast failure.
   */
  @NonNull
  public final View viewDiss;

  @NonNull
  public final View viewLineBottom;

  private MeetInfoDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clMeetingInvite, @NonNull ImageView ivCopy,
      @NonNull ImageView ivImg, @NonNull LinearLayout llCopy, @NonNull LinearLayout llViewFather,
      @NonNull RelativeLayout rootview, @NonNull TextView tvDuration, @NonNull TextView tvMeetId,
      @NonNull TextView tvMeetName, @NonNull TextView tvMeetPromoter,
      @NonNull CustomText tvMeetingInvite, @NonNull CustomText tvNetStats,
      @NonNull TextView tvSpeed, @NonNull View viewDiss, @NonNull View viewLineBottom) {
    this.rootView = rootView;
    this.clMeetingInvite = clMeetingInvite;
    this.ivCopy = ivCopy;
    this.ivImg = ivImg;
    this.llCopy = llCopy;
    this.llViewFather = llViewFather;
    this.rootview = rootview;
    this.tvDuration = tvDuration;
    this.tvMeetId = tvMeetId;
    this.tvMeetName = tvMeetName;
    this.tvMeetPromoter = tvMeetPromoter;
    this.tvMeetingInvite = tvMeetingInvite;
    this.tvNetStats = tvNetStats;
    this.tvSpeed = tvSpeed;
    this.viewDiss = viewDiss;
    this.viewLineBottom = viewLineBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and free of parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns this layout's root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.meet_info_dialog, parent, false);
    if (attachToParent) {
      // This addView is the only attach step. It requires parent to be non-null when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetInfoDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // cl_meeting_invite is checked first, so it is the id reported when the passed view has none
      // of these children.
      id = R.id.cl_meeting_invite;
      ConstraintLayout clMeetingInvite = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingInvite == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.ll_view_father;
      LinearLayout llViewFather = ViewBindings.findChildViewById(rootView, id);
      if (llViewFather == null) {
        break missingId;
      }

      // This is a cast with no null check. If the root is not a RelativeLayout, it throws
      // ClassCastException here, after the first five lookups and before tv_duration. id still
      // holds ll_view_father at this point, but no break follows, so that value never reaches the
      // message.
      RelativeLayout rootview = (RelativeLayout) rootView;

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_meet_id;
      TextView tvMeetId = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetId == null) {
        break missingId;
      }

      id = R.id.tv_meet_name;
      TextView tvMeetName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetName == null) {
        break missingId;
      }

      id = R.id.tv_meet_promoter;
      TextView tvMeetPromoter = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetPromoter == null) {
        break missingId;
      }

      id = R.id.tv_meeting_invite;
      // The generic lookup is cast to CustomText at this assignment, as for tv_net_stats below. A
      // view with this id of another class throws ClassCastException instead of the missing-view
      // message.
      CustomText tvMeetingInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingInvite == null) {
        break missingId;
      }

      id = R.id.tv_net_stats;
      CustomText tvNetStats = ViewBindings.findChildViewById(rootView, id);
      if (tvNetStats == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.view_diss;
      View viewDiss = ViewBindings.findChildViewById(rootView, id);
      if (viewDiss == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field. It already passed the same cast
      // above, so this cast cannot fail.
      return new MeetInfoDialogBinding((RelativeLayout) rootView, clMeetingInvite, ivCopy, ivImg,
          llCopy, llViewFather, rootview, tvDuration, tvMeetId, tvMeetName, tvMeetPromoter,
          tvMeetingInvite, tvNetStats, tvSpeed, viewDiss, viewLineBottom);
    }
    // id is the lookup that failed. For example, a missing tv_speed gives a message ending in
    // id/tv_speed, with view_diss and view_line_bottom left unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
