/*
 * Binds the common_one_dialog layout, a RelativeLayout root with a title bar, a LinearLayout and
 * three CustomText views, to typed fields. inflate builds the tree and hands its root to bind.
 * bind resolves the five children by id and throws an error naming the first one that is absent.
 * It has the same child ids and field names as CommonTwoDialogBinding, but getRoot() returns a
 * RelativeLayout, so the two bindings differ in their root type.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class CommonOneDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Reached only from bind once all five children are found, so each field is set exactly once and
   * never null.
   */
  private CommonOneDialogBinding(@NonNull RelativeLayout rootView,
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
  public static CommonOneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonOneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; the root joins the parent through addView
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.common_one_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonOneDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in order: cl_title, ll_edit_top, tv_common_title, tv_left_button,
    // tv_right_button. The first missing one breaks out, and the ids after it are not searched.
    missingId: {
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

      // The cast fails with ClassCastException rather than the missing-view error if the root of
      // common_one_dialog is not a RelativeLayout.
      return new CommonOneDialogBinding((RelativeLayout) rootView, clTitle, llEditTop,
          tvCommonTitle, tvLeftButton, tvRightButton);
    }
    // id is the lookup that returned null; its resource name makes the exception say which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
