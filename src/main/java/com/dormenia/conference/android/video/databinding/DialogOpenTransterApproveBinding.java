/*
 * Holds typed references to the views of the dialog_open_transter_approve layout, which has a
 * RelativeLayout root, a top LinearLayout, a CheckBox and four CustomText views. A caller can
 * inflate the layout, which builds the view tree and then hands its root to bind, or it can pass
 * an already inflated view straight to bind. bind finds each required view by id and throws if any
 * one is absent, so a returned instance always has every field set.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class DialogOpenTransterApproveBinding implements ViewBinding {
  /**
   * Returned by getRoot; rlRoot points at this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llApproveTop;

  @NonNull
  public final CheckBox noShow;

  /**
   * Not a separately found child: bind fills it by casting the root view itself.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final CustomText tvApproveContent;

  @NonNull
  public final CustomText tvLeftButton;

  @NonNull
  public final CustomText tvNoTip;

  @NonNull
  public final CustomText tvRightButton;

  private DialogOpenTransterApproveBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llApproveTop, @NonNull CheckBox noShow,
      @NonNull RelativeLayout rlRoot, @NonNull CustomText tvApproveContent,
      @NonNull CustomText tvLeftButton, @NonNull CustomText tvNoTip,
      @NonNull CustomText tvRightButton) {
    this.rootView = rootView;
    this.llApproveTop = llApproveTop;
    this.noShow = noShow;
    this.rlRoot = rlRoot;
    this.tvApproveContent = tvApproveContent;
    this.tvLeftButton = tvLeftButton;
    this.tvNoTip = tvNoTip;
    this.tvRightButton = tvRightButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenTransterApproveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build LayoutParams from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenTransterApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from parent without adding
    // the view. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_open_transter_approve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, because it is cast both for the root field and for rlRoot.
   */
  @NonNull
  public static DialogOpenTransterApproveBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup breaks out of this labeled block at the first missing view and leaves id on that
    // view. Checks run in field order, so if ll_approve_top and tv_no_tip are both absent, only
    // ll_approve_top is reported.
    missingId: {
      id = R.id.ll_approve_top;
      LinearLayout llApproveTop = ViewBindings.findChildViewById(rootView, id);
      if (llApproveTop == null) {
        break missingId;
      }

      id = R.id.no_show;
      CheckBox noShow = ViewBindings.findChildViewById(rootView, id);
      if (noShow == null) {
        break missingId;
      }

      // The root fills rlRoot directly, so this step needs no lookup and no null check.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_approve_content;
      CustomText tvApproveContent = ViewBindings.findChildViewById(rootView, id);
      if (tvApproveContent == null) {
        break missingId;
      }

      id = R.id.tv_left_button;
      CustomText tvLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftButton == null) {
        break missingId;
      }

      id = R.id.tv_no_tip;
      CustomText tvNoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTip == null) {
        break missingId;
      }

      id = R.id.tv_right_button;
      CustomText tvRightButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRightButton == null) {
        break missingId;
      }

      return new DialogOpenTransterApproveBinding((RelativeLayout) rootView, llApproveTop, noShow,
          rlRoot, tvApproveContent, tvLeftButton, tvNoTip, tvRightButton);
    }
    // Reached only through a break. It turns the numeric id into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
