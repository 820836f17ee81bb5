/*
 * Binds the leave_meeting_dialog layout: a RelativeLayout root holding two LinearLayouts and three
 * CustomText views from the app's widget package. Each inflate path ends in bind, which finds the
 * five children in declaration order and returns a holder only when all of them exist; otherwise
 * it throws a NullPointerException naming the missing id. getRoot returns the root as a
 * RelativeLayout, so callers need no cast.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class LeaveMeetingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llEditTop;

  @NonNull
  public final LinearLayout llLeaveMeeting;

  @NonNull
  public final CustomText tvCancel;

  @NonNull
  public final CustomText tvLeave;

  @NonNull
  public final CustomText tvTitle;

  private LeaveMeetingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llEditTop, @NonNull LinearLayout llLeaveMeeting,
      @NonNull CustomText tvCancel, @NonNull CustomText tvLeave, @NonNull CustomText tvTitle) {
    this.rootView = rootView;
    this.llEditTop = llEditTop;
    this.llLeaveMeeting = llLeaveMeeting;
    this.tvCancel = tvCancel;
    this.tvLeave = tvLeave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveMeetingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveMeetingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.leave_meeting_dialog, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveMeetingDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if ll_edit_top and ll_leave_meeting resolve but tv_cancel does not, id equals
    // R.id.tv_cancel at the break and the message reports that name; tv_leave and tv_title are
    // never looked up.
    missingId: {
      id = R.id.ll_edit_top;
      LinearLayout llEditTop = ViewBindings.findChildViewById(rootView, id);
      if (llEditTop == null) {
        break missingId;
      }

      id = R.id.ll_leave_meeting;
      LinearLayout llLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (llLeaveMeeting == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // Each view under these ids must be assignable to CustomText; a mismatch comes out as a
      // ClassCastException rather than the missing-view message.
      CustomText tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_leave;
      CustomText tvLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvLeave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, the type getRoot returns.
      return new LeaveMeetingDialogBinding((RelativeLayout) rootView, llEditTop, llLeaveMeeting,
          tvCancel, tvLeave, tvTitle);
    }
    // id here is whichever of the five lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
