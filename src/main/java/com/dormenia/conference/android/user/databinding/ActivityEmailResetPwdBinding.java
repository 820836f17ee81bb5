/*
 * Holds typed references to the thirty-two child views of the activity_email_reset_pwd layout,
 * plus its ConstraintLayout root. Control runs from inflate to bind to the private constructor.
 * inflate loads the layout without attaching it and may then add it to a parent. bind resolves
 * each child by ID in a fixed order, and the constructor stores each result in a final field. The
 * first child that is absent stops bind and raises a NullPointerException naming that ID, so a
 * returned binding never holds a null view.
 */
package com.dormenia.conference.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
 * Instances come only from bind, because the constructor is private. Both inflate overloads end in
 * bind, so every path applies the same checks for missing views.
 */
public final class ActivityEmailResetPwdBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to ConstraintLayout. It is set once and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as NestedScrollView despite its cl prefix. The type comes from the lookup of cl_content
   * in bind.
   */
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
  public final ConstraintLayout clSendCode;

  @NonNull
  public final CustomEdit emailAccount;

  @NonNull
  public final ImageView ivBack;

  /**
   * ivClearEye, ivClearEyeAgain, ivClearSearch and ivClearSearchAgain are ConstraintLayout
   * containers, not ImageViews, to match how bind types their lookups.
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

  /**
   * phoneEt, phoneEtAgain and phoneEtCode share the CustomEdit type with emailAccount. They are
   * bound from phone_et, phone_et_again and phone_et_code.
   */
  @NonNull
  public final CustomEdit phoneEt;

  @NonNull
  public final CustomEdit phoneEtAgain;

  @NonNull
  public final CustomEdit phoneEtCode;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final CustomText tvCenter;

  @NonNull
  public final CustomText tvLoginSendCode;

  @NonNull
  public final CustomText tvLoginTip;

  @NonNull
  public final CustomText tvPasswordTip;

  @NonNull
  public final CustomText tvPasswordTipAgain;

  /**
   * viewBoardsHeight and viewLinePermissionLocation are held as plain View, so callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View viewBoardsHeight;

  @NonNull
  public final View viewLinePermissionLocation;

  /**
   * Receives views that bind has already resolved and checks nothing itself. The non-null
   * guarantee on every field therefore depends on bind checking each lookup before it calls this
   * constructor.
   */
  private ActivityEmailResetPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView clContent, @NonNull ConstraintLayout clLoginBtn,
      @NonNull ConstraintLayout clLoginCode, @NonNull ConstraintLayout clLoginInputPwd,
      @NonNull ConstraintLayout clLoginInputPwdAgain,
      @NonNull ConstraintLayout clLoginUserAccount, @NonNull ConstraintLayout clSendCode,
      @NonNull CustomEdit emailAccount, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout ivClearEye, @NonNull ConstraintLayout ivClearEyeAgain,
      @NonNull ConstraintLayout ivClearSearch, @NonNull ConstraintLayout ivClearSearchAgain,
      @NonNull ImageView ivEyeStatus, @NonNull ImageView ivEyeStatusAgain,
      @NonNull ImageView ivLoginAccountClose, @NonNull ImageView ivLoginAccountLogo,
      @NonNull ImageView ivLoginCodeClose, @NonNull ImageView ivLoginCodeLogo,
      @NonNull ImageView ivLoginUser, @NonNull ImageView ivLoginUserPwdAgain,
      @NonNull CustomEdit phoneEt, @NonNull CustomEdit phoneEtAgain,
      @NonNull CustomEdit phoneEtCode, @NonNull RelativeLayout rlTitle,
      @NonNull CustomText tvCenter, @NonNull CustomText tvLoginSendCode,
      @NonNull CustomText tvLoginTip, @NonNull CustomText tvPasswordTip,
      @NonNull CustomText tvPasswordTipAgain, @NonNull View viewBoardsHeight,
      @NonNull View viewLinePermissionLocation) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clLoginBtn = clLoginBtn;
    this.clLoginCode = clLoginCode;
    this.clLoginInputPwd = clLoginInputPwd;
    this.clLoginInputPwdAgain = clLoginInputPwdAgain;
    this.clLoginUserAccount = clLoginUserAccount;
    this.clSendCode = clSendCode;
    this.emailAccount = emailAccount;
    this.ivBack = ivBack;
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
    this.phoneEtCode = phoneEtCode;
    this.rlTitle = rlTitle;
    this.tvCenter = tvCenter;
    this.tvLoginSendCode = tvLoginSendCode;
    this.tvLoginTip = tvLoginTip;
    this.tvPasswordTip = tvPasswordTip;
    this.tvPasswordTipAgain = tvPasswordTipAgain;
    this.viewBoardsHeight = viewBoardsHeight;
    this.viewLinePermissionLocation = viewLinePermissionLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance for the life of the binding; it is the view to hand to
    // whatever hosts this layout.
    return rootView;
  }

  @NonNull
  public static ActivityEmailResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The inflated root then gets no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because parent.addView is called
   * unguarded when it is true.
   */
  @NonNull
  public static ActivityEmailResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // what bind needs. A parent passed here still supplies the layout parameters.
    View root = inflater.inflate(R.layout.activity_email_reset_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child throws after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. rootView must be a ConstraintLayout, or
   * the cast at the final return throws ClassCastException.
   */
  @NonNull
  public static ActivityEmailResetPwdBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup assigns id before searching, so after a break id holds exactly the ID that
    // failed. The success path returns from inside the block and never reaches the throw below.
    missingId: {
      // Lookups run in field order and stop at the first null. If both cl_content and iv_back are
      // absent, only cl_content is reported.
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

      id = R.id.cl_send_code;
      ConstraintLayout clSendCode = ViewBindings.findChildViewById(rootView, id);
      if (clSendCode == null) {
        break missingId;
      }

      id = R.id.email_account;
      CustomEdit emailAccount = ViewBindings.findChildViewById(rootView, id);
      if (emailAccount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear_eye;
      // The generic lookup takes its type from this assignment. If the view under iv_clear_eye
      // were not a ConstraintLayout, a ClassCastException would be thrown here instead of the
      // missing-ID error.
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
      // phone_et, phone_et_again and phone_et_code are checked one after another. Removing any one
      // of them from the layout makes bind throw before tv_center and later IDs are looked up.
      CustomEdit phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phone_et_again;
      CustomEdit phoneEtAgain = ViewBindings.findChildViewById(rootView, id);
      if (phoneEtAgain == null) {
        break missingId;
      }

      id = R.id.phone_et_code;
      CustomEdit phoneEtCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneEtCode == null) {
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

      id = R.id.tv_login_send_code;
      CustomText tvLoginSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSendCode == null) {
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

      id = R.id.view_boards_height;
      // Even views typed as plain View are required. A null here aborts the whole binding just as
      // a missing typed widget does.
      View viewBoardsHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewBoardsHeight == null) {
        break missingId;
      }

      id = R.id.view_line_permission_location;
      View viewLinePermissionLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewLinePermissionLocation == null) {
        break missingId;
      }

      // The cast of the root happens only after all thirty-two lookups have succeeded. A wrong
      // root type is therefore found after the child checks, not before them.
      return new ActivityEmailResetPwdBinding((ConstraintLayout) rootView, clContent, clLoginBtn,
          clLoginCode, clLoginInputPwd, clLoginInputPwdAgain, clLoginUserAccount, clSendCode,
          emailAccount, ivBack, ivClearEye, ivClearEyeAgain, ivClearSearch, ivClearSearchAgain,
          ivEyeStatus, ivEyeStatusAgain, ivLoginAccountClose, ivLoginAccountLogo, ivLoginCodeClose,
          ivLoginCodeLogo, ivLoginUser, ivLoginUserPwdAgain, phoneEt, phoneEtAgain, phoneEtCode,
          rlTitle, tvCenter, tvLoginSendCode, tvLoginTip, tvPasswordTip, tvPasswordTipAgain,
          viewBoardsHeight, viewLinePermissionLocation);
    }
    // getResourceName gives the qualified entry name. For example, if phone_et_code is absent, the
    // message ends with the app package followed by ":id/phone_et_code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
