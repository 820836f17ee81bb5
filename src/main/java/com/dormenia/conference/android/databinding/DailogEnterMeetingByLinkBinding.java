/*
 * Wraps the view tree of the dailog_enter_meeting_by_link layout in typed references, so callers
 * read child views from fields instead of searching for them by id. Both inflate methods build the
 * tree from the layout resource and pass its root to bind. bind looks up each required child under
 * that root in a fixed order, stops at the first one it cannot find, and otherwise hands every
 * reference to the private constructor. A binding keeps no state beyond these references and is
 * made once for each inflated tree.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.base.widget.ShadowLayout;

/**
 * The constructor is private, so objects come only from bind. Each child field therefore holds a
 * view that bind actually found under the root.
 */
public final class DailogEnterMeetingByLinkBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, cast to ConstraintLayout. It is reached only through getRoot,
     * not through a public field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShadowLayout clContent;

    @NonNull
    public final ConstraintLayout clLeftTime;

    /**
     * This view is not looked up by id. bind assigns the root itself here, so this field and
     * getRoot() return the same object.
     */
    @NonNull
    public final ConstraintLayout clMeetingPassword;

    @NonNull
    public final ConstraintLayout clRightTime;

    @NonNull
    public final ConstraintLayout clTimeInfo;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final ConstraintLayout detailTimeInfo;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvDateEnd;

    @NonNull
    public final TextView tvDateStart;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final CustomText tvJoinMeeting;

    @NonNull
    public final TextView tvMeetingNo;

    @NonNull
    public final CustomText tvMeetingTitle;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvStatus;

    /**
     * This field is typed as plain View, so any widget with the id view_line_1 satisfies the
     * lookup. The more specific fields above throw a ClassCastException if the layout puts a
     * different class under their id.
     */
    @NonNull
    public final View viewLine1;

    @NonNull
    public final View viewLine2;

    /**
     * Parameters must stay in the same order as the arguments in bind. Many neighbours share a
     * type, such as tvDateEnd and tvDateStart, so swapping two of them would still compile but
     * bind the wrong views.
     */
    private DailogEnterMeetingByLinkBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShadowLayout clContent, @NonNull ConstraintLayout clLeftTime,
            @NonNull ConstraintLayout clMeetingPassword, @NonNull ConstraintLayout clRightTime,
            @NonNull ConstraintLayout clTimeInfo, @NonNull ConstraintLayout clTitle,
            @NonNull ConstraintLayout detailTimeInfo, @NonNull ImageView ivClose,
            @NonNull ImageView ivIcon, @NonNull TextView tvDateEnd, @NonNull TextView tvDateStart,
            @NonNull TextView tvDuration, @NonNull TextView tvEndTime,
            @NonNull CustomText tvJoinMeeting, @NonNull TextView tvMeetingNo,
            @NonNull CustomText tvMeetingTitle, @NonNull TextView tvStartTime,
            @NonNull TextView tvStatus, @NonNull View viewLine1, @NonNull View viewLine2) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clLeftTime = clLeftTime;
        this.clMeetingPassword = clMeetingPassword;
        this.clRightTime = clRightTime;
        this.clTimeInfo = clTimeInfo;
        this.clTitle = clTitle;
        this.detailTimeInfo = detailTimeInfo;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.tvDateEnd = tvDateEnd;
        this.tvDateStart = tvDateStart;
        this.tvDuration = tvDuration;
        this.tvEndTime = tvEndTime;
        this.tvJoinMeeting = tvJoinMeeting;
        this.tvMeetingNo = tvMeetingNo;
        this.tvMeetingTitle = tvMeetingTitle;
        this.tvStartTime = tvStartTime;
        this.tvStatus = tvStatus;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DailogEnterMeetingByLinkBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build the root's layout params from,
        // and the root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DailogEnterMeetingByLinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes attachToRoot false, even when attaching. The parent is still
        // given so the root gets layout params for that parent type. The add is then done by hand,
        // so the view returned here is the layout root and not the parent.
        View root = inflater.inflate(R.layout.dailog_enter_meeting_by_link, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, because the nullable parent is
            // dereferenced only here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DailogEnterMeetingByLinkBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each successful lookup falls through to the return at the end of the block, and any
        // break skips it. Assigning id before every search is what lets the code after the block
        // report which lookup failed.
        missingId: {
            // Checks run in this fixed order. If cl_content and tv_status are both absent, the
            // exception names cl_content.
            id = R.id.cl_content;
            ShadowLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_left_time;
            ConstraintLayout clLeftTime = ViewBindings.findChildViewById(rootView, id);
            if (clLeftTime == null) {
                break missingId;
            }

            // This step has no lookup and no null check. The root itself serves as this view, so
            // the cast throws a ClassCastException before any later lookup if the layout root is
            // not a ConstraintLayout.
            ConstraintLayout clMeetingPassword = (ConstraintLayout) rootView;

            id = R.id.cl_right_time;
            ConstraintLayout clRightTime = ViewBindings.findChildViewById(rootView, id);
            if (clRightTime == null) {
                break missingId;
            }

            id = R.id.cl_time_info;
            ConstraintLayout clTimeInfo = ViewBindings.findChildViewById(rootView, id);
            if (clTimeInfo == null) {
                break missingId;
            }

            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.detail_time_info;
            ConstraintLayout detailTimeInfo = ViewBindings.findChildViewById(rootView, id);
            if (detailTimeInfo == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_date_end;
            TextView tvDateEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvDateEnd == null) {
                break missingId;
            }

            id = R.id.tv_date_start;
            TextView tvDateStart = ViewBindings.findChildViewById(rootView, id);
            if (tvDateStart == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_end_time;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tv_join_meeting;
            CustomText tvJoinMeeting = ViewBindings.findChildViewById(rootView, id);
            if (tvJoinMeeting == null) {
                break missingId;
            }

            id = R.id.tv_meeting_no;
            TextView tvMeetingNo = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingNo == null) {
                break missingId;
            }

            id = R.id.tv_meeting_title;
            CustomText tvMeetingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingTitle == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.view_line_1;
            View viewLine1 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine1 == null) {
                break missingId;
            }

            id = R.id.view_line_2;
            View viewLine2 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine2 == null) {
                break missingId;
            }

            // This line is reached only when all 19 id lookups returned a view. rootView is passed
            // twice: once as the root, and once more through clMeetingPassword.
            return new DailogEnterMeetingByLinkBinding((ConstraintLayout) rootView, clContent,
                    clLeftTime, clMeetingPassword, clRightTime, clTimeInfo, clTitle,
                    detailTimeInfo, ivClose, ivIcon, tvDateEnd, tvDateStart, tvDuration, tvEndTime,
                    tvJoinMeeting, tvMeetingNo, tvMeetingTitle, tvStartTime, tvStatus, viewLine1,
                    viewLine2);
        }
        // Reached only through a break. getResourceName gives the full name, e.g.
        // "com.dormenia.conference.android:id/cl_content" when cl_content is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers of bind and inflate are not forced to catch it. A
        // layout that lacks any required id fails here, at binding time, rather than later when a
        // field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
