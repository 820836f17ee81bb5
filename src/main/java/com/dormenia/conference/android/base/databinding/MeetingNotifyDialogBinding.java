/*
 * Provides typed handles to the nine child views of meeting_notify_dialog: a RelativeLayout
 * clSure, three LinearLayouts, four CustomText views and a plain View, all under a
 * ConstraintLayout root. inflate produces the tree and hands it to bind. bind checks each child in
 * a fixed order and builds the holder only after all nine are found, so every public field of a
 * returned binding refers to a view. A missing view ends construction with a NullPointerException
 * that names its id.
 */
package com.dormenia.conference.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.R;
import com.dormenia.conference.android.base.widget.CustomText;

public final class MeetingNotifyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout clSure;

  @NonNull
  public final LinearLayout llCont;

  @NonNull
  public final LinearLayout llEditTop;

  @NonNull
  public final LinearLayout llNotSend;

  @NonNull
  public final CustomText tvAddMeeting;

  @NonNull
  public final CustomText tvCancel;

  @NonNull
  public final CustomText tvSure;

  @NonNull
  public final CustomText tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * The constructor is private and takes every view already resolved; the only way to create an
   * instance is through bind.
   */
  private MeetingNotifyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout clSure, @NonNull LinearLayout llCont,
      @NonNull LinearLayout llEditTop, @NonNull LinearLayout llNotSend,
      @NonNull CustomText tvAddMeeting, @NonNull CustomText tvCancel, @NonNull CustomText tvSure,
      @NonNull CustomText tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clSure = clSure;
    this.llCont = llCont;
    this.llEditTop = llEditTop;
    this.llNotSend = llNotSend;
    this.tvAddMeeting = tvAddMeeting;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingNotifyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingNotifyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the root's layout params; attachment is left to the check
    // below.
    View root = inflater.inflate(R.layout.meeting_notify_dialog, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, so a null parent with that flag throws
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingNotifyDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if every id through tv_sure resolves but tv_title does not, id is R.id.tv_title
    // at the break, and view_line is never looked up.
    missingId: {
      id = R.id.cl_sure;
      RelativeLayout clSure = ViewBindings.findChildViewById(rootView, id);
      if (clSure == null) {
        break missingId;
      }

      id = R.id.ll_cont;
      LinearLayout llCont = ViewBindings.findChildViewById(rootView, id);
      if (llCont == null) {
        break missingId;
      }

      // Ids such as ll_edit_top, tv_cancel and tv_title also appear in LeaveMeetingDialogBinding;
      // a name maps to one R.id value, and each bind searches only under the root it was given, so
      // the two layouts do not clash.
      id = R.id.ll_edit_top;
      LinearLayout llEditTop = ViewBindings.findChildViewById(rootView, id);
      if (llEditTop == null) {
        break missingId;
      }

      id = R.id.ll_not_send;
      LinearLayout llNotSend = ViewBindings.findChildViewById(rootView, id);
      if (llNotSend == null) {
        break missingId;
      }

      id = R.id.tv_add_meeting;
      CustomText tvAddMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMeeting == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomText tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      CustomText tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is typed as a plain View, so any view class is accepted there; only its absence
      // fails.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The argument order must match the constructor's, and the root must be a ConstraintLayout
      // or the cast throws.
      return new MeetingNotifyDialogBinding((ConstraintLayout) rootView, clSure, llCont, llEditTop,
          llNotSend, tvAddMeeting, tvCancel, tvSure, tvTitle, viewLine);
    }
    // id still holds the failed lookup's id, so the message names the first missing view in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
