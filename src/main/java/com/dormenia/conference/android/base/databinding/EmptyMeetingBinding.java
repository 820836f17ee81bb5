/*
 * Maps the empty_meeting layout, a ConstraintLayout root holding a CustomText and an ImageView,
 * onto typed fields. Its fields and lookup order match EmptyLayoutItemBinding and
 * EmptySearchBinding, which differ only in the layout they inflate. Either inflate overload hands
 * the new view to bind, which returns a complete binding or throws.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class EmptyMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomText emptyTv;

  @NonNull
  public final ImageView ivMeetingEmpty;

  @NonNull
  public final ConstraintLayout rlEmptyLayout;

  private EmptyMeetingBinding(@NonNull ConstraintLayout rootView, @NonNull CustomText emptyTv,
      @NonNull ImageView ivMeetingEmpty, @NonNull ConstraintLayout rlEmptyLayout) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
    this.ivMeetingEmpty = ivMeetingEmpty;
    this.rlEmptyLayout = rlEmptyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's root rather than parent. It
    // is added to parent by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.empty_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyMeetingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // empty_tv is checked first, so when both children are missing the error names empty_tv.
      id = R.id.empty_tv;
      CustomText emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.iv_meeting_empty;
      ImageView ivMeetingEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivMeetingEmpty == null) {
        break missingId;
      }

      ConstraintLayout rlEmptyLayout = (ConstraintLayout) rootView;

      return new EmptyMeetingBinding((ConstraintLayout) rootView, emptyTv, ivMeetingEmpty,
          rlEmptyLayout);
    }
    // id still holds whichever lookup broke out, so the message carries that id's resource name
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
