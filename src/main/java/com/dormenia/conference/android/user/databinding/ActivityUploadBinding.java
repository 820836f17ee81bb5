/*
 * Binds the activity_upload layout to three required children and its ConstraintLayout root.
 * Inflation runs through bind, which looks up each id in order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.dormenia.conference.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.user.R;

public final class ActivityUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUpdateBtn;

  @NonNull
  public final TextView tvBuildTime;

  @NonNull
  public final TextView tvJoinMeeting;

  private ActivityUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUpdateBtn, @NonNull TextView tvBuildTime,
      @NonNull TextView tvJoinMeeting) {
    this.rootView = rootView;
    this.clUpdateBtn = clUpdateBtn;
    this.tvBuildTime = tvBuildTime;
    this.tvJoinMeeting = tvJoinMeeting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. Attaching happens through addView below, and that call fails
    // with a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null result breaks out of this block, so only a lookup of all three views reaches the
    // constructor.
    missingId: {
      // id always holds the id being searched for, so the error path reports that view.
      id = R.id.cl_update_btn;
      ConstraintLayout clUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (clUpdateBtn == null) {
        break missingId;
      }

      id = R.id.tv_build_time;
      TextView tvBuildTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildTime == null) {
        break missingId;
      }

      id = R.id.tv_join_meeting;
      TextView tvJoinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinMeeting == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityUploadBinding((ConstraintLayout) rootView, clUpdateBtn, tvBuildTime,
          tvJoinMeeting);
    }
    // For example, a layout without tv_build_time produces "Missing required view with ID: "
    // followed by a name ending in "id/tv_build_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
