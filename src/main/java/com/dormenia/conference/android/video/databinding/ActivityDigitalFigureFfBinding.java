/*
 * Gives typed references to the views of the activity_digital_figure_ff layout, so callers need no
 * lookups of their own. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. The private constructor sets every field once, so a binding can only come from
 * inflate or bind, and all its fields are non-null. The root must be a ConstraintLayout, and it is
 * exposed twice: through getRoot and through rootBg.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class ActivityDigitalFigureFfBinding implements ViewBinding {
  /**
   * The root of the bound tree and the value getRoot returns; rootBg holds this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clBottomTop;

  @NonNull
  public final ConstraintLayout clCreating;

  @NonNull
  public final ConstraintLayout clCreatingV5;

  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clUpgrade;

  @NonNull
  public final ImageView ivBottomTopIcon;

  /**
   * Despite the iv prefix, this field is typed as CustomText rather than ImageView, so bind
   * expects a CustomText under iv_btn2.
   */
  @NonNull
  public final CustomText ivBtn2;

  @NonNull
  public final ImageView ivCreatingV3;

  @NonNull
  public final ImageView ivCreatingV6;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivPicPreview;

  @NonNull
  public final ImageView ivPreviewMask;

  @NonNull
  public final ImageView ivUpgradeClose;

  /**
   * bind does not look this up by id. It assigns the root view itself, so rootBg and getRoot() are
   * the same object.
   */
  @NonNull
  public final ConstraintLayout rootBg;

  @NonNull
  public final RecyclerView rvHumansView;

  @NonNull
  public final CustomText tvBottomTopCancel;

  @NonNull
  public final CustomText tvBottomTopMgr;

  @NonNull
  public final CustomText tvBottomTopTxt;

  @NonNull
  public final CustomText tvCancel;

  @NonNull
  public final CustomText tvConfirm;

  @NonNull
  public final CustomText tvCreatingV1;

  @NonNull
  public final CustomText tvCreatingV2;

  @NonNull
  public final CustomText tvCreatingV4;

  @NonNull
  public final CustomText tvEmptyV1;

  @NonNull
  public final CustomText tvEmptyV2;

  @NonNull
  public final CustomText tvTitle;

  /**
   * Unlike the other tv fields, this is a plain TextView rather than a CustomText, and bind casts
   * it as such.
   */
  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final VideoView vvPreview;

  /**
   * Despite the vv prefix, this is an ImageView, unlike vvPreview, which is a VideoView.
   */
  @NonNull
  public final ImageView vvPreviewBg;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   * The arguments follow the field order, and rootView and rootBg receive the same view.
   */
  private ActivityDigitalFigureFfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clBottomTop,
      @NonNull ConstraintLayout clCreating, @NonNull ConstraintLayout clCreatingV5,
      @NonNull ConstraintLayout clPreview, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout clUpgrade, @NonNull ImageView ivBottomTopIcon,
      @NonNull CustomText ivBtn2, @NonNull ImageView ivCreatingV3, @NonNull ImageView ivCreatingV6,
      @NonNull ImageView ivLoading, @NonNull ImageView ivPicPreview, @NonNull ImageView ivPreviewMask,
      @NonNull ImageView ivUpgradeClose, @NonNull ConstraintLayout rootBg,
      @NonNull RecyclerView rvHumansView, @NonNull CustomText tvBottomTopCancel,
      @NonNull CustomText tvBottomTopMgr, @NonNull CustomText tvBottomTopTxt,
      @NonNull CustomText tvCancel, @NonNull CustomText tvConfirm, @NonNull CustomText tvCreatingV1,
      @NonNull CustomText tvCreatingV2, @NonNull CustomText tvCreatingV4,
      @NonNull CustomText tvEmptyV1, @NonNull CustomText tvEmptyV2, @NonNull CustomText tvTitle,
      @NonNull TextView tvUpgrade, @NonNull VideoView vvPreview, @NonNull ImageView vvPreviewBg) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clBottomTop = clBottomTop;
    this.clCreating = clCreating;
    this.clCreatingV5 = clCreatingV5;
    this.clPreview = clPreview;
    this.clTitle = clTitle;
    this.clUpgrade = clUpgrade;
    this.ivBottomTopIcon = ivBottomTopIcon;
    this.ivBtn2 = ivBtn2;
    this.ivCreatingV3 = ivCreatingV3;
    this.ivCreatingV6 = ivCreatingV6;
    this.ivLoading = ivLoading;
    this.ivPicPreview = ivPicPreview;
    this.ivPreviewMask = ivPreviewMask;
    this.ivUpgradeClose = ivUpgradeClose;
    this.rootBg = rootBg;
    this.rvHumansView = rvHumansView;
    this.tvBottomTopCancel = tvBottomTopCancel;
    this.tvBottomTopMgr = tvBottomTopMgr;
    this.tvBottomTopTxt = tvBottomTopTxt;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCreatingV1 = tvCreatingV1;
    this.tvCreatingV2 = tvCreatingV2;
    this.tvCreatingV4 = tvCreatingV4;
    this.tvEmptyV1 = tvEmptyV1;
    this.tvEmptyV2 = tvEmptyV2;
    this.tvTitle = tvTitle;
    this.tvUpgrade = tvUpgrade;
    this.vvPreview = vvPreview;
    this.vvPreviewBg = vvPreviewBg;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use ConstraintLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the layout params set in the layout's XML on
   * its root are not built for any container.
   */
  @NonNull
  public static ActivityDigitalFigureFfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false and added afterwards only if asked.
   * Because of that, bind always gets the layout's own root and never the parent. Passing parent
   * still lets the inflater create layout params that suit it. A true attachToParent with a null
   * parent fails in addView with a NullPointerException.
   */
  @NonNull
  public static ActivityDigitalFigureFfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_digital_figure_ff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required child is checked in a fixed order, and the method stops at the first absent one.
   * The order therefore decides which id is reported when several are missing: with both
   * cl_bottom_top and tv_title absent, only cl_bottom_top is named. A view of the wrong type fails
   * with a ClassCastException at its assignment instead.
   */
  @NonNull
  public static ActivityDigitalFigureFfBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    // Any break skips the return at the end of this block and lands on the error path below. The
    // block can only be left normally through that return.
    missingId: {
      id = R.id.cl_bottom;
      // ViewBindings.findChildViewById searches the root's descendants, and a null result means no
      // view in the tree carries this id.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_bottom_top;
      ConstraintLayout clBottomTop = ViewBindings.findChildViewById(rootView, id);
      if (clBottomTop == null) {
        break missingId;
      }

      id = R.id.cl_creating;
      ConstraintLayout clCreating = ViewBindings.findChildViewById(rootView, id);
      if (clCreating == null) {
        break missingId;
      }

      id = R.id.cl_creating_v5;
      ConstraintLayout clCreatingV5 = ViewBindings.findChildViewById(rootView, id);
      if (clCreatingV5 == null) {
        break missingId;
      }

      id = R.id.cl_preview;
      ConstraintLayout clPreview = ViewBindings.findChildViewById(rootView, id);
      if (clPreview == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_upgrade;
      ConstraintLayout clUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (clUpgrade == null) {
        break missingId;
      }

      id = R.id.iv_bottom_top_icon;
      ImageView ivBottomTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomTopIcon == null) {
        break missingId;
      }

      id = R.id.iv_btn2;
      CustomText ivBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn2 == null) {
        break missingId;
      }

      id = R.id.iv_creating_v3;
      ImageView ivCreatingV3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatingV3 == null) {
        break missingId;
      }

      id = R.id.iv_creating_v6;
      ImageView ivCreatingV6 = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatingV6 == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_pic_preview;
      ImageView ivPicPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPicPreview == null) {
        break missingId;
      }

      id = R.id.iv_preview_mask;
      ImageView ivPreviewMask = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewMask == null) {
        break missingId;
      }

      id = R.id.iv_upgrade_close;
      ImageView ivUpgradeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeClose == null) {
        break missingId;
      }

      // The root itself serves as rootBg, so this step needs no lookup or null check. This cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootBg = (ConstraintLayout) rootView;

      id = R.id.rv_humans_view;
      RecyclerView rvHumansView = ViewBindings.findChildViewById(rootView, id);
      if (rvHumansView == null) {
        break missingId;
      }

      id = R.id.tv_bottom_top_cancel;
      CustomText tvBottomTopCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTopCancel == null) {
        break missingId;
      }

      id = R.id.tv_bottom_top_mgr;
      CustomText tvBottomTopMgr = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTopMgr == null) {
        break missingId;
      }

      id = R.id.tv_bottom_top_txt;
      CustomText tvBottomTopTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTopTxt == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomText tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CustomText tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_creating_v1;
      CustomText tvCreatingV1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatingV1 == null) {
        break missingId;
      }

      id = R.id.tv_creating_v2;
      CustomText tvCreatingV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatingV2 == null) {
        break missingId;
      }

      id = R.id.tv_creating_v4;
      CustomText tvCreatingV4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatingV4 == null) {
        break missingId;
      }

      id = R.id.tv_empty_v1;
      CustomText tvEmptyV1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyV1 == null) {
        break missingId;
      }

      id = R.id.tv_empty_v2;
      CustomText tvEmptyV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyV2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.vv_preview;
      VideoView vvPreview = ViewBindings.findChildViewById(rootView, id);
      if (vvPreview == null) {
        break missingId;
      }

      id = R.id.vv_preview_bg;
      ImageView vvPreviewBg = ViewBindings.findChildViewById(rootView, id);
      if (vvPreviewBg == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the cast of rootView matches the one
      // used for rootBg.
      return new ActivityDigitalFigureFfBinding((ConstraintLayout) rootView, clBottom, clBottomTop,
          clCreating, clCreatingV5, clPreview, clTitle, clUpgrade, ivBottomTopIcon, ivBtn2,
          ivCreatingV3, ivCreatingV6, ivLoading, ivPicPreview, ivPreviewMask, ivUpgradeClose,
          rootBg, rvHumansView, tvBottomTopCancel, tvBottomTopMgr, tvBottomTopTxt, tvCancel,
          tvConfirm, tvCreatingV1, tvCreatingV2, tvCreatingV4, tvEmptyV1, tvEmptyV2, tvTitle,
          tvUpgrade, vvPreview, vvPreviewBg);
    }
    // Reached only through a break, so id still holds the view that was not found. getResourceName
    // renders it as package:id/entry, for example ending in ":id/cl_preview" when cl_preview was
    // the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
