package com.dormenia.conference.android.video

import android.graphics.Color
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.UserTextMessage
import com.dormenia.conference.android.base.utils.GlideUtil
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.ui.TranscriptionActivity
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel

/**
 * Hosts the meeting chat screen and receives face landmarker results through LandmarkerListener.
 */
class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
    FaceLandmarkerHelper.LandmarkerListener {

    private var isToTranscriptionReal = false
    lateinit var mBinding: ActivityMeetingChatBinding

    lateinit var meeterUtil: MeeterListUtil
    /**
     * Entries 0 and 1 map to the first and second avatar slots. Each slot shows either the Glide
     * image (http URL) or the circular initials view, never both.
     */
    private fun loadImage(list: ArrayList<UserTextMessage>) {
        if (list.isNotEmpty()) {
            if (list[0].userIcon?.startsWith("http") == true) {
                mBinding.circleTextViewFirst.isVisible = false
                if (mBinding.ivAvatar.isGone) {
                    mBinding.ivAvatar.visibility = View.VISIBLE
                }
                GlideUtil.loadImage(this, list[0].userIcon, mBinding.ivAvatar)
            } else {
                mBinding.ivAvatar.isGone = true
                // Round outline so the initials view is clipped to a circle
                mBinding.circleTextViewFirst.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        // The oval takes the view's current size each time the outline is queried,
                        // so it follows later layout changes.
                        outline.setOval(0, 0, view.width, view.height)
                    }
                }
                mBinding.circleTextViewFirst.visibility = View.VISIBLE
                mBinding.circleTextViewFirst.clipToOutline = true

                // A null or empty nickName leaves whatever text the view already had, so a reused
                // view can show a stale name.
                list[0].nickName?.takeIf { it.isNotEmpty() }?.let {
                    mBinding.circleTextViewFirst.text = it
                }
                try {
                    mBinding.circleTextViewFirst.setBackgroundColor(
                        Color.parseColor(
                            list[0].userIcon?.takeIf { it.isNotEmpty() } ?: "#F24145"
                        )
                    )
                } catch (e: Exception) {

                }
            }
            // The second avatar is filled only when the list has exactly two entries. A longer
            // list shows only the first, and the second views keep their earlier state.
            if (list.size == 2) {
                if (list[1].userIcon != null && list[1].userIcon?.startsWith("http") == true) {
                    mBinding.circleTextViewSecond.isVisible = false
                    if (mBinding.ivAvatar2.isGone) {
                        mBinding.ivAvatar2.visibility = View.VISIBLE
                    }
                    GlideUtil.loadImage(this, list[1].userIcon, mBinding.ivAvatar2)
                } else {
                    mBinding.ivAvatar2.isGone = true
                    mBinding.circleTextViewSecond.outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setOval(0, 0, view.width, view.height)
                        }
                    }
                    mBinding.circleTextViewSecond.visibility = View.VISIBLE
                    mBinding.circleTextViewSecond.clipToOutline = true

                    list[1].nickName?.takeIf { it.isNotEmpty() }?.let {
                        mBinding.circleTextViewSecond.text = it
                    }

                    try {
                        mBinding.circleTextViewSecond.setBackgroundColor(
                            Color.parseColor(
                                list[1].userIcon?.takeIf { it.isNotEmpty() } ?: "#F24145"
                            )
                        )
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    /**
     * This mirrors loadImage but writes to the *Language views, using the same URL-or-color rule
     * for userIcon.
     */
    private fun loadImageLanguage(list: ArrayList<UserTextMessage>) {
        if (list.isNotEmpty()) {
            if (list[0].userIcon?.startsWith("http") == true) {
                mBinding.circleTextViewFirstLanguage.isVisible = false
                if (mBinding.ivAvatarLanguage.isGone) {
                    mBinding.ivAvatarLanguage.visibility = View.VISIBLE
                }
                GlideUtil.loadImage(this, list[0].userIcon, mBinding.ivAvatarLanguage)
            } else {
                mBinding.ivAvatarLanguage.isGone = true
                mBinding.circleTextViewFirstLanguage.outlineProvider =
                    object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setOval(0, 0, view.width, view.height)
                        }
                    }
                mBinding.circleTextViewFirstLanguage.visibility = View.VISIBLE
                mBinding.circleTextViewFirstLanguage.clipToOutline = true

                list[0].nickName?.takeIf { it.isNotEmpty() }?.let {
                    mBinding.circleTextViewFirstLanguage.text = it
                }
                try {

                    mBinding.circleTextViewFirstLanguage.setBackgroundColor(
                        Color.parseColor(
                            list[0].userIcon?.takeIf { it.isNotEmpty() } ?: "#F24145"
                        )
                    )
                } catch (e: Exception) {

                }
            }
            if (list.size == 2) {
                if (list[1].userIcon != null && list[1].userIcon?.startsWith("http") == true) {
                    mBinding.circleTextViewSecondLanguage.isVisible = false
                    if (mBinding.ivAvatar2Language.isGone) {
                        mBinding.ivAvatar2Language.visibility = View.VISIBLE
                    }
                    GlideUtil.loadImage(this, list[1].userIcon, mBinding.ivAvatar2Language)
                } else {
                    mBinding.ivAvatar2Language.isGone = true
                    mBinding.circleTextViewSecondLanguage.outlineProvider =
                        object : ViewOutlineProvider() {
                            override fun getOutline(view: View, outline: Outline) {
                                outline.setOval(0, 0, view.width, view.height)
                            }
                        }
                    mBinding.circleTextViewSecondLanguage.visibility = View.VISIBLE
                    mBinding.circleTextViewSecondLanguage.clipToOutline = true

                    list[1].nickName?.takeIf { it.isNotEmpty() }?.let {
                        mBinding.circleTextViewSecondLanguage.text = it
                    }

                    try {

                        mBinding.circleTextViewSecondLanguage.setBackgroundColor(
                            Color.parseColor(
                                list[1].userIcon?.takeIf { it.isNotEmpty() } ?: "#F24145"
                            )
                        )
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    private fun closeAiHostingContent() {

        // This does nothing unless the panel is visible, so the arrow icon is only switched when
        // the panel actually collapses.
        if (mBinding.clAiHostingContent.visibility == View.VISIBLE) {
            mBinding.clAiHostingContent.visibility = View.GONE
            mBinding.tvAiHostingStatus.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                getDrawable(com.dormenia.conference.android.base.R.drawable.ai_hosting_icon_down),
                null
            )

        }
    }

    var myUserInfo: LoginInfoResponse? = null
    /**
     * Opens TranscriptionActivity with host status, room and display extras. Every call first
     * clears isToTranscriptionReal.
     */
    private fun transcriptionReal(isOpenOrClose: Boolean, callPath: String, ) {
        isToTranscriptionReal = false
        var ishost = false
        val meetingList = meeterUtil.allList.filter {
            it.userId == myUserInfo?.userInfo?.userId
        }
        // The current user must be present in meeterUtil.allList, because taking element 0 of an
        // empty match throws instead of defaulting to non-host.
        val me = meetingList[0]
        // Roles 0 and 4 are both treated as host
        when (me.role) {
            0 -> ishost = true
            4 -> ishost = true
        }


          val callBackFun = getIntentWithParam(TranscriptionActivity::class.java, this@UnityActivity,
                  ) {
                      val roomId = vm.roomId
                        // The live message view is enabled only when the current room id equals
                        // the liveId this activity was started with. A missing liveId extra is
                        // null, so a non-null roomId never matches it.
                        val isShowLiveMsg = roomId == intent.getStringExtra("liveId")
                      putExtras(
                          this.putExtras(Bundle().apply {
                              putBoolean("isHost", ishost)
                              putString("showBgUrl", intent.getStringExtra("showBgUrl"))
                              putBoolean("isOpenOrClose", isOpenOrClose)
                              putString("callPath", callPath)
                              putString("liveId", roomId)
                              putBoolean("isShowLiveMsg", isShowLiveMsg)
                              putString("userId", intent.getStringExtra("userId"))
                              putString("showStartBgColor", intent.getStringExtra("showStartBgColor"))
                          })
                      )
          }

         // If startActivity is null, the call is skipped and nothing is launched.
         startActivity?.launch(callBackFun)

    }
}
