/*
 * Gives typed access to a fixed set of views in the reset-password layout, so callers can use them
 * without their own id lookups. A caller gets a binding in one of two ways. inflate builds
 * R.layout.activity_reset_pwd and passes its root to bind. bind can also be called on a view that
 * is already inflated. bind finds each child by id in a fixed order, then either builds the
 * binding through the private constructor or throws an exception naming the first id it could not
 * find. Every field is final, so the references never change once bind returns.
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
 * Implements ViewBinding, so generic code can reach the top-level ConstraintLayout through getRoot
 * without knowing this layout's children.
 */
public final class ActivityResetPwdBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is private and reachable only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clArea;

  /**
   * Typed as NestedScrollView despite the cl prefix, because bind assigns the lookup for
   * cl_content to that type.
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
  public final ImageView ivBack;

  /**
   * Typed as ConstraintLayout rather than ImageView, like the other ivClear fields. bind assigns
   * the lookup result to this type, so a layout that puts a different view class under
   * iv_clear_eye fails with a ClassCastException inside bind.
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
  public final ImageView ivDown;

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
   * The four CustomEdit fields come from phone_et, phone_et_account, phone_et_again and
   * phone_et_code, matched by id and not by position in the layout.
   */
  @NonNull
  public final CustomEdit phoneEt;

  @NonNull
  public final CustomEdit phoneEtAccount;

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
   * A plain TextView, unlike the other tv fields, which are CustomText; casting it to CustomText
   * would fail.
   */
  @NonNull
  public final TextView tvText86;

  @NonNull
  public final View viewBoardsHeight;

  @NonNull
  public final View viewLinePermissionLocation;

  private ActivityResetPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArea, @NonNull NestedScrollView clContent,
      @NonNull ConstraintLayout clLoginBtn, @NonNull ConstraintLayout clLoginCode,
      @NonNull ConstraintLayout clLoginInputPwd, @NonNull ConstraintLayout clLoginInputPwdAgain,
      @NonNull ConstraintLayout clLoginUserAccount, @NonNull ConstraintLayout clSendCode,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout ivClearEye,
      @NonNull ConstraintLayout ivClearEyeAgain, @NonNull ConstraintLayout ivClearSearch,
      @NonNull ConstraintLayout ivClearSearchAgain, @NonNull ImageView ivDown,
      @NonNull ImageView ivEyeStatus, @NonNull ImageView ivEyeStatusAgain,
      @NonNull ImageView ivLoginAccountClose, @NonNull ImageView ivLoginAccountLogo,
      @NonNull ImageView ivLoginCodeClose, @NonNull ImageView ivLoginCodeLogo,
      @NonNull ImageView ivLoginUser, @NonNull ImageView ivLoginUserPwdAgain,
      @NonNull CustomEdit phoneEt, @NonNull CustomEdit phoneEtAccount,
      @NonNull CustomEdit phoneEtAgain, @NonNull CustomEdit phoneEtCode,
      @NonNull RelativeLayout rlTitle, @NonNull CustomText tvCenter,
      @NonNull CustomText tvLoginSendCode, @NonNull CustomText tvLoginTip,
      @NonNull CustomText tvPasswordTip, @NonNull CustomText tvPasswordTipAgain,
      @NonNull TextView tvText86, @NonNull View viewBoardsHeight,
      @NonNull View viewLinePermissionLocation) {
    this.rootView = rootView;
    this.clArea = clArea;
    this.clContent = clContent;
    this.clLoginBtn = clLoginBtn;
    this.clLoginCode = clLoginCode;
    this.clLoginInputPwd = clLoginInputPwd;
    this.clLoginInputPwdAgain = clLoginInputPwdAgain;
    this.clLoginUserAccount = clLoginUserAccount;
    this.clSendCode = clSendCode;
    this.ivBack = ivBack;
    this.ivClearEye = ivClearEye;
    this.ivClearEyeAgain = ivClearEyeAgain;
    this.ivClearSearch = ivClearSearch;
    this.ivClearSearchAgain = ivClearSearchAgain;
    this.ivDown = ivDown;
    this.ivEyeStatus = ivEyeStatus;
    this.ivEyeStatusAgain = ivEyeStatusAgain;
    this.ivLoginAccountClose = ivLoginAccountClose;
    this.ivLoginAccountLogo = ivLoginAccountLogo;
    this.ivLoginCodeClose = ivLoginCodeClose;
    this.ivLoginCodeLogo = ivLoginCodeLogo;
    this.ivLoginUser = ivLoginUser;
    this.ivLoginUserPwdAgain = ivLoginUserPwdAgain;
    this.phoneEt = phoneEt;
    this.phoneEtAccount = phoneEtAccount;
    this.phoneEtAgain = phoneEtAgain;
    this.phoneEtCode = phoneEtCode;
    this.rlTitle = rlTitle;
    this.tvCenter = tvCenter;
    this.tvLoginSendCode = tvLoginSendCode;
    this.tvLoginTip = tvLoginTip;
    this.tvPasswordTip = tvPasswordTip;
    this.tvPasswordTipAgain = tvPasswordTipAgain;
    this.tvText86 = tvText86;
    this.viewBoardsHeight = viewBoardsHeight;
    this.viewLinePermissionLocation = viewLinePermissionLocation;
  }

  /**
   * Returns the same object bind received. After inflate, that is the freshly inflated layout
   * root, which the caller must place in a window or hierarchy itself unless attachToParent was
   * true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no parent supplies layout params and nothing is attached;
   * the caller adds getRoot to a hierarchy, for example through setContentView.
   */
  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is still passed to the inflater so the root gets layout params suited
   * to it, even when attachToParent is false.
   */
  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, LayoutInflater returns the parent
    // instead of the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_reset_pwd, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; the @Nullable only holds for false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the required ids, whether or not this class inflated
   * it. The view itself must be a ConstraintLayout.
   */
  @NonNull
  public static ActivityResetPwdBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups stop at the first missing view. If both cl_area and tv_center are absent, the
    // exception names only cl_area, so fixing one missing id can reveal the next one.
    missingId: {
      // findChildViewById searches the descendants of rootView for the id and returns null when no
      // view has it.
      id = R.id.cl_area;
      ConstraintLayout clArea = ViewBindings.findChildViewById(rootView, id);
      if (clArea == null) {
        break missingId;
      }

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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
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

      id = R.id.phone_et_account;
      CustomEdit phoneEtAccount = ViewBindings.findChildViewById(rootView, id);
      if (phoneEtAccount == null) {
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

      id = R.id.tv_text_86;
      // Assigned to TextView rather than CustomText, matching the tvText86 field.
      TextView tvText86 = ViewBindings.findChildViewById(rootView, id);
      if (tvText86 == null) {
        break missingId;
      }

      id = R.id.view_boards_height;
      View viewBoardsHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewBoardsHeight == null) {
        break missingId;
      }

      id = R.id.view_line_permission_location;
      View viewLinePermissionLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewLinePermissionLocation == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView runs last, so a root that
      // is not a ConstraintLayout throws a ClassCastException only after all children were found.
      return new ActivityResetPwdBinding((ConstraintLayout) rootView, clArea, clContent, clLoginBtn,
          clLoginCode, clLoginInputPwd, clLoginInputPwdAgain, clLoginUserAccount, clSendCode, ivBack,
          ivClearEye, ivClearEyeAgain, ivClearSearch, ivClearSearchAgain, ivDown, ivEyeStatus,
          ivEyeStatusAgain, ivLoginAccountClose, ivLoginAccountLogo, ivLoginCodeClose,
          ivLoginCodeLogo, ivLoginUser, ivLoginUserPwdAgain, phoneEt, phoneEtAccount, phoneEtAgain,
          phoneEtCode, rlTitle, tvCenter, tvLoginSendCode, tvLoginTip, tvPasswordTip,
          tvPasswordTipAgain, tvText86, viewBoardsHeight, viewLinePermissionLocation);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, so a missing
    // iv_back yields a message ending in id/iv_back rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a @NonNull return never carries a partly bound layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
