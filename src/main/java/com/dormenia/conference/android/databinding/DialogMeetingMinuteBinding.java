/*
 * Wraps the views of the dialog_meeting_minute layout in typed fields: a frame root holding one
 * ConstraintLayout and three CustomText views. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up each child by id in a fixed order and builds the binding only when all
 * four exist; otherwise it throws with the name of the first absent id.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class DialogMeetingMinuteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cardItemFx;

  @NonNull
  public final CustomText tvItemFx;

  @NonNull
  public final CustomText tvJump;

  @NonNull
  public final CustomText tvKnow;

  private DialogMeetingMinuteBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout cardItemFx, @NonNull CustomText tvItemFx,
      @NonNull CustomText tvJump, @NonNull CustomText tvKnow) {
    this.rootView = rootView;
    this.cardItemFx = cardItemFx;
    this.tvItemFx = tvItemFx;
    this.tvJump = tvJump;
    this.tvKnow = tvKnow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeetingMinuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeetingMinuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build suitable layout params for the root.
    // Attaching is done in the next step, so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_meeting_minute, parent, false);
    // Attaching needs a non-null parent: attachToParent true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeetingMinuteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardItemFx;
      // Lookups run in this order and stop at the first null, so if both cardItemFx and tv_know
      // were absent, only cardItemFx would be reported.
      ConstraintLayout cardItemFx = ViewBindings.findChildViewById(rootView, id);
      if (cardItemFx == null) {
        break missingId;
      }

      id = R.id.tvItemFx;
      CustomText tvItemFx = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFx == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      CustomText tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.tv_know;
      CustomText tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      return new DialogMeetingMinuteBinding((FrameLayout) rootView, cardItemFx, tvItemFx, tvJump,
          tvKnow);
    }
    // Turns the numeric id into its resource name, for example a name ending in id/tv_know when
    // only the last lookup failed, and puts it in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
