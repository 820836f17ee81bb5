/*
 * Binds eight child views of the activity_main layout to typed fields for the code that uses them.
 * inflate builds the layout from R.layout.activity_main and delegates to bind. bind finds each
 * view by ID in declaration order and throws a NullPointerException naming the first ID that is
 * missing. Only a fully resolved set of views reaches the private constructor, and the root must
 * be a ConstraintLayout for bind's cast to succeed.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView circleTextView;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clHeadUser;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the view under ivAvatar must be of
   * that class, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivRights;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvUserName;

  /**
   * Plain View type, so a view of any class under viewLine satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView circleTextView,
      @NonNull ConstraintLayout clHead, @NonNull ConstraintLayout clHeadUser,
      @NonNull CircleImageView ivAvatar, @NonNull AppCompatImageView ivRights,
      @NonNull RecyclerView rvData, @NonNull TextView tvUserName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.circleTextView = circleTextView;
    this.clHead = clHead;
    this.clHeadUser = clHeadUser;
    this.ivAvatar = ivAvatar;
    this.ivRights = ivRights;
    this.rvData = rvData;
    this.tvUserName = tvUserName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true, so
   * the returned binding always wraps the layout root and not the parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still holds the failed ID after a break.
    int id;
    missingId: {
      // The IDs here mix naming styles (circleTextView, cl_head, tv_userName), and each must match
      // the layout's id exactly as written, since lookup goes through the matching R.id constant.
      id = R.id.circleTextView;
      TextView circleTextView = ViewBindings.findChildViewById(rootView, id);
      if (circleTextView == null) {
        break missingId;
      }

      id = R.id.cl_head;
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_head_user;
      ConstraintLayout clHeadUser = ViewBindings.findChildViewById(rootView, id);
      if (clHeadUser == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_rights;
      AppCompatImageView ivRights = ViewBindings.findChildViewById(rootView, id);
      if (ivRights == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded.
      return new ActivityMainBinding((ConstraintLayout) rootView, circleTextView, clHead, clHeadUser,
          ivAvatar, ivRights, rvData, tvUserName, viewLine);
    }
    // Converts the failed numeric ID to its resource name, so the message reads like "Missing
    // required view with ID: <package>:id/rv_data".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
