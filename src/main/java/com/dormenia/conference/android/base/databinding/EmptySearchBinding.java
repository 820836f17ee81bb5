/*
 * Resolves the empty_search layout, whose ConstraintLayout root holds a CustomText and an
 * ImageView, into typed fields. bind is the single place that finds the views. Both inflate
 * overloads call it on the freshly inflated root, and callers can call it on an existing view. A
 * binding is built only once every child lookup succeeds.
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

public final class EmptySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomText emptyTv;

  @NonNull
  public final ImageView ivMeetingEmpty;

  /**
   * Alias of the root, assigned from the same cast as rootView in bind.
   */
  @NonNull
  public final ConstraintLayout rlEmptyLayout;

  private EmptySearchBinding(@NonNull ConstraintLayout rootView, @NonNull CustomText emptyTv,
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
  public static EmptySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySearchBinding bind(@NonNull View rootView) {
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

      ConstraintLayout rlEmptyLayout = (ConstraintLayout) rootView;

      return new EmptySearchBinding((ConstraintLayout) rootView, emptyTv, ivMeetingEmpty,
          rlEmptyLayout);
    }
    // A failed lookup raises NullPointerException with a readable resource name. For example, the
    // name ends in id/iv_meeting_empty when only the image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
