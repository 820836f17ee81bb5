/*
 * Wraps the dialog_guide layout, whose root is a FrameLayout, in five typed child references.
 * inflate builds the view tree and passes it to bind. bind resolves cl_delete, rl_title, tv_know,
 * tv_time and view_line in that order, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class DialogGuideBinding implements ViewBinding {
    /**
     * The root has no public field of its own. getRoot is the only accessor for it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout clDelete;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final CustomText tvKnow;

    @NonNull
    public final TextView tvTime;

    /**
     * This field is typed as plain View, so any widget carrying the id view_line is accepted.
     */
    @NonNull
    public final View viewLine;

    /**
     * The constructor is called only from bind, with every child already checked non-null.
     */
    private DialogGuideBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout clDelete,
            @NonNull RelativeLayout rlTitle, @NonNull CustomText tvKnow, @NonNull TextView tvTime,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.clDelete = clDelete;
        this.rlTitle = rlTitle;
        this.tvKnow = tvKnow;
        this.tvTime = tvTime;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation passes the parent only for layout params and never attaches here. The add
        // below keeps the returned view as the layout root. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGuideBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // id is set before each search so that a break leaves it naming the lookup that failed.
        // For example, if tv_know is absent but cl_delete and rl_title exist, id holds
        // R.id.tv_know.
        missingId: {
            id = R.id.cl_delete;
            LinearLayout clDelete = ViewBindings.findChildViewById(rootView, id);
            if (clDelete == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tv_know;
            CustomText tvKnow = ViewBindings.findChildViewById(rootView, id);
            if (tvKnow == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the inflated root is not a FrameLayout. This
            // happens after all five lookups have succeeded.
            return new DialogGuideBinding((FrameLayout) rootView, clDelete, rlTitle, tvKnow, tvTime,
                    viewLine);
        }
        // getResourceName returns the fully qualified name, such as
        // "com.dormenia.conference.android:id/tv_time".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
