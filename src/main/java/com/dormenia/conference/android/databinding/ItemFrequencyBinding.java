/*
 * Wraps the item_frequency row in typed fields: a ConstraintLayout root with a nested
 * ConstraintLayout, an ImageView, a CheckBox, two TextViews, a CustomText and a plain View.
 * inflate builds the tree and passes its root to bind. bind finds seven children by id in a fixed
 * order and throws a NullPointerException naming the first one absent. All fields are final and
 * set once in the private constructor.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class ItemFrequencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEnvInfo;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final CheckBox receiptCb;

  @NonNull
  public final TextView tvEnvName;

  @NonNull
  public final CustomText tvHadSet;

  @NonNull
  public final TextView tvSubtitleName;

  @NonNull
  public final View viewBgGray;

  private ItemFrequencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEnvInfo, @NonNull ImageView ivArrow, @NonNull CheckBox receiptCb,
      @NonNull TextView tvEnvName, @NonNull CustomText tvHadSet, @NonNull TextView tvSubtitleName,
      @NonNull View viewBgGray) {
    this.rootView = rootView;
    this.clEnvInfo = clEnvInfo;
    this.ivArrow = ivArrow;
    this.receiptCb = receiptCb;
    this.tvEnvName = tvEnvName;
    this.tvHadSet = tvHadSet;
    this.tvSubtitleName = tvSubtitleName;
    this.viewBgGray = viewBgGray;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params built from it. Attaching is done
    // separately below, so the inflater returns the row's own root.
    View root = inflater.inflate(R.layout.item_frequency, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrequencyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first null, so a row missing both cl_env_info and view_bg_gray reports
      // only cl_env_info.
      id = R.id.cl_env_info;
      ConstraintLayout clEnvInfo = ViewBindings.findChildViewById(rootView, id);
      if (clEnvInfo == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.receipt_cb;
      // If receipt_cb names a view that is not a CheckBox, this assignment throws a
      // ClassCastException instead of reporting a missing view.
      CheckBox receiptCb = ViewBindings.findChildViewById(rootView, id);
      if (receiptCb == null) {
        break missingId;
      }

      id = R.id.tv_env_name;
      TextView tvEnvName = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvName == null) {
        break missingId;
      }

      id = R.id.tv_had_set;
      CustomText tvHadSet = ViewBindings.findChildViewById(rootView, id);
      if (tvHadSet == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_name;
      TextView tvSubtitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleName == null) {
        break missingId;
      }

      id = R.id.view_bg_gray;
      View viewBgGray = ViewBindings.findChildViewById(rootView, id);
      if (viewBgGray == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root passed to bind must be a
      // ConstraintLayout for this cast.
      return new ItemFrequencyBinding((ConstraintLayout) rootView, clEnvInfo, ivArrow, receiptCb,
          tvEnvName, tvHadSet, tvSubtitleName, viewBgGray);
    }
    // A missing tv_had_set, for instance, gives a message ending in id/tv_had_set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
