/*
 * Binds the four required views of the activity_meeting_send layout to final fields, so callers
 * reach them without repeated lookups. Either inflate overload builds the layout with attachToRoot
 * false, adds it to the parent only when asked, and passes the layout's root to bind. bind finds
 * each ID in order, casts it, and builds the binding only when all are found; otherwise it throws
 * a NullPointerException naming the first missing ID.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.ShadowLayout;

public final class ActivityMeetingSendBinding implements ViewBinding {
    public final ImageView ivFace;
    public final ShadowLayout ivMeetingSend;
    public final ShadowLayout ivNameMeeting;
    public final ImageView ivRealName;
    private final ConstraintLayout rootView;

    private ActivityMeetingSendBinding(ConstraintLayout rootView, ImageView ivFace, ShadowLayout ivMeetingSend, ShadowLayout ivNameMeeting, ImageView ivRealName) {
        this.rootView = rootView;
        this.ivFace = ivFace;
        this.ivMeetingSend = ivMeetingSend;
        this.ivNameMeeting = ivNameMeeting;
        this.ivRealName = ivRealName;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMeetingSendBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, viewGroup must be non-null. The view is added before bind runs, so a bind
     * failure leaves it attached to the parent.
     */
    public static ActivityMeetingSendBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View root = layoutInflater.inflate(R.layout.activity_meeting_send, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ActivityMeetingSendBinding bind(View view) {
        // i tracks the ID being searched, so the throw names the first one not found. For example,
        // with iv_face present and iv_meeting_send absent, the message names iv_meeting_send.
        int i = R.id.iv_face;
        ImageView ivFace = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_face);
        if (ivFace != null) {
            i = R.id.iv_meeting_send;
            ShadowLayout ivMeetingSend = (ShadowLayout) ViewBindings.findChildViewById(view, R.id.iv_meeting_send);
            if (ivMeetingSend != null) {
                i = R.id.iv_name_meeting;
                ShadowLayout ivNameMeeting = (ShadowLayout) ViewBindings.findChildViewById(view, R.id.iv_name_meeting);
                if (ivNameMeeting != null) {
                    i = R.id.iv_realName;
                    ImageView ivRealName = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_realName);
                    if (ivRealName != null) {
                        // The root is cast to ConstraintLayout only here, so a root of another
                        // class throws ClassCastException after all four lookups have succeeded.
                        return new ActivityMeetingSendBinding((ConstraintLayout) view, ivFace, ivMeetingSend, ivNameMeeting, ivRealName);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
