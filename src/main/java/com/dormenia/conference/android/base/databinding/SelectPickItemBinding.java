/*
 * Gives typed access to the select_pick_item layout. Its LinearLayout root holds three WheelView
 * columns, a LinearLayout named optionspicker, begin and end time labels with two background
 * containers, and two CustomText controls. inflate creates the tree and passes it to bind, which
 * checks twelve IDs one after another and builds the holder only when all of them are found.
 * Callers drive the wheels and fill the labels through these public final fields, since this class
 * sets no text, listeners or wheel data.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class SelectPickItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CustomText, so code using ivClose must treat it as a text view and not as an
   * ImageView.
   */
  @NonNull
  public final CustomText ivClose;

  @NonNull
  public final LinearLayout llBeginBg;

  @NonNull
  public final LinearLayout llEndBg;

  /**
   * The three wheels are separate fields, and bind fetches them by options1, options2 and options3
   * in that order.
   */
  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  @NonNull
  public final LinearLayout optionspicker;

  @NonNull
  public final TextView tvBeginTime;

  @NonNull
  public final CustomText tvCancel;

  @NonNull
  public final TextView tvDateBeginTime;

  @NonNull
  public final TextView tvDateEndTime;

  @NonNull
  public final TextView tvEndTime;

  /**
   * Argument order must match field order. Swapping two arguments of the same type, such as
   * options1 and options2 or tvBeginTime and tvEndTime, would still compile but would mix up the
   * views.
   */
  private SelectPickItemBinding(@NonNull LinearLayout rootView, @NonNull CustomText ivClose,
      @NonNull LinearLayout llBeginBg, @NonNull LinearLayout llEndBg, @NonNull WheelView options1,
      @NonNull WheelView options2, @NonNull WheelView options3, @NonNull LinearLayout optionspicker,
      @NonNull TextView tvBeginTime, @NonNull CustomText tvCancel, @NonNull TextView tvDateBeginTime,
      @NonNull TextView tvDateEndTime, @NonNull TextView tvEndTime) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llBeginBg = llBeginBg;
    this.llEndBg = llEndBg;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.optionspicker = optionspicker;
    this.tvBeginTime = tvBeginTime;
    this.tvCancel = tvCancel;
    this.tvDateBeginTime = tvDateBeginTime;
    this.tvDateEndTime = tvDateEndTime;
    this.tvEndTime = tvEndTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPickItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the returned root has no parent, so the caller must add it to a
    // container or dialog itself.
    View root = inflater.inflate(R.layout.select_pick_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPickItemBinding bind(@NonNull View rootView) {
    // id records the last ID tried, so it names the failing view once the block is left early.
    int id;
    // Twelve checks run in field order. If the three wheels are found but optionspicker is not,
    // the seventh check breaks out with id equal to R.id.optionspicker. tv_begin_time through
    // tv_end_time are then never looked up.
    missingId: {
      id = R.id.iv_close;
      CustomText ivClose = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.options1;
      WheelView options1 = ViewBindings.findChildViewById(rootView, id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = ViewBindings.findChildViewById(rootView, id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView options3 = ViewBindings.findChildViewById(rootView, id);
      if (options3 == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionspicker = ViewBindings.findChildViewById(rootView, id);
      if (optionspicker == null) {
        break missingId;
      }

      id = R.id.tv_begin_time;
      TextView tvBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTime == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomText tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_date_begin_time;
      TextView tvDateBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateBeginTime == null) {
        break missingId;
      }

      id = R.id.tv_date_end_time;
      TextView tvDateEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateEndTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      // Reached only when all twelve references are non-null. The cast needs the root to be a
      // LinearLayout.
      return new SelectPickItemBinding((LinearLayout) rootView, ivClose, llBeginBg, llEndBg,
          options1, options2, options3, optionspicker, tvBeginTime, tvCancel, tvDateBeginTime,
          tvDateEndTime, tvEndTime);
    }
    // The resource name makes the message readable, naming the layout entry instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
