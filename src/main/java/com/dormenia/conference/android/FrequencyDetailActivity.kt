/*
 * Lets the user build a custom recurrence for a meeting and returns it to the calling screen as a
 * Custom result. Two wheels choose the interval and the unit (day, week or month). A weekday list
 * and a 31-day grid choose which days repeat, and a row opens a date picker for the end date.
 * Every handler shares numberSelect, timeSelect, weekData and mouthData, and each one rebuilds the
 * interval label in tvFrequencyValue and the summary in tvEnvName from them. initData has to fill
 * weekData and mouthData before the adapters are created, and the Done action reads the checked
 * items back into a Custom, sets RESULT_OK and closes the screen.
 */
package com.dormenia.conference.android

import android.content.Intent
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.bigkoo.pickerview.adapter.NumericWheelAdapter
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.DateUtils
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.TimeUtils
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import com.dormenia.conference.android.base.widget.KWheelView
import com.dormenia.conference.android.bean.Custom
import com.dormenia.conference.android.bean.Frequency
import com.dormenia.conference.android.databinding.ActivityFrequencyDetailBinding
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import java.util.Calendar

/**
 * Reads the extras key_custom_info, key_begin_time and key_end_time, and answers with
 * key_end_time, key_frequency and key_custom_info in the result intent.
 */
class FrequencyDetailActivity : BaseViewModelActivity<CommonViewModel>() {
    /**
     * Assigned only in getContentViewBinding, and being lateinit it must be inflated there before
     * initData or any handler touches a view through it.
     */
    lateinit var mBinding: ActivityFrequencyDetailBinding
    /**
     * Recurrence passed in through key_custom_info when one was chosen before, or null for a fresh
     * one. When present, its week, month, frequency, endTime and beginTime seed the initial
     * selection, and a missing endTime is filled in by initData.
     */
    var mCustom: Custom? = null

    override fun showTitleBar(): Boolean {
        return true
    }

    /**
     * Inflates the layout and keeps the binding in mBinding as a side effect, so the same instance
     * serves both the base class and this one.
     */
    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityFrequencyDetailBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun providerVMClass(): Class<CommonViewModel>? {
        return CommonViewModel::class.java
    }

    /**
     * Zero-based index on the number wheel. The interval that is stored and shown is numberSelect
     * + 1, so index 0 means every single day, week or month.
     */
    private var numberSelect = 0
    /**
     * Unit names in the order day, week, month. The time wheel indexes into this list, so
     * setCurrentItem(1) selects week and setCurrentItem(2) selects month.
     */
    private val timeListData: MutableList<String> = ArrayList()
    /**
     * Holds the localized unit name itself, not an index. Every branch in this class picks the
     * unit by comparing it with the LanguageManager value for key_order_day, key_order_week or
     * key_order_month.
     */
    private var timeSelect: String? = ""
    /**
     * Seven weekday items, Sunday first with type 0 through Saturday with type 6. They are filled
     * in initData and back the rvDayList adapter.
     */
    private val weekData: MutableList<Frequency> = ArrayList()
    /**
     * Items for days 1 to 31 of the month, with title and type both equal to the day number. They
     * back the rvMouthList grid.
     */
    private val mouthData: MutableList<Frequency> = ArrayList()
    /**
     * Meeting start from key_begin_time, in milliseconds. Its weekday and its day of month come
     * out pre-checked whatever the saved lists say.
     */
    private var startMeetingTime: Long = 0
    /**
     * Upper bound for the end-date picker, read from key_end_time. It may arrive in seconds or in
     * milliseconds, and the clEnvInfo click handler tells the two apart.
     */
    private var orderEndTime: Long = 0

    /**
     * Decides the initial check state of one weekday. If a saved Custom has a non-empty week list,
     * the day is checked only when its title is in that list. In every other case it is checked
     * only when it equals weekDay. Example: a saved list of Monday and Friday checks just those
     * two titles, whatever weekDay is.
     */
    private fun checkWeekIsCheck(title: String?, weekDay: String?): Boolean {
        if (mCustom != null) {
            val isSplitWeek = mCustom!!.week.isNullOrEmpty()
            if (isSplitWeek) {
                return title == weekDay
            } else {
                return mCustom!!.week!!.contains(title)
            }
        } else {
            return title == weekDay
        }
    }

    /**
     * Month-grid counterpart of checkWeekIsCheck: a saved non-empty month list decides on its own,
     * and otherwise only the day equal to beginDay is checked. Titles are compared as plain day
     * numbers such as "15", with no display suffix.
     */
    private fun checkMonthIsCheck(beginDay: String?, dayText: String): Boolean {
        if (mCustom != null) {
            val isSplitMonth = mCustom!!.month.isNullOrEmpty()
            if (isSplitMonth) {
                return beginDay == dayText
            } else {
                return mCustom!!.month!!.contains(dayText)
            }
        } else {
            return beginDay == dayText
        }
    }

    /**
     * Builds the screen in a fixed order. It reads the extras, wires the title bar and the Done
     * action, and sets up both wheels and the end-date row. It then restores a saved selection,
     * builds the weekday and month items, renders the labels, and attaches the two adapters last.
     */
    public override fun initData() {
        super.initData()
        // 国际化
        timeSelect = LanguageManager.getInstance().getValueByKey("key_order_day")
        immerseChange(R.color.white)
        // From Android 13 the typed getParcelableExtra overload is used; older releases fall back
        // to the untyped call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mCustom = intent.getParcelableExtra<Custom>("key_custom_info", Custom::class.java)
        } else {
            mCustom = intent.getParcelableExtra("key_custom_info")
        }
        // Both times fall back to the current moment when the caller leaves them out.
        startMeetingTime = intent.getLongExtra("key_begin_time", System.currentTimeMillis())
        orderEndTime = intent.getLongExtra("key_end_time", System.currentTimeMillis())
        // 国际化
        setTitle(LanguageManager.getInstance().getValueByKey("key_order_meeting_recurring_android"))
        setRightText(LanguageManager.getInstance().getValueByKey("key_order_done"))
        getRightTextView()?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // The Done text gets its own size and color, separate from the title.
        setRightColor(ResourceUtil.getColor(this, R.color.blue28D7BF))
        // Done action: packs the current choice into a new Custom instead of returning mCustom, so
        // the passed-in object is only read, apart from the endTime default written further down.
        setRightText { v: View? ->
            val custom = Custom()
            custom.isCustom = true
            // 国际化
            custom.title = LanguageManager.getInstance().getValueByKey("key_order_meeting_custom")
            // type is set to 5 for every recurrence built on this screen.
            custom.type = 5
            // frequency is the one-based interval, so wheel index 2 is stored as 3.
            custom.frequency = numberSelect + 1
            // The summary and the end date go into the result exactly as the labels display them.
            // Other code that reads customTip or endTime therefore depends on the label formats.
            custom.customTip = mBinding.tvEnvName.text.toString().trim()
            custom.endTime = mBinding.tvHadSet.text.toString().trim()
            // The day unit sets neither a week nor a month list, leaving both as Custom() creates
            // them.
            if (timeSelect == LanguageManager.getInstance().getValueByKey("key_order_day")) {
            } else if (timeSelect == LanguageManager.getInstance().getValueByKey(
                    "key_order_week"
                )
            ) {
                // Keeps only checked weekdays with a non-empty title, in list order from Sunday to
                // Saturday.
                val week: MutableList<String> = ArrayList()
                for (frequency in weekData) {
                    if (frequency.isCheck) {
                        val title = frequency.title
                        if (!title.isNullOrEmpty()) {
                            week.add(title)
                        }
                    }
                }
                custom.week = week
            } else if (timeSelect == LanguageManager.getInstance().getValueByKey(
                    "key_order_month"
                )
            ) {
                // Same for the month grid. The collected day numbers, for example "1" and "15", go
                // into month without the suffix that is added for display.
                val week: MutableList<String> = ArrayList()
                for (frequency in mouthData) {
                    if (frequency.isCheck) {
                        val title = frequency.title
                        if (!title.isNullOrEmpty()) {
                            week.add(title)
                        }
                    }
                }
                custom.month = week
            }
            // The end text and the summary are also sent as separate extras next to the Custom.
            val intent = Intent()
            intent.putExtra("key_end_time", mBinding.tvHadSet.text.toString().trim())
            intent.putExtra(
                "key_frequency",
                mBinding.tvEnvName.text.toString().trim())
            intent.putExtra("key_custom_info", custom)
            setResult(RESULT_OK, intent)
            // Closes through the back dispatcher only after setResult, so the result set just
            // above is the one the caller receives.
            onBackPressedDispatcher.onBackPressed()
        }

        // Order matters: index 0 is day, 1 is week and 2 is month, matching the setCurrentItem
        // calls used to restore a saved selection.
        timeListData.add(LanguageManager.getInstance().getValueByKey("key_order_day"))
        timeListData.add(LanguageManager.getInstance().getValueByKey("key_order_week"))
        timeListData.add(LanguageManager.getInstance().getValueByKey("key_order_month"))


        mBinding.number.setCyclic(false)
        mBinding.number.setItemsVisibleCount(4)
        mBinding.number.setDividerType(KWheelView.DividerType.LEFT_ROUND)
        // The day unit starts with intervals 1 to 30. The time wheel switches this range to 1 to
        // 12 for week and month.
        mBinding.number.setAdapter(NumericWheelAdapter(1, 30))
        // A new interval rebuilds both labels. Example with index 2 and unit week:
        // tvFrequencyValue becomes the every text, then 3, then the week name, separated by
        // spaces. Index 0 leaves out the number.
        mBinding.number.setOnItemSelectedListener { index: Int? ->
            numberSelect = index!!
            if (numberSelect == 0) {
                // 国际化
                mBinding.tvFrequencyValue.setText(LanguageManager.getInstance().getValueByKey(
                    "key_order_meeting_every") + " " + timeSelect)
            } else {
                mBinding.tvFrequencyValue.setText(((LanguageManager.getInstance().getValueByKey(
                    "key_order_meeting_every") + " " + (numberSelect + 1)) + " " + timeSelect))
            }

            // 国际化
            val week = timeSelect == LanguageManager.getInstance().getValueByKey("key_order_week")
            val monthString = timeSelect == LanguageManager.getInstance().getValueByKey("key_order_month")
            var weekValue = ""
            if (week) {
                // Checked weekday titles are joined with 、. Each append ends with the separator,
                // so deleting the last character drops the trailing one. Example: Monday、Friday、
                // becomes Monday、Friday.
                val buffer = StringBuffer()
                for (`as` in weekData) {
                    if (`as`.isCheck) {
                        buffer.append(`as`.title).append("、")
                    }
                }
                if (buffer.toString().contains("、")) {
                    buffer.deleteCharAt(buffer.toString().length - 1)
                }
                weekValue = buffer.toString()
            } else if (monthString) {
                val buffer = StringBuffer()
                for (`as` in mouthData) {
                    if (`as`.isCheck) {
                        // Month days get the 日 suffix unless the app language is en, so days 1 and
                        // 15 read 1日、15日 in the other languages.
                        buffer.append(`as`.title + (if (AppLocalData.getInstance().language == "en") "" else "日")).append("、")
                    }
                }
                if (buffer.toString().contains("、")) {
                    buffer.deleteCharAt(buffer.toString().length - 1)
                }
                weekValue = buffer.toString()
            }
            // An empty list means either the day unit or a week or month unit with nothing
            // checked. Only the day unit gets the one-argument key_order_frequency summary; the
            // others show key_frequency_not_select.
            if (weekValue.isEmpty()) {
                if (timeSelect == LanguageManager.getInstance().getValueByKey(
                        "key_order_day"
                    )
                ) {
                    // 国际化
                    mBinding.tvEnvName.setText(
                        StringUtil.getStringNotNull(
                            String.format(
                                LanguageManager.getInstance().getValueByKey(
                                    "key_order_frequency"
                                ), mBinding.tvFrequencyValue.text
                            )
                        )
                    )
                } else {
                    mBinding.tvEnvName.setText(StringUtil.getStringNotNull(LanguageManager
                        .getInstance()
                        .getValueByKey("key_frequency_not_select")
                    ))
                }
            } else {
                // key_order_frequency1 takes two arguments: the interval label and the joined day
                // list.
                mBinding.tvEnvName.setText(
                    String.format(
                        LanguageManager.getInstance().getValueByKey(
                            "key_order_frequency1"
                        ), mBinding.tvFrequencyValue.text, weekValue
                    )
                )
            }
        }

        // The default end date is 30 days after now, formatted by StringUtil.getYearByEn.
        val calendar = Calendar.getInstance()
        // 设置时间一个月之间
        calendar.add(Calendar.DAY_OF_MONTH, 30)
        // A saved Custom without an endTime gets this default written into it. The restore of
        // tvHadSet from mCustom further down then has a value to show.
        if (mCustom != null && mCustom!!.endTime == null)
            mCustom!!.endTime = StringUtil.getYearByEn(calendar.timeInMillis)
        mBinding.tvHadSet.text = (StringUtil.getYearByEn(calendar.timeInMillis))

        // Opens the end-date picker at the date currently shown, which is parsed back from the
        // tvHadSet text. That text must therefore stay in the format getYearByEn produces.
        mBinding.clEnvInfo.setOnClickListener { v: View? ->
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = TimeUtils.date2timeStampByEn(
                mBinding.tvHadSet.text.toString().trim())

            val calendarEnd = Calendar.getInstance()
            // When orderEndTime is 0, calendarEnd stays at the current moment. A 10-digit value is
            // read as seconds, so 1234567890 becomes 1234567890000 ms; any other length is taken
            // as milliseconds already.
            if (orderEndTime != 0L) {
                if (orderEndTime.toString().length == 10) {
                    calendarEnd.timeInMillis = orderEndTime * 1000
                } else {
                    calendarEnd.timeInMillis = orderEndTime
                }
            }
            DateUtils.showDateFrequencyView(
                this@FrequencyDetailActivity,
                object : DateUtils.OnSelectDateClickListener {
                    override fun onSelectDateClick(startTime: Long?, endTime: Long?) {
                        // Only startTime from the picker is used; it becomes the new end-date
                        // text.
                        mBinding.tvHadSet.setText(StringUtil.getYearByEn(startTime))
                    }
                }, true, calendar, calendarEnd
            )
        }

        mBinding.time.setCyclic(false)
        mBinding.time.setItemsVisibleCount(4)
        mBinding.time.setDividerType(KWheelView.DividerType.RIGHT_ROUND)
        mBinding.time.setAdapter(ArrayWheelAdapter<String?>(timeListData))
        // A new unit sets timeSelect from timeListData and rebuilds the interval label. It then
        // switches which day list is visible, refreshes the summary, and narrows or widens the
        // interval range.
        mBinding.time.setOnItemSelectedListener { index: Int? ->
            timeSelect = timeListData[index!!]

            if (numberSelect == 0) {
                // 国际化
                mBinding.tvFrequencyValue.setText(LanguageManager.getInstance().getValueByKey(
                    "key_order_meeting_every") + timeSelect)
            } else {
                mBinding.tvFrequencyValue.setText(((LanguageManager.getInstance().getValueByKey(
                    "key_order_meeting_every") + " " + (numberSelect + 1)) + " " + timeSelect))
            }

            // Week shows the weekday list and listItem and hides the month grid, then summarizes
            // the checked weekdays.
            if (timeSelect == LanguageManager.getInstance().getValueByKey("key_order_week")) {
                mBinding.rvDayList.setVisibility(View.VISIBLE)
                mBinding.listItem.setVisibility(View.VISIBLE)
                mBinding.rvMouthList.setVisibility(View.GONE)
                val buffer = StringBuffer()
                for (`as` in weekData) {
                    if (`as`.isCheck) {
                        buffer.append(`as`.title).append("、")
                    }
                }
                if (buffer.toString().contains("、")) {
                    buffer.deleteCharAt(buffer.toString().length - 1)
                }
                val weekValue = buffer.toString()
                if (weekValue.isEmpty()) {
                    // 国际化
                    mBinding.tvEnvName.setText(LanguageManager
                        .getInstance()
                        .getValueByKey("key_frequency_not_select")
                    )
                } else {
                    mBinding.tvEnvName.setText(
                        String.format(
                            LanguageManager.getInstance().getValueByKey(
                                "key_order_frequency1"
                            ), mBinding.tvFrequencyValue.text, weekValue
                        )
                    )
                }
            } else {
                // The weekday list is hidden for both month and day. Month shows the grid,
                // listItem and viewLine2. Day hides the grid and listItem and falls back to the
                // one-argument summary.
                mBinding.rvDayList.setVisibility(View.GONE)
                if (timeSelect == LanguageManager.getInstance().getValueByKey("key_order_month")) {
                    val buffer = StringBuffer()
                    for (`as` in mouthData) {
                        if (`as`.isCheck) {
                            buffer.append(`as`.title + (if (AppLocalData.getInstance().language == "en") "" else "日")).append("、")
                        }
                    }
                    if (buffer.toString().contains("、")) {
                        buffer.deleteCharAt(buffer.toString().length - 1)
                    }
                    val weekValue = buffer.toString()
                    mBinding.listItem.setVisibility(View.VISIBLE)
                    mBinding.rvMouthList.setVisibility(View.VISIBLE)
                    mBinding.viewLine2.setVisibility(View.VISIBLE)
                    if (weekValue.isEmpty()) {
                        // 国际化
                        mBinding.tvEnvName.setText(
                            LanguageManager.getInstance().getValueByKey(
                                "key_frequency_not_select"
                            )
                        )
                    } else {
                        mBinding.tvEnvName.setText(
                            String.format(
                                LanguageManager.getInstance().getValueByKey(
                                    "key_order_frequency1"
                                ), mBinding.tvFrequencyValue.text, weekValue
                            )
                        )
                    }
                } else {
                    mBinding.rvMouthList.setVisibility(View.GONE)
                    mBinding.listItem.setVisibility(View.GONE)
                    // 国际化
                    mBinding.tvEnvName.setText(
                        StringUtil.getStringNotNull(
                            String.format(
                                LanguageManager.getInstance().getValueByKey(
                                    "key_order_frequency"
                                ), mBinding.tvFrequencyValue.text
                            )
                        )
                    )
                }
            }

            // Day allows intervals 1 to 30; week and month allow 1 to 12. Moving from day at index
            // 20 (every 21 days) to week sets the wheel to index 11, every 12 weeks.
            if (timeSelect == LanguageManager.getInstance().getValueByKey("key_order_day")) {
                mBinding.number.setAdapter(NumericWheelAdapter(1, 30))
            } else if (timeSelect == LanguageManager.getInstance().getValueByKey(
                    "key_order_week"
                )
            ) {
                mBinding.number.setAdapter(NumericWheelAdapter(1, 12))
                if (numberSelect > 11) {
                    mBinding.number.setCurrentItem(11)
                }
            } else if (timeSelect == LanguageManager.getInstance().getValueByKey(
                    "key_order_month"
                )
            ) {
                mBinding.number.setAdapter(NumericWheelAdapter(1, 12))
                if (numberSelect > 11) {
                    mBinding.number.setCurrentItem(11)
                }
            }
        }

        // 初始化选中
        if (mCustom != null) {
            // Restores the unit from the saved lists. A week list selects the second wheel item
            // and a month list selects the third; the day unit stays when both lists are empty. If
            // both lists are filled, the month branch runs last and wins.
            val isAuth = !mCustom!!.week.isNullOrEmpty()
            if (isAuth) {
                mBinding.time.setCurrentItem(1)
                // 国际化
                timeSelect = LanguageManager.getInstance().getValueByKey("key_order_week")
                mBinding.number.setAdapter(NumericWheelAdapter(1, 12))
            }
            val month = !mCustom!!.month.isNullOrEmpty()
            if (month) {
                mBinding.time.setCurrentItem(2)
                // 国际化
                timeSelect = LanguageManager.getInstance().getValueByKey("key_order_month")
                mBinding.number.setAdapter(NumericWheelAdapter(1, 12))
            }
            // The saved frequency is one-based, so frequency 3 selects index 2. It is applied
            // after the range change, so it indexes into the 1 to 12 range for week and month.
            mBinding.number.setCurrentItem(mCustom!!.frequency - 1)
            numberSelect = mCustom!!.frequency - 1
            // Shows the saved end date. A missing one was already filled with the 30-day default
            // above.
            mBinding.tvHadSet.setText(StringUtil.getStringNotNull(mCustom!!.endTime))
        }


        // The weekday and month-day defaults come from the saved beginTime when a Custom exists,
        // otherwise from the meeting start.
        val beginTime = if (mCustom != null) mCustom!!.beginTime else startMeetingTime
        // dateWeek is the localized weekday name for the begin time, which checkWeekIsCheck
        // compares with each item title.
        val dateWeek = StringUtil.getDateWeek(StringUtil.getDayOfWeek(beginTime), this)

        // Each weekday item is checked when checkWeekIsCheck says so, or when its title equals the
        // long weekday name of startMeetingTime.
        val suanday: Frequency = Frequency()
        // 国际化
        suanday.title = LanguageManager.getInstance().getValueByKey("key_sunday")
        suanday.type = 0
        suanday.isCheck = (checkWeekIsCheck(
            suanday.title,
            dateWeek
        ) || suanday.title == StringUtil.getDayOfWeekLong(startMeetingTime))
        weekData.add(suanday)

        val monday: Frequency = Frequency()
        // 国际化
        monday.title = LanguageManager.getInstance().getValueByKey("key_monday")
        monday.type = 1
        monday.isCheck = (checkWeekIsCheck(
            monday.title,
            dateWeek
        ) || monday.title == StringUtil.getDayOfWeekLong(startMeetingTime))
        weekData.add(monday)

        val tuesday: Frequency = Frequency()
        // 国际化
        tuesday.title = LanguageManager.getInstance().getValueByKey(
            "key_tuesday"
        )
        tuesday.type = 2
        tuesday.isCheck = (checkWeekIsCheck(
            tuesday.title,
            dateWeek
        ) || tuesday.title == StringUtil.getDayOfWeekLong(startMeetingTime))
        weekData.add(tuesday)

        val wednesday: Frequency = Frequency()
        // 国际化
        wednesday.title = LanguageManager.getInstance().getValueByKey(
            "key_wednesday"
        )
        wednesday.type = 3
        wednesday.isCheck = (checkWeekIsCheck(
            wednesday.title,
            dateWeek
        ) || wednesday.title == StringUtil.getDayOfWeekLong(
            startMeetingTime
        ))
        weekData.add(wednesday)

        val thursday: Frequency = Frequency()
        // 国际化
        thursday.title = LanguageManager.getInstance().getValueByKey("key_thursday")
        thursday.type = 4
        thursday.isCheck = (checkWeekIsCheck(
            thursday.title,
            dateWeek
        ) || thursday.title == StringUtil.getDayOfWeekLong(startMeetingTime))
        weekData.add(thursday)

        val friday: Frequency = Frequency()
        // 国际化
        friday.title = LanguageManager.getInstance().getValueByKey("key_friday")
        friday.type = 5
        friday.isCheck = (checkWeekIsCheck(
            friday.title,
            dateWeek
        ) || friday.title == StringUtil.getDayOfWeekLong(startMeetingTime))
        weekData.add(friday)

        val saturday: Frequency = Frequency()
        // 国际化
        saturday.title = LanguageManager.getInstance().getValueByKey("key_saturday")
        saturday.type = 6
        saturday.isCheck = (checkWeekIsCheck(
            saturday.title,
            dateWeek
        ) || saturday.title == StringUtil.getDayOfWeekLong(startMeetingTime))
        weekData.add(saturday)

        // beginDay is the begin time's day of month as text, matched against the titles 1 to 31.
        val beginDay = StringUtil.getDays(time = if (mCustom != null) mCustom!!.beginTime else startMeetingTime)
        // 月份
        for (i in 1..31) {
            val mouthDay = Frequency()
            mouthDay.title = i.toString()
            mouthDay.type = i
            mouthDay.isCheck = (checkMonthIsCheck(
                beginDay,
                i.toString()
            ) || mouthDay.title == StringUtil.getDays(time = startMeetingTime))
            mouthData.add(mouthDay)
        }



        // With a saved Custom, the labels and list visibility are rendered the way the time wheel
        // handler does it, using the restored timeSelect and numberSelect. Without one, only the
        // day-unit summary is shown.
        if (mCustom != null) {
            // 国际化
            if (numberSelect == 0) {
                mBinding.tvFrequencyValue.setText(LanguageManager.getInstance().getValueByKey(
                    "key_order_meeting_every") + timeSelect)
            } else {
                mBinding.tvFrequencyValue.setText(((LanguageManager.getInstance().getValueByKey(
                    "key_order_meeting_every") + " " + (numberSelect + 1)) + " " + timeSelect))
            }

            // The weekday and month items already exist at this point, so the summaries reflect
            // the checks made above.
            if (timeSelect == LanguageManager.getInstance().getValueByKey("key_order_week")) {
                mBinding.rvDayList.setVisibility(View.VISIBLE)
                mBinding.listItem.setVisibility(View.VISIBLE)
                mBinding.rvMouthList.setVisibility(View.GONE)
                val buffer = StringBuffer()
                for (`as` in weekData) {
                    if (`as`.isCheck) {
                        buffer.append(`as`.title).append("、")
                    }
                }
                if (buffer.toString().contains("、")) {
                    buffer.deleteCharAt(buffer.toString().length - 1)
                }
                val weekValue = buffer.toString()
                if (weekValue.isEmpty()) {
                    // 国际化
                    mBinding.tvEnvName.setText(
                        LanguageManager.getInstance().getValueByKey(
                            "key_frequency_not_select"
                        )
                    )
                } else {
                    mBinding.tvEnvName.setText(
                        String.format(
                            LanguageManager.getInstance().getValueByKey(
                                "key_order_frequency1"
                            ), mBinding.tvFrequencyValue.text, weekValue
                        )
                    )
                }
            } else {
                mBinding.rvDayList.setVisibility(View.GONE)
                if (timeSelect == LanguageManager.getInstance().getValueByKey("key_order_month")) {
                    val buffer = StringBuffer()
                    for (`as` in mouthData) {
                        if (`as`.isCheck) {
                            buffer.append(`as`.title + (if (AppLocalData.getInstance().language == "en") "" else "日")).append("、")
                        }
                    }
                    if (buffer.toString().contains("、")) {
                        buffer.deleteCharAt(buffer.toString().length - 1)
                    }
                    val weekValue = buffer.toString()
                    mBinding.listItem.setVisibility(View.VISIBLE)
                    mBinding.rvMouthList.setVisibility(View.VISIBLE)
                    mBinding.viewLine2.setVisibility(View.VISIBLE)
                    if (weekValue.isEmpty()) {
                        // 国际化
                        mBinding.tvEnvName.setText(
                            LanguageManager.getInstance().getValueByKey(
                                "key_frequency_not_select"
                            )
                        )
                    } else {
                        mBinding.tvEnvName.setText(
                            String.format(
                                LanguageManager.getInstance().getValueByKey(
                                    "key_order_frequency1"
                                ), mBinding.tvFrequencyValue.text, weekValue
                            )
                        )
                    }
                } else {
                    mBinding.rvMouthList.setVisibility(View.GONE)
                    mBinding.listItem.setVisibility(View.GONE)
                    // 国际化
                    mBinding.tvEnvName.setText(
                        StringUtil.getStringNotNull(
                            String.format(
                                LanguageManager.getInstance().getValueByKey(
                                    "key_order_frequency"
                                ), mBinding.tvFrequencyValue.text
                            )
                        )
                    )
                }
            }
        } else {
            // 国际化
            if (numberSelect == 0) {
                mBinding.tvFrequencyValue.setText(LanguageManager.getInstance().getValueByKey(
                    "key_order_meeting_every") + timeSelect)
            } else {
                mBinding.tvFrequencyValue.setText(((LanguageManager.getInstance().getValueByKey(
                    "key_order_meeting_every") + " " + (numberSelect + 1)) + " " + timeSelect))
            }
            // With no saved Custom, the unit is always day here, so the one-argument summary
            // applies.
            mBinding.tvEnvName.setText(
                StringUtil.getStringNotNull(
                    String.format(
                        LanguageManager.getInstance().getValueByKey(
                            "key_order_frequency"
                        ), mBinding.tvFrequencyValue.text
                    )
                )
            )
        }

        // Nested scrolling is turned off so both lists move with their scrolling parent rather
        // than on their own.
        mBinding.rvDayList.isNestedScrollingEnabled = false
        mBinding.rvDayList.layoutManager = LinearLayoutManager(this)
        // The adapters are created only after weekData and mouthData are filled, so they start out
        // holding every item.
        mBinding.rvDayList.adapter = createAdapter()
        mBinding.rvMouthList.isNestedScrollingEnabled = false
        // Seven columns lay out the 31 days as a calendar-like grid: four full rows and three days
        // on a fifth.
        mBinding.rvMouthList.layoutManager = GridLayoutManager(this, 7)
        mBinding.rvMouthList.adapter = createMouthAdapter()
    }

    /**
     * Weekday list adapter: each row shows the title and a checkbox mirroring isCheck. Taps go
     * through the item click listener below, which flips the flag and rebinds.
     */
    private fun createAdapter(): MultiItemTypeAdapter<Frequency> {
        val adapter: MultiItemTypeAdapter<Frequency> =
            MultiItemTypeAdapter(this, weekData)
        adapter.addItemViewDelegate(object : ItemViewDelegate<Frequency> {
            override fun getItemViewLayoutId(): Int {
                return R.layout.item_frequency
            }

            // A single view type, so every item uses this delegate.
            override fun isForViewType(
                item: Frequency,
                position: Int,
            ): Boolean {
                return true
            }

            // Rows need no extra setup when their holder is created.
            override fun onCreateViewHolder(wrapper: ViewHolder?) {
            }

            override fun convert(
                holder: ViewHolder?, t: Frequency, position: Int,
            ) {
                if (holder != null) {
                    val itemView = holder.itemView
                    val titleTV = holder.getView<View>(R.id.tv_env_name) as TextView
                    titleTV.text = t.title
                    val grayView: View? = holder.getView(R.id.view_bg_gray)
                    val receiptCb = holder.getView<View>(R.id.receipt_cb) as CheckBox
                    // The gray background view stays hidden for every row in this list.
                    grayView?.setVisibility(View.GONE)
                    receiptCb.isChecked = t.isCheck
                }
            }

        })
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View, holder: RecyclerView.ViewHolder, position: Int,
            ) {
                // A tap flips isCheck on the tapped item and redraws. It then rebuilds the
                // tvEnvName summary from every checked item in adapter.datas.
                val datas = adapter.datas
                if (datas != null && datas.isNotEmpty()) {
                    val currentDatas = adapter.datas
                    if (currentDatas != null) {
                        val frequency = currentDatas[position]
                        if (frequency != null) {
                            // The weekday of the begin time cannot be unchecked; tapping it shows
                            // a toast and leaves the flag as it is. When there is no saved Custom,
                            // the meeting start time is used for that comparison.
                            if (frequency.title == StringUtil.getDayOfWeekLong(if (mCustom != null) mCustom!!.beginTime else startMeetingTime)) {
                                // The toast text gets the tapped day's title for both of its
                                // format arguments.
                                ToastUtils.show(
                                    String.format(
                                        // 国际化
                                        LanguageManager.getInstance().getValueByKey(
                                            "key_cancel_week"
                                        ), frequency.title, frequency.title
                                    )
                                )
                            } else {
                                frequency.isCheck = !frequency.isCheck
                                // notifyDataSetChanged rebinds every row, so the checkbox picks up
                                // the new flag.
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                    val buffer = StringBuffer()

                    for (`as` in datas) {
                        if (`as`.isCheck) {
                            buffer.append(`as`.title).append("、")
                        }
                    }
                    if (buffer.toString().contains("、")) {
                        buffer.deleteCharAt(buffer.toString().length - 1)
                    }
                    // With nothing checked, key_frequency_not_select is shown instead of a summary
                    // with an empty list.
                    if (buffer.isEmpty()) {
                        // 国际化
                        mBinding.tvEnvName.setText(
                            LanguageManager.getInstance().getValueByKey(
                                "key_frequency_not_select"
                            )
                        )
                    } else {
                        mBinding.tvEnvName.setText(
                            String.format(
                                LanguageManager.getInstance().getValueByKey(
                                    "key_order_frequency1"
                                ), mBinding.tvFrequencyValue.text, buffer.toString()
                            )
                        )
                    }
                }
            }

            // Long presses are not consumed.
            override fun onItemLongClick(
                view: View?, holder: RecyclerView.ViewHolder?, position: Int,
            ): Boolean {
                return false
            }
        })

        return adapter
    }

    /**
     * Month grid adapter: each cell shows its day number. A checked day gets white text on the
     * shape_mouth_select background; otherwise the text is gray with no background.
     */
    private fun createMouthAdapter(): MultiItemTypeAdapter<Frequency> {
        val adapter: MultiItemTypeAdapter<Frequency> =
            MultiItemTypeAdapter(this, mouthData)
        adapter.addItemViewDelegate(object : ItemViewDelegate<Frequency> {
            override fun getItemViewLayoutId(): Int {
                return R.layout.item_mouth
            }

            override fun isForViewType(
                item: Frequency,
                position: Int,
            ): Boolean {
                return true
            }

            override fun onCreateViewHolder(wrapper: ViewHolder?) {
            }

            override fun convert(
                holder: ViewHolder?, t: Frequency, position: Int,
            ) {
                if (holder != null) {
                    val itemView = holder.itemView
                    val titleTV = holder.getView<View>(R.id.tv_mouth_value) as TextView?
                    titleTV?.text = StringUtil.getStringNotNull(t.title)
                    if (t.isCheck) {
                        titleTV?.setTextColor(ResourceUtil.getColor(itemView.context, R.color.white))
                        titleTV?.setBackgroundResource(R.drawable.shape_mouth_select)
                    } else {
                        titleTV?.setTextColor(
                            ResourceUtil.getColor(
                                itemView.context,
                                R.color.grayCCCCCC
                            )
                        )
                        // Resource 0 removes the selected shape, so a rebound cell does not keep
                        // an old highlight.
                        titleTV?.setBackgroundResource(0)
                    }
                }
            }

        })
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View, holder: RecyclerView.ViewHolder, position: Int,
            ) {
                // Same flow as the weekday click: tapping the begin day only shows a toast, and
                // other days toggle. The summary is then rebuilt with 日 appended to each day
                // outside English.
                val datas = adapter.datas
                if (datas != null && datas.isNotEmpty()) {
                    val currentDatas = adapter.datas
                    if (currentDatas != null) {
                        val frequency = currentDatas[position]
                        if (frequency != null) {
                            // Compares against the day-of-month text of the saved beginTime, or of
                            // startMeetingTime when no Custom was passed in.
                            if (frequency.title == StringUtil.getDays(time = if (mCustom != null) mCustom!!.beginTime else startMeetingTime)) {
                                ToastUtils.show(
                                    // 国际化
                                    String.format(
                                        LanguageManager.getInstance().getValueByKey(
                                            "key_cancel_month"
                                        ), frequency.title, frequency.title
                                    )
                                )
                            } else {
                                frequency.isCheck = !frequency.isCheck
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                    val buffer = StringBuffer()
                    for (`as` in datas) {
                        if (`as`.isCheck) {
                            buffer.append(`as`.title + (if (AppLocalData.getInstance().language == "en") "" else "日")).append(
                                "、"
                            )
                        }
                    }
                    if (buffer.toString().contains("、")) {
                        buffer.deleteCharAt(buffer.toString().length - 1)
                    }
                    // An empty grid selection shows key_frequency_not_select rather than a
                    // summary.
                    if (buffer.isEmpty()) {
                        // 国际化
                        mBinding.tvEnvName.setText(
                            LanguageManager.getInstance().getValueByKey(
                                "key_frequency_not_select"
                            )
                        )
                    } else {
                        mBinding.tvEnvName.setText(
                            String.format(
                                LanguageManager.getInstance().getValueByKey(
                                    "key_order_frequency1"
                                ), mBinding.tvFrequencyValue.text, buffer.toString()
                            )
                        )
                    }
                }
            }

            // Long presses on a day are not consumed.
            override fun onItemLongClick(
                view: View?, holder: RecyclerView.ViewHolder?, position: Int,
            ): Boolean {
                return false
            }
        })

        return adapter
    }

    /**
     * Calls DateUtils.setPickViewClear after the base teardown; the end-date picker opened from
     * clEnvInfo comes from the same DateUtils helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        DateUtils.setPickViewClear()
    }
}
