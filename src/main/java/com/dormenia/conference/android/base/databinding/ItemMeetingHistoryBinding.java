/*
 * Wraps the item_meeting_history view tree with one typed field per required child view. The
 * inflate overloads build the tree and pass its root to bind, which looks each child up by id in a
 * fixed order and constructs the holder only when all are found, so every field of a returned
 * instance is set. Otherwise bind throws a NullPointerException naming the first absent id.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ItemMeetingHistoryBinding implements ViewBinding {
  /**
   * Same instance bind received, cast to ConstraintLayout; getRoot returns it, so a layout whose
   * root element is another class makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTimeDate;

  /**
   * Typed as SwipeRecyclerView, so the view with this id must be of that class or the assignment
   * from the lookup fails with ClassCastException.
   */
  @NonNull
  public final SwipeRecyclerView rvMeetingJoinView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvYear;

  private ItemMeetingHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTimeDate, @NonNull SwipeRecyclerView rvMeetingJoinView,
      @NonNull TextView tvDay, @NonNull TextView tvTime, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.clTimeDate = clTimeDate;
    this.rvMeetingJoinView = rvMeetingJoinView;
    this.tvDay = tvDay;
    this.tvTime = tvTime;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; false keeps the root detached, so attaching
    // depends on attachToParent alone.
    View root = inflater.inflate(R.layout.item_meeting_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetingHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.cl_time_date;
      ConstraintLayout clTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (clTimeDate == null) {
        break missingId;
      }

      id = R.id.rv_meeting_join_view;
      SwipeRecyclerView rvMeetingJoinView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      return new ItemMeetingHistoryBinding((ConstraintLayout) rootView, clTimeDate,
          rvMeetingJoinView, tvDay, tvTime, tvYear);
    }
    // For example, if tv_day is absent, tv_time and tv_year are never looked up and the message
    // names tv_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
