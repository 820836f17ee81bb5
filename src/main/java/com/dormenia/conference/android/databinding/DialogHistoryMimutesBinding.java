/*
 * Wraps the dialog_history_mimutes layout, whose root is a FrameLayout, in twelve typed child
 * references. Either inflate method creates the view tree from the layout resource and passes it
 * to bind. bind searches under the root for each required id in a fixed order and leaves the
 * labeled block at the first one not found. The code after the block turns that id into its
 * resource name and throws. When all twelve lookups succeed, bind passes them with the root to the
 * private constructor, and callers then use the public fields directly.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomText;

/**
 * Objects are built only by bind, since the constructor is private. Each child field is therefore
 * a view that was found in the inflated tree.
 */
public final class DialogHistoryMimutesBinding implements ViewBinding {
    /**
     * Holds the root of the inflated tree, returned by getRoot. No public field refers to it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clLeftMeetingInfo;

    @NonNull
    public final ConstraintLayout clRightArrow;

    @NonNull
    public final ConstraintLayout clRightMeetingInfo;

    @NonNull
    public final ImageView ivMeetingMinute;

    @NonNull
    public final CustomText tvKnow;

    @NonNull
    public final TextView tvMeetingId;

    @NonNull
    public final TextView tvMeetingSenderName;

    /**
     * This field is typed CustomText while its neighbours are plain TextView. The widget in the
     * layout must be a CustomText, or the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final CustomText tvMeetingStart;

    @NonNull
    public final TextView tvTimeMeetingBegin;

    @NonNull
    public final CustomText tvTimeMeetingWeek;

    /**
     * viewLine and viewLineEnd are typed as plain View, so any widget with those ids is accepted.
     */
    @NonNull
    public final View viewLine;

    @NonNull
    public final View viewLineEnd;

    /**
     * Arguments arrive in the same order as the fields are declared. Many of them share a type,
     * such as the three ConstraintLayouts, so a reordering would compile but mix up the views.
     */
    private DialogHistoryMimutesBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clLeftMeetingInfo,
            @NonNull ConstraintLayout clRightArrow,
            @NonNull ConstraintLayout clRightMeetingInfo, @NonNull ImageView ivMeetingMinute,
            @NonNull CustomText tvKnow, @NonNull TextView tvMeetingId,
            @NonNull TextView tvMeetingSenderName, @NonNull CustomText tvMeetingStart,
            @NonNull TextView tvTimeMeetingBegin, @NonNull CustomText tvTimeMeetingWeek,
            @NonNull View viewLine, @NonNull View viewLineEnd) {
        this.rootView = rootView;
        this.clLeftMeetingInfo = clLeftMeetingInfo;
        this.clRightArrow = clRightArrow;
        this.clRightMeetingInfo = clRightMeetingInfo;
        this.ivMeetingMinute = ivMeetingMinute;
        this.tvKnow = tvKnow;
        this.tvMeetingId = tvMeetingId;
        this.tvMeetingSenderName = tvMeetingSenderName;
        this.tvMeetingStart = tvMeetingStart;
        this.tvTimeMeetingBegin = tvTimeMeetingBegin;
        this.tvTimeMeetingWeek = tvTimeMeetingWeek;
        this.viewLine = viewLine;
        this.viewLineEnd = viewLineEnd;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHistoryMimutesBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root detached, and the inflater has no container to derive
        // layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHistoryMimutesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root. The parent
        // is used only for layout params.
        View root = inflater.inflate(R.layout.dialog_history_mimutes, parent, false);
        if (attachToParent) {
            // This step runs only when attachToParent is true, and then parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHistoryMimutesBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // On a break, id still holds the constant of the lookup that failed, because it is
        // assigned before each search.
        missingId: {
            // Order matters for the error message. If cl_left_meeting_info and tv_meeting_id are
            // both absent, the exception names cl_left_meeting_info.
            id = R.id.cl_left_meeting_info;
            ConstraintLayout clLeftMeetingInfo = ViewBindings.findChildViewById(rootView, id);
            if (clLeftMeetingInfo == null) {
                break missingId;
            }

            id = R.id.cl_right_arrow;
            ConstraintLayout clRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (clRightArrow == null) {
                break missingId;
            }

            id = R.id.cl_right_meeting_info;
            ConstraintLayout clRightMeetingInfo = ViewBindings.findChildViewById(rootView, id);
            if (clRightMeetingInfo == null) {
                break missingId;
            }

            id = R.id.iv_meeting_minute;
            ImageView ivMeetingMinute = ViewBindings.findChildViewById(rootView, id);
            if (ivMeetingMinute == null) {
                break missingId;
            }

            // R.id.tv_know is a single app-wide constant. The search is limited to views under
            // this rootView, so the same id appearing in another layout does not affect it.
            id = R.id.tv_know;
            CustomText tvKnow = ViewBindings.findChildViewById(rootView, id);
            if (tvKnow == null) {
                break missingId;
            }

            id = R.id.tv_meeting_id;
            TextView tvMeetingId = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingId == null) {
                break missingId;
            }

            id = R.id.tv_meeting_sender_name;
            TextView tvMeetingSenderName = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingSenderName == null) {
                break missingId;
            }

            id = R.id.tv_meeting_start;
            CustomText tvMeetingStart = ViewBindings.findChildViewById(rootView, id);
            if (tvMeetingStart == null) {
                break missingId;
            }

            id = R.id.tv_time_meeting_begin;
            TextView tvTimeMeetingBegin = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeMeetingBegin == null) {
                break missingId;
            }

            id = R.id.tv_time_meeting_week;
            CustomText tvTimeMeetingWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeMeetingWeek == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_line_end;
            View viewLineEnd = ViewBindings.findChildViewById(rootView, id);
            if (viewLineEnd == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the inflated root is not a FrameLayout. It
            // runs only after all twelve child lookups succeed.
            return new DialogHistoryMimutesBinding((FrameLayout) rootView, clLeftMeetingInfo,
                    clRightArrow, clRightMeetingInfo, ivMeetingMinute, tvKnow, tvMeetingId,
                    tvMeetingSenderName, tvMeetingStart, tvTimeMeetingBegin, tvTimeMeetingWeek,
                    viewLine, viewLineEnd);
        }
        // e.g. "com.dormenia.conference.android:id/view_line_end" if only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so a layout that lost a required id fails when binding
        // rather than later when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
