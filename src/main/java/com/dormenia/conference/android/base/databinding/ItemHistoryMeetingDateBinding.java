/*
 * Binds the item_history_meeting_date layout: inflate creates its ConstraintLayout root, and bind
 * resolves the date container and the day, time and year text views by id, in that order. The
 * result is either a binding whose public final fields are all non-null, or a NullPointerException
 * naming the first id that could not be found.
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

public final class ItemHistoryMeetingDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTimeDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvYear;

  private ItemHistoryMeetingDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTimeDate, @NonNull TextView tvDay, @NonNull TextView tvTime,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.clTimeDate = clTimeDate;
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
  public static ItemHistoryMeetingDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryMeetingDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. With attachToParent set, the root is added afterwards,
    // and a null parent then fails in addView.
    View root = inflater.inflate(R.layout.item_history_meeting_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryMeetingDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
missingId: {
      id = R.id.cl_time_date;
      ConstraintLayout clTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (clTimeDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // Example: with cl_time_date and tv_day present but tv_time absent, the break leaves id at
      // R.id.tv_time and tv_year is never searched.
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

      // Throws a ClassCastException rather than the missing-view error if the layout's root
      // element is not a ConstraintLayout.
      return new ItemHistoryMeetingDateBinding((ConstraintLayout) rootView, clTimeDate, tvDay,
          tvTime, tvYear);
    }
    // The name is resolved only on failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
