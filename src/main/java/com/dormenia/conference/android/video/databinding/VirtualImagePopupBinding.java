/*
 * Binds the virtual-image popup layout to typed view fields. The inflate methods build the tree
 * from R.layout.virtual_image_popup and hand it to bind, which finds ten child views by ID and
 * throws on the first one missing. The root doubles as clRootDialog, so getRoot and that field
 * return the same ConstraintLayout. All fields are final and set once, so a built binding always
 * holds every view for one inflated tree.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class VirtualImagePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbReal;

  @NonNull
  public final CheckBox cbVirtual;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout clRootDialog;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout rlHumansImage;

  @NonNull
  public final RelativeLayout rlRealImage;

  @NonNull
  public final RelativeLayout rlSelectHumans;

  /**
   * bind assigns the found view to CustomText, so a view of another class at this ID fails there
   * with ClassCastException.
   */
  @NonNull
  public final CustomText tvHumansImage;

  @NonNull
  public final CustomText tvRealImage;

  @NonNull
  public final CustomText tvSelectHumans;

  /**
   * Typed only as View, so any view class at view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so it runs only from bind after every lookup has succeeded.
   */
  private VirtualImagePopupBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbReal,
      @NonNull CheckBox cbVirtual, @NonNull ConstraintLayout clRootDialog,
      @NonNull ImageView ivRight, @NonNull RelativeLayout rlHumansImage,
      @NonNull RelativeLayout rlRealImage, @NonNull RelativeLayout rlSelectHumans,
      @NonNull CustomText tvHumansImage, @NonNull CustomText tvRealImage,
      @NonNull CustomText tvSelectHumans, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cbReal = cbReal;
    this.cbVirtual = cbVirtual;
    this.clRootDialog = clRootDialog;
    this.ivRight = ivRight;
    this.rlHumansImage = rlHumansImage;
    this.rlRealImage = rlRealImage;
    this.rlSelectHumans = rlSelectHumans;
    this.tvHumansImage = tvHumansImage;
    this.tvRealImage = tvRealImage;
    this.tvSelectHumans = tvSelectHumans;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirtualImagePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualImagePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params; attaching happens below, which keeps
    // root as the layout's own top view for bind.
    View root = inflater.inflate(R.layout.virtual_image_popup, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualImagePopupBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a failed one it names the missing view in
    // the message below.
    int id;
    // A failed lookup breaks out here and skips construction.
    missingId: {
      id = R.id.cb_real;
      CheckBox cbReal = ViewBindings.findChildViewById(rootView, id);
      if (cbReal == null) {
        break missingId;
      }

      id = R.id.cb_virtual;
      CheckBox cbVirtual = ViewBindings.findChildViewById(rootView, id);
      if (cbVirtual == null) {
        break missingId;
      }

      // The root is cast instead of searched for, and id is left unchanged, so a root that is not
      // a ConstraintLayout throws ClassCastException rather than reaching the missing-view
      // message.
      ConstraintLayout clRootDialog = (ConstraintLayout) rootView;

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rl_humans_image;
      RelativeLayout rlHumansImage = ViewBindings.findChildViewById(rootView, id);
      if (rlHumansImage == null) {
        break missingId;
      }

      id = R.id.rl_real_image;
      RelativeLayout rlRealImage = ViewBindings.findChildViewById(rootView, id);
      if (rlRealImage == null) {
        break missingId;
      }

      id = R.id.rl_select_humans;
      RelativeLayout rlSelectHumans = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectHumans == null) {
        break missingId;
      }

      id = R.id.tv_humans_image;
      CustomText tvHumansImage = ViewBindings.findChildViewById(rootView, id);
      if (tvHumansImage == null) {
        break missingId;
      }

      id = R.id.tv_real_image;
      CustomText tvRealImage = ViewBindings.findChildViewById(rootView, id);
      if (tvRealImage == null) {
        break missingId;
      }

      id = R.id.tv_select_humans;
      CustomText tvSelectHumans = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectHumans == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so it and clRootDialog end up as one reference.
      return new VirtualImagePopupBinding((ConstraintLayout) rootView, cbReal, cbVirtual, clRootDialog, ivRight, rlHumansImage, rlRealImage, rlSelectHumans, tvHumansImage, tvRealImage, tvSelectHumans, viewLine);
    }
    // Turns the numeric ID into its resource name, of the form package:id/entry, for a readable
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
