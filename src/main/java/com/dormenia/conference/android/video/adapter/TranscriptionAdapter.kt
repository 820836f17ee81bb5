/*
 * Renders a transcription list in a RecyclerView, picking a layout from each record's type: status
 * rows (0 and 1), spoken-content rows (2) and a static no-message row (3). The adapter keeps
 * mutable display state (role, permission flag, the row that should show the apply tip, the
 * bilingual switch, the translation language and the search text), and the bind methods read it on
 * every bind. Each setter therefore stores its value and calls notifyDataSetChanged so the visible
 * rows redraw. Content rows choose original or translated text, then highlight case-insensitive
 * matches found by findSearchPositions. Status rows call an OpenTranscriptionInterface registered
 * through setListener when role and isOpenOrClose are both false.
 */
package com.dormenia.conference.android.video.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.TranscriptionDataRecord
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.video.R
import com.dormenia.conference.android.video.ui.TranscriptionActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Keeps the caller's list by reference, not a copy, so changes the caller makes to it show up once
 * the adapter is notified.
 */
class TranscriptionAdapter(context: Context, data: MutableList<TranscriptionDataRecord>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setListener is called; while null, status-row taps are only reported to
     * analytics.
     */
    private var listener: OpenTranscriptionInterface? = null

    //自己用的属性，判断身份的
    var role: Boolean = false

    // 上下文
    var mContext: Context = context

    // 数据列表
    var dataList: MutableList<TranscriptionDataRecord> = data

    /**
     * A non-empty value turns on highlighting in content rows, limited by the searchTime check in
     * TranscriptionContentViewHolder.bindData.
     */
    var searchText: String = ""

    /**
     * When true, content rows show the original message and, if a translation language is chosen,
     * the translation on a second line.
     */
    var doubleSwitch: Boolean = false

    /**
     * Translation target: empty keeps the original text, while "cn" and "en" select the matching
     * translated field of each record.
     */
    var languageFanyi = ""

    //代表联席主席申请权限申请后应该展示的tips
    var index  = -1

    //代表是否权限开启
    var isOpenOrClose = false

    // 创建ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 0 and 1 share one layout and differ only at bind time; any type outside 0–3
        // throws, so every record must carry one of these four values.
        return when (viewType) {
            0, 1 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_transcription_none, parent, false)
                TranscriptionNoneViewHolder(view)
            }
            2 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_transcription_content, parent, false)
                TranscriptionContentViewHolder(view)
            }

            3 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_transcription_no_message, parent, false)
                TranscriptionNoMessageViewHolder(view)
            }

            else -> throw IllegalArgumentException("Unsupported view type")
        }
    }

    // 绑定数据到ViewHolder
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Type 3 rows need no binding because their layout is static; status rows get the adapter
        // position so they can compare it with index.
        when (holder.itemViewType) {
            0 , 1-> {
                val viewHolder = holder as TranscriptionNoneViewHolder
                viewHolder.bindData(dataList[position], position)
            }
            2 -> {
                val viewHolder = holder as TranscriptionContentViewHolder
                viewHolder.bindData(dataList[position])
            }

        }
    }

    //显示下应该显示的
    fun showApplyIndex(indexs: Int){
        // Stores the adapter position whose turn-off row should also show the apply tip, and -1
        // shows it nowhere; a full rebind is needed because the previously marked row must lose
        // the tip too.
        index = indexs
        notifyDataSetChanged()
    }

    /**
     * Highlights are rebuilt in bindData, so every visible row is rebound; an empty string clears
     * them because bind assigns plain text before highlighting.
     */
    fun SearchText(text: String) {
        searchText = text
        notifyDataSetChanged()
    }

    /**
     * Like the other setters here, it stores a flag that bindData reads and then rebinds every
     * visible row.
     */
    fun doubleSwitch(isDouble: Boolean) {
        doubleSwitch = isDouble
        notifyDataSetChanged()
    }

    fun isOpenOrCloseTransaction(isOpenOrCloses: Boolean) {
        isOpenOrClose = isOpenOrCloses
        notifyDataSetChanged()
    }

    fun roleChange(roleChange: Boolean) {
        role = roleChange
        notifyDataSetChanged()
    }

    fun languageFanyi(lan: String) {
        languageFanyi = lan
        notifyDataSetChanged()
    }

    // 条目类型取自记录的type：0、1 转录状态提示，2 转录内容，3 无消息
    override fun getItemViewType(position: Int): Int {
        return dataList[position].type
    }

    // 返回数据总数
    override fun getItemCount(): Int {
        return dataList.size
    }

    // 转录状态提示的ViewHolder
    inner class TranscriptionNoneViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        // 声明需要的视图组件
        private val tv_people_open_close: TextView = itemView.findViewById(R.id.tv_people_open_close)
        private val tv_people_open_close_tip: TextView = itemView.findViewById(R.id.tv_people_open_close_tip)
        private val tv_people_time: TextView = itemView.findViewById(R.id.tv_people_time)

        // 绑定数据方法
        @SuppressLint("SetTextI18n")
        fun bindData(data: TranscriptionDataRecord, showIndex: Int) {
            // Type 1 shows the transcription-on text; the role, permission and tip logic below
            // applies only to type 0 rows.
            if (data.type == 1){
                tv_people_open_close.text = LanguageManager.getInstance().getValueByKey("key_text_transcription_open")
            }else{
                val spannableStringBuilder = SpannableString(LanguageManager.getInstance().getValueByKey("key_text_transcription_turn_off"))
                // The tip is kept as a separate SpannableString so its TranscriptionOpenClickSpan
                // styling survives when it is appended.
                val openTranscriptionTip = SpannableString(LanguageManager.getInstance().getValueByKey("key_meeting_transter_apply_open_text_tip"))
                openTranscriptionTip.setSpan(TranscriptionOpenClickSpan(), 0,openTranscriptionTip.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                //没有权限的主席  显示不可用
                if (role) tv_people_open_close.text = spannableStringBuilder.toString()
                else if (isOpenOrClose){
                    // 联席主席有权限 不显示不可用 显示转录正在开启中
                    tv_people_open_close.text = spannableStringBuilder.toString()
                } else{
                    //权限未开启权限
                    //点击联席主席申请权限成功后，展示两个tips
                    if (index != -1 && index == showIndex){
                        // 展示两个tips
                        tv_people_open_close.text = ""
                        // Clearing and then appending keeps the tip's span, which assigning one
                        // concatenated String would drop; with index 4, only the row bound at
                        // position 4 gets both parts.
                        tv_people_open_close.append(spannableStringBuilder)
                        // The separator follows the app language: an ASCII comma for "en", a
                        // full-width comma otherwise.
                        if (AppLocalData.getInstance().language == "en") tv_people_open_close.append(", ")
                        else tv_people_open_close.append("， ")
                        tv_people_open_close.append(openTranscriptionTip)
                    }else{
                        tv_people_open_close.text = spannableStringBuilder.toString()
                    }
                }
            }
            // The listener is set on every status row, type 1 included, and replaced on each
            // rebind; apply runs only while role and isOpenOrClose are both false, and the tap is
            // reported to analytics either way.
            tv_people_open_close.setOnClickListener{
                if (listener != null && !role && !isOpenOrClose) listener!!.apply()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // HH gives a 24-hour clock, e.g. 14:05:09, in the device's default time zone.
            val simpleDateFormat =
                SimpleDateFormat("HH:mm:ss")
            tv_people_time.text = simpleDateFormat.format(Date(data.timestamp))
        }
    }

    // 无消息的ViewHolder
    inner class TranscriptionNoMessageViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
    }

    // 文本内容类型的ViewHolder
    inner class TranscriptionContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // 声明需要的视图组件
        private val iv_people_pic: ImageView = itemView.findViewById(R.id.iv_people_pic)
        private val tv_people_name: TextView = itemView.findViewById(R.id.tv_people_name)
        private val tv_people_time: TextView = itemView.findViewById(R.id.tv_people_time)
        private val tv_people_msg: TextView = itemView.findViewById(R.id.tv_people_msg)
        private val tv_people_msg_double: TextView = itemView.findViewById(R.id.tv_people_msg_double)
        private val itemUserNameTv: TextView = itemView.findViewById(R.id.itemUserNameTv)

        // 绑定数据方法
        fun bindData(data: TranscriptionDataRecord) {
            // Glide shows the default head image while loading and when loading fails.
            Glide.with(mContext)
                .load(data.noset?.userIcon)
                .placeholder(com.dormenia.conference.android.base.R.mipmap.icon_un_login_head)
                .error(com.dormenia.conference.android.base.R.mipmap.icon_un_login_head)
                .apply(RequestOptions())
                .into(iv_people_pic)
            //头像带#号时，用颜色背景加用户名代替头像
            if (data.noset?.userIcon?.startsWith("#") == true) {
                iv_people_pic.setVisibility(View.GONE)
                itemUserNameTv.setVisibility(View.VISIBLE)
                // 设置用户名和背景颜色
                data.noset?.let { noset ->
                    noset.userName?.let {
                        // Only the last two characters are shown: "Alice" (length 5) becomes
                        // subSequence(3, 5) = "ce", and names of two or fewer characters appear
                        // whole.
                        if (it.length > 2) {
                            itemUserNameTv.setText(noset.userName?.subSequence(it.length - 2, it.length))
                        } else itemUserNameTv.setText(noset.userName)
                    }
                }
                // parseColor throws IllegalArgumentException on a malformed string such as "#xyz";
                // the outline is already set by then, so only the background keeps its previous
                // color.
                try {
                    // The round outline plus clipToOutline turns the label into a circle or pill;
                    // a 40×40 label gets radius 20.
                    itemUserNameTv?.outlineProvider = RoundOutlineProvider()
                    itemUserNameTv?.clipToOutline = true
                    itemUserNameTv?.setBackgroundColor(
                        Color.parseColor(data.noset?.userIcon ?: "#F24145")
                    )
                } catch (e: Exception) {
                    // 颜色无法解析时保持原样
                }
            } else {
                // A recycled holder may have been bound to a "#" row before, so this branch resets
                // visibility, text, outline and background explicitly.
                iv_people_pic.setVisibility(View.VISIBLE)
                itemUserNameTv.setVisibility(View.GONE)
                itemUserNameTv.setText(data.noset?.userName)
                //默认红色
                try {
                    itemUserNameTv?.outlineProvider = RoundOutlineFallbackProvider()
                    itemUserNameTv?.clipToOutline = true
                    itemUserNameTv?.setBackgroundColor(
                        Color.parseColor("#F24145")
                    )
                } catch (e: Exception) {
                    // 颜色无法解析时保持原样
                }
            }

            // In bilingual mode the main line shows the original text and the second line the
            // chosen translation; with no language chosen the second line is hidden.
            if (doubleSwitch){
                tv_people_msg.text = data.noset?.message?.trim()
                //未选择翻译语言
                if (languageFanyi.isNullOrEmpty()){
                    tv_people_msg_double.text = data.noset?.message?.trim()
                    tv_people_msg_double.visibility = View.GONE
                }else if (languageFanyi == "cn") {
                    //翻译成cn
                    tv_people_msg_double.text = data.cn?.message?.trim()
                    tv_people_msg_double.visibility = View.VISIBLE
                }else if (languageFanyi == "en") {
                    tv_people_msg_double.text = data.en?.message?.trim()
                    tv_people_msg_double.visibility = View.VISIBLE
                }
            } else{
                // 双语字幕为false
                //未选择翻译语言
                if (languageFanyi.isNullOrEmpty()){
                    tv_people_msg.text = data.noset?.message?.trim()
                }else if (languageFanyi == "cn") {
                    //翻译成cn
                    tv_people_msg.text = data.cn?.message?.trim()
                }else if (languageFanyi == "en") {
                    tv_people_msg.text = data.en?.message?.trim()
                }
                // In single-line mode the second line is hidden whatever language is chosen.
                tv_people_msg_double.visibility = View.GONE
            }


            // The plain name is assigned before highlighting, which also clears spans left on a
            // recycled holder by an earlier bind.
            tv_people_name.text = data.noset?.userName
            val simpleDateFormat =
                SimpleDateFormat("HH:mm:ss")
            tv_people_time.text = simpleDateFormat.format(Date(data.timestamp))


            // Reads back the message chosen above, so highlighting applies to whichever version is
            // shown.
            val spannableStringBuilder = tv_people_msg.text
                //搜索内容不为空且记录不晚于搜索时刻时，高亮匹配的文字
            if (!searchText.isNullOrEmpty() && data.timestamp <= TranscriptionActivity.searchTime) {
                    searchText?.let {
                        val colorCode = "#BFDBFD"
                        // Spans go on a copy of the text; each match gets a light-blue background
                        // from its start to start plus the search text's length.
                        if(spannableStringBuilder != null && spannableStringBuilder.isNotEmpty()){
                            val spannableStringBuilderMsg = SpannableStringBuilder(spannableStringBuilder)
                            val startPositions = findSearchPositions(spannableStringBuilder.toString(), it)
                            for (i in startPositions) {
                                spannableStringBuilderMsg.setSpan(
                                    BackgroundColorSpan(Color.parseColor(colorCode)),
                                    i,
                                    i + it.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            tv_people_msg.text = spannableStringBuilderMsg
                        }

                        // The second line is searched only while it is visible, that is, in
                        // bilingual mode with a translation language set.
                        if (doubleSwitch && tv_people_msg_double.visibility == View.VISIBLE){
                            val tvPeopleMsgDouble2 = tv_people_msg_double.text
                            val spannableStringBuilderTvPeopleMsgDouble = SpannableStringBuilder(tvPeopleMsgDouble2)
                            if(spannableStringBuilderTvPeopleMsgDouble != null && spannableStringBuilderTvPeopleMsgDouble.isNotEmpty()){
                                val startPositions2 = findSearchPositions(spannableStringBuilderTvPeopleMsgDouble.toString(), it)
                                for (i in startPositions2) {
                                    spannableStringBuilderTvPeopleMsgDouble.setSpan(
                                        BackgroundColorSpan(Color.parseColor(colorCode)),
                                        i,
                                        i + it.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                tv_people_msg_double.text = spannableStringBuilderTvPeopleMsgDouble
                            }

                        }

                        // The speaker name is highlighted the same way, so a search can match
                        // either the name or the message.
                        val tvPeopleName2 = data.noset?.userName
                        if(tvPeopleName2 != null && tvPeopleName2.isNotEmpty()){
                            val spannableStringBuilderName2 = SpannableStringBuilder(data.noset?.userName ?: "")
                            val startPositions3 = findSearchPositions(spannableStringBuilderName2.toString(), it)
                            for (i in startPositions3) {
                                spannableStringBuilderName2.setSpan(
                                    BackgroundColorSpan(Color.parseColor(colorCode)),
                                    i,
                                    i + it.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            tv_people_name.text = spannableStringBuilderName2
                        }



                    }
                }

        }
    }

    /**
     * 查找搜索内容在文本中的位置，返回位置列表
     */
    fun findSearchPositions(text: String, searchText: String): List<Int> {
        // Scans left to right, ignoring case, and resumes after each match, so matches never
        // overlap: "abcABC" with "bc" gives [1, 4], and "aaa" with "aa" gives only [0]; bindData
        // calls it only with non-empty search text.
        val positions = mutableListOf<Int>()
        var startIndex = 0
        while (true) {
            val index = text.indexOf(searchText, startIndex, ignoreCase = true)
            if (index == -1) {
                break
            }
            positions.add(index)
            startIndex = index + searchText.length
        }
        return positions
    }

    /**
     * Callback that a status row invokes on a tap when role and isOpenOrClose are both false; what
     * apply does is left to the implementer.
     */
    interface OpenTranscriptionInterface {
        fun apply()
    }

    fun setListener(listener: OpenTranscriptionInterface?) {
        this.listener = listener
    }
}
