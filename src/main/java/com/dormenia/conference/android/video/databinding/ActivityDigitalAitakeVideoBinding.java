/*
 * Binds the activity_digital_aitake_video layout: nine required children under a ConstraintLayout
 * root, among them a plain TextureView instead of a CameraX PreviewView. The inflate overloads
 * build the view tree and pass it to bind, which finds each child by ID and only then calls the
 * private constructor, so no instance ever exists with a view missing.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.ui.GradientTextView;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

/** View binding for the activity_digital_aitake_video layout. */
public final class ActivityDigitalAitakeVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final ImageView ivTopBg;

  /**
   * A plain TextureView; this binding holds the reference only and attaches no surface listener to
   * it.
   */
  @NonNull
  public final TextureView textureView;

  @NonNull
  public final CustomText tvTakeBtn;

  @NonNull
  public final GradientTextView tvTitleTxt;

  @NonNull
  public final CustomText tvTitleTxt1;

  /**
   * Reached only from bind after every lookup succeeded; it just stores the references.
   */
  private ActivityDigitalAitakeVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clTop, @NonNull ImageView ivBg,
      @NonNull ImageView ivBtnClose, @NonNull ImageView ivTopBg,
      @NonNull TextureView textureView, @NonNull CustomText tvTakeBtn,
      @NonNull GradientTextView tvTitleTxt, @NonNull CustomText tvTitleTxt1) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clTop = clTop;
    this.ivBg = ivBg;
    this.ivBtnClose = ivBtnClose;
    this.ivTopBg = ivTopBg;
    this.textureView = textureView;
    this.tvTakeBtn = tvTakeBtn;
    this.tvTitleTxt = tvTitleTxt;
    this.tvTitleTxt1 = tvTitleTxt1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDigitalAitakeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalAitakeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the layout root itself; the parent,
    // when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_digital_aitake_video, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitalAitakeVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A failed lookup breaks out with id set to the ID that failed, which the code after the block
    // turns into the error message.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tv_take_btn;
      CustomText tvTakeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeBtn == null) {
        break missingId;
      }

      id = R.id.tv_title_txt;
      GradientTextView tvTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTxt == null) {
        break missingId;
      }

      id = R.id.tv_title_txt1;
      CustomText tvTitleTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTxt1 == null) {
        break missingId;
      }

      // Casting rootView only here means a root of another type throws ClassCastException, not the
      // missing-view error, once all nine lookups pass.
      return new ActivityDigitalAitakeVideoBinding((ConstraintLayout) rootView, clBottom, clTop,
          ivBg, ivBtnClose, ivTopBg, textureView, tvTakeBtn, tvTitleTxt, tvTitleTxt1);
    }
    // For example, with iv_bg absent the cl_bottom and cl_top lookups pass, id stays R.id.iv_bg,
    // and the message ends in id/iv_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
