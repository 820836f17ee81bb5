/*
 * Binds more_login_item, whose ConstraintLayout root is also exposed as clView and holds a
 * TextView tvTitle and a View viewLine. inflate creates the view, attaches it if asked, and passes
 * it to bind. bind takes clView from the root itself and looks up the other two by id, throwing if
 * either is absent.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;

public final class MoreLoginItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private MoreLoginItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clView, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clView = clView;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreLoginItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreLoginItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so a later addView cannot add the root a second time.
    View root = inflater.inflate(R.layout.more_login_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreLoginItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only tv_title and view_line can be missing here, because clView is the root.
    missingId: {
      // clView is the root cast to ConstraintLayout, so clView and getRoot() are the same object;
      // a root of any other type throws a ClassCastException here, before any lookup runs.
      ConstraintLayout clView = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is cast a second time to fill the private root field, which holds the same object
      // as clView.
      return new MoreLoginItemBinding((ConstraintLayout) rootView, clView, tvTitle, viewLine);
    }
    // This is reached only through a break, so id is R.id.tv_title or R.id.view_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
