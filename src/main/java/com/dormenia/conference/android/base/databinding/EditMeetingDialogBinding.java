/*
 * Binds the edit_meeting_dialog layout to an object holding its ConstraintLayout root and seven
 * required children: a RelativeLayout, three LinearLayouts and three CustomText views. inflate
 * builds the layout and passes its root to bind. bind checks the children in a fixed order and
 * throws at the first absent one, naming its id. The constructor is private, so every instance has
 * all seven views set.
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

public final class EditMeetingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout clTitle;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llEditCancel;

  @NonNull
  public final LinearLayout llEditTop;

  @NonNull
  public final CustomText tvAddMeeting;

  @NonNull
  public final CustomText tvCancel;

  @NonNull
  public final CustomText tvSure;

  private EditMeetingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout clTitle, @NonNull LinearLayout llCancel,
      @NonNull LinearLayout llEditCancel, @NonNull LinearLayout llEditTop,
      @NonNull CustomText tvAddMeeting, @NonNull CustomText tvCancel, @NonNull CustomText tvSure) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.llCancel = llCancel;
    this.llEditCancel = llEditCancel;
    this.llEditTop = llEditTop;
    this.tvAddMeeting = tvAddMeeting;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditMeetingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditMeetingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build the root's layout params. addView below attaches the
    // root when attachToParent is true, which assumes a non-null parent.
    View root = inflater.inflate(R.layout.edit_meeting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditMeetingDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // clTitle is looked up as a RelativeLayout. If the layout gives cl_title another view class,
      // this assignment throws ClassCastException instead of reaching the missing-view path.
      id = R.id.cl_title;
      RelativeLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // ll_cancel and ll_edit_cancel are separate ids bound to separate fields. Each must be
      // present on its own.
      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_edit_cancel;
      LinearLayout llEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (llEditCancel == null) {
        break missingId;
      }

      id = R.id.ll_edit_top;
      LinearLayout llEditTop = ViewBindings.findChildViewById(rootView, id);
      if (llEditTop == null) {
        break missingId;
      }

      id = R.id.tv_add_meeting;
      CustomText tvAddMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMeeting == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomText tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // tv_sure is the last lookup. If only it is missing, the six earlier lookups have already
      // succeeded and the exception names tv_sure.
      id = R.id.tv_sure;
      CustomText tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Three pairs share a type (the
      // LinearLayouts and the CustomTexts), so a reordering here would compile yet bind the wrong
      // views.
      return new EditMeetingDialogBinding((ConstraintLayout) rootView, clTitle, llCancel,
          llEditCancel, llEditTop, tvAddMeeting, tvCancel, tvSure);
    }
    // id keeps the last id assigned before the break, which is exactly the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
