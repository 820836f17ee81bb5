/*
 * Wraps the item_metting_bg_imgs_list view tree with typed references to its root, five ImageViews
 * and one CustomText. The inflate overloads create the tree and hand the root to bind. bind looks
 * the six children up by id in a fixed order and constructs the holder only when every one is
 * present; a missing child instead causes a NullPointerException naming its id.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class ItemMettingBgImgsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAiIcon;

  @NonNull
  public final ImageView ivDefaultIcon;

  @NonNull
  public final ImageView ivDelBtn;

  @NonNull
  public final ImageView ivSelectView;

  @NonNull
  public final ImageView ivSmallImg;

  /**
   * Typed as CustomText, so the view with the tv_default_text id must be that class or a subclass,
   * or the assignment from the lookup throws ClassCastException.
   */
  @NonNull
  public final CustomText tvDefaultText;

  private ItemMettingBgImgsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAiIcon, @NonNull ImageView ivDefaultIcon, @NonNull ImageView ivDelBtn,
      @NonNull ImageView ivSelectView, @NonNull ImageView ivSmallImg,
      @NonNull CustomText tvDefaultText) {
    this.rootView = rootView;
    this.ivAiIcon = ivAiIcon;
    this.ivDefaultIcon = ivDefaultIcon;
    this.ivDelBtn = ivDelBtn;
    this.ivSelectView = ivSelectView;
    this.ivSmallImg = ivSmallImg;
    this.tvDefaultText = tvDefaultText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMettingBgImgsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMettingBgImgsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_metting_bg_imgs_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMettingBgImgsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_ai_icon;
      ImageView ivAiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAiIcon == null) {
        break missingId;
      }

      id = R.id.iv_default_icon;
      ImageView ivDefaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultIcon == null) {
        break missingId;
      }

      id = R.id.iv_del_btn;
      ImageView ivDelBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivDelBtn == null) {
        break missingId;
      }

      id = R.id.iv_select_view;
      ImageView ivSelectView = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectView == null) {
        break missingId;
      }

      id = R.id.iv_small_img;
      ImageView ivSmallImg = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallImg == null) {
        break missingId;
      }

      id = R.id.tv_default_text;
      // This is the last lookup; if it succeeds, all six children were found and construction
      // follows.
      CustomText tvDefaultText = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. It runs only after
      // all six lookups have succeeded, so a wrong root class surfaces as ClassCastException
      // rather than as the missing-id message.
      return new ItemMettingBgImgsListBinding((ConstraintLayout) rootView, ivAiIcon, ivDefaultIcon,
          ivDelBtn, ivSelectView, ivSmallImg, tvDefaultText);
    }
    // For example, when iv_del_btn is absent, the message names iv_del_btn and the lookups for
    // iv_select_view, iv_small_img and tv_default_text are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
