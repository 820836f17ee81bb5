/*
 * Wraps the views of the activity_un_email_user layout in one object, so callers reach them
 * through typed final fields instead of repeated id lookups. Both inflate overloads end in bind,
 * and bind is the only code that calls the private constructor. bind looks up twenty required
 * child views in a fixed order and stops at the first one it cannot find. A missing view produces
 * a NullPointerException that names its resource id. The finished binding is never changed, and
 * getRoot returns the same root view on every call.
 */
package com.dormenia.conference.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * An instance exists only after every required view was found, so a non-null binding means every
 * field below refers to a live view under the same root.
 */
public final class ActivityUnEmailUserBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to ConstraintLayout. It is private, so getRoot is the
   * only way callers can reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAgree;

  @NonNull
  public final ConstraintLayout clCancelBtn;

  @NonNull
  public final ConstraintLayout clCancelInputPwd;

  /**
   * Typed as NestedScrollView rather than ConstraintLayout, so only NestedScrollView and
   * FrameLayout methods apply to it.
   */
  @NonNull
  public final NestedScrollView clContent;

  @NonNull
  public final ConstraintLayout clLoginCode;

  @NonNull
  public final ConstraintLayout clSendCode;

  @NonNull
  public final ConstraintLayout clUserAccount;

  @NonNull
  public final TextView emailAddress;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Declared as a ConstraintLayout despite its prefix, so it cannot be used as an ImageView.
   */
  @NonNull
  public final ConstraintLayout ivClearEyeAgain;

  @NonNull
  public final ImageView ivEyeStatusAgain;

  @NonNull
  public final ImageView ivLoginAccountClose;

  @NonNull
  public final ImageView ivLoginCodeClose;

  /**
   * Only a plain View is known for this field, so only base View methods are available on it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final CustomEdit phoneEt;

  @NonNull
  public final CustomEdit phoneEtCode;

  @NonNull
  public final CustomText tvLoginSendCode;

  @NonNull
  public final CustomText tvLoginTip;

  @NonNull
  public final TextView tvTextAgree;

  @NonNull
  public final View viewBoardsHeight;

  /**
   * Private, so no partly filled binding can exist. Arguments follow the field order, and bind
   * passes them in that same order.
   */
  private ActivityUnEmailUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAgree, @NonNull ConstraintLayout clCancelBtn,
      @NonNull ConstraintLayout clCancelInputPwd, @NonNull NestedScrollView clContent,
      @NonNull ConstraintLayout clLoginCode, @NonNull ConstraintLayout clSendCode,
      @NonNull ConstraintLayout clUserAccount, @NonNull TextView emailAddress,
      @NonNull ImageView ivCheck, @NonNull ConstraintLayout ivClearEyeAgain,
      @NonNull ImageView ivEyeStatusAgain, @NonNull ImageView ivLoginAccountClose,
      @NonNull ImageView ivLoginCodeClose, @NonNull View line, @NonNull CustomEdit phoneEt,
      @NonNull CustomEdit phoneEtCode, @NonNull CustomText tvLoginSendCode,
      @NonNull CustomText tvLoginTip, @NonNull TextView tvTextAgree,
      @NonNull View viewBoardsHeight) {
    this.rootView = rootView;
    this.clAgree = clAgree;
    this.clCancelBtn = clCancelBtn;
    this.clCancelInputPwd = clCancelInputPwd;
    this.clContent = clContent;
    this.clLoginCode = clLoginCode;
    this.clSendCode = clSendCode;
    this.clUserAccount = clUserAccount;
    this.emailAddress = emailAddress;
    this.ivCheck = ivCheck;
    this.ivClearEyeAgain = ivClearEyeAgain;
    this.ivEyeStatusAgain = ivEyeStatusAgain;
    this.ivLoginAccountClose = ivLoginAccountClose;
    this.ivLoginCodeClose = ivLoginCodeClose;
    this.line = line;
    this.phoneEt = phoneEt;
    this.phoneEtCode = phoneEtCode;
    this.tvLoginSendCode = tvLoginSendCode;
    this.tvLoginTip = tvLoginTip;
    this.tvTextAgree = tvTextAgree;
    this.viewBoardsHeight = viewBoardsHeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnEmailUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnEmailUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. The parent is still
    // passed so the root's layout params are built for that parent type.
    View root = inflater.inflate(R.layout.activity_un_email_user, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnEmailUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block replaces nested ifs. Each failed lookup breaks out to the code after the
    // block, and id still holds the id of the view that was not found.
    missingId: {
      // id is assigned before each lookup and is never reset afterwards, so the error message
      // always names the first missing view.
      id = R.id.cl_agree;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. It returns null when nothing matches. If the matching view has another class, the
      // implicit generic cast throws ClassCastException.
      ConstraintLayout clAgree = ViewBindings.findChildViewById(rootView, id);
      if (clAgree == null) {
        break missingId;
      }

      id = R.id.cl_cancel_btn;
      ConstraintLayout clCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (clCancelBtn == null) {
        break missingId;
      }

      id = R.id.cl_cancel_input_pwd;
      ConstraintLayout clCancelInputPwd = ViewBindings.findChildViewById(rootView, id);
      if (clCancelInputPwd == null) {
        break missingId;
      }

      id = R.id.cl_content;
      NestedScrollView clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_login_code;
      ConstraintLayout clLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (clLoginCode == null) {
        break missingId;
      }

      id = R.id.cl_send_code;
      ConstraintLayout clSendCode = ViewBindings.findChildViewById(rootView, id);
      if (clSendCode == null) {
        break missingId;
      }

      id = R.id.cl_user_account;
      ConstraintLayout clUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (clUserAccount == null) {
        break missingId;
      }

      id = R.id.email_address;
      TextView emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_clear_eye_again;
      ConstraintLayout ivClearEyeAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEyeAgain == null) {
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

      id = R.id.iv_login_code_close;
      ImageView ivLoginCodeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginCodeClose == null) {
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

      id = R.id.phone_et_code;
      CustomEdit phoneEtCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneEtCode == null) {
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

      id = R.id.tv_text_agree;
      TextView tvTextAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAgree == null) {
        break missingId;
      }

      id = R.id.view_boards_height;
      View viewBoardsHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewBoardsHeight == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view passed to bind is not a ConstraintLayout.
      return new ActivityUnEmailUserBinding((ConstraintLayout) rootView, clAgree, clCancelBtn,
          clCancelInputPwd, clContent, clLoginCode, clSendCode, clUserAccount, emailAddress, ivCheck,
          ivClearEyeAgain, ivEyeStatusAgain, ivLoginAccountClose, ivLoginCodeClose, line, phoneEt,
          phoneEtCode, tvLoginSendCode, tvLoginTip, tvTextAgree, viewBoardsHeight);
    }
    // getResourceName returns the full package:type/entry name. For example, a layout without
    // cl_agree gives a message ending in ":id/cl_agree".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
