/*
 * Binds the views of the empty_layout resource, whose root is a NestedScrollView, to typed fields
 * so callers need no lookups of their own. Both inflate overloads end in bind, which can also be
 * called alone on a view inflated elsewhere. bind either returns an instance with every field set
 * or throws, so no field of a built binding is null. rlEmptyLayout and getRoot return the same
 * view.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final CustomText emptyTv;

  @NonNull
  public final LinearLayout errorContentLayout;

  @NonNull
  public final NestedScrollView rlEmptyLayout;

  private EmptyLayoutBinding(@NonNull NestedScrollView rootView, @NonNull ImageView emptyIv,
      @NonNull CustomText emptyTv, @NonNull LinearLayout errorContentLayout,
      @NonNull NestedScrollView rlEmptyLayout) {
    this.rootView = rootView;
    this.emptyIv = emptyIv;
    this.emptyTv = emptyTv;
    this.errorContentLayout = errorContentLayout;
    this.rlEmptyLayout = rlEmptyLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params from parent
    // and still return the layout's own root for bind. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.empty_iv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      CustomText emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.error_content_layout;
      LinearLayout errorContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorContentLayout == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up. A root that is not a NestedScrollView throws
      // ClassCastException here.
      NestedScrollView rlEmptyLayout = (NestedScrollView) rootView;

      return new EmptyLayoutBinding((NestedScrollView) rootView, emptyIv, emptyTv,
          errorContentLayout, rlEmptyLayout);
    }
    // This line is reached only through a break, so id is the lookup that failed. A missing
    // empty_tv, for example, is reported by its full resource name ending in id/empty_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
