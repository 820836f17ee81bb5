/*
 * Binds one group of meetings into a single list row and handles joining from that row. convert
 * treats the whole List<MeetingDetailInfo> as one item. It labels the row from the first meeting's
 * beginTime, then fills a nested vertical list whose item clicks go to a MeetingItemClickListener
 * that holds this delegate. The delegate also provides allowOrganizeToMeet, a password popup in
 * showDialog, and joinMeeting, which chooses one of two view-model join calls based on the
 * meeting's minutesWay and whether the caller owns the meeting.
 */
package com.dormenia.conference.android

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.adpater.MeetingItemAdapter
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.dialog.ShowPassWordPopup
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.dormenia.conference.android.video.UnityActivity
import com.dormenia.conference.android.video.buss_util.DigiPeopleUtil
import com.lxj.xpopup.XPopup

class MeetingListDelegate(private val activity: MainActivity) :
    ItemViewDelegate<List<MeetingDetailInfo>> {
    override fun onCreateViewHolder(holder: ViewHolder) {
    }

    /**
     * Every item matches, so this delegate renders every row of its adapter.
     */
    override fun isForViewType(item: List<MeetingDetailInfo>, position: Int): Boolean {
        return true
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.layout_item_meeting
    }

    override fun convert(holder: ViewHolder?, t: List<MeetingDetailInfo>, position: Int) {
        if (holder?.itemView != null) {
            // An empty group skips all binding.
            if (t.isNotEmpty()) {
                if (t[0].beginTime != null) {
                    val beginTime: Long = t[0].beginTime!!
                    // isTodayOrTomorrow returns a Chinese label for today, tomorrow or yesterday,
                    // and each label is mapped to a localized key below. Any other returned string
                    // goes to getDateWeek to produce the weekday text.
                    val dateType = StringUtil.isTodayOrTomorrow(beginTime)
                    val dateStr: String = when (dateType) {
                        "今天" -> {
                            LanguageManager.getInstance().getValueByKey("key_today")
                        }
                        "明天" -> {
                            LanguageManager.getInstance().getValueByKey("key_tomorrow")
                        }
                        "昨天" -> {
                            LanguageManager.getInstance().getValueByKey("key_yesterday")
                        }
                        else -> {
                            val week = StringUtil.getDateWeek(dateType, activity)
                            week
                        }
                    }
                    holder.getView<TextView>(R.id.tv_week)!!
                        .text = (StringUtil.getStringNotNull(dateStr))
                    holder.getView<TextView>(R.id.tv_time)!!
                        .text = (StringUtil.getYearMonthDayByEn(beginTime))
                }
                // A new layout manager and adapter are built on every bind. Nested scrolling is
                // off, so the inner list does not scroll on its own inside the outer list.
                val recyclerView = holder.getView<RecyclerView>(R.id.rv_meeting)
                recyclerView?.layoutManager =
                    LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                recyclerView?.isNestedScrollingEnabled = (false)
                val adapter = MeetingItemAdapter(activity, t, false, null)
                recyclerView?.adapter = (adapter)
                val meetingViewClickListener = MeetingItemClickListener(activity, this)
                adapter.setViewClickListener(meetingViewClickListener)
            }
        }
    }

    /**
     * Returns false only when the meeting has a setting whose inviteOutside is false, unless the
     * user is logged in and their orgId equals ownerOrgId, in which case it returns true. A
     * missing setting or a null inviteOutside allows joining. Example: logged out with
     * inviteOutside=false gives false; logged in from the owner's org with the same setting gives
     * true.
     */
    fun allowOrganizeToMeet(detailInfo: MeetingDetailInfo): Boolean {
        if (AppLocalData.getInstance().loginUserInfo == null) {
            //如果没有登录
            //就看会议允许的群组设置
            val setting = detailInfo.setting
            return if (setting?.inviteOutside == false) {
                false
            } else {
                true
            }
        } else {
            val userInfo = AppLocalData.getInstance().loginUserInfo
            if (userInfo?.userInfo?.orgId == detailInfo.ownerOrgId) {
                //如果有登录，且用户与主持人属于同一组织
                //允许加入会议
                return true
            } else {
                //看会议允许的群组设置
                val setting = detailInfo.setting
                return if (setting?.inviteOutside == false) {
                    false
                } else {
                    true
                }
            }
        }
    }


    /**
     * The login's sessionId and userName are sent with the meeting id. Which view-model call is
     * used depends on minutesWay and on whether the current user is the owner.
     */
    fun joinMeeting(detailInfo: MeetingDetailInfo) {
        val currentUserId = AppLocalData.getInstance().loginUserInfo?.userInfo?.userId
        val ownerId = detailInfo.ownerId
        val token = AppLocalData.getInstance().loginUserInfo?.sessionId ?: ""
        val minutesWay = detailInfo.setting?.minutesWay
        // && binds tighter than ||, so this reads as (not the owner and minutesWay 3) or
        // minutesWay 1. minutesWay 1 always takes the by-item call, and minutesWay 3 takes it only
        // for non-owners. An owner with 3, or anyone with another value, takes the direct join
        // below.
        if (currentUserId != ownerId && minutesWay == 3 || minutesWay == 1) {
            val liveData =
                activity.viewModel.joinMeetingByItem(
                    token,
                    detailInfo.meetingId,
                    AppLocalData.getInstance().loginUserInfo?.userInfo?.userName,
                    null
                )
            // The by-item join's result is handled by MeetingJoinHandler, not here.
            liveData.observe(activity, MeetingJoinHandler(activity))
        } else {
            val liveData =
                activity.viewModel.joinMeeting(
                    token,
                    detailInfo.meetingId,
                    AppLocalData.getInstance().loginUserInfo?.userInfo?.userName,
                    null
                )
            // The loading indicator is hidden before the joinability check, so a rejected meeting
            // still clears it. Only a joinable meeting saves the user's name and the meeting id
            // and starts UnityActivity with extras from JoinMeetingIntentInitializer.
            liveData.observe(activity) { data ->
                activity.hideLoading()
                if (!DigiPeopleUtil.joinMeetingAble(data.meetingInfo)) {
                    return@observe
                }
                AppLocalData.getInstance()
                    .saveMeetingName(AppLocalData.getInstance().loginUserInfo?.userInfo?.userName)
                AppLocalData.getInstance().saveMeetingNumber(data.meetingInfo?.meetingId)
                // startActivity is nullable; when it is null, nothing is launched.
                activity.startActivity?.launch(
                    UnityActivity::class.java.getIntentWithParam(
                        activity,
                        JoinMeetingIntentInitializer(data, activity)
                    )
                )
            }
        }
    }

    /**
     * The builder turns off auto dismissal, dismissal on outside touch and dismissal on back. The
     * listener acts only on tv_right_button, which starts joinMeeting for this meeting.
     */
    fun showDialog(password: String?, detailInfo: MeetingDetailInfo) {
        val pwdPopup = ShowPassWordPopup(activity,
            password,
            View.OnClickListener { v ->
                if (v?.id == R.id.tv_right_button) {
                    //立即加入
                    joinMeeting(detailInfo)
                }
            })
        XPopup.Builder(activity)
            .autoDismiss(false)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(pwdPopup)
            .show()

    }
}
