/*
 * Binds the dialog_change_presenter layout to a RelativeLayout root with llEditTop, tvContent,
 * tvLeftButton and tvRightButton. inflate passes the inflated view to bind. bind checks the four
 * children in order and either returns a binding whose fields are all non-null or throws with the
 * name of the first missing id.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class DialogChangePresenterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llEditTop;

    /**
     * Unlike the two button fields, tvContent is a plain TextView, so any TextView subclass placed
     * under tv_content in the layout satisfies it.
     */
    @NonNull
    public final TextView tvContent;

    @NonNull
    public final CustomText tvLeftButton;

    @NonNull
    public final CustomText tvRightButton;

    private DialogChangePresenterBinding(@NonNull RelativeLayout rootView,
                                         @NonNull LinearLayout llEditTop, @NonNull TextView tvContent,
                                         @NonNull CustomText tvLeftButton, @NonNull CustomText tvRightButton) {
        this.rootView = rootView;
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
    public static DialogChangePresenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only shapes the root's layout params during inflation; with attachToParent true it
     * must be non-null, because the root is then added to it.
     */
    @NonNull
    public static DialogChangePresenterBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_change_presenter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChangePresenterBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing view can be reported by name.
        int id;
        // Four lookups in field order; the first null leaves the block with id still set to that
        // view's id, and later ids are not searched.
        missingId: {
            id = R.id.ll_edit_top;
            LinearLayout llEditTop = ViewBindings.findChildViewById(rootView, id);
            if (llEditTop == null) {
                break missingId;
            }

            id = R.id.tv_content;
            // findChildViewById returns the view cast to the inferred type, so a view of an
            // unrelated class under tv_content would fail with ClassCastException here rather than
            // yielding null.
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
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

            // The root cast to RelativeLayout comes last, after every child has been found.
            return new DialogChangePresenterBinding((RelativeLayout) rootView, llEditTop, tvContent,
                    tvLeftButton, tvRightButton);
        }
        // Turns the failed id into its full resource name so the thrown message shows which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
