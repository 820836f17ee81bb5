/*
 * Wraps the item_file row in typed fields: a ConstraintLayout root with two ImageViews, two
 * ProgressBars, a TextView and a CustomText. inflate creates the tree, optionally attaches it and
 * calls bind. bind resolves the six children in a fixed order and either returns a binding holding
 * all of them or throws a NullPointerException naming the first absent id.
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

public final class ItemFileBinding implements ViewBinding {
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

  private ItemFileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCloseFile,
      @NonNull ImageView ivFileLogo, @NonNull ProgressBar pbBar, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvFileName, @NonNull CustomText tvFileResult) {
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
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the row is created detached, and the root's layout_
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with false lets the inflater build the root's layout params from it.
    // The root, not the parent, is what the inflater returns and what bind receives.
    View root = inflater.inflate(R.layout.item_file, parent, false);
    // This branch requires a non-null parent; with null it throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close_file;
      // Checks run from iv_close_file to tv_file_result, so the earliest missing one in this order
      // is the one reported.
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

      // Reached only when all six views were found. A root of another type than ConstraintLayout
      // throws a ClassCastException here.
      return new ItemFileBinding((ConstraintLayout) rootView, ivCloseFile, ivFileLogo, pbBar,
          pbLoading, tvFileName, tvFileResult);
    }
    // The resource name makes the message readable, for example one ending in id/pb_loading if
    // only that bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
