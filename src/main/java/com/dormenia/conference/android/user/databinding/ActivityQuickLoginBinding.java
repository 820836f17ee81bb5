/*
 * Holds typed references to the views of the activity_quick_login layout: a root ConstraintLayout,
 * two inner ConstraintLayouts, a SwitchCompat and a CustomText. Callers get an instance through
 * inflate, which builds the view tree and hands it to bind, or by calling bind directly on a tree
 * that already exists. bind looks up each id in turn and either returns a filled instance or
 * throws if one of the views is absent.
 */
package com.dormenia.conference.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.user.R;

public final class ActivityQuickLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clUserAgreement;

    @NonNull
    public final ConstraintLayout clUserInfo;

    @NonNull
    public final SwitchCompat swichCompat;

    @NonNull
    public final CustomText tvUserAgreement;

    private ActivityQuickLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clUserAgreement, @NonNull ConstraintLayout clUserInfo,
            @NonNull SwitchCompat swichCompat, @NonNull CustomText tvUserAgreement) {
        this.rootView = rootView;
        this.clUserAgreement = clUserAgreement;
        this.clUserInfo = clUserInfo;
        this.swichCompat = swichCompat;
        this.tvUserAgreement = tvUserAgreement;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQuickLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false lets the root pick up layout params from parent
        // without being attached; the separate addView keeps the returned root as the inflated
        // view rather than parent.
        View root = inflater.inflate(R.layout.activity_quick_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQuickLoginBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump past the return to the error path, with id still
        // holding the id that was not found.
        missingId: {
            id = R.id.cl_user_agreement;
            ConstraintLayout clUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (clUserAgreement == null) {
                break missingId;
            }

            id = R.id.cl_user_info;
            ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (clUserInfo == null) {
                break missingId;
            }

            id = R.id.swichCompat;
            SwitchCompat swichCompat = ViewBindings.findChildViewById(rootView, id);
            if (swichCompat == null) {
                break missingId;
            }

            id = R.id.tv_user_agreement;
            CustomText tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvUserAgreement == null) {
                break missingId;
            }

            return new ActivityQuickLoginBinding((ConstraintLayout) rootView, clUserAgreement,
                    clUserInfo, swichCompat, tvUserAgreement);
        }
        // For example, if cl_user_info is absent, id is R.id.cl_user_info here and the message
        // ends with its full resource name, in package:id/cl_user_info form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
