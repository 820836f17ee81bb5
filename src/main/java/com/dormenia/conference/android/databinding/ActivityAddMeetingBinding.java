/*
 * Holds typed references to the views of the activity_add_meeting layout, so callers reach them
 * without doing their own lookups. inflate builds the view tree and hands it to bind. bind finds
 * each required child by ID and either returns a binding with every field set or throws, naming
 * the first missing view. getRoot returns the layout's top view, which must be a ConstraintLayout
 * for bind to succeed.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomEdit;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.base.widget.ShadowLayout;

public final class ActivityAddMeetingBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clJoinMeetingBtn;

  @NonNull
  public final ConstraintLayout clSearchName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CustomEdit nameEt;

  @NonNull
  public final RecyclerView rvNameList;

  @NonNull
  public final ShadowLayout slSearchList;

  @NonNull
  public final CustomText tvInputName;

  @NonNull
  public final CustomText tvJoinMeeting;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAddMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ConstraintLayout clJoinMeetingBtn,
      @NonNull ConstraintLayout clSearchName, @NonNull ImageView ivClose,
      @NonNull CustomEdit nameEt, @NonNull RecyclerView rvNameList,
      @NonNull ShadowLayout slSearchList, @NonNull CustomText tvInputName,
      @NonNull CustomText tvJoinMeeting) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.clJoinMeetingBtn = clJoinMeetingBtn;
    this.clSearchName = clSearchName;
    this.ivClose = ivClose;
    this.nameEt = nameEt;
    this.rvNameList = rvNameList;
    this.slSearchList = slSearchList;
    this.tvInputName = tvInputName;
    this.tvJoinMeeting = tvJoinMeeting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false even when attaching, then adds the root to parent itself.
   * Passing parent still lets the root's layout params be resolved against it. If attachToParent
   * is true, parent must not be null, or addView throws.
   */
  @NonNull
  public static ActivityAddMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMeetingBinding bind(@NonNull View rootView) {
    // Each step stores the ID before its lookup. When a lookup returns null and breaks out of the
    // labelled block, id still names that view for the error message. Checks run in field order
    // and stop at the first missing view.
    int id;
    missingId: {
      id = R.id.cl_bg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.cl_join_meeting_btn;
      ConstraintLayout clJoinMeetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (clJoinMeetingBtn == null) {
        break missingId;
      }

      id = R.id.cl_search_name;
      ConstraintLayout clSearchName = ViewBindings.findChildViewById(rootView, id);
      if (clSearchName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.name_et;
      CustomEdit nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.rv_name_list;
      RecyclerView rvNameList = ViewBindings.findChildViewById(rootView, id);
      if (rvNameList == null) {
        break missingId;
      }

      id = R.id.sl_search_list;
      ShadowLayout slSearchList = ViewBindings.findChildViewById(rootView, id);
      if (slSearchList == null) {
        break missingId;
      }

      id = R.id.tv_input_name;
      CustomText tvInputName = ViewBindings.findChildViewById(rootView, id);
      if (tvInputName == null) {
        break missingId;
      }

      id = R.id.tv_join_meeting;
      CustomText tvJoinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinMeeting == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when every child was found.
      return new ActivityAddMeetingBinding((ConstraintLayout) rootView, clBg, clJoinMeetingBtn,
          clSearchName, ivClose, nameEt, rvNameList, slSearchList, tvInputName, tvJoinMeeting);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception names the view
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
