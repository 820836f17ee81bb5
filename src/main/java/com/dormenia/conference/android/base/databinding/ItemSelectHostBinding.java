/*
 * Gives typed access to the nine child views of the item_select_host layout: a CircleImageView
 * from the hdodenhof library, a CheckBox, three nested ConstraintLayouts, three TextViews and a
 * plain View. inflate creates the view tree, adds it to the parent if asked, and hands it to bind.
 * bind resolves every child by id before calling the private constructor, so a binding either has
 * all of its fields filled or is never created.
 */
package com.dormenia.conference.android.base.databinding;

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

import com.dormenia.conference.android.base.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSelectHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView cbCheck;

  @NonNull
  public final CheckBox checkboxHost;

  @NonNull
  public final TextView circleTextView;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewLine;

  /**
   * The constructor is private, so instances come only from bind, which passes it only views it
   * has already found.
   */
  private ItemSelectHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView cbCheck, @NonNull CheckBox checkboxHost,
      @NonNull TextView circleTextView, @NonNull ConstraintLayout clHead,
      @NonNull ConstraintLayout clUserInfo, @NonNull ConstraintLayout itemContainer,
      @NonNull TextView tvPosition, @NonNull TextView tvUserName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.checkboxHost = checkboxHost;
    this.circleTextView = circleTextView;
    this.clHead = clHead;
    this.clUserInfo = clUserInfo;
    this.itemContainer = itemContainer;
    this.tvPosition = tvPosition;
    this.tvUserName = tvUserName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so when the flag is true the root is added
    // exactly once, by the addView below.
    View root = inflater.inflate(R.layout.item_select_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectHostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below while id
    // still names that lookup.
    missingId: {
      id = R.id.cb_check;
      // cbCheck is declared as a CircleImageView, so the view under cb_check must be assignable to
      // that class; a view of another class fails at this assignment with a ClassCastException,
      // not with the missing-view message.
      CircleImageView cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.checkbox_host;
      CheckBox checkboxHost = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHost == null) {
        break missingId;
      }

      id = R.id.circleTextView;
      TextView circleTextView = ViewBindings.findChildViewById(rootView, id);
      if (circleTextView == null) {
        break missingId;
      }

      id = R.id.cl_head;
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      // item_container is resolved through the same child lookup as the other views, apart from
      // the root, which is kept in rootView.
      id = R.id.item_container;
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order, and the cast needs a
      // ConstraintLayout root.
      return new ItemSelectHostBinding((ConstraintLayout) rootView, cbCheck, checkboxHost,
          circleTextView, clHead, clUserInfo, itemContainer, tvPosition, tvUserName, viewLine);
    }
    // This is reached only by a break, so id is the first required view found absent, for example
    // R.id.tv_position when the first six lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
