package com.dormenia.conference.android.video

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.TranscriptionData
import com.dormenia.conference.android.base.http.TranscriptionDataRecord
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.ActivityLifeCycleManager
import com.dormenia.conference.android.base.utils.toast
import com.dormenia.conference.android.video.buss_util.MeeterListUtil
import com.dormenia.conference.android.video.databinding.ActivityMeetingChatBinding
import com.dormenia.conference.android.video.dialog.ApplicationListPopup
import com.dormenia.conference.android.video.dialog.OpenTransterPopup
import com.dormenia.conference.android.video.util.FaceLandmarkerHelper
import com.dormenia.conference.android.video.viewmodel.MeetingChatModel
import com.lxj.xpopup.XPopup
import com.symeren.rtcenginekit.api.KLRTCEngine
import org.json.JSONArray
import org.json.JSONObject

// Transcription handling: query, open/close, incoming messages and review of apply requests.
class UnityActivity: BaseMeetingChatViewModelActivity<MeetingChatModel>(), FaceLandmarkerHelper.LandmarkerListener{
    private var applicationListPopup: ApplicationListPopup? = null
    var isAgreeNoTipTranscription: Boolean = false
    var isShowUserApplyTranscription: Boolean = false

    private lateinit var mBinding: ActivityMeetingChatBinding
    private var isToTranscriptionReal: Boolean = false
    lateinit var meeterUtil: MeeterListUtil
    var myUserInfo: LoginInfoResponse? = null
    var mRTCEngine: KLRTCEngine?=null

    /**
     * Bound to the main looper so posted callbacks can touch views.
     */
    val mHandler = Handler(Looper.getMainLooper())

    private fun transcriptionQuery() {

        // Set before the query goes out so that transcriptionList acts on the next list only when
        // it answers this query. transcriptionList clears the flag once it has handled that reply.
        isToTranscriptionReal = true

        val body = JSONObject()

        println("实时转写查询 body ---" + body.toString())

        // Signaling type 10010 is the query. It is sent with an empty JSON body, and its result
        // arrives separately as the list handled in transcriptionList.
        mRTCEngine?.sendSignalingExtendMsg(
            10010,
            body.toString(),

            ) {
            if (it.errCode == 0) {
                runOnUiThread {
                    println("实时转写查询---transcriptionQuery")
                }
            }
        }
    }

    private fun transcriptionList(body: String?) {

        body?.takeIf { it.isNotEmpty() }?.let {
            try {
                val jsonObject = JSONArray(it)

                var isTranscherOpen: Boolean = false

                // An empty array means no transfer is running, so the user's role decides between
                // opening directly and applying.
                if (jsonObject.length() > 0) {

                    for (index in 0 until jsonObject.length()) {
                        val data: JSONObject = jsonObject.getJSONObject(index)
                        // A single entry with transferType 1 is enough to report transcription as
                        // open.
                        if (data.getInt("transferType") == 1) {
                            isTranscherOpen = true
                        }
                    }

                    if (isToTranscriptionReal) {
                        transcriptionReal(isTranscherOpen,  it)
                    }
                } else {

                    // Indexing with [0] throws if the current user is not in allList. The catch
                    // below swallows that, and no popup or transcription follows.
                    val self = meeterUtil.allList.filter {
                        it.userId == myUserInfo?.userInfo?.userId
                    }[0]

                    // 角色为 0 或 4 时直接进入实时转写，否则弹窗申请转写
                    if ((self.role != null && self.role == 0) || (self.role != null && self.role == 4)) {

                        if (isToTranscriptionReal) {
                            transcriptionReal(true,"")
                        }

                    } else {
                        if (isToTranscriptionReal) {

                            // The last entry in activityList is taken as the top activity to host
                            // the popup. An empty list throws and is caught below.
                            val mainActivity: Activity =
                                ActivityLifeCycleManager.getInstance().activityList.run {
                                    this[this.size - 1]
                                }

                            val openTransterPopup = OpenTransterPopup(
                                mainActivity,
                                object : OpenTransterPopup.OnClickListener {
                                    override fun cancleClick() {
                                    }

                                    override fun okClick() {

                                        // Media type 2 is the type this file uses for
                                        // transcription. On success the user is recorded locally
                                        // as a pending applicant.
                                        mRTCEngine?.applyMediaAccess(

                                            2, true
                                        ) {
                                            if (it.errCode == 0) {
                                                // The UI work is posted to the main looper whatever
                                                // thread the callback uses.
                                                mHandler.post {

                                                    toast(
                                                        LanguageManager.getInstance()
                                                            .getValueByKey("key_text_transcription_apply")
                                                    )

                                                    meeterUtil.injectAttMediaUser(
                                                        myUserInfo?.userInfo?.userId,
                                                        2
                                                    )

                                                }
                                            }

                                        }

                                    }
                                },
                            )

                            // autoDismiss and back-press dismissal are off, so the popup closes
                            // only on an outside touch or by itself.
                            XPopup.Builder(openTransterPopup.context)
                                .autoDismiss(false)
                                .hasStatusBar(false)
                                .hasNavigationBar(false)
                                .dismissOnTouchOutside(true)
                                .dismissOnBackPressed(false)
                                .asCustom(openTransterPopup)
                                .show()
                        }
                    }
                }
                // This reset only runs when the array parses and nothing above throws. After any
                // exception the flag stays true, so the next list that arrives is still treated as
                // a reply to a query.
                isToTranscriptionReal = false
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 开关转写
     * @param isOpen 转写类型 transferType
     * @param isApply 成功后是否提示已申请
     */
    private fun openOrCloseTranscription(isOpen: Int, isApply: Boolean) {

        var body = JSONObject().apply {
            put("peerId", myUserInfo?.userInfo?.userId)
            put("transferType", isOpen)
        }

        // Signaling type 10006 switches transcription. The body carries our peerId and the
        // requested transferType.
        mRTCEngine?.sendSignalingExtendMsg(
            10006,
            body.toString(),

            ) {
            if (it.errCode == 0){
                runOnUiThread {

                    // The "applied" toast appears only when the caller asks for it with isApply.
                    if (isApply){
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_text_transcription_apply"))
                    }

                }

            }

        }
    }

    private fun persenterOpenOrCloseTranscription(body: String?){
        body?.takeIf { it.isNotEmpty() }?.let {
            // Parsing happens before the try, so malformed JSON is not caught by the empty catch
            // below.
            val jsonObject = JSONObject(it)
            try {

                jsonObject.optString("peerId")
                val isOpenOrClose = jsonObject.optInt("transferType")

                runOnUiThread {

                    // approvePeerId marks an approved request. The approver gets the "enabled"
                    // toast on both open and close. Other users get a toast only when
                    // transcription opens.
                    if (jsonObject.has("approvePeerId")){
                        val approvePeerId = jsonObject.optString("approvePeerId")
                        println(approvePeerId.toString())
                        if (approvePeerId == myUserInfo?.userInfo?.userId){
                            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_text_transcription_enabled"))
                            if(isOpenOrClose == 1){
                                LiveEventBus.get("transter_open").postAcrossProcess(true)
                            } else {
                                LiveEventBus.get("transter_open").postAcrossProcess(false)
                            }

                        } else {

                            if(isOpenOrClose == 1){
                                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_text_transcription_open"));
                                LiveEventBus.get("transter_open").postAcrossProcess(true)
                            } else {
                                LiveEventBus.get("transter_open").postAcrossProcess(false)
                            }

                        }

                    } else {
                        println("has not approvePeerId")
                        if(isOpenOrClose == 1){
                            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_text_transcription_open"));

                            LiveEventBus.get("transter_open").postAcrossProcess(true)
                        } else {
                            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_text_transcription_turn_off"));

                            LiveEventBus.get("transter_open").postAcrossProcess(false)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun transcriptionMessage(body: String?) {
        body?.takeIf { it.isNotEmpty() }?.let {

            // This parse is also outside the try. A missing field inside the try throws and drops
            // the message silently.
            val jsonObject = JSONObject(it)

            try {

                val data = TranscriptionData().apply {
                    this.conferenceid = jsonObject.getString("conferenceid")
                    this.message = jsonObject.getString("message")
                    this.lang = jsonObject.getString("lang")
                    this.uid = jsonObject.getString("uid")
                    this.userName = jsonObject.getString("userName")
                    this.userIcon = jsonObject.getString("userIcon")
                    this.timestamp = jsonObject.getLong("timestamp").toLong()
                    this.endSentence = jsonObject.getBoolean("isEndSentence")
                    this.type = 2
                }

                // Copies timestamp, the end-of-sentence flag, uid and type 2 onto the record so
                // they are set whatever the language.
                val init: ((r: TranscriptionDataRecord, model: TranscriptionData) -> Unit) =
                    { r, model ->
                        r.timestamp = jsonObject.getLong("timestamp")
                        r.endSentence = jsonObject.getBoolean("isEndSentence")
                        r.uid = model.uid
                        r.type = 2
                    }

                val re = TranscriptionDataRecord().apply {

                    init(this, data)

                    // Each known lang fills exactly one slot. Any other lang leaves every slot and
                    // lang unset, but the record is still posted.
                    if (data.lang == "noset") {
                        this.noset = data
                        this.lang = "noset"
                    }

                    if (data.lang == "zh-CN") {
                        this.cn = data
                        this.lang = "cn"
                    }

                    if (data.lang == "zh-HK") {
                        this.hk = data
                        this.lang = "hk"
                    }

                    if (data.lang == "en-US") {
                        this.en = data
                        this.lang = "en"
                    }
                }

                // Posted across processes, so listeners outside this process also get the record.
                LiveEventBus.get("transter_message").postAcrossProcess(re)

            } catch (e: Exception) {
            }
        }
    }

    private var mediaAccessInfo: ArrayList<AttendeesList>? = null

    /**
     * One review call is sent per mediaType 2 entry. Entries of other types are skipped.
     */
    private fun transcriptionApplyResultAgree(applyPeerId: String?, approvePeerId: String?, isApprove: Boolean) {

        mediaAccessInfo?.run {
            this.forEach { peopleDone ->
                if (peopleDone.mediaType != 2){
                    return@forEach
                }

                mRTCEngine?.reviewMediaAccess(

                    "${peopleDone.userId}", 2, isApprove

                ) {

                    if (it.errCode == 0) {
                        mHandler.post {

                            meeterUtil.removeAttMediaUser(peopleDone.userId,2)

                            println("1 mediaAccessInfo.size = " + mediaAccessInfo?.size)

                            // When the popup exists, its adapter is the list to prune. Otherwise
                            // mediaAccessInfo is pruned directly. Either way the bell icon resets
                            // when nothing is left.
                            applicationListPopup?.apply {
                                this.applicationAdapter?.datas?.also {
                                    it.find { item -> item.userId == peopleDone.userId && item.mediaType == 2 }?.also { isHave ->
                                        this.applicationAdapter?.removeData(
                                            isHave
                                        )
                                    }
                                }
                                // After the single matching item is removed, this also removes
                                // every other mediaType 2 entry. So one successful review clears
                                // all transcription requests from the list.
                                this.applicationAdapter?.datas?.filter {
                                    it.mediaType == 2
                                }?.forEach {
                                    this.applicationAdapter?.remove(it)
                                }

                                if (this.applicationAdapter?.datas?.size == 0) {
                                    applicationListPopup?.uiDataChange(false)

                                    mBinding.ivRingingMsg.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_ring_no_msg)
                                }
                            } ?: run {
                                mediaAccessInfo?.find { item -> item.userId == peopleDone.userId && item.mediaType == 2 }?.also { item ->
                                    mediaAccessInfo?.remove(
                                        item
                                    )
                                }
                                println("2 mediaAccessInfo.size = " + mediaAccessInfo?.size)
                                if (mediaAccessInfo?.size == 0) {
                                    mBinding.ivRingingMsg.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_ring_no_msg)
                                }
                            }

                        }

                        // This return leaves only the callback lambda. The other reviews still
                        // run.
                        return@reviewMediaAccess
                    }

                }
            }
        }

    }
}
