/*
 * Binds the activity_modify_meeting_psw layout, whose root is a LinearLayout, to an input field,
 * an image and a text. The inflate overloads inflate the layout and pass it to bind. bind resolves
 * the three children by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomEdit;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class ActivityModifyMeetingPswBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CustomEdit; bind assigns whatever view carries et_psw to this type, so a view of
   * another type fails there with ClassCastException.
   */
  @NonNull
  public final CustomEdit etPsw;

  @NonNull
  public final ImageView ivCloseCircle;

  @NonNull
  public final CustomText tvConfirm;

  private ActivityModifyMeetingPswBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEdit etPsw, @NonNull ImageView ivCloseCircle, @NonNull CustomText tvConfirm) {
    this.rootView = rootView;
    this.etPsw = etPsw;
    this.ivCloseCircle = ivCloseCircle;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyMeetingPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent by hand only when attachToParent is true, after bind's input is
   * fixed as the layout root. A null parent with true fails in addView.
   */
  @NonNull
  public static ActivityModifyMeetingPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_modify_meeting_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks et_psw, iv_close_circle and tv_confirm in that order, so the first absent one is the
   * one reported.
   */
  @NonNull
  public static ActivityModifyMeetingPswBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.et_psw;
      CustomEdit etPsw = ViewBindings.findChildViewById(rootView, id);
      if (etPsw == null) {
        break missingId;
      }

      id = R.id.iv_close_circle;
      ImageView ivCloseCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseCircle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CustomText tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // All three children were found, so every field of the new binding is non-null.
      return new ActivityModifyMeetingPswBinding((LinearLayout) rootView, etPsw, ivCloseCircle,
          tvConfirm);
    }
    // Reached only by a break, with id on the missing view; for example, a layout lacking
    // iv_close_circle gives a message ending in ":id/iv_close_circle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
