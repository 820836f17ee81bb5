/*
 * Binds the base_list_container layout, a RelativeLayout root with bottom, middle and top
 * FrameLayout slots, to typed fields. inflate builds the view tree and hands its root to bind.
 * bind resolves the three slots by id in bottom, middle, top order and throws on the first one
 * missing. The root serves twice: as the private rootView returned by getRoot(), and as the public
 * baseListBg.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;

public final class BaseListContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view itself, not a child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout baseListBg;

  @NonNull
  public final FrameLayout flBottomContainer;

  @NonNull
  public final FrameLayout flMiddleContainer;

  @NonNull
  public final FrameLayout flTopContainer;

  private BaseListContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseListBg, @NonNull FrameLayout flBottomContainer,
      @NonNull FrameLayout flMiddleContainer, @NonNull FrameLayout flTopContainer) {
    this.rootView = rootView;
    this.baseListBg = baseListBg;
    this.flBottomContainer = flBottomContainer;
    this.flMiddleContainer = flMiddleContainer;
    this.flTopContainer = flTopContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params without
    // adding it; addView below does the adding, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.base_list_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root by a cast, so there is no id check. The cast throws ClassCastException
      // if the layout root is not a RelativeLayout.
      RelativeLayout baseListBg = (RelativeLayout) rootView;

      // Lookups go bottom, middle, top. If several slots are absent, only the first of these is
      // reported.
      id = R.id.fl_bottom_container;
      FrameLayout flBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBottomContainer == null) {
        break missingId;
      }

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

      // Reached only when all three slots were found, so every argument is non-null.
      return new BaseListContainerBinding((RelativeLayout) rootView, baseListBg, flBottomContainer,
          flMiddleContainer, flTopContainer);
    }
    // id still holds the slot that failed; getResourceName spells it out for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
