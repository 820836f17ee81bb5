/*
 * Inflates the item_floating layout, or wraps an already inflated one, and exposes its
 * ShadowLayout root and two child views as typed final fields. Both inflate overloads funnel into
 * bind. bind looks up each required child by id, then either builds the binding through the
 * private constructor or throws an exception naming the first id it could not find.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.base.widget.ShadowLayout;

public final class ItemFloatingBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ConstraintLayout cardItemFx;

  @NonNull
  public final CustomText tvItemFx;

  private ItemFloatingBinding(@NonNull ShadowLayout rootView,
      @NonNull ConstraintLayout cardItemFx, @NonNull CustomText tvItemFx) {
    this.rootView = rootView;
    this.cardItemFx = cardItemFx;
    this.tvItemFx = tvItemFx;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is left
    // detached, so the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here.
    // Attaching happens by hand below, which means attachToParent true with a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.item_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
missingId: {
      id = R.id.cardItemFx;
      ConstraintLayout cardItemFx = ViewBindings.findChildViewById(rootView, id);
      if (cardItemFx == null) {
        break missingId;
      }

      id = R.id.tvItemFx;
      CustomText tvItemFx = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFx == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ShadowLayout; any other root type
      // fails here with a ClassCastException instead of the missing-view error.
      return new ItemFloatingBinding((ShadowLayout) rootView, cardItemFx, tvItemFx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
