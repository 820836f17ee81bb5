/*
 * Gives typed access to the three children of the dialog_ai_helper layout: a WebView, a
 * LinearLayout and a ProgressBar under a RelativeLayout root. inflate feeds the inflated tree to
 * bind, which looks up each child by id. bind either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.video.R;
import com.tencent.smtt.sdk.WebView;

public final class DialogAiHelperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name matches the id R.id.X5WebView as written. Its type is the imported library
   * WebView, not android.webkit.WebView, so code using it must call that class's API.
   */
  @NonNull
  public final WebView X5WebView;

  @NonNull
  public final LinearLayout llViewFather;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so only bind creates instances, after it has verified all three views.
   */
  private DialogAiHelperBinding(@NonNull RelativeLayout rootView, @NonNull WebView X5WebView,
      @NonNull LinearLayout llViewFather, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.X5WebView = X5WebView;
    this.llViewFather = llViewFather;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done separately so that bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.dialog_ai_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiHelperBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by id.
    int id;
    // The order is WebView, container, then progress bar. A null at any step skips the return,
    // leaving id at the failed resource.
    missingId: {
      id = R.id.X5WebView;
      WebView X5WebView = ViewBindings.findChildViewById(rootView, id);
      if (X5WebView == null) {
        break missingId;
      }

      id = R.id.ll_view_father;
      LinearLayout llViewFather = ViewBindings.findChildViewById(rootView, id);
      if (llViewFather == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast of the root to RelativeLayout throws ClassCastException for a different root
      // type, after all three lookups have passed.
      return new DialogAiHelperBinding((RelativeLayout) rootView, X5WebView, llViewFather,
          progressBar);
    }
    // Throwing here means getRoot and the fields are never observed while null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
