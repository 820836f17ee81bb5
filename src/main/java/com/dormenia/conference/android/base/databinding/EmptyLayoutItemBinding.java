/*
 * Exposes the empty_layout_item resource, a ConstraintLayout root holding a CustomText and an
 * ImageView, as typed fields. Inflation in either overload goes through bind, which checks both
 * children before building the instance, so a returned binding never has a null field.
 * rlEmptyLayout and getRoot refer to one view.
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

public final class EmptyLayoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomText emptyTv;

  @NonNull
  public final ImageView ivMeetingEmpty;

  /**
   * Holds the root itself, set by cast in bind, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rlEmptyLayout;

  private EmptyLayoutItemBinding(@NonNull ConstraintLayout rootView, @NonNull CustomText emptyTv,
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
  public static EmptyLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The null-parent overload inflates without a parent, so the root's layout params are not
    // resolved against any container. Passing a parent supplies them, and attachToParent true then
    // adds the root to that parent, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.empty_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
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

      // The root is cast rather than looked up, so it must be a ConstraintLayout or this throws
      // ClassCastException.
      ConstraintLayout rlEmptyLayout = (ConstraintLayout) rootView;

      return new EmptyLayoutItemBinding((ConstraintLayout) rootView, emptyTv, ivMeetingEmpty,
          rlEmptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
