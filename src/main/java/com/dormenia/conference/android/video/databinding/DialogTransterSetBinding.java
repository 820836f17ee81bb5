/*
 * Holds typed references to the dialog_transter_set layout: a RelativeLayout root, a title
 * RelativeLayout, a close ImageView, two LinearLayout views, a SwitchCompat, a CustomText and a
 * TextView. inflate builds the tree and passes its root to bind. bind finds seven children by id
 * and fills rlRoom from the root itself. It returns a complete instance only when every lookup
 * succeeds; otherwise it throws with the first missing id.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class DialogTransterSetBinding implements ViewBinding {
  /**
   * Returned by getRoot and shared with rlRoom, which is the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout clTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFanyi;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * Taken from the root view by a cast, not looked up by id, so it has no missing-view check.
   */
  @NonNull
  public final RelativeLayout rlRoom;

  /**
   * Typed as SwitchCompat, so the view with this id must be that class or a subclass, or the
   * assignment in bind fails.
   */
  @NonNull
  public final SwitchCompat swichDoubleShow;

  @NonNull
  public final CustomText tvAddMeeting;

  @NonNull
  public final TextView tvFanyi;

  private DialogTransterSetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clTitle, @NonNull ImageView ivClose, @NonNull LinearLayout llFanyi,
      @NonNull LinearLayout llRoot, @NonNull RelativeLayout rlRoom,
      @NonNull SwitchCompat swichDoubleShow, @NonNull CustomText tvAddMeeting,
      @NonNull TextView tvFanyi) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.llFanyi = llFanyi;
    this.llRoot = llRoot;
    this.rlRoom = rlRoom;
    this.swichDoubleShow = swichDoubleShow;
    this.tvAddMeeting = tvAddMeeting;
    this.tvFanyi = tvFanyi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransterSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and its layout_ attributes are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransterSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only. The add below is separate and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_transter_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, since it is cast for rlRoom and again for the root field.
   */
  @NonNull
  public static DialogTransterSetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups follow field order, and the first null one breaks out with id on that view. If
    // iv_close is absent, cl_title has already been found, and the message names iv_close.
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

      id = R.id.ll_fanyi;
      LinearLayout llFanyi = ViewBindings.findChildViewById(rootView, id);
      if (llFanyi == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      // This cast comes after four successful lookups, so a root of the wrong type fails here with
      // ClassCastException rather than the missing-view exception.
      RelativeLayout rlRoom = (RelativeLayout) rootView;

      id = R.id.swich_double_show;
      SwitchCompat swichDoubleShow = ViewBindings.findChildViewById(rootView, id);
      if (swichDoubleShow == null) {
        break missingId;
      }

      id = R.id.tv_add_meeting;
      CustomText tvAddMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMeeting == null) {
        break missingId;
      }

      id = R.id.tv_fanyi;
      TextView tvFanyi = ViewBindings.findChildViewById(rootView, id);
      if (tvFanyi == null) {
        break missingId;
      }

      // Reached only when all seven looked-up views are non-null.
      return new DialogTransterSetBinding((RelativeLayout) rootView, clTitle, ivClose, llFanyi,
          llRoot, rlRoom, swichDoubleShow, tvAddMeeting, tvFanyi);
    }
    // Reached only through a break. It converts the id to its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
