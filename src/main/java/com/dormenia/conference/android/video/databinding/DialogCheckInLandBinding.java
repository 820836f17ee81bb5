/*
 * Binds the dialog_check_in_land layout to a RelativeLayout root and the children clTitle,
 * ivClose, llJoinMeetingMember, noDataView, rvCheckIn and tvAddMeeting. bind also fills the public
 * rootview field with the root. It mirrors the other check-in binding minus llViewFather. inflate
 * hands the new view to bind. bind resolves the six children in order and throws with the name of
 * the first missing id, so a returned binding holds no null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class DialogCheckInLandBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout clTitle;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llJoinMeetingMember;

    @NonNull
    public final CustomText noDataView;

    /**
     * Same object as the private rootView, set by a cast in bind rather than by an id lookup.
     */
    @NonNull
    public final RelativeLayout rootview;

    @NonNull
    public final RecyclerView rvCheckIn;

    @NonNull
    public final CustomText tvAddMeeting;

    /**
     * Private, so every instance comes from bind after all six child lookups have succeeded.
     */
    private DialogCheckInLandBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout clTitle, @NonNull ImageView ivClose,
            @NonNull LinearLayout llJoinMeetingMember, @NonNull CustomText noDataView,
            @NonNull RelativeLayout rootview, @NonNull RecyclerView rvCheckIn,
            @NonNull CustomText tvAddMeeting) {
        this.rootView = rootView;
        this.clTitle = clTitle;
        this.ivClose = ivClose;
        this.llJoinMeetingMember = llJoinMeetingMember;
        this.noDataView = noDataView;
        this.rootview = rootview;
        this.rvCheckIn = rvCheckIn;
        this.tvAddMeeting = tvAddMeeting;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCheckInLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params only; when attachToParent is true it must be non-null, because
     * the root is then passed to its addView.
     */
    @NonNull
    public static DialogCheckInLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_check_in_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run cl_title, iv_close, ll_join_meeting_member, no_data_view, rv_check_in,
     * tv_add_meeting; the first null ends the search and jumps to the throw.
     */
    @NonNull
    public static DialogCheckInLandBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        missingId: {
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

            // The root cannot be found by findChildViewById, which searches only its descendants,
            // so it is cast directly; id stays at no_data_view until the next lookup reassigns it.
            RelativeLayout rootview = (RelativeLayout) rootView;

            id = R.id.rv_check_in;
            RecyclerView rvCheckIn = ViewBindings.findChildViewById(rootView, id);
            if (rvCheckIn == null) {
                break missingId;
            }

            id = R.id.tv_add_meeting;
            CustomText tvAddMeeting = ViewBindings.findChildViewById(rootView, id);
            if (tvAddMeeting == null) {
                break missingId;
            }

            // rootView is cast twice to RelativeLayout, so getRoot() and rootview return the same
            // object; a root of another class throws ClassCastException at the earlier cast.
            return new DialogCheckInLandBinding((RelativeLayout) rootView, clTitle, ivClose,
                    llJoinMeetingMember, noDataView, rootview, rvCheckIn, tvAddMeeting);
        }
        // Converts the id of the failing lookup to its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
