/*
 * Wraps the error_layout_item layout, two CustomText views and an ImageView in a ConstraintLayout
 * root, in typed fields. inflate creates the tree, and bind resolves the three children, returning
 * a binding only when every one is present. Here btnRefresh and errorDesc are CustomText, whereas
 * ErrorLayoutBinding declares the same ids as TextView.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class ErrorLayoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomText btnRefresh;

  @NonNull
  public final CustomText errorDesc;

  @NonNull
  public final ImageView ivError;

  private ErrorLayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomText btnRefresh, @NonNull CustomText errorDesc, @NonNull ImageView ivError) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.errorDesc = errorDesc;
    this.ivError = ivError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view returned is the layout's root, since attachToRoot is false. It joins parent only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.error_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_refresh;
      CustomText btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.errorDesc;
      CustomText errorDesc = ViewBindings.findChildViewById(rootView, id);
      if (errorDesc == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      // No field aliases the root. The cast here throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new ErrorLayoutItemBinding((ConstraintLayout) rootView, btnRefresh, errorDesc,
          ivError);
    }
    // id holds the failed lookup. For example, it is R.id.errorDesc when btn_refresh was found but
    // errorDesc was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
