/*
 * Wraps the inflated activity_frequency_detail layout in an object whose final fields point at
 * seventeen of its child views, so callers reach each view without repeated lookups. Callers
 * either inflate the layout through one of the two inflate methods, which hand the new view tree
 * to bind, or pass an existing tree straight to bind. bind resolves every id in a fixed order and
 * builds the object only when all of them are found. The first absent id ends the lookup and
 * becomes a NullPointerException naming that resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.base.widget.KWheelView;

public final class ActivityFrequencyDetailBinding implements ViewBinding {
  /**
   * Top of the view tree passed to bind, cast to ConstraintLayout there and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and non-null: bind never constructs the object with a view it
   * failed to find.
   */
  @NonNull
  public final ConstraintLayout clEnvInfo;

  @NonNull
  public final ConstraintLayout clFrequencyInfo;

  @NonNull
  public final ConstraintLayout clWheel;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ConstraintLayout listItem;

  @NonNull
  public final KWheelView number;

  @NonNull
  public final RecyclerView rvDayList;

  @NonNull
  public final RecyclerView rvMouthList;

  @NonNull
  public final KWheelView time;

  @NonNull
  public final CustomText tvEndTime;

  @NonNull
  public final CustomText tvEnvName;

  @NonNull
  public final CustomText tvFrequencyName;

  @NonNull
  public final TextView tvFrequencyValue;

  @NonNull
  public final TextView tvHadSet;

  @NonNull
  public final View viewLine0;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Only stores references; all lookups and null checks happen in bind before this runs, so the
   * argument order here must match the order bind passes them in.
   */
  private ActivityFrequencyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEnvInfo, @NonNull ConstraintLayout clFrequencyInfo,
      @NonNull ConstraintLayout clWheel, @NonNull ImageView ivArrow,
      @NonNull ConstraintLayout listItem, @NonNull KWheelView number,
      @NonNull RecyclerView rvDayList, @NonNull RecyclerView rvMouthList, @NonNull KWheelView time,
      @NonNull CustomText tvEndTime, @NonNull CustomText tvEnvName,
      @NonNull CustomText tvFrequencyName, @NonNull TextView tvFrequencyValue,
      @NonNull TextView tvHadSet, @NonNull View viewLine0, @NonNull View viewLine1,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.clEnvInfo = clEnvInfo;
    this.clFrequencyInfo = clFrequencyInfo;
    this.clWheel = clWheel;
    this.ivArrow = ivArrow;
    this.listItem = listItem;
    this.number = number;
    this.rvDayList = rvDayList;
    this.rvMouthList = rvMouthList;
    this.time = time;
    this.tvEndTime = tvEndTime;
    this.tvEnvName = tvEnvName;
    this.tvFrequencyName = tvFrequencyName;
    this.tvFrequencyValue = tvFrequencyValue;
    this.tvHadSet = tvHadSet;
    this.viewLine0 = viewLine0;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  /**
   * Returns the root stored by the constructor, the same view instance that was handed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout gets no parent layout params and is left detached for
   * the caller to place.
   */
  @NonNull
  public static ActivityFrequencyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is passed to the inflater only so the root gets matching layout
   * params; attaching is a separate step. When attachToParent is true the parent must be non-null,
   * because addView is then called on it.
   */
  @NonNull
  public static ActivityFrequencyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_frequency_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up seventeen views under rootView by id in declaration order and returns a binding
   * holding them all. For example, if cl_env_info is found but cl_frequency_info is not, id still
   * holds R.id.cl_frequency_info when the block is left, the remaining lookups are skipped, and
   * the exception names that resource. rootView itself must be a ConstraintLayout or the final
   * cast fails.
   */
  @NonNull
  public static ActivityFrequencyDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cl_env_info;
      // findChildViewById returns null rather than throwing when no child carries the id, which is
      // why each result is tested right after.
      ConstraintLayout clEnvInfo = ViewBindings.findChildViewById(rootView, id);
      if (clEnvInfo == null) {
        break missingId;
      }

      id = R.id.cl_frequency_info;
      ConstraintLayout clFrequencyInfo = ViewBindings.findChildViewById(rootView, id);
      if (clFrequencyInfo == null) {
        break missingId;
      }

      id = R.id.cl_wheel;
      ConstraintLayout clWheel = ViewBindings.findChildViewById(rootView, id);
      if (clWheel == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.list_item;
      ConstraintLayout listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.number;
      KWheelView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.rv_day_list;
      RecyclerView rvDayList = ViewBindings.findChildViewById(rootView, id);
      if (rvDayList == null) {
        break missingId;
      }

      id = R.id.rv_mouth_list;
      RecyclerView rvMouthList = ViewBindings.findChildViewById(rootView, id);
      if (rvMouthList == null) {
        break missingId;
      }

      id = R.id.time;
      KWheelView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      CustomText tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_env_name;
      CustomText tvEnvName = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvName == null) {
        break missingId;
      }

      id = R.id.tv_frequency_name;
      CustomText tvFrequencyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyName == null) {
        break missingId;
      }

      id = R.id.tv_frequency_value;
      TextView tvFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyValue == null) {
        break missingId;
      }

      id = R.id.tv_had_set;
      TextView tvHadSet = ViewBindings.findChildViewById(rootView, id);
      if (tvHadSet == null) {
        break missingId;
      }

      id = R.id.view_line_0;
      View viewLine0 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine0 == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded.
      return new ActivityFrequencyDetailBinding((ConstraintLayout) rootView, clEnvInfo,
          clFrequencyInfo, clWheel, ivArrow, listItem, number, rvDayList, rvMouthList, time,
          tvEndTime, tvEnvName, tvFrequencyName, tvFrequencyValue, tvHadSet, viewLine0, viewLine1,
          viewLine2);
    }
    // getResourceName turns the numeric id into its full package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
