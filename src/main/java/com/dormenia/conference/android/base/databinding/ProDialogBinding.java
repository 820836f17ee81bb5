/*
 * Collects the views of the pro_dialog layout into one object so callers can reach them without
 * repeated lookups. The two static inflate overloads build the view tree from R.layout.pro_dialog
 * and pass it to bind. bind finds seven child views by ID and passes them, with the root, to the
 * private constructor. The object does not change after construction, since every field is final
 * and set once. The root must be a ConstraintLayout for the cast in bind to succeed.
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

public final class ProDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout clTitle;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llEditTop;

  @NonNull
  public final CustomText tvCommonTitle;

  @NonNull
  public final CustomText tvContent;

  @NonNull
  public final CustomText tvNo;

  @NonNull
  public final CustomText tvSure;

  private ProDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout clTitle,
      @NonNull LinearLayout llCancel, @NonNull LinearLayout llEditTop,
      @NonNull CustomText tvCommonTitle, @NonNull CustomText tvContent, @NonNull CustomText tvNo,
      @NonNull CustomText tvSure) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.llCancel = llCancel;
    this.llEditTop = llEditTop;
    this.tvCommonTitle = tvCommonTitle;
    this.tvContent = tvContent;
    this.tvNo = tvNo;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and the inflater has no parent from
   * which to build its layout params.
   */
  @NonNull
  public static ProDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying parent lets the parent build layout params for root
    // without adding it. When attachToParent is true, parent must be non-null, because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.pro_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProDialogBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the ID that could not
    // be found.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor. Lookups run in field
    // order, so the first missing view decides the error. If the first four views are found and
    // tv_content is absent, id stays R.id.tv_content and the message names it.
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

      id = R.id.tv_common_title;
      CustomText tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when every child was found.
      return new ProDialogBinding((ConstraintLayout) rootView, clTitle, llCancel, llEditTop,
          tvCommonTitle, tvContent, tvNo, tvSure);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
