/*
 * Binds the meeting_scene_type_item layout, whose root is a ShadowLayout, to typed fields. bind
 * looks up a ConstraintLayout, two ImageViews and two CustomTexts by id, and takes the root itself
 * as the sixth field, so only five views can be missing. The two inflate overloads end in bind,
 * and bind is the only path to the private constructor.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.base.widget.ShadowLayout;

public final class MeetingSceneTypeItemBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ConstraintLayout clAllItem;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSelectIcon;

  /**
   * Holds the same object as rootView, because bind fills it from the root instead of a child
   * lookup.
   */
  @NonNull
  public final ShadowLayout slSearchList;

  @NonNull
  public final CustomText tvContent;

  @NonNull
  public final CustomText tvTitle;

  /**
   * Receives the root twice, as rootView and as slSearchList, both from the same cast.
   */
  private MeetingSceneTypeItemBinding(@NonNull ShadowLayout rootView,
      @NonNull ConstraintLayout clAllItem, @NonNull ImageView ivLogo,
      @NonNull ImageView ivSelectIcon, @NonNull ShadowLayout slSearchList,
      @NonNull CustomText tvContent, @NonNull CustomText tvTitle) {
    this.rootView = rootView;
    this.clAllItem = clAllItem;
    this.ivLogo = ivLogo;
    this.ivSelectIcon = ivSelectIcon;
    this.slSearchList = slSearchList;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingSceneTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and no attach, so the root has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingSceneTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachToRoot false keeps the item's root as the return
    // value, and attaching is done below.
    View root = inflater.inflate(R.layout.meeting_scene_type_item, parent, false);
    // attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingSceneTypeItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Lookups run in order cl_all_item, iv_logo, iv_select_icon, tv_content, tv_title. For
    // example, if tv_title alone is absent, the block breaks with id equal to R.id.tv_title after
    // the other four are found.
    missingId: {
      id = R.id.cl_all_item;
      ConstraintLayout clAllItem = ViewBindings.findChildViewById(rootView, id);
      if (clAllItem == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_select_icon;
      ImageView ivSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      // The root is cast, not searched for, and id is left unchanged. A ClassCastException here
      // means the root is not a ShadowLayout, and it is never reported as a missing id.
      ShadowLayout slSearchList = (ShadowLayout) rootView;

      id = R.id.tv_content;
      CustomText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MeetingSceneTypeItemBinding((ShadowLayout) rootView, clAllItem, ivLogo,
          ivSelectIcon, slSearchList, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
