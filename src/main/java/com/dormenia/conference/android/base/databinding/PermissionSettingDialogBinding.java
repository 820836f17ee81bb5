/*
 * Maps the permission_setting_dialog layout onto seven final fields typed as the views they refer
 * to, with a ConstraintLayout root. Callers either inflate, which builds the layout and passes its
 * root to bind, or call bind on a root they already have. bind fills the fields only after all
 * seven lookups succeed. The first lookup that returns null ends the search and becomes the id
 * named in the thrown exception.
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

public final class PermissionSettingDialogBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; bind casts whatever root it receives to ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final RelativeLayout clTitle;

  @NonNull public final LinearLayout llCancel;

  @NonNull public final LinearLayout llEditTop;

  @NonNull public final CustomText tvCancel;

  @NonNull public final CustomText tvCommonTitle;

  @NonNull public final CustomText tvSure;

  @NonNull public final CustomText tvToSetting;

  /**
   * Private, so every instance comes from bind with all views already confirmed present.
   */
  private PermissionSettingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout clTitle, @NonNull LinearLayout llCancel,
      @NonNull LinearLayout llEditTop, @NonNull CustomText tvCancel,
      @NonNull CustomText tvCommonTitle, @NonNull CustomText tvSure,
      @NonNull CustomText tvToSetting) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.llCancel = llCancel;
    this.llEditTop = llEditTop;
    this.tvCancel = tvCancel;
    this.tvCommonTitle = tvCommonTitle;
    this.tvSure = tvSure;
    this.tvToSetting = tvToSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself; a non-null parent is used only to build layout
    // params.
    View root = inflater.inflate(R.layout.permission_setting_dialog, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so attachToParent true requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionSettingDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The block exits at the first null lookup with id still set to it. For instance, if tv_cancel
    // is missing, cl_title, ll_cancel and ll_edit_top pass and the fourth lookup breaks.
    // tv_common_title, tv_sure and tv_to_setting then go unchecked.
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

      id = R.id.tv_sure;
      CustomText tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_to_setting;
      CustomText tvToSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvToSetting == null) {
        break missingId;
      }

      return new PermissionSettingDialogBinding((ConstraintLayout) rootView, clTitle, llCancel,
          llEditTop, tvCancel, tvCommonTitle, tvSure, tvToSetting);
    }
    // getResourceName renders the id as a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
