/*
 * Binds the four children of the audio_device_list_item layout, whose root is a LinearLayout, to
 * typed fields. inflate builds the tree and passes it to bind, which finds each child by id and
 * gives them to the private constructor. A missing child raises a NullPointerException carrying
 * its resource name instead of returning a binding.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class AudioDeviceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivSelectedView;

  @NonNull
  public final LinearLayout llDeviceItemRound;

  @NonNull
  public final CustomText tvDeviceName;

  /**
   * Only reached from bind, and only once all four lookups have returned non-null views.
   */
  private AudioDeviceListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDeviceIcon,
      @NonNull ImageView ivSelectedView, @NonNull LinearLayout llDeviceItemRound,
      @NonNull CustomText tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivSelectedView = ivSelectedView;
    this.llDeviceItemRound = llDeviceItemRound;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the returned view is the LinearLayout root
    // that bind expects. Attaching, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.audio_device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioDeviceListItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by id.
    int id;
    // Lookups run in a fixed order: icon, selected marker, round container, name. The first null
    // result jumps past the return.
    missingId: {
      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected_view;
      ImageView ivSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedView == null) {
        break missingId;
      }

      id = R.id.ll_device_item_round;
      LinearLayout llDeviceItemRound = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceItemRound == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      CustomText tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // If bind receives a tree whose root is not a LinearLayout, this cast throws
      // ClassCastException, even after every child was found.
      return new AudioDeviceListItemBinding((LinearLayout) rootView, ivDeviceIcon, ivSelectedView,
          llDeviceItemRound, tvDeviceName);
    }
    // id still holds the last id tried. For example, if only tv_device_name is absent, the three
    // earlier lookups pass and the message names tv_device_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
