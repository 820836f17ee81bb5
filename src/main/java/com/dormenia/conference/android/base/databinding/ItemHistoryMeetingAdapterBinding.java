/*
 * Turns the item_history_meeting_adapter layout into an object whose public final fields hold the
 * views inside its ConstraintLayout root: a checkbox, nested containers, meeting text views, a
 * label row, an image and two dividers. inflate builds the view tree and bind resolves every child
 * by id in a fixed order. A binding exists only when all lookups succeed, so callers can use each
 * field without null checks. A layout missing any of these ids makes bind throw rather than return
 * a partial binding.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;

/**
 * Instances come only from bind, since the constructor is private. Each field then refers to the
 * same view inside getRoot()'s tree for as long as the binding is kept.
 */
public final class ItemHistoryMeetingAdapterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so a layout lacking cb_check is reported before any other missing id.
   */
  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ConstraintLayout clCheck;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clLeftMeetingInfo;

  @NonNull
  public final ConstraintLayout clRightArrow;

  @NonNull
  public final ConstraintLayout clRightMeetingInfo;

  @NonNull
  public final ConstraintLayout clRightMeetingInfoTv;

  @NonNull
  public final ImageView ivMeetingMinute;

  @NonNull
  public final LinearLayout llLabels;

  /**
   * tvCultivate, tvFrequency, tvInterview and tvSecret are typed as CustomText here, so unlike the
   * same fields in ItemMeetingAdapterBinding they can be used as that widget without a cast.
   */
  @NonNull
  public final CustomText tvCultivate;

  @NonNull
  public final CustomText tvFrequency;

  @NonNull
  public final CustomText tvInterview;

  @NonNull
  public final TextView tvMeetingId;

  @NonNull
  public final TextView tvMeetingSenderName;

  @NonNull
  public final TextView tvMeetingStart;

  @NonNull
  public final CustomText tvSecret;

  @NonNull
  public final TextView tvTimeMeetingBegin;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineEnd;

  /**
   * Stores the views exactly as bind found them and does no lookups or checks of its own, so the
   * non-null guarantee of every field rests on bind.
   */
  private ItemHistoryMeetingAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbCheck, @NonNull ConstraintLayout clCheck,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clLeftMeetingInfo,
      @NonNull ConstraintLayout clRightArrow, @NonNull ConstraintLayout clRightMeetingInfo,
      @NonNull ConstraintLayout clRightMeetingInfoTv, @NonNull ImageView ivMeetingMinute,
      @NonNull LinearLayout llLabels, @NonNull CustomText tvCultivate,
      @NonNull CustomText tvFrequency, @NonNull CustomText tvInterview,
      @NonNull TextView tvMeetingId, @NonNull TextView tvMeetingSenderName,
      @NonNull TextView tvMeetingStart, @NonNull CustomText tvSecret,
      @NonNull TextView tvTimeMeetingBegin, @NonNull TextView tvView, @NonNull View viewLine,
      @NonNull View viewLineEnd) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.clCheck = clCheck;
    this.clContent = clContent;
    this.clLeftMeetingInfo = clLeftMeetingInfo;
    this.clRightArrow = clRightArrow;
    this.clRightMeetingInfo = clRightMeetingInfo;
    this.clRightMeetingInfoTv = clRightMeetingInfoTv;
    this.ivMeetingMinute = ivMeetingMinute;
    this.llLabels = llLabels;
    this.tvCultivate = tvCultivate;
    this.tvFrequency = tvFrequency;
    this.tvInterview = tvInterview;
    this.tvMeetingId = tvMeetingId;
    this.tvMeetingSenderName = tvMeetingSenderName;
    this.tvMeetingStart = tvMeetingStart;
    this.tvSecret = tvSecret;
    this.tvTimeMeetingBegin = tvTimeMeetingBegin;
    this.tvView = tvView;
    this.viewLine = viewLine;
    this.viewLineEnd = viewLineEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryMeetingAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is built without a container's layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryMeetingAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only serves to derive layout
    // params, and the root is added to it by hand. As a result, true with a null parent throws a
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_history_meeting_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated view as well as on one from inflate, provided its tree holds
   * every id below and its root is a ConstraintLayout.
   */
  @NonNull
  public static ItemHistoryMeetingAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
// The labeled block gives every failed lookup one jump target, the shared error path after it.
// Reaching the return at its end means all lookups succeeded.
missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      // Example: if cb_check is found but cl_check is not, id still holds R.id.cl_check when the
      // break fires, so the message names cl_check and no later id is checked.
      id = R.id.cl_check;
      ConstraintLayout clCheck = ViewBindings.findChildViewById(rootView, id);
      if (clCheck == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_left_meeting_info;
      ConstraintLayout clLeftMeetingInfo = ViewBindings.findChildViewById(rootView, id);
      if (clLeftMeetingInfo == null) {
        break missingId;
      }

      id = R.id.cl_right_arrow;
      ConstraintLayout clRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (clRightArrow == null) {
        break missingId;
      }

      id = R.id.cl_right_meeting_info;
      ConstraintLayout clRightMeetingInfo = ViewBindings.findChildViewById(rootView, id);
      if (clRightMeetingInfo == null) {
        break missingId;
      }

      id = R.id.cl_right_meeting_info_tv;
      ConstraintLayout clRightMeetingInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (clRightMeetingInfoTv == null) {
        break missingId;
      }

      id = R.id.iv_meeting_minute;
      ImageView ivMeetingMinute = ViewBindings.findChildViewById(rootView, id);
      if (ivMeetingMinute == null) {
        break missingId;
      }

      id = R.id.ll_labels;
      LinearLayout llLabels = ViewBindings.findChildViewById(rootView, id);
      if (llLabels == null) {
        break missingId;
      }

      id = R.id.tv_cultivate;
      CustomText tvCultivate = ViewBindings.findChildViewById(rootView, id);
      if (tvCultivate == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      CustomText tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_interview;
      CustomText tvInterview = ViewBindings.findChildViewById(rootView, id);
      if (tvInterview == null) {
        break missingId;
      }

      id = R.id.tv_meeting_id;
      TextView tvMeetingId = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingId == null) {
        break missingId;
      }

      id = R.id.tv_meeting_sender_name;
      TextView tvMeetingSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingSenderName == null) {
        break missingId;
      }

      id = R.id.tv_meeting_start;
      TextView tvMeetingStart = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingStart == null) {
        break missingId;
      }

      id = R.id.tv_secret;
      CustomText tvSecret = ViewBindings.findChildViewById(rootView, id);
      if (tvSecret == null) {
        break missingId;
      }

      id = R.id.tv_time_meeting_begin;
      TextView tvTimeMeetingBegin = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMeetingBegin == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_end;
      View viewLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewLineEnd == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. The argument order must
      // match the constructor's parameter order, because several neighbouring parameters share a
      // type and a swapped pair would still compile.
      return new ItemHistoryMeetingAdapterBinding((ConstraintLayout) rootView, cbCheck, clCheck,
          clContent, clLeftMeetingInfo, clRightArrow, clRightMeetingInfo, clRightMeetingInfoTv,
          ivMeetingMinute, llLabels, tvCultivate, tvFrequency, tvInterview, tvMeetingId,
          tvMeetingSenderName, tvMeetingStart, tvSecret, tvTimeMeetingBegin, tvView, viewLine,
          viewLineEnd);
    }
    // id still holds the lookup that failed, so getResourceName yields its full name in
    // package:type/entry form. Only the first missing view in lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
