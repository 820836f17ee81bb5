/*
 * Carries one meeting participant's profile, role, media and UI state, and flattens it into an
 * Android Parcel so it can pass between components. writeToParcel emits every constructor property
 * in declaration order. CREATOR.createFromParcel reads that same sequence back and rebuilds the
 * object by position, so the two methods share a fixed layout with no field names or version
 * marker. Nullable numbers, nullable Booleans and the parentPaths list are each preceded by a 0/1
 * presence flag, while Strings rely on Parcel's own null handling. Adding, removing or reordering
 * a field means changing both methods and the constructor call together.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

/**
 * 参会人员信息
 * userId      String    // 成员
 * parentPaths ArrayList<Child>?  会议内多级部门
 * userName    String?   // 用户名称
 * position   String(职位)
 * department String?   (部门)
 * userIcon   String?   // 用户头像
 * status    仅会议使用：角色（主持人或成员，默认为null，0成员，1，主持人）
 * joinTimeSecs 加入会议时间秒数（后台生成，所以前端不需要传值）    秒数
 * isAnonymous  是否匿名
 * isChecked    是否选中状态(会议中添加人员界面和直播中添加人员界面勾上颜色改变)
 * isExternal   是否是外部账号
 * isFullDisplay 是否在全屏展示(后台生成，前端不需要传值)
 * isSharing    是否分享中(后台生成，前端不需要传值)  如果共享中，作为第一个人显示
 * isPersonOpenCamera 人员摄像头是否打开
 * isPersonOpenAudio  人员麦克风是否打开
 * streamType  视频流类型（仅用于前端）
 * isStreamRemoteCamera (仅用于前端)
 *
 * */
data class AttendeesList(
    var userId: String? = null,
    var parentPaths: ArrayList<Child>? = null,
    var userName: String? = null,
    var position: String? = null,
    var nickName: String? = null,
    var department: String? = null,
    var userIcon: String? = null,
    var status: Int? = null,
    var joinTimeSecs: Int? = null,
    var isAnonymous: Boolean? = null,
    var role: Int? = null,
    var isPersonOpenCamera: Boolean = false,
    var isPersonOpenAudio: Boolean = false,
    var isChecked: Boolean = false,
    var bgColor: Int? = null ,
    var isExternal: Boolean = false,
    var isFullDisplay: Boolean = false,
    var isSharing: Boolean = false,
    var streamType: Int? = null,
    var isStreamRemoteCamera: Boolean = false,
    var volume: Int = 0,
    var silenceTime: Long = 0,
    var mediaType: Int? = null,
    var remarkName: String?=null,
    var companyName: String?=null,
    var raisingCameraType: Int? =null,//仅用于前端添加会议标签，操作与会人摄像头是否打开0：无 1：打开0 2：没打开
    var raisingAudioType: Int? =null, //仅用于前端添加会议标签，操作操作与会人麦克风是否打开0：无 1：打开0 2：没打开
    var raisingTranscriptionType: Int? =null,//仅用于前端添加会议标签，操作是否转译字幕 1：未授权 2：已授权
    var isAgree: Boolean = false,//仅用于前端添加会议标签，忽略未操作的申请成员
    var personLabel: Int? =null,//仅用于前端添加会议标签，0：成员 1：二级主持人 只有1设置会议标签
    var isAIHosting: Boolean = false,//是否使用AI主持
    var meetingManager: Int? =null,//1发起者 2主持人
    var kLRTCRemoteVideoQuality: Int=-1
) : Parcelable {
    /**
     * Returns 0 because no property holds a file descriptor, so no special content flags are
     * reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here has a matching read at the same position in createFromParcel. If one read
     * falls out of step, every later field comes back with the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        // A lone 0 marks a null list. Otherwise a 1, the element count and then each element
        // follow, so an empty list (written as 1, 0) stays distinct from null after the round
        // trip.
        if (parentPaths == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(parentPaths!!.size)
            // Elements are written back to back with no per-element flag. This relies on
            // Child.writeToParcel and Child.CREATOR.createFromParcel consuming exactly the same
            // values, and flags is passed straight through.
            parentPaths!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(userName)
        parcel.writeString(position)
        parcel.writeString(nickName)
        parcel.writeString(department)
        parcel.writeString(userIcon)
        // Every nullable Int below uses the same flag pattern: status = 1 is written as 1 then 1,
        // while status = null is written as a single 0 with nothing after it.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
        if (joinTimeSecs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(joinTimeSecs!!)
        }
        if (isAnonymous == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an Int after its flag, so false becomes 1, 0 and null
            // becomes just 0.
            parcel.writeInt(if (isAnonymous!!) 1 else 0)
        }
        if (role == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(role!!)
        }
        // Non-null Booleans need no flag and take one Int each, 1 for true and 0 for false.
        parcel.writeInt(if (isPersonOpenCamera) 1 else 0)
        parcel.writeInt(if (isPersonOpenAudio) 1 else 0)
        parcel.writeInt(if (isChecked) 1 else 0)
        if (bgColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bgColor!!)
        }
        parcel.writeInt(if (isExternal) 1 else 0)
        parcel.writeInt(if (isFullDisplay) 1 else 0)
        parcel.writeInt(if (isSharing) 1 else 0)
        if (streamType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(streamType!!)
        }
        parcel.writeInt(if (isStreamRemoteCamera) 1 else 0)
        // volume and silenceTime are non-null primitives and are written raw. silenceTime takes a
        // long slot, so the reader must use readLong for it.
        parcel.writeInt(volume)
        parcel.writeLong(silenceTime)
        if (mediaType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mediaType!!)
        }
        parcel.writeString(remarkName)
        parcel.writeString(companyName)
        if (raisingCameraType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(raisingCameraType!!)
        }
        if (raisingAudioType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(raisingAudioType!!)
        }
        if (raisingTranscriptionType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(raisingTranscriptionType!!)
        }
        parcel.writeInt(if (isAgree) 1 else 0)
        if (personLabel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(personLabel!!)
        }
        parcel.writeInt(if (isAIHosting) 1 else 0)
        if (meetingManager == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(meetingManager!!)
        }
        // Written raw with no flag, so its default of -1 comes back as -1.
        parcel.writeInt(kLRTCRemoteVideoQuality)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * mechanism looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<AttendeesList> {
        override fun createFromParcel(parcel: Parcel): AttendeesList {
            val userId = parcel.readString()
            // The first readInt is the presence flag, and only when it is nonzero is a second
            // readInt taken as the element count. For example, 1, 2 followed by two Child records
            // gives a list of two.
            val tempParentPaths =
                if (parcel.readInt() == 0) null else parcel.readInt().let {
                    // The list is pre-sized to the count and filled in order, so a count of 0
                    // yields an empty, non-null list.
                    ArrayList<Child>(it).apply {
                        for (i in 0 until it) {
                            add(Child.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            val userName = parcel.readString()
            val tempPosition = parcel.readString()
            val tempNickName = parcel.readString()
            val tempDepartment = parcel.readString()
            val tempUserIcon = parcel.readString()
            // Each `if (readInt() == 0) null else readInt()` consumes one Int for null and two
            // otherwise, mirroring the writer. The flag read happens before the value read.
            val status = if (parcel.readInt() == 0) null else parcel.readInt()
            val joinTimeSecs = if (parcel.readInt() == 0) null else parcel.readInt()
            // Any nonzero stored value is taken as true, so flag 1 then 0 gives false, and flag 0
            // alone gives null.
            val isAnonymous = if (parcel.readInt() == 0) null else if (parcel.readInt() != 0) true else false
            val role =
                if (parcel.readInt() == 0) null else parcel.readInt()
            // Non-null Booleans read a single Int and treat anything but 0 as true.
            val personOpenCamera =
                if (parcel.readInt() == 0) false else true
            val isPersonOpenAudio =
                if (parcel.readInt() == 0) false else true
            val  isChecked=if (parcel.readInt() == 0) false else true
            val bgColor = if (parcel.readInt() == 0) null else parcel.readInt()
            val isExternal=if (parcel.readInt() == 0) false else true
            val isFullDisplay =
                if (parcel.readInt() == 0) false else true
            val isSharing =
                if (parcel.readInt() == 0) false else true
            val streamType =
                if (parcel.readInt() == 0) null else parcel.readInt()
            val isStreamRemoteCamera = if (parcel.readInt() == 0) false else true
            // Read without a flag to match the raw writes, with readLong pairing with writeLong
            // for silenceTime.
            val volume=parcel.readInt()
            val silenceTime=parcel.readLong()
            val mediaType= if (parcel.readInt() == 0) null else parcel.readInt()
            val remarkName=parcel.readString()
            val companyName=parcel.readString()
            val raisingCameraType = if (parcel.readInt() == 0) null else parcel.readInt()
            val raisingAudioType = if (parcel.readInt() == 0) null else parcel.readInt()
            val raisingTranscriptionType = if (parcel.readInt() == 0) null else parcel.readInt()
            val isAgree=if (parcel.readInt() == 0) false else true
            val personLabel = if (parcel.readInt() == 0) null else parcel.readInt()
            val  AIHosting=if (parcel.readInt() == 0) false else true
            val meetingManager= if (parcel.readInt() == 0) null else parcel.readInt()
            val kLRTCRemoteVideoQuality=parcel.readInt()
            // Arguments are passed by position, so their order must match the constructor's
            // declaration order as well as the parcel order.
            return AttendeesList(
                userId,
                tempParentPaths,
                userName,
                tempPosition,
                tempNickName,
                tempDepartment,
                tempUserIcon,
                status,
                joinTimeSecs,
                isAnonymous,
                role,
                personOpenCamera,
                isPersonOpenAudio,
                isChecked,
                bgColor,
                isExternal,
                isFullDisplay,
                isSharing,
                streamType,
                isStreamRemoteCamera,
                volume,
                silenceTime,
                mediaType,
                remarkName,
                companyName,
                 raisingCameraType,
                raisingAudioType,
                raisingTranscriptionType,
                isAgree,
                personLabel,
                AIHosting,
                meetingManager,
                kLRTCRemoteVideoQuality
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<AttendeesList?> {
            return arrayOfNulls(size)
        }
    }

}
