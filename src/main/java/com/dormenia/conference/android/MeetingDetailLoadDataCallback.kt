/*
 * Fills the meeting detail screen from one loaded MeetingDetailInfo and wires up its buttons. Each
 * call to invoke sets visibility, text and backgrounds on the binding's views, then installs click
 * listeners that capture that detailInfo, so a later call replaces them with listeners bound to
 * the newer data. It reads and changes state on the host MeetingDetailActivity: its mBinding arrow
 * icon, meetingId, viewModel, launcher and right-hand toolbar image. Join taps go through the
 * activity's checks before joining or asking for a password. The owner's edit icon opens a popup
 * whose cancel and edit choices branch on whether setting.cycleType is non-zero, then call the
 * view model or start OrderMeetingActivity.
 */
package com.dormenia.conference.android

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R as BaseR
import com.dormenia.conference.android.base.dialog.CommonPopup
import com.dormenia.conference.android.base.dialog.EditMeetingPopup
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.CopyUtil
import com.dormenia.conference.android.base.utils.DateUtils
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.databinding.ActivityMeetingDetailBinding
import com.dormenia.conference.android.dialog.ModifyFrequencyPopup
import com.lxj.xpopup.XPopup

/**
 * Implements Function1 so an instance can be passed wherever a (MeetingDetailInfo) -> Unit
 * callback is expected, and is called with each loaded detail.
 */
internal class MeetingDetailLoadDataCallback(
    private val binding: ActivityMeetingDetailBinding,
    // this@MeetingDetailActivity
    private val activity: MeetingDetailActivity
) : Function1<MeetingDetailInfo, Unit> {

    /**
     * Applies one detail to the screen in a fixed order: the secrecy badge, attendees,
     * attachments, scene and frequency tags, times, join state, address and number, copy and
     * invite actions, the join button, owner editing, and finally the status label.
     */
    override fun invoke(detailInfo: MeetingDetailInfo) {
        // Only secrecy == 1 counts as private; a null setting or any other value does not. The
        // flag also picks the interview and frequency backgrounds further down.
        val isPrivate = detailInfo?.setting?.secrecy == 1
        if (isPrivate){
            binding.tvSecret?.visibility = View.VISIBLE
        } else {
            binding.tvSecret?.visibility = View.GONE
        }
        // Joins attendee names with "、", using an empty string for a null name. A null attendee
        // list gives null, which hides the whole attendee row below.
        val resultName = detailInfo.attendees?.joinToString("、"){ it.userName.orEmpty() }
        // The runnable runs later on the view's message queue, so it measures lineCount after the
        // attendee text below has been set and laid out. With more than 4 lines it clamps to 4
        // lines and shows the expander with a down arrow.
        binding.tvAttendPerson.postDelayed({
            val desiredLines = binding.tvAttendPerson.lineCount
            if (desiredLines > 4){
                binding.clShowMoreFlow.visibility = View.VISIBLE
                binding.tvAttendPerson.maxLines = 4
                activity.mBinding.ivShowAll.setBackgroundResource(BaseR.drawable.icon_down)
            } else {
                binding.clShowMoreFlow.visibility = View.GONE
            }
        }, 5)
        if (TextUtils.isEmpty(resultName)){
            binding.clAttendPerson.visibility = View.GONE
        } else {
            binding.tvAttendPerson.text = resultName
        }
        // The toggle decides from lineCount at tap time. Above 4 it collapses to 4 lines with the
        // "more" label and down arrow; otherwise it removes the line limit and shows the "less"
        // label and up arrow.
        binding.clShowMoreFlow.setOnClickListener { 
            val lineCount = binding.tvAttendPerson.lineCount
            if (lineCount > 4){
                binding.tvAttendPerson.maxLines = 4
                binding.tvAllMembers.text = LanguageManager.getInstance()
                    .getValueByKey("key_more")
                activity.mBinding.ivShowAll.setBackgroundResource(BaseR.drawable.icon_down)
            } else {
                activity.mBinding.ivShowAll.setBackgroundResource(BaseR.drawable.icon_up)
                binding.tvAttendPerson.maxLines = Int.MAX_VALUE
                binding.tvAllMembers.text = LanguageManager.getInstance()
                    .getValueByKey("key_common_less")
            }
        }
        // 会议附件
        if (detailInfo?.setting?.attachments.isNullOrEmpty().not()){
            // The localized template is formatted with the attachment count, so 3 attachments pass
            // 3 into the template.
            binding.tvFileCount.text =
                String.format(
                    LanguageManager.getInstance()
                        .getValueByKey("key_detail_meeting_atta_android"),
                    detailInfo?.setting?.attachments?.size
                )
            binding.rvFileList.layoutManager = activity.buildLayoutManager()
            binding.rvFileList.isNestedScrollingEnabled = false
            // The attachments are copied into a new ArrayList before being handed to the
            // activity's adapter factory.
            binding.rvFileList.adapter = detailInfo.setting?.attachments?.let { it1 ->
                activity.createAdapter(ArrayList(it1))
            }
            // Only the count header is shown here. The list itself appears after the header is
            // tapped, which also recolours the count and shows both divider lines.
            binding.clShowFileCount.visibility = View.VISIBLE
        } else {
            // With no attachments the header is GONE, so the header click listener below cannot be
            // reached by a tap.
            binding.clShowFileCount.visibility = View.GONE
            binding.rvFileList.visibility = View.GONE
            binding.viewLeftLine.visibility = View.GONE
            binding.viewRightLine.visibility = View.GONE
        }
        binding.clShowFileCount.setOnClickListener {
            binding.tvFileCount.setTextColor(ResourceUtil.getColor(activity, R.color.textAppColor))
            binding.viewLeftLine.visibility = View.VISIBLE
            binding.viewRightLine.visibility = View.VISIBLE
            binding.rvFileList.visibility = View.VISIBLE
        }
        // Scene 1 shows the interview tag, using the secret background when the meeting is
        // private. Scene 2 shows the cultivate tag. Any other value, including null, hides only
        // the interview tag.
        when(detailInfo?.setting?.meetingScene){
            1-> {
                binding.tvInterviewBg.visibility = View.VISIBLE
                binding.tvInterviewBg.setBackgroundResource(if (isPrivate) BaseR.drawable.shape_detail_interview_secret_bg else BaseR.drawable.shape_detail_interview_bg)
            }
            2->{
                binding.tvCultivateBg.visibility = View.VISIBLE
            }
            else->{
                binding.tvInterviewBg.visibility = View.GONE
            }
        }

        // A non-zero cycleType shows the frequency tag. Zero or null makes it INVISIBLE, so it
        // still keeps its layout space.
        if ((detailInfo?.setting?.cycleType ?: 0) != 0){
            binding.tvFrequency.visibility = View.VISIBLE
        } else {
            binding.tvFrequency.visibility = View.INVISIBLE
        }
        binding.tvFrequency?.background = if (isPrivate) ResourceUtil.getDrawable(activity,BaseR.drawable.bg_blue_bl_br_r4) else ResourceUtil.getDrawable(activity, BaseR.drawable.shape_detail_frequency_bg)
        binding.tvTitle.text = detailInfo?.title?: ""
        binding.tvDateStart.text = StringUtil.getYearByEn(detailInfo.beginTime)
        binding.tvDateEnd.text = StringUtil.getYearByEn(detailInfo.endTime)
        binding.tvStartTime.text = StringUtil.formatTimeHour(time = detailInfo.beginTime)
        binding.tvEndTime.text = StringUtil.formatTimeHour(time = detailInfo.endTime)
        // A null begin or end time is passed to the minute-difference helper as 0.
        binding.tvDuration.text =
            DateUtils.getDiffMinutes(
                detailInfo.beginTime ?: 0,
                detailInfo.endTime ?: 0
            )

        // Only an explicit false disables the button and swaps its background. A null canJoin
        // leaves it enabled.
        if (detailInfo?.canJoin == false){
            binding.clJoinMeetingBtn.isEnabled = false
            binding.clJoinMeetingBtn.background =
                ResourceUtil.getDrawable(activity, BaseR.drawable.shape_meeting_enable_bg)
        }
        // The address row and its divider line are shown or hidden together. The address text is
        // still set below even when the row is hidden.
        if (detailInfo.location.isNullOrEmpty()) {
            binding.clMeetingAddress.visibility = View.GONE
            binding.viewLine7.visibility = View.GONE
        } else {
            binding.clMeetingAddress.visibility = View.VISIBLE
            binding.viewLine7.visibility = View.VISIBLE
        }
        binding.tvMeetingAddress.text = StringUtil.getStringNotNull(detailInfo?.location)
        // The displayed number is the sub meeting number from virtualId, with spaces added every
        // three digits. The invite text below reuses this spaced display text.
        binding.tvMeetingNumber.text =
            StringUtil.addSpacesEveryThreeDigits(StringUtil.getSubMeetingNumber(detailInfo.virtualId ?: ""))
        binding.tvMeetingSender.text = detailInfo.ownerName?:""
        binding.clMeetingNumber.setOnClickListener {
            // Copies the localized label, a full-width colon and the meeting number built from the
            // trimmed virtualId, then shows the "copied" message.
            CopyUtil.getCopyText(activity,
                LanguageManager.getInstance().getValueByKey("key_detail_meeting_egret") + "："+StringUtil.getMeetingNumber((detailInfo.virtualId ?: "").trim())
                , LanguageManager.getInstance().getValueByKey("key_meeting_id_copied"))
        }
        binding.clMeetingInvite.setOnClickListener {
            // Builds the invite text line by line: inviter name plus two spaces and the invite
            // phrase, the title, the time from activity.getTimeStr, and the displayed meeting
            // number. A password line is added only when meetingPwd is non-empty, and the link
            // line always ends the text.
            val inviteText = (AppLocalData.getInstance().loginUserInfo?.userInfo?.userName ?: "") +"  "+ LanguageManager.getInstance().getValueByKey("key_invite_join_egret")+"\n"+
                    (LanguageManager.getInstance().getValueByKey(("key_order_meeting_theme"))) + "" + detailInfo.title +"\n"+
                    (LanguageManager.getInstance().getValueByKey(("key_order_meeting_meeting_time")) + "" + activity.getTimeStr(detailInfo)) +"\n"+
                    (LanguageManager.getInstance().getValueByKey(("key_detail_meeting_number")) + binding.tvMeetingNumber.text) +"\n" +
                    if (!TextUtils.isEmpty(detailInfo.setting?.meetingPwd)) { ((LanguageManager.getInstance().getValueByKey(("key_order_meeting_meeting_pwd")) + detailInfo.setting?.meetingPwd)) +"\n"+
                            LanguageManager.getInstance().getValueByKey("key_detail_meeting_link")+
                            (StringUtil.getStringNotNull(detailInfo.link)) +"\n" } else { LanguageManager.getInstance()
                        .getValueByKey("key_detail_meeting_link")+
                            (StringUtil.getStringNotNull(detailInfo.link)) +"\n" } 
            CopyUtil.getCopyText(activity,
                inviteText,
                LanguageManager.getInstance().getValueByKey("key_detail_meeting_info_copy")
            )
        }
        
        binding.clJoinMeetingBtn.setOnClickListener { 
            // Only canJoin == true takes the join path. Because a false value disabled the button
            // above, touch taps reach the else branch mainly when canJoin is null.
            val canJoin = detailInfo.canJoin == true
            if (canJoin) {
                // A meeting the activity refuses for this user stops here with the members-only
                // toast.
                if (activity.canJoinMeeting(detailInfo).not()) {
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_common_only_members"))
                    return@setOnClickListener
                }
                // Without an invite number the activity asks for the meeting password; with one it
                // joins directly.
                if (!activity.isInviteNumber(detailInfo)) {
                    activity.showDialog(detailInfo.setting?.meetingPwd,detailInfo)
                } else {
                    activity.joinToMeeting(detailInfo)
                }
            } else {
                // Status 2 and status 3 each show their own toast and stop. Otherwise any
                // non-empty noJoinReason is shown, and nothing happens if it is empty.
                if (detailInfo.status == 2){
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_common_meeting_end"))
                    return@setOnClickListener
                }
                if (detailInfo.status == 3){
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_common_meeting_cancel"))
                    return@setOnClickListener
                }
                if (!detailInfo.noJoinReason.isNullOrEmpty()) {
                    ToastUtils.show(detailInfo.noJoinReason)
                }
            }
        }

        // Editing is offered only when ownerId equals the logged-in user's id, which also holds if
        // both sides are null. Everyone else has the toolbar image hidden.
        if (detailInfo.ownerId == AppLocalData.getInstance().loginUserInfo?.userInfo?.userId) {
            activity.setRightImageView(R.drawable.icon_edit_meeting)
            activity.setRightImageView {
                val context = activity
                // isBooked is true only for status 0 and is passed to EditMeetingPopup.
                val isBooked = detailInfo.status == 0
                val listener = View.OnClickListener { view ->
                    when (view?.id) {
                        // 取消
                        R.id.ll_cancel -> {
                            // Recurring meetings ask whether to cancel this occurrence or all
                            // occurrences. Single meetings get a plain confirmation popup instead.
                            if ((detailInfo?.setting?.cycleType ?: 0) != 0) {
                                // The builder turns off auto, outside-touch and back-press
                                // dismissal, so none of those closes the choice popup.
                                XPopup.Builder(context)
                                    .autoDismiss(false)
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .asCustom(
                                        ModifyFrequencyPopup(
                                            context,
                                            LanguageManager.getInstance()
                                                .getValueByKey("key_detail_meeting_cancel_cur"),
                                            LanguageManager.getInstance()
                                                .getValueByKey("key_detail_meeting_cancel_all"),
                                            LanguageManager.getInstance()
                                                .getValueByKey("key_detail_meeting_cancel_cycle")
                                        ) {
                                            if (it?.id == R.id.tv_cancel) {
                                                var meetingNo: String? = null
                                                // A tag of exactly false cancels by virtualId, since
                                                // this branch already has a non-zero cycleType. Any
                                                // other tag, including null, cancels by the
                                                // activity's meetingId.
                                                if (it.tag is Boolean && it.tag == false) {
                                                    meetingNo = if ((detailInfo?.setting?.cycleType ?: 0) != 0) {
                                                        detailInfo?.virtualId
                                                    } else {
                                                        activity.meetingId
                                                    }
                                                } else {
                                                    meetingNo = activity.meetingId
                                                }
                                                // A missing session is sent as an empty string. Any
                                                // value emitted by the returned LiveData leaves the
                                                // screen through the back dispatcher, whatever the
                                                // result.
                                                activity.viewModel.cancelMeeting(
                                                    AppLocalData.getInstance().loginUserInfo?.sessionId?:"",
                                                    meetingNo
                                                ).observe(activity) {
                                                    activity.onBackPressedDispatcher.onBackPressed()
                                                }
                                            }
                                        }).show()
                            } else {
                                XPopup.Builder(context)
                                    .autoDismiss(false)
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .asCustom(CommonPopup(context) {
                                        if (it?.id == R.id.tv_cancel) {
                                            // A single meeting is always cancelled by the
                                            // activity's meetingId, and the screen is left the
                                            // same way once the LiveData emits.
                                            activity.viewModel.cancelMeeting(
                                                AppLocalData.getInstance().loginUserInfo?.sessionId?:"",
                                                activity.meetingId
                                            ).observe(activity) {
                                                activity.onBackPressedDispatcher.onBackPressed()
                                            }
                                        }
                                    })
                                    .show()
                            }
                        }
                        // 修改
                        R.id.cl_title -> {
                            if ((detailInfo?.setting?.cycleType ?: 0) != 0) {
                                // The edit popup also receives whether editing all occurrences is
                                // allowed; a null canModifyAll counts as false.
                                XPopup.Builder(context)
                                    .autoDismiss(false)
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .asCustom(ModifyFrequencyPopup(
                                        context,
                                        LanguageManager.getInstance()
                                            .getValueByKey("key_detail_meeting_current"),
                                        LanguageManager.getInstance()
                                            .getValueByKey("key_detail_meeting_edit_all"),
                                        LanguageManager.getInstance()
                                            .getValueByKey("key_detail_meeting_cycle"),
                                        detailInfo?.canModifyAll == true
                                    ) {
                                        // A tag of false reloads the recurring meeting detail into
                                        // MeetingDetailOrderLauncher, and nothing happens if
                                        // there is no session. Any other tag, including null,
                                        // opens the order screen with OrderIntentWithFrequency.
                                        if (it?.id == R.id.tv_cancel) {
                                            when (it.tag) {
                                                false -> {
                                                    val seesion = AppLocalData.getInstance().loginUserInfo?.sessionId
                                                    if (!TextUtils.isEmpty(seesion)) {
                                                        // Inside this recurring branch the condition holds,
                                                        // so currentId is the virtualId.
                                                        var  currentId = if((detailInfo?.setting?.cycleType ?: 0) != 0) {
                                                            detailInfo?.virtualId
                                                        } else {
                                                            detailInfo.meetingId
                                                        }
                                                        // Queries the recurring meeting detail by that id
                                                        // with the remaining flags fixed as shown, and hands
                                                        // the result to MeetingDetailOrderLauncher.
                                                        activity.viewModel.queryFreMeetingDetail(
                                                            seesion ?: "",
                                                            currentId,
                                                            null,
                                                            null,
                                                            false,
                                                            true
                                                        ).observe(activity, Observer(MeetingDetailOrderLauncher(activity)))
                                                    }
                                                }
                                                else -> {
                                                    // 修改全部
                                                    activity.startActivity?.launch(
                                                        getIntentWithParam(
                                                            OrderMeetingActivity::class.java,
                                                            activity,
                                                            OrderIntentWithFrequency(detailInfo, activity)
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    })
                                    .show()
                            } else {
                                // Non-recurring meetings open the order screen with
                                // OrderIntentWithFrequencyAlt instead of the edit-all params.
                                activity.startActivity?.launch(
                                    getIntentWithParam(
                                        OrderMeetingActivity::class.java,
                                        activity,
                                        OrderIntentWithFrequencyAlt(detailInfo, activity)
                                    )
                                )
                            }
                        }
                    }
                }
                // The edit-menu popup cannot be dragged and animates over 500 ms. It closes on an
                // outside touch but not on back press.
                XPopup.Builder(context)
                    .enableDrag(false)
                    .autoDismiss(false)
                    .animationDuration(500)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(false)
                    .asCustom(
                        EditMeetingPopup(
                            context,
                            isBooked,
                            listener
                        )
                    )
                    .show()
            }
        } else {
            activity.setRightImageViewVisible(View.GONE)
        }
        // Maps status to label and colour: 0 uses the "to" label, 1 and 4 share the ongoing label
        // and colour, 2 is ended and 3 is over. Any other value leaves the status view unchanged.
        when (detailInfo.status) {
            0->{
                binding.tvStatus.text = LanguageManager.getInstance().getValueByKey("key_common_to")
                binding.tvStatus.setTextColor(ResourceUtil.getColor(activity, R.color.colorBleTitleText))
            }
            1->{
                binding.tvStatus.text = LanguageManager.getInstance().getValueByKey("key_common_ongoing")
                binding.tvStatus.setTextColor(ResourceUtil.getColor(activity, R.color.textGreyColor5))
            }
            4->{
                binding.tvStatus.text = LanguageManager.getInstance().getValueByKey("key_common_ongoing")
                binding.tvStatus.setTextColor(ResourceUtil.getColor(activity, R.color.textGreyColor5))
            }
            2->{
                binding.tvStatus.text = LanguageManager.getInstance().getValueByKey("key_common_ended")
                binding.tvStatus.setTextColor(ResourceUtil.getColor(activity, R.color.textGreyColor4))
            }
            3->{
                binding.tvStatus.text = LanguageManager.getInstance().getValueByKey("key_common_over")
                binding.tvStatus.setTextColor(ResourceUtil.getColor(activity, R.color.textGreyColor4))
            }
        }

    }
}
