/*
 * Binds the item_attendees_user layout. Its ConstraintLayout top view holds nested
 * ConstraintLayouts, a CircleImageView, a CustomText, TextViews and a plain View. inflate reads
 * the layout and passes it to bind, which resolves nine children by id in a fixed order and reuses
 * the top view for clRoot. bind then either throws for the first missing id or returns one
 * instance holding every reference.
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

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Meeting participant information item
 */
public final class ItemAttendeesUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView circleTextView;

  @NonNull
  public final ConstraintLayout clItem;

  /**
   * Refers to the same view as rootView. bind casts the top view instead of searching for it, so
   * this field is always set once the cast succeeds.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ConstraintLayout headInfo;

  /**
   * A CircleImageView from the circleimageview library. The view with id ivAvatar must be of that
   * type, or bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final CustomText tvInvite;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPosition;

  @NonNull
  public final View vLine;

  private ItemAttendeesUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView circleTextView, @NonNull ConstraintLayout clItem,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clUserInfo,
      @NonNull ConstraintLayout headInfo, @NonNull CircleImageView ivAvatar,
      @NonNull CustomText tvInvite, @NonNull TextView tvUserName, @NonNull TextView tvUserPosition,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.circleTextView = circleTextView;
    this.clItem = clItem;
    this.clRoot = clRoot;
    this.clUserInfo = clUserInfo;
    this.headInfo = headInfo;
    this.ivAvatar = ivAvatar;
    this.tvInvite = tvInvite;
    this.tvUserName = tvUserName;
    this.tvUserPosition = tvUserPosition;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendeesUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendeesUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets false so that it returns the item view and not parent, which is what bind
    // needs. Because addView is called by hand, parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_attendees_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendeesUserBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Because circleTextView is checked first, a layout lacking both it and v_line reports
    // circleTextView.
    missingId: {
      id = R.id.circleTextView;
      TextView circleTextView = ViewBindings.findChildViewById(rootView, id);
      if (circleTextView == null) {
        break missingId;
      }

      id = R.id.cl_item;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      // The top view is taken directly, because findChildViewById searches below the given view
      // and skips the view itself.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.head_info;
      ConstraintLayout headInfo = ViewBindings.findChildViewById(rootView, id);
      if (headInfo == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      CustomText tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_position;
      TextView tvUserPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPosition == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The same top view fills both rootView and clRoot.
      return new ItemAttendeesUserBinding((ConstraintLayout) rootView, circleTextView, clItem,
          clRoot, clUserInfo, headInfo, ivAvatar, tvInvite, tvUserName, tvUserPosition, vLine);
    }
    // Converts the last id tried to its full resource name. For example, a missing tv_invite gives
    // a message ending in "id/tv_invite".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
