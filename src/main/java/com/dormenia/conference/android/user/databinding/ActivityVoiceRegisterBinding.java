/*
 * Holds typed references to the views of the activity_voice_register layout, so callers reach them
 * as fields instead of repeating lookups. The two inflate methods build the view tree from
 * R.layout.activity_voice_register and hand its root to bind. bind looks up each required child by
 * its R.id, stops at the first one absent, and otherwise passes all of them to the private
 * constructor. Because that constructor is reached only through bind, every public field of a
 * returned instance refers to a view that was found, and getRoot gives back the root the lookups
 * ran against.
 */
package com.dormenia.conference.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CircleProgressBar;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.base.widget.VoiceRectView;
import com.dormenia.conference.android.user.R;

/**
 * Implements ViewBinding, whose getRoot lets callers treat any binding alike. An instance does not
 * change after construction, since every field is final and assigned exactly once.
 */
public final class ActivityVoiceRegisterBinding implements ViewBinding {
  /**
   * The view that bind searched, cast to ConstraintLayout; it is kept private and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the view bind found under the ID spelled like the field in snake
   * case, so clAgainRegisterResult comes from R.id.cl_again_register_result and ivChangIcon from
   * R.id.iv_chang_icon. That pairing is fixed in bind, so the layout must keep a view with every
   * one of these IDs.
   */
  @NonNull
  public final ConstraintLayout clAgainRegisterResult;

  @NonNull
  public final ConstraintLayout clBeginRegister;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clChangeLayout;

  @NonNull
  public final ConstraintLayout clCheckLayoutTip;

  @NonNull
  public final ConstraintLayout clConRegister;

  @NonNull
  public final ConstraintLayout clHadRegister;

  @NonNull
  public final ConstraintLayout clInitCreateVoice;

  @NonNull
  public final ConstraintLayout clProgressLayout;

  @NonNull
  public final ConstraintLayout clRecordingStart;

  @NonNull
  public final ConstraintLayout clRegisterAgain;

  @NonNull
  public final ConstraintLayout clRegisterResult;

  @NonNull
  public final ConstraintLayout clRegisterResultStatus;

  @NonNull
  public final ConstraintLayout clResultLogo;

  @NonNull
  public final ConstraintLayout clStep1;

  @NonNull
  public final ConstraintLayout clStep2;

  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final ConstraintLayout clVoiceError;

  @NonNull
  public final ConstraintLayout clVoiceInvalidAgainRegister;

  @NonNull
  public final ConstraintLayout clVoiceStep1;

  @NonNull
  public final ConstraintLayout clVoiceStep2;

  /**
   * Declared as the custom CircleProgressBar, so the view under R.id.cp_progress must be that
   * class or a subclass; any other class fails with a ClassCastException when bind assigns it.
   */
  @NonNull
  public final CircleProgressBar cpProgress;

  @NonNull
  public final ImageView ivChangIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivErrorVoice;

  @NonNull
  public final ImageView ivHadRegister;

  @NonNull
  public final ImageView ivPressRecord;

  @NonNull
  public final ImageView ivRegisterResultIcon;

  @NonNull
  public final ImageView ivResultLogo;

  @NonNull
  public final ImageView ivVoiceBg;

  @NonNull
  public final ImageView ivVoiceLogo;

  /**
   * The only field whose ID is not snake case: it maps to R.id.nesView exactly as written.
   */
  @NonNull
  public final NestedScrollView nesView;

  @NonNull
  public final ProgressBar pbUpload;

  /**
   * Text fields are split between CustomText and plain TextView, matching the type bind gives each
   * lookup. tvCheckTip, tvClickRecord, tvContent, tvHadRegister and tvTime are TextView; the rest
   * are CustomText, and the layout must use those classes at the matching IDs.
   */
  @NonNull
  public final CustomText tvAgainRecord;

  @NonNull
  public final CustomText tvAgainRegister;

  @NonNull
  public final CustomText tvBeginRegister;

  @NonNull
  public final CustomText tvChange;

  @NonNull
  public final TextView tvCheckTip;

  @NonNull
  public final TextView tvClickRecord;

  @NonNull
  public final CustomText tvConRegister;

  @NonNull
  public final CustomText tvConTip;

  @NonNull
  public final CustomText tvConTipSuccess;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHadRegister;

  @NonNull
  public final CustomText tvInvalidVoice;

  @NonNull
  public final CustomText tvRegisterAgain;

  @NonNull
  public final CustomText tvRegisterResultTip;

  @NonNull
  public final CustomText tvSamePersonTip;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final CustomText tvTip;

  @NonNull
  public final CustomText tvUnregisterTip;

  /**
   * viewGradient and viewSpace are typed as plain View, so any view class under R.id.view_gradient
   * and R.id.view_space passes bind's type check.
   */
  @NonNull
  public final View viewGradient;

  @NonNull
  public final View viewSpace;

  /**
   * Like cpProgress, this requires the view under R.id.vr_voice_ani to be a VoiceRectView or a
   * subclass.
   */
  @NonNull
  public final VoiceRectView vrVoiceAni;

  /**
   * Private, so only bind can create an instance, and only after every lookup has succeeded. The
   * argument order must match the one in bind's return statement. Most arguments share a type, so
   * a swap would still compile but would wire the wrong views to fields.
   */
  private ActivityVoiceRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAgainRegisterResult, @NonNull ConstraintLayout clBeginRegister,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clChangeLayout,
      @NonNull ConstraintLayout clCheckLayoutTip, @NonNull ConstraintLayout clConRegister,
      @NonNull ConstraintLayout clHadRegister, @NonNull ConstraintLayout clInitCreateVoice,
      @NonNull ConstraintLayout clProgressLayout, @NonNull ConstraintLayout clRecordingStart,
      @NonNull ConstraintLayout clRegisterAgain, @NonNull ConstraintLayout clRegisterResult,
      @NonNull ConstraintLayout clRegisterResultStatus, @NonNull ConstraintLayout clResultLogo,
      @NonNull ConstraintLayout clStep1, @NonNull ConstraintLayout clStep2,
      @NonNull ConstraintLayout clTip, @NonNull ConstraintLayout clVoiceError,
      @NonNull ConstraintLayout clVoiceInvalidAgainRegister,
      @NonNull ConstraintLayout clVoiceStep1, @NonNull ConstraintLayout clVoiceStep2,
      @NonNull CircleProgressBar cpProgress, @NonNull ImageView ivChangIcon,
      @NonNull ImageView ivClose, @NonNull ImageView ivErrorVoice, @NonNull ImageView ivHadRegister,
      @NonNull ImageView ivPressRecord, @NonNull ImageView ivRegisterResultIcon,
      @NonNull ImageView ivResultLogo, @NonNull ImageView ivVoiceBg,
      @NonNull ImageView ivVoiceLogo, @NonNull NestedScrollView nesView,
      @NonNull ProgressBar pbUpload, @NonNull CustomText tvAgainRecord,
      @NonNull CustomText tvAgainRegister, @NonNull CustomText tvBeginRegister,
      @NonNull CustomText tvChange, @NonNull TextView tvCheckTip, @NonNull TextView tvClickRecord,
      @NonNull CustomText tvConRegister, @NonNull CustomText tvConTip,
      @NonNull CustomText tvConTipSuccess, @NonNull TextView tvContent,
      @NonNull TextView tvHadRegister, @NonNull CustomText tvInvalidVoice,
      @NonNull CustomText tvRegisterAgain, @NonNull CustomText tvRegisterResultTip,
      @NonNull CustomText tvSamePersonTip, @NonNull TextView tvTime, @NonNull CustomText tvTip,
      @NonNull CustomText tvUnregisterTip, @NonNull View viewGradient, @NonNull View viewSpace,
      @NonNull VoiceRectView vrVoiceAni) {
    // Plain assignments only: no view is checked or changed here, because bind has already
    // rejected any null.
    this.rootView = rootView;
    this.clAgainRegisterResult = clAgainRegisterResult;
    this.clBeginRegister = clBeginRegister;
    this.clBottom = clBottom;
    this.clChangeLayout = clChangeLayout;
    this.clCheckLayoutTip = clCheckLayoutTip;
    this.clConRegister = clConRegister;
    this.clHadRegister = clHadRegister;
    this.clInitCreateVoice = clInitCreateVoice;
    this.clProgressLayout = clProgressLayout;
    this.clRecordingStart = clRecordingStart;
    this.clRegisterAgain = clRegisterAgain;
    this.clRegisterResult = clRegisterResult;
    this.clRegisterResultStatus = clRegisterResultStatus;
    this.clResultLogo = clResultLogo;
    this.clStep1 = clStep1;
    this.clStep2 = clStep2;
    this.clTip = clTip;
    this.clVoiceError = clVoiceError;
    this.clVoiceInvalidAgainRegister = clVoiceInvalidAgainRegister;
    this.clVoiceStep1 = clVoiceStep1;
    this.clVoiceStep2 = clVoiceStep2;
    this.cpProgress = cpProgress;
    this.ivChangIcon = ivChangIcon;
    this.ivClose = ivClose;
    this.ivErrorVoice = ivErrorVoice;
    this.ivHadRegister = ivHadRegister;
    this.ivPressRecord = ivPressRecord;
    this.ivRegisterResultIcon = ivRegisterResultIcon;
    this.ivResultLogo = ivResultLogo;
    this.ivVoiceBg = ivVoiceBg;
    this.ivVoiceLogo = ivVoiceLogo;
    this.nesView = nesView;
    this.pbUpload = pbUpload;
    this.tvAgainRecord = tvAgainRecord;
    this.tvAgainRegister = tvAgainRegister;
    this.tvBeginRegister = tvBeginRegister;
    this.tvChange = tvChange;
    this.tvCheckTip = tvCheckTip;
    this.tvClickRecord = tvClickRecord;
    this.tvConRegister = tvConRegister;
    this.tvConTip = tvConTip;
    this.tvConTipSuccess = tvConTipSuccess;
    this.tvContent = tvContent;
    this.tvHadRegister = tvHadRegister;
    this.tvInvalidVoice = tvInvalidVoice;
    this.tvRegisterAgain = tvRegisterAgain;
    this.tvRegisterResultTip = tvRegisterResultTip;
    this.tvSamePersonTip = tvSamePersonTip;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvUnregisterTip = tvUnregisterTip;
    this.viewGradient = viewGradient;
    this.viewSpace = viewSpace;
    this.vrVoiceAni = vrVoiceAni;
  }

  /**
   * Returns the same ConstraintLayout that bind received, with no new lookup. After inflate it is
   * the inflated layout root, whether or not it was attached to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root is built without layout parameters from a
   * container and is not added anywhere. The caller must place getRoot in a view tree itself.
   */
  @NonNull
  public static ActivityVoiceRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding for the newly inflated tree. The binding keeps a reference to every
   * looked-up view for as long as it is held.
   */
  @NonNull
  public static ActivityVoiceRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. Passing parent
    // still lets LayoutInflater build layout parameters suited to it. With attach false, inflate
    // returns the inflated root rather than the parent, and the root is the view bind needs.
    View root = inflater.inflate(R.layout.activity_voice_register, parent, false);
    // Attaching is done by hand afterwards, so a true attachToParent needs a non-null parent,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the exception comes once the root may
    // already sit inside parent.
    return bind(root);
  }

  /**
   * Usable on its own when the layout was inflated elsewhere. The final cast fails with a
   * ClassCastException unless rootView is a ConstraintLayout.
   */
  @NonNull
  public static ActivityVoiceRegisterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A labeled block used as a forward jump. Any break skips the return and lands on the error
    // path after the block, with id still holding the ID of the view that was not found.
    missingId: {
      // Setting id before each lookup is what lets the message name the right view. Moving a
      // lookup without its id assignment would make a failure report a different view's name.
      id = R.id.cl_again_register_result;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this ID but another class throws a ClassCastException here, before the null
      // check.
      ConstraintLayout clAgainRegisterResult = ViewBindings.findChildViewById(rootView, id);
      if (clAgainRegisterResult == null) {
        break missingId;
      }

      // Lookups run in ascending order of ID name, not in layout order, so when several views are
      // missing, the first in this sequence is the one reported.
      id = R.id.cl_begin_register;
      ConstraintLayout clBeginRegister = ViewBindings.findChildViewById(rootView, id);
      if (clBeginRegister == null) {
        break missingId;
      }

      // Example: if the layout lacks cl_bottom, the first two lookups succeed, id becomes
      // R.id.cl_bottom, the lookup returns null and break leaves the block. The later lookups
      // never run, so a second missing view shows up only after this one is restored.
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_change_layout;
      ConstraintLayout clChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clChangeLayout == null) {
        break missingId;
      }

      id = R.id.cl_check_layout_tip;
      ConstraintLayout clCheckLayoutTip = ViewBindings.findChildViewById(rootView, id);
      if (clCheckLayoutTip == null) {
        break missingId;
      }

      id = R.id.cl_con_register;
      ConstraintLayout clConRegister = ViewBindings.findChildViewById(rootView, id);
      if (clConRegister == null) {
        break missingId;
      }

      id = R.id.cl_had_register;
      ConstraintLayout clHadRegister = ViewBindings.findChildViewById(rootView, id);
      if (clHadRegister == null) {
        break missingId;
      }

      id = R.id.cl_init_create_voice;
      ConstraintLayout clInitCreateVoice = ViewBindings.findChildViewById(rootView, id);
      if (clInitCreateVoice == null) {
        break missingId;
      }

      id = R.id.cl_progress_layout;
      ConstraintLayout clProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (clProgressLayout == null) {
        break missingId;
      }

      id = R.id.cl_recording_start;
      ConstraintLayout clRecordingStart = ViewBindings.findChildViewById(rootView, id);
      if (clRecordingStart == null) {
        break missingId;
      }

      id = R.id.cl_register_again;
      ConstraintLayout clRegisterAgain = ViewBindings.findChildViewById(rootView, id);
      if (clRegisterAgain == null) {
        break missingId;
      }

      id = R.id.cl_register_result;
      ConstraintLayout clRegisterResult = ViewBindings.findChildViewById(rootView, id);
      if (clRegisterResult == null) {
        break missingId;
      }

      id = R.id.cl_register_result_status;
      ConstraintLayout clRegisterResultStatus = ViewBindings.findChildViewById(rootView, id);
      if (clRegisterResultStatus == null) {
        break missingId;
      }

      id = R.id.cl_result_logo;
      ConstraintLayout clResultLogo = ViewBindings.findChildViewById(rootView, id);
      if (clResultLogo == null) {
        break missingId;
      }

      id = R.id.cl_step1;
      ConstraintLayout clStep1 = ViewBindings.findChildViewById(rootView, id);
      if (clStep1 == null) {
        break missingId;
      }

      id = R.id.cl_step2;
      ConstraintLayout clStep2 = ViewBindings.findChildViewById(rootView, id);
      if (clStep2 == null) {
        break missingId;
      }

      id = R.id.cl_tip;
      ConstraintLayout clTip = ViewBindings.findChildViewById(rootView, id);
      if (clTip == null) {
        break missingId;
      }

      id = R.id.cl_voice_error;
      ConstraintLayout clVoiceError = ViewBindings.findChildViewById(rootView, id);
      if (clVoiceError == null) {
        break missingId;
      }

      id = R.id.cl_voice_invalid_again_register;
      ConstraintLayout clVoiceInvalidAgainRegister = ViewBindings.findChildViewById(rootView, id);
      if (clVoiceInvalidAgainRegister == null) {
        break missingId;
      }

      id = R.id.cl_voice_step1;
      ConstraintLayout clVoiceStep1 = ViewBindings.findChildViewById(rootView, id);
      if (clVoiceStep1 == null) {
        break missingId;
      }

      id = R.id.cl_voice_step2;
      ConstraintLayout clVoiceStep2 = ViewBindings.findChildViewById(rootView, id);
      if (clVoiceStep2 == null) {
        break missingId;
      }

      id = R.id.cp_progress;
      CircleProgressBar cpProgress = ViewBindings.findChildViewById(rootView, id);
      if (cpProgress == null) {
        break missingId;
      }

      id = R.id.iv_chang_icon;
      ImageView ivChangIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChangIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_error_voice;
      ImageView ivErrorVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorVoice == null) {
        break missingId;
      }

      id = R.id.iv_had_register;
      ImageView ivHadRegister = ViewBindings.findChildViewById(rootView, id);
      if (ivHadRegister == null) {
        break missingId;
      }

      id = R.id.iv_press_record;
      ImageView ivPressRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivPressRecord == null) {
        break missingId;
      }

      id = R.id.iv_register_result_icon;
      ImageView ivRegisterResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterResultIcon == null) {
        break missingId;
      }

      id = R.id.iv_result_logo;
      ImageView ivResultLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivResultLogo == null) {
        break missingId;
      }

      id = R.id.iv_voice_bg;
      ImageView ivVoiceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceBg == null) {
        break missingId;
      }

      id = R.id.iv_voice_logo;
      ImageView ivVoiceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceLogo == null) {
        break missingId;
      }

      // Looked up by the ID exactly as written, R.id.nesView, unlike its snake-case neighbours.
      id = R.id.nesView;
      NestedScrollView nesView = ViewBindings.findChildViewById(rootView, id);
      if (nesView == null) {
        break missingId;
      }

      id = R.id.pb_upload;
      ProgressBar pbUpload = ViewBindings.findChildViewById(rootView, id);
      if (pbUpload == null) {
        break missingId;
      }

      id = R.id.tv_again_record;
      CustomText tvAgainRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvAgainRecord == null) {
        break missingId;
      }

      id = R.id.tv_again_register;
      CustomText tvAgainRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvAgainRegister == null) {
        break missingId;
      }

      id = R.id.tv_begin_register;
      CustomText tvBeginRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginRegister == null) {
        break missingId;
      }

      id = R.id.tv_change;
      CustomText tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      // Typed as plain TextView, so the layout may put TextView or any subclass of it here.
      id = R.id.tv_check_tip;
      TextView tvCheckTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTip == null) {
        break missingId;
      }

      id = R.id.tv_click_record;
      TextView tvClickRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvClickRecord == null) {
        break missingId;
      }

      id = R.id.tv_con_register;
      CustomText tvConRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvConRegister == null) {
        break missingId;
      }

      id = R.id.tv_con_tip;
      CustomText tvConTip = ViewBindings.findChildViewById(rootView, id);
      if (tvConTip == null) {
        break missingId;
      }

      id = R.id.tv_con_tip_success;
      CustomText tvConTipSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvConTipSuccess == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_had_register;
      TextView tvHadRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvHadRegister == null) {
        break missingId;
      }

      id = R.id.tv_invalid_voice;
      CustomText tvInvalidVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidVoice == null) {
        break missingId;
      }

      id = R.id.tv_register_again;
      CustomText tvRegisterAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterAgain == null) {
        break missingId;
      }

      id = R.id.tv_register_result_tip;
      CustomText tvRegisterResultTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterResultTip == null) {
        break missingId;
      }

      id = R.id.tv_same_person_tip;
      CustomText tvSamePersonTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSamePersonTip == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      CustomText tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_unregister_tip;
      CustomText tvUnregisterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUnregisterTip == null) {
        break missingId;
      }

      id = R.id.view_gradient;
      View viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // This is the last of 54 child lookups. Reaching the return below means every one of them
      // found a view of the required class.
      id = R.id.vr_voice_ani;
      VoiceRectView vrVoiceAni = ViewBindings.findChildViewById(rootView, id);
      if (vrVoiceAni == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A layout missing a child therefore
      // reports the missing ID even if its root is not a ConstraintLayout.
      return new ActivityVoiceRegisterBinding((ConstraintLayout) rootView, clAgainRegisterResult,
          clBeginRegister, clBottom, clChangeLayout, clCheckLayoutTip, clConRegister, clHadRegister,
          clInitCreateVoice, clProgressLayout, clRecordingStart, clRegisterAgain, clRegisterResult,
          clRegisterResultStatus, clResultLogo, clStep1, clStep2, clTip, clVoiceError,
          clVoiceInvalidAgainRegister, clVoiceStep1, clVoiceStep2, cpProgress, ivChangIcon,
          ivClose, ivErrorVoice, ivHadRegister, ivPressRecord, ivRegisterResultIcon, ivResultLogo,
          ivVoiceBg, ivVoiceLogo, nesView, pbUpload, tvAgainRecord, tvAgainRegister,
          tvBeginRegister, tvChange, tvCheckTip, tvClickRecord, tvConRegister, tvConTip,
          tvConTipSuccess, tvContent, tvHadRegister, tvInvalidVoice, tvRegisterAgain,
          tvRegisterResultTip, tvSamePersonTip, tvTime, tvTip, tvUnregisterTip, viewGradient,
          viewSpace, vrVoiceAni);
    }
    // The resource name has the form package:type/entry. For example, a missing cl_bottom is
    // reported as "com.dormenia.conference.android.user:id/cl_bottom".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of bind and inflate
    // never receive a partly filled binding and need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
