/*
 * Gathers the views of the progress_dialog layout, a RelativeLayout root holding a LinearLayout, a
 * ProgressBar and two CustomText fields, into one holder that does not change. inflate builds the
 * tree from R.layout.progress_dialog and hands it to bind. bind looks up the four children by ID
 * in a fixed order and either builds the holder or throws when one is absent.
 */
package com.dormenia.conference.android.base.databinding;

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

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTop;

  /**
   * bind does not configure this bar, so its range and progress come from the layout or from later
   * calls by the caller.
   */
  @NonNull
  public final ProgressBar pbBar;

  @NonNull
  public final CustomText tvCurrentVersion;

  @NonNull
  public final CustomText tvUpdateInfo;

  private ProgressDialogBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llTop,
      @NonNull ProgressBar pbBar, @NonNull CustomText tvCurrentVersion,
      @NonNull CustomText tvUpdateInfo) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.pbBar = pbBar;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvUpdateInfo = tvUpdateInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the addView below is the only way root joins parent.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null and later IDs are not checked. A tree missing both ll_top and
    // pb_bar reports only ll_top.
    missingId: {
      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.pb_bar;
      ProgressBar pbBar = ViewBindings.findChildViewById(rootView, id);
      if (pbBar == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      CustomText tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_update_info;
      CustomText tvUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      return new ProgressDialogBinding((RelativeLayout) rootView, llTop, pbBar, tvCurrentVersion,
          tvUpdateInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws here instead of returning null, so callers never receive a holder with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
