/*
 * Binds the view_titlebar layout, rooted in a RelativeLayout, to the title bar's images, texts,
 * progress bar and divider. inflate creates the tree and hands its root to bind. bind looks up
 * each child by ID in a fixed order and builds the binding only when all of them are present. The
 * background field is the root itself, taken by a cast instead of a lookup, so it is never
 * reported missing. Any other absent child ends in a NullPointerException naming its resource.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class ViewTitlebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSelectTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The same object as rootView; see the cast in bind.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlTitleCenter;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final CustomText tvLeftTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRightImage;

  @NonNull
  public final CustomText tvRightTitle;

  /**
   * Typed as plain View, so only View methods are available through this field.
   */
  @NonNull
  public final View vLine;

  /**
   * Argument order must match the return in bind, where rlBg is passed as a separate argument even
   * though it is the root.
   */
  private ViewTitlebarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivRight, @NonNull ImageView ivSelectTitle,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlBg,
      @NonNull RelativeLayout rlTitleCenter, @NonNull TextView tvCenter,
      @NonNull CustomText tvLeftTitle, @NonNull TextView tvRight, @NonNull TextView tvRightImage,
      @NonNull CustomText tvRightTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.ivSelectTitle = ivSelectTitle;
    this.progressBar = progressBar;
    this.rlBg = rlBg;
    this.rlTitleCenter = rlTitleCenter;
    this.tvCenter = tvCenter;
    this.tvLeftTitle = tvLeftTitle;
    this.tvRight = tvRight;
    this.tvRightImage = tvRightImage;
    this.tvRightTitle = tvRightTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout parameters here. addView below does the attaching, so a null
    // parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.view_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitlebarBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The order of lookups decides which ID is named when several are absent; for example, iv_back
    // is reported before iv_right.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_select_title;
      ImageView ivSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken from the root with a cast, so id is not updated here. A later missing child is still
      // reported by its own ID, because each lookup sets id first. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      id = R.id.rl_title_center;
      RelativeLayout rlTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleCenter == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      CustomText tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_right_image;
      TextView tvRightImage = ViewBindings.findChildViewById(rootView, id);
      if (tvRightImage == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      CustomText tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // rootView is passed both as the root and as rlBg, so these two fields always hold the same
      // view.
      return new ViewTitlebarBinding((RelativeLayout) rootView, ivBack, ivRight, ivSelectTitle,
          progressBar, rlBg, rlTitleCenter, tvCenter, tvLeftTitle, tvRight, tvRightImage,
          tvRightTitle, vLine);
    }
    // Example: if tv_right is found but tv_right_image is not, id is R.id.tv_right_image here, and
    // its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
