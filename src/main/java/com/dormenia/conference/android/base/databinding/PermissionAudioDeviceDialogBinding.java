/*
 * Gives typed access to the ten required child views of the permission_audio_device_dialog layout.
 * The inflate overloads create the layout and hand its root to bind, and callers with an already
 * inflated root call bind directly. bind resolves the ids in a fixed order and builds the holder
 * only when all are found; otherwise it throws, naming the first absent id. All fields are final
 * and are set once in the private constructor.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class PermissionAudioDeviceDialogBinding implements ViewBinding {
  /**
   * bind casts the supplied root to RelativeLayout, so the layout's top element must be one or
   * bind throws ClassCastException.
   */
  @NonNull private final RelativeLayout rootView;

  /**
   * This checkbox, together with clNoCheckAgain and tvNoCheckAgain, is what this binding has
   * beyond the seven views it shares with the camera, floating, setting and voice dialog bindings.
   */
  @NonNull public final CheckBox checkboxNoCheckAgain;

  @NonNull public final ConstraintLayout clNoCheckAgain;

  @NonNull public final RelativeLayout clTitle;

  @NonNull public final LinearLayout llCancel;

  @NonNull public final LinearLayout llEditTop;

  @NonNull public final CustomText tvCancel;

  @NonNull public final CustomText tvCommonTitle;

  @NonNull public final CustomText tvNoCheckAgain;

  @NonNull public final CustomText tvSure;

  @NonNull public final CustomText tvToSetting;

  /**
   * Private so that instances come only from bind, after every view has been confirmed non-null.
   */
  private PermissionAudioDeviceDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkboxNoCheckAgain, @NonNull ConstraintLayout clNoCheckAgain,
      @NonNull RelativeLayout clTitle, @NonNull LinearLayout llCancel,
      @NonNull LinearLayout llEditTop, @NonNull CustomText tvCancel,
      @NonNull CustomText tvCommonTitle, @NonNull CustomText tvNoCheckAgain,
      @NonNull CustomText tvSure, @NonNull CustomText tvToSetting) {
    this.rootView = rootView;
    this.checkboxNoCheckAgain = checkboxNoCheckAgain;
    this.clNoCheckAgain = clNoCheckAgain;
    this.clTitle = clTitle;
    this.llCancel = llCancel;
    this.llEditTop = llEditTop;
    this.tvCancel = tvCancel;
    this.tvCommonTitle = tvCommonTitle;
    this.tvNoCheckAgain = tvNoCheckAgain;
    this.tvSure = tvSure;
    this.tvToSetting = tvToSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionAudioDeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionAudioDeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater derive layout params from it,
    // while attaching is left to the addView below.
    View root = inflater.inflate(R.layout.permission_audio_device_dialog, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionAudioDeviceDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block with id still holding the failing id, which skips
    // the return. For example, if only tv_sure is absent, the first eight lookups succeed, the
    // ninth breaks with id = R.id.tv_sure, and tv_to_setting is never searched.
    missingId: {
      id = R.id.checkbox_no_check_again;
      CheckBox checkboxNoCheckAgain = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNoCheckAgain == null) {
        break missingId;
      }

      id = R.id.cl_no_check_again;
      ConstraintLayout clNoCheckAgain = ViewBindings.findChildViewById(rootView, id);
      if (clNoCheckAgain == null) {
        break missingId;
      }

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

      id = R.id.tv_no_check_again;
      CustomText tvNoCheckAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCheckAgain == null) {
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

      return new PermissionAudioDeviceDialogBinding((RelativeLayout) rootView,
          checkboxNoCheckAgain, clNoCheckAgain, clTitle, llCancel, llEditTop, tvCancel,
          tvCommonTitle, tvNoCheckAgain, tvSure, tvToSetting);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so in the example
    // above the message names the view and ends in id/tv_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
