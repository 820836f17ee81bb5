/*
 * Holds typed references to the views of the activity_order_meeting layout, so callers reach each
 * widget through a final field instead of repeated id lookups. The two inflate methods build the
 * view tree and pass its root to bind. bind resolves every required id under that root in a fixed
 * sequence and, only when all are found, hands them to the private constructor. The first absent
 * id ends the lookup with a NullPointerException naming that id's resource, so a partly filled
 * instance is never created. Once built, an instance's fields never change, and getRoot exposes
 * the outermost ConstraintLayout.
 */
package com.dormenia.conference.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormenia.conference.android.R;
import com.dormenia.conference.android.base.widget.MultilineFlowLayout;
import com.dormenia.conference.android.base.widget.ShadowLayout;

/**
 * Implements ViewBinding, whose one requirement here is getRoot; every other member is a view
 * reference, the constructor or a static factory. Because the constructor is private, instances
 * come only from bind, reached directly or through either inflate overload.
 */
public final class ActivityOrderMeetingBinding implements ViewBinding {
  /**
   * Private, unlike the child references, and read only through getRoot. Typed ConstraintLayout
   * because bind casts the root it receives to that class, so a layout whose top element is
   * another class cannot produce a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and assigned once in the constructor from a lookup that bind
   * has checked against null, so callers may use them without null checks for as long as they hold
   * this instance. Holding the instance also keeps every referenced view reachable.
   */
  @NonNull
  public final CheckBox checkbox;

  /**
   * checkboxExternal and checkboxExternalYes are separate views bound from distinct ids; nothing
   * in this class links their checked states.
   */
  @NonNull
  public final CheckBox checkboxExternal;

  @NonNull
  public final CheckBox checkboxExternalYes;

  @NonNull
  public final CheckBox checkboxHumans;

  @NonNull
  public final CheckBox checkboxManual;

  @NonNull
  public final CheckBox checkboxReality;

  @NonNull
  public final CheckBox checkboxRecord;

  @NonNull
  public final CheckBox checkboxRecordAuto;

  /**
   * Like the external pair, checkboxSecretMeetNo and checkboxSecretMeetYes are independent
   * CheckBox references, each inside its own container (clSecretMeetNo, clSecretMeetYes); any
   * coordination between them lives in the code that uses the binding.
   */
  @NonNull
  public final CheckBox checkboxSecretMeetNo;

  @NonNull
  public final CheckBox checkboxSecretMeetYes;

  /**
   * Fields starting with cl are typed ConstraintLayout, and bind requires the view found under
   * each matching id to be that class or a subclass.
   */
  @NonNull
  public final ConstraintLayout clAllSelect;

  @NonNull
  public final ConstraintLayout clFile;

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

  /**
   * Container bound from cl_meeting_external_no. Among the CheckBox fields, only checkboxExternal
   * and checkboxExternalYes relate to the external option; none is named for its no side.
   */
  @NonNull
  public final ConstraintLayout clMeetingExternalNo;

  @NonNull
  public final ConstraintLayout clMeetingExternalYes;

  @NonNull
  public final ConstraintLayout clMeetingFrequency;

  @NonNull
  public final ConstraintLayout clMeetingHost;

  @NonNull
  public final ConstraintLayout clMeetingHumans;

  @NonNull
  public final ConstraintLayout clMeetingImage;

  @NonNull
  public final ConstraintLayout clMeetingInterview;

  @NonNull
  public final ConstraintLayout clMeetingManualRecording;

  @NonNull
  public final ConstraintLayout clMeetingMinutes;

  @NonNull
  public final ConstraintLayout clMeetingMinutesInfo;

  @NonNull
  public final ConstraintLayout clMeetingMore;

  @NonNull
  public final ConstraintLayout clMeetingPartyMembers;

  @NonNull
  public final ConstraintLayout clMeetingPwd;

  @NonNull
  public final ConstraintLayout clMeetingReality;

  @NonNull
  public final ConstraintLayout clMeetingRecord;

  @NonNull
  public final ConstraintLayout clMeetingRecordAuto;

  @NonNull
  public final ConstraintLayout clMeetingRecording;

  @NonNull
  public final ConstraintLayout clMeetingSender;

  @NonNull
  public final ConstraintLayout clMeetingTextual;

  @NonNull
  public final ConstraintLayout clMeetingTime;

  @NonNull
  public final ConstraintLayout clMeetingTitle;

  @NonNull
  public final ConstraintLayout clSecretMeet;

  @NonNull
  public final ConstraintLayout clSecretMeetNo;

  @NonNull
  public final ConstraintLayout clSecretMeetYes;

  @NonNull
  public final ConstraintLayout clSelectPerson;

  @NonNull
  public final ConstraintLayout clSelectPersonFirst;

  @NonNull
  public final ConstraintLayout clShowMoreFlow;

  /**
   * Editable text field. etPas and tvMeetingTitleName are the other EditText references; the
   * binding reads no text and sets no input type on any of them.
   */
  @NonNull
  public final EditText etMeetingAddress;

  @NonNull
  public final EditText etPas;

  /**
   * Typed as plain View, so only View methods such as visibility and background are available
   * without a cast; the same holds for the viewLine fields except viewLine9.
   */
  @NonNull
  public final View fileLoadLine;

  /**
   * A ConstraintLayout despite its input prefix, matching the type bind casts the input_pas view
   * to.
   */
  @NonNull
  public final ConstraintLayout inputPas;

  @NonNull
  public final ImageView ivAddMembers;

  @NonNull
  public final ImageView ivAddMembers0;

  @NonNull
  public final ImageView ivAiCultivateSelect;

  @NonNull
  public final ImageView ivAiInterviewSelect;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrowEndTime;

  @NonNull
  public final ImageView ivClear;

  /**
   * Despite the iv prefix, this field and ivClearSearch are declared ConstraintLayout, matching
   * what bind casts them to, so ImageView methods are not available on them without a further
   * cast.
   */
  @NonNull
  public final ConstraintLayout ivClearAddress;

  @NonNull
  public final ConstraintLayout ivClearSearch;

  @NonNull
  public final ImageView ivCommonInterviewSelect;

  @NonNull
  public final ImageView ivSelectHost;

  @NonNull
  public final ImageView ivShowAll;

  @NonNull
  public final ImageView ivShowMore;

  /**
   * LinearLayout; bind accepts only that class or a subclass under ll_user_name.
   */
  @NonNull
  public final LinearLayout llUserName;

  /**
   * The binding only locates this RecyclerView. No LayoutManager or adapter is set here, and a
   * RecyclerView lays out no items until both are supplied by the caller.
   */
  @NonNull
  public final RecyclerView rvFilesLoad;

  /**
   * Typed as the app's ShadowLayout class, so the view under sl_bottom must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final ShadowLayout slBottom;

  /**
   * The field name matches the id R.id.swichCompat that bind looks up, spelled exactly as it
   * stands.
   */
  @NonNull
  public final SwitchCompat swichCompat;

  /**
   * Typed as the app's MultilineFlowLayout; the binding adds no children to it.
   */
  @NonNull
  public final MultilineFlowLayout tagMultFlow;

  @NonNull
  public final TextView tvAICultivate;

  @NonNull
  public final TextView tvAIInterview;

  @NonNull
  public final TextView tvAllMembers;

  @NonNull
  public final TextView tvCommonInterview;

  @NonNull
  public final TextView tvJoinMeeting;

  @NonNull
  public final TextView tvMeetingAddress;

  @NonNull
  public final TextView tvMeetingEndTime;

  @NonNull
  public final TextView tvMeetingEndTimeTip;

  @NonNull
  public final TextView tvMeetingExternal;

  @NonNull
  public final TextView tvMeetingExternalYes;

  @NonNull
  public final TextView tvMeetingFiles;

  @NonNull
  public final TextView tvMeetingFrequency;

  @NonNull
  public final TextView tvMeetingFrequencyTitle;

  @NonNull
  public final TextView tvMeetingHost;

  @NonNull
  public final TextView tvMeetingHostName;

  @NonNull
  public final TextView tvMeetingHumans;

  @NonNull
  public final TextView tvMeetingImage;

  @NonNull
  public final TextView tvMeetingInterview;

  @NonNull
  public final TextView tvMeetingManualRecording;

  @NonNull
  public final TextView tvMeetingMembers;

  @NonNull
  public final TextView tvMeetingMinutes;

  @NonNull
  public final TextView tvMeetingMore;

  @NonNull
  public final TextView tvMeetingNo;

  @NonNull
  public final TextView tvMeetingPwd;

  @NonNull
  public final TextView tvMeetingReality;

  @NonNull
  public final TextView tvMeetingRecord;

  @NonNull
  public final TextView tvMeetingRecordAuto;

  @NonNull
  public final TextView tvMeetingRecording;

  @NonNull
  public final TextView tvMeetingSelectMembers;

  @NonNull
  public final TextView tvMeetingSelectMembers0;

  @NonNull
  public final TextView tvMeetingSender;

  @NonNull
  public final TextView tvMeetingSenderName;

  @NonNull
  public final TextView tvMeetingTextual;

  @NonNull
  public final TextView tvMeetingTime;

  @NonNull
  public final TextView tvMeetingTimeEnd;

  @NonNull
  public final TextView tvMeetingTimeStart;

  @NonNull
  public final TextView tvMeetingTitle;

  /**
   * Declared EditText although its prefix is tv, matching the cast bind applies to the
   * tv_meeting_title_name view.
   */
  @NonNull
  public final EditText tvMeetingTitleName;

  @NonNull
  public final TextView tvSecretMeet;

  @NonNull
  public final TextView tvSecretMeetYes;

  /**
   * The field uses SecretMeeting while its sibling tvSecretMeetYes uses SecretMeet; each follows
   * its own id, tv_secret_meeting_no and tv_secret_meet_yes.
   */
  @NonNull
  public final TextView tvSecretMeetingNo;

  @NonNull
  public final TextView tvUpFiles;

  /**
   * The viewLine fields are declared, and looked up in bind, in string order of their ids (1, 10,
   * 11, 12, 13, 2, and so on up to 9), not numeric order. This affects only which id a
   * missing-view error reports first.
   */
  @NonNull
  public final View viewLine1;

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
  public final View viewLine6;

  @NonNull
  public final View viewLine7;

  @NonNull
  public final View viewLine8;

  /**
   * The one viewLine field typed ConstraintLayout rather than View; bind casts view_line_9
   * accordingly.
   */
  @NonNull
  public final ConstraintLayout viewLine9;

  @NonNull
  public final View viewLineFile;

  @NonNull
  public final View viewLineFill;

  @NonNull
  public final View viewLineUnfill;

  @NonNull
  public final View viewMeetingInterview;

  @NonNull
  public final View viewRecordingAuto;

  @NonNull
  public final View viewTimeBg;

  /**
   * Takes every view already resolved and stores it unchanged. It performs no lookups or checks of
   * its own and relies on bind having rejected nulls. The parameter order must match the argument
   * list in bind exactly: neighbouring parameters of the same type, such as the ten CheckBoxes,
   * would still compile if swapped and would then bind fields to the wrong views.
   */
  private ActivityOrderMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull CheckBox checkboxExternal,
      @NonNull CheckBox checkboxExternalYes, @NonNull CheckBox checkboxHumans,
      @NonNull CheckBox checkboxManual, @NonNull CheckBox checkboxReality,
      @NonNull CheckBox checkboxRecord, @NonNull CheckBox checkboxRecordAuto,
      @NonNull CheckBox checkboxSecretMeetNo, @NonNull CheckBox checkboxSecretMeetYes,
      @NonNull ConstraintLayout clAllSelect, @NonNull ConstraintLayout clFile,
      @NonNull ConstraintLayout clHost, @NonNull ConstraintLayout clJoinMeetingBtn,
      @NonNull ConstraintLayout clMeetingAddress, @NonNull ConstraintLayout clMeetingEndTime,
      @NonNull ConstraintLayout clMeetingExternal, @NonNull ConstraintLayout clMeetingExternalNo,
      @NonNull ConstraintLayout clMeetingExternalYes, @NonNull ConstraintLayout clMeetingFrequency,
      @NonNull ConstraintLayout clMeetingHost, @NonNull ConstraintLayout clMeetingHumans,
      @NonNull ConstraintLayout clMeetingImage, @NonNull ConstraintLayout clMeetingInterview,
      @NonNull ConstraintLayout clMeetingManualRecording,
      @NonNull ConstraintLayout clMeetingMinutes, @NonNull ConstraintLayout clMeetingMinutesInfo,
      @NonNull ConstraintLayout clMeetingMore, @NonNull ConstraintLayout clMeetingPartyMembers,
      @NonNull ConstraintLayout clMeetingPwd, @NonNull ConstraintLayout clMeetingReality,
      @NonNull ConstraintLayout clMeetingRecord, @NonNull ConstraintLayout clMeetingRecordAuto,
      @NonNull ConstraintLayout clMeetingRecording, @NonNull ConstraintLayout clMeetingSender,
      @NonNull ConstraintLayout clMeetingTextual, @NonNull ConstraintLayout clMeetingTime,
      @NonNull ConstraintLayout clMeetingTitle, @NonNull ConstraintLayout clSecretMeet,
      @NonNull ConstraintLayout clSecretMeetNo, @NonNull ConstraintLayout clSecretMeetYes,
      @NonNull ConstraintLayout clSelectPerson, @NonNull ConstraintLayout clSelectPersonFirst,
      @NonNull ConstraintLayout clShowMoreFlow, @NonNull EditText etMeetingAddress,
      @NonNull EditText etPas, @NonNull View fileLoadLine, @NonNull ConstraintLayout inputPas,
      @NonNull ImageView ivAddMembers, @NonNull ImageView ivAddMembers0,
      @NonNull ImageView ivAiCultivateSelect, @NonNull ImageView ivAiInterviewSelect,
      @NonNull ImageView ivArrow, @NonNull ImageView ivArrowEndTime, @NonNull ImageView ivClear,
      @NonNull ConstraintLayout ivClearAddress, @NonNull ConstraintLayout ivClearSearch,
      @NonNull ImageView ivCommonInterviewSelect, @NonNull ImageView ivSelectHost,
      @NonNull ImageView ivShowAll, @NonNull ImageView ivShowMore, @NonNull LinearLayout llUserName,
      @NonNull RecyclerView rvFilesLoad, @NonNull ShadowLayout slBottom,
      @NonNull SwitchCompat swichCompat, @NonNull MultilineFlowLayout tagMultFlow,
      @NonNull TextView tvAICultivate, @NonNull TextView tvAIInterview,
      @NonNull TextView tvAllMembers, @NonNull TextView tvCommonInterview,
      @NonNull TextView tvJoinMeeting, @NonNull TextView tvMeetingAddress,
      @NonNull TextView tvMeetingEndTime, @NonNull TextView tvMeetingEndTimeTip,
      @NonNull TextView tvMeetingExternal, @NonNull TextView tvMeetingExternalYes,
      @NonNull TextView tvMeetingFiles, @NonNull TextView tvMeetingFrequency,
      @NonNull TextView tvMeetingFrequencyTitle, @NonNull TextView tvMeetingHost,
      @NonNull TextView tvMeetingHostName, @NonNull TextView tvMeetingHumans,
      @NonNull TextView tvMeetingImage, @NonNull TextView tvMeetingInterview,
      @NonNull TextView tvMeetingManualRecording, @NonNull TextView tvMeetingMembers,
      @NonNull TextView tvMeetingMinutes, @NonNull TextView tvMeetingMore,
      @NonNull TextView tvMeetingNo, @NonNull TextView tvMeetingPwd,
      @NonNull TextView tvMeetingReality, @NonNull TextView tvMeetingRecord,
      @NonNull TextView tvMeetingRecordAuto, @NonNull TextView tvMeetingRecording,
      @NonNull TextView tvMeetingSelectMembers, @NonNull TextView tvMeetingSelectMembers0,
      @NonNull TextView tvMeetingSender, @NonNull TextView tvMeetingSenderName,
      @NonNull TextView tvMeetingTextual, @NonNull TextView tvMeetingTime,
      @NonNull TextView tvMeetingTimeEnd, @NonNull TextView tvMeetingTimeStart,
      @NonNull TextView tvMeetingTitle, @NonNull EditText tvMeetingTitleName,
      @NonNull TextView tvSecretMeet, @NonNull TextView tvSecretMeetYes,
      @NonNull TextView tvSecretMeetingNo, @NonNull TextView tvUpFiles, @NonNull View viewLine1,
      @NonNull View viewLine10, @NonNull View viewLine11, @NonNull View viewLine12,
      @NonNull View viewLine13, @NonNull View viewLine2, @NonNull View viewLine3,
      @NonNull View viewLine4, @NonNull View viewLine5, @NonNull View viewLine6,
      @NonNull View viewLine7, @NonNull View viewLine8, @NonNull ConstraintLayout viewLine9,
      @NonNull View viewLineFile, @NonNull View viewLineFill, @NonNull View viewLineUnfill,
      @NonNull View viewMeetingInterview, @NonNull View viewRecordingAuto,
      @NonNull View viewTimeBg) {
    // Only field assignments in declaration order happen here, so no listener, text or state is
    // attached to any view when a binding is created.
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkboxExternal = checkboxExternal;
    this.checkboxExternalYes = checkboxExternalYes;
    this.checkboxHumans = checkboxHumans;
    this.checkboxManual = checkboxManual;
    this.checkboxReality = checkboxReality;
    this.checkboxRecord = checkboxRecord;
    this.checkboxRecordAuto = checkboxRecordAuto;
    this.checkboxSecretMeetNo = checkboxSecretMeetNo;
    this.checkboxSecretMeetYes = checkboxSecretMeetYes;
    this.clAllSelect = clAllSelect;
    this.clFile = clFile;
    this.clHost = clHost;
    this.clJoinMeetingBtn = clJoinMeetingBtn;
    this.clMeetingAddress = clMeetingAddress;
    this.clMeetingEndTime = clMeetingEndTime;
    this.clMeetingExternal = clMeetingExternal;
    this.clMeetingExternalNo = clMeetingExternalNo;
    this.clMeetingExternalYes = clMeetingExternalYes;
    this.clMeetingFrequency = clMeetingFrequency;
    this.clMeetingHost = clMeetingHost;
    this.clMeetingHumans = clMeetingHumans;
    this.clMeetingImage = clMeetingImage;
    this.clMeetingInterview = clMeetingInterview;
    this.clMeetingManualRecording = clMeetingManualRecording;
    this.clMeetingMinutes = clMeetingMinutes;
    this.clMeetingMinutesInfo = clMeetingMinutesInfo;
    this.clMeetingMore = clMeetingMore;
    this.clMeetingPartyMembers = clMeetingPartyMembers;
    this.clMeetingPwd = clMeetingPwd;
    this.clMeetingReality = clMeetingReality;
    this.clMeetingRecord = clMeetingRecord;
    this.clMeetingRecordAuto = clMeetingRecordAuto;
    this.clMeetingRecording = clMeetingRecording;
    this.clMeetingSender = clMeetingSender;
    this.clMeetingTextual = clMeetingTextual;
    this.clMeetingTime = clMeetingTime;
    this.clMeetingTitle = clMeetingTitle;
    this.clSecretMeet = clSecretMeet;
    this.clSecretMeetNo = clSecretMeetNo;
    this.clSecretMeetYes = clSecretMeetYes;
    this.clSelectPerson = clSelectPerson;
    this.clSelectPersonFirst = clSelectPersonFirst;
    this.clShowMoreFlow = clShowMoreFlow;
    this.etMeetingAddress = etMeetingAddress;
    this.etPas = etPas;
    this.fileLoadLine = fileLoadLine;
    this.inputPas = inputPas;
    this.ivAddMembers = ivAddMembers;
    this.ivAddMembers0 = ivAddMembers0;
    this.ivAiCultivateSelect = ivAiCultivateSelect;
    this.ivAiInterviewSelect = ivAiInterviewSelect;
    this.ivArrow = ivArrow;
    this.ivArrowEndTime = ivArrowEndTime;
    this.ivClear = ivClear;
    this.ivClearAddress = ivClearAddress;
    this.ivClearSearch = ivClearSearch;
    this.ivCommonInterviewSelect = ivCommonInterviewSelect;
    this.ivSelectHost = ivSelectHost;
    this.ivShowAll = ivShowAll;
    this.ivShowMore = ivShowMore;
    this.llUserName = llUserName;
    this.rvFilesLoad = rvFilesLoad;
    this.slBottom = slBottom;
    this.swichCompat = swichCompat;
    this.tagMultFlow = tagMultFlow;
    this.tvAICultivate = tvAICultivate;
    this.tvAIInterview = tvAIInterview;
    this.tvAllMembers = tvAllMembers;
    this.tvCommonInterview = tvCommonInterview;
    this.tvJoinMeeting = tvJoinMeeting;
    this.tvMeetingAddress = tvMeetingAddress;
    this.tvMeetingEndTime = tvMeetingEndTime;
    this.tvMeetingEndTimeTip = tvMeetingEndTimeTip;
    this.tvMeetingExternal = tvMeetingExternal;
    this.tvMeetingExternalYes = tvMeetingExternalYes;
    this.tvMeetingFiles = tvMeetingFiles;
    this.tvMeetingFrequency = tvMeetingFrequency;
    this.tvMeetingFrequencyTitle = tvMeetingFrequencyTitle;
    this.tvMeetingHost = tvMeetingHost;
    this.tvMeetingHostName = tvMeetingHostName;
    this.tvMeetingHumans = tvMeetingHumans;
    this.tvMeetingImage = tvMeetingImage;
    this.tvMeetingInterview = tvMeetingInterview;
    this.tvMeetingManualRecording = tvMeetingManualRecording;
    this.tvMeetingMembers = tvMeetingMembers;
    this.tvMeetingMinutes = tvMeetingMinutes;
    this.tvMeetingMore = tvMeetingMore;
    this.tvMeetingNo = tvMeetingNo;
    this.tvMeetingPwd = tvMeetingPwd;
    this.tvMeetingReality = tvMeetingReality;
    this.tvMeetingRecord = tvMeetingRecord;
    this.tvMeetingRecordAuto = tvMeetingRecordAuto;
    this.tvMeetingRecording = tvMeetingRecording;
    this.tvMeetingSelectMembers = tvMeetingSelectMembers;
    this.tvMeetingSelectMembers0 = tvMeetingSelectMembers0;
    this.tvMeetingSender = tvMeetingSender;
    this.tvMeetingSenderName = tvMeetingSenderName;
    this.tvMeetingTextual = tvMeetingTextual;
    this.tvMeetingTime = tvMeetingTime;
    this.tvMeetingTimeEnd = tvMeetingTimeEnd;
    this.tvMeetingTimeStart = tvMeetingTimeStart;
    this.tvMeetingTitle = tvMeetingTitle;
    this.tvMeetingTitleName = tvMeetingTitleName;
    this.tvSecretMeet = tvSecretMeet;
    this.tvSecretMeetYes = tvSecretMeetYes;
    this.tvSecretMeetingNo = tvSecretMeetingNo;
    this.tvUpFiles = tvUpFiles;
    this.viewLine1 = viewLine1;
    this.viewLine10 = viewLine10;
    this.viewLine11 = viewLine11;
    this.viewLine12 = viewLine12;
    this.viewLine13 = viewLine13;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewLine5 = viewLine5;
    this.viewLine6 = viewLine6;
    this.viewLine7 = viewLine7;
    this.viewLine8 = viewLine8;
    this.viewLine9 = viewLine9;
    this.viewLineFile = viewLineFile;
    this.viewLineFill = viewLineFill;
    this.viewLineUnfill = viewLineUnfill;
    this.viewMeetingInterview = viewMeetingInterview;
    this.viewRecordingAuto = viewRecordingAuto;
    this.viewTimeBg = viewTimeBg;
  }

  /**
   * Returns the same ConstraintLayout that bind received, not a copy. After inflate(inflater),
   * this view has no parent until the caller adds it somewhere.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. With no parent, LayoutInflater cannot
   * build LayoutParams for the layout's root element from its layout_ attributes, so the root
   * carries none until it is added to a container.
   */
  @NonNull
  public static ActivityOrderMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because that branch calls
   * parent.addView directly and a null parent throws NullPointerException there.
   */
  @NonNull
  public static ActivityOrderMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater would otherwise
    // return the parent rather than the inflated root, and bind needs the layout's own root.
    // parent is still passed so the root gets LayoutParams generated by that parent.
    View root = inflater.inflate(R.layout.activity_order_meeting, parent, false);
    // Attaching happens after inflation but before binding, so if bind then throws for a missing
    // id, the inflated root stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding is the same whether or not the root was attached; only the root's
    // parent differs.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, such as one inflated elsewhere, as long as its root is a
   * ConstraintLayout and it contains every id listed below. The lookups only read the tree and
   * change nothing in it.
   */
  @NonNull
  public static ActivityOrderMeetingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, for the error message below.
    int id;
    // Labeled block: each failed lookup uses break missingId to jump past the constructor call to
    // the error path. Control cannot reach the end of the block normally, because the block ends
    // with a return.
    missingId: {
      // Every step has the same shape: set id, look up, break on null. Setting id before the
      // lookup is what makes the error name the right view. Example: if cl_file is absent, the ten
      // checkbox lookups and cl_all_select succeed, id is then set to R.id.cl_file, the lookup
      // returns null, and the message names cl_file.
      id = R.id.checkbox;
      // findChildViewById is generic, so its result is cast to CheckBox at this assignment. A view
      // of another class under this id throws ClassCastException here rather than taking the
      // missing-view path.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The lookups follow the field declaration order, so when several ids are absent, only the
      // first one in this sequence is reported.
      id = R.id.checkbox_external;
      CheckBox checkboxExternal = ViewBindings.findChildViewById(rootView, id);
      if (checkboxExternal == null) {
        break missingId;
      }

      id = R.id.checkbox_external_yes;
      CheckBox checkboxExternalYes = ViewBindings.findChildViewById(rootView, id);
      if (checkboxExternalYes == null) {
        break missingId;
      }

      id = R.id.checkbox_humans;
      CheckBox checkboxHumans = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHumans == null) {
        break missingId;
      }

      id = R.id.checkbox_manual;
      CheckBox checkboxManual = ViewBindings.findChildViewById(rootView, id);
      if (checkboxManual == null) {
        break missingId;
      }

      id = R.id.checkbox_reality;
      CheckBox checkboxReality = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReality == null) {
        break missingId;
      }

      id = R.id.checkbox_record;
      CheckBox checkboxRecord = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRecord == null) {
        break missingId;
      }

      id = R.id.checkbox_record_auto;
      CheckBox checkboxRecordAuto = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRecordAuto == null) {
        break missingId;
      }

      id = R.id.checkbox_secret_meet_no;
      CheckBox checkboxSecretMeetNo = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSecretMeetNo == null) {
        break missingId;
      }

      id = R.id.checkbox_secret_meet_yes;
      CheckBox checkboxSecretMeetYes = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSecretMeetYes == null) {
        break missingId;
      }

      // From here the lookups return ConstraintLayout containers. The same null test applies, so a
      // missing container aborts the whole bind just as a missing leaf widget does.
      id = R.id.cl_all_select;
      ConstraintLayout clAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (clAllSelect == null) {
        break missingId;
      }

      id = R.id.cl_file;
      ConstraintLayout clFile = ViewBindings.findChildViewById(rootView, id);
      if (clFile == null) {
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

      id = R.id.cl_meeting_external_no;
      ConstraintLayout clMeetingExternalNo = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingExternalNo == null) {
        break missingId;
      }

      id = R.id.cl_meeting_external_yes;
      ConstraintLayout clMeetingExternalYes = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingExternalYes == null) {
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

      id = R.id.cl_meeting_humans;
      ConstraintLayout clMeetingHumans = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingHumans == null) {
        break missingId;
      }

      id = R.id.cl_meeting_image;
      ConstraintLayout clMeetingImage = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingImage == null) {
        break missingId;
      }

      id = R.id.cl_meeting_interview;
      ConstraintLayout clMeetingInterview = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingInterview == null) {
        break missingId;
      }

      id = R.id.cl_meeting_manual_recording;
      ConstraintLayout clMeetingManualRecording = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingManualRecording == null) {
        break missingId;
      }

      id = R.id.cl_meeting_minutes;
      ConstraintLayout clMeetingMinutes = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingMinutes == null) {
        break missingId;
      }

      id = R.id.cl_meeting_minutes_info;
      ConstraintLayout clMeetingMinutesInfo = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingMinutesInfo == null) {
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

      id = R.id.cl_meeting_reality;
      ConstraintLayout clMeetingReality = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingReality == null) {
        break missingId;
      }

      id = R.id.cl_meeting_record;
      ConstraintLayout clMeetingRecord = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingRecord == null) {
        break missingId;
      }

      id = R.id.cl_meeting_record_auto;
      ConstraintLayout clMeetingRecordAuto = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingRecordAuto == null) {
        break missingId;
      }

      id = R.id.cl_meeting_recording;
      ConstraintLayout clMeetingRecording = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingRecording == null) {
        break missingId;
      }

      id = R.id.cl_meeting_sender;
      ConstraintLayout clMeetingSender = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingSender == null) {
        break missingId;
      }

      id = R.id.cl_meeting_textual;
      ConstraintLayout clMeetingTextual = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingTextual == null) {
        break missingId;
      }

      id = R.id.cl_meeting_time;
      ConstraintLayout clMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingTime == null) {
        break missingId;
      }

      id = R.id.cl_meeting_title;
      ConstraintLayout clMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingTitle == null) {
        break missingId;
      }

      id = R.id.cl_secret_meet;
      ConstraintLayout clSecretMeet = ViewBindings.findChildViewById(rootView, id);
      if (clSecretMeet == null) {
        break missingId;
      }

      id = R.id.cl_secret_meet_no;
      ConstraintLayout clSecretMeetNo = ViewBindings.findChildViewById(rootView, id);
      if (clSecretMeetNo == null) {
        break missingId;
      }

      id = R.id.cl_secret_meet_yes;
      ConstraintLayout clSecretMeetYes = ViewBindings.findChildViewById(rootView, id);
      if (clSecretMeetYes == null) {
        break missingId;
      }

      id = R.id.cl_select_person;
      ConstraintLayout clSelectPerson = ViewBindings.findChildViewById(rootView, id);
      if (clSelectPerson == null) {
        break missingId;
      }

      id = R.id.cl_select_person_first;
      ConstraintLayout clSelectPersonFirst = ViewBindings.findChildViewById(rootView, id);
      if (clSelectPersonFirst == null) {
        break missingId;
      }

      id = R.id.cl_show_more_flow;
      ConstraintLayout clShowMoreFlow = ViewBindings.findChildViewById(rootView, id);
      if (clShowMoreFlow == null) {
        break missingId;
      }

      // The cast to EditText means a plain TextView under et_meeting_address fails, because
      // EditText is a subclass of TextView and not the other way round.
      id = R.id.et_meeting_address;
      EditText etMeetingAddress = ViewBindings.findChildViewById(rootView, id);
      if (etMeetingAddress == null) {
        break missingId;
      }

      id = R.id.et_pas;
      EditText etPas = ViewBindings.findChildViewById(rootView, id);
      if (etPas == null) {
        break missingId;
      }

      // Bound as plain View, so any view class under file_load_line passes the cast; only its
      // absence can fail this step.
      id = R.id.file_load_line;
      View fileLoadLine = ViewBindings.findChildViewById(rootView, id);
      if (fileLoadLine == null) {
        break missingId;
      }

      id = R.id.input_pas;
      ConstraintLayout inputPas = ViewBindings.findChildViewById(rootView, id);
      if (inputPas == null) {
        break missingId;
      }

      id = R.id.iv_add_members;
      ImageView ivAddMembers = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMembers == null) {
        break missingId;
      }

      id = R.id.iv_add_members_0;
      ImageView ivAddMembers0 = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMembers0 == null) {
        break missingId;
      }

      id = R.id.iv_ai_cultivate_select;
      ImageView ivAiCultivateSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAiCultivateSelect == null) {
        break missingId;
      }

      id = R.id.iv_ai_interview_select;
      ImageView ivAiInterviewSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAiInterviewSelect == null) {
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

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // The view under iv_clear_address must be a ConstraintLayout despite the iv_ prefix of its
      // id; an ImageView here would fail the cast.
      id = R.id.iv_clear_address;
      ConstraintLayout ivClearAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAddress == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      ConstraintLayout ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.iv_common_interview_select;
      ImageView ivCommonInterviewSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonInterviewSelect == null) {
        break missingId;
      }

      id = R.id.iv_select_host;
      ImageView ivSelectHost = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectHost == null) {
        break missingId;
      }

      id = R.id.iv_show_all;
      ImageView ivShowAll = ViewBindings.findChildViewById(rootView, id);
      if (ivShowAll == null) {
        break missingId;
      }

      id = R.id.iv_show_more;
      ImageView ivShowMore = ViewBindings.findChildViewById(rootView, id);
      if (ivShowMore == null) {
        break missingId;
      }

      id = R.id.ll_user_name;
      LinearLayout llUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      // The id rvFilesLoad is camelCase, unlike most ids here. The lookup uses R.id.rvFilesLoad
      // exactly, so the layout must declare that spelling.
      id = R.id.rvFilesLoad;
      RecyclerView rvFilesLoad = ViewBindings.findChildViewById(rootView, id);
      if (rvFilesLoad == null) {
        break missingId;
      }

      // ShadowLayout here and MultilineFlowLayout below are app widget classes. The view found
      // must be that class or a subclass for the cast to succeed.
      id = R.id.sl_bottom;
      ShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
      if (slBottom == null) {
        break missingId;
      }

      // Looked up as SwitchCompat; a framework Switch under this id would not pass the cast, since
      // it is a separate class.
      id = R.id.swichCompat;
      SwitchCompat swichCompat = ViewBindings.findChildViewById(rootView, id);
      if (swichCompat == null) {
        break missingId;
      }

      id = R.id.tag_mult_flow;
      MultilineFlowLayout tagMultFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagMultFlow == null) {
        break missingId;
      }

      // The ids tv_AI_cultivate and tv_AI_interview contain uppercase letters. R field names are
      // case-sensitive, so the layout must use this exact casing.
      id = R.id.tv_AI_cultivate;
      TextView tvAICultivate = ViewBindings.findChildViewById(rootView, id);
      if (tvAICultivate == null) {
        break missingId;
      }

      id = R.id.tv_AI_interview;
      TextView tvAIInterview = ViewBindings.findChildViewById(rootView, id);
      if (tvAIInterview == null) {
        break missingId;
      }

      id = R.id.tv_all_members;
      TextView tvAllMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvAllMembers == null) {
        break missingId;
      }

      id = R.id.tv_common_interview;
      TextView tvCommonInterview = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonInterview == null) {
        break missingId;
      }

      id = R.id.tv_join_meeting;
      TextView tvJoinMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinMeeting == null) {
        break missingId;
      }

      id = R.id.tv_meeting_address;
      TextView tvMeetingAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingAddress == null) {
        break missingId;
      }

      id = R.id.tv_meeting_end_time;
      TextView tvMeetingEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingEndTime == null) {
        break missingId;
      }

      id = R.id.tv_meeting_end_time_tip;
      TextView tvMeetingEndTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingEndTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_meeting_external;
      TextView tvMeetingExternal = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingExternal == null) {
        break missingId;
      }

      id = R.id.tv_meeting_external_yes;
      TextView tvMeetingExternalYes = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingExternalYes == null) {
        break missingId;
      }

      id = R.id.tv_meeting_files;
      TextView tvMeetingFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingFiles == null) {
        break missingId;
      }

      id = R.id.tv_meeting_frequency;
      TextView tvMeetingFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingFrequency == null) {
        break missingId;
      }

      id = R.id.tv_meeting_frequency_title;
      TextView tvMeetingFrequencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingFrequencyTitle == null) {
        break missingId;
      }

      id = R.id.tv_meeting_host;
      TextView tvMeetingHost = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingHost == null) {
        break missingId;
      }

      id = R.id.tv_meeting_host_name;
      TextView tvMeetingHostName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingHostName == null) {
        break missingId;
      }

      id = R.id.tv_meeting_humans;
      TextView tvMeetingHumans = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingHumans == null) {
        break missingId;
      }

      id = R.id.tv_meeting_image;
      TextView tvMeetingImage = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingImage == null) {
        break missingId;
      }

      id = R.id.tv_meeting_interview;
      TextView tvMeetingInterview = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingInterview == null) {
        break missingId;
      }

      id = R.id.tv_meeting_manual_recording;
      TextView tvMeetingManualRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingManualRecording == null) {
        break missingId;
      }

      id = R.id.tv_meeting_members;
      TextView tvMeetingMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingMembers == null) {
        break missingId;
      }

      id = R.id.tv_meeting_minutes;
      TextView tvMeetingMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingMinutes == null) {
        break missingId;
      }

      id = R.id.tv_meeting_more;
      TextView tvMeetingMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingMore == null) {
        break missingId;
      }

      // tv_meeting_no is a different id from tv_secret_meeting_no further down, and both must be
      // present.
      id = R.id.tv_meeting_no;
      TextView tvMeetingNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingNo == null) {
        break missingId;
      }

      id = R.id.tv_meeting_pwd;
      TextView tvMeetingPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingPwd == null) {
        break missingId;
      }

      id = R.id.tv_meeting_reality;
      TextView tvMeetingReality = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingReality == null) {
        break missingId;
      }

      id = R.id.tv_meeting_record;
      TextView tvMeetingRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingRecord == null) {
        break missingId;
      }

      id = R.id.tv_meeting_record_auto;
      TextView tvMeetingRecordAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingRecordAuto == null) {
        break missingId;
      }

      id = R.id.tv_meeting_recording;
      TextView tvMeetingRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingRecording == null) {
        break missingId;
      }

      id = R.id.tv_meeting_select_members;
      TextView tvMeetingSelectMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingSelectMembers == null) {
        break missingId;
      }

      // A separate id from tv_meeting_select_members; both must exist, and each binds its own
      // TextView.
      id = R.id.tv_meeting_select_members_0;
      TextView tvMeetingSelectMembers0 = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingSelectMembers0 == null) {
        break missingId;
      }

      id = R.id.tv_meeting_sender;
      TextView tvMeetingSender = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingSender == null) {
        break missingId;
      }

      id = R.id.tv_meeting_sender_name;
      TextView tvMeetingSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingSenderName == null) {
        break missingId;
      }

      id = R.id.tv_meeting_textual;
      TextView tvMeetingTextual = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTextual == null) {
        break missingId;
      }

      id = R.id.tv_meeting_time;
      TextView tvMeetingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTime == null) {
        break missingId;
      }

      id = R.id.tv_meeting_time_end;
      TextView tvMeetingTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_meeting_time_start;
      TextView tvMeetingTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTimeStart == null) {
        break missingId;
      }

      id = R.id.tv_meeting_title;
      TextView tvMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTitle == null) {
        break missingId;
      }

      // The cast here is to EditText, although the id and field start with tv.
      id = R.id.tv_meeting_title_name;
      EditText tvMeetingTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTitleName == null) {
        break missingId;
      }

      id = R.id.tv_secret_meet;
      TextView tvSecretMeet = ViewBindings.findChildViewById(rootView, id);
      if (tvSecretMeet == null) {
        break missingId;
      }

      id = R.id.tv_secret_meet_yes;
      TextView tvSecretMeetYes = ViewBindings.findChildViewById(rootView, id);
      if (tvSecretMeetYes == null) {
        break missingId;
      }

      // This id spells meeting, while its pair tv_secret_meet_yes spells meet; the lookup uses
      // each spelling as written.
      id = R.id.tv_secret_meeting_no;
      TextView tvSecretMeetingNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSecretMeetingNo == null) {
        break missingId;
      }

      id = R.id.tv_up_files;
      TextView tvUpFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvUpFiles == null) {
        break missingId;
      }

      // The view_line ids follow string order, so view_line_10 through view_line_13 are checked
      // before view_line_2.
      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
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

      id = R.id.view_line_6;
      View viewLine6 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine6 == null) {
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

      // The only view_line id cast to ConstraintLayout; any other view class under it throws
      // ClassCastException.
      id = R.id.view_line_9;
      ConstraintLayout viewLine9 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine9 == null) {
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

      id = R.id.view_meeting_interview;
      View viewMeetingInterview = ViewBindings.findChildViewById(rootView, id);
      if (viewMeetingInterview == null) {
        break missingId;
      }

      id = R.id.view_recording_auto;
      View viewRecordingAuto = ViewBindings.findChildViewById(rootView, id);
      if (viewRecordingAuto == null) {
        break missingId;
      }

      // This is the last required id. Getting past this check means every lookup returned a view,
      // so the constructor below receives no nulls.
      id = R.id.view_time_bg;
      View viewTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeBg == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all lookups succeed. A tree missing an id
      // reports that id first, even if its root is another class; a complete tree with a root of
      // another class throws ClassCastException here.
      return new ActivityOrderMeetingBinding((ConstraintLayout) rootView, checkbox,
          checkboxExternal, checkboxExternalYes, checkboxHumans, checkboxManual, checkboxReality,
          checkboxRecord, checkboxRecordAuto, checkboxSecretMeetNo, checkboxSecretMeetYes,
          clAllSelect, clFile, clHost, clJoinMeetingBtn, clMeetingAddress, clMeetingEndTime,
          clMeetingExternal, clMeetingExternalNo, clMeetingExternalYes, clMeetingFrequency,
          clMeetingHost, clMeetingHumans, clMeetingImage, clMeetingInterview,
          clMeetingManualRecording, clMeetingMinutes, clMeetingMinutesInfo, clMeetingMore,
          clMeetingPartyMembers, clMeetingPwd, clMeetingReality, clMeetingRecord,
          clMeetingRecordAuto, clMeetingRecording, clMeetingSender, clMeetingTextual, clMeetingTime,
          clMeetingTitle, clSecretMeet, clSecretMeetNo, clSecretMeetYes, clSelectPerson,
          clSelectPersonFirst, clShowMoreFlow, etMeetingAddress, etPas, fileLoadLine, inputPas,
          ivAddMembers, ivAddMembers0, ivAiCultivateSelect, ivAiInterviewSelect, ivArrow,
          ivArrowEndTime, ivClear, ivClearAddress, ivClearSearch, ivCommonInterviewSelect,
          ivSelectHost, ivShowAll, ivShowMore, llUserName, rvFilesLoad, slBottom, swichCompat,
          tagMultFlow, tvAICultivate, tvAIInterview, tvAllMembers, tvCommonInterview, tvJoinMeeting,
          tvMeetingAddress, tvMeetingEndTime, tvMeetingEndTimeTip, tvMeetingExternal,
          tvMeetingExternalYes, tvMeetingFiles, tvMeetingFrequency, tvMeetingFrequencyTitle,
          tvMeetingHost, tvMeetingHostName, tvMeetingHumans, tvMeetingImage, tvMeetingInterview,
          tvMeetingManualRecording, tvMeetingMembers, tvMeetingMinutes, tvMeetingMore, tvMeetingNo,
          tvMeetingPwd, tvMeetingReality, tvMeetingRecord, tvMeetingRecordAuto, tvMeetingRecording,
          tvMeetingSelectMembers, tvMeetingSelectMembers0, tvMeetingSender, tvMeetingSenderName,
          tvMeetingTextual, tvMeetingTime, tvMeetingTimeEnd, tvMeetingTimeStart, tvMeetingTitle,
          tvMeetingTitleName, tvSecretMeet, tvSecretMeetYes, tvSecretMeetingNo, tvUpFiles,
          viewLine1, viewLine10, viewLine11, viewLine12, viewLine13, viewLine2, viewLine3,
          viewLine4, viewLine5, viewLine6, viewLine7, viewLine8, viewLine9, viewLineFile,
          viewLineFill, viewLineUnfill, viewMeetingInterview, viewRecordingAuto, viewTimeBg);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in package:type/entry form, so the message names the view rather than a number. If
    // rootView's Resources did not know the id, this call would itself throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the name of the missing view. No partial binding is returned or kept,
    // so a caller that catches it gets none of the views that were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
