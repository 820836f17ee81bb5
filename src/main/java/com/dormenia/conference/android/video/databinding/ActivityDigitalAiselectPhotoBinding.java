/*
 * Holds the root ConstraintLayout of activity_digital_aiselect_photo and eleven of its child views
 * in public final fields. The inflate overloads build the layout and pass its root to bind. bind
 * looks up the children in field order and returns an instance only when all eleven exist.
 * Otherwise it throws with the resource name of the first missing id.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.ui.GradientTextView;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class ActivityDigitalAiselectPhotoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot and taken in bind by casting the view passed
   * in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddBg;

  @NonNull
  public final ConstraintLayout clAddPhoto;

  @NonNull
  public final ConstraintLayout clPic;

  @NonNull
  public final ImageView ivAddPhoto;

  @NonNull
  public final ImageView ivBtnClose;

  /**
   * Declared as ImageView even though the name starts with tv. The field type, not the name, must
   * match the view class in the layout, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvAddBgIcon;

  @NonNull
  public final CustomText tvAddPhotoBtn;

  @NonNull
  public final CustomText tvGotoBtn;

  @NonNull
  public final CustomText tvPicTxt;

  @NonNull
  public final CustomText tvTakeBtn;

  @NonNull
  public final GradientTextView tvTitleTxt;

  /**
   * Private, so only bind constructs instances, and only once all lookups are non-null. The
   * arguments are positional, and several share a type, so a swapped pair compiles silently.
   */
  private ActivityDigitalAiselectPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddBg, @NonNull ConstraintLayout clAddPhoto,
      @NonNull ConstraintLayout clPic, @NonNull ImageView ivAddPhoto, @NonNull ImageView ivBtnClose,
      @NonNull ImageView tvAddBgIcon, @NonNull CustomText tvAddPhotoBtn,
      @NonNull CustomText tvGotoBtn, @NonNull CustomText tvPicTxt, @NonNull CustomText tvTakeBtn,
      @NonNull GradientTextView tvTitleTxt) {
    this.rootView = rootView;
    this.clAddBg = clAddBg;
    this.clAddPhoto = clAddPhoto;
    this.clPic = clPic;
    this.ivAddPhoto = ivAddPhoto;
    this.ivBtnClose = ivBtnClose;
    this.tvAddBgIcon = tvAddBgIcon;
    this.tvAddPhotoBtn = tvAddPhotoBtn;
    this.tvGotoBtn = tvGotoBtn;
    this.tvPicTxt = tvPicTxt;
    this.tvTakeBtn = tvTakeBtn;
    this.tvTitleTxt = tvTitleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDigitalAiselectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against a container; the
    // caller attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalAiselectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, because inflate with attachToRoot true would return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_digital_aiselect_photo, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitalAiselectPhotoBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the view that was not found.
    int id;
    missingId: {
      // Ids are checked one at a time in this order; only the first missing one reaches the
      // exception.
      id = R.id.cl_add_bg;
      ConstraintLayout clAddBg = ViewBindings.findChildViewById(rootView, id);
      if (clAddBg == null) {
        break missingId;
      }

      id = R.id.cl_add_photo;
      ConstraintLayout clAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clAddPhoto == null) {
        break missingId;
      }

      id = R.id.cl_pic;
      ConstraintLayout clPic = ViewBindings.findChildViewById(rootView, id);
      if (clPic == null) {
        break missingId;
      }

      id = R.id.iv_add_photo;
      ImageView ivAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPhoto == null) {
        break missingId;
      }

      // iv_btn_close and tv_title_txt are also looked up by ActivityDigitalAipicsBinding. Each
      // lookup searches only under the root it is given, so the shared names do not mix views
      // between the two layouts.
      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.tv_add_bg_icon;
      ImageView tvAddBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBgIcon == null) {
        break missingId;
      }

      id = R.id.tv_add_photo_btn;
      CustomText tvAddPhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPhotoBtn == null) {
        break missingId;
      }

      id = R.id.tv_goto_btn;
      CustomText tvGotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoBtn == null) {
        break missingId;
      }

      id = R.id.tv_pic_txt;
      CustomText tvPicTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvPicTxt == null) {
        break missingId;
      }

      id = R.id.tv_take_btn;
      CustomText tvTakeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeBtn == null) {
        break missingId;
      }

      // Assigned to a GradientTextView, so the layout must declare that class for this id.
      id = R.id.tv_title_txt;
      GradientTextView tvTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTxt == null) {
        break missingId;
      }

      // The cast runs after every lookup has passed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityDigitalAiselectPhotoBinding((ConstraintLayout) rootView, clAddBg,
          clAddPhoto, clPic, ivAddPhoto, ivBtnClose, tvAddBgIcon, tvAddPhotoBtn, tvGotoBtn,
          tvPicTxt, tvTakeBtn, tvTitleTxt);
    }
    // Turns the last id tried into its package:id/name form so the message names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
