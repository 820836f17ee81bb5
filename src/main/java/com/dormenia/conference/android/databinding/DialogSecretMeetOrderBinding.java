/*
 * Wraps the dialog_secret_meet_order layout in typed fields: a ConstraintLayout root with one
 * LinearLayout and three CustomText views. inflate builds the tree, attaches it to a parent if
 * asked and passes the root to bind. bind resolves the four children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class DialogSecretMeetOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llEditTop;

  @NonNull
  public final CustomText tvContent;

  @NonNull
  public final CustomText tvLeftButton;

  @NonNull
  public final CustomText tvRightButton;

  private DialogSecretMeetOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llEditTop, @NonNull CustomText tvContent,
      @NonNull CustomText tvLeftButton, @NonNull CustomText tvRightButton) {
    this.rootView = rootView;
    this.llEditTop = llEditTop;
    this.tvContent = tvContent;
    this.tvLeftButton = tvLeftButton;
    this.tvRightButton = tvRightButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecretMeetOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecretMeetOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build the root's layout params from
    // that parent. The addView step then attaches the root when asked, and bind still receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_secret_meet_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecretMeetOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This id is checked first, so a layout missing ll_edit_top reports that id even if other
      // views are also absent.
      id = R.id.ll_edit_top;
      LinearLayout llEditTop = ViewBindings.findChildViewById(rootView, id);
      if (llEditTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_left_button;
      CustomText tvLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftButton == null) {
        break missingId;
      }

      id = R.id.tv_right_button;
      CustomText tvRightButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRightButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. A root that is not a ConstraintLayout throws a
      // ClassCastException here instead of the missing-view error.
      return new DialogSecretMeetOrderBinding((ConstraintLayout) rootView, llEditTop, tvContent,
          tvLeftButton, tvRightButton);
    }
    // The message carries the resource name of id, for instance one ending in id/tv_right_button
    // when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
