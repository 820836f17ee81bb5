/*
 * Binds the activity_enter_meet layout, whose root must be a ConstraintLayout, to twenty typed
 * fields. The fields cover five containers, four image views, five switches and six text widgets.
 * inflate loads the layout without attaching it and may add it to a parent, then calls bind. bind
 * resolves each child in a fixed order and either passes all of them to the private constructor or
 * throws a NullPointerException that names the first missing ID.
 */
package com.dormenia.conference.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.user.R;

/**
 * The constructor is private, so bind is the only way to get an instance. Every instance has
 * therefore passed the check of all twenty children.
 */
public final class ActivityEnterMeetBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout only after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cl1080, clAudio, clCamera, clFloat and clSuperScore are ConstraintLayout containers. They are
   * bound from cl_1080, cl_audio, cl_camera, cl_float and cl_super_score.
   */
  @NonNull
  public final ConstraintLayout cl1080;

  @NonNull
  public final ConstraintLayout clAudio;

  @NonNull
  public final ConstraintLayout clCamera;

  @NonNull
  public final ConstraintLayout clFloat;

  @NonNull
  public final ConstraintLayout clSuperScore;

  @NonNull
  public final ImageView ivArrowRightIcon;

  /**
   * Typed as CustomText despite its iv prefix, matching the lookup of iv_arrow_right_t1 in bind.
   */
  @NonNull
  public final CustomText ivArrowRightT1;

  @NonNull
  public final ImageView ivAudioIcon;

  @NonNull
  public final ImageView ivCameraIcon;

  /**
   * The five SwitchCompat fields are bound from the swich_ IDs with matching suffixes. Their
   * spelling follows the layout IDs.
   */
  @NonNull
  public final SwitchCompat swich1080;

  @NonNull
  public final SwitchCompat swichAudio;

  @NonNull
  public final SwitchCompat swichCamera;

  @NonNull
  public final SwitchCompat swichFloating;

  @NonNull
  public final SwitchCompat swichSuperScore;

  /**
   * The six CustomText fields prefixed tv map one to one to the tv_ IDs. tvCameraTxt and
   * tvCameraTxt1 are separate widgets.
   */
  @NonNull
  public final CustomText tvAudioTxt;

  @NonNull
  public final CustomText tvCameraTxt;

  @NonNull
  public final CustomText tvCameraTxt1;

  @NonNull
  public final CustomText tvSuperScore;

  @NonNull
  public final CustomText tvSwichAudio;

  @NonNull
  public final CustomText tvSwichFloating;

  /**
   * Stores the views bind resolved, without checking them again, so the non-null fields depend on
   * bind's checks.
   */
  private ActivityEnterMeetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1080, @NonNull ConstraintLayout clAudio,
      @NonNull ConstraintLayout clCamera, @NonNull ConstraintLayout clFloat,
      @NonNull ConstraintLayout clSuperScore, @NonNull ImageView ivArrowRightIcon,
      @NonNull CustomText ivArrowRightT1, @NonNull ImageView ivAudioIcon,
      @NonNull ImageView ivCameraIcon, @NonNull SwitchCompat swich1080,
      @NonNull SwitchCompat swichAudio, @NonNull SwitchCompat swichCamera,
      @NonNull SwitchCompat swichFloating, @NonNull SwitchCompat swichSuperScore,
      @NonNull CustomText tvAudioTxt, @NonNull CustomText tvCameraTxt,
      @NonNull CustomText tvCameraTxt1, @NonNull CustomText tvSuperScore,
      @NonNull CustomText tvSwichAudio, @NonNull CustomText tvSwichFloating) {
    this.rootView = rootView;
    this.cl1080 = cl1080;
    this.clAudio = clAudio;
    this.clCamera = clCamera;
    this.clFloat = clFloat;
    this.clSuperScore = clSuperScore;
    this.ivArrowRightIcon = ivArrowRightIcon;
    this.ivArrowRightT1 = ivArrowRightT1;
    this.ivAudioIcon = ivAudioIcon;
    this.ivCameraIcon = ivCameraIcon;
    this.swich1080 = swich1080;
    this.swichAudio = swichAudio;
    this.swichCamera = swichCamera;
    this.swichFloating = swichFloating;
    this.swichSuperScore = swichSuperScore;
    this.tvAudioTxt = tvAudioTxt;
    this.tvCameraTxt = tvCameraTxt;
    this.tvCameraTxt1 = tvCameraTxt1;
    this.tvSuperScore = tvSuperScore;
    this.tvSwichAudio = tvSwichAudio;
    this.tvSwichFloating = tvSwichFloating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterMeetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it without
   * a check.
   */
  @NonNull
  public static ActivityEnterMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root itself rather than parent, so bind receives
    // the right view.
    View root = inflater.inflate(R.layout.activity_enter_meet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout. If the root is not a ConstraintLayout, the
   * cast at the return throws ClassCastException.
   */
  @NonNull
  public static ActivityEnterMeetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is reassigned before each lookup, so a break leaves it equal to the failed ID. The return
    // inside the block skips the throw.
    missingId: {
      // Lookups follow field order and stop at the first null. If cl_1080 and tv_super_score are
      // both missing, only cl_1080 is reported.
      id = R.id.cl_1080;
      ConstraintLayout cl1080 = ViewBindings.findChildViewById(rootView, id);
      if (cl1080 == null) {
        break missingId;
      }

      id = R.id.cl_audio;
      ConstraintLayout clAudio = ViewBindings.findChildViewById(rootView, id);
      if (clAudio == null) {
        break missingId;
      }

      id = R.id.cl_camera;
      ConstraintLayout clCamera = ViewBindings.findChildViewById(rootView, id);
      if (clCamera == null) {
        break missingId;
      }

      id = R.id.cl_float;
      ConstraintLayout clFloat = ViewBindings.findChildViewById(rootView, id);
      if (clFloat == null) {
        break missingId;
      }

      id = R.id.cl_super_score;
      ConstraintLayout clSuperScore = ViewBindings.findChildViewById(rootView, id);
      if (clSuperScore == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right_icon;
      ImageView ivArrowRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right_t1;
      CustomText ivArrowRightT1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRightT1 == null) {
        break missingId;
      }

      id = R.id.iv_audio_icon;
      ImageView ivAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioIcon == null) {
        break missingId;
      }

      id = R.id.iv_camera_icon;
      ImageView ivCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraIcon == null) {
        break missingId;
      }

      id = R.id.swich_1080;
      // The switch type comes from this assignment. A view under swich_1080 that is not a
      // SwitchCompat throws ClassCastException here rather than the missing-ID error.
      SwitchCompat swich1080 = ViewBindings.findChildViewById(rootView, id);
      if (swich1080 == null) {
        break missingId;
      }

      id = R.id.swich_audio;
      SwitchCompat swichAudio = ViewBindings.findChildViewById(rootView, id);
      if (swichAudio == null) {
        break missingId;
      }

      id = R.id.swich_camera;
      SwitchCompat swichCamera = ViewBindings.findChildViewById(rootView, id);
      if (swichCamera == null) {
        break missingId;
      }

      id = R.id.swich_floating;
      SwitchCompat swichFloating = ViewBindings.findChildViewById(rootView, id);
      if (swichFloating == null) {
        break missingId;
      }

      id = R.id.swich_super_score;
      SwitchCompat swichSuperScore = ViewBindings.findChildViewById(rootView, id);
      if (swichSuperScore == null) {
        break missingId;
      }

      id = R.id.tv_audio_txt;
      CustomText tvAudioTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTxt == null) {
        break missingId;
      }

      id = R.id.tv_camera_txt;
      CustomText tvCameraTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTxt == null) {
        break missingId;
      }

      id = R.id.tv_camera_txt1;
      CustomText tvCameraTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTxt1 == null) {
        break missingId;
      }

      id = R.id.tv_super_score;
      CustomText tvSuperScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperScore == null) {
        break missingId;
      }

      id = R.id.tv_swich_audio;
      CustomText tvSwichAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvSwichAudio == null) {
        break missingId;
      }

      id = R.id.tv_swich_floating;
      // This is the last of the twenty checks, so reaching the return means every field in the
      // constructor call is non-null.
      CustomText tvSwichFloating = ViewBindings.findChildViewById(rootView, id);
      if (tvSwichFloating == null) {
        break missingId;
      }

      return new ActivityEnterMeetBinding((ConstraintLayout) rootView, cl1080, clAudio, clCamera,
          clFloat, clSuperScore, ivArrowRightIcon, ivArrowRightT1, ivAudioIcon, ivCameraIcon,
          swich1080, swichAudio, swichCamera, swichFloating, swichSuperScore, tvAudioTxt,
          tvCameraTxt, tvCameraTxt1, tvSuperScore, tvSwichAudio, tvSwichFloating);
    }
    // getResourceName gives the qualified name. For example, if cl_float is absent, the message
    // ends with the package followed by ":id/cl_float".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
