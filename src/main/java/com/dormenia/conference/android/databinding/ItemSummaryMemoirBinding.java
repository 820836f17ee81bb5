/*
 * Gives typed access to the item_summary_memoir layout: a LinearLayout root holding a nested
 * LinearLayout, a CircleImageView and four TextViews. Calls flow from either inflate overload into
 * bind, which looks up each child by id before passing them all to the private constructor. A
 * binding exists only when all six children were found.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSummaryMemoirBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout child, distinct from the root.
   */
  @NonNull
  public final LinearLayout clTimeDate;

  /**
   * CircleImageView comes from the external circleimageview library, so the layout must declare
   * that exact view class for this lookup's type to match.
   */
  @NonNull
  public final CircleImageView ivItemAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIconUserName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ItemSummaryMemoirBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clTimeDate, @NonNull CircleImageView ivItemAvatar,
      @NonNull TextView tvContent, @NonNull TextView tvIconUserName, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clTimeDate = clTimeDate;
    this.ivItemAvatar = ivItemAvatar;
    this.tvContent = tvContent;
    this.tvIconUserName = tvIconUserName;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryMemoirBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryMemoirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false yields layout params for that parent but returns
    // the item root. Attaching, if asked for, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_summary_memoir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryMemoirBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // The six lookups run from cl_time_date to tv_time, and each sets id first. So if tv_content
    // is missing, clTimeDate and ivItemAvatar are found, the loop stops at the third lookup, and
    // the error names tv_content while tv_icon_user_name, tv_name and tv_time are never searched.
    missingId: {
      id = R.id.cl_time_date;
      LinearLayout clTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (clTimeDate == null) {
        break missingId;
      }

      id = R.id.iv_item_avatar;
      CircleImageView ivItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_icon_user_name;
      TextView tvIconUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvIconUserName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemSummaryMemoirBinding((LinearLayout) rootView, clTimeDate, ivItemAvatar,
          tvContent, tvIconUserName, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
