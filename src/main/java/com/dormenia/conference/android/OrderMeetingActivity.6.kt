package com.dormenia.conference.android

import android.content.Intent
import android.net.Uri
import android.view.View
import com.dormenia.conference.android.adapter.MeetingSceneTypeAdapter
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.constant.H5URLConstant
import com.dormenia.conference.android.base.http.AppPlanData
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.http.MeetingSceneType
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.bean.Custom
import com.dormenia.conference.android.databinding.ActivityOrderMeeting1Binding
import com.dormenia.conference.android.dialog.OrderMeetingPop
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.viewmodel.OrderMeetingModel
import com.lxj.xpopup.XPopup

class OrderMeetingActivity : BaseViewModelActivity<OrderMeetingModel>() {
    private lateinit var mBinding: ActivityOrderMeeting1Binding
    var mFrequency: Custom? = null

    private var orderMeetingPop: OrderMeetingPop? = null

    /**
     * Keyed by scene type (0, 1, 2); keeps the files chosen under each scene so switching back
     * restores them.
     */
    private val meetingSceneAttachMap = HashMap<Int, ArrayList<Attachment>>()

    private val titles = HashMap<Int, String>()

    /**当前选中的会议文件*/
    private var mFileAttachmentsList: ArrayList<Attachment>? = ArrayList()


    /**当前会议日程类型 0普通会议 1圆桌会议 2培训会议*/
    private var meetingScene = 0


    private var planData: AppPlanData? = null

    private var shouldRefreshData = false

    /**
     * Opens the scene picker anchored at the back button; picking a scene reshapes the form for
     * that scene, and the text link opens the purchase page.
     */
    private fun showMeetingDialog() {
        val pop = OrderMeetingPop(this@OrderMeetingActivity,
            meetingScene,
            planData,
            object : MultiItemTypeAdapter.OnViewClickListener {
                override fun onClick(view: View?, position: Int, t: Any?, isType: Boolean?) {
                    if (t is MeetingSceneType) {
                        // Stores the current list under the scene being left, and must run before
                        // meetingScene is reassigned, or the files would be filed under the new
                        // scene. Each branch below then restores the new scene's list, or an empty
                        // one the first time.
                        meetingSceneAttachMap[meetingScene] = getAttachments()
                        meetingScene = t.sceneType
                        centerTitle?.text = t.title
                        //根据不同扩展条目显示或者隐藏对应内容
                        when (meetingScene) {
                            // Any sceneType other than 0, 1 or 2 still updates meetingScene and
                            // the header text but leaves every row as it was.
                            0 -> {
                                // The "== true" turns a missing user, user info or perms list into
                                // false, which hides the secret-meeting row.
                                val boolean =
                                    AppLocalData.getInstance().loginUserInfo?.userInfo?.perms?.contains(
                                        64
                                    ) == true
                                if (boolean) mBinding.clSecretMeet.visibility = View.VISIBLE
                                else mBinding.clSecretMeet.visibility = View.GONE
                                mBinding.clMeetingFrequency.visibility = View.VISIBLE
                                mBinding.viewLine12.visibility = View.VISIBLE
                                mBinding.tvMeetingEndTimeTip.text =
                                    StringUtil.getStringNotNull(mFrequency?.endTime)
                                // The end-time row is shown only when the frequency has a
                                // non-empty end time; the divider below it stays visible either
                                // way.
                                if (mBinding.tvMeetingEndTimeTip.getText().isNullOrEmpty()) {
                                    mBinding.clMeetingEndTime.visibility = View.GONE
                                    mBinding.viewLine13.visibility = View.VISIBLE
                                } else {
                                    mBinding.clMeetingEndTime.visibility = View.VISIBLE
                                    mBinding.viewLine13.visibility = View.VISIBLE
                                }
                                // Replaces the title only while it still equals one of the default
                                // scene titles, so a title the user typed survives a scene change;
                                // a null default compares unequal and leaves the text alone.
                                if (mBinding.tvMeetingTitleName.text.toString().trim() == titles[0]
                                    || mBinding.tvMeetingTitleName.text.toString()
                                        .trim() == titles[1]
                                    || mBinding.tvMeetingTitleName.text.toString()
                                        .trim() == titles[2]
                                ) {
                                    mBinding.tvMeetingTitleName.text =
                                        StringUtil.getStringNotNull(titles[meetingScene])
                                }

                                //会议文件
                                mFileAttachmentsList = meetingSceneAttachMap[meetingScene]
                                    ?: ArrayList()

                                mBinding.clMeetingRecording.visibility = View.VISIBLE

                                mBinding.tvMeetingFiles.text =
                                    LanguageManager.getInstance().getValueByKey("key_attachment")
                                mBinding.clFileRecordImage.visibility = View.GONE
                                mBinding.clAddressHost.visibility = View.GONE
                                mBinding.clMeetingMore.visibility = View.VISIBLE
                            }

                            1 -> {
                                ////会议类型：(0:普通会议,1:圆桌会议,2:培训课程)
                                mBinding.clMeetingFrequency.visibility = View.GONE
                                mBinding.viewLine12.visibility = View.GONE
                                mBinding.clMeetingEndTime.visibility = View.GONE
                                mBinding.viewLine13.visibility = View.GONE
                                val boolean =
                                    AppLocalData.getInstance().loginUserInfo?.userInfo?.perms?.contains(
                                        64
                                    ) == true
                                if (boolean) mBinding.clSecretMeet.visibility = View.VISIBLE
                                else mBinding.clSecretMeet.visibility = View.GONE
                                if (mBinding.tvMeetingTitleName.text.toString().trim() == titles[0]
                                    || mBinding.tvMeetingTitleName.text.toString()
                                        .trim() == titles[1]
                                    || mBinding.tvMeetingTitleName.text.toString()
                                        .trim() == titles[2]
                                ) {
                                    mBinding.tvMeetingTitleName.text =
                                        StringUtil.getStringNotNull(titles[meetingScene])
                                }

                                //会议文件
                                mFileAttachmentsList = meetingSceneAttachMap[meetingScene]
                                    ?: ArrayList()

                                mBinding.clMeetingRecording.visibility = View.VISIBLE

                                mBinding.tvMeetingFiles.text = StringUtil.getStringNotNull(
                                    LanguageManager.getInstance().getValueByKey("key_attachment")
                                )
                                mBinding.clFileRecordImage.visibility = View.GONE
                                mBinding.clAddressHost.visibility = View.GONE
                                mBinding.clMeetingMore.visibility = View.VISIBLE
                            }

                            2 -> {
                                // Training meetings hide the secret-meeting row whatever the
                                // user's perms.
                                mBinding.clSecretMeet.visibility = View.GONE

                                //隐藏频率和结束时间
                                mBinding.clMeetingFrequency.visibility = View.GONE
                                mBinding.viewLine12.visibility = View.GONE
                                mBinding.clMeetingEndTime.visibility = View.GONE
                                mBinding.viewLine13.visibility = View.GONE
                                if (mBinding.tvMeetingTitleName.text.toString().trim() == titles[0]
                                    || mBinding.tvMeetingTitleName.text.toString()
                                        .trim() == titles[1]
                                    || mBinding.tvMeetingTitleName.text.toString()
                                        .trim() == titles[2]
                                ) {
                                    mBinding.tvMeetingTitleName.text =
                                        StringUtil.getStringNotNull(titles[meetingScene])
                                }

                                //会议文件
                                mFileAttachmentsList = meetingSceneAttachMap[meetingScene]
                                    ?: ArrayList()

                                mBinding.clMeetingRecording.visibility = View.VISIBLE

                                mBinding.tvMeetingFiles.text = StringUtil.getStringNotNull(
                                    LanguageManager.getInstance().getValueByKey("key_courseware")
                                )
                                mBinding.clFileRecordImage.visibility = View.GONE
                                mBinding.clAddressHost.visibility = View.GONE
                                mBinding.clMeetingMore.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }, object : MeetingSceneTypeAdapter.OnClickListener {
                override fun onTextClick() {
                    planData?.apply {
                        var upgradeUrl = this.upgradeUrl
                        // Without an upgradeUrl the click does nothing.
                        if (upgradeUrl != null) {
                            // Set before startActivity, so the flag is already true once the
                            // browser takes over.
                            shouldRefreshData = true // 🔥 标记为需要刷新
                            // 生成购买链接
                            val purchaseUrl = H5URLConstant.generatePurchaseUrl()

                            val url =
                                "${upgradeUrl}${purchaseUrl}&currentId=${this.data?.productId}&t=${System.currentTimeMillis()}"
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            )
                            startActivity(intent)
                        }
                    }
                }
            })
        orderMeetingPop = pop
        // Closes on outside touch or back press; MeetingDialogPopupCallback receives both the
        // popup and this activity.
        XPopup.Builder(pop.context)
            .autoDismiss(true)
            .atView(backImageView)
            .hasShadowBg(true)
            .isViewMode(false)
            .setPopupCallback(MeetingDialogPopupCallback(pop, this))
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .asCustom(pop)
            .show()
    }

}
