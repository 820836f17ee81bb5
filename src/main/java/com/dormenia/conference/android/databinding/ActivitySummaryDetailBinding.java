/*
 * Holds typed references to the views of the activity_summary_detail layout, so callers can reach
 * them without repeated lookups. Either inflate overload creates the view tree and passes its root
 * to bind. bind looks up twenty-one child ids in a fixed order and passes them, together with the
 * root cast to LinearLayout, to the private constructor. Every field is final and set once, so the
 * references never change after construction. If any id is absent, bind throws a
 * NullPointerException naming the first missing id and never returns a partly filled binding.
 */
package com.dormenia.conference.android.databinding;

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

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.base.widget.X5WebView;
import com.dormenia.conference.android.video.widget.VideoView;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete layout type.
 */
public final class ActivitySummaryDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view that was handed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoView gsyPlayer;

  @NonNull
  public final ImageView ivAudioPlay;

  @NonNull
  public final ImageView ivPlayOrPause;

  @NonNull
  public final LinearLayout llHadAudio;

  @NonNull
  public final RelativeLayout rlAudio;

  @NonNull
  public final RelativeLayout rlDisc;

  @NonNull
  public final RelativeLayout rlNoContent;

  @NonNull
  public final RelativeLayout rlText;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final IndicatorSeekBar seekbarAudio;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final CustomText tvGenerate;

  @NonNull
  public final CustomText tvGeneratingOrFail;

  @NonNull
  public final CustomText tvMemoir;

  @NonNull
  public final CustomText tvPlayText;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final CustomText tvSummaryAudio;

  @NonNull
  public final CustomText tvSummaryText;

  @NonNull
  public final CustomText tvVideoCreating;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final X5WebView webviewSummaryText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Argument order must match the call in bind: seven parameters are CustomText and five are
   * RelativeLayout, so swapping two neighbours would still compile but bind the wrong views.
   */
  private ActivitySummaryDetailBinding(@NonNull LinearLayout rootView, @NonNull VideoView gsyPlayer,
      @NonNull ImageView ivAudioPlay, @NonNull ImageView ivPlayOrPause,
      @NonNull LinearLayout llHadAudio, @NonNull RelativeLayout rlAudio,
      @NonNull RelativeLayout rlDisc, @NonNull RelativeLayout rlNoContent,
      @NonNull RelativeLayout rlText, @NonNull RelativeLayout rlVideo,
      @NonNull IndicatorSeekBar seekbarAudio, @NonNull TextView tvEndTime,
      @NonNull CustomText tvGenerate, @NonNull CustomText tvGeneratingOrFail,
      @NonNull CustomText tvMemoir, @NonNull CustomText tvPlayText, @NonNull TextView tvStartTime,
      @NonNull CustomText tvSummaryAudio, @NonNull CustomText tvSummaryText,
      @NonNull CustomText tvVideoCreating, @NonNull View viewDivider,
      @NonNull X5WebView webviewSummaryText) {
    this.rootView = rootView;
    this.gsyPlayer = gsyPlayer;
    this.ivAudioPlay = ivAudioPlay;
    this.ivPlayOrPause = ivPlayOrPause;
    this.llHadAudio = llHadAudio;
    this.rlAudio = rlAudio;
    this.rlDisc = rlDisc;
    this.rlNoContent = rlNoContent;
    this.rlText = rlText;
    this.rlVideo = rlVideo;
    this.seekbarAudio = seekbarAudio;
    this.tvEndTime = tvEndTime;
    this.tvGenerate = tvGenerate;
    this.tvGeneratingOrFail = tvGeneratingOrFail;
    this.tvMemoir = tvMemoir;
    this.tvPlayText = tvPlayText;
    this.tvStartTime = tvStartTime;
    this.tvSummaryAudio = tvSummaryAudio;
    this.tvSummaryText = tvSummaryText;
    this.tvVideoCreating = tvVideoCreating;
    this.viewDivider = viewDivider;
    this.webviewSummaryText = webviewSummaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed to LinearLayout, so callers need no cast to use layout-specific
    // methods.
    return rootView;
  }

  @NonNull
  public static ActivitySummaryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is not attached and gets no layout params derived from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummaryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // the parent rather than this layout's root. parent is still passed so the root receives
    // layout params generated from it.
    View root = inflater.inflate(R.layout.activity_summary_detail, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the params set during inflation. parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    // Binding runs after attachment, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySummaryDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in field order, so the exception names the earliest missing one in this
      // list. For example, if both rl_disc and tv_memoir are absent, the message names rl_disc.
      id = R.id.gsy_player;
      // findChildViewById searches below rootView and returns null when the id is absent. Its
      // generic result is cast to the local's type, so a view of another class under this id fails
      // with ClassCastException before the null check.
      VideoView gsyPlayer = ViewBindings.findChildViewById(rootView, id);
      if (gsyPlayer == null) {
        break missingId;
      }

      id = R.id.iv_audio_play;
      ImageView ivAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_or_pause;
      ImageView ivPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayOrPause == null) {
        break missingId;
      }

      id = R.id.ll_had_audio;
      LinearLayout llHadAudio = ViewBindings.findChildViewById(rootView, id);
      if (llHadAudio == null) {
        break missingId;
      }

      id = R.id.rl_audio;
      RelativeLayout rlAudio = ViewBindings.findChildViewById(rootView, id);
      if (rlAudio == null) {
        break missingId;
      }

      id = R.id.rl_disc;
      RelativeLayout rlDisc = ViewBindings.findChildViewById(rootView, id);
      if (rlDisc == null) {
        break missingId;
      }

      id = R.id.rl_no_content;
      RelativeLayout rlNoContent = ViewBindings.findChildViewById(rootView, id);
      if (rlNoContent == null) {
        break missingId;
      }

      id = R.id.rl_text;
      RelativeLayout rlText = ViewBindings.findChildViewById(rootView, id);
      if (rlText == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.seekbar_audio;
      IndicatorSeekBar seekbarAudio = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAudio == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      CustomText tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tv_generating_or_fail;
      CustomText tvGeneratingOrFail = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneratingOrFail == null) {
        break missingId;
      }

      id = R.id.tv_memoir;
      CustomText tvMemoir = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoir == null) {
        break missingId;
      }

      id = R.id.tv_play_text;
      CustomText tvPlayText = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayText == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_summary_audio;
      CustomText tvSummaryAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryAudio == null) {
        break missingId;
      }

      id = R.id.tv_summary_text;
      CustomText tvSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryText == null) {
        break missingId;
      }

      id = R.id.tv_video_creating;
      CustomText tvVideoCreating = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCreating == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.webview_summary_text;
      // This is the last lookup, so reaching the return below means all twenty-one views were
      // found.
      X5WebView webviewSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (webviewSummaryText == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a LinearLayout; passing the root of
      // a different layout to bind throws ClassCastException here.
      return new ActivitySummaryDetailBinding((LinearLayout) rootView, gsyPlayer, ivAudioPlay,
          ivPlayOrPause, llHadAudio, rlAudio, rlDisc, rlNoContent, rlText, rlVideo, seekbarAudio,
          tvEndTime, tvGenerate, tvGeneratingOrFail, tvMemoir, tvPlayText, tvStartTime,
          tvSummaryAudio, tvSummaryText, tvVideoCreating, viewDivider, webviewSummaryText);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // it into a readable form such as package:id/tv_end_time for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time, rather than
    // leaving a null field for later code to hit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
