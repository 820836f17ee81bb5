/*
 * Binds the common_dialog layout to typed fields: a title bar, two LinearLayout areas and four
 * CustomText views under a ConstraintLayout root. inflate creates the tree and hands the root to
 * bind. bind looks up all seven children by id in a fixed order, and builds the holder only when
 * every one is found. Callers then work with the views through the public final fields, which
 * never change after construction.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class CommonDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout clTitle;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llEditTop;

  @NonNull
  public final CustomText tvCancel;

  @NonNull
  public final CustomText tvCommonTitle;

  @NonNull
  public final CustomText tvNo;

  @NonNull
  public final CustomText tvSure;

  /**
   * Called only from bind after every view has been found, so none of the arguments are null.
   */
  private CommonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout clTitle, @NonNull LinearLayout llCancel,
      @NonNull LinearLayout llEditTop, @NonNull CustomText tvCancel,
      @NonNull CustomText tvCommonTitle, @NonNull CustomText tvNo, @NonNull CustomText tvSure) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.llCancel = llCancel;
    this.llEditTop = llEditTop;
    this.tvCancel = tvCancel;
    this.tvCommonTitle = tvCommonTitle;
    this.tvNo = tvNo;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, when given, only shapes the root's layout params; the
    // explicit addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seven lookups run in field order, from cl_title to tv_sure. The first absent id ends the
    // block, so the ids after it are never searched.
    missingId: {
      id = R.id.cl_title;
      RelativeLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_edit_top;
      LinearLayout llEditTop = ViewBindings.findChildViewById(rootView, id);
      if (llEditTop == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomText tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      CustomText tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      id = R.id.tv_no;
      CustomText tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      CustomText tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root itself is not looked up by id. If the layout root is not a ConstraintLayout, this
      // cast throws ClassCastException.
      return new CommonDialogBinding((ConstraintLayout) rootView, clTitle, llCancel, llEditTop,
          tvCancel, tvCommonTitle, tvNo, tvSure);
    }
    // id holds the first missing child; its resource name, of the form package:id/entry, goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
