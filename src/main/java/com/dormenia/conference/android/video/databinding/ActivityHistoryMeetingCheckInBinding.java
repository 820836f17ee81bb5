/*
 * Binds the activity_history_meeting_check_in layout, whose root must be a ConstraintLayout, to
 * three typed child views. The inflate overloads build the tree and pass it to bind. bind looks
 * each child up by id and throws a NullPointerException naming the first one that is absent. A
 * binding therefore only exists when all three views were found.
 */
package com.dormenia.conference.android.video.databinding;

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

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class ActivityHistoryMeetingCheckInBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; it is not one of the looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llJoinMeetingMember;

  @NonNull
  public final CustomText noDataViewHistory;

  @NonNull
  public final RecyclerView rvCheckInHistory;

  private ActivityHistoryMeetingCheckInBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llJoinMeetingMember, @NonNull CustomText noDataViewHistory,
      @NonNull RecyclerView rvCheckInHistory) {
    this.rootView = rootView;
    this.llJoinMeetingMember = llJoinMeetingMember;
    this.noDataViewHistory = noDataViewHistory;
    this.rvCheckInHistory = rvCheckInHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryMeetingCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root to parent afterwards only when asked, so bind
   * receives the layout root. Attaching with a null parent fails in addView.
   */
  @NonNull
  public static ActivityHistoryMeetingCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_history_meeting_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryMeetingCheckInBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ll_join_meeting_member;
      LinearLayout llJoinMeetingMember = ViewBindings.findChildViewById(rootView, id);
      if (llJoinMeetingMember == null) {
        break missingId;
      }

      id = R.id.no_data_view_history;
      CustomText noDataViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (noDataViewHistory == null) {
        break missingId;
      }

      id = R.id.rv_check_in_history;
      RecyclerView rvCheckInHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckInHistory == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast throws ClassCastException if the layout root is not
      // a ConstraintLayout.
      return new ActivityHistoryMeetingCheckInBinding((ConstraintLayout) rootView,
          llJoinMeetingMember, noDataViewHistory, rvCheckInHistory);
    }
    // Only a break leads here. For example, if rv_check_in_history is absent, the message ends in
    // ":id/rv_check_in_history".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
