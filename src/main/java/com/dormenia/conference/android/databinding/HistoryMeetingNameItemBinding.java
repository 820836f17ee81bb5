/*
 * Wraps the history_meeting_name_item layout in typed fields: a RelativeLayout root with one
 * TextView and one plain View. inflate creates the tree and passes it to bind. bind finds both
 * children by id or throws a NullPointerException naming the first one missing.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;

public final class HistoryMeetingNameItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSearchUserName;

  @NonNull
  public final View viewLine;

  private HistoryMeetingNameItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvSearchUserName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvSearchUserName = tvSearchUserName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryMeetingNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryMeetingNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. If attachToParent is true, the parent must be
    // non-null, because the root is added to it below.
    View root = inflater.inflate(R.layout.history_meeting_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryMeetingNameItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_search_user_name;
      // tv_search_user_name is looked up before view_line, so it is the id named when both are
      // absent.
      TextView tvSearchUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchUserName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root given to bind must be a RelativeLayout, or this cast throws a ClassCastException.
      return new HistoryMeetingNameItemBinding((RelativeLayout) rootView, tvSearchUserName,
          viewLine);
    }
    // Resolving the id to its name gives a readable message, such as one ending in id/view_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
