/*
 * Binds item_meeting_file: a ConstraintLayout top view with two ImageViews, two ProgressBars and
 * two TextViews under it. inflate reads the layout and hands it to bind, which reuses the top view
 * as clViewAllItem and looks up the six children by id in a fixed order. bind either throws for
 * the first missing child or returns an instance holding them all.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.video.R;

/**
 * meeting file item
 */
public final class ItemMeetingFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same view as rootView. bind casts it rather than searching for it, since the
   * lookups skip the top view.
   */
  @NonNull
  public final ConstraintLayout clViewAllItem;

  @NonNull
  public final ImageView ivCloseFile;

  @NonNull
  public final ImageView ivFileLogo;

  /**
   * pbBar and pbLoading are separate ProgressBars with their own ids, and bind requires both.
   */
  @NonNull
  public final ProgressBar pbBar;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileResult;

  private ItemMeetingFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clViewAllItem, @NonNull ImageView ivCloseFile,
      @NonNull ImageView ivFileLogo, @NonNull ProgressBar pbBar, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvFileName, @NonNull TextView tvFileResult) {
    this.rootView = rootView;
    this.clViewAllItem = clViewAllItem;
    this.ivCloseFile = ivCloseFile;
    this.ivFileLogo = ivFileLogo;
    this.pbBar = pbBar;
    this.pbLoading = pbLoading;
    this.tvFileName = tvFileName;
    this.tvFileResult = tvFileResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the item view comes back for bind. A true attachToParent needs
    // a non-null parent for the addView.
    View root = inflater.inflate(R.layout.item_meeting_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingFileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // This cast comes first and assigns no id. A top view that is not a ConstraintLayout
      // therefore throws ClassCastException before any lookup and never reaches the missing-view
      // message.
      ConstraintLayout clViewAllItem = (ConstraintLayout) rootView;

      // From here, each lookup sets id before searching. If several views are absent,
      // iv_close_file is reported first.
      id = R.id.iv_close_file;
      ImageView ivCloseFile = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFile == null) {
        break missingId;
      }

      id = R.id.iv_file_logo;
      ImageView ivFileLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFileLogo == null) {
        break missingId;
      }

      id = R.id.pb_bar;
      ProgressBar pbBar = ViewBindings.findChildViewById(rootView, id);
      if (pbBar == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_result;
      TextView tvFileResult = ViewBindings.findChildViewById(rootView, id);
      if (tvFileResult == null) {
        break missingId;
      }

      return new ItemMeetingFileBinding((ConstraintLayout) rootView, clViewAllItem, ivCloseFile,
          ivFileLogo, pbBar, pbLoading, tvFileName, tvFileResult);
    }
    // Maps the id to its full resource name. For example, a missing tv_file_result ends the
    // message with "id/tv_file_result".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
