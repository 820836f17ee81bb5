/*
 * Wraps the meet_info_dialog_land layout in typed, non-null view references, so callers can set
 * the dialog's texts and handle its close and copy images without doing their own lookups. Both
 * inflate overloads build the layout and hand its top view to bind. bind resolves each child by ID
 * in a fixed order and only then calls the private constructor. If any child is absent, bind
 * throws and no instance is created.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class MeetInfoDialogLandBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind passes the same object again as rootview, so
   * both fields always point to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCopy;

  /**
   * Not found by ID, because findChildViewById searches only below the root. bind instead casts
   * the root itself into this field.
   */
  @NonNull
  public final RelativeLayout rootview;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMeetId;

  @NonNull
  public final TextView tvMeetName;

  @NonNull
  public final TextView tvMeetPromoter;

  @NonNull
  public final CustomText tvNetStats;

  @NonNull
  public final TextView tvSpeed;

  private MeetInfoDialogLandBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivCopy, @NonNull RelativeLayout rootview, @NonNull TextView tvDuration,
      @NonNull TextView tvMeetId, @NonNull TextView tvMeetName, @NonNull TextView tvMeetPromoter,
      @NonNull CustomText tvNetStats, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCopy = ivCopy;
    this.rootview = rootview;
    this.tvDuration = tvDuration;
    this.tvMeetId = tvMeetId;
    this.tvMeetName = tvMeetName;
    this.tvMeetPromoter = tvMeetPromoter;
    this.tvNetStats = tvNetStats;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetInfoDialogLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetInfoDialogLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent to the inflater lets the top view take layout params of the parent's type
    // while attaching stays off. The addView below does the attaching, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.meet_info_dialog_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetInfoDialogLandBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    // Each step sets id before searching, so a null result that breaks out of this block leaves id
    // naming the missing view. Only the first gap is reported: if both iv_close and tv_speed are
    // absent, the message names iv_close.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      // bind therefore needs a RelativeLayout at the top. Any other root type fails here with
      // ClassCastException, not with the missing-view message.
      RelativeLayout rootview = (RelativeLayout) rootView;

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_meet_id;
      TextView tvMeetId = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetId == null) {
        break missingId;
      }

      id = R.id.tv_meet_name;
      TextView tvMeetName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetName == null) {
        break missingId;
      }

      id = R.id.tv_meet_promoter;
      TextView tvMeetPromoter = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetPromoter == null) {
        break missingId;
      }

      id = R.id.tv_net_stats;
      CustomText tvNetStats = ViewBindings.findChildViewById(rootView, id);
      if (tvNetStats == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      return new MeetInfoDialogLandBinding((RelativeLayout) rootView, ivClose, ivCopy, rootview,
          tvDuration, tvMeetId, tvMeetName, tvMeetPromoter, tvNetStats, tvSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
