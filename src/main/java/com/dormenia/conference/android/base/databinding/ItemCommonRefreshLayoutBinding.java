/*
 * Binds the item_common_refresh_layout layout, whose root is a SmartRefreshLayout holding a
 * SwipeRecyclerView. Both inflate overloads inflate the layout and call bind. With only one child
 * to find, bind checks it directly instead of using a labeled block. smartRefreshLayout is the
 * root itself, so getRoot and smartRefreshLayout return the same object.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ItemCommonRefreshLayoutBinding implements ViewBinding {
  /**
   * Shares its instance with smartRefreshLayout; bind passes the cast root for both.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private ItemCommonRefreshLayoutBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SwipeRecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached below rather than by the inflater, so a non-null parent is needed
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_common_refresh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonRefreshLayoutBinding bind(@NonNull View rootView) {
    // recycler_view is the only ID looked up; a layout without it cannot be bound.
    int id = R.id.recycler_view;
    SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Not looked up by ID because it is the root; a root of another type throws ClassCastException
    // here.
    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

    return new ItemCommonRefreshLayoutBinding((SmartRefreshLayout) rootView, recyclerView,
        smartRefreshLayout);
  }
}
