/*
 * Gives typed access to the root and eleven child views of the dialog_file_upload_list layout,
 * among them a NestedScrollView and a SwipeRecyclerView. Inflation through either inflate overload
 * always finishes in bind, which can also wrap a view inflated elsewhere. bind checks the IDs one
 * after another and hands them to the private constructor only when all eleven were found, so
 * every public field of a returned binding is non-null. The first ID that cannot be found stops
 * the search and is reported in a NullPointerException.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class DialogFileUploadListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout clTitle;

  public final ImageView ivClose;

  public final LinearLayout llBottom;

  public final LinearLayout llBottomBg;

  public final NestedScrollView llFileList;

  public final LinearLayout llJoinMeetingMember;

  public final ConstraintLayout llViewFather;

  public final CustomText noDataView;

  public final SwipeRecyclerView rvFileList;

  public final TextView tvAddMeeting;

  public final CustomText tvUpLoadTip;

  /**
   * Private, so bind is the only way to build an instance and its null checks always run first.
   */
  private DialogFileUploadListBinding(RelativeLayout rootView, RelativeLayout clTitle,
                                      ImageView ivClose, LinearLayout llBottom, LinearLayout llBottomBg,
                                      NestedScrollView llFileList, LinearLayout llJoinMeetingMember,
                                      ConstraintLayout llViewFather, CustomText noDataView,
                                      SwipeRecyclerView rvFileList, TextView tvAddMeeting, CustomText tvUpLoadTip) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.llBottomBg = llBottomBg;
    this.llFileList = llFileList;
    this.llJoinMeetingMember = llJoinMeetingMember;
    this.llViewFather = llViewFather;
    this.noDataView = noDataView;
    this.rvFileList = rvFileList;
    this.tvAddMeeting = tvAddMeeting;
    this.tvUpLoadTip = tvUpLoadTip;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogFileUploadListBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the inflated root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  public static DialogFileUploadListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent in place of the layout root;
    // attaching, if asked for, is done on the next lines.
    View root = inflater.inflate(R.layout.dialog_file_upload_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFileUploadListBinding bind(View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the earliest is
      // reported: with both ll_bottom and tv_add_meeting absent, the message names ll_bottom.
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

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bg;
      LinearLayout llBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBg == null) {
        break missingId;
      }

      id = R.id.ll_file_list;
      // The found view is cast to the declared type on assignment; a view with this ID that is not
      // a NestedScrollView throws ClassCastException here rather than taking the missing-view
      // path.
      NestedScrollView llFileList = ViewBindings.findChildViewById(rootView, id);
      if (llFileList == null) {
        break missingId;
      }

      id = R.id.ll_join_meeting_member;
      LinearLayout llJoinMeetingMember = ViewBindings.findChildViewById(rootView, id);
      if (llJoinMeetingMember == null) {
        break missingId;
      }

      id = R.id.ll_view_father;
      ConstraintLayout llViewFather = ViewBindings.findChildViewById(rootView, id);
      if (llViewFather == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      CustomText noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.rv_file_list;
      SwipeRecyclerView rvFileList = ViewBindings.findChildViewById(rootView, id);
      if (rvFileList == null) {
        break missingId;
      }

      id = R.id.tv_add_meeting;
      TextView tvAddMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMeeting == null) {
        break missingId;
      }

      id = R.id.tv_up_load_tip;
      CustomText tvUpLoadTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpLoadTip == null) {
        break missingId;
      }

      // Reached only after all eleven lookups passed; the cast throws ClassCastException if the
      // root given to bind is not a RelativeLayout.
      return new DialogFileUploadListBinding((RelativeLayout) rootView, clTitle, ivClose, llBottom,
          llBottomBg, llFileList, llJoinMeetingMember, llViewFather, noDataView, rvFileList,
          tvAddMeeting, tvUpLoadTip);
    }
    // id still holds the failing ID, and getResourceName turns it into the package:id/entry form
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
