/*
 * Gives typed access to the root and six child views of the dialog_kick_out_meet layout, among
 * them a CheckBox. Either inflate overload inflates the layout and ends in bind, and bind can also
 * be called with a view inflated elsewhere. bind builds the binding only after all six IDs
 * resolve, so its fields are never null; otherwise it throws, naming the first ID it failed to
 * find.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class DialogKickOutMeetBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CheckBox checkbox;

  public final LinearLayout llCheckbox;

  public final LinearLayout llEditTop;

  public final TextView tvContent;

  public final CustomText tvLeftButton;

  public final CustomText tvRightButton;

  /**
   * Reached only from bind, with every view already checked against null.
   */
  private DialogKickOutMeetBinding(RelativeLayout rootView, CheckBox checkbox,
                                   LinearLayout llCheckbox, LinearLayout llEditTop, TextView tvContent,
                                   CustomText tvLeftButton, CustomText tvRightButton) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.llCheckbox = llCheckbox;
    this.llEditTop = llEditTop;
    this.tvContent = tvContent;
    this.tvLeftButton = tvLeftButton;
    this.tvRightButton = tvRightButton;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogKickOutMeetBinding inflate(LayoutInflater inflater) {
    // A null parent means no attach and no parent layout params for the root.
    return inflate(inflater, null, false);
  }

  public static DialogKickOutMeetBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
    // Always false so the call returns the layout root that bind expects; the manual addView below
    // covers attaching.
    View root = inflater.inflate(R.layout.dialog_kick_out_meet, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogKickOutMeetBinding bind(View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // checkbox is resolved first, so if it and tv_content are both missing the message names
      // checkbox.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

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
      CustomText tvLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftButton == null) {
        break missingId;
      }

      id = R.id.tv_right_button;
      CustomText tvRightButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRightButton == null) {
        break missingId;
      }

      // All six views were found; the cast requires the root passed to bind to be a
      // RelativeLayout.
      return new DialogKickOutMeetBinding((RelativeLayout) rootView, checkbox, llCheckbox,
          llEditTop, tvContent, tvLeftButton, tvRightButton);
    }
    // id is the ID of the lookup that broke out of the block, turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
