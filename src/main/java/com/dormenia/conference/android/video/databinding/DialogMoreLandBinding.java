/*
 * Wraps R.layout.dialog_more_land, whose only bound view is a ScrollView root. No child views are
 * looked up, so bind can fail only on a null root or on a root that is not a ScrollView.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dormenia.conference.android.video.R;

public final class DialogMoreLandBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private DialogMoreLandBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_more_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreLandBinding bind(@NonNull View rootView) {
    // An explicit null check despite the annotation, because no child lookup would otherwise fail
    // early on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the layout's top view is anything other than a
    // ScrollView.
    return new DialogMoreLandBinding((ScrollView) rootView);
  }
}
