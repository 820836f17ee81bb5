/*
 * Binds the five child views of the activity_search_history layout to typed final fields behind a
 * ConstraintLayout root. The inflate overloads inflate the layout and hand the root to bind. bind
 * checks each id in order; it returns a filled instance when all are present and otherwise throws
 * NullPointerException naming the first absent id.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomEdit;
import com.dormenia.conference.android.base.widget.CustomText;

public final class ActivitySearchHistoryBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot; it is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout ivClearAddress;

  @NonNull
  public final ImageView ivLoginUser;

  @NonNull
  public final CustomEdit phoneEt;

  @NonNull
  public final CustomText tvSearchCancel;

  private ActivitySearchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout ivClearAddress,
      @NonNull ImageView ivLoginUser, @NonNull CustomEdit phoneEt,
      @NonNull CustomText tvSearchCancel) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.ivClearAddress = ivClearAddress;
    this.ivLoginUser = ivLoginUser;
    this.phoneEt = phoneEt;
    this.tvSearchCancel = tvSearchCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller is responsible for placing the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params at this point; attachment happens through
    // the explicit addView that follows, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves id holding the lookup that failed, so later ids are never checked; with both
    // phone_et and tv_search_cancel absent, only phone_et appears in the message.
    missingId: {
      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_address;
      ConstraintLayout ivClearAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAddress == null) {
        break missingId;
      }

      id = R.id.iv_login_user;
      ImageView ivLoginUser = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginUser == null) {
        break missingId;
      }

      id = R.id.phone_et;
      CustomEdit phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      CustomText tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast fails even after every child was
      // found.
      return new ActivitySearchHistoryBinding((ConstraintLayout) rootView, clSearch,
          ivClearAddress, ivLoginUser, phoneEt, tvSearchCancel);
    }
    // Converts the id to its package:id/name resource name so the exception message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
