/*
 * Binds the permission_floating_dialog layout to seven typed fields so callers avoid repeated id
 * lookups. It has the same seven view ids as the camera, setting and voice dialog bindings but
 * expects a ConstraintLayout root. inflate creates the view tree and delegates to bind. bind
 * checks each id in order and either returns a complete holder or throws for the first absent
 * view.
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

public final class PermissionFloatingDialogBinding implements ViewBinding {
  /**
   * getRoot returns this as a ConstraintLayout, so the cast in bind requires the layout's top
   * element to be one.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final RelativeLayout clTitle;

  @NonNull public final LinearLayout llCancel;

  @NonNull public final LinearLayout llEditTop;

  @NonNull public final CustomText tvCancel;

  @NonNull public final CustomText tvCommonTitle;

  @NonNull public final CustomText tvSure;

  @NonNull public final CustomText tvToSetting;

  private PermissionFloatingDialogBinding(@NonNull ConstraintLayout rootView,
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
  public static PermissionFloatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionFloatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here because attachToRoot is false,
    // and the conditional addView below does the attaching.
    View root = inflater.inflate(R.layout.permission_floating_dialog, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionFloatingDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each null result breaks out with id left on that lookup. For example, a layout lacking
    // tv_common_title passes the first four checks and breaks at the fifth. The message then
    // reports that id, and tv_sure and tv_to_setting go unchecked.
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

      return new PermissionFloatingDialogBinding((ConstraintLayout) rootView, clTitle, llCancel,
          llEditTop, tvCancel, tvCommonTitle, tvSure, tvToSetting);
    }
    // The numeric id is converted to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
