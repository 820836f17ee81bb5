/*
 * Binds the RecyclerView and TextView children of the activity_frequency layout to typed fields
 * for callers. inflate creates the view tree and sends its root to bind. bind finds both views by
 * ID, rvEnvList first, and throws on the first missing one; getRoot returns the top
 * ConstraintLayout.
 */
package com.dormenia.conference.android.databinding;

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

import com.dormenia.conference.android.R;

public final class ActivityFrequencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvEnvList;

  @NonNull
  public final TextView tvMeetingInfo;

  private ActivityFrequencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvEnvList, @NonNull TextView tvMeetingInfo) {
    this.rootView = rootView;
    this.rvEnvList = rvEnvList;
    this.tvMeetingInfo = tvMeetingInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching keeps the returned View as the layout root, which bind
    // needs; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.activity_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFrequencyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_env_list;
      RecyclerView rvEnvList = ViewBindings.findChildViewById(rootView, id);
      if (rvEnvList == null) {
        break missingId;
      }

      // Checked only once rvEnvList has been found, so if both views are absent the error names
      // rv_env_list.
      id = R.id.tv_meeting_info;
      TextView tvMeetingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingInfo == null) {
        break missingId;
      }

      return new ActivityFrequencyBinding((ConstraintLayout) rootView, rvEnvList, tvMeetingInfo);
    }
    // getResourceName turns the failed id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
