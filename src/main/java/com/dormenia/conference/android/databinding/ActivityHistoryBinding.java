/*
 * Binds the activity_history layout to three child views, a search container, an image and a
 * CustomText, held in final fields. The inflate methods create the view tree and delegate to bind,
 * which checks each id in turn and throws a NullPointerException naming the first one it cannot
 * find.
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
import com.dormenia.conference.android.base.widget.CustomText;

/**
 * Built only through bind; the root must be a ConstraintLayout, as bind casts it before calling
 * the private constructor.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ImageView ivLoginUser;

  @NonNull
  public final CustomText phoneEt;

  private ActivityHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull ImageView ivLoginUser,
      @NonNull CustomText phoneEt) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.ivLoginUser = ivLoginUser;
    this.phoneEt = phoneEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; attachment happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run cl_search, iv_login_user, then phone_et; if only phone_et is absent, id equals
    // R.id.phone_et when the block is left and the message names it.
    missingId: {
      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.iv_login_user;
      ImageView ivLoginUser = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginUser == null) {
        break missingId;
      }

      id = R.id.phone_et;
      CustomText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      return new ActivityHistoryBinding((ConstraintLayout) rootView, clSearch, ivLoginUser,
          phoneEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
