/*
 * Binds the floating video layout to typed view fields. The inflate methods build the view tree
 * from R.layout.video_floating and pass it to bind, which looks up seventeen child views by ID and
 * throws as soon as one is absent. Every field is final and is set once in the private
 * constructor, so a binding always holds a full set of non-null views for one inflated tree.
 * Callers either inflate fresh or call bind on a root they already have, and that root must be a
 * ConstraintLayout.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.video.R;
import com.symeren.rtcenginekit.api.KLRTCTextureView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VideoFloatingBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which is how the ViewBinding contract exposes the
   * top-level view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView AiHosting;

  @NonNull
  public final ConstraintLayout clback;

  @NonNull
  public final ConstraintLayout clshare;

  @NonNull
  public final CircleImageView floatingShareLogo;

  @NonNull
  public final CircleImageView floatingUserLogo;

  @NonNull
  public final ImageView ivExpend;

  @NonNull
  public final ImageView ivPresenter;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivshareExpend;

  @NonNull
  public final ImageView ivsharebg;

  @NonNull
  public final LinearLayout llTalk;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameall;

  @NonNull
  public final TextView nowTalk;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView sharename;

  /**
   * The lookup in bind assigns the found view to KLRTCTextureView, so a view of another class at
   * this ID fails there with ClassCastException.
   */
  @NonNull
  public final KLRTCTextureView textTureViewRemote;

  /**
   * Private, so instances come only from bind after every view has been found; the constructor
   * only stores references and checks nothing.
   */
  private VideoFloatingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView AiHosting,
      @NonNull ConstraintLayout clback, @NonNull ConstraintLayout clshare,
      @NonNull CircleImageView floatingShareLogo, @NonNull CircleImageView floatingUserLogo,
      @NonNull ImageView ivExpend, @NonNull ImageView ivPresenter, @NonNull ImageView ivVoice,
      @NonNull ImageView ivshareExpend, @NonNull ImageView ivsharebg,
      @NonNull LinearLayout llTalk, @NonNull TextView name, @NonNull TextView nameall,
      @NonNull TextView nowTalk, @NonNull RelativeLayout rlTop, @NonNull TextView sharename,
      @NonNull KLRTCTextureView textTureViewRemote) {
    this.rootView = rootView;
    this.AiHosting = AiHosting;
    this.clback = clback;
    this.clshare = clshare;
    this.floatingShareLogo = floatingShareLogo;
    this.floatingUserLogo = floatingUserLogo;
    this.ivExpend = ivExpend;
    this.ivPresenter = ivPresenter;
    this.ivVoice = ivVoice;
    this.ivshareExpend = ivshareExpend;
    this.ivsharebg = ivsharebg;
    this.llTalk = llTalk;
    this.name = name;
    this.nameall = nameall;
    this.nowTalk = nowTalk;
    this.rlTop = rlTop;
    this.sharename = sharename;
    this.textTureViewRemote = textTureViewRemote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static VideoFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only resolves layout params,
    // and attaching is done by hand below so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.video_floating, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFloatingBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a failure it still holds the ID of the view that was
    // not found, and that ID is what the exception names.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below and skips the constructor,
    // so reaching the return means all seventeen views exist.
    missingId: {
      // Lookups run in this fixed order, so if several views are missing only the earliest one
      // here is reported.
      id = R.id.AiHosting;
      ImageView AiHosting = ViewBindings.findChildViewById(rootView, id);
      if (AiHosting == null) {
        break missingId;
      }

      id = R.id.clback;
      ConstraintLayout clback = ViewBindings.findChildViewById(rootView, id);
      if (clback == null) {
        break missingId;
      }

      id = R.id.clshare;
      ConstraintLayout clshare = ViewBindings.findChildViewById(rootView, id);
      if (clshare == null) {
        break missingId;
      }

      id = R.id.floating_share_logo;
      CircleImageView floatingShareLogo = ViewBindings.findChildViewById(rootView, id);
      if (floatingShareLogo == null) {
        break missingId;
      }

      id = R.id.floating_user_logo;
      CircleImageView floatingUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (floatingUserLogo == null) {
        break missingId;
      }

      id = R.id.ivExpend;
      ImageView ivExpend = ViewBindings.findChildViewById(rootView, id);
      if (ivExpend == null) {
        break missingId;
      }

      id = R.id.iv_presenter;
      ImageView ivPresenter = ViewBindings.findChildViewById(rootView, id);
      if (ivPresenter == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ivshareExpend;
      ImageView ivshareExpend = ViewBindings.findChildViewById(rootView, id);
      if (ivshareExpend == null) {
        break missingId;
      }

      id = R.id.ivsharebg;
      ImageView ivsharebg = ViewBindings.findChildViewById(rootView, id);
      if (ivsharebg == null) {
        break missingId;
      }

      id = R.id.ll_talk;
      LinearLayout llTalk = ViewBindings.findChildViewById(rootView, id);
      if (llTalk == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameall;
      TextView nameall = ViewBindings.findChildViewById(rootView, id);
      if (nameall == null) {
        break missingId;
      }

      id = R.id.now_talk;
      TextView nowTalk = ViewBindings.findChildViewById(rootView, id);
      if (nowTalk == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.sharename;
      TextView sharename = ViewBindings.findChildViewById(rootView, id);
      if (sharename == null) {
        break missingId;
      }

      id = R.id.textTureView_remote;
      KLRTCTextureView textTureViewRemote = ViewBindings.findChildViewById(rootView, id);
      if (textTureViewRemote == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all children were found.
      return new VideoFloatingBinding((ConstraintLayout) rootView, AiHosting, clback, clshare,
          floatingShareLogo, floatingUserLogo, ivExpend, ivPresenter, ivVoice, ivshareExpend,
          ivsharebg, llTalk, name, nameall, nowTalk, rlTop, sharename, textTureViewRemote);
    }
    // Turns the numeric ID into its resource name, of the form package:id/entry, so the message
    // names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException instead of later, when a null
    // field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
