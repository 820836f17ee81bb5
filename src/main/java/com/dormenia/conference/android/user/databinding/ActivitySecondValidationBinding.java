/*
 * Gives typed access to the views in the second-validation layout, so callers can use them without
 * their own id lookups. inflate builds R.layout.activity_second_validation and hands its root to
 * bind; bind can also be called on a view that is already inflated. bind looks up each child by id
 * in a fixed order. It either passes all of them to the private constructor or throws an exception
 * naming the first missing id. The fields are final and set once, so a binding never changes after
 * it is created.
 */
package com.dormenia.conference.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomEdit;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.user.R;

/**
 * Implements ViewBinding, so getRoot exposes the ConstraintLayout that bind received.
 */
public final class ActivitySecondValidationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoginBtn;

  @NonNull
  public final ConstraintLayout clLoginUserAccout;

  @NonNull
  public final ConstraintLayout clLoginUserPwd;

  /**
   * The ivLoginPws names are used as they stand; bind looks them up under iv_login_pws and
   * iv_login_pws_close.
   */
  @NonNull
  public final ImageView ivLoginPws;

  @NonNull
  public final ImageView ivLoginPwsClose;

  @NonNull
  public final ImageView ivLoginUser;

  @NonNull
  public final NestedScrollView nsContent;

  /**
   * A plain EditText here, while phoneEtPws is a CustomEdit. Code that treats both fields alike
   * must use only the EditText methods both share, or cast phoneEtPws.
   */
  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final CustomEdit phoneEtPws;

  @NonNull
  public final CustomText tvTitleTip;

  private ActivitySecondValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoginBtn, @NonNull ConstraintLayout clLoginUserAccout,
      @NonNull ConstraintLayout clLoginUserPwd, @NonNull ImageView ivLoginPws,
      @NonNull ImageView ivLoginPwsClose, @NonNull ImageView ivLoginUser,
      @NonNull NestedScrollView nsContent, @NonNull EditText phoneEt,
      @NonNull CustomEdit phoneEtPws, @NonNull CustomText tvTitleTip) {
    this.rootView = rootView;
    this.clLoginBtn = clLoginBtn;
    this.clLoginUserAccout = clLoginUserAccout;
    this.clLoginUserPwd = clLoginUserPwd;
    this.ivLoginPws = ivLoginPws;
    this.ivLoginPwsClose = ivLoginPwsClose;
    this.ivLoginUser = ivLoginUser;
    this.nsContent = nsContent;
    this.phoneEt = phoneEt;
    this.phoneEtPws = phoneEtPws;
    this.tvTitleTip = tvTitleTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against the parent but attached only through addView, so the returned
   * binding always wraps the layout root and not the parent. A true attachToParent with a null
   * parent throws a NullPointerException at addView.
   */
  @NonNull
  public static ActivitySecondValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_second_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondValidationBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The order of lookups decides which id the exception reports when several are missing;
    // cl_login_btn is checked first.
    missingId: {
      id = R.id.cl_login_btn;
      ConstraintLayout clLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (clLoginBtn == null) {
        break missingId;
      }

      id = R.id.cl_login_user_accout;
      ConstraintLayout clLoginUserAccout = ViewBindings.findChildViewById(rootView, id);
      if (clLoginUserAccout == null) {
        break missingId;
      }

      id = R.id.cl_login_user_pwd;
      ConstraintLayout clLoginUserPwd = ViewBindings.findChildViewById(rootView, id);
      if (clLoginUserPwd == null) {
        break missingId;
      }

      id = R.id.iv_login_pws;
      ImageView ivLoginPws = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPws == null) {
        break missingId;
      }

      id = R.id.iv_login_pws_close;
      ImageView ivLoginPwsClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPwsClose == null) {
        break missingId;
      }

      id = R.id.iv_login_user;
      ImageView ivLoginUser = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginUser == null) {
        break missingId;
      }

      id = R.id.ns_content;
      NestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      id = R.id.phone_et;
      // Assigned to EditText, matching the phoneEt field type rather than CustomEdit.
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phone_et_pws;
      CustomEdit phoneEtPws = ViewBindings.findChildViewById(rootView, id);
      if (phoneEtPws == null) {
        break missingId;
      }

      id = R.id.tv_title_tip;
      CustomText tvTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTip == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException instead of reporting a missing id.
      return new ActivitySecondValidationBinding((ConstraintLayout) rootView, clLoginBtn,
          clLoginUserAccout, clLoginUserPwd, ivLoginPws, ivLoginPwsClose, ivLoginUser, nsContent,
          phoneEt, phoneEtPws, tvTitleTip);
    }
    // Turns the int id into its package:type/entry resource name for the message; a missing
    // tv_title_tip gives a name ending in id/tv_title_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
