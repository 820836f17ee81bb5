/*
 * Binds the meeting_item_view layout, a ConstraintLayout root with one ImageView and one TextView,
 * to typed fields. The inflate overloads inflate the layout and hand its root to bind. bind finds
 * both children in order and builds the instance through the private constructor, or throws naming
 * the first child it could not find.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;

public final class MeetingItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMeetingImage;

  @NonNull
  public final TextView tvMeeting;

  /**
   * Private; bind is the single entry point that creates instances.
   */
  private MeetingItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMeetingImage, @NonNull TextView tvMeeting) {
    this.rootView = rootView;
    this.ivMeetingImage = ivMeetingImage;
    this.tvMeeting = tvMeeting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller gets a standalone root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is this item's root; the parent is used
    // only for layout params.
    View root = inflater.inflate(R.layout.meeting_item_view, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingItemViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // The image is checked before the text, so if both are absent, the error reports
    // iv_meeting_image.
    missingId: {
      id = R.id.iv_meeting_image;
      ImageView ivMeetingImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMeetingImage == null) {
        break missingId;
      }

      id = R.id.tv_meeting;
      TextView tvMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvMeeting == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new MeetingItemViewBinding((ConstraintLayout) rootView, ivMeetingImage, tvMeeting);
    }
    // Builds the package:type/entry name of the last id tried so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
