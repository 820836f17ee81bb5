/*
 * Gives typed access to the seven required child views of the permission_camera_dialog layout,
 * which is rooted in a RelativeLayout. Both inflate overloads end in bind, which can also take an
 * already inflated root. bind looks the ids up one at a time and constructs the holder only if
 * none is missing. The first missing id stops the search and is reported in a
 * NullPointerException.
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

public final class PermissionCameraDialogBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final RelativeLayout clTitle;

  @NonNull public final LinearLayout llCancel;

  @NonNull public final LinearLayout llEditTop;

  @NonNull public final CustomText tvCancel;

  @NonNull public final CustomText tvCommonTitle;

  @NonNull public final CustomText tvSure;

  @NonNull public final CustomText tvToSetting;

  /**
   * Private, so a binding exists only after bind has found every view, and its fields never change
   * afterwards.
   */
  private PermissionCameraDialogBinding(@NonNull RelativeLayout rootView,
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionCameraDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionCameraDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false at this call, so the parent only supplies layout params and attaching
    // happens through addView when requested.
    View root = inflater.inflate(R.layout.permission_camera_dialog, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionCameraDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out leaves id at the failing lookup. For example, if ll_edit_top is absent,
    // cl_title and ll_cancel are found, the third lookup breaks, and the four later ids are never
    // checked.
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

      // Casting the root to RelativeLayout throws ClassCastException if the layout's top element
      // has another type.
      return new PermissionCameraDialogBinding((RelativeLayout) rootView, clTitle, llCancel,
          llEditTop, tvCancel, tvCommonTitle, tvSure, tvToSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
