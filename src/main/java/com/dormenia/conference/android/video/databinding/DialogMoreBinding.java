/*
 * Exposes the views of the R.layout.dialog_more layout as typed final fields, so callers can reach
 * them without their own id lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up 36 descendant views by id in a fixed order and builds the binding only
 * when every one is found; otherwise it throws, naming the first id that was not found. An
 * instance holds view references only, and its constructor is private, so bind is the only way to
 * get one.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class DialogMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCaption;

  @NonNull
  public final ConstraintLayout clCheckIn;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clFiles;

  @NonNull
  public final ConstraintLayout clMeetSafe;

  @NonNull
  public final ConstraintLayout clRecordManager;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ConstraintLayout clTranscription;

  @NonNull
  public final ConstraintLayout clVirtualBg;

  @NonNull
  public final ConstraintLayout clXiaolu;

  @NonNull
  public final ImageView ivCheckIn;

  @NonNull
  public final ImageView ivMeetSafe;

  @NonNull
  public final ImageView ivOpenCaption;

  @NonNull
  public final ImageView ivOpenFiles;

  @NonNull
  public final ImageView ivOpenShare;

  @NonNull
  public final ImageView ivOpenVirtualBg;

  @NonNull
  public final ImageView ivRecordStatus;

  @NonNull
  public final ImageView ivTranscription;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final ImageView ivXiaolu;

  @NonNull
  public final CustomText tvCheckInTip;

  @NonNull
  public final CustomText tvFile;

  @NonNull
  public final CustomText tvMeetSafe;

  @NonNull
  public final CustomText tvOpenTip;

  @NonNull
  public final CustomText tvOpenVirtualBg;

  @NonNull
  public final CustomText tvRecordText;

  @NonNull
  public final CustomText tvTranscriptionTip;

  @NonNull
  public final View viewFileMsgRed;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine0;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  @NonNull
  public final View viewLineFiles;

  @NonNull
  public final View viewRecordLine;

  private DialogMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCaption,
      @NonNull ConstraintLayout clCheckIn, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clFiles, @NonNull ConstraintLayout clMeetSafe,
      @NonNull ConstraintLayout clRecordManager, @NonNull ConstraintLayout clShare,
      @NonNull ConstraintLayout clTranscription, @NonNull ConstraintLayout clVirtualBg,
      @NonNull ConstraintLayout clXiaolu, @NonNull ImageView ivCheckIn,
      @NonNull ImageView ivMeetSafe, @NonNull ImageView ivOpenCaption,
      @NonNull ImageView ivOpenFiles, @NonNull ImageView ivOpenShare,
      @NonNull ImageView ivOpenVirtualBg, @NonNull ImageView ivRecordStatus,
      @NonNull ImageView ivTranscription, @NonNull ImageView ivTriangle,
      @NonNull ImageView ivXiaolu, @NonNull CustomText tvCheckInTip, @NonNull CustomText tvFile,
      @NonNull CustomText tvMeetSafe, @NonNull CustomText tvOpenTip,
      @NonNull CustomText tvOpenVirtualBg, @NonNull CustomText tvRecordText,
      @NonNull CustomText tvTranscriptionTip, @NonNull View viewFileMsgRed, @NonNull View viewLine,
      @NonNull View viewLine0, @NonNull View viewLine1, @NonNull View viewLine2,
      @NonNull View viewLine3, @NonNull View viewLine4, @NonNull View viewLineFiles,
      @NonNull View viewRecordLine) {
    this.rootView = rootView;
    this.clCaption = clCaption;
    this.clCheckIn = clCheckIn;
    this.clContent = clContent;
    this.clFiles = clFiles;
    this.clMeetSafe = clMeetSafe;
    this.clRecordManager = clRecordManager;
    this.clShare = clShare;
    this.clTranscription = clTranscription;
    this.clVirtualBg = clVirtualBg;
    this.clXiaolu = clXiaolu;
    this.ivCheckIn = ivCheckIn;
    this.ivMeetSafe = ivMeetSafe;
    this.ivOpenCaption = ivOpenCaption;
    this.ivOpenFiles = ivOpenFiles;
    this.ivOpenShare = ivOpenShare;
    this.ivOpenVirtualBg = ivOpenVirtualBg;
    this.ivRecordStatus = ivRecordStatus;
    this.ivTranscription = ivTranscription;
    this.ivTriangle = ivTriangle;
    this.ivXiaolu = ivXiaolu;
    this.tvCheckInTip = tvCheckInTip;
    this.tvFile = tvFile;
    this.tvMeetSafe = tvMeetSafe;
    this.tvOpenTip = tvOpenTip;
    this.tvOpenVirtualBg = tvOpenVirtualBg;
    this.tvRecordText = tvRecordText;
    this.tvTranscriptionTip = tvTranscriptionTip;
    this.viewFileMsgRed = viewFileMsgRed;
    this.viewLine = viewLine;
    this.viewLine0 = viewLine0;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewLineFiles = viewLineFiles;
    this.viewRecordLine = viewRecordLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when attaching, so the inflater uses parent only to build
    // the root's layout params. Adding the view happens in the next step, keeping the returned
    // root the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.dialog_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the id lookups against the freshly inflated tree, so a layout that lacks any expected
    // id fails here, at inflate time.
    return bind(root);
  }

  @NonNull
  public static DialogMoreBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the id of the failed lookup is still readable
    // after the break.
    int id;
    // The labeled block acts as a single exit for every failed lookup. Each step sets id before
    // searching, so a break leaves id holding exactly the id that was not found. Example: if
    // R.id.cl_caption is found but R.id.cl_check_in is not, the break happens with id equal to
    // R.id.cl_check_in, and later lookups never run.
    missingId: {
      id = R.id.cl_caption;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, and returns
      // null when nothing matches.
      ConstraintLayout clCaption = ViewBindings.findChildViewById(rootView, id);
      if (clCaption == null) {
        break missingId;
      }

      id = R.id.cl_check_in;
      ConstraintLayout clCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (clCheckIn == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_files;
      ConstraintLayout clFiles = ViewBindings.findChildViewById(rootView, id);
      if (clFiles == null) {
        break missingId;
      }

      id = R.id.cl_meet_safe;
      ConstraintLayout clMeetSafe = ViewBindings.findChildViewById(rootView, id);
      if (clMeetSafe == null) {
        break missingId;
      }

      id = R.id.cl_record_manager;
      ConstraintLayout clRecordManager = ViewBindings.findChildViewById(rootView, id);
      if (clRecordManager == null) {
        break missingId;
      }

      id = R.id.cl_share;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.cl_transcription;
      ConstraintLayout clTranscription = ViewBindings.findChildViewById(rootView, id);
      if (clTranscription == null) {
        break missingId;
      }

      id = R.id.cl_virtual_bg;
      ConstraintLayout clVirtualBg = ViewBindings.findChildViewById(rootView, id);
      if (clVirtualBg == null) {
        break missingId;
      }

      id = R.id.cl_xiaolu;
      ConstraintLayout clXiaolu = ViewBindings.findChildViewById(rootView, id);
      if (clXiaolu == null) {
        break missingId;
      }

      id = R.id.iv_check_in;
      ImageView ivCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckIn == null) {
        break missingId;
      }

      id = R.id.iv_meet_safe;
      ImageView ivMeetSafe = ViewBindings.findChildViewById(rootView, id);
      if (ivMeetSafe == null) {
        break missingId;
      }

      id = R.id.iv_open_caption;
      ImageView ivOpenCaption = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenCaption == null) {
        break missingId;
      }

      id = R.id.iv_open_files;
      ImageView ivOpenFiles = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenFiles == null) {
        break missingId;
      }

      id = R.id.iv_open_share;
      ImageView ivOpenShare = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenShare == null) {
        break missingId;
      }

      id = R.id.iv_open_virtual_bg;
      ImageView ivOpenVirtualBg = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenVirtualBg == null) {
        break missingId;
      }

      id = R.id.iv_record_status;
      ImageView ivRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordStatus == null) {
        break missingId;
      }

      id = R.id.iv_transcription;
      ImageView ivTranscription = ViewBindings.findChildViewById(rootView, id);
      if (ivTranscription == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.iv_xiaolu;
      ImageView ivXiaolu = ViewBindings.findChildViewById(rootView, id);
      if (ivXiaolu == null) {
        break missingId;
      }

      id = R.id.tv_check_in_tip;
      CustomText tvCheckInTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInTip == null) {
        break missingId;
      }

      id = R.id.tv_file;
      CustomText tvFile = ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tv_meet_safe;
      CustomText tvMeetSafe = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetSafe == null) {
        break missingId;
      }

      id = R.id.tv_open_tip;
      CustomText tvOpenTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTip == null) {
        break missingId;
      }

      id = R.id.tv_open_virtual_bg;
      CustomText tvOpenVirtualBg = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVirtualBg == null) {
        break missingId;
      }

      id = R.id.tv_record_text;
      CustomText tvRecordText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordText == null) {
        break missingId;
      }

      id = R.id.tv_transcription_tip;
      CustomText tvTranscriptionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTranscriptionTip == null) {
        break missingId;
      }

      id = R.id.view_file_msg_red;
      View viewFileMsgRed = ViewBindings.findChildViewById(rootView, id);
      if (viewFileMsgRed == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The five numbered divider lines are each checked individually, so a layout variant that
      // drops any one of them fails binding.
      id = R.id.view_line_0;
      View viewLine0 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine0 == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line_3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_line_4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      id = R.id.view_line_files;
      View viewLineFiles = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFiles == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 36 ids were found.
      id = R.id.view_record_line;
      View viewRecordLine = ViewBindings.findChildViewById(rootView, id);
      if (viewRecordLine == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after every child was found, so a wrong
      // root type surfaces as a ClassCastException, not as a missing-id error.
      return new DialogMoreBinding((ConstraintLayout) rootView, clCaption, clCheckIn, clContent,
          clFiles, clMeetSafe, clRecordManager, clShare, clTranscription, clVirtualBg, clXiaolu,
          ivCheckIn, ivMeetSafe, ivOpenCaption, ivOpenFiles, ivOpenShare, ivOpenVirtualBg,
          ivRecordStatus, ivTranscription, ivTriangle, ivXiaolu, tvCheckInTip, tvFile, tvMeetSafe,
          tvOpenTip, tvOpenVirtualBg, tvRecordText, tvTranscriptionTip, viewFileMsgRed, viewLine,
          viewLine0, viewLine1, viewLine2, viewLine3, viewLine4, viewLineFiles, viewRecordLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers never receive a partially
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
