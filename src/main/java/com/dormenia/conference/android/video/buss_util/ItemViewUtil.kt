/*
 * Stateless helpers for a per-participant video tile inflated from the video_container layout:
 * each call finds a child view by id inside the tile and sets its image, visibility or text.
 * Helpers that take a nullable container do nothing when the container or the child view is
 * absent, while the find methods with a non-null parameter need a real tile. The network-level
 * path parses a JSON body into NetLevelInfo or NewJoinNetLevelInfo, looks up the tile for the peer
 * id in containerMap, decides which level to show, and passes it to setItemSignalGrid, which maps
 * levels 1–5 to signal drawables and hides the icon on 0. Resolution statistics are written as
 * text, and super-resolution text is posted through a coroutine on the main dispatcher.
 */
package com.dormenia.conference.android.video.buss_util

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.http.NetLevelInfo
import com.dormenia.conference.android.base.http.NewJoinNetLevelInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.GsonUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.video.R
import com.symeren.rtcenginekit.api.KLRTCTextureView
import com.symeren.rtcenginekit.api.KLRTCVideoFrame
import com.symeren.rtcenginekit.api.KLRTCVideoStats
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no state; every helper lives in the companion object, so callers use
 * ItemViewUtil.method(...) without creating an instance.
 */
class ItemViewUtil {
    companion object{
        fun inflate(context: Context):RelativeLayout{
            // Inflates with a null parent, so the tile is not attached anywhere and the caller
            // must add it to a parent. The cast throws ClassCastException if the layout root is
            // not a RelativeLayout.
            return View.inflate(context, R.layout.video_container, null) as RelativeLayout
        }

        /**---------------------------------------------------------------------------------------------------*/
        /**
         * get itemMuteIv
         */
        fun findItemMuteIv(container: RelativeLayout?): ImageView?{
            // Returns null when the container is null or has no itemMuteIv descendant.
            return container?.findViewById<ImageView>(R.id.itemMuteIv)
        }

        /**
         * 麦克风打开
         */
        fun setItemMuteIvClear(container: RelativeLayout?) {
            // Both mute icons come from the base module's R, not this module's R.
            container?.findViewById<ImageView>(R.id.itemMuteIv)?.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_mute_clear)
        }

        /**
         * 麦克风静音
         */
        fun setItemMuteIvMute(container: RelativeLayout?) {
            container?.findViewById<ImageView>(R.id.itemMuteIv)?.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_voice_open_mute)
        }
        /**---------------------------------------------------------------------------------------------------*/

        /**---------------------------------------------------------------------------------------------------*/
        /**
         * 标签（1外来人员  2来宾  3注册人员）
         */
        @SuppressLint("SetTextI18n")
        fun setItemNameTv(context: Context, container: RelativeLayout?, userInfo: AttendeesList?){
            // A null userInfo or a blank user name both normalise to "", so the later isBlank
            // checks decide whether a "/" separator is needed.
            val userName = userInfo?.userName
            var name: String = if (userName.isNullOrBlank()) "" else userName
            // For a visitor (personLabel 2), department, company and position are ignored: name
            // "Li" gives "Li/" plus the visitor label, and a blank name gives the label alone.
            val tempText = if(userInfo?.personLabel == 2){//来宾
                if (name.isBlank()){
                    "${LanguageManager.getInstance().getValueByKey("key_visitor")}"
                }else{
                    "${name}/${LanguageManager.getInstance().getValueByKey("key_visitor")}"
                }
            }else{//非来宾
                // Department takes precedence over company name; companyName is consulted only
                // when department is null or blank.
                val department = userInfo?.department
                var text: String = if (!department.isNullOrBlank()){
                    if (name.isBlank()) department else "${name}/${department}"
                }else{
                    val companyName = userInfo?.companyName
                    if (!companyName.isNullOrBlank()){
                        // Name is reassigned here, so a name of "Wang" with company "X Co" becomes
                        // "Wang/X Co".
                        name = if (name.isBlank()){
                            companyName
                        }else{
                            "$name/${companyName}"
                        }
                    }
                    name
                }
                //判断职位信息
                val position = userInfo?.position
                // Position is appended last, before any label suffix: "Wang/Sales" plus position
                // "Manager" gives "Wang/Sales/Manager".
                text = if (!position.isNullOrBlank()){//职位
                    if(text.isNotBlank()){
                        "$text/${position}"
                    }else{
                        position
                    }
                }else{
                    text
                }
                // Label 1 appends the outside-user label and label 3 the registered-user label.
                // Any other value, including a null userInfo, keeps the text unchanged. Example:
                // label 3 turns "Wang/Sales/Manager" into "Wang/Sales/Manager/" plus the
                // registered-user label.
                if (userInfo?.personLabel == 1){//外来人员
                    if (text.isBlank()){
                        "${LanguageManager.getInstance().getValueByKey("key_outside_user")}"
                    }else{
                        "${text}/${LanguageManager.getInstance().getValueByKey("key_outside_user")}"
                    }
                }else if (userInfo?.personLabel == 3){//注册人员
                    if (text.isBlank()){
                        "${LanguageManager.getInstance().getValueByKey("key_register_user")}"
                    }else{
                        "${text}/${LanguageManager.getInstance().getValueByKey("key_register_user")}"
                    }
                }else{
                    text
                }
            }
            container?.findViewById<TextView>(R.id.itemNameTv)?.text =StringUtil.getStringNotNull(tempText)
        }

        /**
         * Unlike the nullable helpers above, this and the other find methods with a RelativeLayout
         * parameter require a non-null container.
         */
        fun findItemAvatarIv(container: RelativeLayout):CircleImageView{
            return container.findViewById<CircleImageView>(R.id.itemAvatarIv);
        }

        fun findItemUserNameTv(container: RelativeLayout):TextView{
            return container.findViewById(R.id.itemUserNameTv);
        }
        /**
         * Returns the tile's main texture view; the separate itemShareTuxtureview is looked up by
         * findItemShareTuxtureview.
         */
        fun findItemTuxtureview(container: RelativeLayout):KLRTCTextureView{
            return container.findViewById(R.id.itemTuxtureview);
        }

        /**---------------------------------------------------------------------------------------------------*/
        /**
         * 主持标志visit
         */
        fun setItemPresenterIvVisit(container: RelativeLayout?, visit: Int){
            // visit is passed straight to View.visibility, so callers supply View.VISIBLE,
            // View.INVISIBLE or View.GONE.
            container?.findViewById<ImageView>(R.id.itemPresenterIv)?.visibility = visit
        }

        /**
         * 管理员标志visit
         */
        fun setItemMangerIvVisit(container: RelativeLayout?, visit: Int){
            container?.findViewById<ImageView>(R.id.itemManagerIv)?.visibility = visit
        }

        /**
         * 激励人员visit
         */
        fun setItemInspireBgRlVisit(container: RelativeLayout?, visit: Int){
            container?.findViewById<RelativeLayout>(R.id.itemInspireBgRl)?.visibility = visit
        }


        /**
         * 数字人的视图
         */
        fun findItemDigitalPeopleView(container: RelativeLayout):FrameLayout{
            return container.findViewById(R.id.ItemDigitalPeople);
        }

        fun findLlIsFullScreen(container: RelativeLayout?):LinearLayout?{
            return container?.findViewById(R.id.llIsFullScreen);
        }

        /**
         * 全屏标志visit
         */
        fun setLlIsFullScreenVisit(container: RelativeLayout?, visit: Int){
            container?.findViewById<LinearLayout>(R.id.llIsFullScreen)?.visibility = visit
        }

        /**
         * 共享Tuxtureview
         */
        fun findItemShareTuxtureview(container: RelativeLayout):KLRTCTextureView{
            return container.findViewById(R.id.itemShareTuxtureview);
        }

        /**
         * 名字框visit
         */
        fun setItemLlPersonVisit(container: RelativeLayout?, visit: Int){
            container?.findViewById<LinearLayout>(R.id.itemLlPerson)?.visibility = visit
        }

        /**
         * Showing the resolution line always shows the super-resolution line too.
         */
        fun setItemTvResolutionInfoVisit(container: RelativeLayout?){
            container?.findViewById<TextView>(R.id.tvResolutionInfo)?.visibility = View.VISIBLE
            setItemSuperResolutionInfoVisit(container)
        }


        fun setItemSuperResolutionInfoVisit(container: RelativeLayout?){
            container?.findViewById<TextView>(R.id.tvSuperResolutionInfo)?.visibility = View.VISIBLE
        }

        fun setItemIvAiHostingVisit(container: RelativeLayout?, visit: Int){
            container?.findViewById<ImageView>(R.id.itemAiHosting)?.visibility = visit
        }

        fun setItemTvResolutionInfoText(container: RelativeLayout?, videoStats: KLRTCVideoStats?){
            var tvResolutionInfo = container?.findViewById<TextView>(R.id.tvResolutionInfo)
            // Stats with zero width, height, fps and bitrate blank the text. A null videoStats
            // takes the else branch, where each safe call renders as the text null.
            if (videoStats!=null && videoStats.frameHeight==0 && videoStats.frameWidth==0 && videoStats.fps ==0f && videoStats.bitrate == 0f){
                tvResolutionInfo?.text = ""
            }else{
                // Example: 1280x720 at 30.0 fps with bitrate 1500.0 gives
                // "分辨率:1280x720，帧率:30.0，码率:1500.0"; fps and bitrate are floats, so they print with
                // a decimal point.
                var fenBianlv = "分辨率:${videoStats?.frameWidth}x${videoStats?.frameHeight}，"
                var zhenlv = "帧率:${videoStats?.fps}，"
                var maxlv = "码率:${videoStats?.bitrate}"
                tvResolutionInfo?.text = "$fenBianlv$zhenlv$maxlv"
            }
        }

        fun setItemSuperResolutionInfoText(container: RelativeLayout?, frame: KLRTCVideoFrame, userId :String,meeterUtil: MeeterListUtil) {
            val fenBianlv = "${frame?.width}x${frame?.height}"
            // Each call launches a new coroutine on the main dispatcher, so the text update runs
            // on the main thread even when the frame arrives on another thread. The scope is not
            // stored, so the caller holds no handle to the job.
            CoroutineScope(Dispatchers.Main).launch {
                val scoreSwitch = AppLocalData.getInstance().scoreSwitch
                // Text is shown only when the score switch is on and the user is found with
                // isFullDisplay true. An unknown userId yields null and falls through to the empty
                // text.
                if (scoreSwitch && meeterUtil.getObtainUsers(userId)?.isFullDisplay == true){
                    container?.findViewById<TextView>(R.id.tvSuperResolutionInfo)?.text =
                        "超分率：$fenBianlv"
                }else{
                    container?.findViewById<TextView>(R.id.tvSuperResolutionInfo)?.text = ""
                }
            }
        }

        /**
         * Empties the resolution text but leaves that view visible, while the super-resolution
         * view is set to GONE rather than emptied.
         */
        fun clearItemTvResolutionInfoText(container: RelativeLayout?){
            container?.findViewById<TextView>(R.id.tvResolutionInfo)?.text = ""
            clearItemTvSuperResolutionInfoText(container)
        }

        fun clearItemTvSuperResolutionInfoText(container: RelativeLayout?){
            container?.findViewById<TextView>(R.id.tvSuperResolutionInfo)?.visibility = View.GONE
        }

        fun findIvRotation(container: RelativeLayout?):ImageView?{
            return container?.findViewById<ImageView>(R.id.ivRotation)
        }

        fun setItemIvRotationVisit(container: RelativeLayout?,visit: Int){
            container?.findViewById<ImageView>(R.id.ivRotation)?.visibility = visit
        }

        fun findItemRlAvatar(container: RelativeLayout?):RelativeLayout?{
            return container?.findViewById(R.id.itemRlAvatar)
        }
        /**
         * 离线视图
         */
        fun isOfflineStatus(container: RelativeLayout?):RelativeLayout?{
            // Returns the rl_off_line layout or null; it reports no status by itself.
            return container?.findViewById(R.id.rl_off_line)
        }

        /**
         * 本端/远端网络信号等级
         */
        fun renderLocalRemoteNetLevel(params: RenderNetLevelParams) {
            // Returns silently when parsing the body yields null.
            val netLevelInfo = GsonUtil.fromJson(params.body, NetLevelInfo::class.java) ?: return
            val peerId = netLevelInfo.peerId
            // A peer with no tile in containerMap is ignored. The cast throws if the stored value
            // is not a RelativeLayout.
            val container = params.containerMap[peerId] as RelativeLayout? ?: return

            var netLevel: Int? = null
            val selfId = params.myUserInfo?.userInfo?.userId

            // For the local user with the camera off, the level is shown only when
            // meetingImageType is 2. Otherwise it becomes 0, which hides the grid. With the camera
            // on, the reported level is used.
            if (peerId == selfId) {
                // 本端（包括共享）
                netLevel = if (!params.isOpenCamera) {
                    // 本端关镜头
                    if (params.meetingImageType == 2) {
                        netLevelInfo.netLevel
                    } else {
                        0
                    }
                } else {
                    // 本端开镜头
                    netLevelInfo.netLevel
                }
            } else {
                // 远端：仅处理开摄像头的成员
                val hasRemoteCam = params.meeterUtil.allList?.any {
                    it?.isStreamRemoteCamera==true && it.userId == peerId
                } ?: false
                if (hasRemoteCam) {
                    // 如果有摄像头类型的远端,直接拿到netLevel
                    netLevel = netLevelInfo.netLevel
                }
            }

            // Null means the grid is left exactly as it was, which differs from 0, where
            // setItemSignalGrid hides it.
            if (netLevel != null) {
                setItemSignalGrid(container, netLevel)
            }
        }

        /**
         * 新入会人员数据
         */
        fun renderNewJoinNetLevel(params: RenderNetLevelParams) {
            // 解析命令
            val newJoinNetLevelInfo =
                GsonUtil.fromJson(params.body, NewJoinNetLevelInfo::class.java) ?: return

            // A null or empty peer list ends processing. Null entries and null or empty peer ids
            // are skipped one by one without aborting the loop.
            val peersLogcData = newJoinNetLevelInfo.peersLogcData?.takeIf { it.isNotEmpty() } ?: return
            for (peersData in peersLogcData) {
                if (peersData == null) continue
                val peerId = peersData.peerId?.takeIf { it.isNotEmpty() } ?: continue
                // Every matching attendee entry triggers its own setItemSignalGrid call. A null
                // netQosInfo passes a null level, which makes the icon visible without changing
                // its image.
                params.meeterUtil.allList?.forEach { attendeesList ->
                    if (attendeesList.userId == peerId && attendeesList.isStreamRemoteCamera) {
                        val rl = params.containerMap[peerId] as RelativeLayout?
                        rl?.let { setItemSignalGrid(it, peersData.netQosInfo?.netLevel) }
                    }
                }
            }
        }
        /**
         * The icon is made visible first, so every level except 0 shows it. Mapping: 1 shows
         * icon_signal_grid2, 2 shows icon_signal_grid1, and 3–5 show the drawable with the same
         * number. Null or any value outside 0–5 keeps the previous image.
         */
        fun setItemSignalGrid(container: RelativeLayout?, quality: Int?){
            container?.findViewById<ImageView>(R.id.ivSignalGrid)?.visibility = View.VISIBLE
            if (quality == 0) {
                container?.findViewById<ImageView>(R.id.ivSignalGrid)?.visibility = View.GONE
            } else {
                when (quality) {
                    1 -> {
                        container?.findViewById<ImageView>(R.id.ivSignalGrid)
                            ?.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_signal_grid2)
                    }
                    2 -> {
                        container?.findViewById<ImageView>(R.id.ivSignalGrid)
                            ?.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_signal_grid1)
                    }
                    3 -> {
                        container?.findViewById<ImageView>(R.id.ivSignalGrid)
                            ?.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_signal_grid3)
                    }
                    4 -> {
                        container?.findViewById<ImageView>(R.id.ivSignalGrid)
                            ?.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_signal_grid4)
                    }
                    5 -> {
                        container?.findViewById<ImageView>(R.id.ivSignalGrid)
                            ?.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_signal_grid5)
                    }
                }
            }
        }

        /**
         * Uses the same level-to-drawable mapping and visibility handling as setItemSignalGrid,
         * but applies it directly to the given ImageView instead of looking up ivSignalGrid in a
         * tile.
         */
        fun setMeetingGrid(container: ImageView?, quality: Int?){
            container?.visibility = View.VISIBLE
            if (quality == 0) {
                container?.visibility = View.GONE
            } else {
                when (quality) {
                    1 -> {
                        container?.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_signal_grid2)
                    }
                    2 -> {
                        container?.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_signal_grid1)
                    }
                    3 -> {
                        container?.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_signal_grid3)
                    }
                    4 -> {
                        container?.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_signal_grid4)
                    }
                    5 -> {
                        container?.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_signal_grid5)
                    }
                }
            }
        }
    }

}
