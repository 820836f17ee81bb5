/*
 * Holds typed references to the fifteen child views of the activity_digital_aitake_pic layout,
 * whose root is a ConstraintLayout: five containers, four image views, a CameraX PreviewView and
 * five text widgets. Both inflate overloads build the view tree and pass it to bind, which finds
 * every child by ID and only then calls the private constructor. Callers therefore never construct
 * it directly, and every field of a returned instance is final and non-null, so it can be used
 * without checks.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.ui.GradientTextView;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

/** View binding for the activity_digital_aitake_pic layout. */
public final class ActivityDigitalAitakePicBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot; bind fills it by casting the
   * view it was given, so it is that same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clFaceOpen;

  @NonNull
  public final ConstraintLayout clNext;

  @NonNull
  public final ConstraintLayout clPicTake;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final ImageView ivPhotoView;

  @NonNull
  public final ImageView ivTopBg;

  /**
   * CameraX preview surface; this binding only finds it and does no camera setup of its own.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final CustomText tvNextBtn;

  @NonNull
  public final CustomText tvTakeBtn;

  @NonNull
  public final CustomText tvTakeNewBtn;

  /**
   * Typed as GradientTextView, while the other four text fields are CustomText.
   */
  @NonNull
  public final GradientTextView tvTitleTxt;

  @NonNull
  public final CustomText tvTitleTxt1;

  /**
   * Private so that bind is the only way in; it stores what it gets and does no lookups or null
   * checks, relying on bind to have found every view first.
   */
  private ActivityDigitalAitakePicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clFaceOpen,
      @NonNull ConstraintLayout clNext, @NonNull ConstraintLayout clPicTake,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivBg, @NonNull ImageView ivBtnClose,
      @NonNull ImageView ivPhotoView, @NonNull ImageView ivTopBg, @NonNull PreviewView previewView,
      @NonNull CustomText tvNextBtn, @NonNull CustomText tvTakeBtn, @NonNull CustomText tvTakeNewBtn,
      @NonNull GradientTextView tvTitleTxt, @NonNull CustomText tvTitleTxt1) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clFaceOpen = clFaceOpen;
    this.clNext = clNext;
    this.clPicTake = clPicTake;
    this.clTop = clTop;
    this.ivBg = ivBg;
    this.ivBtnClose = ivBtnClose;
    this.ivPhotoView = ivPhotoView;
    this.ivTopBg = ivTopBg;
    this.previewView = previewView;
    this.tvNextBtn = tvNextBtn;
    this.tvTakeBtn = tvTakeBtn;
    this.tvTakeNewBtn = tvTakeNewBtn;
    this.tvTitleTxt = tvTitleTxt;
    this.tvTitleTxt1 = tvTitleTxt1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDigitalAitakePicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
    // against any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalAitakePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attachToParent is true: the parent still supplies layout
    // params, the inflater returns the layout root rather than the parent, and the attach is done
    // by addView below.
    View root = inflater.inflate(R.layout.activity_digital_aitake_pic, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout inflated from this layout, or the cast in the return
   * throws ClassCastException; findChildViewById searches only the descendants of rootView, never
   * rootView itself.
   */
  @NonNull
  public static ActivityDigitalAitakePicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Any failed lookup breaks out with id still holding the ID that was not found; the code after
    // this block runs only on such a failure, because reaching the return means all fifteen views
    // were found.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_face_open;
      ConstraintLayout clFaceOpen = ViewBindings.findChildViewById(rootView, id);
      if (clFaceOpen == null) {
        break missingId;
      }

      id = R.id.cl_next;
      ConstraintLayout clNext = ViewBindings.findChildViewById(rootView, id);
      if (clNext == null) {
        break missingId;
      }

      id = R.id.cl_pic_take;
      ConstraintLayout clPicTake = ViewBindings.findChildViewById(rootView, id);
      if (clPicTake == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.iv_photo_view;
      ImageView ivPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoView == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tv_next_btn;
      CustomText tvNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvNextBtn == null) {
        break missingId;
      }

      id = R.id.tv_take_btn;
      CustomText tvTakeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeBtn == null) {
        break missingId;
      }

      id = R.id.tv_take_new_btn;
      CustomText tvTakeNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeNewBtn == null) {
        break missingId;
      }

      id = R.id.tv_title_txt;
      GradientTextView tvTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTxt == null) {
        break missingId;
      }

      id = R.id.tv_title_txt1;
      CustomText tvTitleTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTxt1 == null) {
        break missingId;
      }

      // The root cast comes after every lookup has succeeded, so a root of the wrong type shows up
      // as ClassCastException only when all its children match.
      return new ActivityDigitalAitakePicBinding((ConstraintLayout) rootView, clBottom, clFaceOpen,
          clNext, clPicTake, clTop, ivBg, ivBtnClose, ivPhotoView, ivTopBg, previewView, tvNextBtn,
          tvTakeBtn, tvTakeNewBtn, tvTitleTxt, tvTitleTxt1);
    }
    // getResourceName turns the numeric ID into package:type/entry form; for example, if
    // cl_face_open is absent, the cl_bottom lookup succeeds, the break leaves id at
    // R.id.cl_face_open, and the message ends in id/cl_face_open.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
