/*
 * Binds the views of the activity_modify layout to typed final fields, so callers reach each one
 * without repeating lookups. inflate builds the layout and can add it to a parent, then passes the
 * root to bind. bind looks up all 22 child views by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Many fields come in sets of three,
 * named with no suffix, with Again and with Origin. getRoot returns the root ConstraintLayout.
 */
package com.dormenia.conference.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Objects are made only by bind, through the private constructor, so every field of a returned
 * binding refers to a view found under the given root.
 */
public final class ActivityModifyBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; callers get it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView clContent;

  @NonNull
  public final ConstraintLayout clLoginBtn;

  @NonNull
  public final ConstraintLayout clLoginInputPwd;

  @NonNull
  public final ConstraintLayout clLoginInputPwdAgain;

  @NonNull
  public final ConstraintLayout clLoginOriginInputPwd;

  /**
   * Declared as ConstraintLayout, as are the other ivClear fields, so the element with this id in
   * activity_modify must be a ConstraintLayout or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ivClearEye;

  @NonNull
  public final ConstraintLayout ivClearEyeAgain;

  @NonNull
  public final ConstraintLayout ivClearEyeOrigin;

  @NonNull
  public final ConstraintLayout ivClearSearch;

  @NonNull
  public final ConstraintLayout ivClearSearchAgain;

  @NonNull
  public final ConstraintLayout ivClearSearchOrigin;

  @NonNull
  public final ImageView ivEyeStatus;

  @NonNull
  public final ImageView ivEyeStatusAgain;

  @NonNull
  public final ImageView ivEyeStatusOrigin;

  @NonNull
  public final ImageView ivLoginOriginUser;

  @NonNull
  public final ImageView ivLoginUser;

  @NonNull
  public final ImageView ivLoginUserPwdAgain;

  /**
   * Typed as plain View, so the element with id line may be any view class.
   */
  @NonNull
  public final View line;

  @NonNull
  public final CustomEdit phoneEt;

  @NonNull
  public final CustomEdit phoneEtAgain;

  @NonNull
  public final CustomEdit phoneEtOrigin;

  @NonNull
  public final CustomText tvLoginTip;

  /**
   * Takes the views in the same order that bind looks them up. The argument list in bind's return
   * must keep this order, because many neighbouring parameters share a type and a swap would still
   * compile while binding the wrong views.
   */
  private ActivityModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView clContent, @NonNull ConstraintLayout clLoginBtn,
      @NonNull ConstraintLayout clLoginInputPwd, @NonNull ConstraintLayout clLoginInputPwdAgain,
      @NonNull ConstraintLayout clLoginOriginInputPwd, @NonNull ConstraintLayout ivClearEye,
      @NonNull ConstraintLayout ivClearEyeAgain, @NonNull ConstraintLayout ivClearEyeOrigin,
      @NonNull ConstraintLayout ivClearSearch, @NonNull ConstraintLayout ivClearSearchAgain,
      @NonNull ConstraintLayout ivClearSearchOrigin, @NonNull ImageView ivEyeStatus,
      @NonNull ImageView ivEyeStatusAgain, @NonNull ImageView ivEyeStatusOrigin,
      @NonNull ImageView ivLoginOriginUser, @NonNull ImageView ivLoginUser,
      @NonNull ImageView ivLoginUserPwdAgain, @NonNull View line, @NonNull CustomEdit phoneEt,
      @NonNull CustomEdit phoneEtAgain, @NonNull CustomEdit phoneEtOrigin,
      @NonNull CustomText tvLoginTip) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clLoginBtn = clLoginBtn;
    this.clLoginInputPwd = clLoginInputPwd;
    this.clLoginInputPwdAgain = clLoginInputPwdAgain;
    this.clLoginOriginInputPwd = clLoginOriginInputPwd;
    this.ivClearEye = ivClearEye;
    this.ivClearEyeAgain = ivClearEyeAgain;
    this.ivClearEyeOrigin = ivClearEyeOrigin;
    this.ivClearSearch = ivClearSearch;
    this.ivClearSearchAgain = ivClearSearchAgain;
    this.ivClearSearchOrigin = ivClearSearchOrigin;
    this.ivEyeStatus = ivEyeStatus;
    this.ivEyeStatusAgain = ivEyeStatusAgain;
    this.ivEyeStatusOrigin = ivEyeStatusOrigin;
    this.ivLoginOriginUser = ivLoginOriginUser;
    this.ivLoginUser = ivLoginUser;
    this.ivLoginUserPwdAgain = ivLoginUserPwdAgain;
    this.line = line;
    this.phoneEt = phoneEt;
    this.phoneEtAgain = phoneEtAgain;
    this.phoneEtOrigin = phoneEtOrigin;
    this.tvLoginTip = tvLoginTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the root
    // gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root; when parent is non-null it only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_modify, parent, false);
    // The root is added here instead, so a true attachToParent requires a non-null parent or
    // parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a lookup failure is thrown with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityModifyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block name the view that
      // failed.
      id = R.id.cl_content;
      NestedScrollView clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_login_btn;
      ConstraintLayout clLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (clLoginBtn == null) {
        break missingId;
      }

      id = R.id.cl_login_input_pwd;
      ConstraintLayout clLoginInputPwd = ViewBindings.findChildViewById(rootView, id);
      if (clLoginInputPwd == null) {
        break missingId;
      }

      id = R.id.cl_login_input_pwd_again;
      ConstraintLayout clLoginInputPwdAgain = ViewBindings.findChildViewById(rootView, id);
      if (clLoginInputPwdAgain == null) {
        break missingId;
      }

      id = R.id.cl_login_origin_input_pwd;
      ConstraintLayout clLoginOriginInputPwd = ViewBindings.findChildViewById(rootView, id);
      if (clLoginOriginInputPwd == null) {
        break missingId;
      }

      id = R.id.iv_clear_eye;
      ConstraintLayout ivClearEye = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEye == null) {
        break missingId;
      }

      id = R.id.iv_clear_eye_again;
      ConstraintLayout ivClearEyeAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEyeAgain == null) {
        break missingId;
      }

      id = R.id.iv_clear_eye_origin;
      ConstraintLayout ivClearEyeOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEyeOrigin == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      ConstraintLayout ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_search_again;
      ConstraintLayout ivClearSearchAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearchAgain == null) {
        break missingId;
      }

      id = R.id.iv_clear_search_origin;
      ConstraintLayout ivClearSearchOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearchOrigin == null) {
        break missingId;
      }

      id = R.id.iv_eye_status;
      ImageView ivEyeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeStatus == null) {
        break missingId;
      }

      id = R.id.iv_eye_status_again;
      ImageView ivEyeStatusAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeStatusAgain == null) {
        break missingId;
      }

      id = R.id.iv_eye_status_origin;
      ImageView ivEyeStatusOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeStatusOrigin == null) {
        break missingId;
      }

      id = R.id.iv_login_origin_user;
      ImageView ivLoginOriginUser = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginOriginUser == null) {
        break missingId;
      }

      id = R.id.iv_login_user;
      ImageView ivLoginUser = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginUser == null) {
        break missingId;
      }

      id = R.id.iv_login_user_pwd_again;
      ImageView ivLoginUserPwdAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginUserPwdAgain == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.phone_et;
      CustomEdit phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phone_et_again;
      CustomEdit phoneEtAgain = ViewBindings.findChildViewById(rootView, id);
      if (phoneEtAgain == null) {
        break missingId;
      }

      id = R.id.phone_et_origin;
      CustomEdit phoneEtOrigin = ViewBindings.findChildViewById(rootView, id);
      if (phoneEtOrigin == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      CustomText tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      // The cast works only when rootView itself is a ConstraintLayout; otherwise this throws
      // ClassCastException, not the NullPointerException below.
      return new ActivityModifyBinding((ConstraintLayout) rootView, clContent, clLoginBtn,
          clLoginInputPwd, clLoginInputPwdAgain, clLoginOriginInputPwd, ivClearEye,
          ivClearEyeAgain, ivClearEyeOrigin, ivClearSearch, ivClearSearchAgain,
          ivClearSearchOrigin, ivEyeStatus, ivEyeStatusAgain, ivEyeStatusOrigin, ivLoginOriginUser,
          ivLoginUser, ivLoginUserPwdAgain, line, phoneEt, phoneEtAgain, phoneEtOrigin, tvLoginTip);
    }
    // Reached only by a break. getResourceName gives the full resource name, so a missing
    // tv_login_tip yields "Missing required view with ID: <package>:id/tv_login_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
