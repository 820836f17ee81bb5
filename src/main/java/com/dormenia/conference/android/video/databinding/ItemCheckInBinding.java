/*
 * Binds item_check_in, a ConstraintLayout top view with a ConstraintLayout and three TextViews
 * below it. inflate reads the layout and calls bind, which looks up those four children by id in a
 * fixed order. bind either throws naming the first one missing or returns an instance holding them
 * together with the top view.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.video.R;

/**
 * check-in item
 */
public final class ItemCheckInBinding implements ViewBinding {
  /**
   * This is the top view that getRoot returns. bind takes it by cast, so it needs no id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final TextView tvCheckTime;

  @NonNull
  public final TextView tvCheckTip;

  @NonNull
  public final TextView tvUserCheckName;

  private ItemCheckInBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTime,
      @NonNull TextView tvCheckTime, @NonNull TextView tvCheckTip,
      @NonNull TextView tvUserCheckName) {
    this.rootView = rootView;
    this.clTime = clTime;
    this.tvCheckTime = tvCheckTime;
    this.tvCheckTip = tvCheckTip;
    this.tvUserCheckName = tvUserCheckName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the item view itself comes back. A true attachToParent then adds it by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckInBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // A null from any lookup exits here with id still set to that view. Because of the order,
    // cl_time is reported ahead of every TextView when several are missing.
    missingId: {
      id = R.id.cl_time;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.tv_check_time;
      TextView tvCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTime == null) {
        break missingId;
      }

      id = R.id.tv_check_tip;
      TextView tvCheckTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTip == null) {
        break missingId;
      }

      id = R.id.tv_user_check_name;
      TextView tvUserCheckName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCheckName == null) {
        break missingId;
      }

      // A top view that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ItemCheckInBinding((ConstraintLayout) rootView, clTime, tvCheckTime, tvCheckTip,
          tvUserCheckName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
