/*
 * Binds the un_register_dialog layout, a RelativeLayout root holding a title container, a
 * LinearLayout, a title text and left and right button texts. Both inflate methods end in bind,
 * which looks up the five children in a fixed order and throws a NullPointerException naming the
 * first one missing. Only bind reaches the private constructor, so every field of a returned
 * object refers to a found view.
 */
package com.dormenia.conference.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.user.R;

public final class UnRegisterDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout; a view with this id of another class makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout clTitle;

  @NonNull
  public final LinearLayout llEditTop;

  @NonNull
  public final CustomText tvCommonTitle;

  @NonNull
  public final CustomText tvLeftButton;

  @NonNull
  public final CustomText tvRightButton;

  private UnRegisterDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clTitle, @NonNull LinearLayout llEditTop,
      @NonNull CustomText tvCommonTitle, @NonNull CustomText tvLeftButton,
      @NonNull CustomText tvRightButton) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.llEditTop = llEditTop;
    this.tvCommonTitle = tvCommonTitle;
    this.tvLeftButton = tvLeftButton;
    this.tvRightButton = tvRightButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnRegisterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnRegisterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; when attachToParent is true, addView is called on parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.un_register_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnRegisterDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it on the failed view; with the first four
      // present and tv_right_button missing, the message names tv_right_button.
      id = R.id.cl_title;
      RelativeLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ll_edit_top;
      LinearLayout llEditTop = ViewBindings.findChildViewById(rootView, id);
      if (llEditTop == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      CustomText tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      id = R.id.tv_left_button;
      CustomText tvLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftButton == null) {
        break missingId;
      }

      id = R.id.tv_right_button;
      CustomText tvRightButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRightButton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all five lookups succeeded.
      return new UnRegisterDialogBinding((RelativeLayout) rootView, clTitle, llEditTop,
          tvCommonTitle, tvLeftButton, tvRightButton);
    }
    // Reached only by a break; the resource name of the recorded id is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
