/*
 * Wraps an inflated registration screen layout in a holder that exposes each of its named child
 * views as a final, non-null field, so callers reach views through fields instead of repeated id
 * lookups. Callers obtain an instance either by inflating the layout through one of the inflate
 * overloads or by passing an already inflated root to bind. Both paths end in bind, which resolves
 * every child by id in a fixed order and either builds the holder or throws with the resource name
 * of the first id it could not find. The object keeps no state beyond these references.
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
 * Implements ViewBinding so generic code can treat it like any other binding through getRoot. The
 * private constructor means bind is the only way to create one, so any instance that exists has
 * had all of its child views found.
 */
public final class ActivityRegisterCuserBinding implements ViewBinding {
  /**
   * The root layout passed to bind, held under the narrower ConstraintLayout type. bind casts the
   * root to this type, so a layout whose root is some other view class makes bind throw
   * ClassCastException instead of returning.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAgree;

  @NonNull
  public final ConstraintLayout clArea;

  /**
   * Despite the cl prefix, the view with id cl_content is typed as a NestedScrollView, not a
   * ConstraintLayout. The field type follows the view class in the layout, not the name.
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
  public final ConstraintLayout clToLogin;

  @NonNull
  public final ConstraintLayout clUserName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Typed as ConstraintLayout even though the name starts with iv. The same holds for
   * ivClearEyeAgain, ivClearSearch and ivClearSearchAgain, so code that expects ImageView methods
   * on these four fields will not compile.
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
  public final ImageView ivLoginNameClose;

  @NonNull
  public final ImageView ivLoginUser;

  @NonNull
  public final ImageView ivLoginUserPwdAgain;

  @NonNull
  public final ImageView ivUserNameLogo;

  /**
   * The five phone-prefixed input fields all use the CustomEdit widget type. Any text they hold is
   * read through that class, not through a plain EditText reference.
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
  public final CustomEdit phoneEtName;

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
   * Held as a plain TextView, while most other text fields here use CustomText. tvTextAgree is
   * likewise a plain TextView.
   */
  @NonNull
  public final TextView tvText86;

  @NonNull
  public final TextView tvTextAgree;

  @NonNull
  public final CustomText tvTextHadAccount;

  @NonNull
  public final CustomText tvTextToLogin;

  /**
   * Held only as a View. The layout element behind it is reachable, but no subclass methods are
   * available through this field.
   */
  @NonNull
  public final View viewBoardsHeight;

  @NonNull
  public final View viewLinePermissionLocation;

  /**
   * Only stores references. Every argument must already have been looked up and null-checked by
   * bind, because the fields are final and the constructor does no checking of its own.
   */
  private ActivityRegisterCuserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAgree, @NonNull ConstraintLayout clArea,
      @NonNull NestedScrollView clContent, @NonNull ConstraintLayout clLoginBtn,
      @NonNull ConstraintLayout clLoginCode, @NonNull ConstraintLayout clLoginInputPwd,
      @NonNull ConstraintLayout clLoginInputPwdAgain,
      @NonNull ConstraintLayout clLoginUserAccount, @NonNull ConstraintLayout clSendCode,
      @NonNull ConstraintLayout clToLogin, @NonNull ConstraintLayout clUserName,
      @NonNull ImageView ivBack, @NonNull ImageView ivCheck, @NonNull ConstraintLayout ivClearEye,
      @NonNull ConstraintLayout ivClearEyeAgain, @NonNull ConstraintLayout ivClearSearch,
      @NonNull ConstraintLayout ivClearSearchAgain, @NonNull ImageView ivDown,
      @NonNull ImageView ivEyeStatus, @NonNull ImageView ivEyeStatusAgain,
      @NonNull ImageView ivLoginAccountClose, @NonNull ImageView ivLoginAccountLogo,
      @NonNull ImageView ivLoginCodeClose, @NonNull ImageView ivLoginCodeLogo,
      @NonNull ImageView ivLoginNameClose, @NonNull ImageView ivLoginUser,
      @NonNull ImageView ivLoginUserPwdAgain, @NonNull ImageView ivUserNameLogo,
      @NonNull CustomEdit phoneEt, @NonNull CustomEdit phoneEtAccount,
      @NonNull CustomEdit phoneEtAgain, @NonNull CustomEdit phoneEtCode,
      @NonNull CustomEdit phoneEtName, @NonNull RelativeLayout rlTitle,
      @NonNull CustomText tvCenter, @NonNull CustomText tvLoginSendCode,
      @NonNull CustomText tvLoginTip, @NonNull CustomText tvPasswordTip,
      @NonNull CustomText tvPasswordTipAgain, @NonNull TextView tvText86,
      @NonNull TextView tvTextAgree, @NonNull CustomText tvTextHadAccount,
      @NonNull CustomText tvTextToLogin, @NonNull View viewBoardsHeight,
      @NonNull View viewLinePermissionLocation) {
    // rootView is stored first, but the order of these assignments has no effect because they have
    // no side effects.
    this.rootView = rootView;
    this.clAgree = clAgree;
    this.clArea = clArea;
    this.clContent = clContent;
    this.clLoginBtn = clLoginBtn;
    this.clLoginCode = clLoginCode;
    this.clLoginInputPwd = clLoginInputPwd;
    this.clLoginInputPwdAgain = clLoginInputPwdAgain;
    this.clLoginUserAccount = clLoginUserAccount;
    this.clSendCode = clSendCode;
    this.clToLogin = clToLogin;
    this.clUserName = clUserName;
    this.ivBack = ivBack;
    this.ivCheck = ivCheck;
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
    this.ivLoginNameClose = ivLoginNameClose;
    this.ivLoginUser = ivLoginUser;
    this.ivLoginUserPwdAgain = ivLoginUserPwdAgain;
    this.ivUserNameLogo = ivUserNameLogo;
    this.phoneEt = phoneEt;
    this.phoneEtAccount = phoneEtAccount;
    this.phoneEtAgain = phoneEtAgain;
    this.phoneEtCode = phoneEtCode;
    this.phoneEtName = phoneEtName;
    this.rlTitle = rlTitle;
    this.tvCenter = tvCenter;
    this.tvLoginSendCode = tvLoginSendCode;
    this.tvLoginTip = tvLoginTip;
    this.tvPasswordTip = tvPasswordTip;
    this.tvPasswordTipAgain = tvPasswordTipAgain;
    this.tvText86 = tvText86;
    this.tvTextAgree = tvTextAgree;
    this.tvTextHadAccount = tvTextHadAccount;
    this.tvTextToLogin = tvTextToLogin;
    this.viewBoardsHeight = viewBoardsHeight;
    this.viewLinePermissionLocation = viewLinePermissionLocation;
  }

  /**
   * Returns the same root view that bind received. An activity would typically pass this to
   * setContentView, and its type lets callers use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a screen with no parent container. Passing a null parent and false means
   * the root is inflated standalone and its layout params are not resolved against any parent.
   */
  @NonNull
  public static ActivityRegisterCuserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView. When it is false, parent is only passed to the inflater and the root stays detached.
   */
  @NonNull
  public static ActivityRegisterCuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false so the call returns the layout root itself. With
    // true, the inflater would return the parent instead, and bind would then search the wrong
    // view and cast it.
    View root = inflater.inflate(R.layout.activity_register_cuser, parent, false);
    // The root is attached here, after inflation. As a result, the object returned by inflate
    // still wraps the layout root, whatever value attachToParent has.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths use the same lookups and failure handling as a direct call to bind.
    return bind(root);
  }

  /**
   * Builds the holder from an inflated view tree. It looks up 45 child ids one at a time, then
   * passes them with the cast root to the constructor. It never returns a partially filled
   * binding: either every lookup succeeds or it throws.
   */
  @NonNull
  public static ActivityRegisterCuserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block used as a single exit for failures. Any null lookup breaks out of it with id
    // still holding the failed id, and control skips the return and falls through to the error at
    // the end. The success path returns from inside the block.
    missingId: {
      // Lookups run in a fixed order, and id is overwritten before each one. If both cl_agree and
      // iv_back were missing, only cl_agree would be reported, because the first break stops the
      // remaining lookups.
      id = R.id.cl_agree;
      // ViewBindings.findChildViewById searches under rootView and returns null when no view has
      // the id. The result is assigned to the declared type by a generic cast, so a view of
      // another class with the same id fails with ClassCastException, not through the null check.
      ConstraintLayout clAgree = ViewBindings.findChildViewById(rootView, id);
      if (clAgree == null) {
        break missingId;
      }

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

      id = R.id.cl_to_login;
      ConstraintLayout clToLogin = ViewBindings.findChildViewById(rootView, id);
      if (clToLogin == null) {
        break missingId;
      }

      id = R.id.cl_user_name;
      ConstraintLayout clUserName = ViewBindings.findChildViewById(rootView, id);
      if (clUserName == null) {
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

      // The container type here must match the class declared for iv_clear_eye in the layout,
      // since the lookup casts to ConstraintLayout.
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

      id = R.id.iv_login_name_close;
      ImageView ivLoginNameClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginNameClose == null) {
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

      id = R.id.iv_user_name_logo;
      ImageView ivUserNameLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivUserNameLogo == null) {
        break missingId;
      }

      // Each of the five CustomEdit inputs is required. Removing any one of them from the layout
      // makes every bind call fail.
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

      id = R.id.phone_et_name;
      CustomEdit phoneEtName = ViewBindings.findChildViewById(rootView, id);
      if (phoneEtName == null) {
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
      TextView tvText86 = ViewBindings.findChildViewById(rootView, id);
      if (tvText86 == null) {
        break missingId;
      }

      id = R.id.tv_text_agree;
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
      View viewBoardsHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewBoardsHeight == null) {
        break missingId;
      }

      // Last lookup. Reaching the constructor call below means all 45 ids resolved to non-null
      // views.
      id = R.id.view_line_permission_location;
      View viewLinePermissionLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewLinePermissionLocation == null) {
        break missingId;
      }

      // The root is cast here, not checked beforehand. Argument order must match the constructor
      // parameter order exactly, because many neighbouring parameters share a type and a swap
      // would still compile.
      return new ActivityRegisterCuserBinding((ConstraintLayout) rootView, clAgree, clArea,
          clContent, clLoginBtn, clLoginCode, clLoginInputPwd, clLoginInputPwdAgain,
          clLoginUserAccount, clSendCode, clToLogin, clUserName, ivBack, ivCheck, ivClearEye,
          ivClearEyeAgain, ivClearSearch, ivClearSearchAgain, ivDown, ivEyeStatus, ivEyeStatusAgain,
          ivLoginAccountClose, ivLoginAccountLogo, ivLoginCodeClose, ivLoginCodeLogo,
          ivLoginNameClose, ivLoginUser, ivLoginUserPwdAgain, ivUserNameLogo, phoneEt, phoneEtAccount,
          phoneEtAgain, phoneEtCode, phoneEtName, rlTitle, tvCenter, tvLoginSendCode, tvLoginTip,
          tvPasswordTip, tvPasswordTipAgain, tvText86, tvTextAgree, tvTextHadAccount, tvTextToLogin,
          viewBoardsHeight, viewLinePermissionLocation);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package-qualified resource name, and it throws Resources.NotFoundException if the id is not
    // a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message carries the resource name,
    // so the failing layout entry can be identified from a crash log.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
