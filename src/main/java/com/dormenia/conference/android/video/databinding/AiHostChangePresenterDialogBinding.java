/*
 * Holds typed references to the six child views of the ai_host_change_presenter_dialog layout,
 * whose root must be a RelativeLayout. Both inflate overloads inflate the layout and pass its root
 * to bind. bind looks up each child by id in order, breaks out at the first missing one and throws
 * with that id's resource name; otherwise it builds the instance through the private constructor.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class AiHostChangePresenterDialogBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final ConstraintLayout clJoinMeetingBtn;

    /**
     * Typed RelativeLayout; bind casts the cl_title lookup to this type, so the view in the layout
     * must be a RelativeLayout or a subclass or the assignment throws ClassCastException.
     */
    public final RelativeLayout clTitle;

    public final ImageView ivClose;

    public final RecyclerView rvAddMeeting;

    public final CustomText tvAddMeeting;

    public final CustomText tvSetPresenter;

    /**
     * Private; only bind calls it, after every lookup has succeeded.
     */
    private AiHostChangePresenterDialogBinding(
            RelativeLayout rootView,
            ConstraintLayout clJoinMeetingBtn,
            RelativeLayout clTitle,
            ImageView ivClose,
            RecyclerView rvAddMeeting,
            CustomText tvAddMeeting,
            CustomText tvSetPresenter
    ) {
        this.rootView = rootView;
        this.clJoinMeetingBtn = clJoinMeetingBtn;
        this.clTitle = clTitle;
        this.ivClose = ivClose;
        this.rvAddMeeting = rvAddMeeting;
        this.tvAddMeeting = tvAddMeeting;
        this.tvSetPresenter = tvSetPresenter;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static AiHostChangePresenterDialogBinding inflate(LayoutInflater inflater) {
        // A null parent and false give a detached root with no layout params taken from a parent.
        return inflate(inflater, null, false);
    }

    public static AiHostChangePresenterDialogBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false here, so the parent only supplies layout params. Attaching is
        // done by hand below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ai_host_change_presenter_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AiHostChangePresenterDialogBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each null lookup breaks to the throw after this block, leaving id set to the missing
        // view. Lookups run in field order, so only the first missing view is reported.
        missingId:
        {
            id = R.id.cl_join_meeting_btn;
            ConstraintLayout clJoinMeetingBtn = ViewBindings.findChildViewById(rootView, id);
            if (clJoinMeetingBtn == null) {
                break missingId;
            }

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

            id = R.id.rv_add_meeting;
            RecyclerView rvAddMeeting = ViewBindings.findChildViewById(rootView, id);
            if (rvAddMeeting == null) {
                break missingId;
            }

            id = R.id.tv_add_meeting;
            CustomText tvAddMeeting = ViewBindings.findChildViewById(rootView, id);
            if (tvAddMeeting == null) {
                break missingId;
            }

            id = R.id.tv_set_presenter;
            CustomText tvSetPresenter = ViewBindings.findChildViewById(rootView, id);
            if (tvSetPresenter == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout root is not a
            // RelativeLayout.
            return new AiHostChangePresenterDialogBinding(
                    (RelativeLayout) rootView,
                    clJoinMeetingBtn,
                    clTitle,
                    ivClose,
                    rvAddMeeting,
                    tvAddMeeting,
                    tvSetPresenter
            );
        }
        // getResourceName gives the full name; for example, a missing iv_close gives a message
        // ending in :id/iv_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
