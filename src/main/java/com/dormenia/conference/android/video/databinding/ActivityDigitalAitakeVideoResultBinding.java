/*
 * Binds the activity_digital_aitake_video_result layout: three ConstraintLayout containers, two
 * image views and two CustomText widgets under a ConstraintLayout root. An instance comes only
 * from inflate or bind; bind finds all seven children before it constructs anything, so the fields
 * are never null afterwards.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

/** View binding for the activity_digital_aitake_video_result layout. */
public final class ActivityDigitalAitakeVideoResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBtn2;

  @NonNull
  public final ConstraintLayout clBtnNew;

  @NonNull
  public final ConstraintLayout clNext;

  /**
   * Typed CustomText even though its name carries the iv prefix used by the image views; bind
   * looks it up with this type.
   */
  @NonNull
  public final CustomText ivBtn2;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CustomText tvBtnNew;

  /**
   * Stores the views bind found; it performs no checks, so it must not be reached any other way.
   */
  private ActivityDigitalAitakeVideoResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBtn2, @NonNull ConstraintLayout clBtnNew,
      @NonNull ConstraintLayout clNext, @NonNull CustomText ivBtn2, @NonNull ImageView ivBtnClose,
      @NonNull ImageView ivIcon, @NonNull CustomText tvBtnNew) {
    this.rootView = rootView;
    this.clBtn2 = clBtn2;
    this.clBtnNew = clBtnNew;
    this.clNext = clNext;
    this.ivBtn2 = ivBtn2;
    this.ivBtnClose = ivBtnClose;
    this.ivIcon = ivIcon;
    this.tvBtnNew = tvBtnNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDigitalAitakeVideoResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalAitakeVideoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root; any attach happens through
    // addView below.
    View root = inflater.inflate(R.layout.activity_digital_aitake_video_result, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitalAitakeVideoResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Each lookup that fails breaks here with id naming that view; the code after the block only
    // runs on failure.
    missingId: {
      id = R.id.cl_btn2;
      ConstraintLayout clBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (clBtn2 == null) {
        break missingId;
      }

      id = R.id.cl_btn_new;
      ConstraintLayout clBtnNew = ViewBindings.findChildViewById(rootView, id);
      if (clBtnNew == null) {
        break missingId;
      }

      id = R.id.cl_next;
      ConstraintLayout clNext = ViewBindings.findChildViewById(rootView, id);
      if (clNext == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view of some other type with this ID would fail with
      // ClassCastException at this assignment, not with the missing-view message.
      id = R.id.iv_btn2;
      CustomText ivBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn2 == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_btn_new;
      CustomText tvBtnNew = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnNew == null) {
        break missingId;
      }

      // The root cast happens after all seven lookups, so a root that is not a ConstraintLayout
      // fails only once every child is found.
      return new ActivityDigitalAitakeVideoResultBinding((ConstraintLayout) rootView, clBtn2,
          clBtnNew, clNext, ivBtn2, ivBtnClose, ivIcon, tvBtnNew);
    }
    // For example, tv_btn_new is looked up last, so if only it is absent all six earlier lookups
    // run first and the message ends in id/tv_btn_new.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
