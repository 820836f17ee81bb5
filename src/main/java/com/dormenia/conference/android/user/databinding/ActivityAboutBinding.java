/*
 * Gives typed, final references to the six child views of the activity_about layout. inflate
 * builds the view tree and hands it to bind, which looks each view up by ID. bind either returns a
 * binding or throws, naming the first ID it could not find. Since the constructor is private, a
 * binding exists only when every view was found.
 */
package com.dormenia.conference.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.user.R;

/**
 * 关于界面
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot, which returns the same object bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUpdateBtn;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final CustomText tvJoinMeeting;

  @NonNull
  public final CustomText tvServiceVersion;

  @NonNull
  public final CustomText tvVersionTip;

  /**
   * Only bind calls this, and only after every argument has been checked for null.
   */
  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUpdateBtn, @NonNull ImageView ivLogo,
      @NonNull TextView tvCurrentVersion, @NonNull CustomText tvJoinMeeting,
      @NonNull CustomText tvServiceVersion, @NonNull CustomText tvVersionTip) {
    this.rootView = rootView;
    this.clUpdateBtn = clUpdateBtn;
    this.ivLogo = ivLogo;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvJoinMeeting = tvJoinMeeting;
    this.tvServiceVersion = tvServiceVersion;
    this.tvVersionTip = tvVersionTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater lets parent supply layout parameters without attaching the
   * view. The root is then added by hand only when attachToParent is true, which needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the view that was
    // missing. For example, if cl_update_btn is found but iv_logo is not, id equals R.id.iv_logo
    // when the block is left.
    missingId: {
      id = R.id.cl_update_btn;
      ConstraintLayout clUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (clUpdateBtn == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_join_meeting;
      CustomText tvJoinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinMeeting == null) {
        break missingId;
      }

      id = R.id.tv_service_version;
      CustomText tvServiceVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_tip;
      CustomText tvVersionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTip == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root
      // raises ClassCastException here.
      return new ActivityAboutBinding((ConstraintLayout) rootView, clUpdateBtn, ivLogo,
          tvCurrentVersion, tvJoinMeeting, tvServiceVersion, tvVersionTip);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name so
    // the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
