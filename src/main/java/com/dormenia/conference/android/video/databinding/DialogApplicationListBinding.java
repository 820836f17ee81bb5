/*
 * Maps the dialog_application_list layout onto typed fields: eleven children under a
 * RelativeLayout root, including a SwipeRecyclerView and several CustomText views. Both inflate
 * overloads go through bind, which resolves each child by id in a fixed order and passes them to
 * the private constructor. The first absent id stops the process with a NullPointerException
 * carrying that id's resource name. bind can also be used on a tree inflated elsewhere, as long as
 * its root is a RelativeLayout.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class DialogApplicationListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ConstraintLayout here, unlike the LinearLayout bound to cl_mute_all in the attendees
   * landscape binding. Each binding's field type follows its own layout, so code shared between
   * the two cannot assume one type.
   */
  @NonNull
  public final ConstraintLayout clMuteAll;

  @NonNull
  public final RelativeLayout clTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottomBg;

  @NonNull
  public final LinearLayout llJoinMeetingMember;

  /**
   * Despite the ll prefix this is a ConstraintLayout, because the lookup type comes from the
   * layout, not from the name.
   */
  @NonNull
  public final ConstraintLayout llViewFather;

  @NonNull
  public final CustomText noDataView;

  /**
   * Only located here. No adapter, menu or swipe setup is done in this class, so callers configure
   * it after binding.
   */
  @NonNull
  public final SwipeRecyclerView rvApply;

  @NonNull
  public final CustomText tvAddMeeting;

  @NonNull
  public final CustomText tvAgreeAll;

  @NonNull
  public final CustomText tvRejectAll;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees that all eleven
   * references are non-null. The parameter order must match the call at the end of bind.
   */
  private DialogApplicationListBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clMuteAll, @NonNull RelativeLayout clTitle,
      @NonNull ImageView ivClose, @NonNull LinearLayout llBottomBg,
      @NonNull LinearLayout llJoinMeetingMember, @NonNull ConstraintLayout llViewFather,
      @NonNull CustomText noDataView, @NonNull SwipeRecyclerView rvApply,
      @NonNull CustomText tvAddMeeting, @NonNull CustomText tvAgreeAll,
      @NonNull CustomText tvRejectAll) {
    this.rootView = rootView;
    this.clMuteAll = clMuteAll;
    this.clTitle = clTitle;
    this.ivClose = ivClose;
    this.llBottomBg = llBottomBg;
    this.llJoinMeetingMember = llJoinMeetingMember;
    this.llViewFather = llViewFather;
    this.noDataView = noDataView;
    this.rvApply = rvApply;
    this.tvAddMeeting = tvAddMeeting;
    this.tvAgreeAll = tvAgreeAll;
    this.tvRejectAll = tvRejectAll;
  }

  /**
   * Returns the RelativeLayout root that callers add to a window or container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form. The root's XML layout params are not resolved against a container, and nothing
   * is attached.
   */
  @NonNull
  public static DialogApplicationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApplicationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root. Passing parent
    // still lets its layout params be generated.
    View root = inflater.inflate(R.layout.dialog_application_list, parent, false);
    // Manual attach keeps root pointing at the layout root for bind. A null parent is only valid
    // together with attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApplicationListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by id.
    int id;
    // id is reassigned before each lookup. If, say, rv_apply is missing, the seven earlier lookups
    // succeed, the break fires with id equal to R.id.rv_apply, and the last three are never
    // attempted.
    missingId: {
      id = R.id.cl_mute_all;
      ConstraintLayout clMuteAll = ViewBindings.findChildViewById(rootView, id);
      if (clMuteAll == null) {
        break missingId;
      }

      id = R.id.cl_title;
      RelativeLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bg;
      LinearLayout llBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBg == null) {
        break missingId;
      }

      id = R.id.ll_join_meeting_member;
      LinearLayout llJoinMeetingMember = ViewBindings.findChildViewById(rootView, id);
      if (llJoinMeetingMember == null) {
        break missingId;
      }

      id = R.id.ll_view_father;
      ConstraintLayout llViewFather = ViewBindings.findChildViewById(rootView, id);
      if (llViewFather == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      CustomText noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.rv_apply;
      SwipeRecyclerView rvApply = ViewBindings.findChildViewById(rootView, id);
      if (rvApply == null) {
        break missingId;
      }

      id = R.id.tv_add_meeting;
      CustomText tvAddMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMeeting == null) {
        break missingId;
      }

      id = R.id.tv_agree_all;
      CustomText tvAgreeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeAll == null) {
        break missingId;
      }

      id = R.id.tv_reject_all;
      CustomText tvRejectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectAll == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all eleven lookups succeed. A tree with
      // another root type fails here with ClassCastException instead of the missing-view error.
      return new DialogApplicationListBinding((RelativeLayout) rootView, clMuteAll, clTitle, ivClose,
          llBottomBg, llJoinMeetingMember, llViewFather, noDataView, rvApply, tvAddMeeting,
          tvAgreeAll, tvRejectAll);
    }
    // Converts the failing numeric id to its package:type/entry name so the exception message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
