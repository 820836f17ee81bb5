/*
 * Binds the meet_controll_dialog layout, a RelativeLayout root with eighteen child views: three
 * ConstraintLayouts, a CircleImageView, an ImageView, seven LinearLayouts, four TextViews and two
 * CustomTexts. inflate builds the tree and hands the root to bind, which resolves each child by id
 * in field order inside one labelled block. The private constructor receives the views only when
 * all eighteen are found, so a live instance never holds a null view. The first absent id ends
 * binding with an exception.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The view fields are public and final: callers read the views directly, and the references cannot
 * change after bind.
 */
public final class MeetControllDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), which narrows the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout cbTop;

  @NonNull
  public final ConstraintLayout clHeadUser;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final CircleImageView ivCircleIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llChangeName;

  @NonNull
  public final LinearLayout llKickOut;

  @NonNull
  public final LinearLayout llMuteOrNot;

  @NonNull
  public final LinearLayout llOpenCamera;

  @NonNull
  public final LinearLayout llSetManager;

  @NonNull
  public final LinearLayout llSetPresenter;

  @NonNull
  public final LinearLayout llViewFather;

  @NonNull
  public final TextView tvHeadName;

  @NonNull
  public final CustomText tvManager;

  @NonNull
  public final TextView tvMuteOrNot;

  @NonNull
  public final CustomText tvOpenCamera;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvUserName;

  /**
   * Takes the views in the same order bind finds them. If the layout gains or loses a view, this
   * parameter list, the fields and the final call in bind must change together.
   */
  private MeetControllDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cbTop, @NonNull ConstraintLayout clHeadUser,
      @NonNull ConstraintLayout clUserInfo, @NonNull CircleImageView ivCircleIcon,
      @NonNull ImageView ivClose, @NonNull LinearLayout llChangeName,
      @NonNull LinearLayout llKickOut, @NonNull LinearLayout llMuteOrNot,
      @NonNull LinearLayout llOpenCamera, @NonNull LinearLayout llSetManager,
      @NonNull LinearLayout llSetPresenter, @NonNull LinearLayout llViewFather,
      @NonNull TextView tvHeadName, @NonNull CustomText tvManager, @NonNull TextView tvMuteOrNot,
      @NonNull CustomText tvOpenCamera, @NonNull TextView tvPosition, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cbTop = cbTop;
    this.clHeadUser = clHeadUser;
    this.clUserInfo = clUserInfo;
    this.ivCircleIcon = ivCircleIcon;
    this.ivClose = ivClose;
    this.llChangeName = llChangeName;
    this.llKickOut = llKickOut;
    this.llMuteOrNot = llMuteOrNot;
    this.llOpenCamera = llOpenCamera;
    this.llSetManager = llSetManager;
    this.llSetPresenter = llSetPresenter;
    this.llViewFather = llViewFather;
    this.tvHeadName = tvHeadName;
    this.tvManager = tvManager;
    this.tvMuteOrNot = tvMuteOrNot;
    this.tvOpenCamera = tvOpenCamera;
    this.tvPosition = tvPosition;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetControllDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent: no parent layout params are applied and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetControllDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the dialog layout's root, which bind
    // casts, instead of the parent.
    View root = inflater.inflate(R.layout.meet_controll_dialog, parent, false);
    if (attachToParent) {
      // Attaching is done here instead of by the inflater. It throws if attachToParent is true
      // while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetControllDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // cb_top is the first lookup. If a view without these children is passed in, such as one
      // from another layout, cb_top is the id reported.
      id = R.id.cb_top;
      ConstraintLayout cbTop = ViewBindings.findChildViewById(rootView, id);
      if (cbTop == null) {
        break missingId;
      }

      id = R.id.cl_head_user;
      ConstraintLayout clHeadUser = ViewBindings.findChildViewById(rootView, id);
      if (clHeadUser == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      // The generic lookup is cast to CircleImageView at this assignment. A view with this id of
      // another class throws ClassCastException rather than the missing-view message.
      id = R.id.iv_circle_icon;
      CircleImageView ivCircleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_change_name;
      LinearLayout llChangeName = ViewBindings.findChildViewById(rootView, id);
      if (llChangeName == null) {
        break missingId;
      }

      id = R.id.ll_kick_out;
      LinearLayout llKickOut = ViewBindings.findChildViewById(rootView, id);
      if (llKickOut == null) {
        break missingId;
      }

      id = R.id.ll_mute_or_not;
      LinearLayout llMuteOrNot = ViewBindings.findChildViewById(rootView, id);
      if (llMuteOrNot == null) {
        break missingId;
      }

      id = R.id.ll_open_camera;
      LinearLayout llOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (llOpenCamera == null) {
        break missingId;
      }

      id = R.id.ll_set_manager;
      LinearLayout llSetManager = ViewBindings.findChildViewById(rootView, id);
      if (llSetManager == null) {
        break missingId;
      }

      id = R.id.ll_set_presenter;
      LinearLayout llSetPresenter = ViewBindings.findChildViewById(rootView, id);
      if (llSetPresenter == null) {
        break missingId;
      }

      id = R.id.ll_view_father;
      LinearLayout llViewFather = ViewBindings.findChildViewById(rootView, id);
      if (llViewFather == null) {
        break missingId;
      }

      id = R.id.tv_head_name;
      TextView tvHeadName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadName == null) {
        break missingId;
      }

      // Cast to CustomText on assignment, as with tv_open_camera below; the other text fields
      // accept any TextView.
      id = R.id.tv_manager;
      CustomText tvManager = ViewBindings.findChildViewById(rootView, id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tv_mute_or_not;
      TextView tvMuteOrNot = ViewBindings.findChildViewById(rootView, id);
      if (tvMuteOrNot == null) {
        break missingId;
      }

      id = R.id.tv_open_camera;
      CustomText tvOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCamera == null) {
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

      // The root is cast here only after all eighteen lookups pass. The cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new MeetControllDialogBinding((RelativeLayout) rootView, cbTop, clHeadUser, clUserInfo,
          ivCircleIcon, ivClose, llChangeName, llKickOut, llMuteOrNot, llOpenCamera, llSetManager,
          llSetPresenter, llViewFather, tvHeadName, tvManager, tvMuteOrNot, tvOpenCamera,
          tvPosition, tvUserName);
    }
    // id names the lookup that failed. For example, if ll_kick_out is missing, cb_top through
    // ll_change_name were found, and the message ends in id/ll_kick_out. Views after it are not
    // checked, so a layout missing several views reports them one at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
