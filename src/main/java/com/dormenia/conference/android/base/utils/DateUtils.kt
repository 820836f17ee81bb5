/*
 * Builds and shows bottom-anchored wheel-picker dialogs with the bigkoo pickerview library, and
 * formats a duration as hours and minutes. It has three kinds of picker. The first is a
 * year/month/day range picker with begin and end fields. The second picks a single date. The third
 * is a three-wheel day/hour/minute picker, in a Chinese-label and an English-label variant. All
 * pickers share the object's fields: the held picker views, the range bounds and selectDate, the
 * last date the wheels reported. Each show call resets these fields and replaces the held picker.
 * In every picker, the wheels write into whichever text field is marked active by its view tag.
 * The confirm button reads the field texts back, validates order and limits, and reports
 * millisecond timestamps to the caller's listener.
 */
package com.dormenia.conference.android.base.utils

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.view.WheelView
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.interface_.SelectPickItem
import com.dormenia.conference.android.base.manager.LanguageManager
import java.util.Calendar
import java.util.Date

/**
 * Because this is a Kotlin object, its fields are process-wide singletons. Two pickers opened from
 * different screens share mDatePicker, mOptionsPickerView and selectDate, and the later show call
 * overwrites what the earlier one stored.
 */
object DateUtils {
    /**
     * Receives the chosen range in epoch milliseconds. From the range picker, null on a side means
     * that field was left as its placeholder. From the single-date picker, the second argument is
     * always 0L.
     */
    interface OnSelectDateClickListener {
        fun onSelectDateClick(startTime: Long?, endTime: Long?)
    }
    /**
     * Holds the day/hour/minute picker most recently built by showPickerItem or
     * showPickerItemByEn. The parsers dismiss it after a valid confirm, and the cancel buttons
     * dismiss it as well.
     */
    var mOptionsPickerView: OptionsPickerView<String>? = null

    /**
     * 功能描述: 设置为空，可释放内存?
     */
    fun setPickViewClear() {
        // Only drops the references; a picker that is still showing is not dismissed here.
        mOptionsPickerView = null
        mDatePicker = null
    }

    /**
     * 功能描述: 时间框
     *
     */
    private var selectedDate: Calendar? = null
    /**
     * Shared by both date-picker methods. The wheel-change listener finds the begin and end fields
     * through this picker's dialog, so it must already be the picker being shown.
     */
    private var mDatePicker: TimePickerView? = null
    /**
     * startDate and endDate are the selectable range handed to setRangDate. They are rebuilt on
     * every show call.
     */
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null
    /**
     * Null until the wheels are scrolled after opening, and cleared again by the reset button. The
     * begin and end field clicks copy it into the field being activated, so a scroll carries over
     * when the user switches fields.
     */
    private var selectDate: Date? = null//监听实时变化的时间
    /**
     * Shows the range picker. The user activates the begin or end field, scrolls the wheels to
     * fill it in, and confirms. isShow false hides the day wheel. dateStartSelect and
     * dateEndSelect pre-fill the fields and choose the wheels' starting position; a null one
     * leaves its field as the localized placeholder.
     */
    fun showDatePickerView(
        ctx: Context,
        listener: OnSelectDateClickListener,//选择的日期返回回调
        isShow: Boolean = true,//是否显示日（false为不显示）
        dateStartSelect: Calendar?,//默认显示开始日期
        dateEndSelect: Calendar?//默认显示结束日期
    ) {
        // The range runs from January 1 two years back to December 31 next year. For example, in
        // 2024 it is 2022-01-01 to 2025-12-31. Month 11 is December because Calendar months are
        // 0-based. The field-click handlers rely on this start year when they turn a year into a
        // wheel index.
        startDate = Calendar.getInstance()
        val currentYear = startDate!!.get(Calendar.YEAR) // 获取当前年份
        endDate = Calendar.getInstance()
        endDate?.apply {
            set(currentYear + 1, 11, 31) // 设置为下一年的12月31日
        }
        startDate?.apply {
            set(currentYear - 2, 0, 1) // 设置为两年前的1月1日
        }
        //默认日期
        selectedDate = null
        selectDate = null
        if (mDatePicker != null) {
            mDatePicker = null
        }
        // The library's select callback only stores the picked Calendar in selectedDate. The
        // caller gets results from the custom confirm button in the layout below.
        mDatePicker = TimePickerBuilder(ctx, OnTimeSelectListener { date, v ->
            val selectedDate = Calendar.getInstance()
            selectedDate.time = date

            // 设置选中的日期
            this.selectedDate = selectedDate
        }).setLayoutRes(
            R.layout.time_pick_item
        ) { v: View ->
            val ivClose: ImageView = v.findViewById(R.id.iv_close)
            // These ids must exist in time_pick_item. The year, month and day wheels are looked up
            // so the field clicks can reposition them directly.
            val tvBeginTime: TextView = v.findViewById(R.id.tv_begin_time)
            val tvEndTime: TextView = v.findViewById(R.id.tv_end_time)
            val llBeginBg: LinearLayout = v.findViewById(R.id.ll_begin_bg)
            val llEndBg: LinearLayout = v.findViewById(R.id.ll_end_bg)
            val llSureBg: LinearLayout = v.findViewById(R.id.ll_sure_bg)
            val llResetBg: LinearLayout = v.findViewById(R.id.ll_reset_bg)
            val yearView = v.findViewById<WheelView>(R.id.year)
            val monthView = v.findViewById<WheelView>(R.id.month)
            val dayView = v.findViewById<WheelView>(R.id.day)
            //返回按钮
            ivClose.setOnClickListener { mDatePicker?.dismiss() }
            //重置
            llResetBg.setOnClickListener(DateUtilsOnClickListener17(tvBeginTime, tvEndTime, ctx, this, llBeginBg, llEndBg, listener))
            //确定
            llSureBg.setOnClickListener {
                // Each field holds either a yyyy-MM-dd date or its localized placeholder text. The
                // placeholder comparisons below are how the code tells an unset side from a set
                // one.
                var beginTime = tvBeginTime.text.toString().trim()
                var endTime = tvEndTime.text.toString().trim()
                // Both sides unset: show a prompt and keep the dialog open without calling the
                // listener.
                if (beginTime == LanguageManager.getInstance()
                        .getValueByKey("key_order_meeting_start_time") && endTime == LanguageManager.getInstance()
                        .getValueByKey("key_order_meeting_end_time")
                ) {
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_select_time"))
                    return@setOnClickListener
                }
                // An unset side is replaced with a far sentinel date only so the order check can
                // run. The flags then make the callback receive null for that side. For example,
                // begin 2024-03-05 with end unset gives end 2050-12-30 and maxFlag true, and the
                // callback gets (timestamp of 2024-03-05 00:00:01, null).
                var maxFlag = false
                var minFlag = false
                if (endTime == LanguageManager.getInstance().getValueByKey("key_order_meeting_end_time")) {
                    endTime = "2050-12-30"
                    maxFlag = true
                }
                if (beginTime == LanguageManager.getInstance().getValueByKey("key_order_meeting_start_time")) {
                    beginTime = "1990-01-01"
                    minFlag = true
                }
                // Only an end strictly before the begin is rejected, so a one-day range with equal
                // dates passes.
                if (TimeUtils.dateStr2timeStamp(endTime) < TimeUtils.dateStr2timeStamp(beginTime)) {
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_order_meeting_end"))
                    return@setOnClickListener
                }
                // The suffixes make the start one second after midnight and the end the last
                // second of its day. A same-day range therefore covers nearly the whole day.
                beginTime += " 00:00:01"
                endTime += " 23:59:59"
                listener?.onSelectDateClick(
                    if (minFlag) null else TimeUtils.dateStr2time(beginTime),
                    if (maxFlag) null else TimeUtils.dateStr2time(endTime)
                )
                mDatePicker?.dismiss()
            }
            //开始时间
            llBeginBg.setOnClickListener(View.OnClickListener {
                // The Int tag 1 marks the field that the wheel-change listener writes into. Both
                // tags are set so that only one field is active at a time.
                tvBeginTime.tag = 1
                tvEndTime.tag = 0
                llBeginBg.setBackgroundResource(R.drawable.shape_select_time_bg)
                tvBeginTime.setTextColor(ResourceUtil.getColor(ctx, R.color.color_165DFF))
                // If the wheels moved since opening, the begin field takes the latest wheel date.
                // If they never moved and the field is still the placeholder, it falls back to
                // today.
                selectDate?.let { tvBeginTime.text = StringUtil.dateToString(it) }
                if (selectDate == null && tvBeginTime.text.toString() == LanguageManager.getInstance()
                        .getValueByKey("key_order_meeting_start_time")
                ) {
                    tvBeginTime.text = StringUtil.formatTime("yyyy-MM-dd", Calendar.getInstance().timeInMillis)
                }
                // The inactive end field is drawn black when it holds a date, and in the grey
                // placeholder style when it does not.
                if (tvEndTime.text.toString() != LanguageManager.getInstance()
                        .getValueByKey("key_order_meeting_end_time")
                ) {
                    tvEndTime.setTextColor(ResourceUtil.getColor(ctx, R.color.black))
                    llEndBg.setBackgroundResource(R.drawable.shape_select_black_bg)
                } else {
                    tvEndTime.setTextColor(ResourceUtil.getColor(ctx, R.color.color_CCCCCC))
                    llEndBg.setBackgroundResource(R.drawable.shape_unselect_time_bg)
                }
                tvBeginTime.text?.toString()?.let { begin ->
                    if (begin != LanguageManager.getInstance()
                            .getValueByKey("key_order_meeting_start_time")
                    ) {
                        // The wheels are moved to match the field text. The year index is year
                        // minus the current year plus 2, because the range starts two years back.
                        // Months and days are 0-based wheel positions. For example, "2025-07-09"
                        // seen in 2024 gives year 3, month 6 and day 8. The text must be
                        // yyyy-MM-dd, or the split and toInt calls throw.
                        begin.split("-")[0].toInt().minus(
                            StringUtil.getYear(time = Calendar.getInstance().timeInMillis).toInt()
                        ).plus(2).let { year -> yearView?.setCurrentItem(year) }
                        begin.split("-")[1].toInt().minus(1).let { month -> monthView?.setCurrentItem(month) }
                        begin.split("-")[2].toInt().minus(1).let { day -> dayView?.setCurrentItem(day) }
                    }
                }
            })
            //结束时间
            llEndBg.setOnClickListener {
                // This mirrors the begin-field handler: the end field becomes active, takes the
                // scrolled date or today, and the begin field is restyled by whether it holds a
                // date.
                tvBeginTime.tag = 0
                tvEndTime.tag = 1
                llEndBg.setBackgroundResource(R.drawable.shape_select_time_bg)
                tvEndTime.setTextColor(ResourceUtil.getColor(ctx, R.color.color_165DFF))
                if (selectDate != null) {
                    tvEndTime.text = StringUtil.dateToString(selectDate!!)
                }
                if (selectDate == null && tvEndTime.text.toString() == LanguageManager.getInstance()
                        .getValueByKey("key_order_meeting_end_time")
                ) {
                    tvEndTime.text = StringUtil.formatTime("yyyy-MM-dd", Calendar.getInstance().timeInMillis)
                }
                if (tvBeginTime.text.toString() != LanguageManager.getInstance()
                        .getValueByKey("key_order_meeting_start_time")
                ) {
                    tvBeginTime.setTextColor(ResourceUtil.getColor(ctx, R.color.black))
                    llBeginBg.setBackgroundResource(R.drawable.shape_select_black_bg)
                } else {
                    tvBeginTime.setTextColor(ResourceUtil.getColor(ctx, R.color.color_CCCCCC))
                    llBeginBg.setBackgroundResource(R.drawable.shape_unselect_time_bg)
                }
                tvEndTime.text?.toString()?.let { end ->
                    if (end != LanguageManager.getInstance()
                            .getValueByKey("key_order_meeting_end_time")
                    ) {
                        // Same text-to-wheel mapping as for the begin field, with the year offset
                        // of 2 tied to the range starting two years back.
                        end.split("-").let {
                            it[0].toInt().minus(StringUtil.getYear(time = Calendar.getInstance().timeInMillis).toInt())
                                .plus(2).let { year ->
                                    yearView?.setCurrentItem(year)
                                }
                            it[1].toInt().minus(1).let { month -> monthView?.setCurrentItem(month) }
                            it[2].toInt().minus(1).let { day -> dayView?.setCurrentItem(day) }
                        }

                    }
                }
            }
            //设置默认时间（因为可选择范围和默认时间不同，要单独处理）
            if (dateStartSelect == null) {
                // The range differs from the default dates, so the initial field texts are set
                // here rather than through setDate. An unset side shows its placeholder in grey.
                tvBeginTime.text = LanguageManager.getInstance().getValueByKey("key_order_meeting_start_time")
                tvBeginTime.setTextColor(ResourceUtil.getColor(ctx, R.color.color_CCCCCC))
                llBeginBg.setBackgroundResource(R.drawable.shape_unselect_time_bg)
            } else {
                tvBeginTime.text = StringUtil.formatTime("yyyy-MM-dd", dateStartSelect.timeInMillis)
                llBeginBg.setBackgroundResource(R.drawable.shape_select_time_bg)
                tvBeginTime.setTextColor(ResourceUtil.getColor(ctx, R.color.color_165DFF))
            }
            if (dateEndSelect == null) {
                tvEndTime.text = LanguageManager.getInstance().getValueByKey("key_order_meeting_end_time")
                tvEndTime.setTextColor(ResourceUtil.getColor(ctx, R.color.color_CCCCCC))
                llEndBg.setBackgroundResource(R.drawable.shape_unselect_time_bg)
            } else {
                tvEndTime.text = StringUtil.formatTime("yyyy-MM-dd", dateEndSelect.timeInMillis)
                // If only an end date is given, the end field is styled as the active one. If both
                // dates are given, the end field is shown black and the begin field is the active
                // one.
                if (dateStartSelect == null) {
                    llEndBg.setBackgroundResource(R.drawable.shape_select_time_bg)
                    tvEndTime.setTextColor(ResourceUtil.getColor(ctx, R.color.color_165DFF))
                } else {
                    tvEndTime.setTextColor(ResourceUtil.getColor(ctx, R.color.black))
                    llEndBg.setBackgroundResource(R.drawable.shape_select_black_bg)
                }
            }
            //选中文字
            if (dateStartSelect != null) {
                // The initial active field matches the styling above. Begin is active when a start
                // is given or when both sides are null; end is active only when just an end date
                // is given.
                tvBeginTime.tag = 1
            } else if (dateEndSelect == null) {
                tvBeginTime.tag = 1
            } else {
                tvEndTime.tag = 1
            }
        }
            .setType(booleanArrayOf(true, true, isShow, false, false, false))
            .isDialog(true)
            .setDate(if (dateStartSelect != null) dateStartSelect else if (dateEndSelect != null) dateEndSelect else Calendar.getInstance())
            .setRangDate(startDate, endDate)//设置起始终止时间
            .setTextColorCenter(-0xeff5d7)
            .setDividerColor(-0x21250e)
            .setContentTextSize(19)
            .setLineSpacingMultiplier(2.0f)
            .setOutSideCancelable(true)
            .isCyclic(false)
            .setBackgroundId(R.drawable.bg_white)
            .setTimeSelectChangeListener { date ->
                selectDate = date
                //滚动时同步更新当前选中的开始或结束时间
                val tvBeginTime = mDatePicker?.getDialog()?.findViewById<TextView>(R.id.tv_begin_time)
                // The listener sits outside the layout callback, so it looks the views up again
                // through the dialog. Each call sees whatever dialog mDatePicker holds at that
                // moment.
                val tvEndTime = mDatePicker?.getDialog()?.findViewById<TextView>(R.id.tv_end_time)
                val llBeginBg = mDatePicker?.getDialog()?.findViewById<LinearLayout>(R.id.ll_begin_bg)
                val llEndBg = mDatePicker?.getDialog()?.findViewById<LinearLayout>(R.id.ll_end_bg)
                // Tags are compared with the Int 1 set by the click handlers. When the begin field
                // is not tagged, every scroll writes into the end field, including when the end
                // field's tag is also 0.
                if (tvBeginTime != null && tvBeginTime.tag == 1) {
                    tvBeginTime.text = StringUtil.dateToString(date)
                    llBeginBg?.setBackgroundResource(R.drawable.shape_select_time_bg)
                    tvBeginTime.setTextColor(ResourceUtil.getColor(ctx, R.color.color_165DFF))
                } else {
                    tvEndTime?.text = StringUtil.dateToString(date)
                    llEndBg?.setBackgroundResource(R.drawable.shape_select_time_bg)
                    tvEndTime?.setTextColor(ResourceUtil.getColor(ctx, R.color.color_165DFF))
                }
            }
            .build()
        // Only a dialog-mode picker has a dialog. Its container is stretched to full width, and
        // the window is pinned to the bottom with a slide animation.
        val dialog = mDatePicker?.getDialog()
        if (dialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            )

            mDatePicker?.getDialogContainerLayout()?.setLayoutParams(params)
            dialog?.window?.let { window ->
                window.setWindowAnimations(R.style.picker_view_slide_anim)
                window.setGravity(Gravity.BOTTOM)
            }
        }
        //弹出选择器
        mDatePicker?.show()
    }


    /**
     * Shows a single-date picker whose range runs from minCalendar, or now when it is null, to one
     * year after now. Confirm reports the scrolled date if there is one, otherwise
     * dateStartSelect, otherwise the current time. The second callback value is always 0L.
     */
    fun showDateFrequencyView(
        ctx: Context,
        listener: OnSelectDateClickListener,//选择的日期返回回调
        isShow: Boolean = true,//是否显示日（false为不显示）
        dateStartSelect: Calendar?,//默认显示开始日期
        minCalendar: Calendar?,//最小显示日期
    ) {
        startDate = minCalendar ?: Calendar.getInstance()
        // The upper bound is one year from the current moment. For example, 2024-05-10 gives
        // 2025-05-10.
        endDate = Calendar.getInstance()
        endDate?.apply {
            add(Calendar.YEAR, 1) // 设置为当前日期的一年之后
        }
        //默认日期
        selectedDate = null
        selectDate = null
        if (mDatePicker != null) {
            mDatePicker = null
        }
        mDatePicker = TimePickerBuilder(ctx, OnTimeSelectListener { date, v ->
            val selectedDate = Calendar.getInstance()
            selectedDate.time = date

            // 设置选中的日期
            this.selectedDate = selectedDate
        }).setLayoutRes(
            R.layout.frequency_pick_item
        ) { v: View ->
            val tvSure: TextView = v.findViewById(R.id.tv_sure)
            val tvCancel: TextView = v.findViewById(R.id.tv_cancel)
            tvCancel.setOnClickListener { mDatePicker?.dismiss() }
            //确定
            tvSure.setOnClickListener {
                // The fallback order is: the last wheel date, then the preset start, then the
                // current clock. Confirming without scrolling therefore returns the preset or now.
                listener?.onSelectDateClick(if (selectDate != null) selectDate!!.time else (if (dateStartSelect != null) dateStartSelect.timeInMillis else System.currentTimeMillis()), 0L)
                mDatePicker?.dismiss()
            }
        }
            .setType(booleanArrayOf(true, true, isShow, false, false, false))
            .isDialog(true)
            .setDate(dateStartSelect)
            .setRangDate(startDate, endDate)//设置起始终止时间
            .setTextColorCenter(-0xeff5d7)
            .setDividerColor(-0x21250e)
            .setContentTextSize(19)
            .setLineSpacingMultiplier(2.0f)
            .setOutSideCancelable(true)
            .isCyclic(false)
            .setBackgroundId(R.drawable.bg_white)
            .setTimeSelectChangeListener { date -> selectDate = date }
            .build()
        val dialog = mDatePicker?.getDialog()
        if (dialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
            )

            mDatePicker?.getDialogContainerLayout()?.setLayoutParams(params)
            dialog?.window?.let { window ->
                window.setWindowAnimations(R.style.picker_view_slide_anim)
                window.setGravity(Gravity.BOTTOM)
            }
        }
        //弹出选择器
        mDatePicker?.show()
    }

    /**
     * 功能描述: 根据开始时间和结束时间获取相差时间的小时与分钟
     *
     */
    fun getDiffMinutes(timeBegin: Long, timeEnd: Long): String {
        // The difference goes to convertFromDuration, which treats it as seconds. Callers must
        // pass second-based times, not milliseconds.
        return convertFromDuration((timeEnd - timeBegin))
    }


    private fun convertFromDuration(timeInSeconds: Long): String {
        // Whole hours, then the whole minutes left over, with leftover seconds dropped. For
        // example, 3725 seconds gives hour 1 and minute 2, which formats as "1H 02M".
        val hour = timeInSeconds / 3600
        val minute = (timeInSeconds % 3600) / 60
        var timeLength: String
        timeLength =
            if (AppLocalData.getInstance().getLanguage() == "en") {
                String.format("%dH %02dM", hour.toInt(), minute.toInt())
            } else {
                String.format("%d小时%02d分钟", hour.toInt(), minute.toInt())
            }
        return timeLength
    }

    /**
     * 功能描述: 选择器
     *
     */
    fun showPickerItem(
        ctx: Context,
        optionsItems: List<String>,
        optionsItemsHour: List<String>,
        optionsItemsMin: List<String>,
        listener: SelectPickItem,
        begin: Long,//开始时间
        end: Long,//结束时间
        canBeginClick: Boolean = true,//开始点击的是否为开始视图
        isEnd: Boolean = false//是否点击的是结束时间
    ) {
        // The wheels start on begin when the start side is the one being edited (canBeginClick and
        // not isEnd), otherwise on end. The formatted labels ("HH时", "mm分", and the default date
        // text) must equal list entries exactly for indexOf to find them.
        var hourOption1 =
            optionsItemsHour.indexOf(TimeUtils.getTime(if (canBeginClick && !isEnd) begin else end, "HH时"))
        var minOption1 =
            optionsItemsMin.indexOf(TimeUtils.getTime(if (canBeginClick && !isEnd) begin else end, "mm分"))
        var firstOption1 = optionsItems.indexOf(TimeUtils.getTime(if (canBeginClick && !isEnd) begin else end))
        // A value not found in its list (-1) falls back to the first row, so the picker still
        // opens.
        hourOption1 = if (hourOption1 == -1) 0 else hourOption1
        minOption1 = if (minOption1 == -1) 0 else minOption1
        firstOption1 = if (firstOption1 == -1) 0 else firstOption1
        if (mOptionsPickerView != null) {
            mOptionsPickerView = null
        }
        // The helper receives its own mutable copies of the three lists.
        val pickerItemListener = DateUtilsShowPickerItemListener(optionsItemsHour.toMutableList(), optionsItemsMin.toMutableList(), optionsItems.toMutableList())
        // The builder's select callback is left empty. Results are delivered by the confirm view
        // bound in the custom layout.
        mOptionsPickerView =
            OptionsPickerBuilder(ctx) { options1, option2, options3, v ->
                }.setDividerColor(ctx.getResources().getColor(R.color.color_E8E8E8))
                .setTextColorCenter(ctx.getResources().getColor(R.color.color_333333)) //设置选中项文字颜色
                .setTextColorOut(ctx.getResources().getColor(R.color.color_CCCCCC))
                .setLineSpacingMultiplier(3.0f)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .isRestoreItem(true)
                .setSelectOptions(firstOption1, hourOption1, minOption1) //设置默认选中项
                .setItemVisibleCount(4)
                .setContentTextSize(16)
                .setOptionsSelectChangeListener(object : OnOptionsSelectChangeListener {
                    override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {
                        // Every wheel change is forwarded to the helper listener built above.
                        pickerItemListener.onOptionsSelectChanged(options1, options2, options3)
                        val timeHour = optionsItemsHour[options2]
                        val timeMin = optionsItemsMin[options3]
                        try {
                            val currentDate = Calendar.getInstance()
                            currentDate.set(
                                currentDate.get(Calendar.YEAR),
                                currentDate.get(Calendar.MONTH) + 1,
                                currentDate.get(Calendar.DAY_OF_MONTH) + options1
                            )
                            val currentFormat = currentDate.timeInMillis
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
                .setOutSideCancelable(true)
                .setLayoutRes(R.layout.select_pick_item, DateUtilsCustomListener8(canBeginClick, ctx, begin, end, isEnd, optionsItemsHour, optionsItemsMin, optionsItems, listener))
                .build()
        // The three lists are set as independent wheels (day, hour, minute) rather than linked
        // ones. This must happen after build and before show.
        mOptionsPickerView?.setNPicker(optionsItems, optionsItemsHour, optionsItemsMin)
        mOptionsPickerView?.show()
    }

    /**
     * Converts the begin and end fields of the Chinese-label picker into timestamps. A date whose
     * first space-separated token is the localized "today" label means the current day. Any other
     * date is read as month number, month label, day number, day label. timeBegin and timeEnd are
     * [hour, minute] strings split from "HH:mm".
     */
    private fun extracted(
        ctx: Context,
        tvBeginDateTime: TextView,
        timeBegin: List<String>,
        timeEnd: List<String>,
        tvEndDateTime: TextView,
        listener: SelectPickItem
    ) {
        var beginTimestamp = 0L
        var endTimestamp = 0L
        if (tvBeginDateTime.text.toString().trim().split(" ").get(0) == LanguageManager.getInstance().getValueByKey("key_today")) {
            val currentDate = Calendar.getInstance()
            // Only hour and minute are set. Seconds and milliseconds keep the values of the moment
            // the Calendar was created.
            currentDate.set(Calendar.HOUR_OF_DAY, timeBegin[0].toInt()) // 设置小时
            currentDate.set(Calendar.MINUTE, timeBegin[1].toInt()) // 设置分钟
            beginTimestamp = currentDate.timeInMillis
        } else {
            val currentDate = Calendar.getInstance()
            val monthIndex = tvBeginDateTime.text.toString().trim().split(LanguageManager.getInstance().getValueByKey("key_month")).get(0).toInt()
            // Calendar.MONTH is 0-based but monthIndex is the 1-based month read from the text, so
            // monthIndex - 1 is compared: a shown month before the current one is taken as next year.
            // For example, with MONTH = 10, text months 9 and 10 move to next year, while 11 and 12
            // stay in this year.
            if (monthIndex - 1 < currentDate.get(Calendar.MONTH)) {
                currentDate.set(Calendar.YEAR, currentDate.get(Calendar.YEAR) + 1)
            }
            currentDate.set(Calendar.MONTH, monthIndex - 1)
            // Splitting on the month label leaves the day and its day label after it. Splitting
            // that on the day label isolates the day number.
            currentDate.set(Calendar.DAY_OF_MONTH, tvBeginDateTime.text.toString().trim().split(LanguageManager.getInstance().getValueByKey("key_month")).get(1).split(LanguageManager.getInstance().getValueByKey("key_day")).get(0).toInt()) // 设置日期
            currentDate.set(Calendar.HOUR_OF_DAY, timeBegin[0].toInt()) // 设置小时
            currentDate.set(Calendar.MINUTE, timeBegin[1].toInt()) // 设置分钟
            beginTimestamp = currentDate.timeInMillis
        }
        if (tvEndDateTime.text.toString().trim().split(" ").get(0) == LanguageManager.getInstance().getValueByKey("key_today")) {
            val currentDate = Calendar.getInstance()
            currentDate.set(Calendar.HOUR_OF_DAY, timeEnd[0].toInt()) // 设置小时
            currentDate.set(Calendar.MINUTE, timeEnd[1].toInt()) // 设置分钟
            endTimestamp = currentDate.timeInMillis
        } else {
            val currentDate = Calendar.getInstance()
            val monthIndex = tvEndDateTime.text.toString().trim().split(LanguageManager.getInstance().getValueByKey("key_month")).get(0).toInt()
            if (monthIndex - 1 < currentDate.get(Calendar.MONTH)) {
                currentDate.set(Calendar.YEAR, currentDate.get(Calendar.YEAR) + 1)
            }
            currentDate.set(Calendar.MONTH, monthIndex - 1)
            currentDate.set(Calendar.DAY_OF_MONTH, tvEndDateTime.text.toString().trim().split(LanguageManager.getInstance().getValueByKey("key_month")).get(1).split(LanguageManager.getInstance().getValueByKey("key_day")).get(0).toInt()) // 设置日期
            currentDate.set(Calendar.HOUR_OF_DAY, timeEnd[0].toInt()) // 设置小时
            currentDate.set(Calendar.MINUTE, timeEnd[1].toInt()) // 设置分钟
            endTimestamp = currentDate.timeInMillis
        }
        // An end already in the past is refused with a prompt, and the picker stays open.
        if (endTimestamp < Calendar.getInstance().timeInMillis) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_end_max_current"))
            return
        }
        //判断是否大于24h
        if (endTimestamp - beginTimestamp > 86400 * 1000) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_order_meeting_more_than"))
            return
        }
        // The picker is dismissed before the caller is notified, and only after both checks pass.
        mOptionsPickerView?.dismiss()
        listener?.onSelectNumClick(beginTimestamp, endTimestamp)
    }

    /**
     * Same conversion and checks as extracted, but the date text is "<month name> <day> ...".
     * TimeUtils.getMoth2Number turns the first space-separated token into a month number, and the
     * second token is the day.
     */
    private fun extractedByEn(
        ctx: Context,
        tvBeginDateTime: TextView,
        timeBegin: List<String>,
        timeEnd: List<String>,
        tvEndDateTime: TextView,
        listener: SelectPickItem
    ) {
        var beginTimestamp = 0L
        var endTimestamp = 0L
        if (tvBeginDateTime.text.toString().trim().split(" ").get(0) == LanguageManager.getInstance().getValueByKey("key_today")) {
            val currentDate = Calendar.getInstance()
            currentDate.set(Calendar.HOUR_OF_DAY, timeBegin[0].toInt()) // 设置小时
            currentDate.set(Calendar.MINUTE, timeBegin[1].toInt()) // 设置分钟
            beginTimestamp = currentDate.timeInMillis
        } else {
            val currentDate = Calendar.getInstance()
            val monthIndex = TimeUtils.getMoth2Number(tvBeginDateTime.text.toString().trim().split(" ").get(0))//月份转换为数字
            // Same year roll-over as the Chinese parser: a 1-based month from the name that is
            // before the current month is placed in next year.
            if (monthIndex - 1 < currentDate.get(Calendar.MONTH)) {
                currentDate.set(Calendar.YEAR, currentDate.get(Calendar.YEAR) + 1)
            }
            currentDate.set(Calendar.MONTH, monthIndex - 1)
            // Token 1 of the space-split text is the day of month. A non-numeric token throws
            // here.
            currentDate.set(Calendar.DAY_OF_MONTH, tvBeginDateTime.text.toString().trim().split(" ").get(1).split(" ").get(0).toInt()) // 设置日期
            currentDate.set(Calendar.HOUR_OF_DAY, timeBegin[0].toInt()) // 设置小时
            currentDate.set(Calendar.MINUTE, timeBegin[1].toInt()) // 设置分钟
            beginTimestamp = currentDate.timeInMillis
        }
        if (tvEndDateTime.text.toString().trim().split(" ").get(0) == LanguageManager.getInstance().getValueByKey("key_today")) {
            val currentDate = Calendar.getInstance()
            currentDate.set(Calendar.HOUR_OF_DAY, timeEnd[0].toInt()) // 设置小时
            currentDate.set(Calendar.MINUTE, timeEnd[1].toInt()) // 设置分钟
            endTimestamp = currentDate.timeInMillis
        } else {
            val currentDate = Calendar.getInstance()
            val monthIndex = TimeUtils.getMoth2Number(tvEndDateTime.text.toString().trim().split(" ").get(0))
            if (monthIndex - 1 < currentDate.get(Calendar.MONTH)) {
                currentDate.set(Calendar.YEAR, currentDate.get(Calendar.YEAR) + 1)
            }
            currentDate.set(Calendar.MONTH, monthIndex - 1)
            currentDate.set(Calendar.DAY_OF_MONTH, tvEndDateTime.text.toString().trim().split(" ").get(1).split(" ").get(0).toInt()) // 设置日期
            currentDate.set(Calendar.HOUR_OF_DAY, timeEnd[0].toInt()) // 设置小时
            currentDate.set(Calendar.MINUTE, timeEnd[1].toInt()) // 设置分钟
            endTimestamp = currentDate.timeInMillis
        }
        // The same past-end and 24-hour limits apply as in the Chinese parser.
        if (endTimestamp < Calendar.getInstance().timeInMillis) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_end_max_current"))
            return
        }
        //判断是否大于24h
        if (endTimestamp - beginTimestamp > 86400 * 1000) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_order_meeting_more_than"))
            return
        }
        mOptionsPickerView?.dismiss()
        listener?.onSelectNumClick(beginTimestamp, endTimestamp)
    }


    /**
     * 功能描述: 英语选择器
     *
     */
    fun showPickerItemByEn(
        ctx: Context,
        optionsItems: List<String>,
        optionsItemsHour: List<String>,
        optionsItemsMin: List<String>,
        listener: SelectPickItem,
        begin: Long,//开始时间
        end: Long,//结束时间
        canBeginClick: Boolean = true,//开始点击的是否为开始视图
        isEnd: Boolean = false//是否点击的是结束时间
    ) {
        // English entries carry no unit labels, so the hour and minute are matched as bare "HH"
        // and "mm". The date is matched in the TimeUtils.getTimeByEn format that onCustomLayoutEn
        // also writes.
        var hourOption1 = optionsItemsHour.indexOf(TimeUtils.getTime(if (canBeginClick && !isEnd) begin else end, "HH"))
        var minOption1 = optionsItemsMin.indexOf(TimeUtils.getTime(if (canBeginClick && !isEnd) begin else end, "mm"))
        var firstOption1 = optionsItems.indexOf(TimeUtils.getTimeByEn(if (canBeginClick && !isEnd) begin else end))
        hourOption1 = if (hourOption1 == -1) 0 else hourOption1
        minOption1 = if (minOption1 == -1) 0 else minOption1
        firstOption1 = if (firstOption1 == -1) 0 else firstOption1
        // As in the Chinese variant, the helper gets copies of the lists and the builder callback
        // is empty; the custom layout's confirm view delivers the result.
        val pickerItemListener = DateUtilsShowPickerItemByEnListener(optionsItemsHour.toMutableList(), optionsItemsMin.toMutableList(), optionsItems.toMutableList())
        mOptionsPickerView =
            OptionsPickerBuilder(ctx) { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
            }
                .setDividerColor(ctx.getResources().getColor(R.color.color_E8E8E8))
                .setTextColorCenter(ctx.getResources().getColor(R.color.color_333333)) //设置选中项文字颜色
                .setTextColorOut(ctx.getResources().getColor(R.color.color_CCCCCC))
                .setLineSpacingMultiplier(3.0f)
                .setTypeface(Typeface.DEFAULT_BOLD)
                .isRestoreItem(true)
                .setSelectOptions(firstOption1, hourOption1, minOption1) //设置默认选中项
                .setItemVisibleCount(4)
                .setContentTextSize(16)
                .setOptionsSelectChangeListener(object : OnOptionsSelectChangeListener {
                    override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {
                        // Wheel changes are forwarded to the English helper listener.
                        pickerItemListener.onOptionsSelectChanged(options1, options2, options3)
                        val timeHour = optionsItemsHour[options2]
                        val timeMin = optionsItemsMin[options3]
                        try {
                            val currentDate = Calendar.getInstance()
                            currentDate.set(
                                currentDate.get(Calendar.YEAR),
                                currentDate.get(Calendar.MONTH) + 1,
                                currentDate.get(Calendar.DAY_OF_MONTH) + options1
                            )
                            val currentFormat = currentDate.timeInMillis
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
                .setOutSideCancelable(true)
                .setLayoutRes(R.layout.select_pick_item, DateUtilsCustomListener9(canBeginClick, ctx, begin, end, isEnd, optionsItemsHour, optionsItemsMin, optionsItems, listener))
                .build()
        // The wheels are independent and set between build and show, the same as in
        // showPickerItem.
        mOptionsPickerView?.setNPicker(optionsItems, optionsItemsHour, optionsItemsMin)
        mOptionsPickerView?.show()
    }


    /** The date picker's reset button (DateUtilsOnClickListener17). */
    fun onSelectDateClick(
        tvBeginTime: TextView,
        tvEndTime: TextView,
        ctx: Context,
        dateUtils: DateUtils,
        llBeginBg: LinearLayout,
        llEndBg: LinearLayout,
        listener: OnSelectDateClickListener,
        v: View?
    ) {
        // Both fields go back to their grey placeholders, begin becomes the field the wheels write
        // into, and selectDate is cleared. The next field click therefore falls back to today
        // instead of a stale scroll.
        tvBeginTime.tag = 1
        tvEndTime.tag = 0
        tvBeginTime.setTextColor(ResourceUtil.getColor(ctx, R.color.color_CCCCCC))
        selectDate = null
        tvEndTime.setTextColor(ResourceUtil.getColor(ctx, R.color.color_CCCCCC))
        llBeginBg.setBackgroundResource(R.drawable.shape_unselect_time_bg)
        tvEndTime.text = StringUtil.getStringNotNull(LanguageManager.getInstance().getValueByKey("key_order_meeting_end_time"))
        llEndBg.setBackgroundResource(R.drawable.shape_unselect_time_bg)
        tvBeginTime.text = StringUtil.getStringNotNull(LanguageManager.getInstance().getValueByKey("key_order_meeting_start_time"))
        // The fields were just set to the placeholder texts, so these checks compare against the
        // values written above and swap in the sentinel dates.
        var beginTime = tvBeginTime.text.toString().trim()
        var endTime = tvEndTime.text.toString().trim()
        if (endTime == StringUtil.getStringNotNull(LanguageManager.getInstance().getValueByKey("key_order_meeting_end_time"))) {
            endTime = "2050-12-30"
        }
        if (beginTime == StringUtil.getStringNotNull(LanguageManager.getInstance().getValueByKey("key_order_meeting_start_time"))) {
            beginTime = "1990-01-01"
        }
        if (TimeUtils.dateStr2timeStamp(endTime) < TimeUtils.dateStr2timeStamp(beginTime)) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_history_meeting_end"))
            return
        }
        beginTime += " 00:00:01"
        endTime += " 23:59:59"
        // The caller is told that both sides are open by receiving null for start and end. The
        // dialog is not dismissed here.
        listener?.onSelectDateClick(null, null)
    }

    /** The Chinese option picker's confirm button (DateUtilsOnClickListener21). */
    fun onBeginDateClick(
        tvBeginTime: TextView,
        tvEndTime: TextView,
        optionsItemsHour: List<String>,
        tvBeginDateTime: TextView,
        tvEndDateTime: TextView,
        optionsItems: List<String>,
        canBeginClick: Boolean,
        optionsItemsMin: List<String>,
        dateUtils: DateUtils,
        ctx: Context,
        listener: SelectPickItem,
        v: View?
    ) {
        // Spaces are stripped so the date text matches the space-free entries of optionsItems. The
        // index comparison relies on optionsItems being in date order.
        val beginDate = tvBeginDateTime.text.toString().trim().replace(" ", "")
        val endDate = tvEndDateTime.text.toString().trim().replace(" ", "")
        val beginCheck = optionsItems.indexOf(beginDate)
        val endCheck = optionsItems.indexOf(endDate)
        if (beginCheck > endCheck) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_history_meeting_end"))
            return
        }

        //分析是否需要结束时间大于开始时间
        val timeBegin = tvBeginTime.text.toString().trim().split(":")
        // Both time fields hold "HH:mm". Index 0 is the hour and index 1 is the minute.
        val timeEnd = tvEndTime.text.toString().trim().split(":")
        if (beginCheck == endCheck) {//同一天
            // Hour entries in the Chinese lists are the number followed by the localized hour
            // label, so the label is appended before the lookup.
            val beginHourOrder = optionsItemsHour.indexOf(timeBegin[0] + LanguageManager.getInstance().getValueByKey("key_hour"))
            val endHourOrder = optionsItemsHour.indexOf(timeEnd[0] + LanguageManager.getInstance().getValueByKey("key_hour"))
            if (beginHourOrder > endHourOrder) {//开始时间大于结束时间
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_history_meeting_end"))
                return
            }
            //如果是今天预定的时间中如果起始时间小于当前时间则不允许预定
            if (canBeginClick && tvBeginDateTime.text.toString().trim().split(" ").get(0) == LanguageManager.getInstance().getValueByKey("key_today")) {
                val currentHour = StringUtil.formatTimeHour("HH", System.currentTimeMillis()).toIntOrNull()
                if (currentHour != null) {
                    if (timeBegin[0].toInt() < currentHour) {//当前时间大于选择的开始时间直接返回
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_start_max_current"))
                        return
                    } else if (timeBegin[0].toInt() == currentHour) {
                        val currentMin = StringUtil.formatTimeHour("mm", System.currentTimeMillis()).toIntOrNull()
                        if (currentMin != null) {
                            if (timeBegin[1].toInt() < currentMin) {//当前分钟大于选择的开始分钟直接返回
                                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_start_max_current"))
                                return
                            }
                        }
                    }
                }
            }
            //先判断起始时间
            if (optionsItemsHour.indexOf(timeBegin[0] + LanguageManager.getInstance().getValueByKey("key_hour")) == optionsItemsHour.indexOf(timeEnd[0] + LanguageManager.getInstance().getValueByKey("key_hour"))) {//同小时
                // Within the same hour the start minute must be strictly before the end minute, so
                // 10:30 to 10:30 is refused. The minute label is appended to match the list
                // entries.
                if ((optionsItemsMin.indexOf(timeBegin[1] + LanguageManager.getInstance().getValueByKey("key_minute_1"))) >= (optionsItemsMin.indexOf(timeEnd[1] + LanguageManager.getInstance().getValueByKey("key_minute_1")))) {//开始分钟大于等于结束分钟
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_history_meeting_end"))
                    return
                } else {
                    extracted(ctx, tvBeginDateTime, timeBegin, timeEnd, tvEndDateTime, listener)
                }
            } else {//不同小时
                // Begin hour greater than end hour was already rejected, so a different hour here
                // means the begin hour is earlier and the range goes straight to parsing.
                extracted(ctx, tvBeginDateTime, timeBegin, timeEnd, tvEndDateTime, listener)
            }
        } else {//不是同一天
            //直接通过
            extracted(ctx, tvBeginDateTime, timeBegin, timeEnd, tvEndDateTime, listener)
        }
    }

    /** The Chinese option picker's start field: it becomes the one the wheels edit (DateUtilsOnClickListener1). */
    fun onPickerConfirmClick(
        canBeginClick: Boolean,
        llBeginBg: LinearLayout,
        llEndBg: LinearLayout,
        tvBeginDateTime: TextView,
        ctx: Context,
        tvBeginTime: TextView,
        tvEndDateTime: TextView,
        tvEndTime: TextView,
        hourOption: WheelView,
        optionsItemsHour: List<String>,
        minOption: WheelView,
        optionsItemsMin: List<String>,
        firstOption: WheelView,
        optionsItems: List<String>,
        v: View?
    ) {
        // When the start is fixed, tapping its field does nothing, and the end field stays the one
        // the wheels edit.
        if (!canBeginClick) {//开始时间不可点击时直接返回
            return
        }
        llBeginBg.setBackgroundResource(R.drawable.icon_time_right_select_bg)
        llEndBg.setBackgroundResource(0)
        tvBeginTime.setTextColor(ctx.getResources().getColor(R.color.white))
        tvBeginDateTime.setTextColor(ctx.getResources().getColor(R.color.white))
        tvEndDateTime.setTextColor(ctx.getResources().getColor(R.color.color_666666))
        tvEndTime.setTextColor(ctx.getResources().getColor(R.color.black))
        // String tags "1" and "0" mark the active side in this picker, unlike the Int tags of the
        // range picker.
        llBeginBg.tag = "1"
        llEndBg.tag = "0"
        val hour = tvBeginTime.getText().split(":")[0] + LanguageManager.getInstance().getValueByKey("key_hour")
        val minute = tvBeginTime.getText().split(":")[1] + LanguageManager.getInstance().getValueByKey("key_minute_1")
        // The date key is the first two space-separated tokens joined without a space, which is
        // the same form the confirm handler looks up in optionsItems.
        val dateResult = tvBeginDateTime.getText().toString().trim().split(" ")
        hourOption?.setCurrentItem(optionsItemsHour.indexOf(hour))
        minOption?.setCurrentItem(optionsItemsMin.indexOf(minute))
        firstOption?.setCurrentItem(optionsItems.indexOf(dateResult.get(0) + dateResult.get(1)))
    }

    /** Binds the Chinese option picker's own layout (DateUtilsCustomListener8). */
    fun onCustomLayout(
        canBeginClick: Boolean,
        ctx: Context,
        begin: Long,
        end: Long,
        isEnd: Boolean,
        optionsItemsHour: List<String>,
        optionsItemsMin: List<String>,
        optionsItems: List<String>,
        listener: SelectPickItem,
        v: View?
    ) {
        // The library may hand over a null view; without it there is nothing to bind.
        if (v == null) return
        //绑定布局
        val tvCancel = v.findViewById<TextView>(R.id.tv_cancel)
        val tvBeginTime = v.findViewById<TextView>(R.id.tv_begin_time)
        val tvBeginDateTime = v.findViewById<TextView>(R.id.tv_date_begin_time)
        val tvEndTime = v.findViewById<TextView>(R.id.tv_end_time)
        val tvEndDateTime = v.findViewById<TextView>(R.id.tv_date_end_time)
        val ivClose = v.findViewById<TextView>(R.id.iv_close)
        val llBeginBg = v.findViewById<LinearLayout>(R.id.ll_begin_bg)
        val llEndBg = v.findViewById<LinearLayout>(R.id.ll_end_bg)
        val hourOption = v.findViewById<WheelView>(R.id.options2)
        val minOption = v.findViewById<WheelView>(R.id.options3)
        val firstOption = v.findViewById<WheelView>(R.id.options1)
        // With a fixed start, the end side is drawn as the active one from the start.
        if (!canBeginClick) {
            llBeginBg.setBackgroundResource(0)
            llEndBg.setBackgroundResource(R.drawable.icon_time_left_select_bg)
            tvBeginTime.setTextColor(ctx.getResources().getColor(R.color.black))
            tvBeginDateTime.setTextColor(ctx.getResources().getColor(R.color.color_666666))
            tvEndDateTime.setTextColor(ctx.getResources().getColor(R.color.white))
            tvEndTime.setTextColor(ctx.getResources().getColor(R.color.white))
        }
        //确定选择
        ivClose?.setOnClickListener(DateUtilsOnClickListener21(tvBeginTime, tvEndTime, optionsItemsHour, tvBeginDateTime, tvEndDateTime, optionsItems, canBeginClick, optionsItemsMin, this, ctx, listener))
        //选择开始时间
        llBeginBg?.run {
            setOnClickListener(DateUtilsOnClickListener1(canBeginClick, llBeginBg, llEndBg, tvBeginDateTime, ctx, tvBeginTime, tvEndDateTime, tvEndTime, hourOption, optionsItemsHour, minOption, optionsItemsMin, firstOption, optionsItems))
        }
        //选择结束时间
        llEndBg?.run {
            // Makes the end side active and moves all three wheels to the end field's current day,
            // hour and minute.
            setOnClickListener {
                llBeginBg.setBackgroundResource(0)
                llEndBg.setBackgroundResource(R.drawable.icon_time_left_select_bg)
                tvBeginTime.setTextColor(ctx.getResources().getColor(R.color.black))
                tvBeginDateTime.setTextColor(ctx.getResources().getColor(R.color.color_666666))
                tvEndDateTime.setTextColor(ctx.getResources().getColor(R.color.white))
                tvEndTime.setTextColor(ctx.getResources().getColor(R.color.white))
                llBeginBg.tag = "0"
                llEndBg.tag = "1"
                val hour = tvEndTime.getText().split(":")[0] + LanguageManager.getInstance().getValueByKey("key_hour")
                val minute = tvEndTime.getText().split(":")[1] + LanguageManager.getInstance().getValueByKey("key_minute_1")
                hourOption?.setCurrentItem(optionsItemsHour.indexOf(hour))
                minOption?.setCurrentItem(optionsItemsMin.indexOf(minute))
                firstOption?.setCurrentItem(optionsItems.indexOf(tvEndDateTime.getText().toString().trim().split(" ").get(0) + tvEndDateTime.getText().toString().trim().split(" ").get(1)))
            }
        }
        // Only the initially active side's tag is set to "1"; the other keeps the layout's tag.
        if (canBeginClick) {
            llBeginBg?.tag = "1"
        } else {
            llEndBg?.tag = "1"
        }
        // Times are written as "HH:mm", the form the confirm and field-click handlers split on
        // ":". Dates use TimeUtils.getTimeByTimeLong.
        tvBeginTime?.text = TimeUtils.getTime(begin, "HH") + ":" + TimeUtils.getTime(begin, "mm")
        tvBeginDateTime?.text = TimeUtils.getTimeByTimeLong(begin)
        tvEndTime?.text = TimeUtils.getTime(end, "HH") + ":" + TimeUtils.getTime(end, "mm")
        tvEndDateTime?.text = TimeUtils.getTimeByTimeLong(end)
        //取消选择
        tvCancel?.setOnClickListener {
            mOptionsPickerView?.dismiss()
        }
        //默认选中结束，因为如果默认选择开始时间开始时间这个文字背景会渲染两遍
        if (isEnd) {
            // Runs the end-field click handler so the wheels start on the end values.
            llEndBg?.performClick()
        }
    }

    /** The English option picker's confirm button (DateUtilsOnClickListener22). */
    fun onEndDateClick(
        tvBeginTime: TextView,
        tvEndTime: TextView,
        optionsItemsHour: List<String>,
        tvBeginDateTime: TextView,
        tvEndDateTime: TextView,
        optionsItems: List<String>,
        canBeginClick: Boolean,
        optionsItemsMin: List<String>,
        dateUtils: DateUtils,
        ctx: Context,
        listener: SelectPickItem,
        v: View?
    ) {
        // The English date text is matched as is, because English list entries keep their spaces.
        // Order is again taken from positions in optionsItems.
        val beginDate = tvBeginDateTime.text.toString().trim()
        val endDate = tvEndDateTime.text.toString().trim()
        val beginCheck = optionsItems.indexOf(beginDate)
        val endCheck = optionsItems.indexOf(endDate)
        if (beginCheck > endCheck) {
            ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_history_meeting_end"))
            return
        }

        //分析是否需要结束时间大于开始时间
        val timeBegin = tvBeginTime.text.toString().trim().split(":")
        val timeEnd = tvEndTime.text.toString().trim().split(":")
        if (beginCheck == endCheck) {//同一天
            // English hour and minute entries are bare numbers, so no unit labels are appended
            // before the lookups.
            val beginHourOrder = optionsItemsHour.indexOf(timeBegin[0])
            val endHourOrder = optionsItemsHour.indexOf(timeEnd[0])
            if (beginHourOrder > endHourOrder) {//开始时间大于结束时间
                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_history_meeting_end"))
                return
            }
            //如果是今天预定的时间中如果起始时间小于当前时间则不允许预定
            if (canBeginClick && tvBeginDateTime.text.toString().trim().split(" ").get(0) == LanguageManager.getInstance().getValueByKey("key_today")) {
                val currentHour = StringUtil.formatTimeHour("HH", System.currentTimeMillis()).toIntOrNull()
                if (currentHour != null) {
                    if (timeBegin[0].toInt() < currentHour) {//当前时间大于选择的开始时间直接返回
                        ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_start_max_current"))
                        return
                    } else if (timeBegin[0].toInt() == currentHour) {
                        val currentMin = StringUtil.formatTimeHour("mm", System.currentTimeMillis()).toIntOrNull()
                        if (currentMin != null) {
                            if (timeBegin[1].toInt() < currentMin) {//当前分钟大于选择的开始分钟直接返回
                                ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_start_max_current"))
                                return
                            }
                        }
                    }
                }
            }
            //先判断起始时间
            if (optionsItemsHour.indexOf(timeBegin[0]) == optionsItemsHour.indexOf(timeEnd[0])) {//同小时
                // In the same hour, the start minute must be strictly earlier before the range
                // goes to extractedByEn.
                if ((optionsItemsMin.indexOf(timeBegin[1])) >= (optionsItemsMin.indexOf(timeEnd[1]))) {//开始分钟大于等于结束分钟
                    ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_history_meeting_end"))
                    return
                } else {
                    extractedByEn(ctx, tvBeginDateTime, timeBegin, timeEnd, tvEndDateTime, listener)
                }
            } else {//不同小时
                extractedByEn(ctx, tvBeginDateTime, timeBegin, timeEnd, tvEndDateTime, listener)
            }
        } else {//不是同一天
            //直接通过
            extractedByEn(ctx, tvBeginDateTime, timeBegin, timeEnd, tvEndDateTime, listener)
        }
    }

    /** The English option picker's start field: it becomes the one the wheels edit (DateUtilsOnClickListener24). */
    fun onPickerConfirmClickEn(
        canBeginClick: Boolean,
        llBeginBg: LinearLayout,
        llEndBg: LinearLayout,
        tvBeginDateTime: TextView,
        ctx: Context,
        tvBeginTime: TextView,
        tvEndDateTime: TextView,
        tvEndTime: TextView,
        hourOption: WheelView,
        optionsItemsHour: List<String>,
        minOption: WheelView,
        optionsItemsMin: List<String>,
        firstOption: WheelView,
        optionsItems: List<String>,
        v: View?
    ) {
        // A fixed start cannot be selected for editing.
        if (!canBeginClick) {//开始时间不可点击时直接返回
            return
        }
        llBeginBg.setBackgroundResource(R.drawable.icon_time_right_select_bg)
        llEndBg.setBackgroundResource(0)
        tvBeginTime.setTextColor(ctx.getResources().getColor(R.color.white))
        tvBeginDateTime.setTextColor(ctx.getResources().getColor(R.color.white))
        tvEndDateTime.setTextColor(ctx.getResources().getColor(R.color.color_666666))
        tvEndTime.setTextColor(ctx.getResources().getColor(R.color.black))
        llBeginBg.tag = "1"
        llEndBg.tag = "0"
        // The bare hour and minute text and the whole date text are looked up directly, matching
        // the English list entries.
        val hour = tvBeginTime.getText().split(":")[0]
        val minute = tvBeginTime.getText().split(":")[1]
        val dateResult = tvBeginDateTime.getText().toString().trim()
        hourOption?.setCurrentItem(optionsItemsHour.indexOf(hour))
        minOption?.setCurrentItem(optionsItemsMin.indexOf(minute))
        firstOption?.setCurrentItem(optionsItems.indexOf(dateResult))
    }

    /** Binds the English option picker's own layout (DateUtilsCustomListener9). */
    fun onCustomLayoutEn(
        canBeginClick: Boolean,
        ctx: Context,
        begin: Long,
        end: Long,
        isEnd: Boolean,
        optionsItemsHour: List<String>,
        optionsItemsMin: List<String>,
        optionsItems: List<String>,
        listener: SelectPickItem,
        v: View?
    ) {
        // No view means nothing to bind.
        if (v == null) return
        //绑定布局
        val tvCancel = v.findViewById<TextView>(R.id.tv_cancel)
        val tvBeginTime = v.findViewById<TextView>(R.id.tv_begin_time)
        val tvBeginDateTime = v.findViewById<TextView>(R.id.tv_date_begin_time)
        val tvEndTime = v.findViewById<TextView>(R.id.tv_end_time)
        val tvEndDateTime = v.findViewById<TextView>(R.id.tv_date_end_time)
        val ivClose = v.findViewById<TextView>(R.id.iv_close)
        val llBeginBg = v.findViewById<LinearLayout>(R.id.ll_begin_bg)
        val llEndBg = v.findViewById<LinearLayout>(R.id.ll_end_bg)
        val hourOption = v.findViewById<WheelView>(R.id.options2)
        val minOption = v.findViewById<WheelView>(R.id.options3)
        val firstOption = v.findViewById<WheelView>(R.id.options1)
        if (!canBeginClick) {
            llBeginBg.setBackgroundResource(0)
            llEndBg.setBackgroundResource(R.drawable.icon_time_left_select_bg)
            tvBeginTime.setTextColor(ctx.getResources().getColor(R.color.black))
            tvBeginDateTime.setTextColor(ctx.getResources().getColor(R.color.color_666666))
            tvEndDateTime.setTextColor(ctx.getResources().getColor(R.color.white))
            tvEndTime.setTextColor(ctx.getResources().getColor(R.color.white))
        }
        //确定选择
        ivClose?.setOnClickListener(DateUtilsOnClickListener22(tvBeginTime, tvEndTime, optionsItemsHour, tvBeginDateTime, tvEndDateTime, optionsItems, canBeginClick, optionsItemsMin, this, ctx, listener))
        //选择开始时间
        llBeginBg?.run {
            setOnClickListener(DateUtilsOnClickListener24(canBeginClick, llBeginBg, llEndBg, tvBeginDateTime, ctx, tvBeginTime, tvEndDateTime, tvEndTime, hourOption, optionsItemsHour, minOption, optionsItemsMin, firstOption, optionsItems))
        }
        //选择结束时间
        llEndBg?.run {
            // Makes the end side active and moves the wheels to the end field's day, hour and
            // minute.
            setOnClickListener {
                llBeginBg.setBackgroundResource(0)
                llEndBg.setBackgroundResource(R.drawable.icon_time_left_select_bg)
                tvBeginTime.setTextColor(ctx.getResources().getColor(R.color.black))
                tvBeginDateTime.setTextColor(ctx.getResources().getColor(R.color.color_666666))
                tvEndDateTime.setTextColor(ctx.getResources().getColor(R.color.white))
                tvEndTime.setTextColor(ctx.getResources().getColor(R.color.white))
                llBeginBg.tag = "0"
                llEndBg.tag = "1"
                val hour = tvEndTime.getText().split(":")[0]
                val minute = tvEndTime.getText().split(":")[1]
                hourOption?.setCurrentItem(optionsItemsHour.indexOf(hour))
                minOption?.setCurrentItem(optionsItemsMin.indexOf(minute))
                val dateResult = tvEndDateTime.getText().toString().trim()
                firstOption?.setCurrentItem(optionsItems.indexOf(dateResult))
            }
        }
        // Marks the initially active side with tag "1".
        if (canBeginClick) {
            llBeginBg?.tag = "1"
        } else {
            llEndBg?.tag = "1"
        }
        tvBeginTime?.text = TimeUtils.getTime(begin, "HH") + ":" + TimeUtils.getTime(begin, "mm")
        // Dates are written with TimeUtils.getTimeByEn, the same format showPickerItemByEn and the
        // click handlers look up in optionsItems.
        tvBeginDateTime?.text = TimeUtils.getTimeByEn(begin)
        tvEndTime?.text = TimeUtils.getTime(end, "HH") + ":" + TimeUtils.getTime(end, "mm")
        tvEndDateTime?.text = TimeUtils.getTimeByEn(end)
        //取消选择
        tvCancel?.setOnClickListener {
            mOptionsPickerView?.dismiss()
        }
        //默认选中结束，因为如果默认选择开始时间开始时间这个文字背景会渲染两遍
        if (isEnd) {
            // Starts the wheels on the end values when the caller opened the picker for the end
            // time.
            llEndBg?.performClick()
        }
    }
}
