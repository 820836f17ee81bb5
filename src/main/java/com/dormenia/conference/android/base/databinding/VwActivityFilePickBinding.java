/*
 * Binds the children of layout vw_activity_file_pick to typed final fields so callers reach them
 * without their own id lookups. An instance comes either from inflate, which builds the layout and
 * then hands its new root to bind, or from bind called directly on a root that already exists.
 * bind resolves thirteen child ids in a fixed order and throws with the name of the first id it
 * cannot find, so any returned object has every field set. getRoot exposes the RelativeLayout that
 * all these fields sit under.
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

public final class VwActivityFilePickBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same object bind received, cast to
   * RelativeLayout.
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
  public final ProgressBar pbFilePick;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlDone;

  @NonNull
  public final RelativeLayout rlRecAud;

  @NonNull
  public final RecyclerView rvFilePick;

  @NonNull
  public final RelativeLayout tbPick;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvFolder;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private VwActivityFilePickBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFolder, @NonNull ImageView ivRecAud, @NonNull LinearLayout llFolder,
      @NonNull ProgressBar pbFilePick, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlDone, @NonNull RelativeLayout rlRecAud,
      @NonNull RecyclerView rvFilePick, @NonNull RelativeLayout tbPick, @NonNull TextView tvCount,
      @NonNull TextView tvDone, @NonNull TextView tvFolder) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFolder = ivFolder;
    this.ivRecAud = ivRecAud;
    this.llFolder = llFolder;
    this.pbFilePick = pbFilePick;
    this.rlBack = rlBack;
    this.rlDone = rlDone;
    this.rlRecAud = rlRecAud;
    this.rvFilePick = rvFilePick;
    this.tbPick = tbPick;
    this.tvCount = tvCount;
    this.tvDone = tvDone;
    this.tvFolder = tvFolder;
  }

  /**
   * Returns the root the caller attaches or sets as content; every public field is a descendant of
   * it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's own layout attributes get no parent to produce
   * layout params from.
   */
  @NonNull
  public static VwActivityFilePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is used to add the root.
   */
  @NonNull
  public static VwActivityFilePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the new root rather than parent, while a non-null parent
    // still supplies layout params; attaching by hand below lets bind always receive the root
    // itself.
    View root = inflater.inflate(R.layout.vw_activity_file_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, or ClassCastException if rootView is
   * not a RelativeLayout or a found view has a different type than its field.
   */
  @NonNull
  public static VwActivityFilePickBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the one that failed
    // and skips the rest; for example, with iv_back present but iv_folder absent, the second check
    // breaks and the message names iv_folder.
    missingId: {
      id = R.id.iv_back;
      // findChildViewById searches the views beneath rootView, not rootView itself.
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

      id = R.id.pb_file_pick;
      ProgressBar pbFilePick = ViewBindings.findChildViewById(rootView, id);
      if (pbFilePick == null) {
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

      id = R.id.rv_file_pick;
      RecyclerView rvFilePick = ViewBindings.findChildViewById(rootView, id);
      if (rvFilePick == null) {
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

      // Reached only after all thirteen lookups returned a view.
      return new VwActivityFilePickBinding((RelativeLayout) rootView, ivBack, ivFolder, ivRecAud,
          llFolder, pbFilePick, rlBack, rlDone, rlRecAud, rvFilePick, tbPick, tvCount, tvDone,
          tvFolder);
    }
    // getResourceName turns the failing id into its full package:type/entry name, ending here in
    // id/ and the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
