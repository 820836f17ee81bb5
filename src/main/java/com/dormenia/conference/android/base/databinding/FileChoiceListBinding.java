/*
 * Provides typed fields for the file_choice_list layout: a RelativeLayout, an ImageView, three
 * LinearLayouts and a CustomText under a ConstraintLayout root. Both inflate overloads pass the
 * inflated root to bind. bind resolves all six children in a fixed order before building the
 * binding, so every field of a returned instance is set. The root is reached only through getRoot.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class FileChoiceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout clTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final CustomText tvAddMeeting;

  private FileChoiceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout clTitle, @NonNull ImageView ivClose, @NonNull LinearLayout llFile,
      @NonNull LinearLayout llImage, @NonNull LinearLayout llTitle,
      @NonNull CustomText tvAddMeeting) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.llFile = llFile;
    this.llImage = llImage;
    this.llTitle = llTitle;
    this.tvAddMeeting = tvAddMeeting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileChoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileChoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root parent's layout params while
    // returning the root itself to bind. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.file_choice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileChoiceListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run cl_title, iv_close, ll_file, ll_image, ll_title, tv_add_meeting. When several
    // are missing, the first in this order is the one reported.
    missingId: {
      id = R.id.cl_title;
      RelativeLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_meeting;
      CustomText tvAddMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMeeting == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, and a root of another type then
      // throws ClassCastException.
      return new FileChoiceListBinding((ConstraintLayout) rootView, clTitle, ivClose, llFile,
          llImage, llTitle, tvAddMeeting);
    }
    // A missing ll_image, for instance, leaves id at R.id.ll_image and yields a message ending in
    // id/ll_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
