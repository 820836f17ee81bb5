/*
 * Holds the root RelativeLayout of activity_audio_device_select_popup together with its
 * LinearLayout container and its RecyclerView. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up the two children by id, in field order, and either returns a
 * populated binding or throws with the resource name of the first id it could not find.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.video.R;

public final class ActivityAudioDeviceSelectPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout audioDeviceSelectContainer;

  @NonNull
  public final RecyclerView rvDevicesView;

  private ActivityAudioDeviceSelectPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout audioDeviceSelectContainer, @NonNull RecyclerView rvDevicesView) {
    this.rootView = rootView;
    this.audioDeviceSelectContainer = audioDeviceSelectContainer;
    this.rvDevicesView = rvDevicesView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioDeviceSelectPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioDeviceSelectPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next line so the inflater can still use parent to build layout
    // params, while bind receives the popup's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_audio_device_select_popup, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioDeviceSelectPopupBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the view that was not found.
    int id;
    missingId: {
      id = R.id.audio_device_select_container;
      LinearLayout audioDeviceSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioDeviceSelectContainer == null) {
        break missingId;
      }

      id = R.id.rv_devices_view;
      RecyclerView rvDevicesView = ViewBindings.findChildViewById(rootView, id);
      if (rvDevicesView == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityAudioDeviceSelectPopupBinding((RelativeLayout) rootView,
          audioDeviceSelectContainer, rvDevicesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
