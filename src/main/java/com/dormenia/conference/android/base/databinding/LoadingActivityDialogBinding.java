/*
 * Exposes the views of loading_activity_dialog: a ProgressBar and a TextView inside a LinearLayout
 * root. inflate creates the tree, attaches it if asked, and then bind looks up the two children
 * and builds the holder. progressContainer and the private root field are the same LinearLayout
 * object, so changes made through either one reach the same view.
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

public final class LoadingActivityDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar baseLoadingProgressbar;

  @NonNull
  public final TextView loadingTipsTv;

  @NonNull
  public final LinearLayout progressContainer;

  private LoadingActivityDialogBinding(@NonNull LinearLayout rootView,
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
  public static LoadingActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.loading_activity_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingActivityDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only two lookups in this block can fail; progressContainer needs no lookup.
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

      // progressContainer is the root view itself, so it is cast rather than searched for among
      // the children. A root that isn't a LinearLayout throws a ClassCastException here.
      LinearLayout progressContainer = (LinearLayout) rootView;

      // The same object goes in twice, as rootView and as progressContainer, so getRoot() ==
      // progressContainer.
      return new LoadingActivityDialogBinding((LinearLayout) rootView, baseLoadingProgressbar,
          loadingTipsTv, progressContainer);
    }
    // id is base_loading_progressbar or loading_tips_tv, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
