/*
 * Binds the web page screen: a title bar with back area, file title and right-hand area, plus the
 * container, progress bar and X5 web view. inflate inflates the layout unattached, optionally adds
 * it to the parent, and passes the root to bind. bind checks the seven children in declaration
 * order. It returns a binding holding all of them or throws for the first one that is absent.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.X5WebView;

/**
 * Binds activity_web_view: the title bar (back, file title, right button) over the X5 page and its
 * loading bar.
 */
public final class ActivityWebViewBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llImageTitle;

  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlRightLayout;

  @NonNull
  public final RelativeLayout titleBg;

  @NonNull
  public final TextView tvFileTitle;

  @NonNull
  public final X5WebView x5WebView;

  /**
   * Only bind calls this, so every field is non-null once an instance exists.
   */
  private ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llImageTitle, @NonNull LinearLayout llWeb, @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlRightLayout, @NonNull RelativeLayout titleBg, @NonNull TextView tvFileTitle, @NonNull X5WebView x5WebView) {
    this.rootView = rootView;
    this.llImageTitle = llImageTitle;
    this.llWeb = llWeb;
    this.progressBar = progressBar;
    this.rlRightLayout = rlRightLayout;
    this.titleBg = titleBg;
    this.tvFileTitle = tvFileTitle;
    this.x5WebView = x5WebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attaching is wanted, so that addView below decides it.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    // If any lookup is null, the break skips the return and id names that view for the exception
    // below.
    missingId: {
      id = R.id.ll_image_title;
      // findChildViewById searches the whole subtree under rootView, not just its direct children.
      LinearLayout llImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (llImageTitle == null) {
        break missingId;
      }

      id = R.id.ll_web;
      LinearLayout llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_right_layout;
      RelativeLayout rlRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRightLayout == null) {
        break missingId;
      }

      id = R.id.title_bg;
      RelativeLayout titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.tv_file_title;
      TextView tvFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTitle == null) {
        break missingId;
      }

      id = R.id.x5WebView;
      X5WebView x5WebView = ViewBindings.findChildViewById(rootView, id);
      if (x5WebView == null) {
        break missingId;
      }

      // The order of arguments must match the constructor's parameters; a root that is not a
      // LinearLayout throws ClassCastException.
      return new ActivityWebViewBinding((LinearLayout) rootView, llImageTitle, llWeb, progressBar, rlRightLayout, titleBg, tvFileTitle, x5WebView);
    }
    // getResourceName yields the full name (package, type id, and the entry name) so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
