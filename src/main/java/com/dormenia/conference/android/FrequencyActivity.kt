/*
 * Lets the user pick how a meeting being booked repeats, and hands the choice back to the screen
 * that opened it. initData reads an optional Custom from the launching intent and works out the
 * start time and a series end date. It then builds six Frequency rows; a row's isCheck marks the
 * option that matches the Custom's type, or "no repeat" when no Custom was passed. createAdapter
 * binds those rows and treats the last row as the custom entry. Tapping a preset row packs it into
 * a new Custom, returns it under "key_frequency_info" and closes the screen. Tapping the last row
 * opens FrequencyDetailActivity, and registerForActivityResult passes that screen's result back
 * under "key_custom_info".
 */
package com.dormenia.conference.android

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.TimeUtils
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import com.dormenia.conference.android.bean.Custom
import com.dormenia.conference.android.bean.Frequency
import com.dormenia.conference.android.databinding.ActivityFrequencyBinding
import com.dormenia.conference.android.recycleview.adapter.MultiItemTypeAdapter
import com.dormenia.conference.android.recycleview.adapter.base.ItemViewDelegate
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import java.util.ArrayList
import java.util.Calendar

/**
 * The fields are shared between initData, the item binder and the click listener, so the rows and
 * times must be filled in before the list is first bound.
 */
class FrequencyActivity : BaseViewModelActivity<CommonViewModel>() {

    /**
     * These are the rows in type order 0 to 5 and also the list the adapter binds. A position
     * therefore equals an index, and the custom row is always the last one, at index 5.
     */
    private val datas: MutableList<Frequency> = ArrayList()
    lateinit var mBinding: ActivityFrequencyBinding

    /**
     * currentType and currentTitle are overwritten with the tapped row's values on every click.
     */
    var currentType: Int = 0
    var currentTitle: String? = null
    var mCustomTip: String? = null
    var mCustom: Custom? = null

    /**
     * Drives the weekly and monthly labels through each row's peroid and is passed on to the
     * detail screen.
     */
    var startMeetingTime: Long = 0
    /**
     * Comes only from the intent, falls back to the current time, and is only passed on to the
     * detail screen.
     */
    var orderEndTime: Long = 0
    /**
     * mBinding is lateinit, so initData and the binder only work once this inflation has stored
     * it.
     */
    override fun getContentViewBinding(): ViewBinding {
        mBinding = ActivityFrequencyBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun providerVMClass(): Class<CommonViewModel> = CommonViewModel::class.java

    override fun showTitleBar(): Boolean {
        return true
    }

    /**
     * Handles the answer from the detail screen. When the result is RESULT_OK and carries data,
     * the Custom is relayed under the same key and this screen finishes; a cancelled result or one
     * without data leaves the list open.
     */
    override fun registerForActivityResult(result: ActivityResult) {
        super.registerForActivityResult(result)
        if (result.resultCode == RESULT_OK) {
            result.data?.let {
                // API 33 and above use the typed getParcelableExtra; older releases fall back to
                // the deprecated generic form.
                val custom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra("key_custom_info", Custom::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableExtra<Custom>("key_custom_info")
                }
                // If the detail screen sent no Custom extra, a null value is still relayed with
                // RESULT_OK.
                setResult(
                    RESULT_OK,
                    Intent().apply {
                        this.putExtra(
                            "key_custom_info",
                            custom
                        )
                    }
                )
                finish()
            }
        }
    }

    override fun initData() {
        super.initData()
        immerseChange(2131035244)
        // mCustom is null when the screen opens with no existing recurrence. That null case
        // decides the default check and where the start time comes from.
        mCustom = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("key_custom_info", Custom::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Custom>("key_custom_info")
        }
        mCustomTip = mCustom?.customTip
        // Joins title and subtitle with one space; trim drops that space when one side comes out
        // empty.
        currentTitle =
            "${StringUtil.getStringNotNull(
                mCustom?.title
            )} ${StringUtil.getStringNotNull(mCustom?.subtitle)}"
                .trim()


        // A Custom without beginTime falls back to the current time here; it does not fall back to
        // the intent's "key_begin_time".
        startMeetingTime =
            mCustom?.beginTime ?: System.currentTimeMillis()

        // "key_begin_time" is read only when no Custom was passed at all.
        if (mCustom == null) {
            startMeetingTime =
                intent.getLongExtra(
                    "key_begin_time",
                    System.currentTimeMillis()
                )
        }

        orderEndTime =
            intent.getLongExtra("key_end_time", System.currentTimeMillis())

        title = LanguageManager.getInstance().getValueByKey("key_order_meeting_recurring_android")

        // The calendar starts at now, so its time is either now plus 30 days or the parsed Custom
        // endTime.
        val calendar = Calendar.getInstance()

        // Without a stored end date the series runs for 30 days
        val customEndTime = mCustom?.endTime
        if (customEndTime.isNullOrEmpty()) {
            calendar.add(Calendar.DATE, 30)
        } else {
            // Parses the stored end-date string into epoch milliseconds.
            calendar.timeInMillis = TimeUtils.date2timeStampByEn(customEndTime)
        }

        // With no Custom this row is checked. With a Custom, each row is checked only when its
        // type equals Custom.type, so type 3 checks only the weekly row. This row sets no endTime,
        // so a tap on it returns endTime null.
        Frequency().apply {
            title = LanguageManager.getInstance().getValueByKey("key_order_meeting_no_repeats")
            type = 0
            isCheck =
                if (mCustom == null) true else mCustom?.type == type
        }.also {
            datas.add(it)
        }


        Frequency().apply {
            title = LanguageManager.getInstance().getValueByKey("key_order_meeting_daily")
            type = 1
            isCheck =
                mCustom?.type == type
            endTime = calendar.timeInMillis
        }.also {
            datas.add(it)
        }


        Frequency().apply {
            title = LanguageManager.getInstance().getValueByKey("key_order_meeting_every_day")
            type = 2
            isCheck =
                mCustom?.type == type
            endTime = calendar.timeInMillis
        }.also {
            datas.add(it)
        }
        // peroid keeps the start time. The bound label for type 3 is rebuilt from it and hides
        // this subtitle.
        Frequency().apply {
            title = LanguageManager.getInstance().getValueByKey("key_order_meeting_weekly")
            type = 3
            peroid = startMeetingTime

            subtitle = "(${StringUtil.getDayOfWeek(startMeetingTime)})"
            isCheck =
                mCustom?.type == type
            endTime = calendar.timeInMillis
        }.also {
            datas.add(it)
        }

        // The subtitle is the start day followed by the localized "day" word; as with weekly, the
        // binder builds the shown label from peroid instead.
        Frequency().apply {
            title = LanguageManager.getInstance().getValueByKey("key_order_meeting_monthly")
            type = 4

            subtitle =
                "(${StringUtil.getDay(startMeetingTime)})${LanguageManager.getInstance().getValueByKey("key_day")}"
            peroid = startMeetingTime
            isCheck =
                mCustom?.type == type
            endTime = calendar.timeInMillis
        }.also {
            datas.add(it)
        }

        // The binder and the click listener find this row by last position, so it must stay the
        // final entry added.
        Frequency().apply {
            title = LanguageManager.getInstance().getValueByKey("key_order_meeting_custom")
            type = 5
            isCheck =
                mCustom?.type == type
            endTime = calendar.timeInMillis
        }.also {
            datas.add(it)
        }

        // Shows the rows as a plain vertical list.
        mBinding.rvEnvList.layoutManager =
            LinearLayoutManager(
                this
            )
        mBinding.rvEnvList.adapter = createAdapter()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * A single delegate covers every row, and one click listener splits preset taps from custom
     * taps by position.
     */
    private fun createAdapter(): MultiItemTypeAdapter<Frequency> {
        val adapter = MultiItemTypeAdapter(this, datas)

        adapter.addItemViewDelegate(object : ItemViewDelegate<Frequency> {
            override fun convert(
                holder: ViewHolder?,
                t: Frequency,
                position: Int
            ) {

                // Skips binding when the adapter supplies no holder.
                if (holder == null) return;

                val itemView = holder.itemView
                val nameText = holder.getView<TextView>(R.id.tv_env_name)
                val bgView = holder.getView<View>(R.id.view_bg_gray)
                val arrowImage = holder.getView<ImageView>(R.id.iv_arrow)
                val hasSetText = holder.getView<TextView>(R.id.tv_had_set)
                val statusTV = holder.getView<TextView>(R.id.tv_subtitle_name)
                val checkBox = holder.getView<CheckBox>(R.id.receipt_cb)
                // The size is read on every bind, so the "last row" test follows the current list
                // length.
                val adapterSize = adapter.datas?.size ?: 0
                // The last entry is the custom frequency, shown with an arrow instead of a check
                if (position == adapterSize - 1) {
                    // On the custom row the checkbox is always cleared. When the row is selected,
                    // the "had set" label and the activity-level tvMeetingInfo show mCustomTip;
                    // binding this row therefore also shows or hides a view outside the list.
                    bgView?.visibility = View.VISIBLE
                    checkBox!!.isChecked = false
                    arrowImage?.visibility = View.VISIBLE
                    if (t.isCheck) {
                        hasSetText?.visibility = View.VISIBLE
                        mBinding.tvMeetingInfo.visibility = View.VISIBLE
                        mBinding.tvMeetingInfo.text = StringUtil.getStringNotNull(mCustomTip)
                    } else {
                        hasSetText?.visibility = View.GONE
                        mBinding.tvMeetingInfo.visibility = View.GONE
                    }
                } else {
                    // Rows are recycled, so every branch must reset each view it changes, or arrow
                    // and background state would leak between rows.
                    arrowImage?.visibility = View.GONE
                    bgView?.visibility = View.GONE
                    hasSetText?.visibility = View.GONE
                    checkBox!!.isChecked = t.isCheck
                }

                // Types 3 and 4 fill a localized format string from peroid, for example the
                // weekday name for weekly; all other types show title and subtitle.
                when (t.type) {
                    3 -> {
                        statusTV?.visibility = View.GONE
                        nameText?.text = StringUtil.getStringNotNull(
                            String.format(
                                LanguageManager.getInstance()
                                    .getValueByKey("key_order_meeting_every_weeks_android"),
                                StringUtil.getDayOfWeekLong(t.peroid)
                            )
                        )
                    }

                    4 -> {
                        statusTV?.visibility = View.GONE
                        nameText?.text = StringUtil.getStringNotNull(
                            String.format(
                                LanguageManager.getInstance()
                                    .getValueByKey("key_order_meeting_day_android"),
                                StringUtil.getDays(t.peroid)
                            )
                        )
                    }

                    else -> {
                        nameText?.text = StringUtil.getStringNotNull(t.title)
                        statusTV?.text = StringUtil.getStringNotNull(t.subtitle)
                        statusTV?.visibility = View.VISIBLE
                    }
                }
            }


            override fun onCreateViewHolder(holder: ViewHolder) {
            }

            override fun getItemViewLayoutId(): Int {
                return R.layout.item_frequency
            }

            // Always true, so this one delegate and layout serve every row.
            override fun isForViewType(
                item: Frequency,
                position: Int
            ): Boolean {
                return true
            }
        })

        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {

            override fun onItemClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ) {
                // Does nothing on a null or empty list.
                adapter.datas.takeIf { !it.isNullOrEmpty() }
                    .let { it }?.let {
                        // Preset frequencies return immediately; the last one opens the detail screen
                        if (position != it.size - 1) {
                            // All checks are cleared first and then only the tapped preset is set,
                            // so exactly one row is checked when the list is redrawn.
                            it.forEach { v ->
                                v.isCheck = false
                            }
                            adapter.datas?.get(position)?.also { value ->
                                currentTitle = value.title
                                currentType = value.type ?: 0
                                value.isCheck = position != (adapter.datas!!.size - 1)
                                adapter.notifyDataSetChanged()
                                Custom().apply {
                                    isCustom = false
                                    title = value.title
                                    subtitle = value.subtitle
                                    // A null or zero endTime becomes null. Otherwise the epoch
                                    // value is formatted back to a date string with getYearByEn,
                                    // so the "no repeat" row always returns a null end.
                                    endTime =
                                        if (value.endTime == null || value.endTime == 0L) null
                                        else StringUtil.getYearByEn(value.endTime)
                                    type = value.type
                                    peroid = value.peroid
                                }.let { c ->
                                    setResult(
                                        RESULT_OK,
                                        Intent().apply {
                                            this.putExtra("key_frequency_info", c)
                                        })
                                    // Going back through the dispatcher closes the screen after
                                    // the result has been set.
                                    onBackPressedDispatcher.onBackPressed()
                                }

                            }


                        } else {
                            // Check states stay as they are; the detail screen gets the current
                            // Custom and both times, and its answer arrives in
                            // registerForActivityResult.
                            adapter.datas?.get(position)?.also { value ->
                                currentTitle = value.title
                                currentType = value.type ?: 0
                                startActivity?.launch(
                                    getIntentWithParam(
                                        FrequencyDetailActivity::class.java,
                                        this@FrequencyActivity
                                    ) {
                                        putExtra("request_login", 100)
                                        putExtra("key_custom_info", mCustom)
                                        putExtra("key_begin_time", startMeetingTime)
                                        putExtra("key_end_time", orderEndTime)
                                    }
                                )
                            }
                        }
                    }
            }

            // Returning false leaves long presses unconsumed.
            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean {
                return false
            }

        })

        return adapter
    }
}
