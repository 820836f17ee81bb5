/*
 * Binds the activity_contact layout, exposing its twenty-seven child views as typed final fields
 * alongside the root. The inflate overloads build the view tree and forward it to bind, which
 * resolves every child by ID in one fixed sequence. The first lookup that comes back null aborts
 * the sequence and becomes an exception naming that ID. Because the constructor is private and
 * only bind calls it, a constructed binding never holds a null view, and getRoot returns the root
 * that was bound.
 */
package com.dormenia.conference.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomEdit;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.base.widget.ShadowLayout;
import com.dormenia.conference.android.user.R;

public final class ActivityContactBinding implements ViewBinding {
  /**
   * Private so callers reach it only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clJoinMeetingBtn;

  @NonNull
  public final ConstraintLayout clMeetingContent;

  @NonNull
  public final ConstraintLayout clPathList;

  @NonNull
  public final ConstraintLayout clSearchContent;

  @NonNull
  public final ConstraintLayout clSearchLayout;

  @NonNull
  public final ConstraintLayout clSelectSearch;

  @NonNull
  public final CustomEdit etSearchKey;

  @NonNull
  public final ImageView ivBackContact;

  @NonNull
  public final ImageView ivCloseCircle;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final RelativeLayout rlBg;

  /**
   * This is one of three RecyclerViews bound here. The binding only stores them and sets no
   * adapter or layout manager on any of them.
   */
  @NonNull
  public final RecyclerView rvAddMeeting;

  @NonNull
  public final RecyclerView rvPath;

  @NonNull
  public final RecyclerView rvSeachContent;

  @NonNull
  public final ShadowLayout slBottom;

  @NonNull
  public final CustomText tvCenter;

  @NonNull
  public final CustomText tvEmpty;

  @NonNull
  public final CustomText tvEmptySearch;

  @NonNull
  public final TextView tvHadSelect;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSelectNumber;

  @NonNull
  public final TextView tvSure;

  /**
   * The four View-typed fields accept any widget in the layout, since bind applies no narrower
   * type when assigning them.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vLineSearch;

  @NonNull
  public final View vLineSearchDown;

  @NonNull
  public final View viewBg;

  /**
   * Twenty-eight parameters: the root first, then the children ordered by ID name, the same order
   * bind uses. Six ConstraintLayouts and four Views sit in this list, so reordering same-typed
   * arguments would compile yet bind the wrong views.
   */
  private ActivityContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clJoinMeetingBtn, @NonNull ConstraintLayout clMeetingContent,
      @NonNull ConstraintLayout clPathList, @NonNull ConstraintLayout clSearchContent,
      @NonNull ConstraintLayout clSearchLayout, @NonNull ConstraintLayout clSelectSearch,
      @NonNull CustomEdit etSearchKey, @NonNull ImageView ivBackContact,
      @NonNull ImageView ivCloseCircle, @NonNull ImageView ivRight, @NonNull ImageView ivSearchIcon,
      @NonNull RelativeLayout rlBg, @NonNull RecyclerView rvAddMeeting,
      @NonNull RecyclerView rvPath, @NonNull RecyclerView rvSeachContent,
      @NonNull ShadowLayout slBottom, @NonNull CustomText tvCenter, @NonNull CustomText tvEmpty,
      @NonNull CustomText tvEmptySearch, @NonNull TextView tvHadSelect, @NonNull TextView tvRight,
      @NonNull TextView tvSelectNumber, @NonNull TextView tvSure, @NonNull View vLine,
      @NonNull View vLineSearch, @NonNull View vLineSearchDown, @NonNull View viewBg) {
    this.rootView = rootView;
    this.clJoinMeetingBtn = clJoinMeetingBtn;
    this.clMeetingContent = clMeetingContent;
    this.clPathList = clPathList;
    this.clSearchContent = clSearchContent;
    this.clSearchLayout = clSearchLayout;
    this.clSelectSearch = clSelectSearch;
    this.etSearchKey = etSearchKey;
    this.ivBackContact = ivBackContact;
    this.ivCloseCircle = ivCloseCircle;
    this.ivRight = ivRight;
    this.ivSearchIcon = ivSearchIcon;
    this.rlBg = rlBg;
    this.rvAddMeeting = rvAddMeeting;
    this.rvPath = rvPath;
    this.rvSeachContent = rvSeachContent;
    this.slBottom = slBottom;
    this.tvCenter = tvCenter;
    this.tvEmpty = tvEmpty;
    this.tvEmptySearch = tvEmptySearch;
    this.tvHadSelect = tvHadSelect;
    this.tvRight = tvRight;
    this.tvSelectNumber = tvSelectNumber;
    this.tvSure = tvSure;
    this.vLine = vLine;
    this.vLineSearch = vLineSearch;
    this.vLineSearchDown = vLineSearchDown;
    this.viewBg = viewBg;
  }

  /**
   * Returns the root passed to bind, unchanged.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout parameters from a container and
   * stays detached.
   */
  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself. When attachToParent is true the root is added to
   * parent afterwards, which requires a non-null parent. Either way the result goes through bind,
   * so a layout missing any required ID fails here.
   */
  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the root's children and their subtrees, not the root itself. It
   * returns null at once if rootView is not a ViewGroup, in which case the very first lookup,
   * cl_join_meeting_btn, already fails and is the ID reported.
   */
  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before looking up, so leaving the block early leaves id set to the
    // first view not found, in the order below.
    missingId: {
      id = R.id.cl_join_meeting_btn;
      ConstraintLayout clJoinMeetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (clJoinMeetingBtn == null) {
        break missingId;
      }

      id = R.id.cl_meeting_content;
      ConstraintLayout clMeetingContent = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingContent == null) {
        break missingId;
      }

      id = R.id.cl_path_list;
      ConstraintLayout clPathList = ViewBindings.findChildViewById(rootView, id);
      if (clPathList == null) {
        break missingId;
      }

      id = R.id.cl_search_content;
      ConstraintLayout clSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (clSearchContent == null) {
        break missingId;
      }

      id = R.id.cl_search_layout;
      ConstraintLayout clSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (clSearchLayout == null) {
        break missingId;
      }

      id = R.id.cl_select_search;
      ConstraintLayout clSelectSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSelectSearch == null) {
        break missingId;
      }

      id = R.id.et_search_key;
      CustomEdit etSearchKey = ViewBindings.findChildViewById(rootView, id);
      if (etSearchKey == null) {
        break missingId;
      }

      id = R.id.iv_back_contact;
      ImageView ivBackContact = ViewBindings.findChildViewById(rootView, id);
      if (ivBackContact == null) {
        break missingId;
      }

      id = R.id.iv_close_circle;
      ImageView ivCloseCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseCircle == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.rv_add_meeting;
      RecyclerView rvAddMeeting = ViewBindings.findChildViewById(rootView, id);
      if (rvAddMeeting == null) {
        break missingId;
      }

      id = R.id.rv_path;
      RecyclerView rvPath = ViewBindings.findChildViewById(rootView, id);
      if (rvPath == null) {
        break missingId;
      }

      id = R.id.rv_seach_content;
      RecyclerView rvSeachContent = ViewBindings.findChildViewById(rootView, id);
      if (rvSeachContent == null) {
        break missingId;
      }

      id = R.id.sl_bottom;
      ShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
      if (slBottom == null) {
        break missingId;
      }

      // tv_center is also bound in ActivityCheckEmailBinding. Because each lookup is scoped to
      // rootView, a shared ID still resolves to this layout's own view. If one tree holds the ID
      // twice, the match under the earliest child wins.
      id = R.id.tv_center;
      CustomText tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      CustomText tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_search;
      CustomText tvEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySearch == null) {
        break missingId;
      }

      id = R.id.tv_had_select;
      TextView tvHadSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvHadSelect == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_select_number;
      TextView tvSelectNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNumber == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line_search;
      View vLineSearch = ViewBindings.findChildViewById(rootView, id);
      if (vLineSearch == null) {
        break missingId;
      }

      id = R.id.v_line_search_down;
      View vLineSearchDown = ViewBindings.findChildViewById(rootView, id);
      if (vLineSearchDown == null) {
        break missingId;
      }

      // This is the last of twenty-seven lookups, and execution reaches the constructor only if
      // all succeed. For example, if only view_bg were absent, twenty-six lookups pass and the
      // exception names view_bg.
      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root
      // raises ClassCastException here instead of the missing-ID error.
      return new ActivityContactBinding((ConstraintLayout) rootView, clJoinMeetingBtn,
          clMeetingContent, clPathList, clSearchContent, clSearchLayout, clSelectSearch,
          etSearchKey, ivBackContact, ivCloseCircle, ivRight, ivSearchIcon, rlBg, rvAddMeeting,
          rvPath, rvSeachContent, slBottom, tvCenter, tvEmpty, tvEmptySearch, tvHadSelect, tvRight,
          tvSelectNumber, tvSure, vLine, vLineSearch, vLineSearchDown, viewBg);
    }
    // Reached only through a break. getResourceName turns the stored numeric ID into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
