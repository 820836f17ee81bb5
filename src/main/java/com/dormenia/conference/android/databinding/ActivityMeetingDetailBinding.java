/*
 * Binds the views of the activity_meeting_detail layout to typed final fields, so callers reach
 * each one without repeated ID lookups. Control runs from either inflate overload into bind.
 * inflate builds the layout with attachToRoot false, adds it to the given parent only when asked,
 * and hands the layout's own root to bind. bind looks up every required child ID in a fixed order
 * and casts each to its field type; only when all are present does it pass them to the private
 * constructor. The first missing ID aborts with a NullPointerException naming that ID, and getRoot
 * later returns the same root view that bind received.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.base.widget.ShadowLayout;

/**
 * Every public field is final and is set once by the private constructor, which only bind calls,
 * so any binding that exists has all of its fields non-null. The fields cannot be pointed at other
 * views later, though the views themselves stay mutable.
 */
public final class ActivityMeetingDetailBinding implements ViewBinding {
    /**
     * Filled from R.id.cl_attend_person and cast to RelativeLayout. The layout must declare that
     * ID on a RelativeLayout or a subclass; otherwise bind fails with ClassCastException instead
     * of its missing-view message.
     */
    public final RelativeLayout clAttendPerson;
    /**
     * Filled from R.id.cl_bottom_join as a ShadowLayout. The same cast rule holds, so changing
     * that element's class in the layout means changing this type and the cast in bind together.
     */
    public final ShadowLayout clBottomJoin;
    /**
     * This field and the following ConstraintLayout fields down to detailTimeInfo share one type.
     * The compiler therefore cannot catch them being passed to the constructor in the wrong order.
     */
    public final ConstraintLayout clJoinMeetingBtn;
    public final ConstraintLayout clLeftTime;
    public final ConstraintLayout clMeetingAddress;
    public final ConstraintLayout clMeetingInvite;
    public final ConstraintLayout clMeetingNumber;
    public final ConstraintLayout clMeetingSender;
    public final ConstraintLayout clRightTime;
    public final ConstraintLayout clShowFileCount;
    public final ConstraintLayout clShowMoreFlow;
    public final ConstraintLayout clTimeInfo;
    public final ConstraintLayout clTitle;
    /**
     * Mapped from R.id.detail_time_info, a different ID from cl_time_info behind clTimeInfo; both
     * must exist in the layout for bind to succeed.
     */
    public final ConstraintLayout detailTimeInfo;
    /**
     * Found from R.id.iv_show_all. bind only stores the reference and sets no image or listener on
     * it.
     */
    public final ImageView ivShowAll;
    /**
     * Found from R.id.ll_labels. bind adds or removes no children, so this container holds
     * whatever the layout file declares.
     */
    public final LinearLayout llLabels;
    /**
     * Found from R.id.rv_file_list. bind gives it no adapter or layout manager, and a RecyclerView
     * needs both before it lays out any items.
     */
    public final RecyclerView rvFileList;
    /**
     * Private, unlike the other fields, and reached through getRoot. It holds the very view passed
     * to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    /**
     * Fields typed CustomText require the view inflated for their ID to be a CustomText or a
     * subclass. Fields typed TextView accept any TextView subclass, so the two groups differ only
     * in the cast bind applies.
     */
    public final CustomText tvAllMembers;
    public final TextView tvAttendPerson;
    public final CustomText tvAttendPersonTip;
    public final CustomText tvCultivateBg;
    public final TextView tvDateEnd;
    public final TextView tvDateStart;
    public final TextView tvDuration;
    public final TextView tvEndTime;
    public final TextView tvFileCount;
    public final CustomText tvFrequency;
    public final CustomText tvInterviewBg;
    public final CustomText tvJoinMeeting;
    public final TextView tvMeetingAddress;
    public final CustomText tvMeetingAddressTip;
    public final CustomText tvMeetingInvite;
    public final TextView tvMeetingNumber;
    public final CustomText tvMeetingNumberTip;
    public final TextView tvMeetingSender;
    public final CustomText tvMeetingSenderTip;
    public final CustomText tvSecret;
    public final TextView tvStartTime;
    public final TextView tvStatus;
    /**
     * tvTitle and clTitle come from separate IDs, tv_title and cl_title, and bind requires both.
     */
    public final TextView tvTitle;
    public final CustomText tvView;
    /**
     * The View fields from here down are looked up without a cast, so any view class may carry
     * these IDs; only their presence is checked.
     */
    public final View viewLeftLine;
    public final View viewLine;
    /**
     * viewLine1 through viewLine7 map to the IDs view_line_1 through view_line_7. The IDs have an
     * underscore before the digit that the field names drop, so a search of the layout for the
     * field name will not find the element.
     */
    public final View viewLine1;
    public final View viewLine2;
    public final View viewLine3;
    public final View viewLine4;
    public final View viewLine5;
    public final View viewLine6;
    public final View viewLine7;
    public final View viewRightLine;

    /**
     * Called only from bind, with arguments in exactly this parameter order. Many parameters share
     * a type (ConstraintLayout, TextView, CustomText, View), so a swapped pair still compiles but
     * silently binds the wrong view to a field.
     */
    private ActivityMeetingDetailBinding(ConstraintLayout rootView, RelativeLayout clAttendPerson, ShadowLayout clBottomJoin, ConstraintLayout clJoinMeetingBtn, ConstraintLayout clLeftTime, ConstraintLayout clMeetingAddress, ConstraintLayout clMeetingInvite, ConstraintLayout clMeetingNumber, ConstraintLayout clMeetingSender, ConstraintLayout clRightTime, ConstraintLayout clShowFileCount, ConstraintLayout clShowMoreFlow, ConstraintLayout clTimeInfo, ConstraintLayout clTitle, ConstraintLayout detailTimeInfo, ImageView ivShowAll, LinearLayout llLabels, RecyclerView rvFileList, CustomText tvAllMembers, TextView tvAttendPerson, CustomText tvAttendPersonTip, CustomText tvCultivateBg, TextView tvDateEnd, TextView tvDateStart, TextView tvDuration, TextView tvEndTime, TextView tvFileCount, CustomText tvFrequency, CustomText tvInterviewBg, CustomText tvJoinMeeting, TextView tvMeetingAddress, CustomText tvMeetingAddressTip, CustomText tvMeetingInvite, TextView tvMeetingNumber, CustomText tvMeetingNumberTip, TextView tvMeetingSender, CustomText tvMeetingSenderTip, CustomText tvSecret, TextView tvStartTime, TextView tvStatus, TextView tvTitle, CustomText tvView, View viewLeftLine, View viewLine, View viewLine1, View viewLine2, View viewLine3, View viewLine4, View viewLine5, View viewLine6, View viewLine7, View viewRightLine) {
        // The assignments have no order dependency. Each only copies a reference, and no view is
        // measured or modified here.
        this.rootView = rootView;
        this.clAttendPerson = clAttendPerson;
        this.clBottomJoin = clBottomJoin;
        this.clJoinMeetingBtn = clJoinMeetingBtn;
        this.clLeftTime = clLeftTime;
        this.clMeetingAddress = clMeetingAddress;
        this.clMeetingInvite = clMeetingInvite;
        this.clMeetingNumber = clMeetingNumber;
        this.clMeetingSender = clMeetingSender;
        this.clRightTime = clRightTime;
        this.clShowFileCount = clShowFileCount;
        this.clShowMoreFlow = clShowMoreFlow;
        this.clTimeInfo = clTimeInfo;
        this.clTitle = clTitle;
        this.detailTimeInfo = detailTimeInfo;
        this.ivShowAll = ivShowAll;
        this.llLabels = llLabels;
        this.rvFileList = rvFileList;
        this.tvAllMembers = tvAllMembers;
        this.tvAttendPerson = tvAttendPerson;
        this.tvAttendPersonTip = tvAttendPersonTip;
        this.tvCultivateBg = tvCultivateBg;
        this.tvDateEnd = tvDateEnd;
        this.tvDateStart = tvDateStart;
        this.tvDuration = tvDuration;
        this.tvEndTime = tvEndTime;
        this.tvFileCount = tvFileCount;
        this.tvFrequency = tvFrequency;
        this.tvInterviewBg = tvInterviewBg;
        this.tvJoinMeeting = tvJoinMeeting;
        this.tvMeetingAddress = tvMeetingAddress;
        this.tvMeetingAddressTip = tvMeetingAddressTip;
        this.tvMeetingInvite = tvMeetingInvite;
        this.tvMeetingNumber = tvMeetingNumber;
        this.tvMeetingNumberTip = tvMeetingNumberTip;
        this.tvMeetingSender = tvMeetingSender;
        this.tvMeetingSenderTip = tvMeetingSenderTip;
        this.tvSecret = tvSecret;
        this.tvStartTime = tvStartTime;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.tvView = tvView;
        this.viewLeftLine = viewLeftLine;
        this.viewLine = viewLine;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
        this.viewLine3 = viewLine3;
        this.viewLine4 = viewLine4;
        this.viewLine5 = viewLine5;
        this.viewLine6 = viewLine6;
        this.viewLine7 = viewLine7;
        this.viewRightLine = viewRightLine;
    }

    /**
     * Returns the same object bind received and cast, typed as ConstraintLayout so callers need no
     * cast. If inflate attached it, it is already a child of that parent.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Equivalent to the three-argument form with no parent and no attaching. With a null parent,
     * LayoutInflater builds no layout params from the root element's layout_ attributes, so the
     * root gets default params when later added to a container.
     */
    public static ActivityMeetingDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, the inflated root is added to viewGroup, which must then be non-null or
     * addView throws a NullPointerException. When z is false, a non-null viewGroup only supplies
     * layout params for the root, and the view stays detached.
     */
    public static ActivityMeetingDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is fixed at false so that inflate returns the layout's own root rather than
        // viewGroup. bind needs that root: given the parent instead, it would search the parent's
        // tree and cast the parent to ConstraintLayout.
        View root = layoutInflater.inflate(R.layout.activity_meeting_detail, viewGroup, false);
        // Adding the view here, after inflating, gives the same attached result as attachToRoot
        // true while keeping the root reference from the line above.
        if (z) {
            viewGroup.addView(root);
        }
        // addView runs before bind. If a required view is missing, the root is already inside
        // viewGroup when the exception leaves this method; the caller gets no binding, but the
        // parent still holds the inflated view.
        return bind(root);
    }

    /**
     * Works on any view whose tree carries the required IDs, not only one produced by inflate. The
     * view itself must be a ConstraintLayout; it is not looked up by ID, only cast once all
     * children are found.
     */
    public static ActivityMeetingDetailBinding bind(View view) {
        // i always holds the ID of the lookup being tried. Each step reassigns it just before
        // searching, and a null result skips every deeper block straight to the throw, so the
        // message names that ID. The lookup order matches the constructor's parameter order, so
        // adding a view means adding a field, a parameter, an assignment and a nested step here.
        int i = R.id.cl_attend_person;
        // findChildViewById returns null for an absent ID, and a null passes the cast to reach the
        // null check. A view that is present but has an incompatible class instead makes the cast
        // throw ClassCastException before any check runs.
        RelativeLayout clAttendPerson = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.cl_attend_person);
        if (clAttendPerson != null) {
            // Example: with cl_attend_person found and cl_bottom_join absent, i is set to
            // R.id.cl_bottom_join here and the next check fails. The throw then reports that ID,
            // and no later lookup runs. Only the first missing ID in this order is ever reported,
            // even when several are absent.
            i = R.id.cl_bottom_join;
            ShadowLayout clBottomJoin = (ShadowLayout) ViewBindings.findChildViewById(view, R.id.cl_bottom_join);
            if (clBottomJoin != null) {
                i = R.id.cl_join_meeting_btn;
                ConstraintLayout clJoinMeetingBtn = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_join_meeting_btn);
                if (clJoinMeetingBtn != null) {
                    i = R.id.cl_left_time;
                    ConstraintLayout clLeftTime = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_left_time);
                    if (clLeftTime != null) {
                        i = R.id.cl_meeting_address;
                        ConstraintLayout clMeetingAddress = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_meeting_address);
                        if (clMeetingAddress != null) {
                            i = R.id.cl_meeting_invite;
                            ConstraintLayout clMeetingInvite = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_meeting_invite);
                            if (clMeetingInvite != null) {
                                i = R.id.cl_meeting_number;
                                ConstraintLayout clMeetingNumber = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_meeting_number);
                                if (clMeetingNumber != null) {
                                    i = R.id.cl_meeting_sender;
                                    ConstraintLayout clMeetingSender = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_meeting_sender);
                                    if (clMeetingSender != null) {
                                        i = R.id.cl_right_time;
                                        ConstraintLayout clRightTime = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_right_time);
                                        if (clRightTime != null) {
                                            i = R.id.cl_show_file_count;
                                            ConstraintLayout clShowFileCount = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_show_file_count);
                                            if (clShowFileCount != null) {
                                                i = R.id.cl_show_more_flow;
                                                ConstraintLayout clShowMoreFlow = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_show_more_flow);
                                                if (clShowMoreFlow != null) {
                                                    i = R.id.cl_time_info;
                                                    ConstraintLayout clTimeInfo = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_time_info);
                                                    if (clTimeInfo != null) {
                                                        i = R.id.cl_title;
                                                        ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_title);
                                                        if (clTitle != null) {
                                                            i = R.id.detail_time_info;
                                                            // Example: a layout change that merged
                                                            // detail_time_info into cl_time_info would leave
                                                            // this lookup null, so bind would throw naming
                                                            // detail_time_info even though every ID before it
                                                            // was found.
                                                            ConstraintLayout detailTimeInfo = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.detail_time_info);
                                                            if (detailTimeInfo != null) {
                                                                i = R.id.iv_show_all;
                                                                ImageView ivShowAll = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_show_all);
                                                                if (ivShowAll != null) {
                                                                    i = R.id.ll_labels;
                                                                    LinearLayout llLabels = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_labels);
                                                                    if (llLabels != null) {
                                                                        i = R.id.rv_file_list;
                                                                        // If rv_file_list is missing, the views already
                                                                        // found are discarded along with everything else,
                                                                        // because nothing is stored until every lookup has
                                                                        // succeeded.
                                                                        RecyclerView rvFileList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_file_list);
                                                                        if (rvFileList != null) {
                                                                            i = R.id.tv_all_members;
                                                                            // From here the chain alternates between CustomText
                                                                            // and TextView casts. Each cast must match the class
                                                                            // the layout uses for that ID, and mismatches
                                                                            // surface one ID at a time as the chain descends.
                                                                            CustomText tvAllMembers = (CustomText) ViewBindings.findChildViewById(view, R.id.tv_all_members);
                                                                            if (tvAllMembers != null) {
                                                                                i = R.id.tv_attend_person;
                                                                                TextView tvAttendPerson = (TextView) ViewBindings.findChildViewById(view, R.id.tv_attend_person);
                                                                                if (tvAttendPerson != null) {
                                                                                    i = R.id.tv_attend_person_tip;
                                                                                    CustomText tvAttendPersonTip = (CustomText) ViewBindings.findChildViewById(view, R.id.tv_attend_person_tip);
                                                                                    if (tvAttendPersonTip != null) {
                                                                                        i = R.id.tv_cultivate_bg;
                                                                                        CustomText tvCultivateBg = (CustomText) ViewBindings.findChildViewById(view, R.id.tv_cultivate_bg);
                                                                                        if (tvCultivateBg != null) {
                                                                                            i = R.id.tv_date_end;
                                                                                            TextView tvDateEnd = (TextView) ViewBindings.findChildViewById(view, R.id.tv_date_end);
                                                                                            if (tvDateEnd != null) {
                                                                                                i = R.id.tv_date_start;
                                                                                                TextView tvDateStart = (TextView) ViewBindings.findChildViewById(view, R.id.tv_date_start);
                                                                                                if (tvDateStart != null) {
                                                                                                    i = R.id.tv_duration;
                                                                                                    TextView tvDuration = (TextView) ViewBindings.findChildViewById(view, R.id.tv_duration);
                                                                                                    if (tvDuration != null) {
                                                                                                        i = R.id.tv_end_time;
                                                                                                        TextView tvEndTime = (TextView) ViewBindings.findChildViewById(view, R.id.tv_end_time);
                                                                                                        if (tvEndTime != null) {
                                                                                                            i = R.id.tv_file_count;
                                                                                                            TextView tvFileCount = (TextView) ViewBindings.findChildViewById(view, R.id.tv_file_count);
                                                                                                            if (tvFileCount != null) {
                                                                                                                i = R.id.tv_frequency;
                                                                                                                // A missing tv_frequency is reported even if
                                                                                                                // tv_interview_bg, later in the chain, is also
                                                                                                                // missing; the order of these lookups decides which
                                                                                                                // ID a failure names.
                                                                                                                CustomText tvFrequency = (CustomText) ViewBindings.findChildViewById(view, R.id.tv_frequency);
                                                                                                                if (tvFrequency != null) {
                                                                                                                    i = R.id.tv_interview_bg;
                                                                                                                    CustomText tvInterviewBg = (CustomText) ViewBindings.findChildViewById(view, R.id.tv_interview_bg);
                                                                                                                    if (tvInterviewBg != null) {
                                                                                                                        i = R.id.tv_join_meeting;
                                                                                                                        CustomText tvJoinMeeting = (CustomText) ViewBindings.findChildViewById(view, R.id.tv_join_meeting);
                                                                                                                        if (tvJoinMeeting != null) {
                                                                                                                            i = R.id.tv_meeting_address;
                                                                                                                            // A TextView cast accepts any TextView subclass, so
                                                                                                                            // the layout can give tv_meeting_address a more
                                                                                                                            // specific TextView class without breaking this
                                                                                                                            // step. A CustomText cast, as on the next lookup,
                                                                                                                            // accepts only CustomText and its subclasses.
                                                                                                                            TextView tvMeetingAddress = (TextView) ViewBindings.findChildViewById(view, R.id.tv_meeting_address);
                                                                                                                            if (tvMeetingAddress != null) {
                                                                                                                                i = R.id.tv_meeting_address_tip;
                                                                                                                                CustomText tvMeetingAddressTip = (CustomText) ViewBindings.findChildViewById(view, R.id.tv_meeting_address_tip);
                                                                                                                                if (tvMeetingAddressTip != null) {
                                                                                                                                    i = R.id.tv_meeting_invite;
                                                                                                                                    CustomText tvMeetingInvite = (CustomText) ViewBindings.findChildViewById(view, R.id.tv_meeting_invite);
                                                                                                                                    if (tvMeetingInvite != null) {
                                                                                                                                        i = R.id.tv_meeting_number;
                                                                                                                                        TextView tvMeetingNumber = (TextView) ViewBindings.findChildViewById(view, R.id.tv_meeting_number);
                                                                                                                                        if (tvMeetingNumber != null) {
                                                                                                                                            i = R.id.tv_meeting_number_tip;
                                                                                                                                            CustomText tvMeetingNumberTip = (CustomText) ViewBindings.findChildViewById(view, R.id.tv_meeting_number_tip);
                                                                                                                                            if (tvMeetingNumberTip != null) {
                                                                                                                                                i = R.id.tv_meeting_sender;
                                                                                                                                                TextView tvMeetingSender = (TextView) ViewBindings.findChildViewById(view, R.id.tv_meeting_sender);
                                                                                                                                                if (tvMeetingSender != null) {
                                                                                                                                                    i = R.id.tv_meeting_sender_tip;
                                                                                                                                                    CustomText tvMeetingSenderTip = (CustomText) ViewBindings.findChildViewById(view, R.id.tv_meeting_sender_tip);
                                                                                                                                                    if (tvMeetingSenderTip != null) {
                                                                                                                                                        i = R.id.tv_secret;
                                                                                                                                                        CustomText tvSecret = (CustomText) ViewBindings.findChildViewById(view, R.id.tv_secret);
                                                                                                                                                        if (tvSecret != null) {
                                                                                                                                                            i = R.id.tv_start_time;
                                                                                                                                                            TextView tvStartTime = (TextView) ViewBindings.findChildViewById(view, R.id.tv_start_time);
                                                                                                                                                            if (tvStartTime != null) {
                                                                                                                                                                i = R.id.tv_status;
                                                                                                                                                                // Example: if tv_status and tv_title are both
                                                                                                                                                                // absent, i becomes R.id.tv_status here and this
                                                                                                                                                                // check fails. The message names tv_status, and
                                                                                                                                                                // tv_title is never searched.
                                                                                                                                                                TextView tvStatus = (TextView) ViewBindings.findChildViewById(view, R.id.tv_status);
                                                                                                                                                                if (tvStatus != null) {
                                                                                                                                                                    i = R.id.tv_title;
                                                                                                                                                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                                                                                                                                                    if (tvTitle != null) {
                                                                                                                                                                        i = R.id.tv_view;
                                                                                                                                                                        // tv_view is the last cast step; the lookups after
                                                                                                                                                                        // it keep the plain View type.
                                                                                                                                                                        CustomText tvView = (CustomText) ViewBindings.findChildViewById(view, R.id.tv_view);
                                                                                                                                                                        if (tvView != null) {
                                                                                                                                                                            i = R.id.view_left_line;
                                                                                                                                                                            // These lookups need no cast, so for these IDs only
                                                                                                                                                                            // absence can make bind fail, never a type mismatch.
                                                                                                                                                                            View viewLeftLine = ViewBindings.findChildViewById(view, R.id.view_left_line);
                                                                                                                                                                            if (viewLeftLine != null) {
                                                                                                                                                                                i = R.id.view_line;
                                                                                                                                                                                // view_line, with no digit, is a separate ID from
                                                                                                                                                                                // view_line_1 onward, and both kinds are required.
                                                                                                                                                                                View viewLine = ViewBindings.findChildViewById(view, R.id.view_line);
                                                                                                                                                                                if (viewLine != null) {
                                                                                                                                                                                    i = R.id.view_line_1;
                                                                                                                                                                                    // view_line_1 through view_line_7 are searched one
                                                                                                                                                                                    // by one in numeric order. Each must exist on its
                                                                                                                                                                                    // own, even though all share one type.
                                                                                                                                                                                    View viewLine1 = ViewBindings.findChildViewById(view, R.id.view_line_1);
                                                                                                                                                                                    if (viewLine1 != null) {
                                                                                                                                                                                        i = R.id.view_line_2;
                                                                                                                                                                                        View viewLine2 = ViewBindings.findChildViewById(view, R.id.view_line_2);
                                                                                                                                                                                        if (viewLine2 != null) {
                                                                                                                                                                                            i = R.id.view_line_3;
                                                                                                                                                                                            View viewLine3 = ViewBindings.findChildViewById(view, R.id.view_line_3);
                                                                                                                                                                                            if (viewLine3 != null) {
                                                                                                                                                                                                i = R.id.view_line_4;
                                                                                                                                                                                                View viewLine4 = ViewBindings.findChildViewById(view, R.id.view_line_4);
                                                                                                                                                                                                if (viewLine4 != null) {
                                                                                                                                                                                                    i = R.id.view_line_5;
                                                                                                                                                                                                    View viewLine5 = ViewBindings.findChildViewById(view, R.id.view_line_5);
                                                                                                                                                                                                    if (viewLine5 != null) {
                                                                                                                                                                                                        i = R.id.view_line_6;
                                                                                                                                                                                                        View viewLine6 = ViewBindings.findChildViewById(view, R.id.view_line_6);
                                                                                                                                                                                                        if (viewLine6 != null) {
                                                                                                                                                                                                            i = R.id.view_line_7;
                                                                                                                                                                                                            View viewLine7 = ViewBindings.findChildViewById(view, R.id.view_line_7);
                                                                                                                                                                                                            if (viewLine7 != null) {
                                                                                                                                                                                                                i = R.id.view_right_line;
                                                                                                                                                                                                                View viewRightLine = ViewBindings.findChildViewById(view, R.id.view_right_line);
                                                                                                                                                                                                                // Control reaches the constructor only when this
                                                                                                                                                                                                                // last check passes. Every earlier failure falls
                                                                                                                                                                                                                // through all the closing braces to the throw below.
                                                                                                                                                                                                                if (viewRightLine != null) {
                                                                                                                                                                                                                    // The root is cast to ConstraintLayout only here,
                                                                                                                                                                                                                    // after every child lookup. A root of another class
                                                                                                                                                                                                                    // throws ClassCastException even when every child
                                                                                                                                                                                                                    // exists. The arguments follow the constructor's
                                                                                                                                                                                                                    // parameter order exactly.
                                                                                                                                                                                                                    return new ActivityMeetingDetailBinding((ConstraintLayout) view, clAttendPerson, clBottomJoin, clJoinMeetingBtn, clLeftTime, clMeetingAddress, clMeetingInvite, clMeetingNumber, clMeetingSender, clRightTime, clShowFileCount, clShowMoreFlow, clTimeInfo, clTitle, detailTimeInfo, ivShowAll, llLabels, rvFileList, tvAllMembers, tvAttendPerson, tvAttendPersonTip, tvCultivateBg, tvDateEnd, tvDateStart, tvDuration, tvEndTime, tvFileCount, tvFrequency, tvInterviewBg, tvJoinMeeting, tvMeetingAddress, tvMeetingAddressTip, tvMeetingInvite, tvMeetingNumber, tvMeetingNumberTip, tvMeetingSender, tvMeetingSenderTip, tvSecret, tvStartTime, tvStatus, tvTitle, tvView, viewLeftLine, viewLine, viewLine1, viewLine2, viewLine3, viewLine4, viewLine5, viewLine6, viewLine7, viewRightLine);
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the int in i into the
        // resource's full name, with package, type and entry, so the message shows the ID's name
        // rather than a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
