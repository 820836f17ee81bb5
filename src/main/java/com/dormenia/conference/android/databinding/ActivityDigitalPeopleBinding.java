/*
 * Binds the four required child views of the activity_digital_people layout to public final
 * fields: a ConstraintLayout, a RecyclerView and two CustomText labels. inflate creates the view
 * tree from the layout and passes it to bind. bind looks up each child by ID in a fixed order and
 * throws on the first absent one, so a returned binding never holds a null field.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class ActivityDigitalPeopleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clJoinMeetingBtn;

  @NonNull
  public final RecyclerView rvTypeView;

  @NonNull
  public final CustomText tvJoinMeeting;

  @NonNull
  public final CustomText tvSelectTitle;

  private ActivityDigitalPeopleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clJoinMeetingBtn, @NonNull RecyclerView rvTypeView,
      @NonNull CustomText tvJoinMeeting, @NonNull CustomText tvSelectTitle) {
    this.rootView = rootView;
    this.clJoinMeetingBtn = clJoinMeetingBtn;
    this.rvTypeView = rvTypeView;
    this.tvJoinMeeting = tvJoinMeeting;
    this.tvSelectTitle = tvSelectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDigitalPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_digital_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitalPeopleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before every lookup is what lets the code after the block report the right view
      // once a check breaks out.
      id = R.id.cl_join_meeting_btn;
      ConstraintLayout clJoinMeetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (clJoinMeetingBtn == null) {
        break missingId;
      }

      id = R.id.rv_type_view;
      RecyclerView rvTypeView = ViewBindings.findChildViewById(rootView, id);
      if (rvTypeView == null) {
        break missingId;
      }

      id = R.id.tv_join_meeting;
      CustomText tvJoinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinMeeting == null) {
        break missingId;
      }

      id = R.id.tv_select_title;
      CustomText tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      // The cast throws if the layout's top view is not a ConstraintLayout.
      return new ActivityDigitalPeopleBinding((ConstraintLayout) rootView, clJoinMeetingBtn,
          rvTypeView, tvJoinMeeting, tvSelectTitle);
    }
    // Reached only through a break, so id holds the resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
