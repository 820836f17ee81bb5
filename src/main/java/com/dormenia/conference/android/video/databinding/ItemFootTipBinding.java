/*
 * Wraps the item_foot_tip layout, whose only bound view is its LinearLayout top view. inflate
 * reads the layout and calls bind, which needs no id lookups. bind just casts the view and exposes
 * it both through getRoot and as rootLeftSlide.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dormenia.conference.android.video.R;

public final class ItemFootTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same view as rootView, under its own public name.
   */
  @NonNull
  public final LinearLayout rootLeftSlide;

  private ItemFootTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLeftSlide) {
    this.rootView = rootView;
    this.rootLeftSlide = rootLeftSlide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFootTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFootTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_foot_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFootTipBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. A null view is the only check, and it
    // fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A top view that is not a LinearLayout throws ClassCastException here.
    LinearLayout rootLeftSlide = (LinearLayout) rootView;

    return new ItemFootTipBinding((LinearLayout) rootView, rootLeftSlide);
  }
}
