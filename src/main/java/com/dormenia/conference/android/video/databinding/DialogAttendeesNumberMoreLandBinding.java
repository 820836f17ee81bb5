/*
 * Wraps the dialog_attendees_number_more_land layout, exposing only its ScrollView root. No child
 * views are looked up, so bind never fails on a missing id.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dormenia.conference.android.video.R;

public final class DialogAttendeesNumberMoreLandBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    private DialogAttendeesNumberMoreLandBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAttendeesNumberMoreLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAttendeesNumberMoreLandBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only gives the root its layout params; attaching is done by addView, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_attendees_number_more_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no children to resolve, bind only rejects a null root and casts it; a root that is not
     * a ScrollView throws ClassCastException.
     */
    @NonNull
    public static DialogAttendeesNumberMoreLandBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so this check is what turns a null argument into a
        // NullPointerException that names rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DialogAttendeesNumberMoreLandBinding((ScrollView) rootView);
    }
}
