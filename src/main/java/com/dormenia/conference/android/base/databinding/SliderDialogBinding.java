/*
 * Holds the views of the slider_dialog layout: a ConstraintLayout root with an AppCompatSeekBar,
 * four ImageViews, a LinearLayout and a CustomText title. inflate builds the tree from
 * R.layout.slider_dialog and passes it to bind. bind finds the seven children by ID in field order
 * and only then builds the holder. The fields are public and final, so callers set the seek bar,
 * the images and any listeners on them directly, since this class sets none of these.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class SliderDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The seek bar's range and progress are not set here, so they come from the layout or from the
   * caller.
   */
  @NonNull
  public final AppCompatSeekBar aapBar;

  /**
   * ivBgBig and ivBgSmall are both ImageViews. bind looks up iv_bg_big before iv_bg_small, and the
   * constructor takes them in that order.
   */
  @NonNull
  public final ImageView ivBgBig;

  @NonNull
  public final ImageView ivBgSmall;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llEditTop;

  @NonNull
  public final CustomText tvSlideTitle;

  /**
   * Four ImageView parameters sit next to each other, so argument order must match field order
   * exactly, because the compiler cannot catch a swap.
   */
  private SliderDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSeekBar aapBar, @NonNull ImageView ivBgBig, @NonNull ImageView ivBgSmall,
      @NonNull ImageView ivClose, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout llEditTop, @NonNull CustomText tvSlideTitle) {
    this.rootView = rootView;
    this.aapBar = aapBar;
    this.ivBgBig = ivBgBig;
    this.ivBgSmall = ivBgSmall;
    this.ivClose = ivClose;
    this.ivRefresh = ivRefresh;
    this.llEditTop = llEditTop;
    this.tvSlideTitle = tvSlideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build root's layout params. The addView below
    // attaches root when asked.
    View root = inflater.inflate(R.layout.slider_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderDialogBinding bind(@NonNull View rootView) {
    int id;
    // If the seek bar is found but iv_bg_big is missing, id is left at R.id.iv_bg_big and the
    // error names that entry.
    missingId: {
      id = R.id.aap_bar;
      AppCompatSeekBar aapBar = ViewBindings.findChildViewById(rootView, id);
      if (aapBar == null) {
        break missingId;
      }

      id = R.id.iv_bg_big;
      ImageView ivBgBig = ViewBindings.findChildViewById(rootView, id);
      if (ivBgBig == null) {
        break missingId;
      }

      id = R.id.iv_bg_small;
      ImageView ivBgSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSmall == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_edit_top;
      LinearLayout llEditTop = ViewBindings.findChildViewById(rootView, id);
      if (llEditTop == null) {
        break missingId;
      }

      id = R.id.tv_slide_title;
      CustomText tvSlideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSlideTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast assumes a ConstraintLayout root.
      return new SliderDialogBinding((ConstraintLayout) rootView, aapBar, ivBgBig, ivBgSmall,
          ivClose, ivRefresh, llEditTop, tvSlideTitle);
    }
    // The full resource name of the first missing ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
