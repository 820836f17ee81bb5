/*
 * Binds the activity_meet_security layout, whose root is a LinearLayout, to its image, container,
 * four switches and two texts. An inflate overload inflates the layout and hands the tree to bind.
 * bind checks each child by id in turn and throws a NullPointerException naming the first that is
 * missing. The constructor is private, so every binding comes from bind, with all eight child
 * fields set and non-null.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class ActivityMeetSecurityBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind's cast fails with ClassCastException if the layout root is any
   * other view type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChangePswRight;

  @NonNull
  public final LinearLayout llModifyMeetingPsw;

  /**
   * These four fields are SwitchCompat from androidx.appcompat, not the platform Switch. A layout
   * that used the platform widget under these ids would fail the typed assignment in bind.
   */
  @NonNull
  public final SwitchCompat switchChangeName;

  @NonNull
  public final SwitchCompat switchOpenVideo;

  @NonNull
  public final SwitchCompat switchShareScreen;

  @NonNull
  public final SwitchCompat switchUnmute;

  @NonNull
  public final CustomText tvMeetingPwd;

  @NonNull
  public final CustomText tvModifyMeetingPsw;

  private ActivityMeetSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChangePswRight, @NonNull LinearLayout llModifyMeetingPsw,
      @NonNull SwitchCompat switchChangeName, @NonNull SwitchCompat switchOpenVideo,
      @NonNull SwitchCompat switchShareScreen, @NonNull SwitchCompat switchUnmute,
      @NonNull CustomText tvMeetingPwd, @NonNull CustomText tvModifyMeetingPsw) {
    this.rootView = rootView;
    this.ivChangePswRight = ivChangePswRight;
    this.llModifyMeetingPsw = llModifyMeetingPsw;
    this.switchChangeName = switchChangeName;
    this.switchOpenVideo = switchOpenVideo;
    this.switchShareScreen = switchShareScreen;
    this.switchUnmute = switchUnmute;
    this.tvMeetingPwd = tvMeetingPwd;
    this.tvModifyMeetingPsw = tvModifyMeetingPsw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the root is not attached to anything.
   */
  @NonNull
  public static ActivityMeetSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater but never used for attaching there. The root is added by hand
   * only if attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ActivityMeetSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_meet_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from iv_change_psw_right to tv_modify_meeting_psw, each storing its id before
   * searching. At the first null the block is left with that id, so the error names the earliest
   * missing view in this order, not all of them.
   */
  @NonNull
  public static ActivityMeetSecurityBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // A break from any check jumps below this block to the exception; finishing the block means
    // returning the binding.
    missingId: {
      id = R.id.iv_change_psw_right;
      ImageView ivChangePswRight = ViewBindings.findChildViewById(rootView, id);
      if (ivChangePswRight == null) {
        break missingId;
      }

      id = R.id.ll_modify_meeting_psw;
      LinearLayout llModifyMeetingPsw = ViewBindings.findChildViewById(rootView, id);
      if (llModifyMeetingPsw == null) {
        break missingId;
      }

      id = R.id.switch_change_name;
      SwitchCompat switchChangeName = ViewBindings.findChildViewById(rootView, id);
      if (switchChangeName == null) {
        break missingId;
      }

      id = R.id.switch_open_video;
      SwitchCompat switchOpenVideo = ViewBindings.findChildViewById(rootView, id);
      if (switchOpenVideo == null) {
        break missingId;
      }

      id = R.id.switch_share_screen;
      SwitchCompat switchShareScreen = ViewBindings.findChildViewById(rootView, id);
      if (switchShareScreen == null) {
        break missingId;
      }

      id = R.id.switch_unmute;
      SwitchCompat switchUnmute = ViewBindings.findChildViewById(rootView, id);
      if (switchUnmute == null) {
        break missingId;
      }

      id = R.id.tv_meeting_pwd;
      CustomText tvMeetingPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingPwd == null) {
        break missingId;
      }

      id = R.id.tv_modify_meeting_psw;
      CustomText tvModifyMeetingPsw = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyMeetingPsw == null) {
        break missingId;
      }

      // Every lookup found its view; rootView is cast to LinearLayout here, and the children keep
      // the types used in their lookups.
      return new ActivityMeetSecurityBinding((LinearLayout) rootView, ivChangePswRight,
          llModifyMeetingPsw, switchChangeName, switchOpenVideo, switchShareScreen, switchUnmute,
          tvMeetingPwd, tvModifyMeetingPsw);
    }
    // Only a break reaches this point. For example, a layout without switch_unmute yields a
    // message ending in ":id/switch_unmute".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
