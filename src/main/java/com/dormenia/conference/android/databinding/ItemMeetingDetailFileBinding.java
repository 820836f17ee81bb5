/*
 * Holds typed references to the views of the item_meeting_detail_file layout: a ConstraintLayout
 * root holding two ImageViews, two ProgressBars, a TextView and a CustomText. Both inflate
 * overloads lead into the three-argument one, which inflates the layout and passes its root to
 * bind. bind finds each child by id and is the only caller of the private constructor, so every
 * instance holds all six views, none null. No field changes after construction.
 */
package com.dormenia.conference.android.databinding;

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

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class ItemMeetingDetailFileBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which is how ViewBinding exposes the top-level
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseFile;

  @NonNull
  public final ImageView ivFileLogo;

  @NonNull
  public final ProgressBar pbBar;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final CustomText tvFileResult;

  /**
   * Private, so an instance can only come from bind, after all six lookups have succeeded.
   */
  private ItemMeetingDetailFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseFile, @NonNull ImageView ivFileLogo, @NonNull ProgressBar pbBar,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvFileName,
      @NonNull CustomText tvFileResult) {
    this.rootView = rootView;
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
  public static ItemMeetingDetailFileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the view is not attached and gets no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingDetailFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit that
    // parent, while attaching is left to the branch below. With attachToRoot true the inflater
    // would return the parent rather than the item's root, which bind cannot use.
    View root = inflater.inflate(R.layout.item_meeting_detail_file, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingDetailFileBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Lookups run in field order, and id is set before each one, so after a break it still names
    // the view that failed. For example, if iv_close_file and iv_file_logo are found but pb_bar is
    // not, the block exits with id equal to R.id.pb_bar, and the last three views are never
    // searched.
    missingId: {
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
      CustomText tvFileResult = ViewBindings.findChildViewById(rootView, id);
      if (tvFileResult == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemMeetingDetailFileBinding((ConstraintLayout) rootView, ivCloseFile, ivFileLogo,
          pbBar, pbLoading, tvFileName, tvFileResult);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
