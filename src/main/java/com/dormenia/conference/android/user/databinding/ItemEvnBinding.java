/*
 * Binds the item_evn layout, a ConstraintLayout root with an info container, a checkbox and a name
 * text. Both inflate methods feed the root into bind, which looks up the three children in order.
 * It throws a NullPointerException naming the first absent one; otherwise it returns an object
 * whose final fields point at the found views.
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

public final class ItemEvnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEnvInfo;

  @NonNull
  public final CheckBox receiptCb;

  @NonNull
  public final TextView tvEnvName;

  /**
   * Private and reached only from bind after all three lookups succeeded, so no field of an
   * instance is null.
   */
  private ItemEvnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEnvInfo, @NonNull CheckBox receiptCb,
      @NonNull TextView tvEnvName) {
    this.rootView = rootView;
    this.clEnvInfo = clEnvInfo;
    this.receiptCb = receiptCb;
    this.tvEnvName = tvEnvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, but a parent still supplies layout parameters; the caller
    // decides on attaching, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_evn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both cl_env_info and receipt_cb are
      // missing, only cl_env_info appears in the message.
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

      id = R.id.tv_env_name;
      TextView tvEnvName = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvName == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout raises ClassCastException only once all children were found.
      return new ItemEvnBinding((ConstraintLayout) rootView, clEnvInfo, receiptCb, tvEnvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
