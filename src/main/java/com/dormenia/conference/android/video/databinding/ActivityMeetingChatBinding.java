/*
 * Connects the views of the activity_meeting_chat layout to typed, final fields, so callers reach
 * them without their own findViewById calls. A caller either inflates the layout through one of
 * the two inflate methods or hands an already inflated root to bind, and both paths end in bind.
 * bind looks up each required id under the root in a fixed order and stops at the first id it
 * cannot find. When every lookup succeeds, bind passes all the views positionally to the private
 * constructor, which only stores them. When one fails, bind turns the numeric id into its resource
 * name and throws, so a binding object is never created with a null field; the root itself must be
 * a ConstraintLayout, which getRoot returns.
 */
package com.dormenia.conference.android.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bm.library.PhotoView;
import com.dormenia.conference.android.base.widget.CustomText;
import com.dormenia.conference.android.video.R;
import com.dormenia.conference.android.video.widget.CountdownTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one public final reference per required view plus the private root. The only constructor
 * is private, so instances come solely from bind, directly or through inflate, and the references
 * never change afterwards. Each field points into the inflated tree, so holding a binding keeps
 * that whole view tree reachable.
 */
public final class ActivityMeetingChatBinding implements ViewBinding {
  /**
   * The view passed to bind, stored after being cast to ConstraintLayout; getRoot returns it, and
   * bind never searches for it by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aiHostingCover;

  /**
   * A RecyclerView shows nothing until it has a layout manager and an adapter; bind only finds
   * this view and sets neither.
   */
  @NonNull
  public final RecyclerView circleDots;

  @NonNull
  public final TextView circleTextViewFirst;

  @NonNull
  public final TextView circleTextViewFirstLanguage;

  @NonNull
  public final TextView circleTextViewSecond;

  @NonNull
  public final TextView circleTextViewSecondLanguage;

  @NonNull
  public final RelativeLayout clAiHosting;

  @NonNull
  public final RelativeLayout clAiHostingContent;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clCloseVideo;

  @NonNull
  public final ConstraintLayout clFirstHeadInfo;

  @NonNull
  public final ConstraintLayout clFirstHeadInfoLanguage;

  @NonNull
  public final ConstraintLayout clHeadFirst;

  @NonNull
  public final ConstraintLayout clHeadFirstLanguage;

  @NonNull
  public final ConstraintLayout clHeadSecond;

  @NonNull
  public final ConstraintLayout clHeadSecondLanguage;

  @NonNull
  public final ConstraintLayout clManagerRecordLayout;

  @NonNull
  public final ConstraintLayout clMeetingUser;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final ConstraintLayout clMuteClear;

  @NonNull
  public final ConstraintLayout clNetworkConnect;

  @NonNull
  public final ConstraintLayout clRecordLayout;

  @NonNull
  public final ConstraintLayout clRecordPlay;

  @NonNull
  public final ConstraintLayout clSecondHeadInfo;

  @NonNull
  public final ConstraintLayout clSecondHeadInfoLanguage;

  @NonNull
  public final ConstraintLayout clStartPause;

  @NonNull
  public final ConstraintLayout clStop;

  @NonNull
  public final ConstraintLayout clTalkPerson;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clUserRecordPlay;

  @NonNull
  public final ConstraintLayout clVideoCaption;

  @NonNull
  public final ConstraintLayout clVideoRoot;

  @NonNull
  public final ConstraintLayout clVideoTip;

  @NonNull
  public final ConstraintLayout clVirtual;

  /**
   * Typed as plain View, so only base View methods are available without a cast, and the lookup in
   * bind accepts any view class for this id.
   */
  @NonNull
  public final View fileMsgRed;

  /**
   * Typed as FrameLayout; bind adds no children to it, so it holds only what the layout itself
   * declares.
   */
  @NonNull
  public final FrameLayout flVideoList;

  @NonNull
  public final ConstraintLayout idTopMargin;

  @NonNull
  public final ImageView ivAiHosting;

  @NonNull
  public final ImageView ivAiHostingEnd;

  @NonNull
  public final ImageView ivAiHostingInfo;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final CircleImageView ivAvatar2;

  @NonNull
  public final CircleImageView ivAvatar2Language;

  @NonNull
  public final CircleImageView ivAvatarLanguage;

  @NonNull
  public final ImageView ivCloseVideo;

  /**
   * Its type is CustomText, unlike the ImageView-typed fields starting with iv around it, so
   * ImageView methods are not available on it.
   */
  @NonNull
  public final CustomText ivConnectNetwork;

  @NonNull
  public final ImageView ivMeetingUser;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMuteClear;

  @NonNull
  public final ImageView ivQualityGrid;

  @NonNull
  public final ImageView ivRecordPlay;

  @NonNull
  public final ImageView ivRecordStatus;

  @NonNull
  public final ImageView ivRecordUpDown;

  @NonNull
  public final ImageView ivRingingMsg;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final ImageView ivSwitchAudio;

  @NonNull
  public final ImageView ivSwitchFront;

  @NonNull
  public final ImageView ivUserRecordPlay;

  @NonNull
  public final ImageView ivVirtual;

  @NonNull
  public final LinearLayout llAiHostingEnd;

  @NonNull
  public final LinearLayout llAiHostingInfo;

  @NonNull
  public final LinearLayout llMeetDetail;

  @NonNull
  public final LinearLayout llRegisterUserFirstJoin;

  /**
   * A CameraX PreviewView; bind only finds it, so no camera frames appear here until a CameraX
   * Preview use case is given this view's surface provider.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final View registerUserLine;

  /**
   * Same object as rootView: bind casts the root it received and passes it for both constructor
   * parameters, so the two names differ only in the case of one letter.
   */
  @NonNull
  public final ConstraintLayout rootview;

  @NonNull
  public final ConstraintLayout topCl;

  @NonNull
  public final CustomText tvAiHostingEnd;

  @NonNull
  public final CustomText tvAiHostingInfo;

  @NonNull
  public final CustomText tvAiHostingStatus;

  @NonNull
  public final CustomText tvAudioText;

  @NonNull
  public final CustomText tvCloseVideo;

  /**
   * Typed as CountdownTextView, so bind fails with a ClassCastException if the view carrying
   * tv_countdown in the layout is of another class.
   */
  @NonNull
  public final CountdownTextView tvCountdown;

  @NonNull
  public final CustomText tvEnd;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvFirstLanguage;

  @NonNull
  public final TextView tvFirstSecond;

  @NonNull
  public final TextView tvFirstSecondLanguage;

  @NonNull
  public final CustomText tvJoinMember;

  @NonNull
  public final TextView tvMeetHowLong;

  @NonNull
  public final TextView tvMeetName;

  @NonNull
  public final TextView tvRecordPauseStart;

  @NonNull
  public final TextView tvRecordStatus;

  @NonNull
  public final CustomText tvRegisterUserFirstJoin;

  @NonNull
  public final TextView tvRegisterUserFirstJoinCountdown;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvSecondLanguage;

  @NonNull
  public final TextView tvSecondSecond;

  @NonNull
  public final TextView tvSecondSecondLanguage;

  @NonNull
  public final TextView tvShareScreenPerson;

  @NonNull
  public final CustomText tvStop;

  @NonNull
  public final TextView tvTalkPerson;

  @NonNull
  public final CustomText tvTips;

  @NonNull
  public final TextView tvUserRecordStatus;

  @NonNull
  public final View viewLinePermissionLocation;

  /**
   * A PhotoView from com.bm.library; like the other fields it is only found by id, with no image
   * or scale set here.
   */
  @NonNull
  public final PhotoView vpImagePick;

  /**
   * Takes every view positionally, in the same order bind passes them. Many parameters share a
   * type, so swapping two of them still compiles but binds the wrong views; any change here must
   * be mirrored in the call inside bind.
   */
  private ActivityMeetingChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aiHostingCover, @NonNull RecyclerView circleDots,
      @NonNull TextView circleTextViewFirst, @NonNull TextView circleTextViewFirstLanguage,
      @NonNull TextView circleTextViewSecond, @NonNull TextView circleTextViewSecondLanguage,
      @NonNull RelativeLayout clAiHosting, @NonNull RelativeLayout clAiHostingContent,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clCloseVideo,
      @NonNull ConstraintLayout clFirstHeadInfo, @NonNull ConstraintLayout clFirstHeadInfoLanguage,
      @NonNull ConstraintLayout clHeadFirst, @NonNull ConstraintLayout clHeadFirstLanguage,
      @NonNull ConstraintLayout clHeadSecond, @NonNull ConstraintLayout clHeadSecondLanguage,
      @NonNull ConstraintLayout clManagerRecordLayout, @NonNull ConstraintLayout clMeetingUser,
      @NonNull ConstraintLayout clMore, @NonNull ConstraintLayout clMuteClear,
      @NonNull ConstraintLayout clNetworkConnect, @NonNull ConstraintLayout clRecordLayout,
      @NonNull ConstraintLayout clRecordPlay, @NonNull ConstraintLayout clSecondHeadInfo,
      @NonNull ConstraintLayout clSecondHeadInfoLanguage, @NonNull ConstraintLayout clStartPause,
      @NonNull ConstraintLayout clStop, @NonNull ConstraintLayout clTalkPerson,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout clUserRecordPlay,
      @NonNull ConstraintLayout clVideoCaption, @NonNull ConstraintLayout clVideoRoot,
      @NonNull ConstraintLayout clVideoTip, @NonNull ConstraintLayout clVirtual,
      @NonNull View fileMsgRed, @NonNull FrameLayout flVideoList,
      @NonNull ConstraintLayout idTopMargin, @NonNull ImageView ivAiHosting,
      @NonNull ImageView ivAiHostingEnd, @NonNull ImageView ivAiHostingInfo,
      @NonNull CircleImageView ivAvatar, @NonNull CircleImageView ivAvatar2,
      @NonNull CircleImageView ivAvatar2Language, @NonNull CircleImageView ivAvatarLanguage,
      @NonNull ImageView ivCloseVideo, @NonNull CustomText ivConnectNetwork,
      @NonNull ImageView ivMeetingUser, @NonNull ImageView ivMore, @NonNull ImageView ivMuteClear,
      @NonNull ImageView ivQualityGrid, @NonNull ImageView ivRecordPlay,
      @NonNull ImageView ivRecordStatus, @NonNull ImageView ivRecordUpDown,
      @NonNull ImageView ivRingingMsg, @NonNull ImageView ivStop, @NonNull ImageView ivSwitchAudio,
      @NonNull ImageView ivSwitchFront, @NonNull ImageView ivUserRecordPlay,
      @NonNull ImageView ivVirtual, @NonNull LinearLayout llAiHostingEnd,
      @NonNull LinearLayout llAiHostingInfo, @NonNull LinearLayout llMeetDetail,
      @NonNull LinearLayout llRegisterUserFirstJoin, @NonNull PreviewView previewView,
      @NonNull View registerUserLine, @NonNull ConstraintLayout rootview,
      @NonNull ConstraintLayout topCl, @NonNull CustomText tvAiHostingEnd,
      @NonNull CustomText tvAiHostingInfo, @NonNull CustomText tvAiHostingStatus,
      @NonNull CustomText tvAudioText, @NonNull CustomText tvCloseVideo,
      @NonNull CountdownTextView tvCountdown, @NonNull CustomText tvEnd,
      @NonNull TextView tvFirst, @NonNull TextView tvFirstLanguage,
      @NonNull TextView tvFirstSecond, @NonNull TextView tvFirstSecondLanguage,
      @NonNull CustomText tvJoinMember, @NonNull TextView tvMeetHowLong,
      @NonNull TextView tvMeetName, @NonNull TextView tvRecordPauseStart,
      @NonNull TextView tvRecordStatus, @NonNull CustomText tvRegisterUserFirstJoin,
      @NonNull TextView tvRegisterUserFirstJoinCountdown, @NonNull TextView tvSecond,
      @NonNull TextView tvSecondLanguage, @NonNull TextView tvSecondSecond,
      @NonNull TextView tvSecondSecondLanguage, @NonNull TextView tvShareScreenPerson,
      @NonNull CustomText tvStop, @NonNull TextView tvTalkPerson, @NonNull CustomText tvTips,
      @NonNull TextView tvUserRecordStatus, @NonNull View viewLinePermissionLocation,
      @NonNull PhotoView vpImagePick) {
    // Stores references only, with no null checks; the non-null guarantee comes from bind, which
    // never reaches construction when a lookup fails.
    this.rootView = rootView;
    this.aiHostingCover = aiHostingCover;
    this.circleDots = circleDots;
    this.circleTextViewFirst = circleTextViewFirst;
    this.circleTextViewFirstLanguage = circleTextViewFirstLanguage;
    this.circleTextViewSecond = circleTextViewSecond;
    this.circleTextViewSecondLanguage = circleTextViewSecondLanguage;
    this.clAiHosting = clAiHosting;
    this.clAiHostingContent = clAiHostingContent;
    this.clBottom = clBottom;
    this.clCloseVideo = clCloseVideo;
    this.clFirstHeadInfo = clFirstHeadInfo;
    this.clFirstHeadInfoLanguage = clFirstHeadInfoLanguage;
    this.clHeadFirst = clHeadFirst;
    this.clHeadFirstLanguage = clHeadFirstLanguage;
    this.clHeadSecond = clHeadSecond;
    this.clHeadSecondLanguage = clHeadSecondLanguage;
    this.clManagerRecordLayout = clManagerRecordLayout;
    this.clMeetingUser = clMeetingUser;
    this.clMore = clMore;
    this.clMuteClear = clMuteClear;
    this.clNetworkConnect = clNetworkConnect;
    this.clRecordLayout = clRecordLayout;
    this.clRecordPlay = clRecordPlay;
    this.clSecondHeadInfo = clSecondHeadInfo;
    this.clSecondHeadInfoLanguage = clSecondHeadInfoLanguage;
    this.clStartPause = clStartPause;
    this.clStop = clStop;
    this.clTalkPerson = clTalkPerson;
    this.clTitle = clTitle;
    this.clUserRecordPlay = clUserRecordPlay;
    this.clVideoCaption = clVideoCaption;
    this.clVideoRoot = clVideoRoot;
    this.clVideoTip = clVideoTip;
    this.clVirtual = clVirtual;
    this.fileMsgRed = fileMsgRed;
    this.flVideoList = flVideoList;
    this.idTopMargin = idTopMargin;
    this.ivAiHosting = ivAiHosting;
    this.ivAiHostingEnd = ivAiHostingEnd;
    this.ivAiHostingInfo = ivAiHostingInfo;
    this.ivAvatar = ivAvatar;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar2Language = ivAvatar2Language;
    this.ivAvatarLanguage = ivAvatarLanguage;
    this.ivCloseVideo = ivCloseVideo;
    this.ivConnectNetwork = ivConnectNetwork;
    this.ivMeetingUser = ivMeetingUser;
    this.ivMore = ivMore;
    this.ivMuteClear = ivMuteClear;
    this.ivQualityGrid = ivQualityGrid;
    this.ivRecordPlay = ivRecordPlay;
    this.ivRecordStatus = ivRecordStatus;
    this.ivRecordUpDown = ivRecordUpDown;
    this.ivRingingMsg = ivRingingMsg;
    this.ivStop = ivStop;
    this.ivSwitchAudio = ivSwitchAudio;
    this.ivSwitchFront = ivSwitchFront;
    this.ivUserRecordPlay = ivUserRecordPlay;
    this.ivVirtual = ivVirtual;
    this.llAiHostingEnd = llAiHostingEnd;
    this.llAiHostingInfo = llAiHostingInfo;
    this.llMeetDetail = llMeetDetail;
    this.llRegisterUserFirstJoin = llRegisterUserFirstJoin;
    this.previewView = previewView;
    this.registerUserLine = registerUserLine;
    // Receives the cast root again, so rootview and rootView hold the same ConstraintLayout.
    this.rootview = rootview;
    this.topCl = topCl;
    this.tvAiHostingEnd = tvAiHostingEnd;
    this.tvAiHostingInfo = tvAiHostingInfo;
    this.tvAiHostingStatus = tvAiHostingStatus;
    this.tvAudioText = tvAudioText;
    this.tvCloseVideo = tvCloseVideo;
    this.tvCountdown = tvCountdown;
    this.tvEnd = tvEnd;
    this.tvFirst = tvFirst;
    this.tvFirstLanguage = tvFirstLanguage;
    this.tvFirstSecond = tvFirstSecond;
    this.tvFirstSecondLanguage = tvFirstSecondLanguage;
    this.tvJoinMember = tvJoinMember;
    this.tvMeetHowLong = tvMeetHowLong;
    this.tvMeetName = tvMeetName;
    this.tvRecordPauseStart = tvRecordPauseStart;
    this.tvRecordStatus = tvRecordStatus;
    this.tvRegisterUserFirstJoin = tvRegisterUserFirstJoin;
    this.tvRegisterUserFirstJoinCountdown = tvRegisterUserFirstJoinCountdown;
    this.tvSecond = tvSecond;
    this.tvSecondLanguage = tvSecondLanguage;
    this.tvSecondSecond = tvSecondSecond;
    this.tvSecondSecondLanguage = tvSecondSecondLanguage;
    this.tvShareScreenPerson = tvShareScreenPerson;
    this.tvStop = tvStop;
    this.tvTalkPerson = tvTalkPerson;
    this.tvTips = tvTips;
    this.tvUserRecordStatus = tvUserRecordStatus;
    this.viewLinePermissionLocation = viewLinePermissionLocation;
    // The constructor does nothing beyond these assignments, so all the lookup work and all the
    // failure handling live in bind.
    this.vpImagePick = vpImagePick;
  }

  /**
   * Satisfies ViewBinding by returning the root captured in bind, the same instance on every call;
   * this is the view a caller passes to setContentView or adds to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. Without a parent, LayoutInflater
   * builds no LayoutParams from the layout_ attributes on the layout's root element.
   */
  @NonNull
  public static ActivityMeetingChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_meeting_chat and binds it. parent may be null only when attachToParent is
   * false, because the attach step calls parent.addView directly and would throw a
   * NullPointerException on a null parent.
   */
  @NonNull
  public static ActivityMeetingChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout root rather than the parent; a
    // parent, when given, is used only to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_meeting_chat, parent, false);
    // Attaching here instead of inside the inflater keeps root pointing at the layout root, which
    // bind needs to be a ConstraintLayout; had the inflater attached it, the call would have
    // returned the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so they throw the same missing-view exception. When
    // attachToParent is true, the root is already inside the parent before that check runs and
    // stays there if it throws.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id in a fixed order and builds the binding only
   * when all of them are found. rootView must be the root of an inflated activity_meeting_chat
   * tree and a ConstraintLayout; otherwise a cast below throws ClassCastException once the lookups
   * before it have succeeded.
   */
  @NonNull
  public static ActivityMeetingChatBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup break past the return straight to the exception
    // code after the block. Since the block otherwise ends in a return, a break is the only way to
    // leave it without a binding.
    missingId: {
      // id is written before each lookup, so after a break it still names the lookup that failed;
      // putting the assignment after the lookup would report the previous id instead.
      id = R.id.ai_hosting_cover;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when the
      // id is absent. The declared local type acts as a cast, so a view with this id but of
      // another class raises ClassCastException instead of returning null.
      ConstraintLayout aiHostingCover = ViewBindings.findChildViewById(rootView, id);
      if (aiHostingCover == null) {
        break missingId;
      }

      // When several views are missing, only the first one in this sequence is reported; for
      // example, missing both circleDots and tv_tips yields a message naming circleDots.
      id = R.id.circleDots;
      RecyclerView circleDots = ViewBindings.findChildViewById(rootView, id);
      if (circleDots == null) {
        break missingId;
      }

      id = R.id.circleTextView_first;
      TextView circleTextViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (circleTextViewFirst == null) {
        break missingId;
      }

      id = R.id.circleTextView_first_language;
      TextView circleTextViewFirstLanguage = ViewBindings.findChildViewById(rootView, id);
      if (circleTextViewFirstLanguage == null) {
        break missingId;
      }

      id = R.id.circleTextView_second;
      TextView circleTextViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (circleTextViewSecond == null) {
        break missingId;
      }

      id = R.id.circleTextView_second_language;
      TextView circleTextViewSecondLanguage = ViewBindings.findChildViewById(rootView, id);
      if (circleTextViewSecondLanguage == null) {
        break missingId;
      }

      id = R.id.cl_ai_hosting;
      RelativeLayout clAiHosting = ViewBindings.findChildViewById(rootView, id);
      if (clAiHosting == null) {
        break missingId;
      }

      id = R.id.cl_ai_hosting_content;
      RelativeLayout clAiHostingContent = ViewBindings.findChildViewById(rootView, id);
      if (clAiHostingContent == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_close_video;
      ConstraintLayout clCloseVideo = ViewBindings.findChildViewById(rootView, id);
      if (clCloseVideo == null) {
        break missingId;
      }

      id = R.id.cl_first_head_info;
      ConstraintLayout clFirstHeadInfo = ViewBindings.findChildViewById(rootView, id);
      if (clFirstHeadInfo == null) {
        break missingId;
      }

      id = R.id.cl_first_head_info_language;
      ConstraintLayout clFirstHeadInfoLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clFirstHeadInfoLanguage == null) {
        break missingId;
      }

      id = R.id.cl_head_first;
      ConstraintLayout clHeadFirst = ViewBindings.findChildViewById(rootView, id);
      if (clHeadFirst == null) {
        break missingId;
      }

      id = R.id.cl_head_first_language;
      ConstraintLayout clHeadFirstLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clHeadFirstLanguage == null) {
        break missingId;
      }

      id = R.id.cl_head_second;
      ConstraintLayout clHeadSecond = ViewBindings.findChildViewById(rootView, id);
      if (clHeadSecond == null) {
        break missingId;
      }

      id = R.id.cl_head_second_language;
      ConstraintLayout clHeadSecondLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clHeadSecondLanguage == null) {
        break missingId;
      }

      id = R.id.cl_manager_record_layout;
      ConstraintLayout clManagerRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (clManagerRecordLayout == null) {
        break missingId;
      }

      id = R.id.cl_meeting_user;
      ConstraintLayout clMeetingUser = ViewBindings.findChildViewById(rootView, id);
      if (clMeetingUser == null) {
        break missingId;
      }

      id = R.id.cl_more;
      ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.cl_mute_clear;
      ConstraintLayout clMuteClear = ViewBindings.findChildViewById(rootView, id);
      if (clMuteClear == null) {
        break missingId;
      }

      id = R.id.cl_network_connect;
      ConstraintLayout clNetworkConnect = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkConnect == null) {
        break missingId;
      }

      id = R.id.cl_record_layout;
      ConstraintLayout clRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (clRecordLayout == null) {
        break missingId;
      }

      id = R.id.cl_record_play;
      ConstraintLayout clRecordPlay = ViewBindings.findChildViewById(rootView, id);
      if (clRecordPlay == null) {
        break missingId;
      }

      id = R.id.cl_second_head_info;
      ConstraintLayout clSecondHeadInfo = ViewBindings.findChildViewById(rootView, id);
      if (clSecondHeadInfo == null) {
        break missingId;
      }

      id = R.id.cl_second_head_info_language;
      ConstraintLayout clSecondHeadInfoLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clSecondHeadInfoLanguage == null) {
        break missingId;
      }

      id = R.id.cl_start_pause;
      ConstraintLayout clStartPause = ViewBindings.findChildViewById(rootView, id);
      if (clStartPause == null) {
        break missingId;
      }

      id = R.id.cl_stop;
      ConstraintLayout clStop = ViewBindings.findChildViewById(rootView, id);
      if (clStop == null) {
        break missingId;
      }

      id = R.id.cl_talk_person;
      ConstraintLayout clTalkPerson = ViewBindings.findChildViewById(rootView, id);
      if (clTalkPerson == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_user_record_play;
      ConstraintLayout clUserRecordPlay = ViewBindings.findChildViewById(rootView, id);
      if (clUserRecordPlay == null) {
        break missingId;
      }

      id = R.id.cl_video_caption;
      ConstraintLayout clVideoCaption = ViewBindings.findChildViewById(rootView, id);
      if (clVideoCaption == null) {
        break missingId;
      }

      id = R.id.cl_video_root;
      ConstraintLayout clVideoRoot = ViewBindings.findChildViewById(rootView, id);
      if (clVideoRoot == null) {
        break missingId;
      }

      id = R.id.cl_video_tip;
      ConstraintLayout clVideoTip = ViewBindings.findChildViewById(rootView, id);
      if (clVideoTip == null) {
        break missingId;
      }

      id = R.id.cl_virtual;
      ConstraintLayout clVirtual = ViewBindings.findChildViewById(rootView, id);
      if (clVirtual == null) {
        break missingId;
      }

      id = R.id.file_msg_red;
      // Declared as plain View, so any view class carrying file_msg_red passes the type check;
      // only the absence of the id fails here.
      View fileMsgRed = ViewBindings.findChildViewById(rootView, id);
      if (fileMsgRed == null) {
        break missingId;
      }

      id = R.id.fl_video_list;
      FrameLayout flVideoList = ViewBindings.findChildViewById(rootView, id);
      if (flVideoList == null) {
        break missingId;
      }

      id = R.id.id_top_margin;
      ConstraintLayout idTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (idTopMargin == null) {
        break missingId;
      }

      id = R.id.iv_ai_hosting;
      ImageView ivAiHosting = ViewBindings.findChildViewById(rootView, id);
      if (ivAiHosting == null) {
        break missingId;
      }

      id = R.id.iv_ai_hosting_end;
      ImageView ivAiHostingEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivAiHostingEnd == null) {
        break missingId;
      }

      id = R.id.iv_ai_hosting_info;
      ImageView ivAiHostingInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivAiHostingInfo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // CircleImageView comes from the hdodenhof library; the view with iv_avatar in the layout
      // must be that class or a subclass for this assignment to succeed.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_2;
      CircleImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_2_language;
      CircleImageView ivAvatar2Language = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2Language == null) {
        break missingId;
      }

      id = R.id.iv_avatar_language;
      CircleImageView ivAvatarLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarLanguage == null) {
        break missingId;
      }

      id = R.id.iv_close_video;
      ImageView ivCloseVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseVideo == null) {
        break missingId;
      }

      id = R.id.iv_connect_network;
      // The layout must declare iv_connect_network as CustomText or a subclass; an ImageView here,
      // like its neighbours, would fail the cast.
      CustomText ivConnectNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectNetwork == null) {
        break missingId;
      }

      id = R.id.iv_meeting_user;
      ImageView ivMeetingUser = ViewBindings.findChildViewById(rootView, id);
      if (ivMeetingUser == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_mute_clear;
      ImageView ivMuteClear = ViewBindings.findChildViewById(rootView, id);
      if (ivMuteClear == null) {
        break missingId;
      }

      id = R.id.iv_quality_grid;
      ImageView ivQualityGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivQualityGrid == null) {
        break missingId;
      }

      id = R.id.iv_record_play;
      ImageView ivRecordPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordPlay == null) {
        break missingId;
      }

      id = R.id.iv_record_status;
      ImageView ivRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordStatus == null) {
        break missingId;
      }

      id = R.id.iv_record_up_down;
      ImageView ivRecordUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordUpDown == null) {
        break missingId;
      }

      id = R.id.iv_ringing_msg;
      ImageView ivRingingMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivRingingMsg == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.iv_switch_audio;
      ImageView ivSwitchAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchAudio == null) {
        break missingId;
      }

      id = R.id.iv_switch_front;
      ImageView ivSwitchFront = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchFront == null) {
        break missingId;
      }

      id = R.id.iv_user_record_play;
      ImageView ivUserRecordPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivUserRecordPlay == null) {
        break missingId;
      }

      id = R.id.iv_virtual;
      ImageView ivVirtual = ViewBindings.findChildViewById(rootView, id);
      if (ivVirtual == null) {
        break missingId;
      }

      id = R.id.ll_ai_hosting_end;
      LinearLayout llAiHostingEnd = ViewBindings.findChildViewById(rootView, id);
      if (llAiHostingEnd == null) {
        break missingId;
      }

      id = R.id.ll_ai_hosting_info;
      LinearLayout llAiHostingInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAiHostingInfo == null) {
        break missingId;
      }

      id = R.id.ll_meet_detail;
      LinearLayout llMeetDetail = ViewBindings.findChildViewById(rootView, id);
      if (llMeetDetail == null) {
        break missingId;
      }

      id = R.id.ll_register_user_first_join;
      LinearLayout llRegisterUserFirstJoin = ViewBindings.findChildViewById(rootView, id);
      if (llRegisterUserFirstJoin == null) {
        break missingId;
      }

      id = R.id.previewView;
      // Finding the PreviewView only confirms it is in the tree; nothing in this lookup starts or
      // binds a camera.
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.register_user_line;
      View registerUserLine = ViewBindings.findChildViewById(rootView, id);
      if (registerUserLine == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up by id, so this line is where a root of any
      // class other than ConstraintLayout fails with ClassCastException. It runs only after the
      // lookups above have all succeeded, so a missing earlier view is reported first.
      ConstraintLayout rootview = (ConstraintLayout) rootView;

      // Lookups resume after the root cast, in the same order as the fields, with the same
      // break-on-null rule.
      id = R.id.top_cl;
      ConstraintLayout topCl = ViewBindings.findChildViewById(rootView, id);
      if (topCl == null) {
        break missingId;
      }

      id = R.id.tv_ai_hosting_end;
      CustomText tvAiHostingEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAiHostingEnd == null) {
        break missingId;
      }

      id = R.id.tv_ai_hosting_info;
      CustomText tvAiHostingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAiHostingInfo == null) {
        break missingId;
      }

      id = R.id.tv_ai_hosting_status;
      CustomText tvAiHostingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAiHostingStatus == null) {
        break missingId;
      }

      id = R.id.tv_audio_text;
      CustomText tvAudioText = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioText == null) {
        break missingId;
      }

      id = R.id.tv_close_video;
      CustomText tvCloseVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseVideo == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      // A typed lookup like the others: absence breaks with this id, and a view of another class
      // under tv_countdown throws ClassCastException instead.
      CountdownTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_end;
      CustomText tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_first_language;
      TextView tvFirstLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstLanguage == null) {
        break missingId;
      }

      id = R.id.tv_first_second;
      TextView tvFirstSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstSecond == null) {
        break missingId;
      }

      id = R.id.tv_first_second_language;
      TextView tvFirstSecondLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstSecondLanguage == null) {
        break missingId;
      }

      id = R.id.tv_join_member;
      CustomText tvJoinMember = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinMember == null) {
        break missingId;
      }

      id = R.id.tv_meet_how_long;
      TextView tvMeetHowLong = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetHowLong == null) {
        break missingId;
      }

      id = R.id.tv_meet_name;
      TextView tvMeetName = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetName == null) {
        break missingId;
      }

      id = R.id.tv_record_pause_start;
      TextView tvRecordPauseStart = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordPauseStart == null) {
        break missingId;
      }

      id = R.id.tv_record_status;
      TextView tvRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordStatus == null) {
        break missingId;
      }

      id = R.id.tv_register_user_first_join;
      CustomText tvRegisterUserFirstJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterUserFirstJoin == null) {
        break missingId;
      }

      id = R.id.tv_register_user_first_join_countdown;
      // Typed only as TextView, unlike tvCountdown, so any TextView or subclass carrying this id
      // satisfies the cast.
      TextView tvRegisterUserFirstJoinCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterUserFirstJoinCountdown == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_second_language;
      TextView tvSecondLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLanguage == null) {
        break missingId;
      }

      id = R.id.tv_second_second;
      TextView tvSecondSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondSecond == null) {
        break missingId;
      }

      id = R.id.tv_second_second_language;
      TextView tvSecondSecondLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondSecondLanguage == null) {
        break missingId;
      }

      id = R.id.tv_share_screen_person;
      TextView tvShareScreenPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvShareScreenPerson == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      CustomText tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tv_talk_person;
      TextView tvTalkPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkPerson == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      CustomText tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_user_record_status;
      TextView tvUserRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRecordStatus == null) {
        break missingId;
      }

      id = R.id.view_line_permission_location;
      View viewLinePermissionLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewLinePermissionLocation == null) {
        break missingId;
      }

      id = R.id.vp_image_pick;
      // The last lookup; reaching the return below means every required view was found and none of
      // the locals is null.
      PhotoView vpImagePick = ViewBindings.findChildViewById(rootView, id);
      if (vpImagePick == null) {
        break missingId;
      }

      // Casts rootView again for the first argument while rootview, the earlier cast, fills its
      // own parameter, so both fields get the same instance. The arguments must stay in
      // constructor order.
      return new ActivityMeetingChatBinding((ConstraintLayout) rootView, aiHostingCover, circleDots,
          circleTextViewFirst, circleTextViewFirstLanguage, circleTextViewSecond,
          circleTextViewSecondLanguage, clAiHosting, clAiHostingContent, clBottom, clCloseVideo,
          clFirstHeadInfo, clFirstHeadInfoLanguage, clHeadFirst, clHeadFirstLanguage, clHeadSecond,
          clHeadSecondLanguage, clManagerRecordLayout, clMeetingUser, clMore, clMuteClear,
          clNetworkConnect, clRecordLayout, clRecordPlay, clSecondHeadInfo,
          clSecondHeadInfoLanguage, clStartPause, clStop, clTalkPerson, clTitle, clUserRecordPlay,
          clVideoCaption, clVideoRoot, clVideoTip, clVirtual, fileMsgRed, flVideoList, idTopMargin,
          ivAiHosting, ivAiHostingEnd, ivAiHostingInfo, ivAvatar, ivAvatar2, ivAvatar2Language,
          ivAvatarLanguage, ivCloseVideo, ivConnectNetwork, ivMeetingUser, ivMore, ivMuteClear,
          ivQualityGrid, ivRecordPlay, ivRecordStatus, ivRecordUpDown, ivRingingMsg, ivStop,
          ivSwitchAudio, ivSwitchFront, ivUserRecordPlay, ivVirtual, llAiHostingEnd, llAiHostingInfo,
          llMeetDetail, llRegisterUserFirstJoin, previewView, registerUserLine, rootview, topCl,
          tvAiHostingEnd, tvAiHostingInfo, tvAiHostingStatus, tvAudioText, tvCloseVideo,
          tvCountdown, tvEnd, tvFirst, tvFirstLanguage, tvFirstSecond, tvFirstSecondLanguage,
          tvJoinMember, tvMeetHowLong, tvMeetName, tvRecordPauseStart, tvRecordStatus,
          tvRegisterUserFirstJoin, tvRegisterUserFirstJoinCountdown, tvSecond, tvSecondLanguage,
          tvSecondSecond, tvSecondSecondLanguage, tvShareScreenPerson, tvStop, tvTalkPerson, tvTips,
          tvUserRecordStatus, viewLinePermissionLocation, vpImagePick);
    }
    // Runs only after a break, with id holding the failing lookup's id. getResourceName turns it
    // into a package:id/name string; for example, a missing preview view gives a name ending in
    // id/previewView. getResourceName throws Resources.NotFoundException for unknown ids, but id
    // here always comes from R.id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never receive a partial
    // binding; the message is "Missing required view with ID: " followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
