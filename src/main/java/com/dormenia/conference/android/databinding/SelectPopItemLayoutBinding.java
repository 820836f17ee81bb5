/*
 * Binds a select_pop_item_layout tree with a LinearLayout root to typed references for an
 * ImageView, a RecyclerView, three CustomText labels and a plain View. Both inflate overloads end
 * in bind, which searches for the six children in declaration order. bind either returns a fully
 * populated binding or throws NullPointerException naming the first id it could not find.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class SelectPopItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseFile;

  /**
   * Only located here; setting its adapter and layout manager is left to whoever uses the binding.
   */
  @NonNull
  public final RecyclerView rvPopMeeting;

  @NonNull
  public final CustomText tvLeft;

  @NonNull
  public final CustomText tvRight;

  @NonNull
  public final CustomText tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private: bind is the single entry point, so no field can be null.
   */
  private SelectPopItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseFile, @NonNull RecyclerView rvPopMeeting,
      @NonNull CustomText tvLeft, @NonNull CustomText tvRight, @NonNull CustomText tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivCloseFile = ivCloseFile;
    this.rvPopMeeting = rvPopMeeting;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPopItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPopItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, so the returned root is the layout's
    // LinearLayout, with LayoutParams from parent when one is given. A true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.select_pop_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPopItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nested ifs: any null result jumps straight to the throw below and
    // skips the constructor.
    missingId: {
      id = R.id.iv_close_file;
      ImageView ivCloseFile = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFile == null) {
        break missingId;
      }

      id = R.id.rv_pop_meeting;
      RecyclerView rvPopMeeting = ViewBindings.findChildViewById(rootView, id);
      if (rvPopMeeting == null) {
        break missingId;
      }

      id = R.id.tv_left;
      CustomText tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      CustomText tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root and throws ClassCastException otherwise.
      return new SelectPopItemLayoutBinding((LinearLayout) rootView, ivCloseFile, rvPopMeeting,
          tvLeft, tvRight, tvTitle, viewLine);
    }
    // For example, a layout lacking tv_right produces a message ending in the full resource name
    // of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
