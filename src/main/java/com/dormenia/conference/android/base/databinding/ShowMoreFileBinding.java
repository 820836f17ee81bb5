/*
 * Binds the show_more_file layout, a ConstraintLayout root holding a LinearLayout and a
 * RecyclerView, which are reached through two public final fields. inflate builds the tree, and
 * bind checks both IDs before building the holder, throwing if either is absent.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;

public final class ShowMoreFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llEditTop;

  /**
   * Not set up here, so any adapter must be attached by the caller.
   */
  @NonNull
  public final RecyclerView rcContent;

  private ShowMoreFileBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llEditTop,
      @NonNull RecyclerView rcContent) {
    this.rootView = rootView;
    this.llEditTop = llEditTop;
    this.rcContent = rcContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowMoreFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowMoreFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_more_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowMoreFileBinding bind(@NonNull View rootView) {
    int id;
    // ll_edit_top is checked first, so if both views are absent the message names ll_edit_top.
    missingId: {
      id = R.id.ll_edit_top;
      LinearLayout llEditTop = ViewBindings.findChildViewById(rootView, id);
      if (llEditTop == null) {
        break missingId;
      }

      id = R.id.rc_content;
      RecyclerView rcContent = ViewBindings.findChildViewById(rootView, id);
      if (rcContent == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails if a root of another type is bound.
      return new ShowMoreFileBinding((ConstraintLayout) rootView, llEditTop, rcContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name of the missing ID, not its integer, goes into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
