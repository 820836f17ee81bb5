/*
 * Binds the time_pick_item layout to typed references. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up every required child and passes all of them to
 * the private constructor, so callers read views from final fields instead of repeating lookups.
 * If any child is absent, bind throws a NullPointerException naming that child's resource ID and
 * builds no binding. bind casts its argument to LinearLayout, so it expects that type at the root.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class TimePickItemBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot. This is the view a caller attaches or sets
   * as content.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six wheel fields are each found by their own ID under the root. The binding only holds
   * them and sets no items or ranges on them.
   */
  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBeginBg;

  @NonNull
  public final LinearLayout llEndBg;

  @NonNull
  public final LinearLayout llResetBg;

  @NonNull
  public final LinearLayout llSureBg;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final CustomText tvBeginTime;

  @NonNull
  public final CustomText tvEndTime;

  @NonNull
  public final CustomText tvResetTime;

  @NonNull
  public final CustomText tvSureTime;

  @NonNull
  public final WheelView year;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. The
   * argument order must match the call in bind: many neighbouring parameters share WheelView,
   * LinearLayout or CustomText types, so a swapped pair would still compile.
   */
  private TimePickItemBinding(@NonNull LinearLayout rootView, @NonNull WheelView day,
      @NonNull WheelView hour, @NonNull ImageView ivClose, @NonNull LinearLayout llBeginBg,
      @NonNull LinearLayout llEndBg, @NonNull LinearLayout llResetBg,
      @NonNull LinearLayout llSureBg, @NonNull WheelView min, @NonNull WheelView month,
      @NonNull WheelView second, @NonNull LinearLayout timepicker, @NonNull CustomText tvBeginTime,
      @NonNull CustomText tvEndTime, @NonNull CustomText tvResetTime,
      @NonNull CustomText tvSureTime, @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.ivClose = ivClose;
    this.llBeginBg = llBeginBg;
    this.llEndBg = llEndBg;
    this.llResetBg = llResetBg;
    this.llSureBg = llSureBg;
    this.min = min;
    this.month = month;
    this.second = second;
    this.timepicker = timepicker;
    this.tvBeginTime = tvBeginTime;
    this.tvEndTime = tvEndTime;
    this.tvResetTime = tvResetTime;
    this.tvSureTime = tvSureTime;
    this.year = year;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the XML layout parameters of the root are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the parent only helps build layout parameters.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.time_pick_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path below. Reaching
    // the return at its end means every child was found.
    missingId: {
      id = R.id.day;
      // The result is assigned to the declared type, so a view with this ID but another class
      // throws ClassCastException here rather than the missing-view error.
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_begin_bg;
      LinearLayout llBeginBg = ViewBindings.findChildViewById(rootView, id);
      if (llBeginBg == null) {
        break missingId;
      }

      id = R.id.ll_end_bg;
      LinearLayout llEndBg = ViewBindings.findChildViewById(rootView, id);
      if (llEndBg == null) {
        break missingId;
      }

      id = R.id.ll_reset_bg;
      LinearLayout llResetBg = ViewBindings.findChildViewById(rootView, id);
      if (llResetBg == null) {
        break missingId;
      }

      id = R.id.ll_sure_bg;
      LinearLayout llSureBg = ViewBindings.findChildViewById(rootView, id);
      if (llSureBg == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.tv_begin_time;
      CustomText tvBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      CustomText tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_reset_time;
      CustomText tvResetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvResetTime == null) {
        break missingId;
      }

      id = R.id.tv_sure_time;
      CustomText tvSureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSureTime == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; a root of another type throws
      // ClassCastException here, after all lookups have passed.
      return new TimePickItemBinding((LinearLayout) rootView, day, hour, ivClose, llBeginBg,
          llEndBg, llResetBg, llSureBg, min, month, second, timepicker, tvBeginTime, tvEndTime,
          tvResetTime, tvSureTime, year);
    }
    // Example: if day is found but hour is not, id still equals R.id.hour, so the message ends
    // with that ID's full name in package:id/hour form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
