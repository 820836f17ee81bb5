/*
 * Wraps the dailog_show_password layout in typed references. inflate builds the view tree and
 * passes it to bind, which fills the public fields. The root must be a ConstraintLayout, and it
 * serves both as the root and as the clMeetingPassword field. bind checks seven child ids in a
 * fixed order and throws on the first one missing, so a binding that is returned holds no null
 * child reference.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomEdit;
import com.dormenia.conference.android.base.widget.CustomText;

public final class DailogShowPasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout clLoginUserAccout;

    /**
     * This field is the root itself, cast in bind, so it is the same object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout clMeetingPassword;

    @NonNull
    public final RelativeLayout clTitle;

    @NonNull
    public final LinearLayout llEditTop;

    @NonNull
    public final CustomEdit phoneEt;

    @NonNull
    public final TextView tvCommonTitle;

    /**
     * Both buttons share the CustomText type. Only the argument order in bind and the constructor
     * keeps the left and right buttons apart.
     */
    @NonNull
    public final CustomText tvLeftButton;

    @NonNull
    public final CustomText tvRightButton;

    /**
     * The constructor is reached only from bind, after every lookup has succeeded. Arguments must
     * stay aligned with the fields.
     */
    private DailogShowPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout clLoginUserAccout,
            @NonNull ConstraintLayout clMeetingPassword, @NonNull RelativeLayout clTitle,
            @NonNull LinearLayout llEditTop, @NonNull CustomEdit phoneEt,
            @NonNull TextView tvCommonTitle, @NonNull CustomText tvLeftButton,
            @NonNull CustomText tvRightButton) {
        this.rootView = rootView;
        this.clLoginUserAccout = clLoginUserAccout;
        this.clMeetingPassword = clMeetingPassword;
        this.clTitle = clTitle;
        this.llEditTop = llEditTop;
        this.phoneEt = phoneEt;
        this.tvCommonTitle = tvCommonTitle;
        this.tvLeftButton = tvLeftButton;
        this.tvRightButton = tvRightButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DailogShowPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DailogShowPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params; attaching is done by hand afterwards, so
        // the layout root is what gets bound. If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.dailog_show_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DailogShowPasswordBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // cl_login_user_accout is checked first. If it is missing along with any later id, the
            // message names it.
            id = R.id.cl_login_user_accout;
            LinearLayout clLoginUserAccout = ViewBindings.findChildViewById(rootView, id);
            if (clLoginUserAccout == null) {
                break missingId;
            }

            // No lookup happens here. The cast fails with a ClassCastException if the layout root
            // is not a ConstraintLayout, before the remaining ids are checked.
            ConstraintLayout clMeetingPassword = (ConstraintLayout) rootView;

            id = R.id.cl_title;
            RelativeLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.ll_edit_top;
            LinearLayout llEditTop = ViewBindings.findChildViewById(rootView, id);
            if (llEditTop == null) {
                break missingId;
            }

            id = R.id.phone_et;
            CustomEdit phoneEt = ViewBindings.findChildViewById(rootView, id);
            if (phoneEt == null) {
                break missingId;
            }

            id = R.id.tv_common_title;
            TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCommonTitle == null) {
                break missingId;
            }

            id = R.id.tv_left_button;
            CustomText tvLeftButton = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftButton == null) {
                break missingId;
            }

            id = R.id.tv_right_button;
            CustomText tvRightButton = ViewBindings.findChildViewById(rootView, id);
            if (tvRightButton == null) {
                break missingId;
            }

            // The root is cast again for the root argument. It is the same object that was just
            // assigned to clMeetingPassword.
            return new DailogShowPasswordBinding((ConstraintLayout) rootView, clLoginUserAccout,
                    clMeetingPassword, clTitle, llEditTop, phoneEt, tvCommonTitle, tvLeftButton,
                    tvRightButton);
        }
        // e.g. "com.dormenia.conference.android:id/phone_et" when phone_et is the first view not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so a layout missing a required id surfaces as soon as the
        // dialog's views are bound.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
