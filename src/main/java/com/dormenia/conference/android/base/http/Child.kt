/*
 * Child is a tree node that can hold three nested lists of further Child records, and it copies
 * itself to and from an Android Parcel. writeToParcel writes every field in a fixed order and
 * recurses into each list element. Creator.createFromParcel reads the values back in exactly that
 * order and rebuilds nested elements through CREATOR. The two methods must change together:
 * adding, dropping or reordering a field on one side only would make every later read consume the
 * wrong values.
 */
package com.dormenia.conference.android.base.http

import android.os.Parcel
import android.os.Parcelable

/**
 * 机构
 */
data class Child (
    var unitNo:String?=null, var unitName:String?=null, var totalNum:Int?=null,
    var parentId:String?=null, var userId:String?=null, var userName:String?=null, var position:String?=null,
    var inMeeting:Boolean?=null, var invited:Boolean?=null, var nickName:String?=null, var userIcon:String?=null,
    var isCheck:Boolean=false,
    var childList:ArrayList<Child>?=null,var users:ArrayList<Child>?=null,
    var parentPaths: ArrayList<Child>?=null): Parcelable {

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(unitNo)
        writeString(unitName)
        // The var property is copied into a local val so that Kotlin can smart-cast it to
        // non-null, which it cannot do on a mutable property. For example, totalNum = 5 writes 1
        // then 5, while null writes only 0.
        val total = totalNum
        if (total == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(total)
        }
        writeString(parentId)
        writeString(userId)
        writeString(userName)
        writeString(position)
        val meeting = inMeeting
        if (meeting == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // A nullable Boolean therefore takes one of three shapes: null writes [0], false
            // writes [1, 0] and true writes [1, 1].
            writeInt(if (meeting) 1 else 0)
        }
        val invitedValue = invited
        if (invitedValue == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (invitedValue) 1 else 0)
        }
        writeString(nickName)
        writeString(userIcon)
        // isCheck is non-nullable, so it is written as a single 1 or 0 with no presence flag in
        // front.
        writeInt((if (isCheck) 1 else 0))
        val children = childList
        if (children == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The element count comes before the elements so that the reader knows how many nested
            // records to read. An empty list writes [1, 0], which stays distinct from a null list,
            // which writes [0].
            writeInt(children.size)
            for (child in children) {
                // Each element is written inline along with its whole subtree, so deeper trees
                // make both the parcel and the recursion deeper.
                child.writeToParcel(this, flags)
            }
        }
        val userList = users
        if (userList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(userList.size)
            for (child in userList) {
                child.writeToParcel(this, flags)
            }
        }
        val paths = parentPaths
        if (paths == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(paths.size)
            for (child in paths) {
                child.writeToParcel(this, flags)
            }
        }
    }

    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Child> {
        override fun createFromParcel(source: Parcel): Child {
            val unitNo = source.readString()
            val unitName = source.readString()
            // The flag is read first and the value only when the flag is nonzero. This mirrors the
            // [0] or [1, value] layout written above.
            val totalNum = if (source.readInt() == 0) null else source.readInt()
            val parentId = source.readString()
            val userId = source.readString()
            val userName = source.readString()
            val position = source.readString()
            // After a nonzero flag, the next int becomes the value: any nonzero int reads as true
            // and 0 reads as false.
            val inMeeting = if (source.readInt() == 0) null else source.readInt() != 0
            val invited = if (source.readInt() == 0) null else source.readInt() != 0
            val nickName = source.readString()
            val userIcon = source.readString()
            val isCheck = source.readInt() != 0
            val childList: ArrayList<Child>?
            if (source.readInt() == 0) {
                childList = null
            } else {
                val size = source.readInt()
                childList = ArrayList(size)
                for (i in 0 until size) {
                    // Each nested element is read through CREATOR, which consumes exactly the
                    // values that child.writeToParcel produced, including that element's own
                    // nested lists.
                    childList.add(CREATOR.createFromParcel(source))
                }
            }
            val users: ArrayList<Child>?
            if (source.readInt() == 0) {
                users = null
            } else {
                val size = source.readInt()
                users = ArrayList(size)
                for (i in 0 until size) {
                    users.add(CREATOR.createFromParcel(source))
                }
            }
            val parentPaths: ArrayList<Child>?
            if (source.readInt() == 0) {
                parentPaths = null
            } else {
                val size = source.readInt()
                parentPaths = ArrayList(size)
                for (i in 0 until size) {
                    parentPaths.add(CREATOR.createFromParcel(source))
                }
            }
            // The arguments are positional and must follow the primary constructor's parameter
            // order.
            return Child(unitNo, unitName, totalNum, parentId, userId, userName, position, inMeeting, invited,
                nickName, userIcon, isCheck, childList, users, parentPaths)
        }

        override fun newArray(size: Int): Array<Child?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Child> = Creator()
    }
}
