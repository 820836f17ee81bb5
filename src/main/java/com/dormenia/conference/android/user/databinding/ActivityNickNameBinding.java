/*
 * Binds the ten child views of the activity_nick_name layout, plus its root ConstraintLayout, to
 * typed final fields. inflate builds the layout, can add it to a parent, and passes the root to
 * bind. bind looks up each view by id in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. The private constructor is reached only from bind.
 */
package com.dormenia.conference.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomEdit;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.user.R;

public final class ActivityNickNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView clContent;

  @NonNull
  public final ConstraintLayout clLoginBtn;

  @NonNull
  public final ConstraintLayout clUserName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNameClose;

  /**
   * Typed as plain View, so the element with id line_top may be any view class.
   */
  @NonNull
  public final View lineTop;

  @NonNull
  public final CustomEdit phoneEtName;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final CustomText tvCenter;

  @NonNull
  public final CustomText tvLoginTip;

  /**
   * Parameter order must match the argument list in bind. tvCenter and tvLoginTip share
   * CustomText, and clLoginBtn and clUserName share ConstraintLayout, so a swap would compile and
   * bind the wrong views.
   */
  private ActivityNickNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView clContent, @NonNull ConstraintLayout clLoginBtn,
      @NonNull ConstraintLayout clUserName, @NonNull ImageView ivBack,
      @NonNull ImageView ivNameClose, @NonNull View lineTop, @NonNull CustomEdit phoneEtName,
      @NonNull RelativeLayout rlTitle, @NonNull CustomText tvCenter,
      @NonNull CustomText tvLoginTip) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clLoginBtn = clLoginBtn;
    this.clUserName = clUserName;
    this.ivBack = ivBack;
    this.ivNameClose = ivNameClose;
    this.lineTop = lineTop;
    this.phoneEtName = phoneEtName;
    this.rlTitle = rlTitle;
    this.tvCenter = tvCenter;
    this.tvLoginTip = tvLoginTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root; parent, when non-null, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_nick_name, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNickNameBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // If all ten lookups succeed, the block returns and the code after it never runs.
    missingId: {
      id = R.id.cl_content;
      NestedScrollView clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_login_btn;
      ConstraintLayout clLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (clLoginBtn == null) {
        break missingId;
      }

      id = R.id.cl_user_name;
      ConstraintLayout clUserName = ViewBindings.findChildViewById(rootView, id);
      if (clUserName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_name_close;
      ImageView ivNameClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNameClose == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.phone_et_name;
      CustomEdit phoneEtName = ViewBindings.findChildViewById(rootView, id);
      if (phoneEtName == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_center;
      CustomText tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      CustomText tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a ConstraintLayout; otherwise ClassCastException is
      // thrown instead of the NullPointerException below.
      return new ActivityNickNameBinding((ConstraintLayout) rootView, clContent, clLoginBtn,
          clUserName, ivBack, ivNameClose, lineTop, phoneEtName, rlTitle, tvCenter, tvLoginTip);
    }
    // For a missing iv_back, the message reads "Missing required view with ID:
    // <package>:id/iv_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
