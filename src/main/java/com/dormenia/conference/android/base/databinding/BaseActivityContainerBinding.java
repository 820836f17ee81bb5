/*
 * Binds the base_activity_container layout, whose ConstraintLayout root holds a top and a middle
 * FrameLayout, to typed fields. inflate creates the tree and passes its root to bind. bind checks
 * the two FrameLayout ids and then builds the holder. The root itself fills both the private
 * rootView field and the public baseListBg field.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;

public final class BaseActivityContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind reuses the root instead of looking it up, so this field
   * and getRoot() always match.
   */
  @NonNull
  public final ConstraintLayout baseListBg;

  @NonNull
  public final FrameLayout flMiddleContainer;

  @NonNull
  public final FrameLayout flTopContainer;

  private BaseActivityContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseListBg, @NonNull FrameLayout flMiddleContainer,
      @NonNull FrameLayout flTopContainer) {
    this.rootView = rootView;
    this.baseListBg = baseListBg;
    this.flMiddleContainer = flMiddleContainer;
    this.flTopContainer = flTopContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the attach step below is separate, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.base_activity_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This needs no lookup, so it can never take the missing-view path. If the root is not a
      // ConstraintLayout, it fails here with ClassCastException instead.
      ConstraintLayout baseListBg = (ConstraintLayout) rootView;

      // The middle slot is checked before the top slot, so if both are absent the error names
      // fl_middle_container.
      id = R.id.fl_middle_container;
      FrameLayout flMiddleContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMiddleContainer == null) {
        break missingId;
      }

      id = R.id.fl_top_container;
      FrameLayout flTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTopContainer == null) {
        break missingId;
      }

      return new BaseActivityContainerBinding((ConstraintLayout) rootView, baseListBg,
          flMiddleContainer, flTopContainer);
    }
    // Reached only through a break, with id holding the FrameLayout id that was not found; that id
    // becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
