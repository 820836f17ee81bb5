/*
 * Holds typed references to the views of the ai_hosting_meeting_detail_dialog layout, among them
 * an X5WebView and a RecyclerView. Either inflate overload inflates the layout and hands its root
 * to bind. bind looks up ten children by id in order and throws with the resource name of the
 * first missing one; otherwise it passes them to the private constructor. The root itself is
 * stored twice, as the private rootView returned by getRoot and as the public rootview field, so
 * both refer to one RelativeLayout.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.base.widget.X5WebView;
import com.dormenia.conference.android.video.R;

public final class AiHostingMeetingDetailDialogBinding implements ViewBinding {

    /**
     * Returned by getRoot; the same object as the public rootview field.
     */
    private final RelativeLayout rootView;

    public final ImageView ivClose;

    public final LinearLayout llError;

    public final LinearLayout llHostingNow;

    public final LinearLayout llLoading;

    public final LinearLayout llViewFather;

    public final RecyclerView recyclerView;

    /**
     * Not found by lookup but set to the root view itself in bind, so it always equals getRoot()
     * and is never a separate child.
     */
    public final RelativeLayout rootview;

    public final CustomText tvDesc;

    public final TextView tvDuration;

    public final TextView tvTime;

    /**
     * A project web view type; like the other fields, it is non-null once bind returns.
     */
    public final X5WebView webview;

    /**
     * Private; bind calls it only after all ten lookups and the root cast have succeeded.
     */
    private AiHostingMeetingDetailDialogBinding(
            RelativeLayout rootView,
            ImageView ivClose,
            LinearLayout llError,
            LinearLayout llHostingNow,
            LinearLayout llLoading,
            LinearLayout llViewFather,
            RecyclerView recyclerView,
            RelativeLayout rootview,
            CustomText tvDesc,
            TextView tvDuration,
            TextView tvTime,
            X5WebView webview
    ) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llError = llError;
        this.llHostingNow = llHostingNow;
        this.llLoading = llLoading;
        this.llViewFather = llViewFather;
        this.recyclerView = recyclerView;
        this.rootview = rootview;
        this.tvDesc = tvDesc;
        this.tvDuration = tvDuration;
        this.tvTime = tvTime;
        this.webview = webview;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static AiHostingMeetingDetailDialogBinding inflate(LayoutInflater inflater) {
        // A null parent and false return the root detached, without layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static AiHostingMeetingDetailDialogBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the parent only shapes layout params and the returned
        // view is the layout root itself.
        View root = inflater.inflate(R.layout.ai_hosting_meeting_detail_dialog, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, in which case parent must be non-null or
            // addView throws NullPointerException.
            parent.addView(root);
        }
        // Binding runs after the add, so a missing view throws with the root already in the
        // parent.
        return bind(root);
    }

    public static AiHostingMeetingDetailDialogBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failed lookup breaks to the throw after this block, with id holding the id that
        // failed; the lookups run in order, so only the first missing view is named.
        missingId:
        {
            id = R.id.iv_close;
            // The generic lookup casts to ImageView at this assignment, so a view of another class
            // under iv_close throws ClassCastException instead of breaking out.
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_error;
            LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
            if (llError == null) {
                break missingId;
            }

            id = R.id.ll_hosting_now;
            LinearLayout llHostingNow = ViewBindings.findChildViewById(rootView, id);
            if (llHostingNow == null) {
                break missingId;
            }

            id = R.id.ll_loading;
            LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
            if (llLoading == null) {
                break missingId;
            }

            id = R.id.ll_view_father;
            LinearLayout llViewFather = ViewBindings.findChildViewById(rootView, id);
            if (llViewFather == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast rather than searched for, so this step has no null check and cannot
            // break out. A root that is not a RelativeLayout throws ClassCastException here,
            // before the remaining lookups run.
            RelativeLayout rootview = (RelativeLayout) rootView;

            id = R.id.tv_desc;
            CustomText tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.webview;
            X5WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // The first argument and rootview are the same object, so both fields share one root.
            return new AiHostingMeetingDetailDialogBinding(
                    (RelativeLayout) rootView,
                    ivClose,
                    llError,
                    llHostingNow,
                    llLoading,
                    llViewFather,
                    recyclerView,
                    rootview,
                    tvDesc,
                    tvDuration,
                    tvTime,
                    webview
            );
        }
        // For example, a missing webview gives a message ending in :id/webview, the full name from
        // getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
