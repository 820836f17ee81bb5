/*
 * Holds typed references to the views of the end_meeting_confirm_dialog layout: a LinearLayout and
 * three CustomText views under a RelativeLayout root. inflate creates the view tree and passes its
 * root to bind, which resolves the four children in a fixed order and builds the binding only when
 * all are found. Unlike the empty-state bindings, no field aliases the root, which is reachable
 * only through getRoot.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class EndMeetingConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llEditTop;

  @NonNull
  public final CustomText tvContent;

  @NonNull
  public final CustomText tvLeftButton;

  @NonNull
  public final CustomText tvRightButton;

  private EndMeetingConfirmDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llEditTop, @NonNull CustomText tvContent,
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
  public static EndMeetingConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndMeetingConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the layout's root comes back for bind. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.end_meeting_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndMeetingConfirmDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The order of lookups decides which id is reported. With both buttons missing, tv_left_button
    // is named because it is checked before tv_right_button.
    missingId: {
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

      // The root cast happens last, after all lookups. A root that is not a RelativeLayout
      // therefore throws ClassCastException only when every child was found.
      return new EndMeetingConfirmDialogBinding((RelativeLayout) rootView, llEditTop, tvContent,
          tvLeftButton, tvRightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
