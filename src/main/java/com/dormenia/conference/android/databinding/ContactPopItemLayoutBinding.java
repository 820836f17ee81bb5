/*
 * Binds the contact_pop_item_layout layout, rooted at a RelativeLayout, to seven typed fields,
 * among them a RecyclerView, a ShadowLayout and two CustomText views. Callers can inflate it,
 * which creates the view tree and then calls bind, or call bind directly on an existing root. bind
 * looks up the seven ids in declaration order and stops at the first one that is not found,
 * reporting it through a NullPointerException. Only when every lookup succeeds does it cast the
 * root to RelativeLayout and build the binding.
 */
package com.dormenia.conference.android.databinding;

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

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.base.widget.ShadowLayout;

public final class ContactPopItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, after the cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clJoinMeetingBtn;

  @NonNull
  public final ImageView ivCloseFile;

  @NonNull
  public final RecyclerView rvPopMeeting;

  @NonNull
  public final ShadowLayout slBottom;

  @NonNull
  public final CustomText tvInviteMeeting;

  @NonNull
  public final CustomText tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * tvInviteMeeting and tvTitle are adjacent CustomText parameters, so their order must match the
   * call in bind or the fields would silently point at each other's views.
   */
  private ContactPopItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clJoinMeetingBtn, @NonNull ImageView ivCloseFile,
      @NonNull RecyclerView rvPopMeeting, @NonNull ShadowLayout slBottom,
      @NonNull CustomText tvInviteMeeting, @NonNull CustomText tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clJoinMeetingBtn = clJoinMeetingBtn;
    this.ivCloseFile = ivCloseFile;
    this.rvPopMeeting = rvPopMeeting;
    this.slBottom = slBottom;
    this.tvInviteMeeting = tvInviteMeeting;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactPopItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactPopItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root rather than parent, which bind
    // needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.contact_pop_item_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactPopItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_join_meeting_btn;
      // The found view is cast to the local's type, so a view of another class under this id
      // throws ClassCastException instead of returning null.
      ConstraintLayout clJoinMeetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (clJoinMeetingBtn == null) {
        break missingId;
      }

      id = R.id.iv_close_file;
      ImageView ivCloseFile = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFile == null) {
        break missingId;
      }

      id = R.id.rv_pop_meeting;
      RecyclerView rvPopMeeting = ViewBindings.findChildViewById(rootView, id);
      if (rvPopMeeting == null) {
        break missingId;
      }

      id = R.id.sl_bottom;
      ShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
      if (slBottom == null) {
        break missingId;
      }

      id = R.id.tv_invite_meeting;
      CustomText tvInviteMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMeeting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // view_line is checked last, so it is reported only when the six ids before it were all
      // found.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a RelativeLayout.
      return new ContactPopItemLayoutBinding((RelativeLayout) rootView, clJoinMeetingBtn,
          ivCloseFile, rvPopMeeting, slBottom, tvInviteMeeting, tvTitle, viewLine);
    }
    // id still holds the lookup that failed; getResourceName gives its package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
