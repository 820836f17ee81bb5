/*
 * Binds the empty2_layout layout, whose root is a NestedScrollView holding a TextView exposed as
 * emptyTv. inflate creates the layout and passes its root to bind. bind looks up only the text
 * view. The root is exposed both through getRoot and as rlEmptyLayout.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;

public final class Empty2LayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final NestedScrollView rlEmptyLayout;

  private Empty2LayoutBinding(@NonNull NestedScrollView rootView, @NonNull TextView emptyTv,
      @NonNull NestedScrollView rlEmptyLayout) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
    this.rlEmptyLayout = rlEmptyLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static Empty2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Empty2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params during inflation. The root is added to
    // parent only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.empty2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Empty2LayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // empty_tv is the only id searched for, so it is the only name the exception below can
      // report.
      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      // The root itself serves as rlEmptyLayout, with no search by id, so rlEmptyLayout and
      // rootView refer to the same object. A root that is not a NestedScrollView throws
      // ClassCastException here.
      NestedScrollView rlEmptyLayout = (NestedScrollView) rootView;

      // The same root is passed twice: once as rootView and once as rlEmptyLayout.
      return new Empty2LayoutBinding((NestedScrollView) rootView, emptyTv, rlEmptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
