/*
 * Binds the views of the activity_login layout to typed final fields, so callers can reach them
 * without repeated ID lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes a tree inflated elsewhere straight to bind. bind
 * looks up each required ID under the given root and stops at the first one it cannot find,
 * throwing a NullPointerException that names that ID, so every binding it returns has all its
 * fields set. The root itself must be a ConstraintLayout, and getRoot returns it.
 */
package com.dormenia.conference.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomEdit;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.face.CameraSourcePreview;
import com.dormenia.conference.android.face.GraphicOverlay;
import com.dormenia.conference.android.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances hold fixed references: every field is final and set once in the private constructor,
 * and bind is the only caller of that constructor, so a binding stays tied to the single view tree
 * it was built from.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which meets the ViewBinding contract; it is the
   * view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like each view field below, this is set from a lookup of the matching R.id entry under the
   * root and is non-null once the binding exists; the field name is the ID in camel case, for
   * example checkbox_en becomes checkboxEn.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final CheckBox checkboxEn;

  @NonNull
  public final CheckBox checkboxName;

  @NonNull
  public final ConstraintLayout clAgree;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCheckForgot;

  @NonNull
  public final ConstraintLayout clCheckRemember;

  @NonNull
  public final ConstraintLayout clCheckRememberEn;

  @NonNull
  public final ConstraintLayout clCheckRememberName;

  @NonNull
  public final ConstraintLayout clFaceLogin;

  @NonNull
  public final ConstraintLayout clFaceOpen;

  @NonNull
  public final ConstraintLayout clFaceRegister;

  @NonNull
  public final ConstraintLayout clLangSetting;

  @NonNull
  public final ConstraintLayout clLanguageSetting;

  @NonNull
  public final ConstraintLayout clLoginArea;

  @NonNull
  public final ConstraintLayout clLoginBtn;

  @NonNull
  public final ConstraintLayout clLoginCon;

  @NonNull
  public final ConstraintLayout clLoginUserAccout;

  @NonNull
  public final ConstraintLayout clLoginUserPwd;

  @NonNull
  public final ConstraintLayout clNetSetting;

  @NonNull
  public final ConstraintLayout clRegister;

  @NonNull
  public final ConstraintLayout clSelectPass;

  @NonNull
  public final ConstraintLayout clSelectVerifyCode;

  @NonNull
  public final ConstraintLayout clSendCode;

  /**
   * Typed with GraphicOverlay from the face package, so the view at graphic_overlay must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ImageView ivBackLogin;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Typed as ConstraintLayout rather than ImageView, matching the type used for iv_clear_password
   * in bind, so callers get ConstraintLayout methods on it.
   */
  @NonNull
  public final ConstraintLayout ivClearPassword;

  /**
   * Also a ConstraintLayout, like ivClearPassword, to match the lookup of iv_clear_search in bind.
   */
  @NonNull
  public final ConstraintLayout ivClearSearch;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivImageLogo;

  @NonNull
  public final ImageView ivLoginPws;

  @NonNull
  public final ImageView ivLoginPwsClose;

  @NonNull
  public final ImageView ivLoginUser;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Uses CircleImageView from the de.hdodenhof library, so the layout must put that widget, or a
   * subclass of it, at iv_person_avatar.
   */
  @NonNull
  public final CircleImageView ivPersonAvatar;

  /**
   * Declared as a plain View, so bind accepts any view class at R.id.lines and the lookup can only
   * fail if the view is absent.
   */
  @NonNull
  public final View lines;

  @NonNull
  public final LinearLayout llNavigationTitle;

  @NonNull
  public final LinearLayout llToast;

  /**
   * A NestedScrollView; views inside it are still bound here, because each lookup searches the
   * whole subtree under the root.
   */
  @NonNull
  public final NestedScrollView nsContent;

  /**
   * CustomEdit comes from the base widget package; phoneEt and phoneEtPws are the only fields of
   * that type.
   */
  @NonNull
  public final CustomEdit phoneEt;

  @NonNull
  public final CustomEdit phoneEtPws;

  /**
   * Typed with CameraSourcePreview from the face package, so the view at preview_view must be of
   * that type for bind to succeed.
   */
  @NonNull
  public final CameraSourcePreview previewView;

  @NonNull
  public final CustomText tvEmailForgotPwd;

  @NonNull
  public final CustomText tvFaceClick;

  @NonNull
  public final CustomText tvFaceTip;

  @NonNull
  public final CustomText tvForgotPwd;

  @NonNull
  public final CustomText tvForgotPwdEnglish;

  @NonNull
  public final CustomText tvLangSetting;

  @NonNull
  public final CustomText tvLoginSendCode;

  @NonNull
  public final CustomText tvLoginTip;

  @NonNull
  public final CustomText tvMoreLogin;

  @NonNull
  public final CustomText tvNetSetting;

  @NonNull
  public final CustomText tvNotAccount;

  @NonNull
  public final CustomText tvNotAccountFace;

  @NonNull
  public final CustomText tvPass;

  @NonNull
  public final CustomText tvRegisterNow;

  @NonNull
  public final CustomText tvRegisterNowFace;

  @NonNull
  public final CustomText tvRememberName;

  @NonNull
  public final CustomText tvRememberPwd;

  @NonNull
  public final CustomText tvRememberPwdEn;

  /**
   * Typed as the platform TextView rather than CustomText, as are tvTextAgree and tvToast, so only
   * TextView methods are reachable without a cast.
   */
  @NonNull
  public final TextView tvText86;

  @NonNull
  public final TextView tvTextAgree;

  @NonNull
  public final TextView tvToast;

  @NonNull
  public final CustomText tvVerifyCode;

  /**
   * A plain View, like lines, viewPassLine and viewVerifyLine, so no subtype is enforced on it.
   */
  @NonNull
  public final View viewLinePermissionLocation;

  @NonNull
  public final View viewPassLine;

  @NonNull
  public final View viewVerifyLine;

  /**
   * Takes the root plus one argument per view field, in the order the fields are declared, and
   * stores each one unchanged; it does no checks of its own and relies on bind having already
   * rejected any missing view.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull CheckBox checkboxEn, @NonNull CheckBox checkboxName,
      @NonNull ConstraintLayout clAgree, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clCheckForgot, @NonNull ConstraintLayout clCheckRemember,
      @NonNull ConstraintLayout clCheckRememberEn, @NonNull ConstraintLayout clCheckRememberName,
      @NonNull ConstraintLayout clFaceLogin, @NonNull ConstraintLayout clFaceOpen,
      @NonNull ConstraintLayout clFaceRegister, @NonNull ConstraintLayout clLangSetting,
      @NonNull ConstraintLayout clLanguageSetting, @NonNull ConstraintLayout clLoginArea,
      @NonNull ConstraintLayout clLoginBtn, @NonNull ConstraintLayout clLoginCon,
      @NonNull ConstraintLayout clLoginUserAccout, @NonNull ConstraintLayout clLoginUserPwd,
      @NonNull ConstraintLayout clNetSetting, @NonNull ConstraintLayout clRegister,
      @NonNull ConstraintLayout clSelectPass, @NonNull ConstraintLayout clSelectVerifyCode,
      @NonNull ConstraintLayout clSendCode, @NonNull GraphicOverlay graphicOverlay,
      @NonNull ImageView ivBackLogin, @NonNull ImageView ivCheck,
      @NonNull ConstraintLayout ivClearPassword, @NonNull ConstraintLayout ivClearSearch,
      @NonNull ImageView ivDown, @NonNull ImageView ivFace, @NonNull ImageView ivImageLogo,
      @NonNull ImageView ivLoginPws, @NonNull ImageView ivLoginPwsClose,
      @NonNull ImageView ivLoginUser, @NonNull ImageView ivLogo,
      @NonNull CircleImageView ivPersonAvatar, @NonNull View lines,
      @NonNull LinearLayout llNavigationTitle, @NonNull LinearLayout llToast,
      @NonNull NestedScrollView nsContent, @NonNull CustomEdit phoneEt,
      @NonNull CustomEdit phoneEtPws, @NonNull CameraSourcePreview previewView,
      @NonNull CustomText tvEmailForgotPwd, @NonNull CustomText tvFaceClick,
      @NonNull CustomText tvFaceTip, @NonNull CustomText tvForgotPwd,
      @NonNull CustomText tvForgotPwdEnglish, @NonNull CustomText tvLangSetting,
      @NonNull CustomText tvLoginSendCode, @NonNull CustomText tvLoginTip,
      @NonNull CustomText tvMoreLogin, @NonNull CustomText tvNetSetting,
      @NonNull CustomText tvNotAccount, @NonNull CustomText tvNotAccountFace,
      @NonNull CustomText tvPass, @NonNull CustomText tvRegisterNow,
      @NonNull CustomText tvRegisterNowFace, @NonNull CustomText tvRememberName,
      @NonNull CustomText tvRememberPwd, @NonNull CustomText tvRememberPwdEn,
      @NonNull TextView tvText86, @NonNull TextView tvTextAgree, @NonNull TextView tvToast,
      @NonNull CustomText tvVerifyCode, @NonNull View viewLinePermissionLocation,
      @NonNull View viewPassLine, @NonNull View viewVerifyLine) {
    // Each assignment mirrors one parameter. Adding a view means adding a field, a parameter, an
    // assignment here, and a lookup plus an argument in bind, all in matching positions.
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkboxEn = checkboxEn;
    this.checkboxName = checkboxName;
    this.clAgree = clAgree;
    this.clBottom = clBottom;
    this.clCheckForgot = clCheckForgot;
    this.clCheckRemember = clCheckRemember;
    this.clCheckRememberEn = clCheckRememberEn;
    this.clCheckRememberName = clCheckRememberName;
    this.clFaceLogin = clFaceLogin;
    this.clFaceOpen = clFaceOpen;
    this.clFaceRegister = clFaceRegister;
    this.clLangSetting = clLangSetting;
    this.clLanguageSetting = clLanguageSetting;
    this.clLoginArea = clLoginArea;
    this.clLoginBtn = clLoginBtn;
    this.clLoginCon = clLoginCon;
    this.clLoginUserAccout = clLoginUserAccout;
    this.clLoginUserPwd = clLoginUserPwd;
    this.clNetSetting = clNetSetting;
    this.clRegister = clRegister;
    this.clSelectPass = clSelectPass;
    this.clSelectVerifyCode = clSelectVerifyCode;
    this.clSendCode = clSendCode;
    this.graphicOverlay = graphicOverlay;
    this.ivBackLogin = ivBackLogin;
    this.ivCheck = ivCheck;
    this.ivClearPassword = ivClearPassword;
    this.ivClearSearch = ivClearSearch;
    this.ivDown = ivDown;
    this.ivFace = ivFace;
    this.ivImageLogo = ivImageLogo;
    this.ivLoginPws = ivLoginPws;
    this.ivLoginPwsClose = ivLoginPwsClose;
    this.ivLoginUser = ivLoginUser;
    this.ivLogo = ivLogo;
    this.ivPersonAvatar = ivPersonAvatar;
    this.lines = lines;
    this.llNavigationTitle = llNavigationTitle;
    this.llToast = llToast;
    this.nsContent = nsContent;
    this.phoneEt = phoneEt;
    this.phoneEtPws = phoneEtPws;
    this.previewView = previewView;
    this.tvEmailForgotPwd = tvEmailForgotPwd;
    this.tvFaceClick = tvFaceClick;
    this.tvFaceTip = tvFaceTip;
    this.tvForgotPwd = tvForgotPwd;
    this.tvForgotPwdEnglish = tvForgotPwdEnglish;
    this.tvLangSetting = tvLangSetting;
    this.tvLoginSendCode = tvLoginSendCode;
    this.tvLoginTip = tvLoginTip;
    this.tvMoreLogin = tvMoreLogin;
    this.tvNetSetting = tvNetSetting;
    this.tvNotAccount = tvNotAccount;
    this.tvNotAccountFace = tvNotAccountFace;
    this.tvPass = tvPass;
    this.tvRegisterNow = tvRegisterNow;
    this.tvRegisterNowFace = tvRegisterNowFace;
    this.tvRememberName = tvRememberName;
    this.tvRememberPwd = tvRememberPwd;
    this.tvRememberPwdEn = tvRememberPwdEn;
    this.tvText86 = tvText86;
    this.tvTextAgree = tvTextAgree;
    this.tvToast = tvToast;
    this.tvVerifyCode = tvVerifyCode;
    this.viewLinePermissionLocation = viewLinePermissionLocation;
    this.viewPassLine = viewPassLine;
    this.viewVerifyLine = viewVerifyLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, so inflate returns the layout's
    // own root rather than parent. A non-null parent still lets the inflater build the root's
    // layout params, and the attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout params created during
      // inflation.
      parent.addView(root);
    }
    // Binding runs after any attaching, so if a view is missing, the root is already in parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    // The labelled block lets each failed lookup break to the shared error path while id still
    // holds the ID that failed; reaching the end of the block means every lookup succeeded, and
    // the method returns from inside it.
    missingId: {
      // Lookups run in alphabetical order of ID name, not layout order, so when several views are
      // missing the error names the alphabetically first one, for example checkbox before
      // cl_bottom. Setting id before each search is what keeps the report correct.
      id = R.id.checkbox;
      // findChildViewById searches below rootView and returns null when nothing matches. The
      // result is cast to the variable's type, so a view of another class at this ID throws
      // ClassCastException instead of being reported as missing.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_en;
      CheckBox checkboxEn = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEn == null) {
        break missingId;
      }

      id = R.id.checkbox_name;
      CheckBox checkboxName = ViewBindings.findChildViewById(rootView, id);
      if (checkboxName == null) {
        break missingId;
      }

      id = R.id.cl_agree;
      ConstraintLayout clAgree = ViewBindings.findChildViewById(rootView, id);
      if (clAgree == null) {
        break missingId;
      }

      // Worked case: if only cl_bottom is absent, the four checks above pass, id holds
      // R.id.cl_bottom, and the break sends control to the error path with that value.
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_check_forgot;
      ConstraintLayout clCheckForgot = ViewBindings.findChildViewById(rootView, id);
      if (clCheckForgot == null) {
        break missingId;
      }

      id = R.id.cl_check_remember;
      ConstraintLayout clCheckRemember = ViewBindings.findChildViewById(rootView, id);
      if (clCheckRemember == null) {
        break missingId;
      }

      id = R.id.cl_check_remember_en;
      ConstraintLayout clCheckRememberEn = ViewBindings.findChildViewById(rootView, id);
      if (clCheckRememberEn == null) {
        break missingId;
      }

      id = R.id.cl_check_remember_name;
      ConstraintLayout clCheckRememberName = ViewBindings.findChildViewById(rootView, id);
      if (clCheckRememberName == null) {
        break missingId;
      }

      id = R.id.cl_face_login;
      ConstraintLayout clFaceLogin = ViewBindings.findChildViewById(rootView, id);
      if (clFaceLogin == null) {
        break missingId;
      }

      id = R.id.cl_face_open;
      ConstraintLayout clFaceOpen = ViewBindings.findChildViewById(rootView, id);
      if (clFaceOpen == null) {
        break missingId;
      }

      id = R.id.cl_face_register;
      ConstraintLayout clFaceRegister = ViewBindings.findChildViewById(rootView, id);
      if (clFaceRegister == null) {
        break missingId;
      }

      id = R.id.cl_lang_setting;
      ConstraintLayout clLangSetting = ViewBindings.findChildViewById(rootView, id);
      if (clLangSetting == null) {
        break missingId;
      }

      id = R.id.cl_language_setting;
      ConstraintLayout clLanguageSetting = ViewBindings.findChildViewById(rootView, id);
      if (clLanguageSetting == null) {
        break missingId;
      }

      id = R.id.cl_login_area;
      ConstraintLayout clLoginArea = ViewBindings.findChildViewById(rootView, id);
      if (clLoginArea == null) {
        break missingId;
      }

      id = R.id.cl_login_btn;
      ConstraintLayout clLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (clLoginBtn == null) {
        break missingId;
      }

      id = R.id.cl_login_con;
      ConstraintLayout clLoginCon = ViewBindings.findChildViewById(rootView, id);
      if (clLoginCon == null) {
        break missingId;
      }

      // The ID is spelled cl_login_user_accout and the field clLoginUserAccout, so the layout must
      // keep that exact ID or this lookup fails.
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

      id = R.id.cl_net_setting;
      ConstraintLayout clNetSetting = ViewBindings.findChildViewById(rootView, id);
      if (clNetSetting == null) {
        break missingId;
      }

      id = R.id.cl_register;
      ConstraintLayout clRegister = ViewBindings.findChildViewById(rootView, id);
      if (clRegister == null) {
        break missingId;
      }

      id = R.id.cl_select_pass;
      ConstraintLayout clSelectPass = ViewBindings.findChildViewById(rootView, id);
      if (clSelectPass == null) {
        break missingId;
      }

      id = R.id.cl_select_verify_code;
      ConstraintLayout clSelectVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (clSelectVerifyCode == null) {
        break missingId;
      }

      id = R.id.cl_send_code;
      ConstraintLayout clSendCode = ViewBindings.findChildViewById(rootView, id);
      if (clSendCode == null) {
        break missingId;
      }

      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.iv_back_login;
      ImageView ivBackLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivBackLogin == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // iv_clear_password is looked up as a ConstraintLayout; if the layout declared an ImageView
      // here, this line would throw ClassCastException.
      id = R.id.iv_clear_password;
      ConstraintLayout ivClearPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPassword == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      ConstraintLayout ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_image_logo;
      ImageView ivImageLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivImageLogo == null) {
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

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_person_avatar;
      CircleImageView ivPersonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonAvatar == null) {
        break missingId;
      }

      // Plain View lookups like this one accept any view class.
      id = R.id.lines;
      View lines = ViewBindings.findChildViewById(rootView, id);
      if (lines == null) {
        break missingId;
      }

      id = R.id.ll_navigation_title;
      LinearLayout llNavigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (llNavigationTitle == null) {
        break missingId;
      }

      id = R.id.ll_toast;
      LinearLayout llToast = ViewBindings.findChildViewById(rootView, id);
      if (llToast == null) {
        break missingId;
      }

      // Lookups by ID reach any depth, so views placed inside this scroll container are found by
      // the lookups that follow in the same way.
      id = R.id.ns_content;
      NestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      id = R.id.phone_et;
      CustomEdit phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phone_et_pws;
      CustomEdit phoneEtPws = ViewBindings.findChildViewById(rootView, id);
      if (phoneEtPws == null) {
        break missingId;
      }

      id = R.id.preview_view;
      CameraSourcePreview previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tv_email_forgot_pwd;
      CustomText tvEmailForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailForgotPwd == null) {
        break missingId;
      }

      id = R.id.tv_face_click;
      CustomText tvFaceClick = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceClick == null) {
        break missingId;
      }

      id = R.id.tv_face_tip;
      CustomText tvFaceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceTip == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pwd;
      CustomText tvForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPwd == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pwd_english;
      CustomText tvForgotPwdEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPwdEnglish == null) {
        break missingId;
      }

      id = R.id.tv_lang_setting;
      CustomText tvLangSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvLangSetting == null) {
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

      id = R.id.tv_more_login;
      CustomText tvMoreLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreLogin == null) {
        break missingId;
      }

      id = R.id.tv_net_setting;
      CustomText tvNetSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvNetSetting == null) {
        break missingId;
      }

      id = R.id.tv_not_account;
      CustomText tvNotAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAccount == null) {
        break missingId;
      }

      id = R.id.tv_not_account_face;
      CustomText tvNotAccountFace = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAccountFace == null) {
        break missingId;
      }

      id = R.id.tv_pass;
      CustomText tvPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPass == null) {
        break missingId;
      }

      id = R.id.tv_register_now;
      CustomText tvRegisterNow = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterNow == null) {
        break missingId;
      }

      id = R.id.tv_register_now_face;
      CustomText tvRegisterNowFace = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterNowFace == null) {
        break missingId;
      }

      id = R.id.tv_remember_name;
      CustomText tvRememberName = ViewBindings.findChildViewById(rootView, id);
      if (tvRememberName == null) {
        break missingId;
      }

      id = R.id.tv_remember_pwd;
      CustomText tvRememberPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvRememberPwd == null) {
        break missingId;
      }

      id = R.id.tv_remember_pwd_en;
      CustomText tvRememberPwdEn = ViewBindings.findChildViewById(rootView, id);
      if (tvRememberPwdEn == null) {
        break missingId;
      }

      // tv_text_86 comes before tv_text_agree because digits sort before letters in ASCII, which
      // keeps the sequence alphabetical.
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

      id = R.id.tv_toast;
      TextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      id = R.id.tv_verify_code;
      CustomText tvVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCode == null) {
        break missingId;
      }

      id = R.id.view_line_permission_location;
      View viewLinePermissionLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewLinePermissionLocation == null) {
        break missingId;
      }

      id = R.id.view_pass_line;
      View viewPassLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPassLine == null) {
        break missingId;
      }

      // This is the last lookup; if it succeeds, control falls through to construction below.
      id = R.id.view_verify_line;
      View viewVerifyLine = ViewBindings.findChildViewById(rootView, id);
      if (viewVerifyLine == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Many share a type, so swapping
      // two would still compile but bind fields to the wrong views.
      return new ActivityLoginBinding((ConstraintLayout) rootView, checkbox, checkboxEn,
          checkboxName, clAgree, clBottom, clCheckForgot, clCheckRemember, clCheckRememberEn,
          clCheckRememberName, clFaceLogin, clFaceOpen, clFaceRegister, clLangSetting,
          clLanguageSetting, clLoginArea, clLoginBtn, clLoginCon, clLoginUserAccout,
          clLoginUserPwd, clNetSetting, clRegister, clSelectPass, clSelectVerifyCode, clSendCode,
          graphicOverlay, ivBackLogin, ivCheck, ivClearPassword, ivClearSearch, ivDown, ivFace,
          ivImageLogo, ivLoginPws, ivLoginPwsClose, ivLoginUser, ivLogo, ivPersonAvatar, lines,
          llNavigationTitle, llToast, nsContent, phoneEt, phoneEtPws, previewView, tvEmailForgotPwd,
          tvFaceClick, tvFaceTip, tvForgotPwd, tvForgotPwdEnglish, tvLangSetting, tvLoginSendCode,
          tvLoginTip, tvMoreLogin, tvNetSetting, tvNotAccount, tvNotAccountFace, tvPass,
          tvRegisterNow, tvRegisterNowFace, tvRememberName, tvRememberPwd, tvRememberPwdEn,
          tvText86, tvTextAgree, tvToast, tvVerifyCode, viewLinePermissionLocation, viewPassLine,
          viewVerifyLine);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a string of the form
    // package:type/name, so a missing cl_bottom gives a name ending in id/cl_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is appended to a fixed message and thrown as a NullPointerException, so no partly
    // filled binding is ever returned and the caller sees which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
