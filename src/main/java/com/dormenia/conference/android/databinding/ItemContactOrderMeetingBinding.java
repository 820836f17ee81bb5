/*
 * Wraps the item_contact_order_meeting row in typed fields: a ConstraintLayout root with nested
 * ConstraintLayout groups, a CircleImageView, three TextViews and a plain View. inflate builds the
 * tree and passes it to bind. bind looks up eight children by id in a fixed order and stops at the
 * first one missing, throwing a NullPointerException with its resource name. itemId is not looked
 * up but is the root itself, so getRoot and itemId return the same object.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemContactOrderMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView circleTextView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ConstraintLayout headInfo;

  /**
   * Refers to the same object as rootView, giving the root a second public typed handle.
   */
  @NonNull
  public final ConstraintLayout itemId;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ConstraintLayout ivCloseFile;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPosition;

  @NonNull
  public final View vLine;

  private ItemContactOrderMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView circleTextView, @NonNull ConstraintLayout clItem,
      @NonNull ConstraintLayout clUserInfo, @NonNull ConstraintLayout headInfo,
      @NonNull ConstraintLayout itemId, @NonNull CircleImageView ivAvatar,
      @NonNull ConstraintLayout ivCloseFile, @NonNull TextView tvUserName,
      @NonNull TextView tvUserPosition, @NonNull View vLine) {
    this.rootView = rootView;
    this.circleTextView = circleTextView;
    this.clItem = clItem;
    this.clUserInfo = clUserInfo;
    this.headInfo = headInfo;
    this.itemId = itemId;
    this.ivAvatar = ivAvatar;
    this.ivCloseFile = ivCloseFile;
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
  public static ItemContactOrderMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactOrderMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive the root's layout params. Attaching is left to the next
    // step, so bind always gets the row's own root.
    View root = inflater.inflate(R.layout.item_contact_order_meeting, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactOrderMeetingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported: a row missing both circleTextView and v_line
      // reports circleTextView.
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

      // No lookup is made here, because the child search visits only descendants and would never
      // match the root's own id. The root is cast and reused instead, and a non-ConstraintLayout
      // root throws a ClassCastException before the remaining lookups run.
      ConstraintLayout itemId = (ConstraintLayout) rootView;

      // id still holds head_info's id until this point, which is harmless because nothing between
      // can break out.
      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close_file;
      ConstraintLayout ivCloseFile = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFile == null) {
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

      // rootView appears twice, once as the root and once as itemId; its type was already checked
      // by the earlier cast.
      return new ItemContactOrderMeetingBinding((ConstraintLayout) rootView, circleTextView, clItem,
          clUserInfo, headInfo, itemId, ivAvatar, ivCloseFile, tvUserName, tvUserPosition, vLine);
    }
    // For example, a missing iv_close_file yields a message ending in id/iv_close_file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
