/*
 * Shows a meeting's attendees in a RecyclerView and switches to a text placeholder when there is
 * nothing to show. newInstance packs the starting data into a Bundle, and initView unpacks it and
 * builds the layout manager and adapter. After that, setList feeds live roster updates into the
 * existing adapter. setSearchData records a search key and installs a fresh adapter over the
 * results, and while that key is non-empty setList ignores updates. notifyVoice repaints only the
 * audio icons of rows on screen, and every setter does nothing to the views until initView has
 * found them.
 */
package com.dormenia.conference.android.video.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.RoomSetting
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.BaseViewModelFragment
import com.dormenia.conference.android.base.utils.KeyboardsUtils
import com.dormenia.conference.android.base.viewmodel.MeetingMemberModel
import com.dormenia.conference.android.recycleview.adapter.base.ViewHolder
import com.dormenia.conference.android.video.R
import com.dormenia.conference.android.video.adapter.MeetingMemberItemAdapter
import com.dormenia.conference.android.video.util.BgDrawableUtil

class MeetingMemberFragment : BaseViewModelFragment<MeetingMemberModel>() {
    private var stock_RV: RecyclerView? = null
    private var list = ArrayList<AttendeesList>()
    var userInfo : LoginInfoResponse ?= null
    private var meetingId : String = ""
    private var roomSetting : RoomSetting ?= null
    /**
     * Non-empty means search mode; only setSearchData changes it, so passing it a null or empty
     * key is what lets setList update the screen again.
     */
    private var mSearchKey : String ?= null
    private var isJoin: Boolean = true
    private var no_data_view : TextView ?= null

    companion object{
        fun newInstance(
            userInfo: LoginInfoResponse?,
            meetId : String,
            roomSetting : RoomSetting?,
            attendeesList: ArrayList<AttendeesList>,
            isJoin: Boolean
        ): MeetingMemberFragment {
            // These keys must match the ones initView reads back.
            val bundle = Bundle()
            bundle.putParcelable("key_room_user_info",userInfo)
            bundle.putParcelableArrayList("meeting_user", attendeesList)
            bundle.putString("meeting_id",meetId)
            bundle.putParcelable("room_setting",roomSetting)
            bundle.putBoolean("is_join",isJoin)
            val instance = MeetingMemberFragment()
            instance.arguments = bundle
            return instance
        }
    }

    override fun getLayoutId(): Int {
       return R.layout.fragment_meeting_layout
    }
    /**
     * The caller's list instance becomes both this.list and the adapter's mDatas, so later changes
     * to it show up on the next notify.
     */
    public fun setList(list : ArrayList<AttendeesList>) {
        // While a search is active the search results stay on screen
        if (!mSearchKey.isNullOrEmpty()) {
            return
        }
        this.list = list
        // An empty roster shows the "key_not_joining" text instead of the list.
        if (list.isEmpty()) {
            stock_RV?.visibility = View.GONE
            no_data_view?.visibility = View.VISIBLE
            no_data_view?.text = LanguageManager.getInstance().getValueByKey("key_not_joining")
        } else {
            no_data_view?.visibility = View.GONE
            stock_RV?.visibility = View.VISIBLE
        }
        (stock_RV?.adapter as? MeetingMemberItemAdapter)?.mDatas = list
        (stock_RV?.adapter as? MeetingMemberItemAdapter)?.notifyDataSetChanged()
    }
    /**
     * For each given user id, finds that attendee's first row in the adapter's data and redraws
     * its audio icon in place, without notifying the adapter.
     */
    public  fun notifyVoice(userId: List<String>, user : LoginInfoResponse?) {
        if (stock_RV?.adapter is MeetingMemberItemAdapter) {
            (stock_RV?.adapter as MeetingMemberItemAdapter).mDatas?.takeIf { it.isNotEmpty() }?.apply {
                userId.forEach {
                    val index = this.indexOfFirst { data -> data.userId == it }
                    if (index == -1) {
                        return@forEach
                    }
                    val list = this[index]
                    // Rows that are not currently bound have no holder and are skipped.
                    val holder = stock_RV!!.findViewHolderForAdapterPosition(index)
                    if (holder !is ViewHolder) {
                        return@forEach
                    }
                    val imageView = holder.getView<ImageView>(com.dormenia.conference.android.base.R.id.iv_audio_status)
                    if (list.isPersonOpenAudio) {
                        BgDrawableUtil.setListVolumeAnim(imageView, list.volume)
                    } else {
                        // The host is the first attendee whose role is 0 or 4; this lookup runs
                        // again for every id in userId.
                        val host = this.firstOrNull {
                            it.role == 0 || it.role == 4
                        }?.userId
                        // Only the host and the row's own user see the raise state, and everyone
                        // else gets the plain muted icon. If no attendee has role 0 or 4 and the
                        // user id is unknown, both sides are null and compare equal, so this
                        // branch is taken.
                        if (host == user?.userInfo?.userId) {
                            setRaiseMIC(list,imageView)
                        } else if (list.userId == user?.userInfo?.userId) {
                            setRaiseMIC(list,imageView)
                        } else {
                            imageView?.setImageResource(com.dormenia.conference.android.base.R.drawable.list_close_mute)
                        }
                    }
                }
            }

        }
    }

    /**
     * A raisingAudioType of 0 shows the raise icon, and any other value shows the muted icon.
     */
    private fun setRaiseMIC(t: AttendeesList, userAudioStatus: ImageView?) {
        if (t.raisingAudioType == 0) {
            userAudioStatus?.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_mute_raise)
        } else {
            userAudioStatus?.setImageResource(com.dormenia.conference.android.base.R.drawable.list_close_mute)
        }
    }

    public fun setSearchData(
        list: ArrayList<AttendeesList>?,
        searchKey: String?
    ) {
        // The key is stored before anything else, so setList is blocked even when the results are
        // empty.
        this.mSearchKey = searchKey
        val arrayList = ArrayList<AttendeesList>()
        // On null or empty results only the visibility changes, and the previous adapter stays
        // attached behind the placeholder.
        if (list.isNullOrEmpty()) {
            stock_RV?.visibility = View.GONE
            no_data_view?.visibility = View.VISIBLE
            no_data_view?.text = LanguageManager.getInstance().getValueByKey("key_digest_editor_no_result")
        } else {
            // The results are copied into a new list, so later changes to the caller's list do not
            // reach this adapter.
            arrayList.addAll(list)
            no_data_view?.visibility = View.GONE
            stock_RV?.visibility = View.VISIBLE
            // If the fragment has no activity, the adapter becomes null.
            stock_RV?.adapter = activity?.let {
                MeetingMemberItemAdapter(
                    it,
                    userInfo,
                    meetingId,
                    roomSetting,
                    arrayList,
                    isJoin
                )
            }
        }
    }

    override fun initView(view: View) {
        // From API 33 the typed Bundle getters are used; older versions use the untyped ones.
        if (Build.VERSION.SDK_INT >= 33) {
            list = requireArguments().getParcelableArrayList("meeting_user", AttendeesList::class.java) ?: ArrayList<AttendeesList>()
            roomSetting = requireArguments().getParcelable("room_setting", RoomSetting::class.java)
            userInfo = requireArguments().getParcelable("key_room_user_info", LoginInfoResponse::class.java)
        } else {
            list = requireArguments().getParcelableArrayList<AttendeesList>("meeting_user") ?: ArrayList<AttendeesList>()
            roomSetting = requireArguments().getParcelable("room_setting")
            userInfo = requireArguments().getParcelable("key_room_user_info")
        }
        // Missing arguments fall back to an empty meeting id and to joined.
        meetingId = requireArguments().getString("meeting_id", "")
        isJoin = requireArguments().getBoolean("is_join", true)
        stock_RV = view.findViewById(R.id.stock_RV)
        val root = view.findViewById<RelativeLayout>(R.id.root)
        // Tapping empty space on the root layout hides the soft keyboard.
        root.setOnClickListener { _: View? ->
            KeyboardsUtils.hintKeyBoards(
                root
            )
        }
        no_data_view = view.findViewById(R.id.no_data_view)
        if (stock_RV != null) {
            stock_RV?.layoutManager = LinearLayoutManager(activity)
            // The adapter gets the same list instance as this.list.
            stock_RV?.adapter = activity?.let { MeetingMemberItemAdapter(it,userInfo,meetingId,roomSetting,list,isJoin) }

            // Unlike setList, the empty state here leaves the placeholder's text as the layout
            // defines it.
            if (list.isEmpty()){
                stock_RV?.visibility = View.GONE
                no_data_view?.visibility = View.VISIBLE
            } else {
                no_data_view?.visibility = View.GONE
                stock_RV?.visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {
    }

    override fun providerVMClass(): Class<MeetingMemberModel> {
        return MeetingMemberModel::class.java
    }

    /**
     * Nothing is requested here; data arrives only through the arguments and the public setters.
     */
    override fun startHttp() {
    }

}
