/*
 * Holds typed references to the dialog_share_screen layout: a ConstraintLayout root, two
 * LinearLayout rows and two plain TextView views. inflate builds the tree and passes its root to
 * bind. bind looks up the four children by id and either returns a complete instance or throws,
 * naming the first one that is missing.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.video.R;

public final class DialogShareScreenBinding implements ViewBinding {
  /**
   * Unlike the sibling bindings, the root here is a ConstraintLayout, and both getRoot and the
   * cast in bind use that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCheckbox;

  @NonNull
  public final LinearLayout llEditTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeftButton;

  private DialogShareScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCheckbox, @NonNull LinearLayout llEditTop,
      @NonNull TextView tvContent, @NonNull TextView tvLeftButton) {
    this.rootView = rootView;
    this.llCheckbox = llCheckbox;
    this.llEditTop = llEditTop;
    this.tvContent = tvContent;
    this.tvLeftButton = tvLeftButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams. Attachment
    // happens separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order, and the first null one exits with id on that view. If
    // ll_checkbox is missing, that id is reported and the other three are not searched.
    missingId: {
      id = R.id.ll_checkbox;
      LinearLayout llCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (llCheckbox == null) {
        break missingId;
      }

      id = R.id.ll_edit_top;
      LinearLayout llEditTop = ViewBindings.findChildViewById(rootView, id);
      if (llEditTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_left_button;
      TextView tvLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftButton == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast.
      return new DialogShareScreenBinding((ConstraintLayout) rootView, llCheckbox, llEditTop,
          tvContent, tvLeftButton);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
