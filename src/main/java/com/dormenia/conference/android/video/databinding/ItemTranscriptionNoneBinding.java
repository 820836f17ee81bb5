/*
 * Binds the item_transcription_none layout: a LinearLayout root with two TextViews and a
 * CustomText child, each found by id. inflate creates the view tree and passes it to bind. bind
 * checks the children in field order and either returns an instance holding all three or throws a
 * NullPointerException for the first one absent.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class ItemTranscriptionNoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPeopleOpenClose;

  @NonNull
  public final CustomText tvPeopleOpenCloseTip;

  @NonNull
  public final TextView tvPeopleTime;

  /**
   * Private; only bind calls it, with every view already checked for null.
   */
  private ItemTranscriptionNoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPeopleOpenClose, @NonNull CustomText tvPeopleOpenCloseTip,
      @NonNull TextView tvPeopleTime) {
    this.rootView = rootView;
    this.tvPeopleOpenClose = tvPeopleOpenClose;
    this.tvPeopleOpenCloseTip = tvPeopleOpenCloseTip;
    this.tvPeopleTime = tvPeopleTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranscriptionNoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranscriptionNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not the parent. Passing
    // true for attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_transcription_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranscriptionNoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_people_open_close;
      TextView tvPeopleOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleOpenClose == null) {
        break missingId;
      }

      id = R.id.tv_people_open_close_tip;
      // findChildViewById is generic, so the result is cast to CustomText at this assignment. A
      // view with this id of another class throws ClassCastException here rather than the
      // missing-view error.
      CustomText tvPeopleOpenCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleOpenCloseTip == null) {
        break missingId;
      }

      // tv_people_time is also an id in item_transcription_content. Each binding searches only
      // under its own root, so the shared id does not clash.
      id = R.id.tv_people_time;
      TextView tvPeopleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemTranscriptionNoneBinding((LinearLayout) rootView, tvPeopleOpenClose,
          tvPeopleOpenCloseTip, tvPeopleTime);
    }
    // id holds the id that failed. For example, a missing tv_people_open_close_tip yields a
    // message ending in id/tv_people_open_close_tip, and tv_people_time is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
