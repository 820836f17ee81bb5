/*
 * Binds the video_loading_layout layout to a progress bar, a tips text view and the LinearLayout
 * root. bind finds the progress bar and the tips view by ID, uses the root itself as the
 * container, then builds the binding. If the progress bar or the tips view is absent, bind throws
 * a NullPointerException naming it.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;

public final class VideoLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar baseLoadingProgressbar;

  @NonNull
  public final TextView loadingTipsTv;

  /**
   * Holds the same view object as rootView, so this field and getRoot return the same view.
   */
  @NonNull
  public final LinearLayout progressContainer;

  private VideoLoadingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar baseLoadingProgressbar, @NonNull TextView loadingTipsTv,
      @NonNull LinearLayout progressContainer) {
    this.rootView = rootView;
    this.baseLoadingProgressbar = baseLoadingProgressbar;
    this.loadingTipsTv = loadingTipsTv;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLoadingLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.base_loading_progressbar;
      ProgressBar baseLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (baseLoadingProgressbar == null) {
        break missingId;
      }

      id = R.id.loading_tips_tv;
      TextView loadingTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTipsTv == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than looked up and can never be
      // reported missing. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout progressContainer = (LinearLayout) rootView;

      // Both LinearLayout arguments are the same object, which is why the binding keeps one view
      // under two names.
      return new VideoLoadingLayoutBinding((LinearLayout) rootView, baseLoadingProgressbar,
          loadingTipsTv, progressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
