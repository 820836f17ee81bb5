/*
 * Binds the edit_text_item layout: a ConstraintLayout root holding a ConstraintLayout editBg, an
 * EditText etView and a ConstraintLayout ivClearSearch. inflate creates the layout and passes its
 * root to bind. bind finds each child in that order and throws, naming the id, at the first
 * missing one. Instances exist only after all three are found.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;

public final class EditTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout editBg;

  @NonNull
  public final EditText etView;

  @NonNull
  public final ConstraintLayout ivClearSearch;

  private EditTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout editBg,
      @NonNull EditText etView, @NonNull ConstraintLayout ivClearSearch) {
    this.rootView = rootView;
    this.editBg = editBg;
    this.etView = etView;
    this.ivClearSearch = ivClearSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only affects the root's layout params. The root joins parent
    // only through addView when attachToParent is true, so parent must be non-null then.
    View root = inflater.inflate(R.layout.edit_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The lookup order is edit_bg, et_view, iv_clear_search. If several are absent, only the
      // first in that order is reported.
      id = R.id.edit_bg;
      ConstraintLayout editBg = ViewBindings.findChildViewById(rootView, id);
      if (editBg == null) {
        break missingId;
      }

      id = R.id.et_view;
      EditText etView = ViewBindings.findChildViewById(rootView, id);
      if (etView == null) {
        break missingId;
      }

      // iv_clear_search is bound as a ConstraintLayout, not an ImageView. Code that calls
      // ImageView methods on it will not compile.
      id = R.id.iv_clear_search;
      ConstraintLayout ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      // Both the root and two children are ConstraintLayouts, so a root of any other class fails
      // this cast with ClassCastException.
      return new EditTextItemBinding((ConstraintLayout) rootView, editBg, etView, ivClearSearch);
    }
    // For example, if edit_bg and et_view exist but iv_clear_search does not, id is
    // R.id.iv_clear_search here and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
