/*
 * Binds the item_check_in layout, a ConstraintLayout root with four required child views. Each
 * inflate overload inflates the layout and calls bind, which checks the children in turn. The
 * first child not found ends binding with a NullPointerException that names its ID.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;

public final class ItemCheckInBinding implements ViewBinding {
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

  /**
   * Private; only bind creates instances, passing views it has already checked for null.
   */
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
    // Inflates with no parent and without attaching, leaving it to the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckInBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break out of this block leaves it naming the missing
    // view.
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

      // Needs a ConstraintLayout root; any other type throws ClassCastException after all four
      // lookups succeed.
      return new ItemCheckInBinding((ConstraintLayout) rootView, clTime, tvCheckTime, tvCheckTip,
          tvUserCheckName);
    }
    // If tv_check_tip is absent, for example, cl_time and tv_check_time were found and the message
    // reports the tv_check_tip resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
