/*
 * Wraps the activity_evn layout in an object with one typed, non-null field for each required
 * child view. Either inflate overload builds the view tree from the layout resource and hands its
 * root to bind; bind can also be called on a tree that already exists. bind looks up the ten
 * children by ID in a fixed order. It passes them all to the private constructor, or throws naming
 * the first ID it could not find. The finished binding never changes, and getRoot returns the
 * top-level ConstraintLayout.
 */
package com.dormenia.conference.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomEdit;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.base.widget.ShadowLayout;
import com.dormenia.conference.android.user.R;

public final class ActivityEvnBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShadowLayout clIcon;

    @NonNull
    public final ConstraintLayout clIpLayout;

    @NonNull
    public final ConstraintLayout clLoginBtn;

    @NonNull
    public final ConstraintLayout clUrlDomain;

    @NonNull
    public final CustomEdit etUrl;

    /**
     * Declared as a ConstraintLayout, not an image view, because bind looks it up with that type;
     * if the layout element changes class, this field, the constructor parameter and the lookup
     * must change together.
     */
    @NonNull
    public final ConstraintLayout ivClearIp;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final CustomText tvLoginTip;

    @NonNull
    public final CustomText tvNetTip;

    @NonNull
    public final View viewLineNet;

    private ActivityEvnBinding(@NonNull ConstraintLayout rootView, @NonNull ShadowLayout clIcon,
                               @NonNull ConstraintLayout clIpLayout, @NonNull ConstraintLayout clLoginBtn,
                               @NonNull ConstraintLayout clUrlDomain, @NonNull CustomEdit etUrl,
                               @NonNull ConstraintLayout ivClearIp, @NonNull ImageView ivIcon,
                               @NonNull CustomText tvLoginTip, @NonNull CustomText tvNetTip,
                               @NonNull View viewLineNet) {
        this.rootView = rootView;
        this.clIcon = clIcon;
        this.clIpLayout = clIpLayout;
        this.clLoginBtn = clLoginBtn;
        this.clUrlDomain = clUrlDomain;
        this.etUrl = etUrl;
        this.ivClearIp = ivClearIp;
        this.ivIcon = ivIcon;
        this.tvLoginTip = tvLoginTip;
        this.tvNetTip = tvNetTip;
        this.viewLineNet = viewLineNet;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEvnBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout parameters are not resolved against a container
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEvnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root.
        // attachToRoot stays false because with true the inflater returns the parent instead of
        // the new root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_evn, parent, false);
        if (attachToParent) {
            // Attaching happens after inflation, and only on request; with attachToParent true the
            // parent must not be null, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEvnBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            // Each lookup first stores its ID in id, so a break leaves the block with id naming
            // exactly the absent view; only the first missing one in this order is reported.
            id = R.id.cl_icon;
            ShadowLayout clIcon = ViewBindings.findChildViewById(rootView, id);
            if (clIcon == null) {
                break missingId;
            }

            id = R.id.cl_ip_layout;
            ConstraintLayout clIpLayout = ViewBindings.findChildViewById(rootView, id);
            if (clIpLayout == null) {
                break missingId;
            }

            id = R.id.cl_login_btn;
            ConstraintLayout clLoginBtn = ViewBindings.findChildViewById(rootView, id);
            if (clLoginBtn == null) {
                break missingId;
            }

            id = R.id.cl_url_domain;
            ConstraintLayout clUrlDomain = ViewBindings.findChildViewById(rootView, id);
            if (clUrlDomain == null) {
                break missingId;
            }

            id = R.id.et_url;
            CustomEdit etUrl = ViewBindings.findChildViewById(rootView, id);
            if (etUrl == null) {
                break missingId;
            }

            id = R.id.iv_clear_ip;
            ConstraintLayout ivClearIp = ViewBindings.findChildViewById(rootView, id);
            if (ivClearIp == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_login_tip;
            CustomText tvLoginTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginTip == null) {
                break missingId;
            }

            id = R.id.tv_net_tip;
            CustomText tvNetTip = ViewBindings.findChildViewById(rootView, id);
            if (tvNetTip == null) {
                break missingId;
            }

            id = R.id.view_line_net;
            View viewLineNet = ViewBindings.findChildViewById(rootView, id);
            if (viewLineNet == null) {
                break missingId;
            }

            // Reached only when all ten lookups found a view; the cast throws ClassCastException
            // if the root of the bound tree is not a ConstraintLayout.
            return new ActivityEvnBinding((ConstraintLayout) rootView, clIcon, clIpLayout,
                    clLoginBtn, clUrlDomain, etUrl, ivClearIp, ivIcon, tvLoginTip, tvNetTip,
                    viewLineNet);
        }
        // getResourceName turns the numeric ID into a readable name of the form package:type/entry
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
