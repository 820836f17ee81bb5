/*
 * Gives typed access to the views of the history_meeting_list layout, which has a ConstraintLayout
 * root. Each inflate overload inflates the layout and passes the root to bind, which resolves five
 * required child views in a fixed order. The binding is built only when all five are present. Any
 * missing ID aborts with a NullPointerException naming that ID, so a layout and this class that
 * disagree fail as soon as the binding is created.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.base.widget.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class HistoryMeetingListBinding implements ViewBinding {
  /**
   * The view returned by getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRemoveMeetingBtn;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final ShadowLayout slBottomHistory;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final CustomText tvJoinMeeting;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private HistoryMeetingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRemoveMeetingBtn, @NonNull SwipeRecyclerView recyclerView,
      @NonNull ShadowLayout slBottomHistory, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull CustomText tvJoinMeeting) {
    this.rootView = rootView;
    this.clRemoveMeetingBtn = clRemoveMeetingBtn;
    this.recyclerView = recyclerView;
    this.slBottomHistory = slBottomHistory;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvJoinMeeting = tvJoinMeeting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryMeetingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryMeetingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that adding the view is handled below. parent still supplies
    // layout params when given, and it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.history_meeting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryMeetingListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that fails breaks out of this block with id still set to the ID it was
    // searching for.
    missingId: {
      id = R.id.cl_remove_meeting_btn;
      ConstraintLayout clRemoveMeetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (clRemoveMeetingBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sl_bottom_history;
      ShadowLayout slBottomHistory = ViewBindings.findChildViewById(rootView, id);
      if (slBottomHistory == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_join_meeting;
      CustomText tvJoinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinMeeting == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException after
      // all lookups have succeeded.
      return new HistoryMeetingListBinding((ConstraintLayout) rootView, clRemoveMeetingBtn,
          recyclerView, slBottomHistory, smartRefreshLayout, tvJoinMeeting);
    }
    // Example: if sl_bottom_history is absent, the two earlier lookups succeeded, id equals
    // R.id.sl_bottom_history, and the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
