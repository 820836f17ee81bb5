package com.dormenia.conference.android.video

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.NetLevelInfo
import com.dormenia.conference.android.base.http.RoomSetting
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.GsonUtil
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.video.buss_util.ItemViewUtil
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.dialog.ShowMoreDialog
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.symeren.rtcenginekit.api.KLRTCEngine
import com.symeren.rtcenginekit.api.KLRTCVideoFrameProcess

class UnityActivity : BaseMeetingChatViewModelActivity<MeetingChatModel>(),
    FaceLandmarkerHelper.LandmarkerListener {

    lateinit var mBinding: ActivityMeetingChatBinding
    private var showMoreDialog: ShowMoreDialog? = null
    lateinit var meeterUtil: MeeterListUtil
    var myUserInfo: LoginInfoResponse? = null
    var mRoomSettings: RoomSetting? = null
    var mRTCEngine: KLRTCEngine? = null
    /**
     * Keyed by userId, and looked up with the current user's id to find their own tile.
     */
    private val containerMap: MutableMap<String, RelativeLayout> = HashMap()

    private var netLevel: Int? = null

    //上报的数据类别
    private var netLevelInfo: NetLevelInfo? = null

    /**
     * 模型文件字节数组
     */
    private var modelBuf: ByteArray? = null

    /**
     * 取消网络等级
     */
    private fun cancelLocalNetworkQuality() {
        val containerMap = containerMap
        val mRelativeLayout =
            containerMap[myUserInfo?.userInfo?.userId]
        // Level 0 clears the grid. If the own user has no container, a null layout is passed.
        ItemViewUtil.setItemSignalGrid(mRelativeLayout, 0)
    }

    /**
     * 上报网络等级
     *
     */
    private fun reportLocalNetworkQuality() {
        // Nothing is sent until netLevelInfo exists. The shared object is changed in place, so
        // each call overwrites its peerId and netLevel before serialising.
        if (netLevelInfo != null) {
            netLevelInfo!!.peerId = myUserInfo?.userInfo?.userId
            netLevelInfo!!.netLevel = netLevel
            val msg: String = GsonUtil.toJson(netLevelInfo)
            // With no engine the report is dropped silently. The send callback ignores its result.
            if (mRTCEngine != null) {
                mRTCEngine!!.sendSignalingExtendMsg(
                    10020,
                    msg
                ) {
                }
            }
        }
    }

    private fun addSuperScore(isEnabled: Boolean, userId: String?) {
        // With the switch off, neither the enable flag nor the model load reaches the processor.
        if (!AppLocalData.instance.scoreSwitch) {
            return
        }
        val videoFrameProcessor: KLRTCVideoFrameProcess? =
            mRTCEngine?.getVideoFrameProcessor()
        // A null userId is passed on as the text "null", because that is how Kotlin's toString
        // handles null.
        videoFrameProcessor?.SetEnableSuperResolution(userId.toString(), 0, isEnabled)
        LogUtils.log("addSuperScore超分是否开启:${isEnabled}  大小:${modelBuf?.size}")
        // The model buffer is loaded again on every call, whether enabling or disabling, but only
        // once the buffer has been set.
        modelBuf?.let {
            Log.e(
                "===================isEnabled: ",
                "${it.size}==${isEnabled} == $userId"
            )
            videoFrameProcessor?.LoadSuperResolutionModelWithBuffer(1, it, it.size)
        }
    }

    private fun refreshRecordUi(mInvokeCloudRecord: Int) {
        // Counts as a member when the user is the presenter or in the manager list. Kotlin's
        // nullable equals treats two nulls as equal, so a missing presenter id and a missing own
        // id also match.
        val isInMeter =
            if (meeterUtil.getPresenter()?.userId.equals(myUserInfo?.userInfo?.userId)) true
            else meeterUtil.getManager().any {
                it.userId.equals(
                    myUserInfo?.userInfo?.userId
                )
            }
        when (mInvokeCloudRecord) {
            //录制中
            1 -> {
                if (isInMeter) {
                    mBinding.clRecordPlay.visibility = View.VISIBLE
                    mBinding.ivRecordUpDown.visibility = View.VISIBLE
                    mBinding.clUserRecordPlay.visibility = View.GONE
                    mBinding.ivRecordPlay.visibility = View.VISIBLE
                    mBinding.ivRecordPlay.setImageResource(R.drawable.icon_user_play_status)

                    mBinding.tvRecordStatus.text =
                        LanguageManager.instance.getValueByKey("key_recording")
                    mBinding.tvRecordStatus.setTextColor(
                        ResourceUtil.getColor(
                            this,
                            R.color.color_F24145
                        )
                    )
                    // The arrow follows the start/pause panel: up while it is shown, down while it
                    // is hidden.
                    if (mBinding.clStartPause.visibility == View.VISIBLE) {
                        mBinding.ivRecordUpDown.setImageResource(R.drawable.icon_record_up)
                    } else {
                        mBinding.ivRecordUpDown.setImageResource(R.drawable.icon_record_down)
                    }
                    mBinding.ivRecordStatus.setImageResource(R.drawable.icon_record_pause)
                    mBinding.tvRecordPauseStart.text =
                        LanguageManager.instance.getValueByKey("key_meeting_record_meeting_stop")
                } else {
                    mBinding.clRecordPlay.visibility = View.GONE
                    mBinding.ivRecordUpDown.visibility = View.GONE
                    mBinding.clUserRecordPlay.visibility = View.VISIBLE
                    mBinding.ivUserRecordPlay.setImageResource(R.drawable.icon_user_play_status)
                    mBinding.ivUserRecordPlay.visibility = View.VISIBLE
                    mBinding.tvUserRecordStatus.text =
                        LanguageManager.instance.getValueByKey("key_recording")
                    mBinding.tvUserRecordStatus.setTextColor(
                        ResourceUtil.getColor(
                            this,
                            R.color.color_F24145
                        )
                    )
                }
            }
            // 录制暂停
            2 -> {
                if (isInMeter) {
                    mBinding.clRecordPlay.visibility = View.VISIBLE
                    mBinding.ivRecordUpDown.visibility = View.VISIBLE
                    mBinding.clUserRecordPlay.visibility = View.GONE
                    // Members also lose the play icon while paused, but they keep the panel and
                    // the arrow.
                    mBinding.ivRecordPlay.visibility = View.GONE

                    mBinding.tvRecordStatus.text =
                        LanguageManager.instance.getValueByKey("key_recording_paused")
                    mBinding.tvRecordStatus.setTextColor(
                        ResourceUtil.getColor(
                            this,
                            R.color.white
                        )
                    )
                    if (mBinding.clStartPause.visibility == View.VISIBLE) {
                        mBinding.ivRecordUpDown.setImageResource(R.drawable.icon_record_up)
                    } else {
                        mBinding.ivRecordUpDown.setImageResource(R.drawable.icon_record_down)
                    }
                    mBinding.ivRecordStatus.setImageResource(R.drawable.icon_record_pause)
                    mBinding.tvRecordPauseStart.text =
                        LanguageManager.instance.getValueByKey("key_meeting_record_meeting_resume")
                } else {
                    mBinding.clRecordPlay.visibility = View.GONE
                    mBinding.ivRecordUpDown.visibility = View.GONE
                    mBinding.clUserRecordPlay.visibility = View.VISIBLE
                    mBinding.ivUserRecordPlay.setImageResource(R.drawable.icon_user_play_status)
                    // In the paused state the viewer's play icon is hidden. While recording it is
                    // shown.
                    mBinding.ivUserRecordPlay.visibility = View.GONE
                    mBinding.tvUserRecordStatus.text =
                        LanguageManager.instance.getValueByKey("key_recording_paused")
                    mBinding.tvUserRecordStatus.setTextColor(
                        ResourceUtil.getColor(
                            this,
                            R.color.White
                        )
                    )
                }
            }
            // Unlike the fallback branch, this also hides the start/pause and stop panels and
            // resets the arrow to down, for every role.
            3 -> {
                mBinding.clRecordPlay.visibility = View.GONE
                mBinding.clUserRecordPlay.visibility = View.GONE
                mBinding.clStartPause.visibility = View.GONE
                mBinding.clStop.visibility = View.GONE
                mBinding.ivRecordUpDown.setImageResource(R.drawable.icon_record_down)
            }
//          没有录制
            else -> {
                mBinding!!.clRecordPlay.visibility = View.GONE
                mBinding.clUserRecordPlay.visibility = View.GONE
            }
        }
        // The dialog treats every status other than 3 and 0 as active, so 1, 2 and any unknown
        // value all count.
        showMoreDialog?.uiRefresh(
            viewModel.getMeetingRecordStatus() != 3 && viewModel.getMeetingRecordStatus() != 0,
            meeterUtil.presenter,
            mRoomSettings,
            meeterUtil.getManager()
        )
        //既不是主持人也不是管理员时关闭修改密码弹窗
        if (!isInMeter) {
            // This is posted on every refresh while the user is neither presenter nor manager,
            // whatever the recording status.
            LiveEventBus.get("modify_metting_psw_dismiss_key").postAcrossProcess(true)
        }
    }

}
