package com.dormenia.conference.android

import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResult
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.ContactUserData
import com.dormenia.conference.android.base.filepicker.filter.entity.ImageFile
import com.dormenia.conference.android.base.filepicker.filter.entity.NormalFile
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.bean.Custom
import com.dormenia.conference.android.databinding.ActivityOrderMeeting1Binding
import com.dormenia.conference.android.dialog.ContactPopupList
import com.dormenia.conference.android.viewmodel.OrderMeetingModel
import java.io.File

class OrderMeetingActivity : BaseViewModelActivity<OrderMeetingModel>() {

//region 布局表达式,数据定义
    internal lateinit var mBinding: ActivityOrderMeeting1Binding
    private var mContactPopupList: ContactPopupList? = null
    private var mFileAttachmentsList: ArrayList<Attachment> = ArrayList()
    private var addAttachments: ArrayList<Attachment> = ArrayList()

    internal var mFrequency: Custom? = null
    internal var mCheckChild:Child? = null

    //endregion

//region 事件监听


    /**
     * Handles the results of the picker screens: host, contacts, repeat frequency,
     * custom repeat rules, and picked images and files.
     */
    override fun registerForActivityResult(result: ActivityResult) {
        super.registerForActivityResult(result)
        // Cancelled or failed pickers return early, so the current selections stay unchanged.
        if (result.resultCode != RESULT_OK)
            return

        // Only the first matching extra is handled, so the order of these hasExtra checks decides
        // which result wins if an intent carries several keys.
        result.data?.apply {
            if (hasExtra("key_child")) {
                // The class-typed getParcelableExtra overload exists from API 33; older devices
                // use the untyped call.
                val child: Child? = if (Build.VERSION.SDK_INT >= 33) getParcelableExtra(
                    "key_child", Child::class.java
                ) else getParcelableExtra("key_child")
                mCheckChild = child
                mBinding.tvMeetingHostName.text = StringUtil.getStringNotNull(child?.userName)
            } else if (hasExtra("key_contact")) {
                // The key_contact extra is only a flag; the chosen contacts are read from the
                // ContactUserData singleton, not from the intent.
                addChoiceData(ContactUserData.getInstance().contactUser)
                mContactPopupList?.refreshData(ContactUserData.getInstance().contactUser)
            } else if (hasExtra("key_frequency_info")) {
                val tempFrequency: Custom? =
                    if (Build.VERSION.SDK_INT >= 33) getParcelableExtra(
                        "key_frequency_info", Custom::class.java
                    ) else getParcelableExtra("key_frequency_info")
                mFrequency = tempFrequency
                // The leading space separates the subtitle from the title and is only added when a
                // subtitle exists.
                val remark = if (!tempFrequency?.subtitle.isNullOrEmpty()) " " + tempFrequency?.subtitle else ""
                // Type 3 formats peroid as a weekday and type 4 formats it as days of the month;
                // every other type shows the title plus the subtitle remark.
                when (mFrequency?.type) {
                    3 -> {
                        mBinding.tvMeetingFrequency.text =
                            StringUtil.getStringNotNull(
                                LanguageManager.getInstance()
                                    .getValueByKey("key_order_meeting_every_weeks_android")
                                    .format(StringUtil.getDayOfWeekLong(mFrequency!!.peroid))
                            )

                    }

                    4 -> { // 每月
                        mBinding.tvMeetingFrequency.text =
                            StringUtil.getStringNotNull(
                                LanguageManager.getInstance()
                                    .getValueByKey("key_order_meeting_day_android")
                                    .format(StringUtil.getDays(mFrequency!!.peroid))
                            )
                    }

                    else -> {
                        mBinding.tvMeetingFrequency.text =
                            StringUtil.getStringNotNull("${tempFrequency?.title}$remark")
                    }
                }
                // Type 0 hides the end time row. A null frequency falls to the else branch and
                // shows it.
                if (tempFrequency != null && tempFrequency.type == 0) {
                    mBinding.viewLine13.visibility = View.GONE
                    mBinding.clMeetingEndTime.visibility = View.GONE
                } else {
                    mBinding.viewLine13.visibility = View.VISIBLE
                    mBinding.clMeetingEndTime.visibility = View.VISIBLE
                    // The end time label is only overwritten when endTime is non-null; otherwise
                    // the previous text stays, unlike the custom branch below, which clears it.
                    mFrequency?.takeIf { it.endTime != null }?.apply {
                        val endTime = tempFrequency?.endTime
                        mBinding.tvMeetingEndTimeTip.text = StringUtil.getStringNotNull(endTime)
                    }
                }
            } else if (hasExtra("key_custom_info")) {
                val customFrequency: Custom? = if (Build.VERSION.SDK_INT >= 33) getParcelableExtra(
                    "key_custom_info", Custom::class.java
                ) else getParcelableExtra("key_custom_info")
                mFrequency = customFrequency
                var content: String = ""
                customFrequency?.apply {

                    val mSb = StringBuffer()
                    // forEach returns Unit, so the also block runs whenever week is non-empty, and
                    // the ?: run fallback runs only when week is null or empty. The monthly branch
                    // falls back to the daily format the same way.
                    this.week?.takeIf { it.isNotEmpty() }?.forEach {
                        mSb.append("$it、")
                    }?.also {
                        // This drops the trailing separator, e.g. week [Mon, Tue] builds
                        // "Mon、Tue、" and becomes "Mon、Tue".
                        if (mSb.toString().contains("、")) {
                            mSb.deleteCharAt(mSb.toString().length - 1)
                        }
                        content = String.format(
                            LanguageManager.getInstance().getValueByKey("key_order_repeats_week_android"),
                            if (this.frequency > 1) "${this.frequency} ${LanguageManager.getInstance().getValueByKey("key_week_android")}" else "",
                            mSb
                        )
                    } ?: run {
                        val mSbMonth = StringBuffer()
                        this.month?.takeIf { it.isNotEmpty() }?.forEach {
                            // The "日" day suffix is added for every language except "en".
                            mSbMonth.append("$it${if (AppLocalData.getInstance().language == "en") "" else "日"}、")
                        }?.also {
                            if (mSbMonth.toString().contains("、")) {
                                mSbMonth.deleteCharAt(mSbMonth.toString().length - 1)
                            }
                            content = String.format(
                                LanguageManager.getInstance().getValueByKey("key_order_repeats_month_android"),
                                if (this.frequency > 1) "${this.frequency} ${LanguageManager.getInstance().getValueByKey("key_month_android")}" else "",
                                mSbMonth
                            )
                        } ?: run {
                            content = String.format(
                                LanguageManager.getInstance().getValueByKey("key_order_repeats_day_android"),
                                if (this.frequency > 1) this.frequency else ""
                            )
                        }
                    }
                }
                mBinding.tvMeetingFrequency.text =
                    "${LanguageManager.getInstance().getValueByKey("key_order_meeting_custom")}(${content})"

                mBinding.viewLine13.visibility = View.VISIBLE
                mBinding.clMeetingEndTime.visibility = View.VISIBLE
                mFrequency?.takeIf { it.endTime != null }?.apply {
                    val endTime = customFrequency?.endTime
                    mBinding.tvMeetingEndTimeTip.text = StringUtil.getStringNotNull(endTime)
                } ?: run {
                    mBinding.tvMeetingEndTimeTip.text = StringUtil.getStringNotNull(null)
                }

            } else if (hasExtra("ResultPickImage")) {
                val imageFiles: ArrayList<ImageFile>? = if (Build.VERSION.SDK_INT >= 33) getParcelableArrayListExtra(
                    "ResultPickImage",
                    ImageFile::class.java
                ) else getParcelableArrayListExtra("ResultPickImage")
                // A null or empty picked list adds and uploads nothing.
                imageFiles?.takeIf { it.isNotEmpty() }?.forEach { imageFile ->
                    val attachment = Attachment().apply {
                        // originName keeps the picked name with its extension, while name uses the
                        // value returned by getFileName.
                        originName = imageFile.name + StringUtil.getStringNotNull(StringUtil.getFileExtension(imageFile.path))
                        val imageName = imageFile.name.orEmpty()
                        val judgeRepe = StringUtil.getFileName(
                            imageName,
                            mFileAttachmentsList,
                            addAttachments,
                            0
                        )
                        name = "${judgeRepe}${StringUtil.getFileExtension(imageFile.path)}"
                        fileName = this.name
                        fileStatus = 1
                        fileType = 1
                        filePath = imageFile.path
                        fileProgress = 0
                        // The attachment's hashCode becomes the fileUnique value handed to
                        // upLoadFile as this upload's identifier.
                        fileUnique = this.hashCode()
                    }
                    // The attachment joins mFileAttachmentsList before the next file is named, so
                    // later files in the same batch are passed to getFileName with it included.
                    mFileAttachmentsList.add(attachment)
                    upLoadFile(File(imageFile.path), attachment.fileUnique!!)
                }
            } else if (hasExtra("ResultPickFILE")) {
                val normalFiles: ArrayList<NormalFile>? =
                    if (Build.VERSION.SDK_INT >= 33) getParcelableArrayListExtra(
                        "ResultPickFILE",
                        NormalFile::class.java
                    ) else getParcelableArrayListExtra("ResultPickFILE")

                normalFiles?.takeIf { it.isNotEmpty() }?.forEach { normalFile ->
                    val attachment = Attachment().apply {
                        val fileName = normalFile.name.orEmpty()
                        val judgeRepe = StringUtil.getFileName(
                            fileName,
                            mFileAttachmentsList,
                            addAttachments,
                            0
                        )
                        name = "${judgeRepe}${StringUtil.getFileExtension(normalFile.path)}"
                        this.fileName = this.name
                        fileStatus = 1
                        fileType = 1
                        filePath = normalFile.path
                        fileProgress = 0
                        fileUnique = this.hashCode()
                    }
                    mFileAttachmentsList.add(attachment)
                    upLoadFile(File(normalFile.path), attachment.fileUnique!!)
                }
            }

        }


    }


//endregion

}
