/*
 * Holds typed references to the views of the activity_transcription layout, so callers need no
 * lookups of their own. Either inflate overload creates the layout and hands the new root to bind.
 * bind finds each of the seventeen child views by id in a fixed order and stores them in final
 * fields through the private constructor. If any lookup returns null, bind stops there and throws
 * with the resource name of that id, so a binding object exists only when every view was found.
 * The layout root must be a LinearLayout, as the cast in bind requires.
 */
package com.dormenia.conference.android.video.databinding;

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

import com.dormenia.conference.android.base.widget.CustomEdit;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.base.widget.ShadowLayout;
import com.dormenia.conference.android.base.widget.TranscriptionVoiceRectView;
import com.dormenia.conference.android.video.R;

public final class ActivityTranscriptionBinding implements ViewBinding {

    /**
     * Root of the inflated tree, kept private and exposed only through getRoot; it is the same
     * View that was passed to bind.
     */
    private final LinearLayout rootView;

    public final LinearLayout clSearchLayout;

    public final ConstraintLayout clSelectSearch;

    public final CustomEdit etSearchKey;

    public final ImageView ivBackContact;

    public final ImageView ivCloseCircle;

    public final ImageView ivSearchIcon;

    public final ImageView ivTransterSet;

    public final LinearLayout llNodata;

    public final RelativeLayout rlBg;

    public final RecyclerView rvPath;

    public final ShadowLayout slBottom;

    public final CustomText tvCenter;

    public final TextView tvOpenClose;

    public final View vLineSearch;

    public final View vLineSearchDown;

    public final View viewBg;

    /**
     * A project widget type. The generic lookup in bind casts to it at the assignment, so a view
     * of another class under vr_voice_ani throws ClassCastException rather than breaking out.
     */
    public final TranscriptionVoiceRectView vrVoiceAni;

    /**
     * Private so instances come only from bind, which passes every argument only after checking it
     * is non-null.
     */
    private ActivityTranscriptionBinding(
            LinearLayout rootView,
            LinearLayout clSearchLayout,
            ConstraintLayout clSelectSearch,
            CustomEdit etSearchKey,
            ImageView ivBackContact,
            ImageView ivCloseCircle,
            ImageView ivSearchIcon,
            ImageView ivTransterSet,
            LinearLayout llNodata,
            RelativeLayout rlBg,
            RecyclerView rvPath,
            ShadowLayout slBottom,
            CustomText tvCenter,
            TextView tvOpenClose,
            View vLineSearch,
            View vLineSearchDown,
            View viewBg,
            TranscriptionVoiceRectView vrVoiceAni

    ) {
        this.rootView = rootView;
        this.clSearchLayout = clSearchLayout;
        this.clSelectSearch = clSelectSearch;
        this.etSearchKey = etSearchKey;
        this.ivBackContact = ivBackContact;
        this.ivCloseCircle = ivCloseCircle;
        this.ivSearchIcon = ivSearchIcon;
        this.ivTransterSet = ivTransterSet;
        this.llNodata = llNodata;
        this.rlBg = rlBg;
        this.rvPath = rvPath;
        this.slBottom = slBottom;
        this.tvCenter = tvCenter;
        this.tvOpenClose = tvOpenClose;
        this.vLineSearch = vLineSearch;
        this.vLineSearchDown = vLineSearchDown;
        this.viewBg = viewBg;
        this.vrVoiceAni = vrVoiceAni;
    }

    /**
     * Returns the root with its concrete LinearLayout type, a covariant override that the
     * ViewBinding interface allows.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root comes back detached and without layout params
     * from any parent; the caller must place it in a window or container itself.
     */
    public static ActivityTranscriptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTranscriptionBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attachToParent is true. The parent then only
        // supplies layout params, and the returned view is the layout root rather than the parent.
        // Attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_transcription, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so in that case parent must not be null or
            // addView throws NullPointerException.
            parent.addView(root);
        }
        // Binding happens after attaching, so a failed lookup throws with the view already added
        // to the parent.
        return bind(root);
    }

    public static ActivityTranscriptionBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Labelled block: a failed lookup breaks out of it, skips the return and falls through to
        // the throw below, with id still holding the id that failed.
        missingId:
        {
            // The id is stored before each lookup, so if the lookup fails the throw names this
            // view; the lookups run in field order, so only the first missing view is reported.
            id = R.id.cl_search_layout;
            // Generic lookup under rootView; the result is cast to the declared type at this
            // assignment, so a view of the wrong class throws ClassCastException instead of
            // breaking out.
            LinearLayout clSearchLayout = ViewBindings.findChildViewById(rootView, id);
            if (clSearchLayout == null) {
                break missingId;
            }


            id = R.id.cl_select_search;
            ConstraintLayout clSelectSearch = ViewBindings.findChildViewById(rootView, id);
            if (clSelectSearch == null) {
                break missingId;
            }

            id = R.id.et_search_key;
            CustomEdit etSearchKey = ViewBindings.findChildViewById(rootView, id);
            if (etSearchKey == null) {
                break missingId;
            }

            id = R.id.iv_back_contact;
            ImageView ivBackContact = ViewBindings.findChildViewById(rootView, id);
            if (ivBackContact == null) {
                break missingId;
            }

            id = R.id.iv_close_circle;
            ImageView ivCloseCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseCircle == null) {
                break missingId;
            }

            id = R.id.iv_search_icon;
            ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchIcon == null) {
                break missingId;
            }

            id = R.id.iv_transter_set;
            ImageView ivTransterSet = ViewBindings.findChildViewById(rootView, id);
            if (ivTransterSet == null) {
                break missingId;
            }

            id = R.id.ll_nodata;
            LinearLayout llNodata = ViewBindings.findChildViewById(rootView, id);
            if (llNodata == null) {
                break missingId;
            }
            id = R.id.rl_bg;
            RelativeLayout rl_bg = ViewBindings.findChildViewById(rootView, id);
            if (rl_bg == null) {
                break missingId;
            }


            id = R.id.rv_path;
            RecyclerView rvPath = ViewBindings.findChildViewById(rootView, id);
            if (rvPath == null) {
                break missingId;
            }

            id = R.id.sl_bottom;
            ShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
            if (slBottom == null) {
                break missingId;
            }

            id = R.id.tv_center;
            CustomText tvCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvCenter == null) {
                break missingId;
            }

            id = R.id.tv_open_close;
            TextView tvOpenClose = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenClose == null) {
                break missingId;
            }

            id = R.id.v_line_search;
            View vLineSearch = ViewBindings.findChildViewById(rootView, id);
            if (vLineSearch == null) {
                break missingId;
            }

            id = R.id.v_line_search_down;
            View vLineSearchDown = ViewBindings.findChildViewById(rootView, id);
            if (vLineSearchDown == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View view_bg = ViewBindings.findChildViewById(rootView, id);
            if (view_bg == null) {
                break missingId;
            }

            id = R.id.vr_voice_ani;
            TranscriptionVoiceRectView vrVoiceAni = ViewBindings.findChildViewById(rootView, id);
            if (vrVoiceAni == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null. The root cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new ActivityTranscriptionBinding(
                    (LinearLayout) rootView,
                    clSearchLayout,
                    clSelectSearch,
                    etSearchKey,
                    ivBackContact,
                    ivCloseCircle,
                    ivSearchIcon,
                    ivTransterSet,
                    llNodata,
                    rl_bg,
                    rvPath,
                    slBottom,
                    tvCenter,
                    tvOpenClose,
                    vLineSearch,
                    vLineSearchDown,
                    view_bg,
                    vrVoiceAni
            );
        }
        // Turns the failed numeric id into its full resource name, of the form package:id/entry;
        // for example, a missing tv_center yields a message ending in :id/tv_center.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here at bind time means a binding never holds a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
