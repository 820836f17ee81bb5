/*
 * Binds the digital_image_item layout to an object holding its ConstraintLayout root and ten
 * required children: one ConstraintLayout, clCreating, and nine ImageViews. inflate builds the
 * layout and passes its root to bind. bind looks the children up one by one in the order they are
 * declared and stops at the first missing one. The constructor stores exactly what bind found, so
 * every field is non-null once an instance exists.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;

public final class DigitalImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCreating;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final ImageView ivBtnCheck;

  @NonNull
  public final ImageView ivBtnDel;

  @NonNull
  public final ImageView ivCreating;

  @NonNull
  public final ImageView ivCreatingError;

  @NonNull
  public final ImageView ivDelBtn;

  @NonNull
  public final ImageView ivSelectView;

  @NonNull
  public final ImageView ivSmallImg;

  /**
   * Private, so instances come only from bind, after all ten children have been found.
   */
  private DigitalImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCreating, @NonNull ImageView ivAdd, @NonNull ImageView ivAi,
      @NonNull ImageView ivBtnCheck, @NonNull ImageView ivBtnDel, @NonNull ImageView ivCreating,
      @NonNull ImageView ivCreatingError, @NonNull ImageView ivDelBtn,
      @NonNull ImageView ivSelectView, @NonNull ImageView ivSmallImg) {
    this.rootView = rootView;
    this.clCreating = clCreating;
    this.ivAdd = ivAdd;
    this.ivAi = ivAi;
    this.ivBtnCheck = ivBtnCheck;
    this.ivBtnDel = ivBtnDel;
    this.ivCreating = ivCreating;
    this.ivCreatingError = ivCreatingError;
    this.ivDelBtn = ivDelBtn;
    this.ivSelectView = ivSelectView;
    this.ivSmallImg = ivSmallImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigitalImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create the root's layout params during inflation. Attaching is done
    // by the addView below when attachToParent is true, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.digital_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitalImageItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Each step sets id before the lookup, so id always names the view last tried. The result is
      // assigned to a typed local; a view with a matching id but another class would fail that
      // assignment with ClassCastException rather than break.
      id = R.id.cl_creating;
      ConstraintLayout clCreating = ViewBindings.findChildViewById(rootView, id);
      if (clCreating == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_ai;
      ImageView ivAi = ViewBindings.findChildViewById(rootView, id);
      if (ivAi == null) {
        break missingId;
      }

      id = R.id.iv_btn_check;
      ImageView ivBtnCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnCheck == null) {
        break missingId;
      }

      id = R.id.iv_btn_del;
      ImageView ivBtnDel = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnDel == null) {
        break missingId;
      }

      id = R.id.iv_creating;
      ImageView ivCreating = ViewBindings.findChildViewById(rootView, id);
      if (ivCreating == null) {
        break missingId;
      }

      id = R.id.iv_creating_error;
      ImageView ivCreatingError = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatingError == null) {
        break missingId;
      }

      id = R.id.iv_del_btn;
      ImageView ivDelBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivDelBtn == null) {
        break missingId;
      }

      id = R.id.iv_select_view;
      ImageView ivSelectView = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectView == null) {
        break missingId;
      }

      // For example, if the first nine lookups succeed and iv_small_img is absent, the break
      // leaves id equal to R.id.iv_small_img, and the exception names that resource.
      id = R.id.iv_small_img;
      ImageView ivSmallImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallImg == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several arguments share
      // the ImageView type, so a swap would still compile and silently bind the wrong views.
      return new DigitalImageItemBinding((ConstraintLayout) rootView, clCreating, ivAdd, ivAi,
          ivBtnCheck, ivBtnDel, ivCreating, ivCreatingError, ivDelBtn, ivSelectView, ivSmallImg);
    }
    // getResourceName gives the full "package:type/entry" form of the id recorded above, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
