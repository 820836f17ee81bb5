/*
 * Binds the item_application layout, a ConstraintLayout root with fifteen public view fields. Each
 * inflate overload inflates the layout and passes its root to bind. bind looks up fourteen of
 * these fields as children by ID, in declaration order. cbRoot is the root view itself rather than
 * a child, so it is never searched for, and getRoot and cbRoot return the same object. The first
 * child not found aborts binding with a NullPointerException that names its ID.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemApplicationBinding implements ViewBinding {
  /**
   * Holds the same object as cbRoot, because bind passes the bound view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView cbCheck;

  /**
   * The layout's root itself, taken directly from the view given to bind instead of being looked
   * up by ID.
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
  public final CircleImageView ivUserData;

  @NonNull
  public final LinearLayout llUserName;

  /**
   * A child found by R.id.top, distinct from the root view.
   */
  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final CustomText tvAgree;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final CustomText tvReject;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserType;

  /**
   * Private; only bind constructs instances, after confirming that every looked-up view is
   * non-null.
   */
  private ItemApplicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView cbCheck, @NonNull ConstraintLayout cbRoot,
      @NonNull TextView circleTextView, @NonNull ConstraintLayout clHead,
      @NonNull ConstraintLayout clMeetingStatus, @NonNull ConstraintLayout clUserData,
      @NonNull ConstraintLayout clUserInfo, @NonNull CircleImageView ivUserData,
      @NonNull LinearLayout llUserName, @NonNull ConstraintLayout top, @NonNull CustomText tvAgree,
      @NonNull TextView tvPosition, @NonNull CustomText tvReject, @NonNull TextView tvUserName,
      @NonNull TextView tvUserType) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.cbRoot = cbRoot;
    this.circleTextView = circleTextView;
    this.clHead = clHead;
    this.clMeetingStatus = clMeetingStatus;
    this.clUserData = clUserData;
    this.clUserInfo = clUserInfo;
    this.ivUserData = ivUserData;
    this.llUserName = llUserName;
    this.top = top;
    this.tvAgree = tvAgree;
    this.tvPosition = tvPosition;
    this.tvReject = tvReject;
    this.tvUserName = tvUserName;
    this.tvUserType = tvUserType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent-derived layout params until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does that, and it needs a non-null
    // parent when attachToParent is true. A given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplicationBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that fails jumps out of this block; id is assigned just before each lookup, so it
    // still names the view that was not found.
    missingId: {
      id = R.id.cb_check;
      CircleImageView cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException if it is not a ConstraintLayout, after
      // cb_check has already been found. id is left unchanged, so a later failure never reports
      // cbRoot.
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

      id = R.id.iv_user_data;
      CircleImageView ivUserData = ViewBindings.findChildViewById(rootView, id);
      if (ivUserData == null) {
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

      id = R.id.tv_agree;
      CustomText tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      CustomText tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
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

      // Casts the root again for rootView, yielding the same instance already held in cbRoot.
      return new ItemApplicationBinding((ConstraintLayout) rootView, cbCheck, cbRoot, circleTextView,
          clHead, clMeetingStatus, clUserData, clUserInfo, ivUserData, llUserName, top, tvAgree,
          tvPosition, tvReject, tvUserName, tvUserType);
    }
    // Example: if tv_reject is absent, the eleven lookups before it succeeded, id equals
    // R.id.tv_reject, and the message ends with that resource's full name. Only the first missing
    // view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
