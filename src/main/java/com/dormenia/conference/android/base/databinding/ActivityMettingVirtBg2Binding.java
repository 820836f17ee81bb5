/*
 * Binds the virtual background screen's views to typed fields so that callers avoid findViewById.
 * inflate builds the layout without attaching it, attaches it only on request, and hands the root
 * to bind. bind looks up the eight required children in a fixed order. It either builds the
 * binding from them or throws, naming the first id it did not find.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.ui.GradientTextView;

/**
 * Binds activity_metting_virt_bg2: the virtual background screen's title, preview, the AI scene
 * list and the picture list.
 */
public final class ActivityMettingVirtBg2Binding implements ViewBinding {
  /**
   * The layout's root, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GradientTextView gtvText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBackIcon;

  @NonNull
  public final LinearLayout llAiBgEnvTitle;

  @NonNull
  public final RecyclerView rvAiBgEnvView;

  @NonNull
  public final RecyclerView rvBgImgsView;

  @NonNull
  public final TextView tvEmptyTips;

  @NonNull
  public final TextView tvMbgManager;

  /**
   * Private, so bind is the only way to get an instance, and only after every child view has been
   * found.
   */
  private ActivityMettingVirtBg2Binding(@NonNull LinearLayout rootView, @NonNull GradientTextView gtvText, @NonNull ImageView imageView, @NonNull ImageView ivBackIcon, @NonNull LinearLayout llAiBgEnvTitle, @NonNull RecyclerView rvAiBgEnvView, @NonNull RecyclerView rvBgImgsView, @NonNull TextView tvEmptyTips, @NonNull TextView tvMbgManager) {
    this.rootView = rootView;
    this.gtvText = gtvText;
    this.imageView = imageView;
    this.ivBackIcon = ivBackIcon;
    this.llAiBgEnvTitle = llAiBgEnvTitle;
    this.rvAiBgEnvView = rvAiBgEnvView;
    this.rvBgImgsView = rvBgImgsView;
    this.tvEmptyTips = tvEmptyTips;
    this.tvMbgManager = tvMbgManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMettingVirtBg2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMettingVirtBg2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from the
    // parent without adding it; adding is left to the step below.
    View root = inflater.inflate(R.layout.activity_metting_virt_bg2, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMettingVirtBg2Binding bind(@NonNull View rootView) {
    // The first view not found is named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id; leaving
    // the block otherwise happens only through the return at its end.
    missingId: {
      id = R.id.gtv_text;
      // Searches rootView's descendants for the id and gives null when none has it.
      GradientTextView gtvText = ViewBindings.findChildViewById(rootView, id);
      if (gtvText == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_back_icon;
      ImageView ivBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBackIcon == null) {
        break missingId;
      }

      id = R.id.ll_ai_bg_env_title;
      LinearLayout llAiBgEnvTitle = ViewBindings.findChildViewById(rootView, id);
      if (llAiBgEnvTitle == null) {
        break missingId;
      }

      id = R.id.rv_ai_bg_env_view;
      RecyclerView rvAiBgEnvView = ViewBindings.findChildViewById(rootView, id);
      if (rvAiBgEnvView == null) {
        break missingId;
      }

      id = R.id.rv_bg_imgs_view;
      RecyclerView rvBgImgsView = ViewBindings.findChildViewById(rootView, id);
      if (rvBgImgsView == null) {
        break missingId;
      }

      id = R.id.tv_empty_tips;
      TextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      id = R.id.tv_mbg_manager;
      TextView tvMbgManager = ViewBindings.findChildViewById(rootView, id);
      if (tvMbgManager == null) {
        break missingId;
      }

      // ClassCastException if bind is given a root that is not a LinearLayout.
      return new ActivityMettingVirtBg2Binding((LinearLayout) rootView, gtvText, imageView, ivBackIcon, llAiBgEnvTitle, rvAiBgEnvView, rvBgImgsView, tvEmptyTips, tvMbgManager);
    }
    // Turns the id into its full resource name, such as the package name followed by
    // ":id/gtv_text", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
