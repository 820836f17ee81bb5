/*
 * Binds the meeting_scene_type_layout layout, a LinearLayout root holding a RecyclerView and a
 * CustomText, to typed fields. Inflation flows through the three-argument inflate into bind, which
 * finds both children in order before calling the private constructor. A missing child causes a
 * NullPointerException that names its resource.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class MeetingSceneTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only exposes the RecyclerView; its adapter and layout manager are not set in this
   * class.
   */
  @NonNull
  public final RecyclerView rvSceneMeeting;

  @NonNull
  public final CustomText tvSelectMeetingType;

  /**
   * Only bind constructs instances, after both lookups succeed.
   */
  private MeetingSceneTypeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSceneMeeting, @NonNull CustomText tvSelectMeetingType) {
    this.rootView = rootView;
    this.rvSceneMeeting = rvSceneMeeting;
    this.tvSelectMeetingType = tvSelectMeetingType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingSceneTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach; the root returned is standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingSceneTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as this layout's root while still letting the
    // parent supply layout params; addView below does any attaching.
    View root = inflater.inflate(R.layout.meeting_scene_type_layout, parent, false);
    // If attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingSceneTypeLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // The RecyclerView is checked first, so if both children are missing, the error names
    // rv_scene_meeting and the text view is never searched.
    missingId: {
      id = R.id.rv_scene_meeting;
      RecyclerView rvSceneMeeting = ViewBindings.findChildViewById(rootView, id);
      if (rvSceneMeeting == null) {
        break missingId;
      }

      id = R.id.tv_select_meeting_type;
      CustomText tvSelectMeetingType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMeetingType == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MeetingSceneTypeLayoutBinding((LinearLayout) rootView, rvSceneMeeting,
          tvSelectMeetingType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
