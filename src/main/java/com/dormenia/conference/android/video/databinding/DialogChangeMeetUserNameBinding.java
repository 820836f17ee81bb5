/*
 * Binds the dialog_change_meet_user_name layout to typed fields under a RelativeLayout root. The
 * fields are the CustomEdit etUserName, the ImageView ivCloseCircle, the LinearLayout llEditTop
 * and the CustomText views tvContent, tvLeftButton and tvRightButton. inflate delegates to bind.
 * bind resolves the six children in declaration order and either builds the binding or throws with
 * the name of the first missing id. Callers then work on the views through the public final
 * fields, and getRoot returns the root bind received.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomEdit;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class DialogChangeMeetUserNameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomEdit etUserName;

    @NonNull
    public final ImageView ivCloseCircle;

    @NonNull
    public final LinearLayout llEditTop;

    @NonNull
    public final CustomText tvContent;

    @NonNull
    public final CustomText tvLeftButton;

    @NonNull
    public final CustomText tvRightButton;

    /**
     * Private, so every instance comes from bind with all six children already checked for null.
     */
    private DialogChangeMeetUserNameBinding(@NonNull RelativeLayout rootView,
                                            @NonNull CustomEdit etUserName, @NonNull ImageView ivCloseCircle,
                                            @NonNull LinearLayout llEditTop, @NonNull CustomText tvContent,
                                            @NonNull CustomText tvLeftButton, @NonNull CustomText tvRightButton) {
        this.rootView = rootView;
        this.etUserName = etUserName;
        this.ivCloseCircle = ivCloseCircle;
        this.llEditTop = llEditTop;
        this.tvContent = tvContent;
        this.tvLeftButton = tvLeftButton;
        this.tvRightButton = tvRightButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChangeMeetUserNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for the root's layout params during inflation. When attachToParent is
     * true it must be non-null, since the root is then added to it with addView.
     */
    @NonNull
    public static DialogChangeMeetUserNameBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_change_meet_user_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the children in the order et_user_name, iv_close_circle, ll_edit_top, tv_content,
     * tv_left_button, tv_right_button. Any null stops the search at once and goes to the throw
     * below.
     */
    @NonNull
    public static DialogChangeMeetUserNameBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        missingId: {
            // Example: if et_user_name is missing, the first break fires immediately, none of the
            // other five ids are searched, and the message names et_user_name.
            id = R.id.et_user_name;
            // findChildViewById searches below the root but not the root itself, so an id placed
            // on the root view would count as missing.
            CustomEdit etUserName = ViewBindings.findChildViewById(rootView, id);
            if (etUserName == null) {
                break missingId;
            }

            id = R.id.iv_close_circle;
            ImageView ivCloseCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseCircle == null) {
                break missingId;
            }

            id = R.id.ll_edit_top;
            LinearLayout llEditTop = ViewBindings.findChildViewById(rootView, id);
            if (llEditTop == null) {
                break missingId;
            }

            id = R.id.tv_content;
            CustomText tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_left_button;
            CustomText tvLeftButton = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftButton == null) {
                break missingId;
            }

            id = R.id.tv_right_button;
            CustomText tvRightButton = ViewBindings.findChildViewById(rootView, id);
            if (tvRightButton == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all lookups pass; a root of another
            // class throws ClassCastException here.
            return new DialogChangeMeetUserNameBinding((RelativeLayout) rootView, etUserName,
                    ivCloseCircle, llEditTop, tvContent, tvLeftButton, tvRightButton);
        }
        // id holds the lookup that failed; its full resource name becomes part of the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
