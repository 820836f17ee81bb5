/*
 * Shows a full-screen panel with a horizontal timeline of CustodyInfo entries and a detail area
 * for the selected entry. onCreate binds the views, copies data.infos into the adapter's list and
 * selects the last entry. chooseTime then fills the time and duration text, switches between the
 * hosting, loading, web and error panels by status, and scrolls the timeline to that entry. Taps
 * on timeline items and lists posted under the LiveEventBus key both set the adapter's
 * position_select and call chooseTime again, which keeps the highlighted item and the detail panel
 * in step. A layout listener resizes the content panel for landscape or portrait whenever the
 * popup's layout changes.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.filepicker.Util
import com.dormenia.conference.android.base.http.CustodyInfo
import com.dormenia.conference.android.base.http.CustodyMinutesInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.ResourceUtil
import com.dormenia.conference.android.base.utils.StringUtil
import com.dormenia.conference.android.base.utils.WindowUtils
import com.dormenia.conference.android.base.widget.X5WebView
import com.dormenia.conference.android.video.R
import com.dormenia.conference.android.video.util.CalUtil
import com.lxj.xpopup.impl.FullScreenPopupView
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.smtt.sdk.WebSettings
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * meetingBeginTimes is read as epoch seconds and only decides whether timeline items show an extra
 * date label; a null value hides that label on every item.
 */
class AiHostingMeetingDetailPopup(context: Context, var hostingNow: Boolean,var data: CustodyMinutesInfo,var meetingBeginTimes:Long?) :FullScreenPopupView(context)
{

    var ll_error: LinearLayout?=null
    var rootview: RelativeLayout?=null

    var ll_view_father: LinearLayout?=null

    var tv_time: TextView?=null
    var tv_duration: TextView?=null
    var ll_hosting_now: LinearLayout?=null
    var ll_loading: LinearLayout?=null
    var recyclerView: RecyclerView?=null
    var webview: X5WebView?=null


    override fun onCreate() {
        super.onCreate()
        WindowUtils.setWindowNotchScreen(dialog)

        ll_view_father = findViewById(R.id.ll_view_father)

        ll_hosting_now = findViewById(R.id.ll_hosting_now)

        ll_error = findViewById(R.id.ll_error)


        rootview = findViewById(R.id.rootview)
        tv_time= findViewById(R.id.tv_time)
        tv_duration= findViewById(R.id.tv_duration)
        ll_loading= findViewById(R.id.ll_loading)
        webview= findViewById(R.id.webview)
        recyclerView= findViewById(R.id.recyclerView)
        webview?.settings?.javaScriptEnabled = true //设置是否支持运行js的开关，这里设置支持，默认是不支持
        webview?.settings?.domStorageEnabled=true
        webview?.settings?.builtInZoomControls = false//不支持缩放；
        webview?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
        webview?.settings?.defaultTextEncodingName = "UTF-8"//文本编码
        // The entries are copied into a new list owned by the adapter, so a null data.infos gives
        // an empty timeline rather than a crash.
        val datas: MutableList<CustodyInfo> = ArrayList()
        data.infos?.let { datas.addAll(it) }

        val adapter = MyAdapter(context, datas)
        recyclerView!!.layoutManager = LinearLayoutManager(context).apply {
            this.orientation=LinearLayoutManager.HORIZONTAL
        }
        recyclerView!!.adapter = adapter

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // This only sets the starting panels; the chooseTime call below overrides them whenever
        // there is at least one entry.
        if(hostingNow)
        {
            ll_hosting_now?.visibility=View.VISIBLE
            ll_loading?.visibility=View.GONE
        }

       if(data?.infos?.isNotEmpty()==true)
       {

           // The last entry is selected first, which matches the adapter's initial position_select
           // of items.size-1.
           chooseTime(datas.size-1,data?.infos!![datas.size-1])
       }



        // Runs on every layout change, so rotating the device re-applies the matching size and
        // background without recreating the popup.
        addOnLayoutChangeListener(object :OnLayoutChangeListener{
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int) {
               if(CalUtil.isLandScreen(context))
               {
                   val layoutParams = RelativeLayout.LayoutParams(Util.dip2px(context,390f), RelativeLayout.LayoutParams.MATCH_PARENT)
                   // The -1 is RelativeLayout.TRUE, which turns the alignment rule on.
                   layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);

                   ll_view_father?.layoutParams=layoutParams

                   ll_view_father?.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_attendees_meeting_dialog_bg_land)

               }else{
                   val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                   // In portrait the panel fills the width and is pushed down 100dp, leaving a
                   // strip of rootview above it that dismisses the popup when tapped.
                   layoutParams.topMargin=Util.dip2px(context,100f)
                   layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,-1);
                   ll_view_father?.layoutParams=layoutParams


                   ll_view_father?.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.shape_attendees_meeting_dialog_bg)

               }

            }

        })

        // Each list posted under this key replaces the timeline. The panel is then refreshed for
        // the index that was already selected, or the last one if that index is out of range.
        // The observer is bound to this popup's lifecycle.
        LiveEventBus.get<MutableList<CustodyInfo>>("ai_hosting_detail_key").observe(this as LifecycleOwner){

               adapter.items=it
                if(adapter.position_select !in it.indices) adapter.position_select=it.size-1
                adapter.notifyDataSetChanged()
            // An empty list sets position_select to -1 and skips chooseTime, so the detail panel
            // keeps whatever it last showed.
            if(it.isNotEmpty()) chooseTime(adapter.position_select,it[adapter.position_select])

        }

        rootview?.setOnClickListener {
            dismiss()
        }
        // Consume clicks on the content so they don't reach rootview and dismiss the popup
        ll_view_father?.setOnClickListener {

        }
    }

    /**
     * Fills the detail area for one entry and scrolls the timeline to position; both the initial
     * selection, item taps and bus updates go through here.
     */
    private fun chooseTime(position:Int,custodyInfo: CustodyInfo) {

        // Status -1 marks an entry that has not ended, so there is no span to show and both labels
        // are hidden.
        if(custodyInfo?.status==-1)
        {
            tv_time?.visibility=View.GONE
            tv_duration?.visibility=View.GONE
        }else{
            tv_time?.visibility=View.VISIBLE
            tv_duration?.visibility=View.VISIBLE
            // startTime is in seconds and is scaled to milliseconds for Date.
            val date=java.util.Date(custodyInfo.startTime*1000L)
            val simpleDateFormat=
            if (AppLocalData.getInstance().language == "en")
            SimpleDateFormat("MM/dd HH:mm:ss")
            else
                SimpleDateFormat(("MM月dd日 HH:mm:ss"))


            tv_time?.text=LanguageManager.getInstance().getValueByKey("key_hosting_time")+"："+simpleDateFormat.format(date).toString()

            // The whole span is shown in minutes. A span of 3725 s gives 3725/60 = 62 minutes and
            // 3725%60 = 5 seconds.
            val minute = (custodyInfo.endTime - custodyInfo.startTime) / 60

            val second = (custodyInfo.endTime - custodyInfo.startTime) % 60

            tv_duration?.text=LanguageManager.getInstance().getValueByKey("key_hosting_duration")+"："+minute+LanguageManager.getInstance().getValueByKey("key_minute_1")+second+LanguageManager.getInstance().getValueByKey("key_second_1")
        }

        // Exactly one of the four panels is made visible for statuses -1, 1, 2 and 3; any other
        // status leaves the panels as they were.
        if(custodyInfo?.status==-1)
        {
            ll_hosting_now?.visibility=View.VISIBLE
            ll_loading?.visibility=View.GONE
            webview?.visibility=View.GONE
            ll_error?.visibility=View.GONE
        }

        if(custodyInfo?.status==1)
        {
            ll_hosting_now?.visibility=View.GONE
            ll_loading?.visibility=View.VISIBLE
            webview?.visibility=View.GONE
            ll_error?.visibility=View.GONE
        }

        if(custodyInfo?.status==2)
        {
            //加载html
            val webView=webview
            if(webView!=null){

                // The minutes are turned into text and passed through StringUtil before being
                // loaded as HTML with a blank base URL.
                val s=StringUtil.getStringNotNull(custodyInfo.minutes.toString())

                JSHookAop.loadDataWithBaseURL(webView, "about:blank", s, "text/html", "utf-8",null)
                webView.loadDataWithBaseURL("about:blank", s, "text/html", "utf-8",null)


            }
            ll_hosting_now?.visibility=View.GONE
            ll_loading?.visibility=View.GONE
            webview?.visibility=View.VISIBLE
            ll_error?.visibility=View.GONE
        }

        if(custodyInfo?.status==3)
        {
            ll_hosting_now?.visibility=View.GONE
            ll_loading?.visibility=View.GONE
            webview?.visibility=View.GONE
            ll_error?.visibility=View.VISIBLE
        }


        // Posting defers the scroll until after pending layout work, such as the rebind from
        // notifyDataSetChanged, has run.
        recyclerView?.post { recyclerView?.scrollToPosition(position) }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.ai_hosting_meeting_detail_dialog
    }



    /**
     * Binds each entry as a start–end time chip and highlights the one at position_select.
     */
    inner class MyAdapter(var context: Context,var items: MutableList<CustodyInfo>) : RecyclerView.Adapter<MyAdapter.ViewHolder>() {

       /**
        * Set once from the first list. Later item swaps keep this index while it is in range.
        */
       var position_select=items.size-1



        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tv_start_time: TextView = itemView.findViewById(R.id.tv_start_time)
            val tv_end_time: TextView = itemView.findViewById(R.id.tv_end_time)
            val tv_day: TextView = itemView.findViewById(R.id.tv_day)
            val ll_root: LinearLayout = itemView.findViewById(R.id.ll_root)
            val view_right: View = itemView.findViewById(R.id.view_right)

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ai_hosting_detail, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            // The listener captures the bound position; notifyDataSetChanged rebinds every row, so
            // the old highlight is cleared and the new one drawn before the detail panel changes.
            holder.ll_root.setOnClickListener {
                position_select=position
                notifyDataSetChanged()
                chooseTime(position,items[position])


            }

            //10位时间戳转换成日期
            val date=Date(items[position].startTime*1000L)

            val simpleDateFormat=SimpleDateFormat("HH:mm")
         val isEnglish=   AppLocalData.getInstance().language == "en"

            // show stays true only when the start time, and for ended entries the end time too,
            // formats to the same string as meetingBeginTimes under the same pattern; a false
            // result makes the item print its end date.
            val show=meetingBeginTimes?.let {

               var result= SimpleDateFormat("YY/MM/DD").format(date).toString() ==
                       SimpleDateFormat("YY/MM/DD").format(it*1000).toString()

                // Entries still running have no end time, so only their start time is compared.
                if(items[position]?.status==-1)
                {

                }else{
                   if( SimpleDateFormat("YY/MM/DD").format(Date(items[position].endTime*1000L)).toString() ==
                        SimpleDateFormat("YY/MM/DD").format(it*1000).toString())
                   {

                   }else{
                   result=false
                   }
                }

                result


            }?:true

            // Example: with meetingBeginTimes set and an end time that formats differently, show
            // is false and tv_day gets the end date in MM/dd, or the Chinese month–day pattern for
            // other languages.
            if(!show){
                val simpleDateFormat_day=if(!isEnglish) SimpleDateFormat("MM月dd")else SimpleDateFormat("MM/dd")
                holder.tv_day.text=""+simpleDateFormat_day.format(Date(items[position].endTime*1000L)).toString()
                holder.tv_day.visibility=View.VISIBLE
            }else{

                holder.tv_day.visibility=View.GONE
            }

            holder.tv_start_time.text=""+simpleDateFormat.format(date).toString()

// Entries still running show an open end instead of a time.
if(items[position]?.status==-1)
{
    holder.tv_end_time.text="~..."
}else{
   //10位時間戳轉換成日期
    val dateStart=Date(items[position].endTime*1000L)

    holder.tv_end_time.text="~"+simpleDateFormat.format(dateStart).toString()

}
            // The trailing view is shown only on the last item, so it marks the end of the
            // timeline.
            if(position==items.size-1)
            {
                holder.view_right.visibility=View.VISIBLE
            }else{
                holder.view_right.visibility=View.GONE
            }

            // Selection is shown both through the root's selected state and by switching the two
            // time labels between white and grey.
            if(position_select==position)
            {
                holder.ll_root.isSelected=true
                holder.tv_start_time.setTextColor( ResourceUtil.getColor(context,com.dormenia.conference.android.base.R.color.white) )
                holder.tv_end_time.setTextColor( ResourceUtil.getColor(context,com.dormenia.conference.android.base.R.color.white) )


            }else
            {
                holder.ll_root.isSelected=false
                holder.tv_start_time.setTextColor( ResourceUtil.getColor(context,com.dormenia.conference.android.base.R.color.color_666666) )
                holder.tv_end_time.setTextColor( ResourceUtil.getColor(context,com.dormenia.conference.android.base.R.color.color_666666) )
            }


        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

}
