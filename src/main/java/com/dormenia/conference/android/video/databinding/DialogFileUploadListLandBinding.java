/*
 * Gives typed access to the root and ten child views of the dialog_file_upload_list_land layout,
 * including a NestedScrollView and a SwipeRecyclerView. Both inflate overloads inflate that layout
 * and pass the root to bind, which also serves views inflated by other code. bind looks the ten
 * IDs up in a set order and constructs the binding only when none is missing, so the public fields
 * of any returned instance are all non-null. Otherwise it throws, naming the first absent ID.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class DialogFileUploadListLandBinding implements ViewBinding {
  /**
   * The view handed to bind, already cast to RelativeLayout; getRoot returns it unchanged.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout clTitle;

  public final ImageView ivClose;

  public final LinearLayout llBottom;

  public final LinearLayout llBottomBg;

  public final NestedScrollView llFileList;

  public final LinearLayout llJoinMeetingMember;

  public final CustomText noDataView;

  public final SwipeRecyclerView rvFileList;

  public final TextView tvAddMeeting;

  public final CustomText tvUpLoadTip;

  /**
   * Only bind calls this, once all ten views are known to be non-null.
   */
  private DialogFileUploadListLandBinding(RelativeLayout rootView, RelativeLayout clTitle,
                                          ImageView ivClose, LinearLayout llBottom, LinearLayout llBottomBg,
                                          NestedScrollView llFileList, LinearLayout llJoinMeetingMember,
                                          CustomText noDataView, SwipeRecyclerView rvFileList,
                                          TextView tvAddMeeting, CustomText tvUpLoadTip) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.llBottomBg = llBottomBg;
    this.llFileList = llFileList;
    this.llJoinMeetingMember = llJoinMeetingMember;
    this.noDataView = noDataView;
    this.rvFileList = rvFileList;
    this.tvAddMeeting = tvAddMeeting;
    this.tvUpLoadTip = tvUpLoadTip;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogFileUploadListLandBinding inflate(LayoutInflater inflater) {
    // Without a parent nothing is attached, and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static DialogFileUploadListLandBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
    // false is always passed so the inflater returns the layout root, not the parent; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.dialog_file_upload_list_land, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFileUploadListLandBinding bind(View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // cl_title is tried first and tv_up_load_tip last; the labeled break leaves the block at the
      // first null, so later IDs are never looked up.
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
      NestedScrollView llFileList = ViewBindings.findChildViewById(rootView, id);
      if (llFileList == null) {
        break missingId;
      }

      id = R.id.ll_join_meeting_member;
      LinearLayout llJoinMeetingMember = ViewBindings.findChildViewById(rootView, id);
      if (llJoinMeetingMember == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      CustomText noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      // The result is cast to SwipeRecyclerView on assignment, so a view of another class under
      // rv_file_list throws ClassCastException instead of being reported as missing.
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

      // All ten lookups succeeded; the RelativeLayout cast fails with ClassCastException for a
      // root of another class.
      return new DialogFileUploadListLandBinding((RelativeLayout) rootView, clTitle, ivClose,
          llBottom, llBottomBg, llFileList, llJoinMeetingMember, noDataView, rvFileList,
          tvAddMeeting, tvUpLoadTip);
    }
    // If no_data_view is absent, id holds its ID here and the message ends in id/no_data_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
