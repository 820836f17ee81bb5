/*
 * Gives typed, non-null references to the views of the activity_order_meeting1 layout so callers
 * need not look each view up by id. Callers get an instance from one of the two inflate methods,
 * which inflate the layout and hand its root to bind, or from bind itself when the layout is
 * already inflated. bind looks up every id under the root in a fixed order and stops at the first
 * one it cannot find. It then throws with that id's resource name, so a partly bound object is
 * never built. The resulting object is immutable: the root and every child reference are final and
 * set once by the private constructor.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.CustomEdit;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.base.widget.ShadowLayout;

/**
 * Holds one final reference per id'd view in the layout plus the root container. The field types
 * match the view classes the layout puts under each id. Instances come only from bind, since the
 * constructor is private, so every field is known to be non-null once an object exists.
 */
public final class ActivityOrderMeeting1Binding implements ViewBinding {
  /**
   * Private root of the inflated layout, exposed only through getRoot. It is the view bind
   * received, cast to ConstraintLayout, and it is the ancestor of every other referenced view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final like every child field here: callers read it directly and can never reassign
   * it, and it is non-null because bind refuses to construct the object if the lookup for its id
   * returns null.
   */
  @NonNull
  public final ConstraintLayout clAddressHost;

  @NonNull
  public final ConstraintLayout clFile;

  @NonNull
  public final ConstraintLayout clFileRecordImage;

  @NonNull
  public final ConstraintLayout clHost;

  @NonNull
  public final ConstraintLayout clJoinMeetingBtn;

  @NonNull
  public final ConstraintLayout clMeetingAddress;

  @NonNull
  public final ConstraintLayout clMeetingEndTime;

  @NonNull
  public final ConstraintLayout clMeetingExternal;

  @NonNull
  public final ConstraintLayout clMeetingExternalLayout;

  @NonNull
  public final ConstraintLayout clMeetingFrequency;

  @NonNull
  public final ConstraintLayout clMeetingHost;

  @NonNull
  public final ConstraintLayout clMeetingImage;

  @NonNull
  public final ConstraintLayout clMeetingImageLayout;

  @NonNull
  public final ConstraintLayout clMeetingMore;

  @NonNull
  public final ConstraintLayout clMeetingPartyMembers;

  @NonNull
  public final ConstraintLayout clMeetingPwd;

  @NonNull
  public final ConstraintLayout clMeetingRecording;

  @NonNull
  public final ConstraintLayout clMeetingTimeOrderBegin;

  @NonNull
  public final ConstraintLayout clMeetingTimeOrderEnd;

  @NonNull
  public final ConstraintLayout clMeetingTitle;

  @NonNull
  public final ConstraintLayout clRecordingType;

  @NonNull
  public final ConstraintLayout clSecretMeet;

  @NonNull
  public final ConstraintLayout clSelectPersonFirst;

  @NonNull
  public final ConstraintLayout clUpgrade;

  /**
   * Declared with the project's CustomEdit type rather than a platform widget. bind assigns the
   * result of a generic lookup to a variable of this type, so if the layout element under this id
   * is of another class, bind fails with a ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final CustomEdit etMeetingAddress;

  @NonNull
  public final CustomEdit etPas;

  @NonNull
  public final ConstraintLayout inputPas;

  @NonNull
  public final ImageView ivAddMembers0;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrowEndTime;

  @NonNull
  public final ImageView ivArrowImage;

  @NonNull
  public final ImageView ivArrowUpLoad;

  /**
   * Typed as ConstraintLayout, not ImageView, and the same type appears for this view in the
   * constructor parameter and in the local variable in bind. A change to the layout element's
   * class must be made in all three places together, or bind will fail its cast.
   */
  @NonNull
  public final ConstraintLayout ivClearAddress;

  @NonNull
  public final ConstraintLayout ivClearPassword;

  @NonNull
  public final ConstraintLayout ivClearSearch;

  @NonNull
  public final ImageView ivSelectHost;

  @NonNull
  public final ImageView ivSelectMeetingRecording;

  @NonNull
  public final ImageView ivShowMore;

  @NonNull
  public final ImageView ivTimeArrow;

  @NonNull
  public final ImageView ivTimeEndArrow;

  @NonNull
  public final ImageView ivUpgradeClose;

  /**
   * Only the RecyclerView reference is captured here; nothing in this class sets an adapter or
   * layout manager. The caller must supply both before the list can show items.
   */
  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final ShadowLayout slBottom;

  /**
   * The field name equals the resource id name exactly, because the id in the layout is already
   * written in camelCase (R.id.swichCompat). The two external and secret switches follow the same
   * pattern.
   */
  @NonNull
  public final SwitchCompat swichCompat;

  @NonNull
  public final SwitchCompat swichCompatExternal;

  @NonNull
  public final SwitchCompat swichCompatSecret;

  @NonNull
  public final CustomText tvJoinMeeting;

  @NonNull
  public final CustomText tvMeetingAddress;

  @NonNull
  public final CustomText tvMeetingEndTime;

  @NonNull
  public final TextView tvMeetingEndTimeTip;

  @NonNull
  public final CustomText tvMeetingExternal;

  @NonNull
  public final CustomText tvMeetingFiles;

  @NonNull
  public final TextView tvMeetingFrequency;

  @NonNull
  public final CustomText tvMeetingFrequencyTitle;

  @NonNull
  public final CustomText tvMeetingHost;

  @NonNull
  public final CustomText tvMeetingHostName;

  @NonNull
  public final TextView tvMeetingHumans;

  @NonNull
  public final CustomText tvMeetingImage;

  @NonNull
  public final CustomText tvMeetingMembers;

  @NonNull
  public final CustomText tvMeetingMore;

  @NonNull
  public final CustomText tvMeetingPwd;

  @NonNull
  public final CustomText tvMeetingRecording;

  @NonNull
  public final CustomText tvMeetingRecordingTypeName;

  @NonNull
  public final CustomText tvMeetingSelectMembers0;

  @NonNull
  public final TextView tvMeetingTimeEnd;

  @NonNull
  public final CustomText tvMeetingTimeEndTip;

  @NonNull
  public final TextView tvMeetingTimeOrderBegin;

  @NonNull
  public final CustomText tvMeetingTimeOrderBeginTip;

  /**
   * Typed as EditText, so callers can read and change the entered text through it.
   */
  @NonNull
  public final EditText tvMeetingTitleName;

  @NonNull
  public final CustomText tvSecretMeet;

  @NonNull
  public final CustomText tvUpFiles;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final View viewBgHost;

  @NonNull
  public final View viewBgImage;

  @NonNull
  public final View viewBgSecret;

  @NonNull
  public final View viewBgTitle;

  @NonNull
  public final View viewLine10;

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

  @NonNull
  public final View viewLine5;

  @NonNull
  public final View viewLine7;

  @NonNull
  public final View viewLine8;

  /**
   * Typed as ConstraintLayout, like the clear-address, clear-password and clear-search fields, so
   * callers may add or constrain children through it. Its lookup in bind casts to the same type.
   */
  @NonNull
  public final ConstraintLayout viewLine9;

  @NonNull
  public final View viewLineEndTime;

  @NonNull
  public final View viewLineFile;

  @NonNull
  public final View viewLineFill;

  @NonNull
  public final View viewLineUnfill;

  @NonNull
  public final View viewRecordingAuto;

  @NonNull
  public final View viewTop;

  /**
   * Private so that bind is the only way to obtain an instance, which guarantees the non-null
   * checks have run. The parameters are positional and must stay in the same order as the
   * arguments bind passes. Several adjacent parameters share a type, so swapping two of them would
   * still compile but would wire the wrong views to the fields.
   */
  private ActivityOrderMeeting1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddressHost, @NonNull ConstraintLayout clFile,
      @NonNull ConstraintLayout clFileRecordImage, @NonNull ConstraintLayout clHost,
      @NonNull ConstraintLayout clJoinMeetingBtn, @NonNull ConstraintLayout clMeetingAddress,
      @NonNull ConstraintLayout clMeetingEndTime, @NonNull ConstraintLayout clMeetingExternal,
      @NonNull ConstraintLayout clMeetingExternalLayout,
      @NonNull ConstraintLayout clMeetingFrequency, @NonNull ConstraintLayout clMeetingHost,
      @NonNull ConstraintLayout clMeetingImage, @NonNull ConstraintLayout clMeetingImageLayout,
      @NonNull ConstraintLayout clMeetingMore, @NonNull ConstraintLayout clMeetingPartyMembers,
      @NonNull ConstraintLayout clMeetingPwd, @NonNull ConstraintLayout clMeetingRecording,
      @NonNull ConstraintLayout clMeetingTimeOrderBegin,
      @NonNull ConstraintLayout clMeetingTimeOrderEnd, @NonNull ConstraintLayout clMeetingTitle,
      @NonNull ConstraintLayout clRecordingType, @NonNull ConstraintLayout clSecretMeet,
      @NonNull ConstraintLayout clSelectPersonFirst, @NonNull ConstraintLayout clUpgrade,
      @NonNull CustomEdit etMeetingAddress, @NonNull CustomEdit etPas,
      @NonNull ConstraintLayout inputPas, @NonNull ImageView ivAddMembers0,
      @NonNull ImageView ivArrow, @NonNull ImageView ivArrowEndTime,
      @NonNull ImageView ivArrowImage, @NonNull ImageView ivArrowUpLoad,
      @NonNull ConstraintLayout ivClearAddress, @NonNull ConstraintLayout ivClearPassword,
      @NonNull ConstraintLayout ivClearSearch, @NonNull ImageView ivSelectHost,
      @NonNull ImageView ivSelectMeetingRecording, @NonNull ImageView ivShowMore,
      @NonNull ImageView ivTimeArrow, @NonNull ImageView ivTimeEndArrow,
      @NonNull ImageView ivUpgradeClose, @NonNull RecyclerView rvContact,
      @NonNull ShadowLayout slBottom, @NonNull SwitchCompat swichCompat,
      @NonNull SwitchCompat swichCompatExternal, @NonNull SwitchCompat swichCompatSecret,
      @NonNull CustomText tvJoinMeeting, @NonNull CustomText tvMeetingAddress,
      @NonNull CustomText tvMeetingEndTime, @NonNull TextView tvMeetingEndTimeTip,
      @NonNull CustomText tvMeetingExternal, @NonNull CustomText tvMeetingFiles,
      @NonNull TextView tvMeetingFrequency, @NonNull CustomText tvMeetingFrequencyTitle,
      @NonNull CustomText tvMeetingHost, @NonNull CustomText tvMeetingHostName,
      @NonNull TextView tvMeetingHumans, @NonNull CustomText tvMeetingImage,
      @NonNull CustomText tvMeetingMembers, @NonNull CustomText tvMeetingMore,
      @NonNull CustomText tvMeetingPwd, @NonNull CustomText tvMeetingRecording,
      @NonNull CustomText tvMeetingRecordingTypeName, @NonNull CustomText tvMeetingSelectMembers0,
      @NonNull TextView tvMeetingTimeEnd, @NonNull CustomText tvMeetingTimeEndTip,
      @NonNull TextView tvMeetingTimeOrderBegin, @NonNull CustomText tvMeetingTimeOrderBeginTip,
      @NonNull EditText tvMeetingTitleName, @NonNull CustomText tvSecretMeet,
      @NonNull CustomText tvUpFiles, @NonNull TextView tvUpgrade, @NonNull View viewBgHost,
      @NonNull View viewBgImage, @NonNull View viewBgSecret, @NonNull View viewBgTitle,
      @NonNull View viewLine10, @NonNull View viewLine11, @NonNull View viewLine12,
      @NonNull View viewLine13, @NonNull View viewLine2, @NonNull View viewLine3,
      @NonNull View viewLine4, @NonNull View viewLine5, @NonNull View viewLine7,
      @NonNull View viewLine8, @NonNull ConstraintLayout viewLine9, @NonNull View viewLineEndTime,
      @NonNull View viewLineFile, @NonNull View viewLineFill, @NonNull View viewLineUnfill,
      @NonNull View viewRecordingAuto, @NonNull View viewTop) {
    // The assignments do no null checks of their own. The @NonNull guarantee holds because bind
    // breaks out before reaching the constructor whenever any lookup returns null.
    this.rootView = rootView;
    this.clAddressHost = clAddressHost;
    this.clFile = clFile;
    this.clFileRecordImage = clFileRecordImage;
    this.clHost = clHost;
    this.clJoinMeetingBtn = clJoinMeetingBtn;
    this.clMeetingAddress = clMeetingAddress;
    this.clMeetingEndTime = clMeetingEndTime;
    this.clMeetingExternal = clMeetingExternal;
    this.clMeetingExternalLayout = clMeetingExternalLayout;
    this.clMeetingFrequency = clMeetingFrequency;
    this.clMeetingHost = clMeetingHost;
    this.clMeetingImage = clMeetingImage;
    this.clMeetingImageLayout = clMeetingImageLayout;
    this.clMeetingMore = clMeetingMore;
    this.clMeetingPartyMembers = clMeetingPartyMembers;
    this.clMeetingPwd = clMeetingPwd;
    this.clMeetingRecording = clMeetingRecording;
    this.clMeetingTimeOrderBegin = clMeetingTimeOrderBegin;
    this.clMeetingTimeOrderEnd = clMeetingTimeOrderEnd;
    this.clMeetingTitle = clMeetingTitle;
    this.clRecordingType = clRecordingType;
    this.clSecretMeet = clSecretMeet;
    this.clSelectPersonFirst = clSelectPersonFirst;
    this.clUpgrade = clUpgrade;
    this.etMeetingAddress = etMeetingAddress;
    this.etPas = etPas;
    this.inputPas = inputPas;
    this.ivAddMembers0 = ivAddMembers0;
    this.ivArrow = ivArrow;
    this.ivArrowEndTime = ivArrowEndTime;
    this.ivArrowImage = ivArrowImage;
    this.ivArrowUpLoad = ivArrowUpLoad;
    this.ivClearAddress = ivClearAddress;
    this.ivClearPassword = ivClearPassword;
    this.ivClearSearch = ivClearSearch;
    this.ivSelectHost = ivSelectHost;
    this.ivSelectMeetingRecording = ivSelectMeetingRecording;
    this.ivShowMore = ivShowMore;
    this.ivTimeArrow = ivTimeArrow;
    this.ivTimeEndArrow = ivTimeEndArrow;
    this.ivUpgradeClose = ivUpgradeClose;
    this.rvContact = rvContact;
    this.slBottom = slBottom;
    this.swichCompat = swichCompat;
    this.swichCompatExternal = swichCompatExternal;
    this.swichCompatSecret = swichCompatSecret;
    this.tvJoinMeeting = tvJoinMeeting;
    this.tvMeetingAddress = tvMeetingAddress;
    this.tvMeetingEndTime = tvMeetingEndTime;
    this.tvMeetingEndTimeTip = tvMeetingEndTimeTip;
    this.tvMeetingExternal = tvMeetingExternal;
    this.tvMeetingFiles = tvMeetingFiles;
    this.tvMeetingFrequency = tvMeetingFrequency;
    this.tvMeetingFrequencyTitle = tvMeetingFrequencyTitle;
    this.tvMeetingHost = tvMeetingHost;
    this.tvMeetingHostName = tvMeetingHostName;
    this.tvMeetingHumans = tvMeetingHumans;
    this.tvMeetingImage = tvMeetingImage;
    this.tvMeetingMembers = tvMeetingMembers;
    this.tvMeetingMore = tvMeetingMore;
    this.tvMeetingPwd = tvMeetingPwd;
    this.tvMeetingRecording = tvMeetingRecording;
    this.tvMeetingRecordingTypeName = tvMeetingRecordingTypeName;
    this.tvMeetingSelectMembers0 = tvMeetingSelectMembers0;
    this.tvMeetingTimeEnd = tvMeetingTimeEnd;
    this.tvMeetingTimeEndTip = tvMeetingTimeEndTip;
    this.tvMeetingTimeOrderBegin = tvMeetingTimeOrderBegin;
    this.tvMeetingTimeOrderBeginTip = tvMeetingTimeOrderBeginTip;
    this.tvMeetingTitleName = tvMeetingTitleName;
    this.tvSecretMeet = tvSecretMeet;
    this.tvUpFiles = tvUpFiles;
    this.tvUpgrade = tvUpgrade;
    this.viewBgHost = viewBgHost;
    this.viewBgImage = viewBgImage;
    this.viewBgSecret = viewBgSecret;
    this.viewBgTitle = viewBgTitle;
    this.viewLine10 = viewLine10;
    this.viewLine11 = viewLine11;
    this.viewLine12 = viewLine12;
    this.viewLine13 = viewLine13;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewLine5 = viewLine5;
    this.viewLine7 = viewLine7;
    this.viewLine8 = viewLine8;
    this.viewLine9 = viewLine9;
    this.viewLineEndTime = viewLineEndTime;
    this.viewLineFile = viewLineFile;
    this.viewLineFill = viewLineFill;
    this.viewLineUnfill = viewLineUnfill;
    this.viewRecordingAuto = viewRecordingAuto;
    this.viewTop = viewTop;
  }

  /**
   * Satisfies ViewBinding by returning the root passed to bind. A caller that inflated with the
   * one-argument inflate typically hands this to setContentView, since nothing has attached it
   * yet.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call; no new view is created.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, LayoutInflater does not turn the
   * root element's layout_ attributes into LayoutParams, so the root's size is decided by whatever
   * container it is later added to.
   */
  @NonNull
  public static ActivityOrderMeeting1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, which is allowed only because attachToParent is false, so the
    // addView branch in the three-argument method is skipped.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it to parent, and binds its views. When
   * attachToParent is true, parent must be non-null because addView is then called on it. When
   * parent is given but attachToParent is false, the root is built with parent's LayoutParams type
   * but is left detached for the caller to add.
   */
  @NonNull
  public static ActivityOrderMeeting1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, even when the caller wants attachment. With false,
    // LayoutInflater still uses parent to create suitable LayoutParams for the root. It also
    // returns the inflated root itself rather than parent, which is what bind needs: passing
    // parent to bind would search the wrong tree and fail the ConstraintLayout cast.
    View root = inflater.inflate(R.layout.activity_order_meeting1, parent, false);
    // Attachment is done here by hand after inflation so that root already holds layout params
    // derived from parent, and so the returned binding still wraps the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every lookup happens in bind. If a view is missing, the root has already been added to
    // parent when attachToParent was true, and the exception leaves it attached.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id, in the order written below, and builds the
   * binding only if all are found. rootView must be a ConstraintLayout, or the cast in the final
   * constructor call throws ClassCastException after every lookup has succeeded. It does not
   * inflate anything, so it can wrap a layout that was already inflated elsewhere, for example by
   * setContentView.
   */
  @NonNull
  public static ActivityOrderMeeting1Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, and the error message can name that id.
    int id;
    // A labeled block used as a forward jump: each failed lookup does break missingId, which skips
    // the remaining lookups and the return and falls through to the throw below. The label and the
    // later String variable share a name but live in separate Java namespaces, so they do not
    // clash.
    missingId: {
      // Each step sets id first, then looks it up; the assignment must come before the null check
      // so the throw below reports the right name. ViewBindings.findChildViewById searches only
      // the children of rootView and their descendants, not rootView itself, and returns null when
      // rootView is not a ViewGroup. In that case this first lookup fails and the error names
      // cl_address_host.
      id = R.id.cl_address_host;
      ConstraintLayout clAddressHost = ViewBindings.findChildViewById(rootView, id);
      // Only the first missing id in this order is reported. If both cl_file and cl_host are
      // absent, the break here is not taken, the break after cl_file is, and the message names
      // cl_file; cl_host is never checked.
      if (clAddressHost == null) {
        break missingId;
      }

      id = R.id.cl_file;
      ConstraintLayout clFile = ViewBindings.findChildViewById(rootView, id);
      if (clFile == null) {
        break missingId;
      }

      id = R.id.cl_file_record_image;
      ConstraintLayout clFileRecordImage = ViewBindings.findChildViewById(rootView, id);
      if (clFileRecordImage == null) {
        break missingId;
      }

      id = R.id.cl_host;
      ConstraintLayout clHost = ViewBindings.findChildViewById(rootView, id);
      if (clHost == null) {
        break missingId;
      }

      id = R.id.cl_join_meeting_btn;
      ConstraintLayout clJoinMeetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (clJoinMeetingBtn == null) {
        break missingId;
      }

      id = R.id.cl_meeting_address;
      ConstraintLayout clMeetingAddress = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingAddress == null) {
        break missingId;
      }

      id = R.id.cl_meeting_end_time;
      ConstraintLayout clMeetingEndTime = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingEndTime == null) {
        break missingId;
      }

      id = R.id.cl_meeting_external;
      ConstraintLayout clMeetingExternal = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingExternal == null) {
        break missingId;
      }

      id = R.id.cl_meeting_external_layout;
      ConstraintLayout clMeetingExternalLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingExternalLayout == null) {
        break missingId;
      }

      id = R.id.cl_meeting_frequency;
      ConstraintLayout clMeetingFrequency = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingFrequency == null) {
        break missingId;
      }

      id = R.id.cl_meeting_host;
      ConstraintLayout clMeetingHost = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingHost == null) {
        break missingId;
      }

      id = R.id.cl_meeting_image;
      ConstraintLayout clMeetingImage = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingImage == null) {
        break missingId;
      }

      id = R.id.cl_meeting_image_layout;
      ConstraintLayout clMeetingImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingImageLayout == null) {
        break missingId;
      }

      id = R.id.cl_meeting_more;
      ConstraintLayout clMeetingMore = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingMore == null) {
        break missingId;
      }

      id = R.id.cl_meeting_party_members;
      ConstraintLayout clMeetingPartyMembers = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingPartyMembers == null) {
        break missingId;
      }

      id = R.id.cl_meeting_pwd;
      ConstraintLayout clMeetingPwd = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingPwd == null) {
        break missingId;
      }

      id = R.id.cl_meeting_recording;
      ConstraintLayout clMeetingRecording = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingRecording == null) {
        break missingId;
      }

      id = R.id.cl_meeting_time_order_begin;
      ConstraintLayout clMeetingTimeOrderBegin = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingTimeOrderBegin == null) {
        break missingId;
      }

      id = R.id.cl_meeting_time_order_end;
      ConstraintLayout clMeetingTimeOrderEnd = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingTimeOrderEnd == null) {
        break missingId;
      }

      id = R.id.cl_meeting_title;
      ConstraintLayout clMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingTitle == null) {
        break missingId;
      }

      id = R.id.cl_recording_type;
      ConstraintLayout clRecordingType = ViewBindings.findChildViewById(rootView, id);
      if (clRecordingType == null) {
        break missingId;
      }

      id = R.id.cl_secret_meet;
      ConstraintLayout clSecretMeet = ViewBindings.findChildViewById(rootView, id);
      if (clSecretMeet == null) {
        break missingId;
      }

      id = R.id.cl_select_person_first;
      ConstraintLayout clSelectPersonFirst = ViewBindings.findChildViewById(rootView, id);
      if (clSelectPersonFirst == null) {
        break missingId;
      }

      id = R.id.cl_upgrade;
      ConstraintLayout clUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (clUpgrade == null) {
        break missingId;
      }

      // The generic lookup returns whatever type the assignment target asks for, so the cast to
      // CustomEdit happens at this assignment. A view of another class under et_meeting_address
      // throws ClassCastException here rather than breaking out to the missing-id message.
      id = R.id.et_meeting_address;
      CustomEdit etMeetingAddress = ViewBindings.findChildViewById(rootView, id);
      if (etMeetingAddress == null) {
        break missingId;
      }

      id = R.id.et_pas;
      CustomEdit etPas = ViewBindings.findChildViewById(rootView, id);
      if (etPas == null) {
        break missingId;
      }

      id = R.id.input_pas;
      ConstraintLayout inputPas = ViewBindings.findChildViewById(rootView, id);
      if (inputPas == null) {
        break missingId;
      }

      id = R.id.iv_add_members_0;
      ImageView ivAddMembers0 = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMembers0 == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow_end_time;
      ImageView ivArrowEndTime = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowEndTime == null) {
        break missingId;
      }

      id = R.id.iv_arrow_image;
      ImageView ivArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowImage == null) {
        break missingId;
      }

      id = R.id.iv_arrow_up_load;
      ImageView ivArrowUpLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowUpLoad == null) {
        break missingId;
      }

      // Looked up as a ConstraintLayout even though the field name starts with iv. The layout
      // element under iv_clear_address must therefore be a ConstraintLayout or a subclass, or this
      // assignment throws.
      id = R.id.iv_clear_address;
      ConstraintLayout ivClearAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAddress == null) {
        break missingId;
      }

      id = R.id.iv_clear_password;
      ConstraintLayout ivClearPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPassword == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      ConstraintLayout ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.iv_select_host;
      ImageView ivSelectHost = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectHost == null) {
        break missingId;
      }

      id = R.id.iv_select_meeting_recording;
      ImageView ivSelectMeetingRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectMeetingRecording == null) {
        break missingId;
      }

      id = R.id.iv_show_more;
      ImageView ivShowMore = ViewBindings.findChildViewById(rootView, id);
      if (ivShowMore == null) {
        break missingId;
      }

      id = R.id.iv_time_arrow;
      ImageView ivTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeArrow == null) {
        break missingId;
      }

      id = R.id.iv_time_end_arrow;
      ImageView ivTimeEndArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeEndArrow == null) {
        break missingId;
      }

      id = R.id.iv_upgrade_close;
      ImageView ivUpgradeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeClose == null) {
        break missingId;
      }

      // If rv_contact occurs more than once in the tree, the lookup returns the first match
      // reached while walking rootView's children in order. That is also true for every other id
      // checked here.
      id = R.id.rv_contact;
      RecyclerView rvContact = ViewBindings.findChildViewById(rootView, id);
      if (rvContact == null) {
        break missingId;
      }

      id = R.id.sl_bottom;
      ShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
      if (slBottom == null) {
        break missingId;
      }

      // The id constant is R.id.swichCompat with no snake_case conversion, because the layout
      // declares it in that form; renaming it in the layout changes this constant name.
      id = R.id.swichCompat;
      SwitchCompat swichCompat = ViewBindings.findChildViewById(rootView, id);
      if (swichCompat == null) {
        break missingId;
      }

      id = R.id.swichCompatExternal;
      SwitchCompat swichCompatExternal = ViewBindings.findChildViewById(rootView, id);
      if (swichCompatExternal == null) {
        break missingId;
      }

      id = R.id.swichCompatSecret;
      SwitchCompat swichCompatSecret = ViewBindings.findChildViewById(rootView, id);
      if (swichCompatSecret == null) {
        break missingId;
      }

      id = R.id.tv_join_meeting;
      CustomText tvJoinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinMeeting == null) {
        break missingId;
      }

      id = R.id.tv_meeting_address;
      CustomText tvMeetingAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingAddress == null) {
        break missingId;
      }

      id = R.id.tv_meeting_end_time;
      CustomText tvMeetingEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingEndTime == null) {
        break missingId;
      }

      id = R.id.tv_meeting_end_time_tip;
      TextView tvMeetingEndTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingEndTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_meeting_external;
      CustomText tvMeetingExternal = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingExternal == null) {
        break missingId;
      }

      id = R.id.tv_meeting_files;
      CustomText tvMeetingFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingFiles == null) {
        break missingId;
      }

      id = R.id.tv_meeting_frequency;
      TextView tvMeetingFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingFrequency == null) {
        break missingId;
      }

      id = R.id.tv_meeting_frequency_title;
      CustomText tvMeetingFrequencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingFrequencyTitle == null) {
        break missingId;
      }

      id = R.id.tv_meeting_host;
      CustomText tvMeetingHost = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingHost == null) {
        break missingId;
      }

      id = R.id.tv_meeting_host_name;
      CustomText tvMeetingHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingHostName == null) {
        break missingId;
      }

      id = R.id.tv_meeting_humans;
      TextView tvMeetingHumans = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingHumans == null) {
        break missingId;
      }

      id = R.id.tv_meeting_image;
      CustomText tvMeetingImage = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingImage == null) {
        break missingId;
      }

      id = R.id.tv_meeting_members;
      CustomText tvMeetingMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingMembers == null) {
        break missingId;
      }

      id = R.id.tv_meeting_more;
      CustomText tvMeetingMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingMore == null) {
        break missingId;
      }

      id = R.id.tv_meeting_pwd;
      CustomText tvMeetingPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingPwd == null) {
        break missingId;
      }

      id = R.id.tv_meeting_recording;
      CustomText tvMeetingRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingRecording == null) {
        break missingId;
      }

      id = R.id.tv_meeting_recording_type_name;
      CustomText tvMeetingRecordingTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingRecordingTypeName == null) {
        break missingId;
      }

      id = R.id.tv_meeting_select_members_0;
      CustomText tvMeetingSelectMembers0 = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingSelectMembers0 == null) {
        break missingId;
      }

      id = R.id.tv_meeting_time_end;
      TextView tvMeetingTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_meeting_time_end_tip;
      CustomText tvMeetingTimeEndTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTimeEndTip == null) {
        break missingId;
      }

      id = R.id.tv_meeting_time_order_begin;
      TextView tvMeetingTimeOrderBegin = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTimeOrderBegin == null) {
        break missingId;
      }

      id = R.id.tv_meeting_time_order_begin_tip;
      CustomText tvMeetingTimeOrderBeginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTimeOrderBeginTip == null) {
        break missingId;
      }

      // tv_meeting_title_name must be an EditText or subclass in the layout, since the lookup
      // result is assigned to an EditText variable.
      id = R.id.tv_meeting_title_name;
      EditText tvMeetingTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTitleName == null) {
        break missingId;
      }

      id = R.id.tv_secret_meet;
      CustomText tvSecretMeet = ViewBindings.findChildViewById(rootView, id);
      if (tvSecretMeet == null) {
        break missingId;
      }

      id = R.id.tv_up_files;
      CustomText tvUpFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvUpFiles == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.view_bg_host;
      View viewBgHost = ViewBindings.findChildViewById(rootView, id);
      if (viewBgHost == null) {
        break missingId;
      }

      id = R.id.view_bg_image;
      View viewBgImage = ViewBindings.findChildViewById(rootView, id);
      if (viewBgImage == null) {
        break missingId;
      }

      id = R.id.view_bg_secret;
      View viewBgSecret = ViewBindings.findChildViewById(rootView, id);
      if (viewBgSecret == null) {
        break missingId;
      }

      id = R.id.view_bg_title;
      View viewBgTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewBgTitle == null) {
        break missingId;
      }

      id = R.id.view_line_10;
      View viewLine10 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine10 == null) {
        break missingId;
      }

      id = R.id.view_line_11;
      View viewLine11 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine11 == null) {
        break missingId;
      }

      id = R.id.view_line_12;
      View viewLine12 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine12 == null) {
        break missingId;
      }

      id = R.id.view_line_13;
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

      id = R.id.view_line_4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      id = R.id.view_line_5;
      View viewLine5 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine5 == null) {
        break missingId;
      }

      id = R.id.view_line_7;
      View viewLine7 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine7 == null) {
        break missingId;
      }

      id = R.id.view_line_8;
      View viewLine8 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine8 == null) {
        break missingId;
      }

      // view_line_9 is looked up as a ConstraintLayout, matching the field's declared type, so the
      // layout must use a ConstraintLayout or a subclass there.
      id = R.id.view_line_9;
      ConstraintLayout viewLine9 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine9 == null) {
        break missingId;
      }

      id = R.id.view_line_end_time;
      View viewLineEndTime = ViewBindings.findChildViewById(rootView, id);
      if (viewLineEndTime == null) {
        break missingId;
      }

      id = R.id.view_line_file;
      View viewLineFile = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFile == null) {
        break missingId;
      }

      id = R.id.view_line_fill;
      View viewLineFill = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFill == null) {
        break missingId;
      }

      id = R.id.view_line_unfill;
      View viewLineUnfill = ViewBindings.findChildViewById(rootView, id);
      if (viewLineUnfill == null) {
        break missingId;
      }

      id = R.id.view_recording_auto;
      View viewRecordingAuto = ViewBindings.findChildViewById(rootView, id);
      if (viewRecordingAuto == null) {
        break missingId;
      }

      // Last lookup. Getting past this check means every required id was found, so the constructor
      // below receives only non-null views.
      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout is not checked beforehand and happens only after
      // all lookups succeed. A layout with a different root class therefore fails here with
      // ClassCastException rather than with the missing-view message.
      return new ActivityOrderMeeting1Binding((ConstraintLayout) rootView, clAddressHost, clFile,
          clFileRecordImage, clHost, clJoinMeetingBtn, clMeetingAddress, clMeetingEndTime,
          clMeetingExternal, clMeetingExternalLayout, clMeetingFrequency, clMeetingHost,
          clMeetingImage, clMeetingImageLayout, clMeetingMore, clMeetingPartyMembers, clMeetingPwd,
          clMeetingRecording, clMeetingTimeOrderBegin, clMeetingTimeOrderEnd, clMeetingTitle,
          clRecordingType, clSecretMeet, clSelectPersonFirst, clUpgrade, etMeetingAddress, etPas,
          inputPas, ivAddMembers0, ivArrow, ivArrowEndTime, ivArrowImage, ivArrowUpLoad,
          ivClearAddress, ivClearPassword, ivClearSearch, ivSelectHost, ivSelectMeetingRecording,
          ivShowMore, ivTimeArrow, ivTimeEndArrow, ivUpgradeClose, rvContact, slBottom, swichCompat,
          swichCompatExternal, swichCompatSecret, tvJoinMeeting, tvMeetingAddress, tvMeetingEndTime,
          tvMeetingEndTimeTip, tvMeetingExternal, tvMeetingFiles, tvMeetingFrequency,
          tvMeetingFrequencyTitle, tvMeetingHost, tvMeetingHostName, tvMeetingHumans,
          tvMeetingImage, tvMeetingMembers, tvMeetingMore, tvMeetingPwd, tvMeetingRecording,
          tvMeetingRecordingTypeName, tvMeetingSelectMembers0, tvMeetingTimeEnd,
          tvMeetingTimeEndTip, tvMeetingTimeOrderBegin, tvMeetingTimeOrderBeginTip,
          tvMeetingTitleName, tvSecretMeet, tvUpFiles, tvUpgrade, viewBgHost, viewBgImage,
          viewBgSecret, viewBgTitle, viewLine10, viewLine11, viewLine12, viewLine13, viewLine2,
          viewLine3, viewLine4, viewLine5, viewLine7, viewLine8, viewLine9, viewLineEndTime,
          viewLineFile, viewLineFill, viewLineUnfill, viewRecordingAuto, viewTop);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns it into a name of the form package:id/entry; for example, a missing
    // cl_file gives a name ending in id/cl_file. That name is easier to trace in the layout than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resource
    // name, and no binding object is returned. Callers that inflate through this class therefore
    // see a failure at bind time, before any field could be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
