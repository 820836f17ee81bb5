/*
 * Wraps the contact_path_item layout: it inflates the layout or takes an already inflated root,
 * looks up the arrow image and the path name text, and returns one object holding typed references
 * to them. Both inflate methods end in bind, so the same lookups and checks apply however the view
 * was created.
 */
package com.dormenia.conference.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.user.R;

public final class ContactPathItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view: bind casts the root itself instead of searching for a child, so
   * this field and getRoot return one instance.
   */
  @NonNull
  public final ConstraintLayout clItemPath;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final CustomText tvPathName;

  /**
   * Private, and called only from bind after every lookup succeeded, so each field of an existing
   * instance is non-null.
   */
  private ContactPathItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemPath, @NonNull ImageView ivArrowRight,
      @NonNull CustomText tvPathName) {
    this.rootView = rootView;
    this.clItemPath = clItemPath;
    this.ivArrowRight = ivArrowRight;
    this.tvPathName = tvPathName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactPathItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactPathItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout parameters; attaching happens below only when asked, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.contact_path_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactPathItemBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before any missing child can be reported.
    ConstraintLayout clItemPath = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found; if the arrow is present but the text is missing, id holds R.id.tv_path_name.
      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.tv_path_name;
      CustomText tvPathName = ViewBindings.findChildViewById(rootView, id);
      if (tvPathName == null) {
        break missingId;
      }

      return new ContactPathItemBinding((ConstraintLayout) rootView, clItemPath, ivArrowRight,
          tvPathName);
    }
    // Reached only through a break; the resource name of the recorded id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
