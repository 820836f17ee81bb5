/*
 * Binds the item_transcription_no_message layout, whose LinearLayout root holds a LinearLayout and
 * a TranscriptionVoiceRectView that are looked up by id. inflate produces the tree, optionally
 * adds it to a parent, and delegates to bind. bind returns an instance only when both children are
 * found; otherwise it throws, naming the first one missing.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.TranscriptionVoiceRectView;
import com.dormenia.conference.android.video.R;

public final class ItemTranscriptionNoMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final TranscriptionVoiceRectView vrVoiceAni;

  /**
   * Private; instances come only from bind after both lookups succeed.
   */
  private ItemTranscriptionNoMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNodata, @NonNull TranscriptionVoiceRectView vrVoiceAni) {
    this.rootView = rootView;
    this.llNodata = llNodata;
    this.vrVoiceAni = vrVoiceAni;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranscriptionNoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranscriptionNoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root that bind expects. Attaching
    // happens by addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_transcription_no_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranscriptionNoMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_nodata;
      // ll_nodata is checked first, so if both children are missing, the exception names
      // ll_nodata.
      LinearLayout llNodata = ViewBindings.findChildViewById(rootView, id);
      if (llNodata == null) {
        break missingId;
      }

      id = R.id.vr_voice_ani;
      TranscriptionVoiceRectView vrVoiceAni = ViewBindings.findChildViewById(rootView, id);
      if (vrVoiceAni == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new ItemTranscriptionNoMessageBinding((LinearLayout) rootView, llNodata, vrVoiceAni);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
