/*
 * Wraps the share_file_view layout in typed references to its nested layouts, a RecyclerView, a
 * PhotoView, image views and text views, so callers reach them without their own lookups. Both
 * inflate overloads build the layout and pass its top view to bind. bind looks up every child in a
 * fixed order before calling the private constructor. A missing child makes bind throw, so any
 * returned instance has all sixteen public fields set.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.library.PhotoView;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class ShareFileViewBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot with its ConstraintLayout type so callers need no
   * cast. rootShareFile refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llImageTitle;

  /**
   * Never looked up by ID, since findChildViewById searches only below the root. bind fills it by
   * casting the root view itself.
   */
  @NonNull
  public final ConstraintLayout rootShareFile;

  @NonNull
  public final ConstraintLayout sfvBottomBg;

  @NonNull
  public final ConstraintLayout sfvClContentView;

  @NonNull
  public final ConstraintLayout sfvClError;

  @NonNull
  public final ImageView sfvIvLoading;

  @NonNull
  public final ImageView sfvIvOpenView;

  @NonNull
  public final RelativeLayout sfvRlRightLayout;

  /**
   * Found like any other child. bind sets no adapter or layout manager on it, so the caller has to
   * supply them before it can show items.
   */
  @NonNull
  public final RecyclerView sfvRvFileContentView;

  @NonNull
  public final RelativeLayout sfvTitleBg;

  @NonNull
  public final TextView sfvTvContentPage;

  @NonNull
  public final CustomText sfvTvErrorTxt;

  @NonNull
  public final TextView sfvTvFileTitle;

  @NonNull
  public final CustomText sfvTvRefresh;

  @NonNull
  public final CustomText sfvTvRight;

  @NonNull
  public final PhotoView sfvVpImagePick;

  private ShareFileViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llImageTitle, @NonNull ConstraintLayout rootShareFile,
      @NonNull ConstraintLayout sfvBottomBg, @NonNull ConstraintLayout sfvClContentView,
      @NonNull ConstraintLayout sfvClError, @NonNull ImageView sfvIvLoading,
      @NonNull ImageView sfvIvOpenView, @NonNull RelativeLayout sfvRlRightLayout,
      @NonNull RecyclerView sfvRvFileContentView, @NonNull RelativeLayout sfvTitleBg,
      @NonNull TextView sfvTvContentPage, @NonNull CustomText sfvTvErrorTxt,
      @NonNull TextView sfvTvFileTitle, @NonNull CustomText sfvTvRefresh,
      @NonNull CustomText sfvTvRight, @NonNull PhotoView sfvVpImagePick) {
    this.rootView = rootView;
    this.llImageTitle = llImageTitle;
    this.rootShareFile = rootShareFile;
    this.sfvBottomBg = sfvBottomBg;
    this.sfvClContentView = sfvClContentView;
    this.sfvClError = sfvClError;
    this.sfvIvLoading = sfvIvLoading;
    this.sfvIvOpenView = sfvIvOpenView;
    this.sfvRlRightLayout = sfvRlRightLayout;
    this.sfvRvFileContentView = sfvRvFileContentView;
    this.sfvTitleBg = sfvTitleBg;
    this.sfvTvContentPage = sfvTvContentPage;
    this.sfvTvErrorTxt = sfvTvErrorTxt;
    this.sfvTvFileTitle = sfvTvFileTitle;
    this.sfvTvRefresh = sfvTvRefresh;
    this.sfvTvRight = sfvTvRight;
    this.sfvVpImagePick = sfvVpImagePick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareFileViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the top view gets no parent-derived layout params and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type;
    // attaching is left to the explicit addView below. That call dereferences parent, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.share_file_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareFileViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    // A null from any lookup breaks out of this labelled block to the throw below. Because id is
    // assigned right before each search, it always names the view that failed. Lookups run top to
    // bottom, so if ll_image_title and sfv_vp_image_pick are both missing, only ll_image_title is
    // reported.
    missingId: {
      id = R.id.ll_image_title;
      LinearLayout llImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (llImageTitle == null) {
        break missingId;
      }

      // This cast ties bind to a ConstraintLayout root. A different top view type throws
      // ClassCastException here rather than the missing-view error.
      ConstraintLayout rootShareFile = (ConstraintLayout) rootView;

      id = R.id.sfv_bottom_bg;
      ConstraintLayout sfvBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (sfvBottomBg == null) {
        break missingId;
      }

      id = R.id.sfv_cl_contentView;
      ConstraintLayout sfvClContentView = ViewBindings.findChildViewById(rootView, id);
      if (sfvClContentView == null) {
        break missingId;
      }

      id = R.id.sfv_cl_error;
      ConstraintLayout sfvClError = ViewBindings.findChildViewById(rootView, id);
      if (sfvClError == null) {
        break missingId;
      }

      id = R.id.sfv_iv_loading;
      ImageView sfvIvLoading = ViewBindings.findChildViewById(rootView, id);
      if (sfvIvLoading == null) {
        break missingId;
      }

      id = R.id.sfv_iv_open_view;
      ImageView sfvIvOpenView = ViewBindings.findChildViewById(rootView, id);
      if (sfvIvOpenView == null) {
        break missingId;
      }

      id = R.id.sfv_rl_right_layout;
      RelativeLayout sfvRlRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (sfvRlRightLayout == null) {
        break missingId;
      }

      id = R.id.sfv_rv_file_content_view;
      // findChildViewById returns whatever type the variable asks for. A view with this ID that is
      // not a RecyclerView therefore fails with ClassCastException at this assignment, not with a
      // null.
      RecyclerView sfvRvFileContentView = ViewBindings.findChildViewById(rootView, id);
      if (sfvRvFileContentView == null) {
        break missingId;
      }

      id = R.id.sfv_title_bg;
      RelativeLayout sfvTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (sfvTitleBg == null) {
        break missingId;
      }

      id = R.id.sfv_tv_content_page;
      TextView sfvTvContentPage = ViewBindings.findChildViewById(rootView, id);
      if (sfvTvContentPage == null) {
        break missingId;
      }

      id = R.id.sfv_tv_error_txt;
      CustomText sfvTvErrorTxt = ViewBindings.findChildViewById(rootView, id);
      if (sfvTvErrorTxt == null) {
        break missingId;
      }

      id = R.id.sfv_tv_file_title;
      TextView sfvTvFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (sfvTvFileTitle == null) {
        break missingId;
      }

      id = R.id.sfv_tv_refresh;
      CustomText sfvTvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (sfvTvRefresh == null) {
        break missingId;
      }

      id = R.id.sfv_tv_right;
      CustomText sfvTvRight = ViewBindings.findChildViewById(rootView, id);
      if (sfvTvRight == null) {
        break missingId;
      }

      id = R.id.sfv_vp_image_pick;
      PhotoView sfvVpImagePick = ViewBindings.findChildViewById(rootView, id);
      if (sfvVpImagePick == null) {
        break missingId;
      }

      // The root is passed twice, once as the private value behind getRoot and once as
      // rootShareFile, matching the cast made earlier.
      return new ShareFileViewBinding((ConstraintLayout) rootView, llImageTitle, rootShareFile,
          sfvBottomBg, sfvClContentView, sfvClError, sfvIvLoading, sfvIvOpenView, sfvRlRightLayout,
          sfvRvFileContentView, sfvTitleBg, sfvTvContentPage, sfvTvErrorTxt, sfvTvFileTitle,
          sfvTvRefresh, sfvTvRight, sfvVpImagePick);
    }
    // Reached only through a break. getResourceName turns the stored id into its full resource
    // name, which becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
