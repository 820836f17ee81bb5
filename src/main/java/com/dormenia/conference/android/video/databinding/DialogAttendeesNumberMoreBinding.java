/*
 * Binds the dialog_attendees_number_more layout to a ConstraintLayout root and two CustomText
 * fields, tvInvite1 and tvRevertPresenter. inflate feeds bind. bind finds both children or throws
 * with the name of the first absent id, so any instance it returns holds two non-null views.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class DialogAttendeesNumberMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomText tvInvite1;

    @NonNull
    public final CustomText tvRevertPresenter;

    /**
     * Private; bind calls it only after both lookups succeed.
     */
    private DialogAttendeesNumberMoreBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull CustomText tvInvite1, @NonNull CustomText tvRevertPresenter) {
        this.rootView = rootView;
        this.tvInvite1 = tvInvite1;
        this.tvRevertPresenter = tvRevertPresenter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAttendeesNumberMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params to the inflated root unless attachToParent is true. In
     * that case parent must be non-null because addView is then called on it.
     */
    @NonNull
    public static DialogAttendeesNumberMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_attendees_number_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAttendeesNumberMoreBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // Lookups run tv_invite1 then tv_revert_presenter. If both are missing, only tv_invite1 is
        // reported, because the first break ends the search.
        missingId: {
            id = R.id.tv_invite1;
            CustomText tvInvite1 = ViewBindings.findChildViewById(rootView, id);
            if (tvInvite1 == null) {
                break missingId;
            }

            id = R.id.tv_revert_presenter;
            CustomText tvRevertPresenter = ViewBindings.findChildViewById(rootView, id);
            if (tvRevertPresenter == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, so a root of another class fails with
            // ClassCastException only after both children were found.
            return new DialogAttendeesNumberMoreBinding((ConstraintLayout) rootView, tvInvite1,
                    tvRevertPresenter);
        }
        // id still holds the id of the failed lookup, turned into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
