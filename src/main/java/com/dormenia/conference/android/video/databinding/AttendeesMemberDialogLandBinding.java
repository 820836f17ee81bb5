/*
 * Holds typed references to the views of the attendees_member_dialog_land layout, so callers reach
 * each view through a field instead of searching by id. Either inflate overload builds the view
 * tree from that layout and hands it to bind. bind looks up 22 children by id under the root,
 * casts the root to RelativeLayout and passes everything to the private constructor. bind can also
 * be called on a tree inflated elsewhere. If any required child is absent, no binding is returned
 * and a NullPointerException naming the missing resource is thrown.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.dormenia.conference.android.base.widget.CustomEdit;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class AttendeesMemberDialogLandBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts the view it is given to
   * RelativeLayout, so a root of any other type fails before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView attendeesUserSearch;

  @NonNull
  public final LinearLayout clMuteAll;

  @NonNull
  public final LinearLayout clRevertPresenter;

  @NonNull
  public final RelativeLayout clTitle;

  @NonNull
  public final CustomEdit etSearchKey;

  /**
   * Only located here. No tab or page setup happens in this class, so connecting it to any content
   * is left to callers.
   */
  @NonNull
  public final SlidingTabLayout indicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseCircle;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final LinearLayout llDialogRoot;

  @NonNull
  public final LinearLayout llInviteMember;

  @NonNull
  public final LinearLayout llUserSearch;

  @NonNull
  public final LinearLayout llViewFather;

  @NonNull
  public final CustomText noDataView;

  /**
   * Refers to the same RelativeLayout as rootView. bind takes it from the root itself rather than
   * from a child search, so it can never be missing.
   */
  @NonNull
  public final RelativeLayout rootview;

  @NonNull
  public final CustomText tvAddMeeting;

  @NonNull
  public final CustomText tvInviteMember;

  @NonNull
  public final CustomText tvInviteMember2;

  @NonNull
  public final CustomText tvMuteAll;

  @NonNull
  public final CustomText tvRevertPresenter;

  @NonNull
  public final CustomText tvUnmuteAll;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The argument order must match the call at the end of bind, because many parameters share a
   * type and a swap would still compile.
   */
  private AttendeesMemberDialogLandBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView attendeesUserSearch, @NonNull LinearLayout clMuteAll,
      @NonNull LinearLayout clRevertPresenter, @NonNull RelativeLayout clTitle,
      @NonNull CustomEdit etSearchKey, @NonNull SlidingTabLayout indicator, @NonNull ImageView ivClose,
      @NonNull ImageView ivCloseCircle, @NonNull ImageView ivSearchIcon,
      @NonNull LinearLayout llDialogRoot, @NonNull LinearLayout llInviteMember,
      @NonNull LinearLayout llUserSearch, @NonNull LinearLayout llViewFather,
      @NonNull CustomText noDataView, @NonNull RelativeLayout rootview,
      @NonNull CustomText tvAddMeeting, @NonNull CustomText tvInviteMember,
      @NonNull CustomText tvInviteMember2, @NonNull CustomText tvMuteAll,
      @NonNull CustomText tvRevertPresenter, @NonNull CustomText tvUnmuteAll, @NonNull View viewLine,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.attendeesUserSearch = attendeesUserSearch;
    this.clMuteAll = clMuteAll;
    this.clRevertPresenter = clRevertPresenter;
    this.clTitle = clTitle;
    this.etSearchKey = etSearchKey;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.ivCloseCircle = ivCloseCircle;
    this.ivSearchIcon = ivSearchIcon;
    this.llDialogRoot = llDialogRoot;
    this.llInviteMember = llInviteMember;
    this.llUserSearch = llUserSearch;
    this.llViewFather = llViewFather;
    this.noDataView = noDataView;
    this.rootview = rootview;
    this.tvAddMeeting = tvAddMeeting;
    this.tvInviteMember = tvInviteMember;
    this.tvInviteMember2 = tvInviteMember2;
    this.tvMuteAll = tvMuteAll;
    this.tvRevertPresenter = tvRevertPresenter;
    this.tvUnmuteAll = tvUnmuteAll;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  /**
   * Satisfies ViewBinding by returning the root view, which callers attach or set as content. It
   * is the same object as the public rootview field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form. Layout params declared on the XML root are not resolved against any container,
   * and nothing is attached.
   */
  @NonNull
  public static AttendeesMemberDialogLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendeesMemberDialogLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that LayoutInflater returns the layout root itself
    // rather than parent. The parent is still passed so the root's layout params can be generated
    // from it.
    View root = inflater.inflate(R.layout.attendees_member_dialog_land, parent, false);
    // Attaching by hand afterwards keeps root pointing at the layout root that bind needs. A null
    // parent therefore only works together with attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated trees go through the same lookup path as direct callers of bind, so a missing view
    // fails the same way in both cases.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains these ids and whose root is a RelativeLayout. All
   * lookups finish before the constructor runs, so a partly filled binding is never created.
   */
  @NonNull
  public static AttendeesMemberDialogLandBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by id.
    int id;
    // id is reassigned just before each lookup, so at a break it still holds the id that failed.
    // For example, if cl_title is absent, id equals R.id.cl_title and that name ends up in the
    // exception. Reaching the return means all lookups succeeded.
    missingId: {
      id = R.id.attendees_user_search;
      RecyclerView attendeesUserSearch = ViewBindings.findChildViewById(rootView, id);
      if (attendeesUserSearch == null) {
        break missingId;
      }

      id = R.id.cl_mute_all;
      LinearLayout clMuteAll = ViewBindings.findChildViewById(rootView, id);
      if (clMuteAll == null) {
        break missingId;
      }

      id = R.id.cl_revert_presenter;
      LinearLayout clRevertPresenter = ViewBindings.findChildViewById(rootView, id);
      if (clRevertPresenter == null) {
        break missingId;
      }

      id = R.id.cl_title;
      RelativeLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_search_key;
      CustomEdit etSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (etSearchKey == null) {
        break missingId;
      }

      id = R.id.indicator;
      SlidingTabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_close_circle;
      ImageView ivCloseCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseCircle == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.ll_dialog_root;
      LinearLayout llDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (llDialogRoot == null) {
        break missingId;
      }

      id = R.id.ll_invite_member;
      LinearLayout llInviteMember = ViewBindings.findChildViewById(rootView, id);
      if (llInviteMember == null) {
        break missingId;
      }

      id = R.id.ll_user_search;
      LinearLayout llUserSearch = ViewBindings.findChildViewById(rootView, id);
      if (llUserSearch == null) {
        break missingId;
      }

      id = R.id.ll_view_father;
      LinearLayout llViewFather = ViewBindings.findChildViewById(rootView, id);
      if (llViewFather == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      CustomText noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      // The root itself is bound here without a lookup. If the passed view is not a
      // RelativeLayout, this cast throws ClassCastException rather than the missing-view error.
      RelativeLayout rootview = (RelativeLayout) rootView;

      id = R.id.tv_add_meeting;
      CustomText tvAddMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMeeting == null) {
        break missingId;
      }

      id = R.id.tv_invite_member;
      CustomText tvInviteMember = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMember == null) {
        break missingId;
      }

      id = R.id.tv_invite_member2;
      CustomText tvInviteMember2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMember2 == null) {
        break missingId;
      }

      id = R.id.tv_mute_all;
      CustomText tvMuteAll = ViewBindings.findChildViewById(rootView, id);
      if (tvMuteAll == null) {
        break missingId;
      }

      id = R.id.tv_revert_presenter;
      CustomText tvRevertPresenter = ViewBindings.findChildViewById(rootView, id);
      if (tvRevertPresenter == null) {
        break missingId;
      }

      id = R.id.tv_unmute_all;
      CustomText tvUnmuteAll = ViewBindings.findChildViewById(rootView, id);
      if (tvUnmuteAll == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This second cast of the same root means rootView and rootview end up referring to one
      // object.
      return new AttendeesMemberDialogLandBinding((RelativeLayout) rootView, attendeesUserSearch,
          clMuteAll, clRevertPresenter, clTitle, etSearchKey, indicator, ivClose, ivCloseCircle,
          ivSearchIcon, llDialogRoot, llInviteMember, llUserSearch, llViewFather, noDataView,
          rootview, tvAddMeeting, tvInviteMember, tvInviteMember2, tvMuteAll, tvRevertPresenter,
          tvUnmuteAll, viewLine, viewPager);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // Throwing here means callers never receive a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
