/*
 * Binds the user_agreement_and_privacy layout, rooted in a ConstraintLayout, to typed fields for a
 * RelativeLayout, two LinearLayouts and four TextViews. inflate builds the tree and delegates to
 * bind, which resolves the seven children by id in a fixed order. bind throws NullPointerException
 * naming the first missing one, so callers get either a complete binding or an exception, never a
 * partial one.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;

public final class UserAgreementAndPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout clTitle;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llEditTop;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCommonTitle;

  @NonNull
  public final TextView tvContext;

  @NonNull
  public final TextView tvDisagree;

  /**
   * Reachable only from bind, after every argument has been checked for null.
   */
  private UserAgreementAndPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout clTitle, @NonNull LinearLayout llCancel,
      @NonNull LinearLayout llEditTop, @NonNull TextView tvAgree, @NonNull TextView tvCommonTitle,
      @NonNull TextView tvContext, @NonNull TextView tvDisagree) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.llCancel = llCancel;
    this.llEditTop = llEditTop;
    this.tvAgree = tvAgree;
    this.tvCommonTitle = tvCommonTitle;
    this.tvContext = tvContext;
    this.tvDisagree = tvDisagree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAgreementAndPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAgreementAndPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself for bind. parent, when
    // present, only supplies LayoutParams, and addView needs it to be non-null when the flag is
    // true.
    View root = inflater.inflate(R.layout.user_agreement_and_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAgreementAndPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check jumps past the constructor to the throw, with id still holding the
    // view that was missing. For instance, if tv_agree is absent, the first three lookups succeed
    // and id ends as R.id.tv_agree.
    missingId: {
      id = R.id.cl_title;
      RelativeLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_edit_top;
      LinearLayout llEditTop = ViewBindings.findChildViewById(rootView, id);
      if (llEditTop == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      id = R.id.tv_context;
      TextView tvContext = ViewBindings.findChildViewById(rootView, id);
      if (tvContext == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new UserAgreementAndPrivacyBinding((ConstraintLayout) rootView, clTitle, llCancel,
          llEditTop, tvAgree, tvCommonTitle, tvContext, tvDisagree);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
