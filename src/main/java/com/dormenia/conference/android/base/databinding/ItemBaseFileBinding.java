/*
 * Gives typed access to the views of the item_base_file layout, which has a ConstraintLayout root.
 * Both inflate overloads inflate the layout and hand its root to bind. bind treats clViewAllItem
 * as the root itself and looks up six child views by ID in a fixed order. When one of them is
 * missing, binding stops with a NullPointerException naming that ID.
 */
package com.dormenia.conference.android.base.databinding;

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

import com.dormenia.conference.android.base.R;

public final class ItemBaseFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root returned by getRoot, since bind passes the bound view for both.
   */
  @NonNull
  public final ConstraintLayout clViewAllItem;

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
  public final TextView tvFileResult;

  /**
   * Private, so instances come only from bind with each view already checked for null.
   */
  private ItemBaseFileBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemBaseFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller has to add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below instead of by the inflater; a non-null parent is required whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_base_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseFileBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id set to the ID being searched for.
    missingId: {
      // The root is cast before any lookup, so a non-ConstraintLayout root fails with
      // ClassCastException before any ID is checked. id is unassigned at this point, but every
      // break follows an assignment, so it is set whenever the error path reads it.
      ConstraintLayout clViewAllItem = (ConstraintLayout) rootView;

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

      // The root is cast again for rootView, which gives the same instance as clViewAllItem.
      return new ItemBaseFileBinding((ConstraintLayout) rootView, clViewAllItem, ivCloseFile,
          ivFileLogo, pbBar, pbLoading, tvFileName, tvFileResult);
    }
    // Example: if pb_loading is missing, the three lookups before it succeeded and the message
    // names the pb_loading resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
