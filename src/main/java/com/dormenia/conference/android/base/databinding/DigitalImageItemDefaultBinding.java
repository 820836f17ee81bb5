/*
 * Binds the digital_image_item_default layout: a ConstraintLayout root with two ImageViews,
 * ivSelectView and ivSmallImg. It covers only two of the views in the fuller digital_image_item
 * binding. inflate creates the layout and passes its root to bind. bind finds both views or
 * throws, naming the missing id.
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

public final class DigitalImageItemDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelectView;

  @NonNull
  public final ImageView ivSmallImg;

  private DigitalImageItemDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelectView, @NonNull ImageView ivSmallImg) {
    this.rootView = rootView;
    this.ivSelectView = ivSelectView;
    this.ivSmallImg = ivSmallImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalImageItemDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigitalImageItemDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is added to it afterwards when attachToParent
    // is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.digital_image_item_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitalImageItemDefaultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // iv_select_view is checked first. If both views are missing, the exception names
      // iv_select_view, because the block exits before id is moved on.
      id = R.id.iv_select_view;
      ImageView ivSelectView = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectView == null) {
        break missingId;
      }

      // Reached only when iv_select_view was found. A missing iv_small_img leaves id here and is
      // the id reported.
      id = R.id.iv_small_img;
      ImageView ivSmallImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallImg == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new DigitalImageItemDefaultBinding((ConstraintLayout) rootView, ivSelectView,
          ivSmallImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
