/*
 * Turns the end_meeting_dialog layout into typed fields: a RelativeLayout root holding a
 * RelativeLayout, two LinearLayouts and four CustomText views. Both inflate overloads pass the new
 * view into bind, which resolves seven children in a fixed order and builds the binding only if
 * all exist. rlRoom is not looked up: it is the root, so it and getRoot return the same view.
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

public final class EndMeetingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout clLeaveMeeting;

  @NonNull
  public final LinearLayout llEditTop;

  @NonNull
  public final LinearLayout llEndMeeting;

  /**
   * Same view as rootView, set from the root cast in bind rather than found among its children.
   */
  @NonNull
  public final RelativeLayout rlRoom;

  @NonNull
  public final CustomText tvAddMeeting;

  @NonNull
  public final CustomText tvCancel;

  @NonNull
  public final CustomText tvSure;

  @NonNull
  public final CustomText tvTitle;

  private EndMeetingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clLeaveMeeting, @NonNull LinearLayout llEditTop,
      @NonNull LinearLayout llEndMeeting, @NonNull RelativeLayout rlRoom,
      @NonNull CustomText tvAddMeeting, @NonNull CustomText tvCancel, @NonNull CustomText tvSure,
      @NonNull CustomText tvTitle) {
    this.rootView = rootView;
    this.clLeaveMeeting = clLeaveMeeting;
    this.llEditTop = llEditTop;
    this.llEndMeeting = llEndMeeting;
    this.rlRoom = rlRoom;
    this.tvAddMeeting = tvAddMeeting;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndMeetingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndMeetingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root params sized for parent while
    // still returning the layout's root. Attaching happens only on request, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.end_meeting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndMeetingDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cl_leave_meeting;
      RelativeLayout clLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (clLeaveMeeting == null) {
        break missingId;
      }

      id = R.id.ll_edit_top;
      LinearLayout llEditTop = ViewBindings.findChildViewById(rootView, id);
      if (llEditTop == null) {
        break missingId;
      }

      id = R.id.ll_end_meeting;
      LinearLayout llEndMeeting = ViewBindings.findChildViewById(rootView, id);
      if (llEndMeeting == null) {
        break missingId;
      }

      // The cast comes midway through the lookups. A root that is not a RelativeLayout throws
      // ClassCastException before tv_add_meeting and the later views are checked.
      RelativeLayout rlRoom = (RelativeLayout) rootView;

      id = R.id.tv_add_meeting;
      CustomText tvAddMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMeeting == null) {
        break missingId;
      }

      // The lookups run in this order, so if tv_cancel and tv_title are both missing, only
      // tv_cancel is reported.
      id = R.id.tv_cancel;
      CustomText tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      CustomText tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new EndMeetingDialogBinding((RelativeLayout) rootView, clLeaveMeeting, llEditTop,
          llEndMeeting, rlRoom, tvAddMeeting, tvCancel, tvSure, tvTitle);
    }
    // This is reached only by a break, and id then names the failed lookup. The message ends in a
    // name such as id/ll_end_meeting instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
