/*
 * Holds typed references to the views of the activity_join_meeting layout, so callers can reach
 * them without their own lookups. Callers get an instance through inflate, which builds the layout
 * and hands its root to bind, or by calling bind on an already inflated root. bind looks up each
 * of the seventeen child views by ID in a fixed order. It throws a NullPointerException naming the
 * first ID it cannot find, so a constructed binding has every child field set to a found view. The
 * root itself must be a ConstraintLayout, because bind casts it.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomEdit;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.base.widget.ShadowLayout;

/**
 * Each instance belongs to one inflated layout, and every field is final and set once in the
 * constructor, so the references stay tied to the views found at bind time.
 */
public final class ActivityJoinMeetingBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot; it is also the view whose
   * children bind searches.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clJoinMeetingBtn;

  @NonNull
  public final ConstraintLayout clMeetingNumber;

  @NonNull
  public final ConstraintLayout clMeetingNumberBg;

  @NonNull
  public final ConstraintLayout clMeetingUserName;

  @NonNull
  public final ConstraintLayout clUserName;

  /**
   * Typed as ConstraintLayout, like ivClearSearch; the lookup in bind assigns to a variable of
   * this type, so a view of another class under iv_clear_name fails there with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ivClearName;

  @NonNull
  public final ConstraintLayout ivClearSearch;

  @NonNull
  public final CustomEdit meetingNumberEt;

  @NonNull
  public final NestedScrollView rootScroll;

  @NonNull
  public final ShadowLayout slBottom;

  @NonNull
  public final TextView title;

  @NonNull
  public final CustomText tvInputName;

  @NonNull
  public final CustomText tvInputYourName;

  @NonNull
  public final CustomText tvJoinMeeting;

  @NonNull
  public final CustomEdit userNameEt;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ActivityJoinMeetingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ConstraintLayout clBg, @NonNull ConstraintLayout clJoinMeetingBtn,
      @NonNull ConstraintLayout clMeetingNumber, @NonNull ConstraintLayout clMeetingNumberBg,
      @NonNull ConstraintLayout clMeetingUserName, @NonNull ConstraintLayout clUserName,
      @NonNull ConstraintLayout ivClearName, @NonNull ConstraintLayout ivClearSearch,
      @NonNull CustomEdit meetingNumberEt, @NonNull NestedScrollView rootScroll,
      @NonNull ShadowLayout slBottom, @NonNull TextView title, @NonNull CustomText tvInputName,
      @NonNull CustomText tvInputYourName, @NonNull CustomText tvJoinMeeting,
      @NonNull CustomEdit userNameEt) {
    this.rootView = rootView;
    this.back = back;
    this.clBg = clBg;
    this.clJoinMeetingBtn = clJoinMeetingBtn;
    this.clMeetingNumber = clMeetingNumber;
    this.clMeetingNumberBg = clMeetingNumberBg;
    this.clMeetingUserName = clMeetingUserName;
    this.clUserName = clUserName;
    this.ivClearName = ivClearName;
    this.ivClearSearch = ivClearSearch;
    this.meetingNumberEt = meetingNumberEt;
    this.rootScroll = rootScroll;
    this.slBottom = slBottom;
    this.title = title;
    this.tvInputName = tvInputName;
    this.tvInputYourName = tvInputYourName;
    this.tvJoinMeeting = tvJoinMeeting;
    this.userNameEt = userNameEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the root's layout attributes have no
   * parent to be resolved against.
   */
  @NonNull
  public static ActivityJoinMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and passes parent only so the root gets layout
    // params suited to it. Attaching is done on the next lines, so this call returns the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_join_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinMeetingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    missingId: {
      // Each step sets id before searching, so the error reports exactly this ID. The first
      // missing view stops the search: if both title and user_name_et are absent, only title is
      // named.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cl_bg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.cl_join_meeting_btn;
      ConstraintLayout clJoinMeetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (clJoinMeetingBtn == null) {
        break missingId;
      }

      id = R.id.cl_meeting_number;
      ConstraintLayout clMeetingNumber = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingNumber == null) {
        break missingId;
      }

      id = R.id.cl_meeting_number_bg;
      ConstraintLayout clMeetingNumberBg = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingNumberBg == null) {
        break missingId;
      }

      id = R.id.cl_meeting_user_name;
      ConstraintLayout clMeetingUserName = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingUserName == null) {
        break missingId;
      }

      id = R.id.cl_user_name;
      ConstraintLayout clUserName = ViewBindings.findChildViewById(rootView, id);
      if (clUserName == null) {
        break missingId;
      }

      id = R.id.iv_clear_name;
      ConstraintLayout ivClearName = ViewBindings.findChildViewById(rootView, id);
      if (ivClearName == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      ConstraintLayout ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.meeting_number_et;
      CustomEdit meetingNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (meetingNumberEt == null) {
        break missingId;
      }

      id = R.id.root_scroll;
      NestedScrollView rootScroll = ViewBindings.findChildViewById(rootView, id);
      if (rootScroll == null) {
        break missingId;
      }

      id = R.id.sl_bottom;
      ShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
      if (slBottom == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_input_name;
      CustomText tvInputName = ViewBindings.findChildViewById(rootView, id);
      if (tvInputName == null) {
        break missingId;
      }

      id = R.id.tv_input_your_name;
      CustomText tvInputYourName = ViewBindings.findChildViewById(rootView, id);
      if (tvInputYourName == null) {
        break missingId;
      }

      id = R.id.tv_join_meeting;
      CustomText tvJoinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinMeeting == null) {
        break missingId;
      }

      id = R.id.user_name_et;
      CustomEdit userNameEt = ViewBindings.findChildViewById(rootView, id);
      if (userNameEt == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast requires rootView itself to be
      // a ConstraintLayout.
      return new ActivityJoinMeetingBinding((ConstraintLayout) rootView, back, clBg,
          clJoinMeetingBtn, clMeetingNumber, clMeetingNumberBg, clMeetingUserName, clUserName,
          ivClearName, ivClearSearch, meetingNumberEt, rootScroll, slBottom, title, tvInputName,
          tvInputYourName, tvJoinMeeting, userNameEt);
    }
    // getResourceName turns the numeric ID into its package:type/name form, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
