/*
 * Wraps the dialog_meeting_ids layout, a LinearLayout root holding a RecyclerView and a
 * ShadowLayout, in typed references. inflate creates the view tree and passes it to bind. bind
 * looks up rv_add_meeting and then sl_search_list, and throws naming the first one that is absent.
 * Otherwise it wraps both views in a binding.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.ShadowLayout;

public final class DialogMeetingIdsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field is typed RecyclerView, so the view with this id in the layout must be a
     * RecyclerView, or bind throws a ClassCastException.
     */
    @NonNull
    public final RecyclerView rvAddMeeting;

    @NonNull
    public final ShadowLayout slSearchList;

    /**
     * The constructor is only reached from bind once both lookups have returned a view.
     */
    private DialogMeetingIdsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvAddMeeting, @NonNull ShadowLayout slSearchList) {
        this.rootView = rootView;
        this.rvAddMeeting = rvAddMeeting;
        this.slSearchList = slSearchList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMeetingIdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMeetingIdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root is returned even when a parent is given. The
        // parent is used only for layout params. Attaching with a null parent is not supported.
        View root = inflater.inflate(R.layout.dialog_meeting_ids, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMeetingIdsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // id is assigned before each lookup, so after a break it names the view that was missing.
        // For example, if only sl_search_list is absent, id holds R.id.sl_search_list.
        missingId: {
            id = R.id.rv_add_meeting;
            RecyclerView rvAddMeeting = ViewBindings.findChildViewById(rootView, id);
            if (rvAddMeeting == null) {
                break missingId;
            }

            id = R.id.sl_search_list;
            ShadowLayout slSearchList = ViewBindings.findChildViewById(rootView, id);
            if (slSearchList == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a LinearLayout throws a
            // ClassCastException after both lookups.
            return new DialogMeetingIdsBinding((LinearLayout) rootView, rvAddMeeting, slSearchList);
        }
        // getResourceName turns the int constant into a readable name for the exception message,
        // such as "com.dormenia.conference.android:id/rv_add_meeting".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
