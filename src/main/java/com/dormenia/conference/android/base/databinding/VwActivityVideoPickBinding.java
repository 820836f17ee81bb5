/*
 * Connects the children of layout vw_activity_video_pick to fourteen typed final fields, among
 * them a ProgressBar, a RecyclerView and a bare View. inflate creates the layout, optionally
 * attaches it to a parent, and then passes the root to bind; bind can also run alone on a root
 * built elsewhere. Lookups proceed in a fixed order and stop at the first absent id, which is
 * reported by resource name in the thrown exception, so every returned binding has all fields set.
 * getRoot returns the RelativeLayout root those views came from.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;

/**
 * Holds final references only; the set of bound views cannot change after construction.
 */
public final class VwActivityVideoPickBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot as a RelativeLayout.
   */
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
  public final ProgressBar pbVideoPick;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlDone;

  @NonNull
  public final RelativeLayout rlRecAud;

  @NonNull
  public final View rvTopDivider;

  @NonNull
  public final RecyclerView rvVideoPick;

  @NonNull
  public final RelativeLayout tbPick;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvFolder;

  /**
   * Called only from bind after each argument passed its null check.
   */
  private VwActivityVideoPickBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFolder, @NonNull ImageView ivRecAud, @NonNull LinearLayout llFolder,
      @NonNull ProgressBar pbVideoPick, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlDone, @NonNull RelativeLayout rlRecAud,
      @NonNull View rvTopDivider, @NonNull RecyclerView rvVideoPick,
      @NonNull RelativeLayout tbPick, @NonNull TextView tvCount, @NonNull TextView tvDone,
      @NonNull TextView tvFolder) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFolder = ivFolder;
    this.ivRecAud = ivRecAud;
    this.llFolder = llFolder;
    this.pbVideoPick = pbVideoPick;
    this.rlBack = rlBack;
    this.rlDone = rlDone;
    this.rlRecAud = rlRecAud;
    this.rvTopDivider = rvTopDivider;
    this.rvVideoPick = rvVideoPick;
    this.tbPick = tbPick;
    this.tvCount = tvCount;
    this.tvDone = tvDone;
    this.tvFolder = tvFolder;
  }

  /**
   * Returns the root to attach or set as content, beneath which all fields were found.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static VwActivityVideoPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is then added to it.
   */
  @NonNull
  public static VwActivityVideoPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root rather than parent, while a non-null parent still
    // supplies layout params; attaching happens afterwards so bind receives the root.
    View root = inflater.inflate(R.layout.vw_activity_video_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException on the first absent id, or ClassCastException if rootView is not a
   * RelativeLayout or a found child's type differs from its field.
   */
  @NonNull
  public static VwActivityVideoPickBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the child just searched, so the thrown message names the first
    // missing one; for example, with pb_video_pick absent, the fifth check breaks and the
    // remaining nine ids are skipped.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById searches below rootView only, not rootView itself.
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

      id = R.id.pb_video_pick;
      ProgressBar pbVideoPick = ViewBindings.findChildViewById(rootView, id);
      if (pbVideoPick == null) {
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

      id = R.id.rv_top_divider;
      // Declared as plain View, so this check accepts any view class carrying this id.
      View rvTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (rvTopDivider == null) {
        break missingId;
      }

      id = R.id.rv_video_pick;
      // The result must be a RecyclerView; a view of another class with this id causes
      // ClassCastException rather than a missing-id error.
      RecyclerView rvVideoPick = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoPick == null) {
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

      // Reached only when all fourteen lookups found a view; the cast needs a RelativeLayout root.
      return new VwActivityVideoPickBinding((RelativeLayout) rootView, ivBack, ivFolder, ivRecAud,
          llFolder, pbVideoPick, rlBack, rlDone, rlRecAud, rvTopDivider, rvVideoPick, tbPick,
          tvCount, tvDone, tvFolder);
    }
    // The id left by the break is turned into its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the fixed prefix followed by that name, e.g. ending in id/tv_folder
    // when only the last view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
