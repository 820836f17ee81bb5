/*
 * Gives typed access to the root and six child views of the dialog_end_ai_hosting layout. Both
 * inflate overloads inflate the layout and end in bind, and callers holding an already inflated
 * view call bind directly. bind resolves the IDs in a fixed order and calls the private
 * constructor only after every lookup has found a view, so a returned binding never holds a null
 * view. The first missing view ends in an exception instead.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class DialogEndAiHostingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that was passed to bind, cast to
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final ImageView ivClose;

  public final LinearLayout llEditTop;

  public final TextView tvDuration;

  public final CustomText tvEndButton;

  public final TextView tvTime;

  public final CustomText tvTitle;

  private DialogEndAiHostingBinding(RelativeLayout rootView, ImageView ivClose,
                                    LinearLayout llEditTop, TextView tvDuration, CustomText tvEndButton, TextView tvTime,
                                    CustomText tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llEditTop = llEditTop;
    this.tvDuration = tvDuration;
    this.tvEndButton = tvEndButton;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogEndAiHostingBinding inflate(LayoutInflater inflater) {
    // With no parent there is nothing to attach to, and the inflater has no parent to build the
    // root's layout params from.
    return inflate(inflater, null, false);
  }

  public static DialogEndAiHostingBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
    // attachToParent is never forwarded, so the inflater always returns the layout root itself,
    // which bind needs; the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_end_ai_hosting, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogEndAiHostingBinding bind(View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_edit_top;
      LinearLayout llEditTop = ViewBindings.findChildViewById(rootView, id);
      if (llEditTop == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_end_button;
      CustomText tvEndButton = ViewBindings.findChildViewById(rootView, id);
      if (tvEndButton == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the root passed to bind to be
      // a RelativeLayout.
      return new DialogEndAiHostingBinding((RelativeLayout) rootView, ivClose, llEditTop,
          tvDuration, tvEndButton, tvTime, tvTitle);
    }
    // id still holds the ID whose lookup failed, so a missing tv_time yields a message ending in
    // id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
