/*
 * Binds each meeting attendee to one row of a member list: a nickname, a type badge, a role line,
 * an avatar, role icons, audio and video status, and a tap action that can open a control popup.
 * One inner delegate does all the binding, so every row uses the same layout. The role line and
 * the permission checks compare the row's attendee with the logged-in user from mUserInfo, and
 * with the first host (role 0) or manager (role 4) found in the adapter's datas. These lookups
 * scan the whole list on each bind. A role change in another row therefore shows only after the
 * affected rows are bound again.
 */
package com.dormenia.conference.android.video.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.RoomSetting
import com.dormenia.conference.android.base.interface_.OnMultiClickListener
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.GlideUtil
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.dormenia.conference.android.video.dialog.MeetControllPopup
import com.dormenia.conference.android.video.util.BgDrawableUtil

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

import de.hdodenhof.circleimageview.CircleImageView

/**
 * mUserInfo identifies the local user for every "is this me" check, and mMeetId and mRoomSetting
 * are passed to the control popup. isJoin decides whether the audio and video icons are shown at
 * all. Because these are var, a caller can change them, but rows only pick up the change when they
 * are bound again.
 */
class MeetingMemberItemAdapter(
    context: Context,
    var mUserInfo: LoginInfoResponse?,
    var mMeetId: String,
    var mRoomSetting: RoomSetting?,
    dataList: List<AttendeesList>?,
    var isJoin:Boolean,
) :
    MultiItemTypeAdapter<AttendeesList>(context, dataList as MutableList<AttendeesList>?) {
    /**
     * Only one delegate is registered, and it accepts every item, so there is a single view type.
     */
    init {
        addItemViewDelegate(SelectHostDelegate())
    }
    private inner class SelectHostDelegate:ItemViewDelegate<AttendeesList>{
        override fun getItemViewLayoutId(): Int {
            return R.layout.item_meeting_member
        }

        /**
         * Returning true for every item and position means every row uses item_meeting_member.
         */
        override fun isForViewType(item: AttendeesList, position: Int): Boolean {
            return true
        }

        override fun convert(
            viewHolder: ViewHolder?,
            item: AttendeesList,
            position: Int,
        ) {
            // Each view is looked up through the nullable holder on every bind. Any view missing
            // from the layout is simply skipped through the ?. chains.
            val user_nick_name_tv = viewHolder?.getView<TextView>(R.id.tv_user_name)
            val user_type_tv = viewHolder?.getView<TextView>(R.id.tv_user_type)
            val rl_item_root = viewHolder?.getView<ConstraintLayout>(R.id.cb_root)
            val tv_position = viewHolder?.getView<TextView>(R.id.tv_position)
            val circleTextView = viewHolder?.getView<TextView>(R.id.circleTextView)
            val cb_check = viewHolder?.getView<CircleImageView>(R.id.cb_check)
            val userAudioStatus = viewHolder?.getView<ImageView>(R.id.iv_audio_status)
            val userVideoStatus = viewHolder?.getView<ImageView>(R.id.iv_video_status)
            val iv_to_control = viewHolder?.getView<ImageView>(R.id.iv_to_control)
            val iv_ai_hosting = viewHolder?.getView<ImageView>(R.id.iv_ai_hosting)
            val iv_user_data = viewHolder?.getView<ImageView>(R.id.iv_user_data)
            val cl_user_data = viewHolder?.getView<ConstraintLayout>(R.id.cl_user_data)
            user_nick_name_tv?.text= StringUtil.getStringNotNull(item.userName)
            // Maps personLabel to a badge: 0 hides it, and 1, 2 and 3 show the key_outside,
            // key_visitor or key_register_user text, each with its own background and color. Other
            // values change nothing here.
            when(item.personLabel){
                0->{
                    user_type_tv?.visibility = View.GONE
                }
                1->{
                    user_type_tv?.visibility = View.VISIBLE
                    user_type_tv?.setBackgroundResource(R.drawable.bg_user_type_1)
                    user_type_tv?.text = LanguageManager.getInstance().getValueByKey("key_outside")
                    user_type_tv?.setTextColor(ResourceUtil.getColor(mContext,R.color.color_329500))
                }
                2->{
                    user_type_tv?.visibility = View.VISIBLE
                    user_type_tv?.setBackgroundResource(R.drawable.bg_user_type_2)
                    user_type_tv?.text = LanguageManager.getInstance().getValueByKey("key_visitor")
                    user_type_tv?.setTextColor(ResourceUtil.getColor(mContext,R.color.color_666666))
                }
                3->{
                    user_type_tv?.visibility = View.VISIBLE
                    user_type_tv?.setBackgroundResource(R.drawable.bg_user_type_3)
                    user_type_tv?.text = LanguageManager.getInstance().getValueByKey("key_register_user")
                    user_type_tv?.setTextColor(ResourceUtil.getColor(mContext,R.color.color_956D00))
                }
            }
                // The role line is built in one of three ways: for the role-0 row, for the local
                // user's own row, and for everyone else. The own-row branch reads the logged-in
                // profile instead of the item's fields.
                if(item.role == 0){
                    tv_position?.text = run {
                        var tempCompany = ""
                        // The department wins over the company name; only one of them is used. For
                        // example, department "D" with company "C" gives "D".
                        if(!item.department.isNullOrBlank()) tempCompany+=item.department
                        else{
                            if(!item.companyName.isNullOrBlank()) tempCompany+=item.companyName
                        }
                        // The position is joined with "/" only when something came before it. So
                        // "D" plus position "P" gives "D/P", while a blank prefix gives just "P".
                        if(!item.position.isNullOrBlank()) tempCompany+=("/"+item.position).let { if(tempCompany.isBlank()) item.position else it }
                        // Adds the label for the person type, with the same slash rule. For
                        // example, "D/P" with personLabel 1 becomes "D/P/" plus the
                        // key_outside_user text. An empty prefix yields the label alone.
                        when (item.personLabel) {
                            1 -> tempCompany+= tempCompany.let {
                                if(it.isBlank()) LanguageManager.getInstance().getValueByKey("key_outside_user")
                                else "/"+LanguageManager.getInstance().getValueByKey("key_outside_user")
                            }
                            2 -> tempCompany+= tempCompany.let {
                                if(it.isBlank()) LanguageManager.getInstance().getValueByKey("key_visitor")
                                else "/"+LanguageManager.getInstance().getValueByKey("key_visitor")
                            }
                            3 -> tempCompany+= tempCompany.let {
                                if(it.isBlank()) LanguageManager.getInstance().getValueByKey("key_register_user")
                                else "/"+LanguageManager.getInstance().getValueByKey("key_register_user")
                            }
                        }
                        // The role-0 row starts with the key_host text. The key_me text is added
                        // when that host is the local user. Parts are separated by a full-width
                        // comma, and a null tempCompany falls back through getStringNotNull.
                        if(item.userId == mUserInfo?.userInfo?.userId) LanguageManager.getInstance().getValueByKey("key_host")+"，"+LanguageManager.getInstance().getValueByKey("key_me")+"，"+StringUtil.getStringNotNull(tempCompany)
                        else LanguageManager.getInstance().getValueByKey("key_host")+"，"+StringUtil.getStringNotNull(tempCompany)
                    }
                }else if (item.userId == mUserInfo?.userInfo?.userId){
                    tv_position?.text = run {
                        // For the local user's own row, the text comes from
                        // mUserInfo.userInfo.organize.company and personType, not from the item.
                        // Only item.role is taken from the row.
                        when (mUserInfo?.userInfo?.personType) {
                            1 -> {
                                var tempCompany: String? =
                                    mUserInfo?.userInfo?.organize?.company?.department?.takeIf { it.isNotBlank() }
                                if (tempCompany.isNullOrBlank()) {
                                    tempCompany =
                                        StringBuilder("").run {
                                            // toString() of the fresh builder is always empty
                                            // here, so the company name is appended without a
                                            // slash. A blank or null company leaves the builder
                                            // empty through "?: this", and tempCompany becomes "".
                                            mUserInfo?.userInfo?.organize?.company?.companyName?.takeIf { it.isNotBlank() }
                                                ?.let { four ->
                                                    append(toString().let { if (!it.isBlank()) "/$four" else four })
                                                } ?: this
                                        }.toString()
                                }
                                // Appends the profile position with "/" when tempCompany is
                                // non-blank, or uses it alone. When there is no position,
                                // tempCompany is left as it is.
                                tempCompany = tempCompany.let { other ->
                                    mUserInfo?.userInfo?.organize?.company?.position?.takeIf { it.isNotBlank() }
                                        ?.let { two -> other?.let { one -> if (!one.isBlank()) "$one/$two" else two } }
                                        ?: other
                                }
                                val conditionOfTemp = mUserInfo?.userInfo?.personType == 1
                                // Adds the key_outside_user label after a slash, or uses the label
                                // alone when nothing came before. For example, "" becomes just the
                                // label, and "D/P" becomes "D/P/label".
                                tempCompany = if (conditionOfTemp) StringBuilder(tempCompany ?: "").run {
                                    if (toString().isNullOrBlank()) LanguageManager.getInstance()
                                        .getValueByKey("key_outside_user") else "$tempCompany/${
                                        LanguageManager.getInstance().getValueByKey("key_outside_user")
                                    }"
                                }
                                    .toString()
                                else tempCompany
                                "${if (item.role == 4) LanguageManager.getInstance()
                                    .getValueByKey("key_manager")+"，" else ""}${
                                    LanguageManager.getInstance().getValueByKey("key_me")
                                }，$tempCompany"
                            }
                            // Built the same way as personType 1, except that the
                            // key_register_user label is appended instead.
                            3 -> {
                                var tempCompany: String? =
                                    mUserInfo?.userInfo?.organize?.company?.department?.takeIf { it.isNotBlank() }
                                if (tempCompany.isNullOrBlank()) {
                                    tempCompany =
                                        StringBuilder("").run {
                                            mUserInfo?.userInfo?.organize?.company?.companyName?.takeIf { it.isNotBlank() }
                                                ?.let { four ->
                                                    append(toString().let { if (!it.isBlank()) "/$four" else four })
                                                } ?: this
                                        }.toString()
                                }
                                tempCompany = tempCompany.let { other ->
                                    mUserInfo?.userInfo?.organize?.company?.position?.takeIf { it.isNotBlank() }
                                        ?.let { two -> other?.let { one -> if (!one.isBlank()) "$one/$two" else two } }
                                        ?: other
                                }
                                val conditionOfTemp = mUserInfo?.userInfo?.personType == 3
                                tempCompany = if (conditionOfTemp) StringBuilder(tempCompany ?: "").run {
                                    if (toString().isNullOrBlank()) LanguageManager.getInstance()
                                        .getValueByKey("key_register_user") else "$tempCompany/${
                                        LanguageManager.getInstance().getValueByKey("key_register_user")
                                    }"
                                }
                                    .toString()
                                else tempCompany
                                "${if (item.role == 4) LanguageManager.getInstance()
                                    .getValueByKey("key_manager")+"，" else ""}${
                                    LanguageManager.getInstance().getValueByKey("key_me")
                                }，$tempCompany"
                            }
                            // A visitor's own row shows no organisation data: it shows an optional
                            // manager prefix, then key_me, then key_visitor.
                            2 ->{
                                "${if(item.role == 4) LanguageManager.getInstance().getValueByKey("key_manager")+"，" else ""}${LanguageManager.getInstance().getValueByKey("key_me")}，${LanguageManager.getInstance().getValueByKey("key_visitor")}"
                            }
                            else -> {
                                // Any other personType builds department or company plus position,
                                // with no type label after it.
                                var tempCompany: String? =
                                    mUserInfo?.userInfo?.organize?.company?.department?.takeIf { it.isNotBlank() }
                                if (tempCompany.isNullOrBlank()) {
                                    tempCompany =
                                        StringBuilder("").run {
                                            mUserInfo?.userInfo?.organize?.company?.companyName?.takeIf { it.isNotBlank() }
                                                ?.let { four ->
                                                    append(toString().let { if (!it.isBlank()) "/$four" else four })
                                                } ?: this
                                        }.toString()
                                }
                                tempCompany = tempCompany.let { other ->
                                    mUserInfo?.userInfo?.organize?.company?.position?.takeIf { it.isNotBlank() }
                                        ?.let { two -> other?.let { one -> if (!one.isBlank()) "$one/$two" else two } }
                                        ?: other
                                }
                                "${if(item.role == 4) LanguageManager.getInstance().getValueByKey("key_manager")+"，" else ""}${LanguageManager.getInstance().getValueByKey("key_me")}，${tempCompany}"
                            }
                        }

                    }
                }else{
                    // For all other rows, the item's own fields are used. The manager prefix is
                    // added for role 4, and personLabel picks the type label.
                    when(item.personLabel){
                        1 -> tv_position?.text = run {
                            var tempCompany = ""
                            if(!item.department.isNullOrBlank()) tempCompany+=item.department
                            else{
                                if(!item.companyName.isNullOrBlank()) tempCompany+=item.companyName
                            }
                            if(!item.position.isNullOrBlank()) tempCompany+=("/"+item.position).let { if(tempCompany.isBlank()) item.position else it }
                            tempCompany+= tempCompany.let {
                                if(it.isBlank()) LanguageManager.getInstance().getValueByKey("key_outside_user")
                                else "/"+LanguageManager.getInstance().getValueByKey("key_outside_user")
                            }
                            "${if(item.role == 4) LanguageManager.getInstance().getValueByKey("key_manager")+"，" else ""}${StringUtil.getStringNotNull(tempCompany)}"
                        }
                        // Visitor rows show only the optional manager prefix and the key_visitor
                        // text, so department and position are ignored.
                        2 ->  tv_position?.text = run {
                            "${if(item.role == 4) LanguageManager.getInstance().getValueByKey("key_manager")+"，" else ""}${LanguageManager.getInstance().getValueByKey("key_visitor")}"
                        }
                        3 -> tv_position?.text = run {
                            var tempCompany = ""
                            if(!item.department.isNullOrBlank()) tempCompany+=item.department
                            else{
                                if(!item.companyName.isNullOrBlank()) tempCompany+=item.companyName
                            }
                            if(!item.position.isNullOrBlank()) tempCompany+=("/"+item.position).let { if(tempCompany.isBlank()) item.position else it }
                            tempCompany+= tempCompany.let {
                                if(it.isBlank()) LanguageManager.getInstance().getValueByKey("key_register_user")
                                else "/"+LanguageManager.getInstance().getValueByKey("key_register_user")
                            }
                            "${if(item.role == 4) LanguageManager.getInstance().getValueByKey("key_manager")+"，" else ""}${StringUtil.getStringNotNull(tempCompany)}"
                        }
                        else->{
                            // For unlabelled rows, the text is department or company plus
                            // position, with no type suffix. A row with no data shows an empty
                            // line, or only the manager prefix.
                            tv_position?.text = run {
                                var tempCompany = ""
                                if(!item.department.isNullOrBlank()) tempCompany+=item.department
                                else{
                                    if(!item.companyName.isNullOrBlank()) tempCompany+=item.companyName
                                }
                                if(!item.position.isNullOrBlank()) tempCompany+=("/"+item.position).let { if(tempCompany.isBlank()) item.position else it }
                                "${if(item.role == 4) LanguageManager.getInstance().getValueByKey("key_manager")+"，" else ""}${StringUtil.getStringNotNull(tempCompany)}"
                            }
                        }
                    }
                }

            // The whole avatar block is skipped when cb_check is absent. A userIcon starting with
            // "http" is loaded as an image. Any other non-empty value is used as a background
            // color behind the nickname. A null or empty value hides both views.
            cb_check?.let{
                if(item.userIcon?.startsWith("http") == true){
                    it.visibility = View.VISIBLE
                    circleTextView?.visibility = View.GONE
                    GlideUtil.loadImage(mContext,item.userIcon,it)
                }else{
                    if(item.userIcon?.isNotEmpty() == true){
                        // Clips the text view to a pill or circle shape. Its radius is half the
                        // shorter side: for example, a 40×32 view gets radius 16, and a square
                        // view becomes a circle.
                        circleTextView?.outlineProvider = object : ViewOutlineProvider() {
                            override fun getOutline(view: View, outline: Outline) {
                                val radius = view.width.coerceAtMost(view.height) / 2f
                                outline.setRoundRect(0, 0, view.width, view.height, radius)
                            }
                        }
                        circleTextView?.visibility = View.VISIBLE
                        it.visibility = View.GONE
                        circleTextView?.clipToOutline = true
                        // The text is cleared when nickName is empty.
                        circleTextView?.text = if(item.nickName?.isNotEmpty() == true) item.nickName else ""
                        // The userIcon is parsed with Color.parseColor. If parsing fails, the
                        // exception is swallowed, and the view keeps whatever background it had
                        // before.
                        try {
                            circleTextView?.setBackgroundColor(Color.parseColor(item.userIcon?:"#F24145"))
                        } catch (e: Exception) { }
                    }else{
                        it.visibility = View.GONE
                        circleTextView?.visibility = View.GONE
                    }
                }
            }
            // Role 0 and role 4 get their own corner icons (presenter and manager drawables).
            // Every other role hides the icon container.
            when(item.role){
                0->{
                    cl_user_data?.visibility = View.VISIBLE
                    iv_user_data?.setBackgroundResource(R.drawable.icon_avar_user_role_presenter)
                }
                4->{
                    cl_user_data?.visibility = View.VISIBLE
                    iv_user_data?.setBackgroundResource(R.drawable.icon_avar_user_role_manager)
                }
                else->{
                    cl_user_data?.visibility = View.GONE
                }
            }
            // Audio and video states are shown only when isJoin is set. Otherwise both icons are
            // hidden.
            if(isJoin){
                userAudioStatus?.visibility = View.VISIBLE
                userVideoStatus?.visibility = View.VISIBLE
                //根据用户音视频状态设置麦克风 摄像头图标
                val roleHost =
                    datas?.firstOrNull { it.role == 0 || it.role == 4 }
                // An open microphone is drawn as a volume animation scaled by item.volume.
                if(item.isPersonOpenAudio){
                    BgDrawableUtil.setListVolumeAnim(userAudioStatus, item.volume)
                }else{
                    // With the microphone closed, raise-hand state is shown only when that first
                    // host or manager is the local user, or when the row is the local user's own.
                    // Everyone else sees the plain muted icon.
                    if(roleHost?.userId == mUserInfo?.userInfo?.userId) setRaiseMIC(item,userAudioStatus)
                    else if(item.userId == mUserInfo?.userInfo?.userId) setRaiseMIC(item,userAudioStatus)
                    else userAudioStatus?.setImageResource(R.drawable.list_close_mute)
                }
                if(item.isPersonOpenCamera) {
                    userVideoStatus?.setImageResource(R.drawable.list_icon_open_video)
                }else{
                    // The camera icon follows the same rule as the microphone icon, using
                    // setRaiseCAMERA.
                    if(roleHost?.userId == mUserInfo?.userInfo?.userId) setRaiseCAMERA(item,userVideoStatus)
                    else if(item.userId == mUserInfo?.userInfo?.userId) setRaiseCAMERA(item,userVideoStatus)
                    else userVideoStatus?.setImageResource(R.drawable.list_icon_close_video)
                }
            }else{
                userAudioStatus?.visibility = View.GONE
                userVideoStatus?.visibility = View.GONE
            }
            val roleHost =
                datas?.firstOrNull { it.role == 0 }
            val roleManager =
                datas?.firstOrNull { it.role == 4 }
            // The control arrow shows on every row when the local user is the first role-0 or
            // first role-4 attendee. Otherwise it shows only on the local user's own row.
            if(roleHost?.userId == mUserInfo?.userInfo?.userId) iv_to_control?.visibility = View.VISIBLE
            else if (roleManager?.userId == mUserInfo?.userInfo?.userId) iv_to_control?.visibility = View.VISIBLE
            else if (item.userId == mUserInfo?.userInfo?.userId) iv_to_control?.visibility = View.VISIBLE
            else iv_to_control?.visibility = View.GONE
            if(item.isAIHosting) iv_ai_hosting?.visibility = View.VISIBLE
            else iv_ai_hosting?.visibility = View.GONE
            // Tapping a row decides whether the control popup may open, using the current datas at
            // tap time rather than at bind time.
            rl_item_root?.setOnClickListener(object : OnMultiClickListener(){
                override fun onMultiClick(view: View) {
                    LogUtils.log("点击item${item.userName}")
                    // Counts every attendee with role 4. The count is compared with AppLocalData's
                    // managerCountConfig.
                    val managerCount = datas?.filter { it.role == 4 }?.size ?: 0
                    var isH5Master= false
                    val roleHost =
                        datas?.firstOrNull { it.role == 0 }
                    val myInfo = datas?.firstOrNull {
                        it.userId == mUserInfo?.userInfo?.userId
                    }
                    // isH5Master is set when the local user is the role-0 host and the target is
                    // not the host. This only applies while the manager count is below the limit.
                    // For example, with a limit of 2 and one manager, the host tapping a member
                    // gets true. With two managers, it gets false.
                    if(managerCount < AppLocalData.getInstance().managerCountConfig){
                        isH5Master = roleHost?.userId == mUserInfo?.userInfo?.userId && item.role != 0
                    }
                    // A host tapping an existing manager always gets isH5Master, whatever the
                    // manager count, so a manager can still be handled when the limit is reached.
                    if(item.role == 4 && roleHost?.userId == mUserInfo?.userInfo?.userId){
                        isH5Master = true
                    }

                    // A plain member may open only their own row. The host and the manager may
                    // open any row.
                    if(roleHost?.userId != mUserInfo?.userInfo?.userId && myInfo?.userId != item.userId && myInfo?.role != 4) return
                    // 操作自己且不允许改名时，普通成员不弹出管理菜单
                    if(myInfo?.userId == item.userId && mRoomSetting?.isAllowUserChangeName == false){
                        // Only the host, a manager or isH5Master gets past this check. Because
                        // this branch is reached only for the local user's own row, the host's own
                        // tap still opens the popup.
                        if(myInfo?.role != 0 && myInfo?.role != 4 && !isH5Master){
                            LogUtils.log("自己点自己${mRoomSetting?.isAllowUserChangeName == false}....$isH5Master")
                            return
                        }
                    }
                    LogUtils.log("show MeetControllPopup")
                    // The popup does not dismiss itself automatically after an action. It closes
                    // on an outside touch but not on the back key.
                    XPopup.Builder(mContext).autoDismiss(false).hasStatusBar(false)
                        .hasNavigationBar(false).setPopupCallback(object : SimpleCallback() {
                            override fun onDismiss(popupView: BasePopupView) {
                            }
                        }).dismissOnTouchOutside(true).dismissOnBackPressed(false)
                        .asCustom(MeetControllPopup(mContext,mMeetId,mRoomSetting,datas,item, myInfo!!,isH5Master) {
                            when(it?.id){
                                com.dormenia.conference.android.video.R.id.ll_set_manager->{
                                }
                            }
                        }).show()
                }
            })
        }

        /**
         * No extra view setup is done when holders are created, so all binding happens in convert.
         */
        override fun onCreateViewHolder(holder: ViewHolder?) {
        }

        /**
         * When raisingAudioType is 0, the raise-mic icon is shown. Any other value falls back to
         * the closed-mute icon.
         */
        private fun setRaiseMIC(item: AttendeesList,userAudioStatus: ImageView?){
            when(item.raisingAudioType){
                0->userAudioStatus?.setImageResource(R.drawable.icon_mute_raise)
                else->userAudioStatus?.setImageResource(R.drawable.list_close_mute)
            }
        }
        /**
         * The raise-camera icon is tied to raisingCameraType 1, not 0. All other values show the
         * closed-video icon.
         */
        private fun setRaiseCAMERA(item: AttendeesList,userVideoStatus: ImageView?){
            when(item.raisingCameraType){
                1->userVideoStatus?.setImageResource(R.drawable.icon_camera_raise)
                else->userVideoStatus?.setImageResource(R.drawable.list_icon_close_video)
            }
        }
    }
}
