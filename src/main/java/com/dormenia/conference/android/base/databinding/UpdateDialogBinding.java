/*
 * Binds the update_dialog layout to its RelativeLayout root and ten child views. Each child is
 * found by ID, checked for presence in a fixed order, and handed to the private constructor
 * together with the others. inflate supplies the root from the layout, while bind does the
 * lookups, so any view tree of this shape can also be passed to bind directly. When a child is
 * absent, bind throws a NullPointerException naming it, and nothing is built. The binding holds
 * references only and sets no text or listeners.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class UpdateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final CustomText tvLeftButton;

  @NonNull
  public final CustomText tvRightButton;

  @NonNull
  public final TextView tvServiceVersion;

  @NonNull
  public final CustomText tvVersionTip;

  /**
   * viewLine and viewLine2 are typed as plain View, so only View methods are available through
   * these fields.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  /**
   * Parameter order matches the return in bind. Neighbouring parameters share TextView or
   * CustomText types, so a swapped pair would still compile.
   */
  private UpdateDialogBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llTop, @NonNull TextView tvContent, @NonNull TextView tvCurrentVersion,
      @NonNull CustomText tvLeftButton, @NonNull CustomText tvRightButton,
      @NonNull TextView tvServiceVersion, @NonNull CustomText tvVersionTip, @NonNull View viewLine,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.tvContent = tvContent;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvLeftButton = tvLeftButton;
    this.tvRightButton = tvRightButton;
    this.tvServiceVersion = tvServiceVersion;
    this.tvVersionTip = tvVersionTip;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is not attached; the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the parent only resolves layout
    // parameters. addView below does the attaching, which means parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks run in field order, so when several children are absent only the first, starting with
    // ll_bottom, is reported.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The three version and content views are plain TextView, while the buttons and the tip are
      // CustomText. Each lookup result must match its declared type, or the assignment throws
      // ClassCastException.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_left_button;
      CustomText tvLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftButton == null) {
        break missingId;
      }

      id = R.id.tv_right_button;
      CustomText tvRightButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRightButton == null) {
        break missingId;
      }

      id = R.id.tv_service_version;
      TextView tvServiceVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_tip;
      CustomText tvVersionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTip == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      return new UpdateDialogBinding((RelativeLayout) rootView, llBottom, llTop, tvContent,
          tvCurrentVersion, tvLeftButton, tvRightButton, tvServiceVersion, tvVersionTip, viewLine,
          viewLine2);
    }
    // getResourceName turns the integer left in id into its full resource name, so the message
    // shows the missing ID by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
