/*
 * Gives typed access to the seven required child views of the activity_digital_figure layout.
 * Callers either call inflate, which creates the tree and then binds it, or call bind on a view
 * that is already inflated. Both paths end in the same null checks, and getRoot hands back the
 * ConstraintLayout at the top.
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
import com.dormenia.conference.android.base.widget.CustomText;

public final class ActivityDigitalFigureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivPicPreview;

  @NonNull
  public final RecyclerView rvHumansView;

  @NonNull
  public final CustomText tvCancel;

  @NonNull
  public final CustomText tvConfirm;

  @NonNull
  public final CustomText tvTitle;

  private ActivityDigitalFigureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clTitle,
      @NonNull ImageView ivPicPreview, @NonNull RecyclerView rvHumansView,
      @NonNull CustomText tvCancel, @NonNull CustomText tvConfirm, @NonNull CustomText tvTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clTitle = clTitle;
    this.ivPicPreview = ivPicPreview;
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
  public static ActivityDigitalFigureBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalFigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own here; the explicit addView below keeps attaching and
    // binding as separate steps. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_digital_figure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitalFigureBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that it survives the break and still holds the
    // ID of the view whose lookup returned null.
    int id;
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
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

      // Last check; reaching the return below means all seven lookups found a view.
      id = R.id.tv_title;
      CustomText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityDigitalFigureBinding((ConstraintLayout) rootView, clBottom, clTitle,
          ivPicPreview, rvHumansView, tvCancel, tvConfirm, tvTitle);
    }
    // Only the first missing view is reported. For example, if both tv_cancel and tv_title are
    // absent, the message names tv_cancel because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
