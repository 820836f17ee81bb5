/*
 * Binds the item_meeting_adapter layout, whose ConstraintLayout root holds meeting info
 * containers, an arrow container, text views, a label row, an image and two dividers. inflate
 * builds the tree and hands it to bind, which finds each child by id in a fixed order. bind then
 * either returns a binding with every field non-null or throws a NullPointerException naming the
 * first missing id. Compared with ItemHistoryMeetingAdapterBinding, it has no checkbox or content
 * containers, and four label fields are typed only as View.
 */
package com.dormenia.conference.android.base.databinding;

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

import com.dormenia.conference.android.base.R;

/**
 * Created only by bind through the private constructor. The fields are final, so a binding keeps
 * pointing at the same view objects even if the tree is changed later.
 */
public final class ItemMeetingAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * Typed as plain View, so callers must cast to reach any text API; the same holds for
   * tvFrequency, tvInterview and tvSecret.
   */
  @NonNull
  public final View tvCultivate;

  @NonNull
  public final View tvFrequency;

  @NonNull
  public final View tvInterview;

  @NonNull
  public final TextView tvMeetingId;

  @NonNull
  public final TextView tvMeetingSenderName;

  @NonNull
  public final TextView tvMeetingStart;

  @NonNull
  public final View tvSecret;

  @NonNull
  public final TextView tvTimeMeetingBegin;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineEnd;

  /**
   * Performs no checks; the non-null contract of the fields comes from bind, which is its only
   * caller.
   */
  private ItemMeetingAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLeftMeetingInfo, @NonNull ConstraintLayout clRightArrow,
      @NonNull ConstraintLayout clRightMeetingInfo, @NonNull ConstraintLayout clRightMeetingInfoTv,
      @NonNull ImageView ivMeetingMinute, @NonNull LinearLayout llLabels, @NonNull View tvCultivate,
      @NonNull View tvFrequency, @NonNull View tvInterview, @NonNull TextView tvMeetingId,
      @NonNull TextView tvMeetingSenderName, @NonNull TextView tvMeetingStart,
      @NonNull View tvSecret, @NonNull TextView tvTimeMeetingBegin, @NonNull TextView tvView,
      @NonNull View viewLine, @NonNull View viewLineEnd) {
    this.rootView = rootView;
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
  public static ItemMeetingAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; callers add it to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches, while the parent still supplies layout
    // params. Attachment is done explicitly below and throws on addView when attachToParent is
    // true but parent is null.
    View root = inflater.inflate(R.layout.item_meeting_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated view as well as one from inflate. Besides every id below being
   * present, it requires the root to be a ConstraintLayout.
   */
  @NonNull
  public static ItemMeetingAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
// Every failed lookup breaks out of this block to the shared error path after it; falling through
// to the return means all lookups succeeded.
missingId: {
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
      // Assigning to plain View means any widget carrying tv_cultivate is accepted, so this lookup
      // checks only that the view is present, not its widget class.
      View tvCultivate = ViewBindings.findChildViewById(rootView, id);
      if (tvCultivate == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      View tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tv_interview;
      View tvInterview = ViewBindings.findChildViewById(rootView, id);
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
      View tvSecret = ViewBindings.findChildViewById(rootView, id);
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

      // The argument order mirrors the constructor. Several adjacent parameters share a type, so a
      // swapped pair would compile and silently bind the wrong views.
      return new ItemMeetingAdapterBinding((ConstraintLayout) rootView, clLeftMeetingInfo,
          clRightArrow, clRightMeetingInfo, clRightMeetingInfoTv, ivMeetingMinute, llLabels,
          tvCultivate, tvFrequency, tvInterview, tvMeetingId, tvMeetingSenderName, tvMeetingStart,
          tvSecret, tvTimeMeetingBegin, tvView, viewLine, viewLineEnd);
    }
    // Example: if tv_view is absent, id holds R.id.tv_view at the break and getResourceName turns
    // it into its full resource name. The message reports that single id even if view_line is also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
