/*
 * Binds the add_meeting_dialog layout to typed fields. inflate turns the layout resource into a
 * view tree and hands its root to bind. bind looks up each required child by id and builds a
 * holder whose fields never change. Callers then reach the title bar, close icon, list and label
 * through the public final fields, and the ConstraintLayout root through getRoot().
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

public final class AddMeetingDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and only reachable through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout clTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvAddMeeting;

  @NonNull
  public final CustomText tvAddMeeting;

  private AddMeetingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout clTitle, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvAddMeeting, @NonNull CustomText tvAddMeeting) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.rvAddMeeting = rvAddMeeting;
    this.tvAddMeeting = tvAddMeeting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with no parent, the root gets no layout params from a container.
   */
  @NonNull
  public static AddMeetingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attachToRoot false, so the parent only supplies layout params;
   * attaching happens by hand below, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static AddMeetingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_meeting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the four ids in a fixed order and stops at the first one that is absent. Later ids are
   * never searched once one fails.
   */
  @NonNull
  public static AddMeetingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      // The root is not looked up by id; if the layout root is not a ConstraintLayout, this cast
      // throws ClassCastException.
      return new AddMeetingDialogBinding((ConstraintLayout) rootView, clTitle, ivClose,
          rvAddMeeting, tvAddMeeting);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
