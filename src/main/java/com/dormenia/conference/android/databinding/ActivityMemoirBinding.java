/*
 * Binds the views of the activity_memoir layout to typed final fields, so callers can reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up fifteen child views by id in a fixed order and builds the object only when every one is
 * found. The first absent id stops the search and is reported in a NullPointerException. Once
 * built, the fields never change, and getRoot hands back the RelativeLayout that the lookups ran
 * against.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomEdit;
import com.dormenia.conference.android.base.widget.ShadowLayout;
import com.warkiz.widget.IndicatorSeekBar;

public final class ActivityMemoirBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as RelativeLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout clSearch;

  @NonNull
  public final ShadowLayout dialogSearchUser;

  @NonNull
  public final CustomEdit etSearch;

  @NonNull
  public final ImageView ivClearText;

  @NonNull
  public final ImageView ivPlayOrPause;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlAudioSeek;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RecyclerView rvMemoir;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final RecyclerView rvSearchUser;

  @NonNull
  public final IndicatorSeekBar seekbarAudio;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final View vLine;

  /**
   * Private so that instances come only from bind, which passes every view only after confirming
   * that none is null.
   */
  private ActivityMemoirBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout clSearch,
      @NonNull ShadowLayout dialogSearchUser, @NonNull CustomEdit etSearch,
      @NonNull ImageView ivClearText, @NonNull ImageView ivPlayOrPause,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout rlAudioSeek,
      @NonNull RelativeLayout rlEmpty, @NonNull RecyclerView rvMemoir,
      @NonNull RecyclerView rvSearch, @NonNull RecyclerView rvSearchUser,
      @NonNull IndicatorSeekBar seekbarAudio, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime, @NonNull View vLine) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.dialogSearchUser = dialogSearchUser;
    this.etSearch = etSearch;
    this.ivClearText = ivClearText;
    this.ivPlayOrPause = ivPlayOrPause;
    this.llContainer = llContainer;
    this.rlAudioSeek = rlAudioSeek;
    this.rlEmpty = rlEmpty;
    this.rvMemoir = rvMemoir;
    this.rvSearch = rvSearch;
    this.rvSearchUser = rvSearchUser;
    this.seekbarAudio = seekbarAudio;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemoirBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root gets no layout params
    // from a parent and the caller must place it, for example as activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemoirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params here and the explicit addView below decides attachment; this keeps the returned view
    // as the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_memoir, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemoirBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before its lookup, so at a break id still holds the one that failed and
    // later ids are never checked; for example, if both rv_memoir and v_line were absent, the
    // search ends at rv_memoir and only that name is reported.
    missingId: {
      id = R.id.cl_search;
      LinearLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.dialog_search_user;
      ShadowLayout dialogSearchUser = ViewBindings.findChildViewById(rootView, id);
      if (dialogSearchUser == null) {
        break missingId;
      }

      id = R.id.et_search;
      CustomEdit etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_text;
      ImageView ivClearText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearText == null) {
        break missingId;
      }

      id = R.id.iv_play_or_pause;
      ImageView ivPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayOrPause == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl_audio_seek;
      RelativeLayout rlAudioSeek = ViewBindings.findChildViewById(rootView, id);
      if (rlAudioSeek == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rv_memoir;
      RecyclerView rvMemoir = ViewBindings.findChildViewById(rootView, id);
      if (rvMemoir == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.rv_search_user;
      RecyclerView rvSearchUser = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchUser == null) {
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

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityMemoirBinding((RelativeLayout) rootView, clSearch, dialogSearchUser,
          etSearch, ivClearText, ivPlayOrPause, llContainer, rlAudioSeek, rlEmpty, rvMemoir,
          rvSearch, rvSearchUser, seekbarAudio, tvEndTime, tvStartTime, vLine);
    }
    // getResourceName turns the numeric id into its full package:id/name form for the message, and
    // throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
