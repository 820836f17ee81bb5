/*
 * Holds typed references to the views of the activity_person_center layout, so callers can reach
 * them without repeated id lookups. A caller either inflates the layout through one of the inflate
 * methods or passes an already inflated tree to bind. Both paths end in bind, which looks up every
 * required child by id and builds an instance only when all of them are found. The result is
 * immutable: its fields are final and set once by the private constructor. getRoot returns the
 * top-level ConstraintLayout, which the caller places in a window or parent. A missing child makes
 * bind throw instead of returning a partly filled binding.
 */
package com.dormenia.conference.android.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding, whose contract here is getRoot alone. Every public field refers to a
 * view found under that root and is fixed at construction.
 */
public final class ActivityPersonCenterBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout. bind casts the view it receives to this type, so a
   * layout whose root is another kind of view fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView circleTextView;

  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final ConstraintLayout clChangeLanguage;

  @NonNull
  public final ConstraintLayout clEnterSetting;

  @NonNull
  public final ConstraintLayout clHeadUser;

  @NonNull
  public final ConstraintLayout clLogout;

  @NonNull
  public final ConstraintLayout clMeetingSetting;

  @NonNull
  public final ConstraintLayout clMeetingVoice;

  @NonNull
  public final ConstraintLayout clMemberBenefits;

  @NonNull
  public final ConstraintLayout clModifyPsw;

  @NonNull
  public final ConstraintLayout clPerson;

  @NonNull
  public final ConstraintLayout clPersonAccount;

  @NonNull
  public final ConstraintLayout clPrivacy;

  @NonNull
  public final ConstraintLayout clQuickLogin;

  @NonNull
  public final ConstraintLayout clUnregisteruser;

  @NonNull
  public final ConstraintLayout clUserAgreement;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ImageView ivMemberTag;

  /**
   * Typed as the library CircleImageView, so the iv_person_avatar view in the layout must be that
   * class or a subclass. A plain ImageView under that id makes bind fail with ClassCastException
   * at its lookup.
   */
  @NonNull
  public final CircleImageView ivPersonAvatar;

  @NonNull
  public final ImageView ivRegister;

  @NonNull
  public final ImageView ivVersion;

  @NonNull
  public final LinearLayout llMeetingInfo;

  @NonNull
  public final LinearLayout llMemberTag;

  @NonNull
  public final CustomText tvAbout;

  @NonNull
  public final CustomText tvBenefitsTitle;

  @NonNull
  public final CustomText tvChangeLanguage;

  @NonNull
  public final CustomText tvEnterSetting;

  @NonNull
  public final TextView tvIsRegister;

  @NonNull
  public final TextView tvLimitedMeeting;

  @NonNull
  public final CustomText tvLogout;

  @NonNull
  public final TextView tvMaximumMeeting;

  @NonNull
  public final CustomText tvMeetingSetting;

  @NonNull
  public final CustomText tvMeetingVoice;

  @NonNull
  public final TextView tvMemberTag;

  @NonNull
  public final CustomText tvModifyPsw;

  @NonNull
  public final TextView tvPersonName;

  @NonNull
  public final TextView tvPersonPosition;

  @NonNull
  public final CustomText tvPrivacy;

  @NonNull
  public final CustomText tvQuickLogin;

  @NonNull
  public final TextView tvRed;

  @NonNull
  public final TextView tvSpaceLine;

  @NonNull
  public final CustomText tvUnregisteruser;

  @NonNull
  public final CustomText tvUpgradeAccount;

  /**
   * Despite the tv prefix, this is a ConstraintLayout bound from the tvUpgradeTeamAccount id, so
   * only ViewGroup and View methods apply to it. The CustomText that follows is bound from the
   * separate tvUpgradeTeamAccount1 id.
   */
  @NonNull
  public final ConstraintLayout tvUpgradeTeamAccount;

  @NonNull
  public final CustomText tvUpgradeTeamAccount1;

  @NonNull
  public final CustomText tvUserAgreement;

  @NonNull
  public final TextView tvValidTo;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine11;

  @NonNull
  public final View viewLine12;

  @NonNull
  public final View viewLine13;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  private ActivityPersonCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView circleTextView, @NonNull ConstraintLayout clAbout,
      @NonNull ConstraintLayout clChangeLanguage, @NonNull ConstraintLayout clEnterSetting,
      @NonNull ConstraintLayout clHeadUser, @NonNull ConstraintLayout clLogout,
      @NonNull ConstraintLayout clMeetingSetting, @NonNull ConstraintLayout clMeetingVoice,
      @NonNull ConstraintLayout clMemberBenefits, @NonNull ConstraintLayout clModifyPsw,
      @NonNull ConstraintLayout clPerson, @NonNull ConstraintLayout clPersonAccount,
      @NonNull ConstraintLayout clPrivacy, @NonNull ConstraintLayout clQuickLogin,
      @NonNull ConstraintLayout clUnregisteruser, @NonNull ConstraintLayout clUserAgreement,
      @NonNull ConstraintLayout clUserInfo, @NonNull ImageView ivMemberTag,
      @NonNull CircleImageView ivPersonAvatar, @NonNull ImageView ivRegister,
      @NonNull ImageView ivVersion, @NonNull LinearLayout llMeetingInfo,
      @NonNull LinearLayout llMemberTag, @NonNull CustomText tvAbout,
      @NonNull CustomText tvBenefitsTitle, @NonNull CustomText tvChangeLanguage,
      @NonNull CustomText tvEnterSetting, @NonNull TextView tvIsRegister,
      @NonNull TextView tvLimitedMeeting, @NonNull CustomText tvLogout,
      @NonNull TextView tvMaximumMeeting, @NonNull CustomText tvMeetingSetting,
      @NonNull CustomText tvMeetingVoice, @NonNull TextView tvMemberTag,
      @NonNull CustomText tvModifyPsw, @NonNull TextView tvPersonName,
      @NonNull TextView tvPersonPosition, @NonNull CustomText tvPrivacy,
      @NonNull CustomText tvQuickLogin, @NonNull TextView tvRed, @NonNull TextView tvSpaceLine,
      @NonNull CustomText tvUnregisteruser, @NonNull CustomText tvUpgradeAccount,
      @NonNull ConstraintLayout tvUpgradeTeamAccount,
      @NonNull CustomText tvUpgradeTeamAccount1, @NonNull CustomText tvUserAgreement,
      @NonNull TextView tvValidTo, @NonNull TextView tvVersion, @NonNull View viewLine1,
      @NonNull View viewLine11, @NonNull View viewLine12, @NonNull View viewLine13,
      @NonNull View viewLine2, @NonNull View viewLine3, @NonNull View viewLine4) {
    // Plain field assignment in parameter order. No view is configured or changed here.
    this.rootView = rootView;
    this.circleTextView = circleTextView;
    this.clAbout = clAbout;
    this.clChangeLanguage = clChangeLanguage;
    this.clEnterSetting = clEnterSetting;
    this.clHeadUser = clHeadUser;
    this.clLogout = clLogout;
    this.clMeetingSetting = clMeetingSetting;
    this.clMeetingVoice = clMeetingVoice;
    this.clMemberBenefits = clMemberBenefits;
    this.clModifyPsw = clModifyPsw;
    this.clPerson = clPerson;
    this.clPersonAccount = clPersonAccount;
    this.clPrivacy = clPrivacy;
    this.clQuickLogin = clQuickLogin;
    this.clUnregisteruser = clUnregisteruser;
    this.clUserAgreement = clUserAgreement;
    this.clUserInfo = clUserInfo;
    this.ivMemberTag = ivMemberTag;
    this.ivPersonAvatar = ivPersonAvatar;
    this.ivRegister = ivRegister;
    this.ivVersion = ivVersion;
    this.llMeetingInfo = llMeetingInfo;
    this.llMemberTag = llMemberTag;
    this.tvAbout = tvAbout;
    this.tvBenefitsTitle = tvBenefitsTitle;
    this.tvChangeLanguage = tvChangeLanguage;
    this.tvEnterSetting = tvEnterSetting;
    this.tvIsRegister = tvIsRegister;
    this.tvLimitedMeeting = tvLimitedMeeting;
    this.tvLogout = tvLogout;
    this.tvMaximumMeeting = tvMaximumMeeting;
    this.tvMeetingSetting = tvMeetingSetting;
    this.tvMeetingVoice = tvMeetingVoice;
    this.tvMemberTag = tvMemberTag;
    this.tvModifyPsw = tvModifyPsw;
    this.tvPersonName = tvPersonName;
    this.tvPersonPosition = tvPersonPosition;
    this.tvPrivacy = tvPrivacy;
    this.tvQuickLogin = tvQuickLogin;
    this.tvRed = tvRed;
    this.tvSpaceLine = tvSpaceLine;
    this.tvUnregisteruser = tvUnregisteruser;
    this.tvUpgradeAccount = tvUpgradeAccount;
    this.tvUpgradeTeamAccount = tvUpgradeTeamAccount;
    this.tvUpgradeTeamAccount1 = tvUpgradeTeamAccount1;
    this.tvUserAgreement = tvUserAgreement;
    this.tvValidTo = tvValidTo;
    this.tvVersion = tvVersion;
    this.viewLine1 = viewLine1;
    this.viewLine11 = viewLine11;
    this.viewLine12 = viewLine12;
    this.viewLine13 = viewLine13;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view that was passed to bind, cast to ConstraintLayout, not a copy of it.
    return rootView;
  }

  @NonNull
  public static ActivityPersonCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container. The caller is responsible for attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. With a parent, the
    // inflater still builds layout params for the root from it. With false, it returns the
    // inflated root itself rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_person_center, parent, false);
    // Attaching is done here by hand instead. attachToParent true needs a non-null parent, since
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the same required-view checks run whether the tree was
    // just inflated or supplied by a caller.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be the root of this layout: each id is searched for among its
   * descendants, and it is cast to ConstraintLayout at the end.
   */
  @NonNull
  public static ActivityPersonCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its id is reported below.
    int id;
    // A labeled block replaces a deep chain of nested ifs. break missingId jumps past the return
    // to the throw, with id still holding the last id tried. No partial binding is ever returned:
    // either every field is set or the caller gets an exception.
    missingId: {
      // id is reassigned before each lookup, which is how the throw below knows which view was
      // absent. A lookup added without this assignment would report the previous id instead.
      id = R.id.circleTextView;
      // findChildViewById returns the view already typed for the assignment. If a view under this
      // id exists but is not a TextView, the assignment throws ClassCastException rather than
      // taking the missing-id path.
      TextView circleTextView = ViewBindings.findChildViewById(rootView, id);
      if (circleTextView == null) {
        break missingId;
      }

      id = R.id.cl_about;
      ConstraintLayout clAbout = ViewBindings.findChildViewById(rootView, id);
      if (clAbout == null) {
        break missingId;
      }

      id = R.id.cl_change_language;
      ConstraintLayout clChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clChangeLanguage == null) {
        break missingId;
      }

      id = R.id.cl_enter_setting;
      ConstraintLayout clEnterSetting = ViewBindings.findChildViewById(rootView, id);
      if (clEnterSetting == null) {
        break missingId;
      }

      id = R.id.cl_head_user;
      ConstraintLayout clHeadUser = ViewBindings.findChildViewById(rootView, id);
      if (clHeadUser == null) {
        break missingId;
      }

      id = R.id.cl_logout;
      ConstraintLayout clLogout = ViewBindings.findChildViewById(rootView, id);
      if (clLogout == null) {
        break missingId;
      }

      id = R.id.cl_meeting_setting;
      ConstraintLayout clMeetingSetting = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingSetting == null) {
        break missingId;
      }

      id = R.id.cl_meeting_voice;
      ConstraintLayout clMeetingVoice = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingVoice == null) {
        break missingId;
      }

      // The layout's ids mix snake_case and camelCase. A camelCase id such as clMemberBenefits
      // keeps its name as the field name, while cl_modify_psw becomes clModifyPsw.
      id = R.id.clMemberBenefits;
      ConstraintLayout clMemberBenefits = ViewBindings.findChildViewById(rootView, id);
      if (clMemberBenefits == null) {
        break missingId;
      }

      id = R.id.cl_modify_psw;
      ConstraintLayout clModifyPsw = ViewBindings.findChildViewById(rootView, id);
      if (clModifyPsw == null) {
        break missingId;
      }

      id = R.id.cl_person;
      ConstraintLayout clPerson = ViewBindings.findChildViewById(rootView, id);
      if (clPerson == null) {
        break missingId;
      }

      id = R.id.clPersonAccount;
      ConstraintLayout clPersonAccount = ViewBindings.findChildViewById(rootView, id);
      if (clPersonAccount == null) {
        break missingId;
      }

      id = R.id.cl_privacy;
      ConstraintLayout clPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacy == null) {
        break missingId;
      }

      id = R.id.cl_quick_login;
      ConstraintLayout clQuickLogin = ViewBindings.findChildViewById(rootView, id);
      if (clQuickLogin == null) {
        break missingId;
      }

      id = R.id.cl_unregisteruser;
      ConstraintLayout clUnregisteruser = ViewBindings.findChildViewById(rootView, id);
      if (clUnregisteruser == null) {
        break missingId;
      }

      id = R.id.cl_user_agreement;
      ConstraintLayout clUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (clUserAgreement == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.ivMemberTag;
      ImageView ivMemberTag = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberTag == null) {
        break missingId;
      }

      id = R.id.iv_person_avatar;
      CircleImageView ivPersonAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonAvatar == null) {
        break missingId;
      }

      id = R.id.iv_register;
      ImageView ivRegister = ViewBindings.findChildViewById(rootView, id);
      if (ivRegister == null) {
        break missingId;
      }

      id = R.id.iv_version;
      ImageView ivVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivVersion == null) {
        break missingId;
      }

      id = R.id.llMeetingInfo;
      LinearLayout llMeetingInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMeetingInfo == null) {
        break missingId;
      }

      id = R.id.llMemberTag;
      LinearLayout llMemberTag = ViewBindings.findChildViewById(rootView, id);
      if (llMemberTag == null) {
        break missingId;
      }

      id = R.id.tv_about;
      CustomText tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvBenefitsTitle;
      CustomText tvBenefitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitsTitle == null) {
        break missingId;
      }

      id = R.id.tv_change_language;
      CustomText tvChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLanguage == null) {
        break missingId;
      }

      id = R.id.tv_enter_setting;
      CustomText tvEnterSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterSetting == null) {
        break missingId;
      }

      id = R.id.tv_is_register;
      TextView tvIsRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvIsRegister == null) {
        break missingId;
      }

      id = R.id.tvLimitedMeeting;
      TextView tvLimitedMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedMeeting == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      CustomText tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvMaximumMeeting;
      TextView tvMaximumMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvMaximumMeeting == null) {
        break missingId;
      }

      id = R.id.tv_meeting_setting;
      CustomText tvMeetingSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingSetting == null) {
        break missingId;
      }

      id = R.id.tv_meeting_voice;
      CustomText tvMeetingVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingVoice == null) {
        break missingId;
      }

      id = R.id.tvMemberTag;
      TextView tvMemberTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTag == null) {
        break missingId;
      }

      id = R.id.tv_modify_psw;
      CustomText tvModifyPsw = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPsw == null) {
        break missingId;
      }

      id = R.id.tv_person_name;
      TextView tvPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonName == null) {
        break missingId;
      }

      id = R.id.tv_person_position;
      TextView tvPersonPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonPosition == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      CustomText tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_quick_login;
      CustomText tvQuickLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickLogin == null) {
        break missingId;
      }

      id = R.id.tv_red;
      TextView tvRed = ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.tvSpaceLine;
      TextView tvSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceLine == null) {
        break missingId;
      }

      id = R.id.tv_unregisteruser;
      CustomText tvUnregisteruser = ViewBindings.findChildViewById(rootView, id);
      if (tvUnregisteruser == null) {
        break missingId;
      }

      id = R.id.tvUpgradeAccount;
      CustomText tvUpgradeAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeAccount == null) {
        break missingId;
      }

      // Looked up as ConstraintLayout. Changing this type would also mean changing the field and
      // the constructor parameter, since all three must agree.
      id = R.id.tvUpgradeTeamAccount;
      ConstraintLayout tvUpgradeTeamAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTeamAccount == null) {
        break missingId;
      }

      id = R.id.tvUpgradeTeamAccount1;
      CustomText tvUpgradeTeamAccount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTeamAccount1 == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      CustomText tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tvValidTo;
      TextView tvValidTo = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTo == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Example of a failure: if the layout lost view_line_1_1, the 49 lookups before it succeed,
      // id becomes R.id.view_line_1_1, and the lookup returns null. Control then leaves the block
      // carrying that id for the message below.
      id = R.id.view_line_1_1;
      View viewLine11 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine11 == null) {
        break missingId;
      }

      id = R.id.view_line_1_2;
      View viewLine12 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine12 == null) {
        break missingId;
      }

      id = R.id.view_line_1_3;
      View viewLine13 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine13 == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line_3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // Last of the 56 lookups. The constructor is reached only when this one succeeds too.
      id = R.id.view_line_4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups. A root that is not a ConstraintLayout
      // therefore surfaces as ClassCastException only once every child id has been found. The
      // arguments follow the constructor's parameter order one for one.
      return new ActivityPersonCenterBinding((ConstraintLayout) rootView, circleTextView, clAbout,
          clChangeLanguage, clEnterSetting, clHeadUser, clLogout, clMeetingSetting, clMeetingVoice,
          clMemberBenefits, clModifyPsw, clPerson, clPersonAccount, clPrivacy, clQuickLogin,
          clUnregisteruser, clUserAgreement, clUserInfo, ivMemberTag, ivPersonAvatar, ivRegister,
          ivVersion, llMeetingInfo, llMemberTag, tvAbout, tvBenefitsTitle, tvChangeLanguage,
          tvEnterSetting, tvIsRegister, tvLimitedMeeting, tvLogout, tvMaximumMeeting,
          tvMeetingSetting, tvMeetingVoice, tvMemberTag, tvModifyPsw, tvPersonName,
          tvPersonPosition, tvPrivacy, tvQuickLogin, tvRed, tvSpaceLine, tvUnregisteruser,
          tvUpgradeAccount, tvUpgradeTeamAccount, tvUpgradeTeamAccount1, tvUserAgreement,
          tvValidTo, tvVersion, viewLine1, viewLine11, viewLine12, viewLine13, viewLine2, viewLine3,
          viewLine4);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its full
    // resource name in package:type/entry form, so a missing cl_privacy is reported by a name
    // ending in id/cl_privacy.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised at binding time and names the id, instead of leaving a null field to
    // fail at its first use somewhere else.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
