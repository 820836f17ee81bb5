/*
 * Shows a centered popup of actions the viewer (mSelf) can take on one clicked attendee in meeting
 * mMeetId: kick out, rename, set presenter, mute or unmute, open or close camera, and grant or
 * revoke role 4. onCreate compares the clicked user with the viewer and the room setting to hide
 * actions and pick labels. It then wires clicks that either open a follow-up popup through
 * showPopup or post request events on LiveEventBus keys. Observers on the same bus fill
 * isOpenCamera and isOpenAudio and the clicked user's AI-hosting flag while the popup lives, and
 * these values can cancel a click's request or hide actions later.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.filepicker.Util
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.http.RoomSetting
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.GlideUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.toast
import com.dormenia.conference.android.video.R
import com.dormenia.conference.android.video.buss_util.ViewUtil
import com.dormenia.conference.android.video.event.ReqAudioEvent
import com.dormenia.conference.android.video.event.RequestManagerEvent
import com.dormenia.conference.android.video.event.RequestVideoEvent
import com.dormenia.conference.android.video.util.CalUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

import de.hdodenhof.circleimageview.CircleImageView

/**
 * 对别人进行控制的弹框
 * */
class MeetControllPopup(
    context: Context, private val mMeetId: String, private var mRoomSetting: RoomSetting?,
    private var mAttendees: List<AttendeesList>?, private var mClickedUser: AttendeesList,
    private var mSelf: AttendeesList, private var mShowManager: Boolean, private var mOnClickListener: View.OnClickListener,
) : CenterPopupView(context) {
    /**
     * Stays null until an is_open_camera_key event for the clicked user arrives. The camera click
     * handler skips posting when this value equals the state it would request, while null always
     * lets the request through.
     */
    var isOpenCamera: Boolean? = null// 点击控制者结合bus观察者传过来判断，初始值为null
    /**
     * Same pattern as isOpenCamera, but filled from is_open_mic_key and read by the mute click
     * handler.
     */
    var isOpenAudio: Boolean? = null

    override fun getImplLayoutId(): Int {
        return R.layout.meet_controll_dialog
    }

    override fun onCreate() {
        super.onCreate()
        val tv_username = findViewById<TextView>(R.id.tv_user_name)
        val tv_position = findViewById<TextView>(R.id.tv_position)
        val iv_circle_icon = findViewById<CircleImageView>(R.id.iv_circle_icon)
        val tv_head_name = findViewById<TextView>(R.id.tv_head_name)

        val kickOut = findViewById<LinearLayout>(R.id.ll_kick_out)
        val ll_changeName = findViewById<LinearLayout>(R.id.ll_change_name)
        val ll_setPresenter = findViewById<LinearLayout>(R.id.ll_set_presenter)
        val ll_muteyourno = findViewById<LinearLayout>(R.id.ll_mute_or_not)
        val tv_muteyourno = findViewById<TextView>(R.id.tv_mute_or_not)
        val cameraLinearLayout = findViewById<LinearLayout>(R.id.ll_open_camera)
        val tv_cameraName = findViewById<TextView>(R.id.tv_open_camera)

        val tv_close = findViewById<ImageView>(R.id.iv_close)
        val ll_managerLayout = findViewById<LinearLayout>(R.id.ll_set_manager)
        val tv_managerLayout = findViewById<TextView>(R.id.tv_manager)

        //弹窗内容的根布局
        val ll_content = findViewById<LinearLayout>(R.id.ll_view_father)

        // The observers are bound to the popup as LifecycleOwner, so LiveData removes them when
        // that lifecycle is destroyed. Only events whose userId matches the clicked user update
        // the cached state.
        LiveEventBus.get<RequestVideoEvent>("is_open_camera_key")
            .observe(this as LifecycleOwner, Observer<RequestVideoEvent> {
                if (it.userId == mClickedUser!!.userId) isOpenCamera = it.openOrCloseVideo
            })
        LiveEventBus.get<ReqAudioEvent>("is_open_mic_key")
            .observe(this as LifecycleOwner, Observer<ReqAudioEvent> {
                if (it.userId == mClickedUser!!.userId) isOpenAudio = it.openOrCloseAudio
            })

        // When viewers click themselves, the kick, presenter, mute and camera actions are hidden.
        // Otherwise mute and camera are made visible, though later checks can still hide them
        // again.
        if (mSelf!!.userId.equals(mClickedUser!!.userId)) {
            kickOut.visibility = View.GONE
            ll_setPresenter.visibility = View.GONE
            ll_muteyourno.visibility = View.GONE
            cameraLinearLayout.visibility = View.GONE
        } else {
            ll_muteyourno.visibility = View.VISIBLE
            cameraLinearLayout.visibility = View.VISIBLE
        }
        Log.v("jiazaizhong_set", "${mRoomSetting?.isAllowUserChangeName}==${mSelf!!.role}")
        // Because && binds tighter than ||, rename is hidden only when the setting is present,
        // renaming is disallowed, and the viewer's role is null or neither 0 nor 4. Example:
        // setting false with role 2 hides it, role 4 keeps it, and a null isAllowUserChangeName
        // keeps it.
        if (mRoomSetting != null && mRoomSetting!!.isAllowUserChangeName == false &&
            (mSelf!!.role == null || mSelf!!.role != 0 && mSelf!!.role != 4)
        ) {
            ll_changeName.visibility = View.GONE
        }

        // Labels come from the clicked user's attendee record, not the cached bus values. Open
        // audio shows key_silence, otherwise key_mute_silence. The camera label below follows the
        // same rule.
        if (mClickedUser!!.isPersonOpenAudio) {
            tv_muteyourno.text = LanguageManager.getInstance().getValueByKey("key_silence")
        } else tv_muteyourno.text =
            LanguageManager.getInstance().getValueByKey("key_mute_silence")

        if (mClickedUser!!.isPersonOpenCamera) {
            tv_cameraName.text = LanguageManager.getInstance().getValueByKey("key_close_video")
        } else
            tv_cameraName.text = LanguageManager.getInstance().getValueByKey("key_open_video")
        // The role 4 toggle appears only when mShowManager is set. For users without role 4 it
        // offers granting, hidden once the number of role-4 attendees equals managerCountConfig;
        // e.g. with a limit of 2 and two such attendees it disappears. A null attendee list counts
        // as 0.
        if (mShowManager) {
            if (mClickedUser!!.role == null || mClickedUser!!.role != 4) {//去设置成为管理员
                //如果人数达到设置的人数个了的时候，即不显示这个
                val count: Int? = mAttendees?.filter { user: AttendeesList ->
                    user.role == 4
                }?.size ?: 0
                if (count == AppLocalData.getInstance().managerCountConfig) {
                    ll_managerLayout.visibility = View.GONE
                }
                tv_managerLayout.text = LanguageManager.getInstance().getValueByKey("key_set_manager")
            } else {
                tv_managerLayout.text = LanguageManager.getInstance().getValueByKey("key_cancel_manager")
            }
        } else {
            ll_managerLayout.visibility = View.GONE
        }

        // The position line adds the key_host text for role 0 and the key_me text when the clicked
        // user is the logged-in user, joined by a full-width comma. Example: role 0 viewing
        // oneself gives host, me, then the position.
        tv_username?.text = StringUtil.getStringNotNull(mClickedUser!!.userName)
        if (mClickedUser.role != null && mClickedUser.role == 0) {
            if (mClickedUser.userId == AppLocalData.getInstance().loginUserInfo?.userInfo?.userId) {
                tv_position?.text =
                    LanguageManager.getInstance().getValueByKey("key_host") + "，" + LanguageManager.getInstance()
                        .getValueByKey("key_me") + "，" + StringUtil.getStringNotNull(mClickedUser.position)
            } else {
                tv_position?.text = LanguageManager.getInstance().getValueByKey("key_host") + "，" +
                        StringUtil.getStringNotNull(mClickedUser.position)
            }
        } else {
            if (mClickedUser.userId == AppLocalData.getInstance().loginUserInfo?.userInfo?.userId){
                tv_position?.text =
                    LanguageManager.getInstance().getValueByKey("key_me") + "，" +
                            StringUtil.getStringNotNull(mClickedUser.position)
            }else {
                tv_position?.text = StringUtil.getStringNotNull(mClickedUser.position)
            }
        }

        // These checks only hide and never re-show, so anything hidden earlier stays hidden: role
        // 0 users can't be kicked, and viewers with role 4 can't set the presenter.
        if (mClickedUser.role != null && mClickedUser.role == 0) {
            kickOut.visibility = View.GONE
        }
        if (mSelf.role != null && mSelf.role == 4) {
            ll_setPresenter.visibility = View.GONE
        }

        // The view helper receives the icon and nick name first. Then a non-empty icon is loaded
        // by GlideUtil into the same circle view, and a null view skips that load.
        ViewUtil.setImageFullNickName(
            context, iv_circle_icon, tv_head_name,
            mClickedUser.userIcon, mClickedUser.nickName
        )

        if (iv_circle_icon != null) {
            val icon = mClickedUser.userIcon
            if (!icon.isNullOrEmpty()) GlideUtil.loadImage(context, icon, iv_circle_icon)
        }
        // Each of these three actions dismisses this popup first, then hands the clicked user to
        // its own follow-up popup shown through showPopup.
        kickOut.setOnClickListener {
            dismiss()
            showPopup(KickOutMeetPopup(context, mClickedUser) { v ->
                when (v?.id) {
                }
            })
        }
        ll_setPresenter.setOnClickListener {
            dismiss()
            showPopup(ChangePresenterPopup(context, mClickedUser) { v ->
                when (v?.id) {
                }
            })
        }
        ll_changeName.setOnClickListener {
            dismiss()
            // The third argument tells the rename popup whether the clicked user is the viewer.
            showPopup(ChangeMeetUserNamePopup(context, mMeetId, mClickedUser.userId == mSelf.userId, mClickedUser))
        }

        //点击静音/取消静音按钮
        ll_muteyourno.setOnClickListener {
            // When the room forbids opening the microphone, only viewers with role 0 or 4
            // continue; others get a toast and nothing is posted. A null room setting or null flag
            // skips this gate.
            if (mRoomSetting?.isAllowUserOpenMicrophone==false){
                if (mSelf!!.role == null || mSelf!!.role != 0) {
                    if (mSelf!!.role == null || mSelf!!.role != 4) {
                        toast(LanguageManager.getInstance().getValueByKey("key_host_not_allow_cancel_mute"))
                        return@setOnClickListener
                    }
                }
            }
            // The branch follows the attendee record: open audio posts false (mute), otherwise
            // true (unmute), both on mute_or_unmute_key. dismiss runs before the cached-state
            // check, so a skipped request still closes the popup.
            if (mClickedUser!!.isPersonOpenAudio) {
                dismiss()
                if (isOpenAudio == true) {//观察者观察到已开启麦克风的状态了,点击就不请求接口了
                    return@setOnClickListener
                }
                LiveEventBus.get<ReqAudioEvent>("mute_or_unmute_key")
                    .post(ReqAudioEvent(false, mClickedUser.userId!!))
                // The toast appears only when acting on someone else, not on oneself.
                if (mClickedUser.userId != mSelf!!.userId) toast(
                    LanguageManager.getInstance()
                        .getValueByKey("key_meeting_close_audio")
                )
            } else {
                dismiss()
                if (isOpenAudio == false) return@setOnClickListener// 如果观察者观察到麦克风已关闭就不做请求了
                if (mClickedUser.isAIHosting) {
                    //AI主持人是不能开麦，操作
                    return@setOnClickListener
                }
                LiveEventBus.get<ReqAudioEvent>("mute_or_unmute_key")
                    .post(ReqAudioEvent(true, mClickedUser.userId!!))
                if (mClickedUser.userId != mSelf!!.userId) {
                    var message =
                        LanguageManager.getInstance().getValueByKey("key_asked_unmute_mic_as")
                    // The localized text is a format string, and the clicked user's name fills its
                    // placeholder.
                    message = String.format(message, mClickedUser.userName)
                    toast(message)
                }
            }
        }

        cameraLinearLayout.setOnClickListener {
            // This gate has the same outcome as the microphone gate. A null role passes the outer
            // test because null != 0, then fails the inner one, so only roles 0 and 4 continue.
            if (mRoomSetting?.isAllowUserOpenCamera==false){
                if (mSelf!!.role != 0) {
                    if (mSelf!!.role == null || mSelf!!.role != 4) {
                        toast(LanguageManager.getInstance().getValueByKey("key_host_not_allow_open_video"))
                        return@setOnClickListener
                    }
                }
            }
            // An open camera posts false on open_camera_or_not_key. A closed camera posts true,
            // unless the cached state or AI hosting stops the request.
            if (mClickedUser.isPersonOpenCamera) {
                dismiss()
                if (isOpenCamera == true) return@setOnClickListener  //已是打开状态就不在点击后请求了。
                LiveEventBus.get<RequestVideoEvent>("open_camera_or_not_key")
                    .post(RequestVideoEvent(false, mClickedUser!!.userId!!))
                if (mClickedUser!!.userId != mSelf!!.userId) {
                    var message =
                        LanguageManager.getInstance().getValueByKey("key_meeting_close_video")
                    message = String.format(message, mClickedUser!!.userName)
                    toast(message)
                }
            } else {
                dismiss()
                if (isOpenCamera == false) return@setOnClickListener//已是关闭状态就不在点击后请求了。
                if (mClickedUser!!.isAIHosting) {
                    //AI主持人是不能开摄像头，操作
                    return@setOnClickListener
                }
                LiveEventBus.get<RequestVideoEvent>("open_camera_or_not_key")
                    .post(RequestVideoEvent(true, mClickedUser!!.userId!!))
                //请求别人开启摄像头的操作
                if (mClickedUser!!.userId != mSelf!!.userId) {
                    var message =
                        LanguageManager.getInstance().getValueByKey("key_asked_to_start_video_as")
                    message = String.format(message, mClickedUser!!.userName)
                    toast(message)
                }
            }
        }
        tv_close.setOnClickListener { dismiss() }
        // This runs after the earlier visibility rules and overrides them. An AI-hosting user
        // keeps only rename and kick among the actions.
        if (mClickedUser!!.isAIHosting) {
            ll_managerLayout.visibility = View.GONE
            ll_setPresenter.visibility = View.GONE
            ll_muteyourno.visibility = View.GONE
            cameraLinearLayout.visibility = View.GONE
        }
        // The first argument is true for granting (the clicked user lacks role 4) and false for
        // revoking. A null id or name is sent as empty text.
        ll_managerLayout.setOnClickListener {
            dismiss()
            LiveEventBus.get<RequestManagerEvent>("change_manager_key")
                .post(
                    RequestManagerEvent(
                        mClickedUser!!.role == null || mClickedUser!!.role != 4,
                        mClickedUser!!.userId?:"",
                        mClickedUser!!.userName?:""
                    )
                )
        }

        // A refreshed attendee list updates only the clicked user's AI-hosting flag, written into
        // the AttendeesList passed in, and hides the same four actions when the flag is on. It
        // never re-shows them, and an empty list or a missing user changes nothing.
        LiveEventBus.get<MutableList<AttendeesList>>("meet_refresh_attendees_key")
            .observe(this as LifecycleOwner, Observer {
                if (it.isNotEmpty()) {
                    val temp: AttendeesList? = it.find { s: AttendeesList -> s.userId == mClickedUser.userId }
                    if (temp != null) {
                        mClickedUser.isAIHosting = temp.isAIHosting
                        if (mClickedUser.isAIHosting) {
                            ll_managerLayout.visibility = View.GONE
                            ll_setPresenter.visibility = View.GONE
                            ll_muteyourno.visibility = View.GONE
                            cameraLinearLayout.visibility = View.GONE
                        }
                    } else {
                        return@Observer
                    }
                }
            })

        // This runs on every layout change and resets the content size. Landscape gets a fixed 230
        // by 283 dp box, portrait a 283 dp width with wrapped height. The value -1 equals
        // RelativeLayout.TRUE, so both are centered in the parent.
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                if (CalUtil.isLandScreen(context)) {
                    val params = RelativeLayout.LayoutParams(
                        Util.dip2px(context, 230.0f),
                        Util.dip2px(context, 283.0f)
                    )
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
                    ll_content.setLayoutParams(params)
                } else {
                    val params = RelativeLayout.LayoutParams(
                        Util.dip2px(context, 283.0f),
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
                    ll_content.setLayoutParams(params)
                }
            }
        })
    }

    /**
     * Follow-up popups close on an outside touch but ignore the back key, and their status bar and
     * navigation bar handling is turned off.
     */
    private fun showPopup(popup: CenterPopupView) {
        XPopup.Builder(context)
            .autoDismiss(false)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(false)
            .asCustom(popup)
            .show()
    }

    /**
     * Any touch event delivered to this popup view dismisses it, and then the normal touch
     * handling still runs.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dismiss()
        return super.onTouchEvent(event)
    }
}
