/*
 * Collects the views of select_meeting_host_dialog into final fields: a RelativeLayout root with a
 * ConstraintLayout, a RelativeLayout, an ImageView, a RecyclerView and two CustomText children.
 * Both inflate overloads end in bind, which finds the six children by ID in the order their fields
 * are declared before calling the private constructor. Callers get either a fully filled holder or
 * an exception, and getRoot returns the bound root as it was passed in.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class SelectMeetingHostDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clJoinMeetingBtn;

  @NonNull
  public final RelativeLayout clTitle;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only looked up here. This class sets no adapter, so the list shows nothing until a caller
   * supplies one.
   */
  @NonNull
  public final RecyclerView rvAddMeeting;

  @NonNull
  public final CustomText tvAddMeeting;

  @NonNull
  public final CustomText tvSetPresenter;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private SelectMeetingHostDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clJoinMeetingBtn, @NonNull RelativeLayout clTitle,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvAddMeeting,
      @NonNull CustomText tvAddMeeting, @NonNull CustomText tvSetPresenter) {
    this.rootView = rootView;
    this.clJoinMeetingBtn = clJoinMeetingBtn;
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.rvAddMeeting = rvAddMeeting;
    this.tvAddMeeting = tvAddMeeting;
    this.tvSetPresenter = tvSetPresenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectMeetingHostDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectMeetingHostDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used only for layout params at inflation time. addView then
    // attaches root as the parent's last child.
    View root = inflater.inflate(R.layout.select_meeting_host_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMeetingHostDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block leads to the error path below. Reaching the return means
    // all six lookups succeeded.
    missingId: {
      id = R.id.cl_join_meeting_btn;
      ConstraintLayout clJoinMeetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (clJoinMeetingBtn == null) {
        break missingId;
      }

      id = R.id.cl_title;
      RelativeLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_add_meeting;
      RecyclerView rvAddMeeting = ViewBindings.findChildViewById(rootView, id);
      if (rvAddMeeting == null) {
        break missingId;
      }

      id = R.id.tv_add_meeting;
      CustomText tvAddMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMeeting == null) {
        break missingId;
      }

      id = R.id.tv_set_presenter;
      CustomText tvSetPresenter = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPresenter == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if bind is handed a root of
      // another type.
      return new SelectMeetingHostDialogBinding((RelativeLayout) rootView, clJoinMeetingBtn,
          clTitle, ivClose, rvAddMeeting, tvAddMeeting, tvSetPresenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
