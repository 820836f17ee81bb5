/*
 * Wraps the video_container layout in typed references: two texture views from the RTC kit, a
 * circular avatar image, name and resolution texts, several icon images and nested layouts. Both
 * inflate overloads build the layout and pass its top view to bind. bind looks up nineteen
 * children by ID in a fixed order and only then calls the private constructor. No public field
 * refers to the root itself; it is reachable only through getRoot.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.video.R;
import com.dormenia.conference.android.video.widget.ScaleKLRTCTextureView;
import com.symeren.rtcenginekit.api.KLRTCTextureView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VideoContainerBinding implements ViewBinding {
  /**
   * Top view of the layout, reached only through getRoot. No public field aliases it, so code that
   * needs the RelativeLayout itself must call getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field and ID both start with a capital letter, unlike every other field here. References must
   * use ItemDigitalPeople exactly as written.
   */
  @NonNull
  public final FrameLayout ItemDigitalPeople;

  @NonNull
  public final ImageView itemAiHosting;

  /**
   * Typed as CircleImageView, so a view with this ID of any other class fails the lookup with
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final CircleImageView itemAvatarIv;

  @NonNull
  public final RelativeLayout itemInspireBgRl;

  @NonNull
  public final LinearLayout itemLlPerson;

  @NonNull
  public final ImageView itemManagerIv;

  @NonNull
  public final ImageView itemMuteIv;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final ImageView itemPresenterIv;

  @NonNull
  public final RelativeLayout itemRlAvatar;

  /**
   * Declared as ScaleKLRTCTextureView, while itemTuxtureview below is declared as
   * KLRTCTextureView. Each lookup casts to its own declared type, so the layout must put a
   * matching class under each ID.
   */
  @NonNull
  public final ScaleKLRTCTextureView itemShareTuxtureview;

  @NonNull
  public final KLRTCTextureView itemTuxtureview;

  @NonNull
  public final TextView itemUserNameTv;

  @NonNull
  public final ImageView ivRotation;

  @NonNull
  public final ImageView ivSignalGrid;

  @NonNull
  public final LinearLayout llIsFullScreen;

  @NonNull
  public final RelativeLayout rlOffLine;

  @NonNull
  public final TextView tvResolutionInfo;

  @NonNull
  public final TextView tvSuperResolutionInfo;

  private VideoContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout ItemDigitalPeople, @NonNull ImageView itemAiHosting,
      @NonNull CircleImageView itemAvatarIv, @NonNull RelativeLayout itemInspireBgRl,
      @NonNull LinearLayout itemLlPerson, @NonNull ImageView itemManagerIv,
      @NonNull ImageView itemMuteIv, @NonNull TextView itemNameTv,
      @NonNull ImageView itemPresenterIv, @NonNull RelativeLayout itemRlAvatar,
      @NonNull ScaleKLRTCTextureView itemShareTuxtureview,
      @NonNull KLRTCTextureView itemTuxtureview, @NonNull TextView itemUserNameTv,
      @NonNull ImageView ivRotation, @NonNull ImageView ivSignalGrid,
      @NonNull LinearLayout llIsFullScreen, @NonNull RelativeLayout rlOffLine,
      @NonNull TextView tvResolutionInfo, @NonNull TextView tvSuperResolutionInfo) {
    this.rootView = rootView;
    this.ItemDigitalPeople = ItemDigitalPeople;
    this.itemAiHosting = itemAiHosting;
    this.itemAvatarIv = itemAvatarIv;
    this.itemInspireBgRl = itemInspireBgRl;
    this.itemLlPerson = itemLlPerson;
    this.itemManagerIv = itemManagerIv;
    this.itemMuteIv = itemMuteIv;
    this.itemNameTv = itemNameTv;
    this.itemPresenterIv = itemPresenterIv;
    this.itemRlAvatar = itemRlAvatar;
    this.itemShareTuxtureview = itemShareTuxtureview;
    this.itemTuxtureview = itemTuxtureview;
    this.itemUserNameTv = itemUserNameTv;
    this.ivRotation = ivRotation;
    this.ivSignalGrid = ivSignalGrid;
    this.llIsFullScreen = llIsFullScreen;
    this.rlOffLine = rlOffLine;
    this.tvResolutionInfo = tvResolutionInfo;
    this.tvSuperResolutionInfo = tvSuperResolutionInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the top view gets no parent-derived layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent to the inflater yields layout params of the parent's type, while attaching
    // is always deferred to the explicit addView. That addView dereferences parent, so passing
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.video_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoContainerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    // Each step assigns id before searching, and any null result breaks out of this labelled block
    // to the throw at the end, with id still naming the view that was not found. Lookups run in
    // the order written, so if ItemDigitalPeople and tvSuperResolutionInfo are both missing, only
    // ItemDigitalPeople appears in the message.
    missingId: {
      id = R.id.ItemDigitalPeople;
      // findChildViewById searches the root's descendants, so an ID set only on the root itself
      // would not be found here.
      FrameLayout ItemDigitalPeople = ViewBindings.findChildViewById(rootView, id);
      if (ItemDigitalPeople == null) {
        break missingId;
      }

      id = R.id.itemAiHosting;
      ImageView itemAiHosting = ViewBindings.findChildViewById(rootView, id);
      if (itemAiHosting == null) {
        break missingId;
      }

      id = R.id.itemAvatarIv;
      CircleImageView itemAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarIv == null) {
        break missingId;
      }

      id = R.id.itemInspireBgRl;
      RelativeLayout itemInspireBgRl = ViewBindings.findChildViewById(rootView, id);
      if (itemInspireBgRl == null) {
        break missingId;
      }

      id = R.id.itemLlPerson;
      LinearLayout itemLlPerson = ViewBindings.findChildViewById(rootView, id);
      if (itemLlPerson == null) {
        break missingId;
      }

      id = R.id.itemManagerIv;
      ImageView itemManagerIv = ViewBindings.findChildViewById(rootView, id);
      if (itemManagerIv == null) {
        break missingId;
      }

      id = R.id.itemMuteIv;
      ImageView itemMuteIv = ViewBindings.findChildViewById(rootView, id);
      if (itemMuteIv == null) {
        break missingId;
      }

      id = R.id.itemNameTv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.itemPresenterIv;
      ImageView itemPresenterIv = ViewBindings.findChildViewById(rootView, id);
      if (itemPresenterIv == null) {
        break missingId;
      }

      id = R.id.itemRlAvatar;
      RelativeLayout itemRlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemRlAvatar == null) {
        break missingId;
      }

      id = R.id.itemShareTuxtureview;
      ScaleKLRTCTextureView itemShareTuxtureview = ViewBindings.findChildViewById(rootView, id);
      if (itemShareTuxtureview == null) {
        break missingId;
      }

      id = R.id.itemTuxtureview;
      KLRTCTextureView itemTuxtureview = ViewBindings.findChildViewById(rootView, id);
      if (itemTuxtureview == null) {
        break missingId;
      }

      id = R.id.itemUserNameTv;
      TextView itemUserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemUserNameTv == null) {
        break missingId;
      }

      id = R.id.ivRotation;
      ImageView ivRotation = ViewBindings.findChildViewById(rootView, id);
      if (ivRotation == null) {
        break missingId;
      }

      id = R.id.ivSignalGrid;
      ImageView ivSignalGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalGrid == null) {
        break missingId;
      }

      id = R.id.llIsFullScreen;
      LinearLayout llIsFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (llIsFullScreen == null) {
        break missingId;
      }

      // This ID is written in snake case while the other IDs here use camel case. Renaming the
      // field rlOffLine does not change which ID is searched.
      id = R.id.rl_off_line;
      RelativeLayout rlOffLine = ViewBindings.findChildViewById(rootView, id);
      if (rlOffLine == null) {
        break missingId;
      }

      id = R.id.tvResolutionInfo;
      TextView tvResolutionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvResolutionInfo == null) {
        break missingId;
      }

      // Last lookup. Only after it succeeds is an instance built, so a partly bound object is
      // never returned.
      id = R.id.tvSuperResolutionInfo;
      TextView tvSuperResolutionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperResolutionInfo == null) {
        break missingId;
      }

      // This is the only cast of rootView in this method. A root that is not a RelativeLayout
      // therefore gets past all nineteen lookups and only then throws ClassCastException here.
      return new VideoContainerBinding((RelativeLayout) rootView, ItemDigitalPeople, itemAiHosting,
          itemAvatarIv, itemInspireBgRl, itemLlPerson, itemManagerIv, itemMuteIv, itemNameTv,
          itemPresenterIv, itemRlAvatar, itemShareTuxtureview, itemTuxtureview, itemUserNameTv,
          ivRotation, ivSignalGrid, llIsFullScreen, rlOffLine, tvResolutionInfo, tvSuperResolutionInfo);
    }
    // Reached only through a break. getResourceName turns the stored id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
