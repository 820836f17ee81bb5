/*
 * Binds the item_language layout: a ConstraintLayout root with a container, a checkbox and a
 * language name text. It uses the same cl_env_info and receipt_cb ids as item_evn, but each lookup
 * searches only under the root it is given, so the ids resolve to this layout's own views. bind
 * checks the three children in order and either returns the filled object or throws a
 * NullPointerException naming the first one missing.
 */
package com.dormenia.conference.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.user.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEnvInfo;

  @NonNull
  public final CheckBox receiptCb;

  @NonNull
  public final TextView tvLanguageName;

  private ItemLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEnvInfo, @NonNull CheckBox receiptCb,
      @NonNull TextView tvLanguageName) {
    this.rootView = rootView;
    this.clEnvInfo = clEnvInfo;
    this.receiptCb = receiptCb;
    this.tvLanguageName = tvLanguageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and attaching afterwards keeps parent-derived layout
    // parameters while leaving attaching to the caller; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the failed view; with cl_env_info
      // present and tv_language_name missing, the message names tv_language_name.
      id = R.id.cl_env_info;
      ConstraintLayout clEnvInfo = ViewBindings.findChildViewById(rootView, id);
      if (clEnvInfo == null) {
        break missingId;
      }

      id = R.id.receipt_cb;
      CheckBox receiptCb = ViewBindings.findChildViewById(rootView, id);
      if (receiptCb == null) {
        break missingId;
      }

      id = R.id.tv_language_name;
      TextView tvLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all three lookups, so a wrong root
      // type surfaces as ClassCastException after the children were found.
      return new ItemLanguageBinding((ConstraintLayout) rootView, clEnvInfo, receiptCb,
          tvLanguageName);
    }
    // Reached only through a break; the recorded id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
