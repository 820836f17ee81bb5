/*
 * Binds the base_loading_layout layout, a LinearLayout root holding a progress bar and a tip text
 * view, to typed fields. inflate builds the tree and passes the root to bind. bind finds the two
 * children by id and then wraps the root. The root also fills progressContainer, so that field,
 * rootView and getRoot() are the same object.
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

public final class BaseLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar baseLoadingProgressbar;

  @NonNull
  public final TextView loadingTipsTv;

  /**
   * Set by bind from the root view, not looked up by id.
   */
  @NonNull
  public final LinearLayout progressContainer;

  private BaseLoadingLayoutBinding(@NonNull LinearLayout rootView,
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
  public static BaseLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached with the parent's layout params, and only added when
    // attachToParent is true; in that case parent must not be null.
    View root = inflater.inflate(R.layout.base_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLoadingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if both children are missing the error names base_loading_progressbar.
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

      // The cast runs only after both lookups succeed, so a missing child is reported before a
      // wrong root type could throw ClassCastException.
      LinearLayout progressContainer = (LinearLayout) rootView;

      return new BaseLoadingLayoutBinding((LinearLayout) rootView, baseLoadingProgressbar,
          loadingTipsTv, progressContainer);
    }
    // id is the child that was not found; its resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
