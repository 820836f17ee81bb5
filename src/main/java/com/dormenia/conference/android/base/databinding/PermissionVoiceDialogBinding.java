/*
 * Gives typed access to the seven required child views of the permission_voice_dialog layout,
 * whose top element must be a RelativeLayout. Inflating through either inflate overload ends in
 * bind, and bind can also wrap an existing root. bind resolves the ids one by one in a fixed order
 * and builds the holder only when every one is found. Otherwise it throws a NullPointerException
 * naming the first missing id.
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

public final class PermissionVoiceDialogBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final RelativeLayout clTitle;

  @NonNull public final LinearLayout llCancel;

  @NonNull public final LinearLayout llEditTop;

  @NonNull public final CustomText tvCancel;

  @NonNull public final CustomText tvCommonTitle;

  @NonNull public final CustomText tvSure;

  @NonNull public final CustomText tvToSetting;

  /**
   * Private, so only bind can create a binding, and only after all seven views are found.
   */
  private PermissionVoiceDialogBinding(@NonNull RelativeLayout rootView,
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
  public static PermissionVoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionVoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the caller's flag alone decides attachment, through
    // addView; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.permission_voice_dialog, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionVoiceDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any null lookup breaks here with id naming it. For example, a layout missing tv_to_setting
    // passes six checks and reports only that last id.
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

      // ClassCastException results if the root is not a RelativeLayout, even when all lookups
      // succeeded.
      return new PermissionVoiceDialogBinding((RelativeLayout) rootView, clTitle, llCancel,
          llEditTop, tvCancel, tvCommonTitle, tvSure, tvToSetting);
    }
    // The message uses the resource name, in package:type/entry form, rather than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
