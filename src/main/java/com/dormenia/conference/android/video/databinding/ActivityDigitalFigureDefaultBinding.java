/*
 * Binds the activity_digital_figure_default layout, whose children include a RecyclerView, an
 * ImageView preview and three CustomText widgets. bind finds eight children by ID and takes rootBg
 * from the root itself, so rootBg and getRoot return the same ConstraintLayout. inflate feeds
 * bind, and the private constructor is reached only after every lookup succeeds.
 */
package com.dormenia.conference.android.video.databinding;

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

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

/** View binding for the activity_digital_figure_default layout. */
public final class ActivityDigitalFigureDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivPicPreview;

  /**
   * The same object as rootView, taken by casting rather than by lookup, so changes made through
   * it apply to the layout's root.
   */
  @NonNull
  public final ConstraintLayout rootBg;

  /**
   * Only found here; no adapter or layout manager is set, so it shows nothing until a caller
   * supplies them.
   */
  @NonNull
  public final RecyclerView rvHumansView;

  @NonNull
  public final CustomText tvCancel;

  @NonNull
  public final CustomText tvConfirm;

  @NonNull
  public final CustomText tvTitle;

  /**
   * Gets rootView twice, once as the root and once as rootBg, and stores both without checks.
   */
  private ActivityDigitalFigureDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clPreview,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivPicPreview,
      @NonNull ConstraintLayout rootBg, @NonNull RecyclerView rvHumansView,
      @NonNull CustomText tvCancel, @NonNull CustomText tvConfirm, @NonNull CustomText tvTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clPreview = clPreview;
    this.clTitle = clTitle;
    this.ivPicPreview = ivPicPreview;
    this.rootBg = rootBg;
    this.rvHumansView = rvHumansView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDigitalFigureDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalFigureDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the layout root; addView below does the
    // attach when asked.
    View root = inflater.inflate(R.layout.activity_digital_figure_default, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitalFigureDefaultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A failed lookup breaks out with id naming the missing view; the code after the block runs
    // only on failure.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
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

      id = R.id.iv_pic_preview;
      ImageView ivPicPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPicPreview == null) {
        break missingId;
      }

      // The root layout itself carries the root_bg ID.
      ConstraintLayout rootBg = (ConstraintLayout) rootView;

      // The rootBg cast above sits mid-sequence, so a root that is not a ConstraintLayout throws
      // ClassCastException there, before rv_humans_view and the text views are checked; it leaves
      // id unchanged but cannot break out.
      id = R.id.rv_humans_view;
      RecyclerView rvHumansView = ViewBindings.findChildViewById(rootView, id);
      if (rvHumansView == null) {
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

      id = R.id.tv_title;
      CustomText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again and passed as both the root and rootBg, so the two fields hold one
      // object.
      return new ActivityDigitalFigureDefaultBinding((ConstraintLayout) rootView, clBottom,
          clPreview, clTitle, ivPicPreview, rootBg, rvHumansView, tvCancel, tvConfirm, tvTitle);
    }
    // For example, with tv_confirm absent, the earlier lookups and the rootBg cast pass, id is
    // R.id.tv_confirm, and the message ends in id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
