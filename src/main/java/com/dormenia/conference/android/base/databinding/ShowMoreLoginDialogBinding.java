/*
 * Wraps the views of the show_more_login_dialog layout in a holder with final fields: a
 * ConstraintLayout root with two LinearLayouts, a RecyclerView and a CustomText. Callers get it
 * from inflate, which inflates R.layout.show_more_login_dialog and calls bind, or from bind
 * directly on an existing tree. bind looks up four IDs in turn and throws on the first one that is
 * missing.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class ShowMoreLoginDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * llEditCancel and tvCancel are separate views found by different IDs, and this class wires
   * neither to any action.
   */
  @NonNull
  public final LinearLayout llEditCancel;

  @NonNull
  public final LinearLayout llEditTop;

  @NonNull
  public final RecyclerView rcContent;

  @NonNull
  public final CustomText tvCancel;

  private ShowMoreLoginDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEditCancel, @NonNull LinearLayout llEditTop,
      @NonNull RecyclerView rcContent, @NonNull CustomText tvCancel) {
    this.rootView = rootView;
    this.llEditCancel = llEditCancel;
    this.llEditTop = llEditTop;
    this.rcContent = rcContent;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowMoreLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ShowMoreLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_more_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowMoreLoginDialogBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in this order: ll_edit_cancel, ll_edit_top, rc_content, tv_cancel. A tree
    // lacking only tv_cancel passes three checks and fails on the fourth, so the message names
    // tv_cancel.
    missingId: {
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

      id = R.id.rc_content;
      RecyclerView rcContent = ViewBindings.findChildViewById(rootView, id);
      if (rcContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomText tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new ShowMoreLoginDialogBinding((ConstraintLayout) rootView, llEditCancel, llEditTop,
          rcContent, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
