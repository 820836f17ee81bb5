/*
 * Wraps the layout_ai_float_window layout, exposing its ConstraintLayout root and one ImageView,
 * aiFloatHelperView. inflate builds the tree, attaches it if asked, and calls bind, which resolves
 * that one view or throws.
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

public final class LayoutAiFloatWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aiFloatHelperView;

  private LayoutAiFloatWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aiFloatHelperView) {
    this.rootView = rootView;
    this.aiFloatHelperView = aiFloatHelperView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take the parent's layout params without being
    // added twice.
    View root = inflater.inflate(R.layout.layout_ai_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiFloatWindowBinding bind(@NonNull View rootView) {
    // With only one required view, a plain if is enough. On failure the message names
    // ai_float_helper_view by its resource name.
    int id = R.id.ai_float_helper_view;
    ImageView aiFloatHelperView = ViewBindings.findChildViewById(rootView, id);
    if (aiFloatHelperView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This throws a ClassCastException if the given root isn't a ConstraintLayout.
    return new LayoutAiFloatWindowBinding((ConstraintLayout) rootView, aiFloatHelperView);
  }
}
