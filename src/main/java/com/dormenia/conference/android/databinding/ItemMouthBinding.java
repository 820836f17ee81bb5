/*
 * Binds the item_mouth layout, a ConstraintLayout root with one required TextView, to typed
 * fields. Every inflate call ends in bind, which confirms the child exists before the private
 * constructor stores it. So a returned instance never has a null view.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;

public final class ItemMouthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMouthValue;

  private ItemMouthBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMouthValue) {
    this.rootView = rootView;
    this.tvMouthValue = tvMouthValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMouthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMouthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item's root. The flag only decides
    // whether addView runs, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mouth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMouthBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // This is the only lookup, so after a break the error names tv_mouth_value.
      id = R.id.tv_mouth_value;
      TextView tvMouthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMouthValue == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a different root type throws ClassCastException.
      return new ItemMouthBinding((ConstraintLayout) rootView, tvMouthValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
