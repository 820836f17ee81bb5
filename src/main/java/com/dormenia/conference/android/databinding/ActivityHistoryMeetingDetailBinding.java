/*
 * Gives typed access to the child views of the layout activity_history_meeting_detail, so callers
 * need no repeated lookups by ID. Either inflate overload inflates that layout and hands its root
 * to bind. bind finds each child under the root in a fixed order, then builds an instance through
 * the private constructor or throws a NullPointerException naming the first ID it could not find.
 * Every field is final and set once, so an instance never changes after bind returns. getRoot
 * gives back the root that the lookups were made against.
 */
package com.dormenia.conference.android.databinding;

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

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.base.widget.ShadowLayout;

/**
 * Meets the ViewBinding contract through getRoot. The public fields are the only other surface,
 * and they are read directly rather than through getters.
 */
public final class ActivityHistoryMeetingDetailBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to ConstraintLayout. The layout's root element must
   * therefore be a ConstraintLayout, or the cast in bind fails with a ClassCastException once all
   * lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's declared type matches the type the lookup in bind assigns to. Changing one
   * field's type without changing both the lookup and the constructor parameter breaks compilation
   * or wiring.
   */
  @NonNull
  public final ConstraintLayout clCheckIn;

  @NonNull
  public final ConstraintLayout clCultivateList;

  @NonNull
  public final ConstraintLayout clFileList;

  @NonNull
  public final ConstraintLayout clJoinMeetingBtn;

  @NonNull
  public final ConstraintLayout clLeftTime;

  @NonNull
  public final ConstraintLayout clLook;

  @NonNull
  public final ConstraintLayout clMeetingJoiner;

  @NonNull
  public final ConstraintLayout clMeetingNumber;

  @NonNull
  public final ConstraintLayout clRightTime;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final ConstraintLayout clTimeInfo;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivEndTimeLogo;

  @NonNull
  public final ImageView ivStartTimeLogo;

  @NonNull
  public final LinearLayout llLabels;

  @NonNull
  public final ShadowLayout slBottom;

  /**
   * Some text fields are CustomText and others plain TextView, following the lookups in bind.
   * Members that only CustomText declares can be reached only through the CustomText-typed fields,
   * unless the caller casts.
   */
  @NonNull
  public final CustomText tvCheckIn;

  @NonNull
  public final CustomText tvCheckInLook;

  @NonNull
  public final CustomText tvCultivateBg;

  @NonNull
  public final CustomText tvCultivateList;

  @NonNull
  public final TextView tvCultivateListLook;

  @NonNull
  public final CustomText tvDateEnd;

  @NonNull
  public final CustomText tvDateStart;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final CustomText tvFileList;

  @NonNull
  public final TextView tvFileListLook;

  @NonNull
  public final CustomText tvFrequency;

  @NonNull
  public final CustomText tvInterviewBg;

  @NonNull
  public final CustomText tvJoinMeeting;

  @NonNull
  public final CustomText tvMeeting;

  @NonNull
  public final CustomText tvMeetingLook;

  @NonNull
  public final TextView tvMeetingNum;

  @NonNull
  public final TextView tvMeetingNumber;

  @NonNull
  public final CustomText tvMeetingNumberTip;

  @NonNull
  public final TextView tvMeetingSender;

  @NonNull
  public final CustomText tvMeetingSenderTip;

  @NonNull
  public final CustomText tvSecret;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomText tvView;

  /**
   * These are held as plain View, so only base View members are available on them without a cast.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewCheckLine;

  @NonNull
  public final View viewCultivateListLine;

  @NonNull
  public final View viewFileListLine;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLineTime;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null by the time a
   * caller sees it. Many parameters share a type. Swapping two arguments at the call in bind would
   * still compile but would wire the wrong views to the fields.
   */
  private ActivityHistoryMeetingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCheckIn, @NonNull ConstraintLayout clCultivateList,
      @NonNull ConstraintLayout clFileList, @NonNull ConstraintLayout clJoinMeetingBtn,
      @NonNull ConstraintLayout clLeftTime, @NonNull ConstraintLayout clLook,
      @NonNull ConstraintLayout clMeetingJoiner, @NonNull ConstraintLayout clMeetingNumber,
      @NonNull ConstraintLayout clRightTime, @NonNull ConstraintLayout clTime,
      @NonNull ConstraintLayout clTimeInfo, @NonNull ConstraintLayout clTitle,
      @NonNull ImageView ivEndTimeLogo, @NonNull ImageView ivStartTimeLogo,
      @NonNull LinearLayout llLabels, @NonNull ShadowLayout slBottom, @NonNull CustomText tvCheckIn,
      @NonNull CustomText tvCheckInLook, @NonNull CustomText tvCultivateBg,
      @NonNull CustomText tvCultivateList, @NonNull TextView tvCultivateListLook,
      @NonNull CustomText tvDateEnd, @NonNull CustomText tvDateStart, @NonNull TextView tvEndTime,
      @NonNull CustomText tvFileList, @NonNull TextView tvFileListLook,
      @NonNull CustomText tvFrequency, @NonNull CustomText tvInterviewBg,
      @NonNull CustomText tvJoinMeeting, @NonNull CustomText tvMeeting,
      @NonNull CustomText tvMeetingLook, @NonNull TextView tvMeetingNum,
      @NonNull TextView tvMeetingNumber, @NonNull CustomText tvMeetingNumberTip,
      @NonNull TextView tvMeetingSender, @NonNull CustomText tvMeetingSenderTip,
      @NonNull CustomText tvSecret, @NonNull TextView tvStartTime, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull CustomText tvView, @NonNull View viewBg,
      @NonNull View viewCheckLine, @NonNull View viewCultivateListLine,
      @NonNull View viewFileListLine, @NonNull View viewLine, @NonNull View viewLine1,
      @NonNull View viewLineTime) {
    this.rootView = rootView;
    this.clCheckIn = clCheckIn;
    this.clCultivateList = clCultivateList;
    this.clFileList = clFileList;
    this.clJoinMeetingBtn = clJoinMeetingBtn;
    this.clLeftTime = clLeftTime;
    this.clLook = clLook;
    this.clMeetingJoiner = clMeetingJoiner;
    this.clMeetingNumber = clMeetingNumber;
    this.clRightTime = clRightTime;
    this.clTime = clTime;
    this.clTimeInfo = clTimeInfo;
    this.clTitle = clTitle;
    this.ivEndTimeLogo = ivEndTimeLogo;
    this.ivStartTimeLogo = ivStartTimeLogo;
    this.llLabels = llLabels;
    this.slBottom = slBottom;
    this.tvCheckIn = tvCheckIn;
    this.tvCheckInLook = tvCheckInLook;
    this.tvCultivateBg = tvCultivateBg;
    this.tvCultivateList = tvCultivateList;
    this.tvCultivateListLook = tvCultivateListLook;
    this.tvDateEnd = tvDateEnd;
    this.tvDateStart = tvDateStart;
    this.tvEndTime = tvEndTime;
    this.tvFileList = tvFileList;
    this.tvFileListLook = tvFileListLook;
    this.tvFrequency = tvFrequency;
    this.tvInterviewBg = tvInterviewBg;
    this.tvJoinMeeting = tvJoinMeeting;
    this.tvMeeting = tvMeeting;
    this.tvMeetingLook = tvMeetingLook;
    this.tvMeetingNum = tvMeetingNum;
    this.tvMeetingNumber = tvMeetingNumber;
    this.tvMeetingNumberTip = tvMeetingNumberTip;
    this.tvMeetingSender = tvMeetingSender;
    this.tvMeetingSenderTip = tvMeetingSenderTip;
    this.tvSecret = tvSecret;
    this.tvStartTime = tvStartTime;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvView = tvView;
    this.viewBg = viewBg;
    this.viewCheckLine = viewCheckLine;
    this.viewCultivateListLine = viewCultivateListLine;
    this.viewFileListLine = viewFileListLine;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
    this.viewLineTime = viewLineTime;
  }

  /**
   * Returns the same root on every call. It is the view inflate created, or the view a caller
   * passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. With no parent, the inflater makes no
   * LayoutParams from the layout root's own layout attributes; they apply only once some container
   * adds the root.
   */
  @NonNull
  public static ActivityHistoryMeetingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryMeetingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching is asked for. With true, LayoutInflater
    // returns the parent rather than the inflated root, and bind would then search the wrong view.
    // The parent is still passed so the root gets LayoutParams suited to it.
    View root = inflater.inflate(R.layout.activity_history_meeting_detail, parent, false);
    // Precondition: attachToParent set to true with a null parent throws a NullPointerException at
    // addView. With a non-null parent and false, the parent only shapes the LayoutParams and the
    // root stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Passes on any exception from bind, so a layout missing a required child fails here, after
    // inflation has already happened.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as rootView is that layout's root. Lookups
   * go through ViewBindings.findChildViewById, which returns null when no matching view is found
   * under rootView.
   */
  @NonNull
  public static ActivityHistoryMeetingDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break. A
    // break skips all later lookups and goes straight to building the error.
    missingId: {
      // The order of the lookups decides what is reported when several IDs are absent. For
      // example, if both cl_check_in and view_line_time are missing, the break happens here and
      // the message names cl_check_in.
      id = R.id.cl_check_in;
      ConstraintLayout clCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (clCheckIn == null) {
        break missingId;
      }

      id = R.id.cl_cultivate_list;
      ConstraintLayout clCultivateList = ViewBindings.findChildViewById(rootView, id);
      if (clCultivateList == null) {
        break missingId;
      }

      id = R.id.cl_file_list;
      ConstraintLayout clFileList = ViewBindings.findChildViewById(rootView, id);
      if (clFileList == null) {
        break missingId;
      }

      id = R.id.cl_join_meeting_btn;
      ConstraintLayout clJoinMeetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (clJoinMeetingBtn == null) {
        break missingId;
      }

      id = R.id.cl_left_time;
      ConstraintLayout clLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (clLeftTime == null) {
        break missingId;
      }

      id = R.id.cl_look;
      ConstraintLayout clLook = ViewBindings.findChildViewById(rootView, id);
      if (clLook == null) {
        break missingId;
      }

      id = R.id.cl_meeting_joiner;
      ConstraintLayout clMeetingJoiner = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingJoiner == null) {
        break missingId;
      }

      id = R.id.cl_meeting_number;
      ConstraintLayout clMeetingNumber = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingNumber == null) {
        break missingId;
      }

      id = R.id.cl_right_time;
      ConstraintLayout clRightTime = ViewBindings.findChildViewById(rootView, id);
      if (clRightTime == null) {
        break missingId;
      }

      id = R.id.cl_time;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.cl_time_info;
      ConstraintLayout clTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTimeInfo == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // Lookups assign into a declared type, so a view that exists under this ID but has an
      // incompatible class throws a ClassCastException here rather than reaching the break.
      id = R.id.iv_end_time_logo;
      ImageView ivEndTimeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEndTimeLogo == null) {
        break missingId;
      }

      id = R.id.iv_start_time_logo;
      ImageView ivStartTimeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivStartTimeLogo == null) {
        break missingId;
      }

      id = R.id.ll_labels;
      LinearLayout llLabels = ViewBindings.findChildViewById(rootView, id);
      if (llLabels == null) {
        break missingId;
      }

      // Requires a ShadowLayout under this ID. A view of another class with the same ID fails with
      // a ClassCastException instead of the missing-view message.
      id = R.id.sl_bottom;
      ShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
      if (slBottom == null) {
        break missingId;
      }

      id = R.id.tv_check_in;
      CustomText tvCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckIn == null) {
        break missingId;
      }

      id = R.id.tv_check_in_look;
      CustomText tvCheckInLook = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInLook == null) {
        break missingId;
      }

      id = R.id.tv_cultivate_bg;
      CustomText tvCultivateBg = ViewBindings.findChildViewById(rootView, id);
      if (tvCultivateBg == null) {
        break missingId;
      }

      id = R.id.tv_cultivate_list;
      CustomText tvCultivateList = ViewBindings.findChildViewById(rootView, id);
      if (tvCultivateList == null) {
        break missingId;
      }

      // Looked up as TextView, while its neighbouring tv_cultivate_list is looked up as
      // CustomText. Keep each lookup's type in step with the matching field and constructor
      // parameter.
      id = R.id.tv_cultivate_list_look;
      TextView tvCultivateListLook = ViewBindings.findChildViewById(rootView, id);
      if (tvCultivateListLook == null) {
        break missingId;
      }

      id = R.id.tv_date_end;
      CustomText tvDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvDateEnd == null) {
        break missingId;
      }

      id = R.id.tv_date_start;
      CustomText tvDateStart = ViewBindings.findChildViewById(rootView, id);
      if (tvDateStart == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_file_list;
      CustomText tvFileList = ViewBindings.findChildViewById(rootView, id);
      if (tvFileList == null) {
        break missingId;
      }

      // tv_file_list_look follows the same pattern: it is a TextView beside a CustomText sibling.
      id = R.id.tv_file_list_look;
      TextView tvFileListLook = ViewBindings.findChildViewById(rootView, id);
      if (tvFileListLook == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      CustomText tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_interview_bg;
      CustomText tvInterviewBg = ViewBindings.findChildViewById(rootView, id);
      if (tvInterviewBg == null) {
        break missingId;
      }

      id = R.id.tv_join_meeting;
      CustomText tvJoinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinMeeting == null) {
        break missingId;
      }

      id = R.id.tv_meeting;
      CustomText tvMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvMeeting == null) {
        break missingId;
      }

      id = R.id.tv_meeting_look;
      CustomText tvMeetingLook = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingLook == null) {
        break missingId;
      }

      // tv_meeting_num and tv_meeting_number are separate IDs bound to separate fields. Both must
      // exist in the layout.
      id = R.id.tv_meeting_num;
      TextView tvMeetingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingNum == null) {
        break missingId;
      }

      id = R.id.tv_meeting_number;
      TextView tvMeetingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingNumber == null) {
        break missingId;
      }

      id = R.id.tv_meeting_number_tip;
      CustomText tvMeetingNumberTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingNumberTip == null) {
        break missingId;
      }

      id = R.id.tv_meeting_sender;
      TextView tvMeetingSender = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingSender == null) {
        break missingId;
      }

      id = R.id.tv_meeting_sender_tip;
      CustomText tvMeetingSenderTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingSenderTip == null) {
        break missingId;
      }

      id = R.id.tv_secret;
      CustomText tvSecret = ViewBindings.findChildViewById(rootView, id);
      if (tvSecret == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view;
      CustomText tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_check_line;
      View viewCheckLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckLine == null) {
        break missingId;
      }

      id = R.id.view_cultivate_list_line;
      View viewCultivateListLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCultivateListLine == null) {
        break missingId;
      }

      id = R.id.view_file_list_line;
      View viewFileListLine = ViewBindings.findChildViewById(rootView, id);
      if (viewFileListLine == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The ID view_line_1 maps to the field viewLine1.
      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // This is the last of the 48 lookups. Reaching the return below means every one of them
      // found a view.
      id = R.id.view_line_time;
      View viewLineTime = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTime == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all lookups have passed. A root of the wrong
      // class is therefore reported as a ClassCastException rather than as a missing ID. The
      // argument order must follow the constructor's parameter list exactly.
      return new ActivityHistoryMeetingDetailBinding((ConstraintLayout) rootView, clCheckIn,
          clCultivateList, clFileList, clJoinMeetingBtn, clLeftTime, clLook, clMeetingJoiner,
          clMeetingNumber, clRightTime, clTime, clTimeInfo, clTitle, ivEndTimeLogo, ivStartTimeLogo,
          llLabels, slBottom, tvCheckIn, tvCheckInLook, tvCultivateBg, tvCultivateList,
          tvCultivateListLook, tvDateEnd, tvDateStart, tvEndTime, tvFileList, tvFileListLook,
          tvFrequency, tvInterviewBg, tvJoinMeeting, tvMeeting, tvMeetingLook, tvMeetingNum,
          tvMeetingNumber, tvMeetingNumberTip, tvMeetingSender, tvMeetingSenderTip, tvSecret,
          tvStartTime, tvTime, tvTitle, tvView, viewBg, viewCheckLine, viewCultivateListLine,
          viewFileListLine, viewLine, viewLine1, viewLineTime);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/entry. For example,
    // a failed cl_look lookup gives a name ending in id/cl_look. getResourceName throws
    // Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled with a NullPointerException whose message carries the resource name, so
    // callers cannot tell it apart by type from other null failures, only by its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
