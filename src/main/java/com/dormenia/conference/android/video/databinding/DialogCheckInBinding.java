/*
 * Binds the dialog_check_in layout to a RelativeLayout root and the children clTitle, ivClose,
 * llJoinMeetingMember, llViewFather, noDataView, rvCheckIn and tvAddMeeting. bind also fills the
 * public rootview field with the root itself. inflate delegates to bind. bind resolves the seven
 * children in a fixed order and either returns a complete binding or throws with the name of the
 * first missing id. getRoot and rootview give the same view object.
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

public final class DialogCheckInBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout clTitle;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llJoinMeetingMember;

    @NonNull
    public final LinearLayout llViewFather;

    @NonNull
    public final CustomText noDataView;

    /**
     * Holds the same object as the private rootView; it is filled by a cast in bind, not by an id
     * lookup.
     */
    @NonNull
    public final RelativeLayout rootview;

    @NonNull
    public final RecyclerView rvCheckIn;

    @NonNull
    public final CustomText tvAddMeeting;

    /**
     * Private; bind is the only caller, and it passes the root twice, once as rootView and once as
     * rootview.
     */
    private DialogCheckInBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout clTitle, @NonNull ImageView ivClose,
            @NonNull LinearLayout llJoinMeetingMember, @NonNull LinearLayout llViewFather,
            @NonNull CustomText noDataView, @NonNull RelativeLayout rootview,
            @NonNull RecyclerView rvCheckIn, @NonNull CustomText tvAddMeeting) {
        this.rootView = rootView;
        this.clTitle = clTitle;
        this.ivClose = ivClose;
        this.llJoinMeetingMember = llJoinMeetingMember;
        this.llViewFather = llViewFather;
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
    public static DialogCheckInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for the root's layout params; when attachToParent is true it must be
     * non-null, since addView is called on it.
     */
    @NonNull
    public static DialogCheckInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_check_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches cl_title, iv_close, ll_join_meeting_member, ll_view_father, no_data_view,
     * rv_check_in and tv_add_meeting in that order, stopping at the first null.
     */
    @NonNull
    public static DialogCheckInBinding bind(@NonNull View rootView) {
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

            // llViewFather is looked up only in this layout; the landscape check-in binding has no
            // such field.
            id = R.id.ll_view_father;
            LinearLayout llViewFather = ViewBindings.findChildViewById(rootView, id);
            if (llViewFather == null) {
                break missingId;
            }

            id = R.id.no_data_view;
            CustomText noDataView = ViewBindings.findChildViewById(rootView, id);
            if (noDataView == null) {
                break missingId;
            }

            // findChildViewById searches only below the root, so the root is taken by a direct
            // cast instead. For that reason no id is set and no null check runs before it. If
            // rv_check_in is then missing, the message still names rv_check_in.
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

            // rootView is cast to RelativeLayout twice; both casts yield the same object, so
            // getRoot() and rootview are identical.
            return new DialogCheckInBinding((RelativeLayout) rootView, clTitle, ivClose,
                    llJoinMeetingMember, llViewFather, noDataView, rootview, rvCheckIn,
                    tvAddMeeting);
        }
        // id still holds the failed lookup's id, reported by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
