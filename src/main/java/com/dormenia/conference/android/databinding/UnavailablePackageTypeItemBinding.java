/*
 * Binds an unavailable_package_type_item tree to typed fields: four ConstraintLayouts, six
 * CustomText labels and two plain Views. bind looks up eleven of them by id in a fixed order. It
 * does not search for slSearchList; it fills that field from the root view it was given. inflate
 * builds the tree and hands its root to bind. bind throws NullPointerException naming the first
 * missing id, so a returned binding has no null field.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class UnavailablePackageTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAllItemInterview;

  @NonNull
  public final ConstraintLayout clAllItemTrain;

  @NonNull
  public final ConstraintLayout clUpgrade;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the one
   * root layout.
   */
  @NonNull
  public final ConstraintLayout slSearchList;

  @NonNull
  public final CustomText tvContentInterview;

  @NonNull
  public final CustomText tvContentTrain;

  @NonNull
  public final CustomText tvTitleInterview;

  @NonNull
  public final CustomText tvTitleTrain;

  @NonNull
  public final CustomText tvUpgrade;

  @NonNull
  public final CustomText tvUpgradeDescribe;

  @NonNull
  public final View viewCenterInterval;

  @NonNull
  public final View viewCenterLine;

  /**
   * Private; bind supplies the root twice, once as rootView and once as slSearchList.
   */
  private UnavailablePackageTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAllItemInterview, @NonNull ConstraintLayout clAllItemTrain,
      @NonNull ConstraintLayout clUpgrade, @NonNull ConstraintLayout slSearchList,
      @NonNull CustomText tvContentInterview, @NonNull CustomText tvContentTrain,
      @NonNull CustomText tvTitleInterview, @NonNull CustomText tvTitleTrain,
      @NonNull CustomText tvUpgrade, @NonNull CustomText tvUpgradeDescribe,
      @NonNull View viewCenterInterval, @NonNull View viewCenterLine) {
    this.rootView = rootView;
    this.clAllItemInterview = clAllItemInterview;
    this.clAllItemTrain = clAllItemTrain;
    this.clUpgrade = clUpgrade;
    this.slSearchList = slSearchList;
    this.tvContentInterview = tvContentInterview;
    this.tvContentTrain = tvContentTrain;
    this.tvTitleInterview = tvTitleInterview;
    this.tvTitleTrain = tvTitleTrain;
    this.tvUpgrade = tvUpgrade;
    this.tvUpgradeDescribe = tvUpgradeDescribe;
    this.viewCenterInterval = viewCenterInterval;
    this.viewCenterLine = viewCenterLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnavailablePackageTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes are not turned into LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnavailablePackageTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams that match parent while still
    // returning the root itself. The addView below does the attaching and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.unavailable_package_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnavailablePackageTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup so that a break leaves the failing id in place for
      // the message after the block.
      id = R.id.cl_all_item_interview;
      ConstraintLayout clAllItemInterview = ViewBindings.findChildViewById(rootView, id);
      if (clAllItemInterview == null) {
        break missingId;
      }

      id = R.id.cl_all_item_train;
      ConstraintLayout clAllItemTrain = ViewBindings.findChildViewById(rootView, id);
      if (clAllItemTrain == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the root's descendants but not the root itself.
      // That is why the next field is taken directly from rootView instead of through a lookup
      // like this one.
      id = R.id.cl_upgrade;
      ConstraintLayout clUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (clUpgrade == null) {
        break missingId;
      }

      // The root view itself carries this id.
      ConstraintLayout slSearchList = (ConstraintLayout) rootView;

      // The cast of rootView just above happens before these lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even if every child exists.
      id = R.id.tv_content_interview;
      CustomText tvContentInterview = ViewBindings.findChildViewById(rootView, id);
      if (tvContentInterview == null) {
        break missingId;
      }

      id = R.id.tv_content_train;
      CustomText tvContentTrain = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTrain == null) {
        break missingId;
      }

      id = R.id.tv_title_interview;
      CustomText tvTitleInterview = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInterview == null) {
        break missingId;
      }

      id = R.id.tv_title_train;
      CustomText tvTitleTrain = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTrain == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      CustomText tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_describe;
      CustomText tvUpgradeDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeDescribe == null) {
        break missingId;
      }

      id = R.id.view_center_interval;
      View viewCenterInterval = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterInterval == null) {
        break missingId;
      }

      id = R.id.view_center_line;
      View viewCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterLine == null) {
        break missingId;
      }

      // Reached only after all eleven child lookups succeed; rootView and slSearchList are passed
      // as the same instance.
      return new UnavailablePackageTypeItemBinding((ConstraintLayout) rootView, clAllItemInterview,
          clAllItemTrain, clUpgrade, slSearchList, tvContentInterview, tvContentTrain,
          tvTitleInterview, tvTitleTrain, tvUpgrade, tvUpgradeDescribe, viewCenterInterval,
          viewCenterLine);
    }
    // Only the ids of the eleven searched views can reach here; the root's own id is never
    // reported as missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
