/*
 * Gives typed, final references to the fifteen child views of the activity_check_email layout.
 * inflate turns the layout into a view tree and passes it to bind. bind looks up each child by ID
 * in a fixed order and either builds the binding or throws as soon as one is missing. The
 * constructor is private, so every instance comes from bind with all fields non-null. getRoot
 * hands back the root that bind was given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomEdit;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.user.R;

public final class ActivityCheckEmailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmailCode;

  @NonNull
  public final ConstraintLayout clSendCode;

  @NonNull
  public final ConstraintLayout clVerifyBtn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoginCodeClose;

  /**
   * Declared as a plain View, so only View methods are available through it without a further
   * cast.
   */
  @NonNull
  public final View lineTop;

  /**
   * findChildViewById is generic, and the result is checked against CustomEdit on assignment in
   * bind. A different widget type under this ID therefore throws ClassCastException during binding
   * rather than returning null.
   */
  @NonNull
  public final CustomEdit phoneEtCode;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final CustomText tvCenter;

  @NonNull
  public final CustomText tvChangePassword;

  /**
   * A plain TextView, unlike the CustomText fields around it, so the layout element under this ID
   * must be a TextView or a subclass.
   */
  @NonNull
  public final TextView tvEmailAccount;

  @NonNull
  public final CustomText tvEmailDoc;

  @NonNull
  public final CustomText tvEmailTip;

  @NonNull
  public final CustomText tvLoginSendCode;

  @NonNull
  public final CustomText tvLoginTip;

  /**
   * Parameters come root first, then the children in the same order bind looks them up. Two
   * same-typed arguments swapped here would still compile but wire the wrong views.
   */
  private ActivityCheckEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmailCode, @NonNull ConstraintLayout clSendCode,
      @NonNull ConstraintLayout clVerifyBtn, @NonNull ImageView ivBack,
      @NonNull ImageView ivLoginCodeClose, @NonNull View lineTop, @NonNull CustomEdit phoneEtCode,
      @NonNull RelativeLayout rlTitle, @NonNull CustomText tvCenter,
      @NonNull CustomText tvChangePassword, @NonNull TextView tvEmailAccount,
      @NonNull CustomText tvEmailDoc, @NonNull CustomText tvEmailTip,
      @NonNull CustomText tvLoginSendCode, @NonNull CustomText tvLoginTip) {
    this.rootView = rootView;
    this.clEmailCode = clEmailCode;
    this.clSendCode = clSendCode;
    this.clVerifyBtn = clVerifyBtn;
    this.ivBack = ivBack;
    this.ivLoginCodeClose = ivLoginCodeClose;
    this.lineTop = lineTop;
    this.phoneEtCode = phoneEtCode;
    this.rlTitle = rlTitle;
    this.tvCenter = tvCenter;
    this.tvChangePassword = tvChangePassword;
    this.tvEmailAccount = tvEmailAccount;
    this.tvEmailDoc = tvEmailDoc;
    this.tvEmailTip = tvEmailTip;
    this.tvLoginSendCode = tvLoginSendCode;
    this.tvLoginTip = tvLoginTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root is detached and gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; when attachToParent is true the root is added to
   * parent explicitly. That path calls addView on parent, so parent must be non-null there.
   */
  @NonNull
  public static ActivityCheckEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_check_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckEmailBinding bind(@NonNull View rootView) {
    int id;
    // Setting id just before each lookup lets the single error path after the block report exactly
    // which view failed. For example, if the first six lookups succeed and phone_et_code is
    // absent, id holds R.id.phone_et_code at the break.
    missingId: {
      id = R.id.cl_email_code;
      ConstraintLayout clEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (clEmailCode == null) {
        break missingId;
      }

      id = R.id.cl_send_code;
      ConstraintLayout clSendCode = ViewBindings.findChildViewById(rootView, id);
      if (clSendCode == null) {
        break missingId;
      }

      id = R.id.cl_verify_btn;
      ConstraintLayout clVerifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (clVerifyBtn == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_login_code_close;
      ImageView ivLoginCodeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginCodeClose == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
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

      id = R.id.tv_change_password;
      CustomText tvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tv_email_account;
      TextView tvEmailAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailAccount == null) {
        break missingId;
      }

      id = R.id.tv_email_doc;
      CustomText tvEmailDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailDoc == null) {
        break missingId;
      }

      id = R.id.tv_email_tip;
      CustomText tvEmailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTip == null) {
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

      // Reached only when all fifteen lookups succeeded. The cast assumes the layout's root
      // element is a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityCheckEmailBinding((ConstraintLayout) rootView, clEmailCode, clSendCode,
          clVerifyBtn, ivBack, ivLoginCodeClose, lineTop, phoneEtCode, rlTitle, tvCenter,
          tvChangePassword, tvEmailAccount, tvEmailDoc, tvEmailTip, tvLoginSendCode, tvLoginTip);
    }
    // Runs only after a break; the numeric ID is converted to its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
