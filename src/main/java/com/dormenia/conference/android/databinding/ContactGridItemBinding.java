/*
 * Wraps the contact_grid_item layout, a ConstraintLayout holding a TextView, a nested
 * ConstraintLayout and a CircleImageView, in typed final fields. inflate creates the views and
 * delegates to bind. bind resolves the three ids in order and hands them to the private
 * constructor, or throws a NullPointerException with the name of the first id it could not find.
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

public final class ContactGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView circleTextView;

  /**
   * Distinct from rootView even though both are ConstraintLayout: bind finds this one as a child
   * by id, while the root comes from casting the view passed in.
   */
  @NonNull
  public final ConstraintLayout clHeadUser;

  @NonNull
  public final CircleImageView ivAvatar;

  private ContactGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView circleTextView, @NonNull ConstraintLayout clHeadUser,
      @NonNull CircleImageView ivAvatar) {
    this.rootView = rootView;
    this.circleTextView = circleTextView;
    this.clHeadUser = clHeadUser;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_grid_item, parent, false);
    // parent must be non-null when attachToParent is true, since it receives the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactGridItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The R constants mirror the layout's ids exactly, so this id and ivAvatar keep their
      // camelCase spelling while cl_head_user uses underscores.
      id = R.id.circleTextView;
      TextView circleTextView = ViewBindings.findChildViewById(rootView, id);
      if (circleTextView == null) {
        break missingId;
      }

      id = R.id.cl_head_user;
      ConstraintLayout clHeadUser = ViewBindings.findChildViewById(rootView, id);
      if (clHeadUser == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // A view under this id that is not a CircleImageView fails with ClassCastException here,
      // before the null check.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      return new ContactGridItemBinding((ConstraintLayout) rootView, circleTextView, clHeadUser,
          ivAvatar);
    }
    // Only the first missing id is reported; for example, with both circleTextView and ivAvatar
    // absent, the message names circleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
