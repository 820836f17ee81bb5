/*
 * Binds login_out_dialog, whose ConstraintLayout root holds a RelativeLayout clTitle, a CustomText
 * tvAddMeeting and a plain TextView tvSure. Callers get it through inflate, or through bind on a
 * view they already have. bind resolves the three children in order and throws if any of those ids
 * has no view.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class LoginOutDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout clTitle;

  @NonNull
  public final CustomText tvAddMeeting;

  @NonNull
  public final TextView tvSure;

  private LoginOutDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout clTitle, @NonNull CustomText tvAddMeeting,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.tvAddMeeting = tvAddMeeting;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to turn them into layout
    // params, so they are dropped until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the addView below does it when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.login_out_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOutDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run cl_title, then tv_add_meeting, then tv_sure; the first one absent stops the
    // search and is the one reported.
    missingId: {
      id = R.id.cl_title;
      RelativeLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_meeting;
      CustomText tvAddMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMeeting == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      // tvSure is typed as TextView while tvAddMeeting is CustomText; each view in the layout must
      // be assignable to its declared type, or the assignment throws a ClassCastException.
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root.
      return new LoginOutDialogBinding((ConstraintLayout) rootView, clTitle, tvAddMeeting, tvSure);
    }
    // The exception's message reads "Missing required view with ID: " followed by the id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
