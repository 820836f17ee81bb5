/*
 * Stateless helpers for digital-human avatars: they map type strings such as "DigitalHuman_1" to
 * small drawable ids and back, block joining when a meeting demands an avatar the device does not
 * support, find an avatar by model number or picture URL, and classify model URLs. The four
 * getDigital3d*Url methods each pick an entry through getDigital3dPlatformIndex and read one field
 * of it, so that method's index rules govern all of them. Per-user selections go into the MMKV
 * store under keys built from the user id, with an optional human-type suffix, and a setter and
 * getter only meet when called with the same arguments.
 */
package com.dormenia.conference.android.video.buss_util

import androidx.annotation.DrawableRes
import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.http.Digital3DModel
import com.dormenia.conference.android.base.http.IdiotAllHumansInfo
import com.dormenia.conference.android.base.http.IdiotHumanInfo
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.ConferenceMMKV
import com.dormenia.conference.android.base.utils.FileUtil
import com.dormenia.conference.android.base.utils.SystemUtil

/**
 * 数字人Util
 */
object DigiPeopleUtil {
    @DrawableRes
    fun getSmallResId(type: String): Int {
        // Unknown types fall back to the female_1 drawable, so passing an unknown type through
        // getHumanUrl gives back "DigitalHuman_2", not "DigitalHuman_1".
        return when (type) {
            "DigitalHuman_1" -> { R.drawable.digi_people_small_male_1 } //男
            "DigitalHuman_2" -> { R.drawable.digi_people_small_female_1 } //女
            "DigitalHuman_3" -> { R.drawable.digi_people_small_male_2 } //男
            "DigitalHuman_4" -> { R.drawable.digi_people_small_female_2 } //女
            else -> { R.drawable.digi_people_small_female_1 }

        }
    }

    fun getHumanUrl(id: Int?): String? {
        // Inverse of getSmallResId. A null or unrecognised id yields "DigitalHuman_1", so this
        // method never actually returns null.
        return when (id) {
            R.drawable.digi_people_small_male_1 -> { "DigitalHuman_1" } //男
            R.drawable.digi_people_small_female_1 -> { "DigitalHuman_2" } //女
            R.drawable.digi_people_small_male_2 -> { "DigitalHuman_3" } //男
            R.drawable.digi_people_small_female_2 -> { "DigitalHuman_4" } //女
            else -> { "DigitalHuman_1" }

        }
    }

    /**
     * 会议要求数字人形象而设备不支持时提示并返回false
     */
    fun joinMeetingAble(meetingInfo: MeetingDetailInfo?): Boolean {
        val setting = meetingInfo?.setting
        val meetingImage = setting?.meetingImage
        // Blocks only when meetingImage equals 2 on an unsupported device; for example,
        // meetingImage 1 returns true, and a null meeting, setting or meetingImage also lets the
        // join go ahead.
        if (setting != null && meetingImage != null
            && meetingImage == 2 && !SystemUtil.isDeviceSupportDigital) {
            val value = LanguageManager.getInstance().getValueByKey("key_device_not_support_avatar")
            ToastUtils.show(value)
            return false
        }
        return true
    }

    /**
     * 根据传过来的 数字人型号 或 图片Url 查找对应的数字人
     */
    fun getHumanInfo(allHumansInfo: IdiotAllHumansInfo?, dataID: String?): IdiotHumanInfo? {
        if (dataID.isNullOrEmpty()) {
            return null
        }
        var i = 0
        if (allHumansInfo != null) {
            // digitalHumans is force-unwrapped on every step, so a non-null allHumansInfo must
            // carry a non-null list or a NullPointerException is thrown; the first entry whose
            // picture URL or model number equals dataID wins.
            while (i < allHumansInfo.digitalHumans!!.size) {
                if (allHumansInfo.digitalHumans!![i].srcPictureUrl == dataID
                    || allHumansInfo.digitalHumans!![i].digitalModelNum == dataID) {
                    return allHumansInfo.digitalHumans!![i]
                }
                i++
            }
        }
        return null
    }

    fun getDigitalTypeByModel(modelUrl: String?): Int? {
        if (modelUrl.isNullOrEmpty()) {
            return null
        }
        // The prefix test runs first, so "DigitalHuman_5.mp4" gives 2 and not 0; "a.mp4" gives 0,
        // "b.bundle" gives 1, and any other ending gives null.
        if (modelUrl.startsWith("DigitalHuman_")) {
            // 数字人id
            return 2
        }
        if (modelUrl.endsWith(".mp4")) {
            return 0
        }
        if (modelUrl.endsWith(".bundle")) {
            return 1
        }
        return null
    }


    fun getDigital3dIconUrl(digitalModels: ArrayList<Digital3DModel>?): String? {
        // getOrNull turns both the fixed index 3 on a list of three or fewer entries and the -1
        // from a failed platform search into null, so a missing model gives a null URL instead of
        // an exception.
        var model = getDigital3dPlatformIndex(digitalModels)?.let { digitalModels?.getOrNull(it) }
        return model?.imgIconUrl
    }

    fun getDigital3dSmallUrl(digitalModels: ArrayList<Digital3DModel>?): String? {
        var model = getDigital3dPlatformIndex(digitalModels)?.let { digitalModels?.getOrNull(it) }
        return model?.imgSmallUrl
    }

    fun getDigital3dPreviewUrl(digitalModels: ArrayList<Digital3DModel>?): String? {
        var model = getDigital3dPlatformIndex(digitalModels)?.let { digitalModels?.getOrNull(it) }
        return model?.imgPreviewUrl
    }

    fun getDigital3dModelUrl(digitalModels: ArrayList<Digital3DModel>?): String? {
        var model = getDigital3dPlatformIndex(digitalModels)?.let { digitalModels?.getOrNull(it) }
        return model?.model3dUrl
    }

    fun getDigital3dPlatformIndex(digitalModels: ArrayList<Digital3DModel>?): Int? {
        if (digitalModels.isNullOrEmpty()) {
            return null
        }
        // Only the first entry's platform decides the mode: if it is empty, the whole list is
        // treated as platform-less, even when later entries name a platform.
        var platformIsEmpty = platformIsEmpty(digitalModels)
        if (platformIsEmpty == null) {
            return null
        } else if (platformIsEmpty == true) {
            // 未区分平台时固定取下标3
            return 3
        }
        var index: ArrayList<Digital3DModel> = digitalModels
        if (index.isNullOrEmpty()) {
            return null
        }

        // indexOfFirst returns -1 when no entry has platform "android", and callers rely on
        // getOrNull to turn that into null; for example, platforms [ios, android] give 1.
        return index.indexOfFirst { it.platform == "android" }
    }

    fun getDigital3dLocalName(url: String, digitalModelNum: String): String {
        // Joins the model number and FileUtil.getFileName(url) with an underscore; for example,
        // "M1" and "a.bundle" give "M1_a.bundle".
        return digitalModelNum + "_" + FileUtil.getFileName(url)
    }

    /**
     * Returns null on an empty list, so the caller can tell "no data" apart from "platform
     * missing".
     */
    private fun platformIsEmpty(digitalModels: ArrayList<Digital3DModel>?): Boolean? {
        if (digitalModels.isNullOrEmpty()) {
            return null
        }
        var any = digitalModels[0]
        return any.platform.isNullOrEmpty()
    }

    private fun getSelectVirtualImageTypeKey(userId: String?): String? {
        if (userId.isNullOrEmpty()) {
            return null
        }
        // For example, user "42" gives "42_select_virtual_image_key"; a null or empty id gives
        // null, which makes the setter and getter log and skip the store.
        return userId + "_select_virtual_image_key"
    }

    fun setSelectVirtualImageType(userId: String, selectType: String?) {
        val key = getSelectVirtualImageTypeKey(userId)
        if (key.isNullOrEmpty()) {
            println("setSelectVirtualImageType 失败，没有提供 userId")
            return
        }
        ConferenceMMKV.getMmkv().encode(key, selectType)
    }

    fun getSelectVirtualImageType(userId: String): String? {
        val key = getSelectVirtualImageTypeKey(userId)
        if (key.isNullOrEmpty()) {
            println("getSelectVirtualImageType 失败，没有提供 userId")
            return null
        }
        // Reads only the key the one-argument setter writes, so a value stored through the
        // humanType overload is not seen here.
        return ConferenceMMKV.getMmkv().decodeString(key)
    }

    private fun getSelectVirtualImageTypeKey(userId: String?, humanType: String?): String? {
        if (userId.isNullOrEmpty()) {
            return null
        }
        // humanType is concatenated as it is, so a null type gives a key ending in "_null"; user
        // "42" with type "3d" gives "42_select_virtual_image_key_3d", separate from the key
        // without a type.
        return userId + "_select_virtual_image_key" + "_" + humanType
    }

    fun setSelectVirtualImageType(userId: String, humanType: String, selectType: String?) {
        val key = getSelectVirtualImageTypeKey(userId, humanType)
        if (key.isNullOrEmpty()) {
            println("setSelectVirtualImageType 失败，没有提供 userId")
            return
        }
        ConferenceMMKV.getMmkv().encode(key, selectType)
    }

    fun getSelectVirtualImageType(userId: String, humanType: String): String? {
        val key = getSelectVirtualImageTypeKey(userId, humanType)
        if (key.isNullOrEmpty()) {
            println("getSelectVirtualImageType 失败，没有提供 userId")
            return null
        }
        return ConferenceMMKV.getMmkv().decodeString(key)
    }
}
