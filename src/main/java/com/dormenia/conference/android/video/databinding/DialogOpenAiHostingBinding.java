/*
 * Binds R.layout.dialog_open_ai_hosting, whose root is a RelativeLayout, to one LinearLayout and
 * three CustomText children. It reuses the ids ll_edit_top, tv_content, tv_left_button and
 * tv_right_button, which the mute-all binding also looks up; each bind searches only under its own
 * root, so the views do not collide.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;

public final class DialogOpenAiHostingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llEditTop;

  @NonNull
  public final CustomText tvContent;

  @NonNull
  public final CustomText tvLeftButton;

  @NonNull
  public final CustomText tvRightButton;

  private DialogOpenAiHostingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llEditTop, @NonNull CustomText tvContent,
      @NonNull CustomText tvLeftButton, @NonNull CustomText tvRightButton) {
    this.rootView = rootView;
    this.llEditTop = llEditTop;
    this.tvContent = tvContent;
    this.tvLeftButton = tvLeftButton;
    this.tvRightButton = tvRightButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenAiHostingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenAiHostingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_open_ai_hosting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenAiHostingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_edit_top;
      LinearLayout llEditTop = ViewBindings.findChildViewById(rootView, id);
      if (llEditTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CustomText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_left_button;
      CustomText tvLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftButton == null) {
        break missingId;
      }

      id = R.id.tv_right_button;
      CustomText tvRightButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRightButton == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all four lookups succeed, so a mismatched root
      // type shows up as a ClassCastException.
      return new DialogOpenAiHostingBinding((RelativeLayout) rootView, llEditTop, tvContent,
          tvLeftButton, tvRightButton);
    }
    // getResourceName produces the readable package:type/entry form of the failing id for the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
