/*
 * Wraps the children of layout vw_activity_image_pick in thirteen typed final fields, one of which
 * is a CustomText and one a bare View. Callers either inflate the layout, which then runs bind on
 * its root, or call bind on a root they built themselves. bind finds each child id in order and
 * throws on the first one missing, naming it, so the constructor only ever receives found views.
 * getRoot returns the RelativeLayout under which those views were located.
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
import com.dormenia.conference.android.base.widget.CustomText;

/**
 * Every public field is final and set once, so a binding always reflects the views found when bind
 * ran.
 */
public final class VwActivityImagePickBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as RelativeLayout.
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
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlDone;

  @NonNull
  public final RelativeLayout rlRecAud;

  @NonNull
  public final RecyclerView rvImagePick;

  @NonNull
  public final View rvTopDivider;

  @NonNull
  public final RelativeLayout tbPick;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final CustomText tvDone;

  @NonNull
  public final TextView tvFolder;

  /**
   * Private, so bind is the only way to create an instance and every argument has already been
   * checked for null.
   */
  private VwActivityImagePickBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFolder, @NonNull ImageView ivRecAud, @NonNull LinearLayout llFolder,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlDone,
      @NonNull RelativeLayout rlRecAud, @NonNull RecyclerView rvImagePick,
      @NonNull View rvTopDivider, @NonNull RelativeLayout tbPick, @NonNull TextView tvCount,
      @NonNull CustomText tvDone, @NonNull TextView tvFolder) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFolder = ivFolder;
    this.ivRecAud = ivRecAud;
    this.llFolder = llFolder;
    this.rlBack = rlBack;
    this.rlDone = rlDone;
    this.rlRecAud = rlRecAud;
    this.rvImagePick = rvImagePick;
    this.rvTopDivider = rvTopDivider;
    this.tbPick = tbPick;
    this.tvCount = tvCount;
    this.tvDone = tvDone;
    this.tvFolder = tvFolder;
  }

  /**
   * The root to attach or set as content; all other fields are found beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root's layout attributes get no parent
   * to produce layout params from.
   */
  @NonNull
  public static VwActivityImagePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent has to be non-null because the root is added to it.
   */
  @NonNull
  public static VwActivityImagePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root itself; a non-null parent still shapes its layout
    // params, and adding to the parent is handled by the branch below.
    View root = inflater.inflate(R.layout.vw_activity_image_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException if rootView is
   * not a RelativeLayout or a child's type differs from its field.
   */
  @NonNull
  public static VwActivityImagePickBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so when a check breaks it names the failing child;
    // e.g. with rv_image_pick absent, id holds R.id.rv_image_pick and later ids are never
    // searched.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById looks under rootView's children and their descendants, never at rootView
      // itself.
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

      id = R.id.rv_image_pick;
      RecyclerView rvImagePick = ViewBindings.findChildViewById(rootView, id);
      if (rvImagePick == null) {
        break missingId;
      }

      id = R.id.rv_top_divider;
      // Typed as plain View, so any view class with this id is accepted.
      View rvTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (rvTopDivider == null) {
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
      // The result is assigned to CustomText, so the view with id tv_done must be a CustomText or
      // a ClassCastException is thrown here.
      CustomText tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_folder;
      TextView tvFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFolder == null) {
        break missingId;
      }

      // Runs only when all thirteen views were found.
      return new VwActivityImagePickBinding((RelativeLayout) rootView, ivBack, ivFolder, ivRecAud,
          llFolder, rlBack, rlDone, rlRecAud, rvImagePick, rvTopDivider, tbPick, tvCount, tvDone,
          tvFolder);
    }
    // getResourceName gives the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps callers from receiving a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
