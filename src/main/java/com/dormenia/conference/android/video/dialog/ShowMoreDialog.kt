/*
 * Builds a drop-down "more" menu for the meeting screen, showing or hiding entries based on the
 * current user's role and login state. Most taps are forwarded to the caller's listener. onCreate
 * binds the views and sets the unread dot, then calls setDataFillUi to set which entries are
 * visible, then wires the click handlers. uiRefresh, refreshCount and attRedDots update the fields
 * and re-run the matching view updates. Until onCreate has run the view fields are null, so these
 * calls only change the stored values.
 */
package com.dormenia.conference.android.video.dialog

import android.content.Context
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.AttendeesList
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.RoomSetting
import com.dormenia.conference.android.base.interface_.OnMultiClickListener
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.startWithParam
import com.dormenia.conference.android.video.R
import com.dormenia.conference.android.video.ui.MeetSecurityActivity
import com.lxj.xpopup.impl.PartShadowPopupView

class ShowMoreDialog(
    context: Context,
    var mMeetingRecordBegin: Boolean,
    var mMeetingImageType: Int,
    var mIsCourseware: Boolean,
    var userInfo: LoginInfoResponse?,
    var presenter: AttendeesList?,
    var roomSetting: RoomSetting?,
    var mShowCheckIn: Boolean,
    var mCount: Int,
    var mmeetingPsw: String,
    var mMeetingId: String,
    var mManagerList: List<AttendeesList>,
    var mIsAttRead: Boolean?,
    listener: OnClickListener
) :
    PartShadowPopupView(context) {

    /**
     * Held as a nullable field so onDestroy can drop it; after that, taps still dismiss the popup
     * but forward to nothing.
     */
    private var mOnClickListener: OnClickListener? = listener

    /**
     * Every view field stays null until onCreate binds it, which is why all view access below goes
     * through ?. calls.
     */
    private var caCaption: ConstraintLayout? = null
    private var caCheckIn: ConstraintLayout? = null
    private var clRecord: ConstraintLayout? = null
    private var clRecordLine: View? = null
    private var tvCaption: TextView? = null

    private var view_line_0: View? = null
    private var view_line_1: View? = null
    private var view_line_2: View? = null
    private var view_line_4: View? = null
    private var ivCaption: ImageView? = null
    private var tvRecordText: TextView? = null
    private var ivRecordStatus: ImageView? = null
    private var clXiaolu: ConstraintLayout? = null
    private var cl_meet_safe: ConstraintLayout? = null
    private var cl_transcription:ConstraintLayout? = null
    private var clFiles:ConstraintLayout? = null
    private var clShare:ConstraintLayout? = null
    private var viewFileMsgRed:View? = null
    private var clVirtualBg:ConstraintLayout? = null
    private var tvFile:TextView? = null

    /**
     * Chooses the layout from the display rotation: 90 or 270 degrees gives the landscape layout,
     * and 0 or 180 gives the portrait one.
     */
    override fun getImplLayoutId(): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return if ((wm.defaultDisplay.rotation == Surface.ROTATION_90)
            || (wm.defaultDisplay.rotation == Surface.ROTATION_270)
        ) {
            R.layout.dialog_more_land
        } else {
            R.layout.dialog_more
        }
    }

    /**
     * Builds the same label as setDataFillUi: with mIsCourseware true and count 3 the text is the
     * courseware string followed by "(3)". A count of 0 or less shows the bare string.
     */
    fun refreshCount(count: Int){
        mCount = count
        if(count >0){
            tvFile?.text = "${if(mIsCourseware){
                LanguageManager.getInstance().getValueByKey("key_courseware")
            }else{
                LanguageManager.getInstance().getValueByKey("key_attachment")
            }}(${mCount})"
        }else{
            tvFile?.text = "${if(mIsCourseware){
                LanguageManager.getInstance().getValueByKey("key_courseware")
            }else{
                LanguageManager.getInstance().getValueByKey("key_attachment")
            }}"
        }

    }

    /**
     * Replaces only the presenter, room setting, manager list and recording flag; userInfo, mCount
     * and the image type keep their constructor values.
     */
    fun uiRefresh(meetingRecord:Boolean,presenter: AttendeesList?,roomSetting: RoomSetting?,managerList:List<AttendeesList>){

        this.roomSetting = roomSetting
        this.presenter = presenter
        this.mManagerList = managerList
        this.mMeetingRecordBegin = meetingRecord
        setDataFillUi()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the listener here means no caller callback can be reached from a destroyed
        // popup.
        mOnClickListener = null

    }

    override fun onCreate() {
        super.onCreate()

        clShare = findViewById(R.id.cl_share)
        caCaption = findViewById(R.id.cl_caption)
        caCheckIn = findViewById(R.id.cl_check_in)
        clXiaolu = findViewById(R.id.cl_xiaolu)
        clRecord = findViewById(R.id.cl_record_manager)
        clRecordLine = findViewById(R.id.view_record_line)
        tvCaption = findViewById(R.id.tv_open_tip)
        tvFile = findViewById(R.id.tv_file)


        view_line_1 = findViewById(R.id.view_line_1)
        view_line_0 = findViewById(R.id.view_line)
        view_line_2 = findViewById(R.id.view_line_2)
        view_line_4 = findViewById(R.id.view_line_4)


        ivCaption = findViewById(R.id.iv_open_caption)
        ivRecordStatus = findViewById(R.id.iv_record_status)
        tvRecordText = findViewById(R.id.tv_record_text)

        cl_meet_safe = findViewById(R.id.cl_meet_safe)
        clFiles = findViewById(R.id.cl_files)
        viewFileMsgRed = findViewById(R.id.view_file_msg_red)
        cl_transcription = findViewById(R.id.cl_transcription)
        clVirtualBg = findViewById(R.id.cl_virtual_bg)

        // The unread dot shows only when mIsAttRead is exactly false; null or true hides it.
        if (mIsAttRead ==null||mIsAttRead!!){
            viewFileMsgRed?.visibility = View.GONE
        }else{
            viewFileMsgRed?.visibility = View.VISIBLE
        }

        // Runs after all views are bound, because it reads the view fields it hides and shows.
        setDataFillUi()
        // Flips the persisted caption switch and updates the icon and text, then forwards the tap
        // before dismissing. The other handlers dismiss first and forward afterwards.
        caCaption?.setOnClickListener {
            if (AppLocalData.getInstance().captionSwitch) {
                AppLocalData.getInstance().saveCaptionSwitch(false)
                tvCaption?.text = LanguageManager.getInstance().getValueByKey("key_close_text")
                ivCaption?.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_open_caption)
            } else {
                AppLocalData.getInstance().saveCaptionSwitch(true)
                tvCaption?.text = LanguageManager.getInstance().getValueByKey("key_open_text")
                ivCaption?.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_close_caption)
            }
            mOnClickListener?.onClick(it)
            dismiss()
        }
        caCheckIn?.setOnClickListener {
            dismiss()
            mOnClickListener?.onClick(it)
        }
        clRecord?.setOnClickListener {
            dismiss()
            mOnClickListener?.onClick(it)
        }
        // Opening files also clears the unread dot, so the dot stays hidden until attRedDots is
        // called again.
        clFiles?.setOnClickListener(object :OnMultiClickListener(){
            override fun onMultiClick(view: View) {
                viewFileMsgRed?.visibility = View.GONE
                dismiss()
                mOnClickListener?.onClick(view)
            }

        })
        cl_transcription?.setOnClickListener {
            dismiss()
            mOnClickListener?.onClick(it)
        }
        clXiaolu?.setOnClickListener {
            dismiss()
            mOnClickListener?.onClick(it)
        }
        // Logs only whether a password is present, never its value.
        println("showMoreDialog mmeetingPsw set = ${mmeetingPsw.isNotEmpty()}")
        // Unlike the other entries, this one does not go through the listener. It starts
        // MeetSecurityActivity itself and passes the room setting, password and meeting id read
        // when the tap happens, so a room setting set by uiRefresh is included.
        cl_meet_safe?.setOnClickListener {
            dismiss()
            startWithParam(MeetSecurityActivity::class.java,context){
                putExtra("room_setting", roomSetting)
                putExtra("meeting_psw", mmeetingPsw)
                putExtra("modify_meeting_psw_meeting_id",mMeetingId)
            }

        }
        clVirtualBg?.setOnClickListener {
            dismiss()
            mOnClickListener?.onClick(it)
        }
        clShare?.setOnClickListener {
            dismiss()
            mOnClickListener?.onClick(it)
        }
    }

    /**
     * Lets the caller show the dot again when new file messages arrive while the popup exists.
     */
    fun attRedDots(){
        viewFileMsgRed?.visibility = View.VISIBLE
    }

    private fun setDataFillUi() {
        // The user counts as a manager when any entry in mManagerList has their user id. If
        // userInfo or its inner userInfo is null, the compared id is null, so an entry whose
        // userId is also null still matches.
        val isManager: Boolean = mManagerList.any { attendeesList -> attendeesList.userId == userInfo?.userInfo?.userId }


        // Virtual background is only offered to logged-in users with image type 2
        if ((userInfo == null || userInfo!!.userInfo == null || userInfo!!.sessionId == null) || mMeetingImageType != 2) {
            // This method only hides the virtual background entry and its divider and never sets
            // them visible, so when they show depends on the layout's default.
            clVirtualBg?.visibility = View.GONE
            view_line_4?.visibility = View.GONE
        }
        // Same label rule as refreshCount; with mCount 0 no count suffix is added.
        if(mCount >0){
            tvFile?.text = "${if(mIsCourseware){
                LanguageManager.getInstance().getValueByKey("key_courseware")
            }else{
                LanguageManager.getInstance().getValueByKey("key_attachment")
            }}(${mCount})"
        }else{
            tvFile?.text = "${if(mIsCourseware){
                LanguageManager.getInstance().getValueByKey("key_courseware")
            }else{
                LanguageManager.getInstance().getValueByKey("key_attachment")
            }}"
        }

        // The comparison also holds when both ids are null, for example with no presenter and no
        // logged-in user info. Nothing here hides this entry, so once shown it stays visible
        // through later uiRefresh calls.
        if (presenter?.userId == userInfo?.userInfo?.userId || isManager) {
            cl_meet_safe?.visibility = View.VISIBLE
        }

        // This is the exact negation of the condition above: someone who is neither presenter nor
        // manager loses check-in, recording and their dividers.
        if (presenter?.userId != userInfo?.userInfo?.userId && !isManager) {

            caCheckIn?.visibility = View.GONE
            view_line_2?.visibility = View.GONE
            clRecord?.visibility = View.GONE
            clRecordLine?.visibility = View.GONE
        } else {
            caCheckIn?.visibility = View.VISIBLE
            view_line_2?.visibility = View.VISIBLE


            clRecord?.visibility = View.VISIBLE
            clRecordLine?.visibility = View.VISIBLE
            // A recording in progress shows the stop icon and the end text; otherwise the start
            // icon and the record text are shown.
            if (mMeetingRecordBegin) {
                ivRecordStatus?.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.icon_stop_record)
                tvRecordText?.text = LanguageManager.getInstance().getValueByKey("key_endrecording")
            } else {
                ivRecordStatus?.setBackgroundResource(com.dormenia.conference.android.base.R.drawable.icon_start_to_record)
                tvRecordText?.text = LanguageManager.getInstance().getValueByKey("key_record")
            }
        }
        // The entry and its divider are only hidden here, never restored, so a later login does
        // not bring them back within this popup.
        if (AppLocalData.getInstance().loginUserInfo == null) {
            clXiaolu?.visibility = View.GONE
            view_line_0?.visibility = View.GONE
        }
        // The caption row reflects the persisted switch each time the UI is refilled, not just
        // when it is tapped.
        if (AppLocalData.getInstance().captionSwitch) {
            tvCaption?.text = LanguageManager.getInstance().getValueByKey("key_close_text")
            ivCaption?.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_open_caption)
        } else {
            tvCaption?.text = LanguageManager.getInstance().getValueByKey("key_open_text")
            ivCaption?.setImageResource(com.dormenia.conference.android.base.R.drawable.icon_close_caption)
        }
    }

}
