/*
 * Collects the views of the error_layout layout, whose NestedScrollView root holds two TextViews,
 * an ImageView and a LinearLayout, into typed fields. Both inflate overloads hand the new root to
 * bind, which resolves the children in a fixed order and throws on the first one absent.
 * errorViewLayout is the root itself, so it equals getRoot.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;

public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final LinearLayout errorContentLayout;

  @NonNull
  public final TextView errorDesc;

  /**
   * Taken by casting the root in bind, not by a child lookup.
   */
  @NonNull
  public final NestedScrollView errorViewLayout;

  @NonNull
  public final ImageView ivError;

  private ErrorLayoutBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnRefresh,
      @NonNull LinearLayout errorContentLayout, @NonNull TextView errorDesc,
      @NonNull NestedScrollView errorViewLayout, @NonNull ImageView ivError) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.errorContentLayout = errorContentLayout;
    this.errorDesc = errorDesc;
    this.errorViewLayout = errorViewLayout;
    this.ivError = ivError;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the layout's own root is returned for bind. parent, if given,
    // still supplies the layout params, and attaching requires parent to be non-null.
    View root = inflater.inflate(R.layout.error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_refresh;
      TextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.error_content_layout;
      LinearLayout errorContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorContentLayout == null) {
        break missingId;
      }

      id = R.id.errorDesc;
      TextView errorDesc = ViewBindings.findChildViewById(rootView, id);
      if (errorDesc == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a NestedScrollView throws
      // ClassCastException before iv_error is checked.
      NestedScrollView errorViewLayout = (NestedScrollView) rootView;

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      return new ErrorLayoutBinding((NestedScrollView) rootView, btnRefresh, errorContentLayout,
          errorDesc, errorViewLayout, ivError);
    }
    // If iv_error alone is missing, id is still R.id.iv_error and the message ends in its resource
    // name, id/iv_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
