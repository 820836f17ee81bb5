/*
 * Holds typed references to the dialog_transter_fanyi_choose layout: a RelativeLayout root, three
 * CheckBox views, a LinearLayout, three RelativeLayout rows and a CustomText. inflate builds the
 * tree and passes its root to bind. bind finds eight children by id and takes rlRoom from the root
 * itself, so an instance has nine view fields plus rootView. If any child is absent, bind throws,
 * naming the first missing id in field order.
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

public final class DialogTransterFanyiChooseBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as rlRoom.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbCn;

  @NonNull
  public final CheckBox cbEn;

  @NonNull
  public final CheckBox cbNo;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * Refers to the root view itself rather than a child found by id, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout rlRoom;

  @NonNull
  public final RelativeLayout rlTransterCn;

  @NonNull
  public final RelativeLayout rlTransterEn;

  @NonNull
  public final RelativeLayout rlTransterNo;

  @NonNull
  public final CustomText tvTransterCancel;

  /**
   * Only bind calls this, after each looked-up argument has been checked for null.
   */
  private DialogTransterFanyiChooseBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbCn,
      @NonNull CheckBox cbEn, @NonNull CheckBox cbNo, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout rlRoom, @NonNull RelativeLayout rlTransterCn,
      @NonNull RelativeLayout rlTransterEn, @NonNull RelativeLayout rlTransterNo,
      @NonNull CustomText tvTransterCancel) {
    this.rootView = rootView;
    this.cbCn = cbCn;
    this.cbEn = cbEn;
    this.cbNo = cbNo;
    this.llRoot = llRoot;
    this.rlRoom = rlRoom;
    this.rlTransterCn = rlTransterCn;
    this.rlTransterEn = rlTransterEn;
    this.rlTransterNo = rlTransterNo;
    this.tvTransterCancel = tvTransterCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransterFanyiChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransterFanyiChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from parent without
    // attaching. Because the add below uses parent, it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_transter_fanyi_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout: it is cast once for rlRoom and again for the root field.
   */
  @NonNull
  public static DialogTransterFanyiChooseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out with id on that view. For example, with cb_cn and cb_en
    // present and cb_no absent, the message names cb_no and the later lookups are skipped.
    missingId: {
      id = R.id.cb_cn;
      CheckBox cbCn = ViewBindings.findChildViewById(rootView, id);
      if (cbCn == null) {
        break missingId;
      }

      id = R.id.cb_en;
      CheckBox cbEn = ViewBindings.findChildViewById(rootView, id);
      if (cbEn == null) {
        break missingId;
      }

      id = R.id.cb_no;
      CheckBox cbNo = ViewBindings.findChildViewById(rootView, id);
      if (cbNo == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      // This cast runs after the first four lookups succeed, so a root of another type raises
      // ClassCastException here instead of the missing-view exception.
      RelativeLayout rlRoom = (RelativeLayout) rootView;

      id = R.id.rl_transter_cn;
      RelativeLayout rlTransterCn = ViewBindings.findChildViewById(rootView, id);
      if (rlTransterCn == null) {
        break missingId;
      }

      id = R.id.rl_transter_en;
      RelativeLayout rlTransterEn = ViewBindings.findChildViewById(rootView, id);
      if (rlTransterEn == null) {
        break missingId;
      }

      id = R.id.rl_transter_no;
      RelativeLayout rlTransterNo = ViewBindings.findChildViewById(rootView, id);
      if (rlTransterNo == null) {
        break missingId;
      }

      id = R.id.tv_transter_cancel;
      CustomText tvTransterCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvTransterCancel == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new DialogTransterFanyiChooseBinding((RelativeLayout) rootView, cbCn, cbEn, cbNo,
          llRoot, rlRoom, rlTransterCn, rlTransterEn, rlTransterNo, tvTransterCancel);
    }
    // Runs only after a break. It reports the id in its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
