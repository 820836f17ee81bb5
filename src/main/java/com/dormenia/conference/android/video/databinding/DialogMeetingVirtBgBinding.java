/*
 * Gives typed access to the root and thirteen child views of the dialog_meeting_virt_bg layout,
 * whose root is a ConstraintLayout. The two inflate overloads inflate that layout and pass its
 * root to bind, which also accepts views inflated by other code. bind resolves the thirteen IDs in
 * a fixed order from gtv_text to view_empty and constructs the binding only when every one is
 * found, so no public field of a returned instance is null. The first ID that is not found ends
 * the search with a NullPointerException naming it.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.ui.GradientTextView;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class DialogMeetingVirtBgBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it with that type.
   */
  private final ConstraintLayout rootView;

  public final GradientTextView gtvText;

  public final ImageView ivClose;

  public final LinearLayout llAiBgEnvTitle;

  public final LinearLayout llBgImgsInner;

  public final LinearLayout llImgsTitle;

  public final RecyclerView rvAiBgEnvView;

  public final RecyclerView rvBgImgsView;

  public final ScrollView svBgImgs;

  public final ConstraintLayout topPartContainer;

  public final CustomText tvEmptyTips;

  public final CustomText tvMbgManager;

  /**
   * Typed as plain View, so the layout may use any view class under v_bottom_bar and view_empty
   * without failing a cast in bind; only absence fails those two lookups.
   */
  public final View vBottomBar;

  public final View viewEmpty;

  /**
   * Private; bind is the sole caller and runs every null check before it.
   */
  private DialogMeetingVirtBgBinding(ConstraintLayout rootView, GradientTextView gtvText,
                                     ImageView ivClose, LinearLayout llAiBgEnvTitle,
                                     LinearLayout llBgImgsInner, LinearLayout llImgsTitle,
                                     RecyclerView rvAiBgEnvView, RecyclerView rvBgImgsView, ScrollView svBgImgs,
                                     ConstraintLayout topPartContainer, CustomText tvEmptyTips, CustomText tvMbgManager,
                                     View vBottomBar, View viewEmpty) {
    this.rootView = rootView;
    this.gtvText = gtvText;
    this.ivClose = ivClose;
    this.llAiBgEnvTitle = llAiBgEnvTitle;
    this.llBgImgsInner = llBgImgsInner;
    this.llImgsTitle = llImgsTitle;
    this.rvAiBgEnvView = rvAiBgEnvView;
    this.rvBgImgsView = rvBgImgsView;
    this.svBgImgs = svBgImgs;
    this.topPartContainer = topPartContainer;
    this.tvEmptyTips = tvEmptyTips;
    this.tvMbgManager = tvMbgManager;
    this.vBottomBar = vBottomBar;
    this.viewEmpty = viewEmpty;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogMeetingVirtBgBinding inflate(LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout params are not built against a
    // parent.
    return inflate(inflater, null, false);
  }

  public static DialogMeetingVirtBgBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
    // false stops the inflater from returning the parent instead of the layout root; attaching is
    // handled by hand just after.
    View root = inflater.inflate(R.layout.dialog_meeting_virt_bg, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when asked to attach to a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMeetingVirtBgBinding bind(View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.gtv_text;
      GradientTextView gtvText = ViewBindings.findChildViewById(rootView, id);
      if (gtvText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_ai_bg_env_title;
      LinearLayout llAiBgEnvTitle = ViewBindings.findChildViewById(rootView, id);
      if (llAiBgEnvTitle == null) {
        break missingId;
      }

      id = R.id.ll_bg_imgs_inner;
      LinearLayout llBgImgsInner = ViewBindings.findChildViewById(rootView, id);
      if (llBgImgsInner == null) {
        break missingId;
      }

      id = R.id.ll_imgs_title;
      LinearLayout llImgsTitle = ViewBindings.findChildViewById(rootView, id);
      if (llImgsTitle == null) {
        break missingId;
      }

      id = R.id.rv_ai_bg_env_view;
      // Both RecyclerView lookups assign with a cast, so a view of another class under
      // rv_ai_bg_env_view or rv_bg_imgs_view throws ClassCastException here instead of taking the
      // missing-view path.
      RecyclerView rvAiBgEnvView = ViewBindings.findChildViewById(rootView, id);
      if (rvAiBgEnvView == null) {
        break missingId;
      }

      id = R.id.rv_bg_imgs_view;
      RecyclerView rvBgImgsView = ViewBindings.findChildViewById(rootView, id);
      if (rvBgImgsView == null) {
        break missingId;
      }

      id = R.id.sv_bg_imgs;
      ScrollView svBgImgs = ViewBindings.findChildViewById(rootView, id);
      if (svBgImgs == null) {
        break missingId;
      }

      id = R.id.top_part_container;
      ConstraintLayout topPartContainer = ViewBindings.findChildViewById(rootView, id);
      if (topPartContainer == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      CustomText tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      id = R.id.tv_mbg_manager;
      CustomText tvMbgManager = ViewBindings.findChildViewById(rootView, id);
      if (tvMbgManager == null) {
        break missingId;
      }

      id = R.id.v_bottom_bar;
      View vBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBar == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // All thirteen lookups succeeded; casting the root throws ClassCastException if bind was
      // handed something other than a ConstraintLayout.
      return new DialogMeetingVirtBgBinding((ConstraintLayout) rootView, gtvText, ivClose,
          llAiBgEnvTitle, llBgImgsInner, llImgsTitle, rvAiBgEnvView, rvBgImgsView, svBgImgs,
          topPartContainer, tvEmptyTips, tvMbgManager, vBottomBar, viewEmpty);
    }
    // id holds the failed ID, so for a missing tv_mbg_manager the message ends in
    // id/tv_mbg_manager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
