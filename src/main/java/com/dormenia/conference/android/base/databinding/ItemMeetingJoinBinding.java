/*
 * Wraps the item_meeting_join view tree with typed references to its root and three required
 * children. inflate creates the tree and hands the root to bind. bind looks the children up in a
 * fixed order and returns a holder only if all three exist; otherwise it throws a
 * NullPointerException naming the first id it failed to find.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;

public final class ItemMeetingJoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain RecyclerView, while ItemMeetingHistoryBinding types the same id as
   * SwipeRecyclerView, so each layout must use the class its binding expects.
   */
  @NonNull
  public final RecyclerView rvMeetingJoinView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTime;

  private ItemMeetingJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMeetingJoinView, @NonNull TextView tvDay, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.rvMeetingJoinView = rvMeetingJoinView;
    this.tvDay = tvDay;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not turned into layout
    // params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_meeting_join, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingJoinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.rv_meeting_join_view;
      RecyclerView rvMeetingJoinView = ViewBindings.findChildViewById(rootView, id);
      if (rvMeetingJoinView == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; another root class
      // throws ClassCastException here, after all lookups have succeeded.
      return new ItemMeetingJoinBinding((ConstraintLayout) rootView, rvMeetingJoinView, tvDay,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
