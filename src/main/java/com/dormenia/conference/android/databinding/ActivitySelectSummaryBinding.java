/*
 * Binds thirteen child views of the activity_select_summary layout, among them two CheckBox and
 * two ShadowLayout fields, to typed final fields under a ConstraintLayout root. inflate produces
 * the view tree and passes it to bind. bind looks each id up in a fixed order and builds the
 * instance only when none is missing; otherwise it throws NullPointerException naming the first
 * absent id. The constructor parameters for the summary record and text containers are named
 * differently from the fields they fill, so only their position in the call ties each view to its
 * field.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.base.widget.ShadowLayout;

public final class ActivitySelectSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbRecord;

  @NonNull
  public final CheckBox cbText;

  @NonNull
  public final ConstraintLayout clJoinMeetingBtn;

  @NonNull
  public final ConstraintLayout clMeetingNumberBg;

  /**
   * Filled from the constructor parameter clFunctionMsg, which bind loads from
   * R.id.cl_summary_record.
   */
  @NonNull
  public final ConstraintLayout clSummaryRecord;

  /**
   * Filled from clFunctionMsg2, which bind loads from R.id.cl_summary_text.
   */
  @NonNull
  public final ConstraintLayout clSummaryText;

  @NonNull
  public final ImageView ivText;

  @NonNull
  public final ShadowLayout layoutShadowTop;

  @NonNull
  public final ShadowLayout shadowBottom;

  @NonNull
  public final ImageView tvInputName;

  @NonNull
  public final CustomText tvJoinMeeting;

  @NonNull
  public final CustomText tvMeetingHumans;

  @NonNull
  public final CustomText tvSelectTitle;

  private ActivitySelectSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbRecord, @NonNull CheckBox cbText,
      @NonNull ConstraintLayout clJoinMeetingBtn, @NonNull ConstraintLayout clMeetingNumberBg,
      @NonNull ConstraintLayout clFunctionMsg, @NonNull ConstraintLayout clFunctionMsg2,
      @NonNull ImageView ivText, @NonNull ShadowLayout layoutShadowTop,
      @NonNull ShadowLayout shadowBottom, @NonNull ImageView tvInputName,
      @NonNull CustomText tvJoinMeeting, @NonNull CustomText tvMeetingHumans,
      @NonNull CustomText tvSelectTitle) {
    this.rootView = rootView;
    this.cbRecord = cbRecord;
    this.cbText = cbText;
    this.clJoinMeetingBtn = clJoinMeetingBtn;
    this.clMeetingNumberBg = clMeetingNumberBg;
    // Parameter and field names differ here, and both parameters are ConstraintLayout, so swapping
    // the two arguments in bind would still compile and would put the record and text containers
    // in each other's fields.
    this.clSummaryRecord = clFunctionMsg;
    this.clSummaryText = clFunctionMsg2;
    this.ivText = ivText;
    this.layoutShadowTop = layoutShadowTop;
    this.shadowBottom = shadowBottom;
    this.tvInputName = tvInputName;
    this.tvJoinMeeting = tvJoinMeeting;
    this.tvMeetingHumans = tvMeetingHumans;
    this.tvSelectTitle = tvSelectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only supplies layout params here; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it on the failing id; for example, if
    // cb_text and tv_select_title were both absent, only cb_text would be reported.
    missingId: {
      id = R.id.cb_record;
      CheckBox cbRecord = ViewBindings.findChildViewById(rootView, id);
      if (cbRecord == null) {
        break missingId;
      }

      id = R.id.cb_text;
      CheckBox cbText = ViewBindings.findChildViewById(rootView, id);
      if (cbText == null) {
        break missingId;
      }

      id = R.id.cl_join_meeting_btn;
      ConstraintLayout clJoinMeetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (clJoinMeetingBtn == null) {
        break missingId;
      }

      id = R.id.cl_meeting_number_bg;
      ConstraintLayout clMeetingNumberBg = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingNumberBg == null) {
        break missingId;
      }

      // Held in the local clFunctionMsg, which the constructor stores as clSummaryRecord.
      id = R.id.cl_summary_record;
      ConstraintLayout clFunctionMsg = ViewBindings.findChildViewById(rootView, id);
      if (clFunctionMsg == null) {
        break missingId;
      }

      // Held in the local clFunctionMsg2, which becomes clSummaryText.
      id = R.id.cl_summary_text;
      ConstraintLayout clFunctionMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (clFunctionMsg2 == null) {
        break missingId;
      }

      id = R.id.iv_text;
      ImageView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.layout_shadow_top;
      ShadowLayout layoutShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutShadowTop == null) {
        break missingId;
      }

      id = R.id.shadow_bottom;
      ShadowLayout shadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (shadowBottom == null) {
        break missingId;
      }

      id = R.id.tv_input_name;
      ImageView tvInputName = ViewBindings.findChildViewById(rootView, id);
      if (tvInputName == null) {
        break missingId;
      }

      id = R.id.tv_join_meeting;
      CustomText tvJoinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinMeeting == null) {
        break missingId;
      }

      id = R.id.tv_meeting_humans;
      CustomText tvMeetingHumans = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingHumans == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      CustomText tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, so clFunctionMsg and clFunctionMsg2
      // land in clSummaryRecord and clSummaryText; the cast fails if the root is not a
      // ConstraintLayout.
      return new ActivitySelectSummaryBinding((ConstraintLayout) rootView, cbRecord, cbText,
          clJoinMeetingBtn, clMeetingNumberBg, clFunctionMsg, clFunctionMsg2, ivText,
          layoutShadowTop, shadowBottom, tvInputName, tvJoinMeeting, tvMeetingHumans,
          tvSelectTitle);
    }
    // Resolves the failing id to its package:id/name form for the message; an id without a
    // resource name makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
