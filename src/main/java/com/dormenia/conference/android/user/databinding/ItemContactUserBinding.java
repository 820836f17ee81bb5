/*
 * Binds the item_contact_user layout: a ConstraintLayout root containing a checkbox, an avatar
 * image with a text view, nested header, item and user info layouts, name and position texts, and
 * a line view. Both inflate methods run the inflated root through bind. bind fetches nine children
 * by id in a fixed order and fails on the first absent one with a NullPointerException naming its
 * resource. Only bind calls the private constructor, so an instance exists only when every view
 * was found.
 */
package com.dormenia.conference.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemContactUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final TextView circleTextView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ConstraintLayout headInfo;

  /**
   * Same object as the root view; bind takes it by casting the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout itemId;

  /**
   * Typed as CircleImageView from the de.hdodenhof library; a view with this id of another class
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPosition;

  @NonNull
  public final View vLine;

  private ItemContactUserBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbCheck,
      @NonNull TextView circleTextView, @NonNull ConstraintLayout clItem,
      @NonNull ConstraintLayout clUserInfo, @NonNull ConstraintLayout headInfo,
      @NonNull ConstraintLayout itemId, @NonNull CircleImageView ivAvatar,
      @NonNull TextView tvUserName, @NonNull TextView tvUserPosition, @NonNull View vLine) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.circleTextView = circleTextView;
    this.clItem = clItem;
    this.clUserInfo = clUserInfo;
    this.headInfo = headInfo;
    this.itemId = itemId;
    this.ivAvatar = ivAvatar;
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
  public static ItemContactUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent and no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a parent, if given, only supplies layout parameters.
    // Attaching happens on the next line when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_contact_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it holds the id that failed; if
      // tv_user_position is missing while the seven views before it exist, the message names
      // tv_user_position.
      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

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

      // The root cast comes after five lookups, so a missing earlier child is reported before a
      // wrong root type could raise ClassCastException.
      ConstraintLayout itemId = (ConstraintLayout) rootView;

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      return new ItemContactUserBinding((ConstraintLayout) rootView, cbCheck, circleTextView,
          clItem, clUserInfo, headInfo, itemId, ivAvatar, tvUserName, tvUserPosition, vLine);
    }
    // Reached only through a break; the message carries the resource name of the last id assigned,
    // which is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
