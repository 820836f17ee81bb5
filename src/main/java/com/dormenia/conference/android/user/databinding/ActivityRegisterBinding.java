/*
 * Holds typed references to the views of the activity_register layout, from the root
 * ConstraintLayout down to edit fields, image views, text views and plain views, so callers reach
 * them without findViewById or casts. inflate builds the view tree from
 * R.layout.activity_register, optionally attaches it to a parent, and passes it to bind; bind can
 * also be called alone on a tree that already exists. bind resolves every required id in a fixed
 * order and stops at the first absent one, throwing an exception that names it, so an instance
 * exists only when all views were found. The fields are final and set once in the private
 * constructor.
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
 * Instances are created only by bind through the private constructor, so every public field refers
 * to a view found under the same root and none of them changes afterwards.
 */
public final class ActivityRegisterBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the very view passed to bind, narrowed to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clAgree;

    @NonNull
    public final ConstraintLayout clArea;

    /**
     * Unlike most containers here this one is a NestedScrollView, so bind accepts only a view of
     * that type under cl_content.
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
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCheck;

    /**
     * Typed as a ConstraintLayout, as are the other three ivClear fields; the view with this id
     * must really be one, or the assignment in bind fails with a ClassCastException.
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
     * phoneEt and the three phoneEt fields below are all CustomEdit, so the constructor cannot
     * tell them apart by type.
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

    /**
     * tvCenter, tvLoginSendCode, tvText86 and tvTextAgree are plain TextViews, while the other tv
     * fields are CustomText.
     */
    @NonNull
    public final TextView tvCenter;

    @NonNull
    public final TextView tvLoginSendCode;

    @NonNull
    public final CustomText tvLoginTip;

    @NonNull
    public final CustomText tvPasswordTip;

    @NonNull
    public final CustomText tvPasswordTipAgain;

    @NonNull
    public final TextView tvText86;

    @NonNull
    public final TextView tvTextAgree;

    @NonNull
    public final CustomText tvTextHadAccount;

    @NonNull
    public final CustomText tvTextToLogin;

    /**
     * Declared as plain View, like the field after it, so bind accepts any view type carrying this
     * id.
     */
    @NonNull
    public final View viewBoardsHeight;

    @NonNull
    public final View viewLinePermissionLocation;

    /**
     * Argument order must match the call in bind exactly; many neighbours share a type, such as
     * ivClearEye and ivClearEyeAgain or the four CustomEdit fields, so a swapped pair would still
     * compile and bind the wrong views without any error.
     */
    private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clAgree, @NonNull ConstraintLayout clArea,
            @NonNull NestedScrollView clContent, @NonNull ConstraintLayout clLoginBtn,
            @NonNull ConstraintLayout clLoginCode, @NonNull ConstraintLayout clLoginInputPwd,
            @NonNull ConstraintLayout clLoginInputPwdAgain,
            @NonNull ConstraintLayout clLoginUserAccount, @NonNull ConstraintLayout clSendCode,
            @NonNull ConstraintLayout clToLogin, @NonNull ImageView ivBack,
            @NonNull ImageView ivCheck, @NonNull ConstraintLayout ivClearEye,
            @NonNull ConstraintLayout ivClearEyeAgain, @NonNull ConstraintLayout ivClearSearch,
            @NonNull ConstraintLayout ivClearSearchAgain, @NonNull ImageView ivDown,
            @NonNull ImageView ivEyeStatus, @NonNull ImageView ivEyeStatusAgain,
            @NonNull ImageView ivLoginAccountClose, @NonNull ImageView ivLoginAccountLogo,
            @NonNull ImageView ivLoginCodeClose, @NonNull ImageView ivLoginCodeLogo,
            @NonNull ImageView ivLoginUser, @NonNull ImageView ivLoginUserPwdAgain,
            @NonNull CustomEdit phoneEt, @NonNull CustomEdit phoneEtAccount,
            @NonNull CustomEdit phoneEtAgain, @NonNull CustomEdit phoneEtCode,
            @NonNull RelativeLayout rlTitle, @NonNull TextView tvCenter,
            @NonNull TextView tvLoginSendCode, @NonNull CustomText tvLoginTip,
            @NonNull CustomText tvPasswordTip, @NonNull CustomText tvPasswordTipAgain,
            @NonNull TextView tvText86, @NonNull TextView tvTextAgree,
            @NonNull CustomText tvTextHadAccount, @NonNull CustomText tvTextToLogin,
            @NonNull View viewBoardsHeight, @NonNull View viewLinePermissionLocation) {
        // No null checks are made here; bind only reaches the constructor after every lookup
        // returned a view.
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
        this.tvTextAgree = tvTextAgree;
        this.tvTextHadAccount = tvTextHadAccount;
        this.tvTextToLogin = tvTextToLogin;
        this.viewBoardsHeight = viewBoardsHeight;
        this.viewLinePermissionLocation = viewLinePermissionLocation;
    }

    /**
     * Narrows the return type of ViewBinding.getRoot from View to ConstraintLayout, so callers get
     * the layout's root container without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, layout_ attributes on the layout's root element are not turned into layout
     * params, and the result is left unattached.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching is false lets the inflater build layout params for the
        // root from parent; the separate addView below then attaches it, and the returned root
        // stays the inflated view rather than parent, which inflate would return if asked to
        // attach.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws only after root has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Checks the required ids one by one against the views below rootView and builds the binding
     * only if all are present; rootView must itself be a ConstraintLayout, since it is cast before
     * the constructor call.
     */
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup just failed.
        int id;
        // Each break jumps straight to the error path below the block, skipping all remaining
        // lookups and the return.
        missingId: {
            // Lookups run in the order of the fields, so when several views are absent the error
            // reports the first one in this order.
            id = R.id.cl_agree;
            ConstraintLayout clAgree = ViewBindings.findChildViewById(rootView, id);
            if (clAgree == null) {
                break missingId;
            }

            id = R.id.cl_area;
            ConstraintLayout clArea = ViewBindings.findChildViewById(rootView, id);
            if (clArea == null) {
                break missingId;
            }

            // The result is inferred as NestedScrollView; a view of another type under this id
            // throws ClassCastException here instead of reaching the error path.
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

            // findChildViewById returns a generic type, so this assignment casts to
            // ConstraintLayout; the same holds for the next three ivClear lookups.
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

            // If phone_et is the first absent id, id equals R.id.phone_et when the block is left,
            // and the message names phone_et even when phone_et_account and later ids are also
            // absent.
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
            TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvCenter == null) {
                break missingId;
            }

            id = R.id.tv_login_send_code;
            TextView tvLoginSendCode = ViewBindings.findChildViewById(rootView, id);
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

            // Looked up as TextView, so any view whose class extends TextView is accepted under
            // this id.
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

            // Typed as plain View, so this lookup can fail only by absence, never by type.
            id = R.id.view_boards_height;
            View viewBoardsHeight = ViewBindings.findChildViewById(rootView, id);
            if (viewBoardsHeight == null) {
                break missingId;
            }

            // Last check; passing it means all forty-one child views were found.
            id = R.id.view_line_permission_location;
            View viewLinePermissionLocation = ViewBindings.findChildViewById(rootView, id);
            if (viewLinePermissionLocation == null) {
                break missingId;
            }

            // rootView is cast here, after all lookups, so a root that is not a ConstraintLayout
            // throws ClassCastException only once every child was found.
            return new ActivityRegisterBinding((ConstraintLayout) rootView, clAgree, clArea,
                    clContent, clLoginBtn, clLoginCode, clLoginInputPwd, clLoginInputPwdAgain,
                    clLoginUserAccount, clSendCode, clToLogin, ivBack, ivCheck, ivClearEye,
                    ivClearEyeAgain, ivClearSearch, ivClearSearchAgain, ivDown, ivEyeStatus,
                    ivEyeStatusAgain, ivLoginAccountClose, ivLoginAccountLogo, ivLoginCodeClose,
                    ivLoginCodeLogo, ivLoginUser, ivLoginUserPwdAgain, phoneEt, phoneEtAccount,
                    phoneEtAgain, phoneEtCode, rlTitle, tvCenter, tvLoginSendCode, tvLoginTip,
                    tvPasswordTip, tvPasswordTipAgain, tvText86, tvTextAgree, tvTextHadAccount,
                    tvTextToLogin, viewBoardsHeight, viewLinePermissionLocation);
        }
        // Reached only through a break. For example, if cl_send_code is absent, id is
        // R.id.cl_send_code and getResourceName yields its full name in package:id/cl_send_code
        // form, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null; a missing view always surfaces as this exception, and it
        // propagates out of inflate too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
