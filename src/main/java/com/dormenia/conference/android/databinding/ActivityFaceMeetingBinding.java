/*
 * Maps the activity_face_meeting layout to typed fields: a camera preview, a graphic overlay, a
 * circular image, a close image, a tip label and a container. A binding is created through inflate
 * and then bind, or through bind alone on a view that is already inflated. bind checks the six
 * child IDs one by one and throws as soon as one is absent, so every field of a returned binding
 * is set.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.face.CameraSourcePreview;
import com.dormenia.conference.android.face.GraphicOverlay;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityFaceMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFaceOpen;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CircleImageView ivPersonAvatar;

  @NonNull
  public final CameraSourcePreview previewView;

  @NonNull
  public final CustomText tvFaceTip;

  /**
   * Only bind calls this, after it has confirmed that none of the six views is null.
   */
  private ActivityFaceMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFaceOpen, @NonNull GraphicOverlay graphicOverlay,
      @NonNull ImageView ivClose, @NonNull CircleImageView ivPersonAvatar,
      @NonNull CameraSourcePreview previewView, @NonNull CustomText tvFaceTip) {
    this.rootView = rootView;
    this.clFaceOpen = clFaceOpen;
    this.graphicOverlay = graphicOverlay;
    this.ivClose = ivClose;
    this.ivPersonAvatar = ivPersonAvatar;
    this.previewView = previewView;
    this.tvFaceTip = tvFaceTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent without attaching, then added with addView when
   * attachToParent is true. With a null parent in that case, the call throws NullPointerException.
   */
  @NonNull
  public static ActivityFaceMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_face_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceMeetingBinding bind(@NonNull View rootView) {
    // The labelled block makes any failed lookup jump past the constructor call to the error path,
    // with id left at the ID that failed.
    int id;
    missingId: {
      id = R.id.cl_face_open;
      ConstraintLayout clFaceOpen = ViewBindings.findChildViewById(rootView, id);
      if (clFaceOpen == null) {
        break missingId;
      }

      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_person_avatar;
      CircleImageView ivPersonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonAvatar == null) {
        break missingId;
      }

      id = R.id.preview_view;
      CameraSourcePreview previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tv_face_tip;
      CustomText tvFaceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceTip == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; rootView must be a ConstraintLayout or the
      // cast throws.
      return new ActivityFaceMeetingBinding((ConstraintLayout) rootView, clFaceOpen, graphicOverlay,
          ivClose, ivPersonAvatar, previewView, tvFaceTip);
    }
    // Example: if preview_view is missing, the four earlier checks pass and the fifth breaks. The
    // message then ends with the full resource name of preview_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
