/*
 * Maps the children of layout vw_activity_image_browser onto fourteen typed final fields,
 * including a ViewPager where the pick layouts hold a list. inflate builds the layout, optionally
 * adds it to a parent, and passes the root to bind; bind can also be called alone on an existing
 * root. bind looks up each id in turn, stops at the first one absent and throws with its resource
 * name, so a returned binding never has an unset field. getRoot hands back the RelativeLayout the
 * fields were found under.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dormenia.conference.android.base.R;

/**
 * Instances are immutable holders: every view reference is fixed once in the constructor and never
 * reassigned.
 */
public final class VwActivityImageBrowserBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cbx;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFolder;

  @NonNull
  public final ImageView ivRecAud;

  @NonNull
  public final RelativeLayout layoutBottomBar;

  @NonNull
  public final LinearLayout llFolder;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlDone;

  @NonNull
  public final RelativeLayout rlRecAud;

  @NonNull
  public final RelativeLayout tbImagePick;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvFolder;

  @NonNull
  public final ViewPager vpImagePick;

  /**
   * Only bind calls this, after each view has passed its null check, so no argument arrives null.
   */
  private VwActivityImageBrowserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cbx,
      @NonNull ImageView ivBack, @NonNull ImageView ivFolder, @NonNull ImageView ivRecAud,
      @NonNull RelativeLayout layoutBottomBar, @NonNull LinearLayout llFolder,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlDone, @NonNull RelativeLayout rlRecAud,
      @NonNull RelativeLayout tbImagePick, @NonNull TextView tvCount, @NonNull TextView tvDone,
      @NonNull TextView tvFolder, @NonNull ViewPager vpImagePick) {
    this.rootView = rootView;
    this.cbx = cbx;
    this.ivBack = ivBack;
    this.ivFolder = ivFolder;
    this.ivRecAud = ivRecAud;
    this.layoutBottomBar = layoutBottomBar;
    this.llFolder = llFolder;
    this.rlBack = rlBack;
    this.rlDone = rlDone;
    this.rlRecAud = rlRecAud;
    this.tbImagePick = tbImagePick;
    this.tvCount = tvCount;
    this.tvDone = tvDone;
    this.tvFolder = tvFolder;
    this.vpImagePick = vpImagePick;
  }

  /**
   * Gives callers the root to place in a window or parent; the other fields all live beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static VwActivityImageBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the root is then added to it.
   */
  @NonNull
  public static VwActivityImageBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the new root instead of parent; a non-null parent
    // still shapes the root's layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.vw_activity_image_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException on the first absent child id, and with ClassCastException if
   * rootView is not a RelativeLayout or a child is not the type its field declares.
   */
  @NonNull
  public static VwActivityImageBrowserBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every failed lookup: break carries control past the
    // return with id still set to the id that failed; later ids are never searched.
    missingId: {
      id = R.id.cbx;
      // cbx is looked up first, so a layout missing both cbx and iv_back reports cbx.
      ImageView cbx = ViewBindings.findChildViewById(rootView, id);
      if (cbx == null) {
        break missingId;
      }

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

      id = R.id.layout_bottom_bar;
      RelativeLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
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

      id = R.id.tb_image_pick;
      RelativeLayout tbImagePick = ViewBindings.findChildViewById(rootView, id);
      if (tbImagePick == null) {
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

      id = R.id.vp_image_pick;
      // Last lookup; a root whose vp_image_pick view is not a ViewPager fails here with
      // ClassCastException rather than NullPointerException.
      ViewPager vpImagePick = ViewBindings.findChildViewById(rootView, id);
      if (vpImagePick == null) {
        break missingId;
      }

      // Reached only once all fourteen lookups succeeded; the cast relies on the layout root being
      // a RelativeLayout.
      return new VwActivityImageBrowserBinding((RelativeLayout) rootView, cbx, ivBack, ivFolder,
          ivRecAud, layoutBottomBar, llFolder, rlBack, rlDone, rlRecAud, tbImagePick, tvCount,
          tvDone, tvFolder, vpImagePick);
    }
    // Converts the id left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed text with that name, e.g. one ending in id/vp_image_pick when
    // the last view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
