/*
 * Holds typed references to the seventeen views of the dialog_share_file_upload_list layout.
 * Besides the RelativeLayout root there are several LinearLayout rows, a title RelativeLayout, a
 * close ImageView, a NestedScrollView, a ConstraintLayout, a SwipeRecyclerView and five CustomText
 * views. inflate builds the layout from its resource and passes the root to bind. bind looks up
 * sixteen children by id in a fixed order and returns an instance only when every one is found;
 * otherwise it throws and names the first absent id.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class DialogShareFileUploadListBinding implements ViewBinding {
  /**
   * Returned by getRoot, and cast from the view passed to bind, so that view has to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout clAdd;

  @NonNull
  public final LinearLayout clAddDoc;

  @NonNull
  public final LinearLayout clAddImg;

  @NonNull
  public final RelativeLayout clTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottomBg;

  /**
   * Typed as NestedScrollView even though its name starts with ll, because the field type follows
   * the view's class, not its id.
   */
  @NonNull
  public final NestedScrollView llFileList;

  @NonNull
  public final LinearLayout llJoinMeetingMember;

  /**
   * Typed as ConstraintLayout despite the ll prefix, for the same reason as llFileList.
   */
  @NonNull
  public final ConstraintLayout llViewFather;

  @NonNull
  public final CustomText noDataView;

  /**
   * The only list view the binding exposes. It is found like any other child and is not set up in
   * any further way here.
   */
  @NonNull
  public final SwipeRecyclerView rvFileList;

  @NonNull
  public final CustomText tvAddDoc;

  @NonNull
  public final CustomText tvAddImg;

  @NonNull
  public final CustomText tvAddMeeting;

  @NonNull
  public final CustomText tvStartShare;

  /**
   * Only bind calls this constructor, after every argument has passed its null check, so all
   * fields are non-null from the start.
   */
  private DialogShareFileUploadListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout clAdd, @NonNull LinearLayout clAddDoc, @NonNull LinearLayout clAddImg,
      @NonNull RelativeLayout clTitle, @NonNull ImageView ivClose, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llBottomBg, @NonNull NestedScrollView llFileList,
      @NonNull LinearLayout llJoinMeetingMember, @NonNull ConstraintLayout llViewFather,
      @NonNull CustomText noDataView, @NonNull SwipeRecyclerView rvFileList,
      @NonNull CustomText tvAddDoc, @NonNull CustomText tvAddImg, @NonNull CustomText tvAddMeeting,
      @NonNull CustomText tvStartShare) {
    this.rootView = rootView;
    this.clAdd = clAdd;
    this.clAddDoc = clAddDoc;
    this.clAddImg = clAddImg;
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.llBottomBg = llBottomBg;
    this.llFileList = llFileList;
    this.llJoinMeetingMember = llJoinMeetingMember;
    this.llViewFather = llViewFather;
    this.noDataView = noDataView;
    this.rvFileList = rvFileList;
    this.tvAddDoc = tvAddDoc;
    this.tvAddImg = tvAddImg;
    this.tvAddMeeting = tvAddMeeting;
    this.tvStartShare = tvStartShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareFileUploadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareFileUploadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater build LayoutParams from parent without adding the
    // view. That way a view attached below gets params that match its container.
    View root = inflater.inflate(R.layout.dialog_share_file_upload_list, parent, false);
    // parent is dereferenced here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is searched for beneath rootView, not on rootView itself. A child whose class does
   * not match its local's type fails when the lookup result is assigned.
   */
  @NonNull
  public static DialogShareFileUploadListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in the same order as the fields. The first one that returns null breaks out
    // with id on that view. If, say, cl_add_img and tv_start_share are both absent, the message
    // names only cl_add_img and the later lookups are skipped.
    missingId: {
      id = R.id.cl_add;
      LinearLayout clAdd = ViewBindings.findChildViewById(rootView, id);
      if (clAdd == null) {
        break missingId;
      }

      id = R.id.cl_add_doc;
      LinearLayout clAddDoc = ViewBindings.findChildViewById(rootView, id);
      if (clAddDoc == null) {
        break missingId;
      }

      id = R.id.cl_add_img;
      LinearLayout clAddImg = ViewBindings.findChildViewById(rootView, id);
      if (clAddImg == null) {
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

      id = R.id.tv_add_doc;
      CustomText tvAddDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDoc == null) {
        break missingId;
      }

      id = R.id.tv_add_img;
      CustomText tvAddImg = ViewBindings.findChildViewById(rootView, id);
      if (tvAddImg == null) {
        break missingId;
      }

      id = R.id.tv_add_meeting;
      CustomText tvAddMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMeeting == null) {
        break missingId;
      }

      id = R.id.tv_start_share;
      CustomText tvStartShare = ViewBindings.findChildViewById(rootView, id);
      if (tvStartShare == null) {
        break missingId;
      }

      // This point is reached only when all sixteen lookups are non-null. The cast of rootView
      // happens here, after the lookups, so a wrongly typed root is detected only once every child
      // has been found.
      return new DialogShareFileUploadListBinding((RelativeLayout) rootView, clAdd, clAddDoc,
          clAddImg, clTitle, ivClose, llBottom, llBottomBg, llFileList, llJoinMeetingMember,
          llViewFather, noDataView, rvFileList, tvAddDoc, tvAddImg, tvAddMeeting, tvStartShare);
    }
    // Runs only after a break. getResourceName gives the package:type/name form of the id that
    // caused it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
