/*
 * Binds the vw_activity_audio_pick layout, rooted in a RelativeLayout, to its bar controls for
 * back, folder, count and done, a recording control, and a RecyclerView for the list. inflate
 * builds the tree and hands its root to bind, which finds every child by ID and passes them all to
 * the private constructor at once. A missing child makes bind throw a NullPointerException with
 * that child's resource name, so no binding exists with absent views. The binding only holds
 * references and sets no adapter or listener.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;

public final class VwActivityAudioPickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFolder;

  @NonNull
  public final ImageView ivRecAud;

  @NonNull
  public final LinearLayout llFolder;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlDone;

  @NonNull
  public final RelativeLayout rlRecAud;

  /**
   * Held as found: the binding attaches no adapter or layout manager, so a caller must set both
   * before the list can show items.
   */
  @NonNull
  public final RecyclerView rvAudioPick;

  @NonNull
  public final RelativeLayout tbPick;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvFolder;

  /**
   * Only bind calls this, after every lookup has succeeded. Parameters follow the same order as
   * the return there, and many share RelativeLayout, ImageView or TextView types, so a swap would
   * still compile.
   */
  private VwActivityAudioPickBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFolder, @NonNull ImageView ivRecAud, @NonNull LinearLayout llFolder,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlDone,
      @NonNull RelativeLayout rlRecAud, @NonNull RecyclerView rvAudioPick,
      @NonNull RelativeLayout tbPick, @NonNull TextView tvCount, @NonNull TextView tvDone,
      @NonNull TextView tvFolder) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFolder = ivFolder;
    this.ivRecAud = ivRecAud;
    this.llFolder = llFolder;
    this.rlBack = rlBack;
    this.rlDone = rlDone;
    this.rlRecAud = rlRecAud;
    this.rvAudioPick = rvAudioPick;
    this.tbPick = tbPick;
    this.tvCount = tvCount;
    this.tvDone = tvDone;
    this.tvFolder = tvFolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VwActivityAudioPickBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching, so the XML layout parameters of the root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VwActivityAudioPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater. Attaching happens through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vw_activity_audio_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static VwActivityAudioPickBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores the next ID in id before searching, so a break leaves id naming exactly the
    // child that failed. The first absent child in order, starting with iv_back, is the one
    // reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_folder;
      ImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivFolder == null) {
        break missingId;
      }

      id = R.id.iv_rec_aud;
      ImageView ivRecAud = ViewBindings.findChildViewById(rootView, id);
      if (ivRecAud == null) {
        break missingId;
      }

      id = R.id.ll_folder;
      LinearLayout llFolder = ViewBindings.findChildViewById(rootView, id);
      if (llFolder == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_done;
      RelativeLayout rlDone = ViewBindings.findChildViewById(rootView, id);
      if (rlDone == null) {
        break missingId;
      }

      id = R.id.rl_rec_aud;
      RelativeLayout rlRecAud = ViewBindings.findChildViewById(rootView, id);
      if (rlRecAud == null) {
        break missingId;
      }

      id = R.id.rv_audio_pick;
      // A view with this ID that is not a RecyclerView fails with ClassCastException on assignment
      // rather than with the missing-view error.
      RecyclerView rvAudioPick = ViewBindings.findChildViewById(rootView, id);
      if (rvAudioPick == null) {
        break missingId;
      }

      id = R.id.tb_pick;
      RelativeLayout tbPick = ViewBindings.findChildViewById(rootView, id);
      if (tbPick == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_folder;
      TextView tvFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFolder == null) {
        break missingId;
      }

      // The cast needs the bound view to be the RelativeLayout root of this layout.
      return new VwActivityAudioPickBinding((RelativeLayout) rootView, ivBack, ivFolder, ivRecAud,
          llFolder, rlBack, rlDone, rlRecAud, rvAudioPick, tbPick, tvCount, tvDone, tvFolder);
    }
    // Example: if only tv_folder is absent, every earlier lookup passes and id ends as
    // R.id.tv_folder, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
