/*
 * Gives typed access to the two child views of the add_meeting_search_name_item layout, whose root
 * is a ConstraintLayout. The inflate overloads create the layout and pass its root to bind. bind
 * finds tv_search_user_name and then view_line, and builds the binding only when both exist;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;

public final class AddMeetingSearchNameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSearchUserName;

  @NonNull
  public final View viewLine;

  private AddMeetingSearchNameItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSearchUserName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvSearchUserName = tvSearchUserName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMeetingSearchNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMeetingSearchNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root rather than parent,
    // while parent still supplies its layout params.
    View root = inflater.inflate(R.layout.add_meeting_search_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMeetingSearchNameItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This id is checked first, so if both views are missing the message names
      // tv_search_user_name.
      id = R.id.tv_search_user_name;
      TextView tvSearchUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchUserName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new AddMeetingSearchNameItemBinding((ConstraintLayout) rootView, tvSearchUserName,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
