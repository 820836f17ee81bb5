/*
 * Binds the item_transcription_content layout. inflate creates the RelativeLayout-rooted tree,
 * optionally adds it to a parent, and passes the root to bind. bind resolves six child views by
 * id, in the order the fields are declared, and builds an instance only when all six are present.
 * If one is absent, it throws and names the first id not found.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.video.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTranscriptionContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemUserNameTv;

  @NonNull
  public final CircleImageView ivPeoplePic;

  @NonNull
  public final TextView tvPeopleMsg;

  @NonNull
  public final TextView tvPeopleMsgDouble;

  @NonNull
  public final TextView tvPeopleName;

  @NonNull
  public final TextView tvPeopleTime;

  /**
   * Reached only from bind, so every field is non-null once an instance exists.
   */
  private ItemTranscriptionContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemUserNameTv, @NonNull CircleImageView ivPeoplePic,
      @NonNull TextView tvPeopleMsg, @NonNull TextView tvPeopleMsgDouble,
      @NonNull TextView tvPeopleName, @NonNull TextView tvPeopleTime) {
    this.rootView = rootView;
    this.itemUserNameTv = itemUserNameTv;
    this.ivPeoplePic = ivPeoplePic;
    this.tvPeopleMsg = tvPeopleMsg;
    this.tvPeopleMsgDouble = tvPeopleMsgDouble;
    this.tvPeopleName = tvPeopleName;
    this.tvPeopleTime = tvPeopleTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranscriptionContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root then gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranscriptionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return the parent instead of
    // the layout root, and bind needs the root. A parent passed here still supplies layout params.
    // Attaching is a separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_transcription_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranscriptionContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.itemUserNameTv;
      TextView itemUserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemUserNameTv == null) {
        break missingId;
      }

      id = R.id.iv_people_pic;
      CircleImageView ivPeoplePic = ViewBindings.findChildViewById(rootView, id);
      if (ivPeoplePic == null) {
        break missingId;
      }

      id = R.id.tv_people_msg;
      TextView tvPeopleMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleMsg == null) {
        break missingId;
      }

      id = R.id.tv_people_msg_double;
      TextView tvPeopleMsgDouble = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleMsgDouble == null) {
        break missingId;
      }

      id = R.id.tv_people_name;
      TextView tvPeopleName = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleName == null) {
        break missingId;
      }

      id = R.id.tv_people_time;
      TextView tvPeopleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleTime == null) {
        break missingId;
      }

      // This line runs only when all six lookups succeeded. The cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new ItemTranscriptionContentBinding((RelativeLayout) rootView, itemUserNameTv,
          ivPeoplePic, tvPeopleMsg, tvPeopleMsgDouble, tvPeopleName, tvPeopleTime);
    }
    // id still holds the last id tried. For example, if tv_people_msg is missing, the lookups stop
    // there and the message is "Missing required view with ID: " followed by the package-qualified
    // name ending in id/tv_people_msg. tv_people_msg_double and the later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
