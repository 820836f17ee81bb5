/*
 * Wraps the item_order_file layout: one ConstraintLayout root with six required children, namely
 * two ImageViews, two ProgressBars, a TextView and a CustomText. inflate(inflater) passes a null
 * parent to the three-argument inflate, which inflates, optionally attaches and then calls bind.
 * bind resolves the children in a fixed order and either builds the binding through the private
 * constructor or throws for the first one it cannot find.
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

public final class ItemOrderFileBinding implements ViewBinding {
  /**
   * Returned by getRoot and not exposed as a public field.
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
   * Reachable only from bind, so every field it receives has already been checked as non-null.
   */
  private ItemOrderFileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCloseFile,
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
  public static ItemOrderFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create matching layout params, but attachToRoot is
    // false so the call returns the item's own root for bind. Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_order_file, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderFileBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // id is overwritten just before each lookup, so a break leaves the failing view's id in it.
    // Example: if only tv_file_result is missing, the first five lookups succeed and the block
    // exits with id equal to R.id.tv_file_result.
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

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemOrderFileBinding((ConstraintLayout) rootView, ivCloseFile, ivFileLogo, pbBar,
          pbLoading, tvFileName, tvFileResult);
    }
    // Converts the int id to its package:type/entry resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
