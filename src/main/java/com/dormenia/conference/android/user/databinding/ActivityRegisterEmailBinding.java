/*
 * Gives typed access to the views of the activity_register_email layout, which the activity's code
 * uses to read and change the registration form. Callers either call inflate, which inflates the
 * layout and hands its root to bind, or call bind directly on a view tree that is already
 * inflated. bind looks up each required child by its id and passes all of them to the private
 * constructor, so every public field is set once and stays final. If any required id is absent,
 * bind throws before creating a binding, so a caller never receives a partly filled one.
 */
package com.dormenia.conference.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * Instances are created only through bind, because the constructor is private; inflate builds them
 * by calling bind.
 */
public final class ActivityRegisterEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAgree;

  @NonNull
  public final NestedScrollView clContent;

  @NonNull
  public final ConstraintLayout clLoginBtn;

  @NonNull
  public final ConstraintLayout clLoginCode;

  @NonNull
  public final ConstraintLayout clLoginInputPwd;

  @NonNull
  public final ConstraintLayout clLoginInputPwdAgain;

  @NonNull
  public final ConstraintLayout clLoginUserAccount;

  @NonNull
  public final ConstraintLayout clToLogin;

  @NonNull
  public final CustomEdit emailAccountName;

  /**
   * The field mirrors the id R.id.emailAddrees, which is camel case unlike the snake case ids of
   * the other views, so renaming it in the layout means renaming the lookup in bind as well.
   */
  @NonNull
  public final CustomEdit emailAddrees;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Typed as ConstraintLayout, not ImageView, so callers get a container here; the layout element
   * with this id must be a ConstraintLayout or its subclass, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ivClearEye;

  @NonNull
  public final ConstraintLayout ivClearEyeAgain;

  @NonNull
  public final ConstraintLayout ivClearSearch;

  @NonNull
  public final ConstraintLayout ivClearSearchAgain;

  @NonNull
  public final ImageView ivEyeStatus;

  @NonNull
  public final ImageView ivEyeStatusAgain;

  @NonNull
  public final ImageView ivLoginAccountClose;

  @NonNull
  public final ImageView ivLoginAccountLogo;

  @NonNull
  public final ImageView ivLoginCodeClose;

  @NonNull
  public final ImageView ivLoginCodeLogo;

  @NonNull
  public final ImageView ivLoginUser;

  @NonNull
  public final ImageView ivLoginUserPwdAgain;

  @NonNull
  public final CustomEdit phoneEt;

  @NonNull
  public final CustomEdit phoneEtAgain;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final CustomText tvCenter;

  @NonNull
  public final CustomText tvLoginTip;

  @NonNull
  public final CustomText tvPasswordTip;

  @NonNull
  public final CustomText tvPasswordTipAgain;

  /**
   * A plain TextView, unlike the CustomText labels around it, so only TextView methods are
   * reachable through this field.
   */
  @NonNull
  public final TextView tvTextAgree;

  @NonNull
  public final CustomText tvTextHadAccount;

  @NonNull
  public final CustomText tvTextToLogin;

  /**
   * Typed as plain View, so any element type with this id binds without a cast failure.
   */
  @NonNull
  public final View viewBoardsHeight;

  @NonNull
  public final View viewLinePermissionLocation;

  /**
   * Several parameters share a type, for example ConstraintLayout and ImageView. Swapping two of
   * them in bind's call would still compile but would wire a field to the wrong view, so the
   * argument order in bind must match this parameter order exactly.
   */
  private ActivityRegisterEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAgree, @NonNull NestedScrollView clContent,
      @NonNull ConstraintLayout clLoginBtn, @NonNull ConstraintLayout clLoginCode,
      @NonNull ConstraintLayout clLoginInputPwd, @NonNull ConstraintLayout clLoginInputPwdAgain,
      @NonNull ConstraintLayout clLoginUserAccount, @NonNull ConstraintLayout clToLogin,
      @NonNull CustomEdit emailAccountName, @NonNull CustomEdit emailAddrees,
      @NonNull ImageView ivBack, @NonNull ImageView ivCheck,
      @NonNull ConstraintLayout ivClearEye, @NonNull ConstraintLayout ivClearEyeAgain,
      @NonNull ConstraintLayout ivClearSearch, @NonNull ConstraintLayout ivClearSearchAgain,
      @NonNull ImageView ivEyeStatus, @NonNull ImageView ivEyeStatusAgain,
      @NonNull ImageView ivLoginAccountClose, @NonNull ImageView ivLoginAccountLogo,
      @NonNull ImageView ivLoginCodeClose, @NonNull ImageView ivLoginCodeLogo,
      @NonNull ImageView ivLoginUser, @NonNull ImageView ivLoginUserPwdAgain,
      @NonNull CustomEdit phoneEt, @NonNull CustomEdit phoneEtAgain,
      @NonNull RelativeLayout rlTitle, @NonNull CustomText tvCenter,
      @NonNull CustomText tvLoginTip, @NonNull CustomText tvPasswordTip,
      @NonNull CustomText tvPasswordTipAgain, @NonNull TextView tvTextAgree,
      @NonNull CustomText tvTextHadAccount, @NonNull CustomText tvTextToLogin,
      @NonNull View viewBoardsHeight, @NonNull View viewLinePermissionLocation) {
    // Plain assignments with no checks; bind has already ruled out nulls before calling here.
    this.rootView = rootView;
    this.clAgree = clAgree;
    this.clContent = clContent;
    this.clLoginBtn = clLoginBtn;
    this.clLoginCode = clLoginCode;
    this.clLoginInputPwd = clLoginInputPwd;
    this.clLoginInputPwdAgain = clLoginInputPwdAgain;
    this.clLoginUserAccount = clLoginUserAccount;
    this.clToLogin = clToLogin;
    this.emailAccountName = emailAccountName;
    this.emailAddrees = emailAddrees;
    this.ivBack = ivBack;
    this.ivCheck = ivCheck;
    this.ivClearEye = ivClearEye;
    this.ivClearEyeAgain = ivClearEyeAgain;
    this.ivClearSearch = ivClearSearch;
    this.ivClearSearchAgain = ivClearSearchAgain;
    this.ivEyeStatus = ivEyeStatus;
    this.ivEyeStatusAgain = ivEyeStatusAgain;
    this.ivLoginAccountClose = ivLoginAccountClose;
    this.ivLoginAccountLogo = ivLoginAccountLogo;
    this.ivLoginCodeClose = ivLoginCodeClose;
    this.ivLoginCodeLogo = ivLoginCodeLogo;
    this.ivLoginUser = ivLoginUser;
    this.ivLoginUserPwdAgain = ivLoginUserPwdAgain;
    this.phoneEt = phoneEt;
    this.phoneEtAgain = phoneEtAgain;
    this.rlTitle = rlTitle;
    this.tvCenter = tvCenter;
    this.tvLoginTip = tvLoginTip;
    this.tvPasswordTip = tvPasswordTip;
    this.tvPasswordTipAgain = tvPasswordTipAgain;
    this.tvTextAgree = tvTextAgree;
    this.tvTextHadAccount = tvTextHadAccount;
    this.tvTextToLogin = tvTextToLogin;
    this.viewBoardsHeight = viewBoardsHeight;
    this.viewLinePermissionLocation = viewLinePermissionLocation;
  }

  /**
   * Returns the same ConstraintLayout that bind received, for example for passing to
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater does not create layout params from the root's layout_*
   * attributes; use the three-argument form when a parent is known.
   */
  @NonNull
  public static ActivityRegisterEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards. Passing the
    // parent still lets the inflater build layout params that fit its type. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_register_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds against the inflated root, not the parent, so lookups search only the new layout's
    // tree even after it has been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids. The view itself must be a
   * ConstraintLayout, because the final constructor call casts it after every lookup has
   * succeeded.
   */
  @NonNull
  public static ActivityRegisterEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so when a break leaves the block, id still holds the
    // id that failed. A successful pass never falls through, because the block ends with a return.
    missingId: {
      id = R.id.cl_agree;
      // findChildViewById searches rootView's descendants for the id; its generic return type lets
      // the assignment pick the target type, and a wrong element type there surfaces as
      // ClassCastException, not as null.
      ConstraintLayout clAgree = ViewBindings.findChildViewById(rootView, id);
      if (clAgree == null) {
        break missingId;
      }

      // Example: if cl_agree is found but cl_content is not, the break here leaves id equal to
      // R.id.cl_content. The exception message then names that entry and not cl_agree.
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

      id = R.id.cl_login_code;
      ConstraintLayout clLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (clLoginCode == null) {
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

      id = R.id.cl_login_user_account;
      ConstraintLayout clLoginUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (clLoginUserAccount == null) {
        break missingId;
      }

      id = R.id.cl_to_login;
      ConstraintLayout clToLogin = ViewBindings.findChildViewById(rootView, id);
      if (clToLogin == null) {
        break missingId;
      }

      id = R.id.email_account_name;
      CustomEdit emailAccountName = ViewBindings.findChildViewById(rootView, id);
      if (emailAccountName == null) {
        break missingId;
      }

      id = R.id.emailAddrees;
      CustomEdit emailAddrees = ViewBindings.findChildViewById(rootView, id);
      if (emailAddrees == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // Expected as a ConstraintLayout, matching the field type, although its siblings with an iv
      // prefix are mostly ImageViews.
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

      id = R.id.iv_login_account_close;
      ImageView ivLoginAccountClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginAccountClose == null) {
        break missingId;
      }

      id = R.id.iv_login_account_logo;
      ImageView ivLoginAccountLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginAccountLogo == null) {
        break missingId;
      }

      id = R.id.iv_login_code_close;
      ImageView ivLoginCodeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginCodeClose == null) {
        break missingId;
      }

      id = R.id.iv_login_code_logo;
      ImageView ivLoginCodeLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginCodeLogo == null) {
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

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_center;
      CustomText tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      CustomText tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_password_tip;
      CustomText tvPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTip == null) {
        break missingId;
      }

      id = R.id.tv_password_tip_again;
      CustomText tvPasswordTipAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTipAgain == null) {
        break missingId;
      }

      id = R.id.tv_text_agree;
      // Looked up as TextView, so a CustomText or any other TextView subclass with this id also
      // binds here.
      TextView tvTextAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAgree == null) {
        break missingId;
      }

      id = R.id.tv_text_had_account;
      CustomText tvTextHadAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextHadAccount == null) {
        break missingId;
      }

      id = R.id.tv_text_to_login;
      CustomText tvTextToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvTextToLogin == null) {
        break missingId;
      }

      id = R.id.view_boards_height;
      // Declared only as View, so this lookup can fail only because the id is missing, never
      // because of the element's type.
      View viewBoardsHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewBoardsHeight == null) {
        break missingId;
      }

      id = R.id.view_line_permission_location;
      View viewLinePermissionLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewLinePermissionLocation == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of rootView happens here,
      // after the lookups, so a root that is not a ConstraintLayout fails with ClassCastException
      // and not with the missing-view exception.
      return new ActivityRegisterEmailBinding((ConstraintLayout) rootView, clAgree, clContent,
          clLoginBtn, clLoginCode, clLoginInputPwd, clLoginInputPwdAgain, clLoginUserAccount,
          clToLogin, emailAccountName, emailAddrees, ivBack, ivCheck, ivClearEye, ivClearEyeAgain,
          ivClearSearch, ivClearSearchAgain, ivEyeStatus, ivEyeStatusAgain, ivLoginAccountClose,
          ivLoginAccountLogo, ivLoginCodeClose, ivLoginCodeLogo, ivLoginUser, ivLoginUserPwdAgain,
          phoneEt, phoneEtAgain, rlTitle, tvCenter, tvLoginTip, tvPasswordTip, tvPasswordTipAgain,
          tvTextAgree, tvTextHadAccount, tvTextToLogin, viewBoardsHeight,
          viewLinePermissionLocation);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, for example ending in id/cl_content, so the message points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so the @NonNull contract holds and callers never have to
    // null-check a binding or its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
