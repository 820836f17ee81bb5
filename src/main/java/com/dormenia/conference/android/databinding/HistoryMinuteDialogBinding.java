/*
 * Wraps the history_minute_dialog layout in typed fields: a ConstraintLayout root holding a
 * RelativeLayout and two CustomText views. inflate produces the tree and delegates to bind. bind
 * looks up the three children in order and throws a NullPointerException with the name of the
 * first missing one.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class HistoryMinuteDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout clTitle;

  @NonNull
  public final CustomText tvAddMeeting;

  @NonNull
  public final CustomText tvSure;

  private HistoryMinuteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout clTitle, @NonNull CustomText tvAddMeeting,
      @NonNull CustomText tvSure) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.tvAddMeeting = tvAddMeeting;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryMinuteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the root is neither attached nor given layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryMinuteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. Attaching is done afterwards, so the binding always
    // wraps the layout's own root.
    View root = inflater.inflate(R.layout.history_minute_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryMinuteDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_title;
      // The lookup is generic, so a view with this id but of another type throws a
      // ClassCastException here rather than taking the missing-view path.
      RelativeLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_meeting;
      CustomText tvAddMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMeeting == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      CustomText tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only once cl_title, tv_add_meeting and tv_sure are all present.
      return new HistoryMinuteDialogBinding((ConstraintLayout) rootView, clTitle, tvAddMeeting,
          tvSure);
    }
    // An absent tv_sure, for example, produces a message ending in id/tv_sure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
