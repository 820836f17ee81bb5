/*
 * Binds the views of the dialog_application_list_land layout to public final fields so callers
 * reach children such as rvApply, noDataView, ivClose, tvAgreeAll and tvRejectAll without repeated
 * lookups. Both inflate overloads end in bind. bind resolves every required child by id in a fixed
 * order and either returns a fully populated instance or throws. Because of that, a constructed
 * binding never holds a null view. getRoot hands back the same RelativeLayout that bind received.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class DialogApplicationListLandBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; typed as RelativeLayout because bind casts
     * the root it is given to that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clMuteAll;

    @NonNull
    public final RelativeLayout clTitle;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llBottomBg;

    @NonNull
    public final LinearLayout llJoinMeetingMember;

    @NonNull
    public final CustomText noDataView;

    /**
     * Typed as the SwipeRecyclerView class from the imported yanzhenjie library, so callers get
     * its own API without a cast.
     */
    @NonNull
    public final SwipeRecyclerView rvApply;

    @NonNull
    public final CustomText tvAddMeeting;

    @NonNull
    public final CustomText tvAgreeAll;

    @NonNull
    public final CustomText tvRejectAll;

    /**
     * Private, so bind is the only way to build an instance, and bind passes only views it has
     * already checked for null.
     */
    private DialogApplicationListLandBinding(@NonNull RelativeLayout rootView,
                                             @NonNull ConstraintLayout clMuteAll, @NonNull RelativeLayout clTitle,
                                             @NonNull ImageView ivClose, @NonNull LinearLayout llBottomBg,
                                             @NonNull LinearLayout llJoinMeetingMember,
                                             @NonNull CustomText noDataView, @NonNull SwipeRecyclerView rvApply,
                                             @NonNull CustomText tvAddMeeting, @NonNull CustomText tvAgreeAll,
                                             @NonNull CustomText tvRejectAll) {
        this.rootView = rootView;
        this.clMuteAll = clMuteAll;
        this.clTitle = clTitle;
        this.ivClose = ivClose;
        this.llBottomBg = llBottomBg;
        this.llJoinMeetingMember = llJoinMeetingMember;
        this.noDataView = noDataView;
        this.rvApply = rvApply;
        this.tvAddMeeting = tvAddMeeting;
        this.tvAgreeAll = tvAgreeAll;
        this.tvRejectAll = tvRejectAll;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is left
     * detached for the caller to place.
     */
    @NonNull
    public static DialogApplicationListLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is handed to LayoutInflater with attach false, so it only supplies layout params for
     * the root; attaching, when asked, is done afterwards by addView. When attachToParent is true,
     * parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static DialogApplicationListLandBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_application_list_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a layout missing a required id is already added to parent
        // by the time the exception is thrown.
        return bind(root);
    }

    /**
     * Looks up the ten required children in field order. The first lookup that returns null leaves
     * the labelled block to build the error, so later ids are never searched. The root must be a
     * RelativeLayout, or the cast at the end throws ClassCastException.
     */
    @NonNull
    public static DialogApplicationListLandBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // The labelled block is the single failure exit: break leaves it with id still holding the
        // id that failed, and only a pass where every lookup succeeds reaches the return inside.
        missingId: {
            id = R.id.cl_mute_all;
            ConstraintLayout clMuteAll = ViewBindings.findChildViewById(rootView, id);
            if (clMuteAll == null) {
                break missingId;
            }

            // Example: if cl_title is absent, id was reassigned from cl_mute_all to cl_title just
            // before the lookup, so the message names cl_title and not the earlier view that was
            // found.
            id = R.id.cl_title;
            RelativeLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_bottom_bg;
            LinearLayout llBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (llBottomBg == null) {
                break missingId;
            }

            id = R.id.ll_join_meeting_member;
            LinearLayout llJoinMeetingMember = ViewBindings.findChildViewById(rootView, id);
            if (llJoinMeetingMember == null) {
                break missingId;
            }

            id = R.id.no_data_view;
            CustomText noDataView = ViewBindings.findChildViewById(rootView, id);
            if (noDataView == null) {
                break missingId;
            }

            id = R.id.rv_apply;
            SwipeRecyclerView rvApply = ViewBindings.findChildViewById(rootView, id);
            if (rvApply == null) {
                break missingId;
            }

            id = R.id.tv_add_meeting;
            CustomText tvAddMeeting = ViewBindings.findChildViewById(rootView, id);
            if (tvAddMeeting == null) {
                break missingId;
            }

            id = R.id.tv_agree_all;
            CustomText tvAgreeAll = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreeAll == null) {
                break missingId;
            }

            id = R.id.tv_reject_all;
            CustomText tvRejectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvRejectAll == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a missing child is reported
            // before a wrong root class would be.
            return new DialogApplicationListLandBinding((RelativeLayout) rootView, clMuteAll, clTitle,
                    ivClose, llBottomBg, llJoinMeetingMember, noDataView, rvApply, tvAddMeeting,
                    tvAgreeAll, tvRejectAll);
        }
        // getResourceName gives the full package:type/entry form, so the message shows the id's
        // resource name instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning a binding with a null field, keeps every @NonNull
        // field true for callers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
