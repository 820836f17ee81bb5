/*
 * Exposes meeting settings, language, user info and upload config requests to the UI as observable
 * streams. Each public method starts a coroutine through launchUI, awaits one repository call,
 * writes the outcome into a private SingleLiveEvent field and returns that field at once, so the
 * caller subscribes before the value arrives. Each method has its own field, and repeated calls
 * push into the same stream, so an observer kept from an earlier call also sees later results.
 */
package com.dormenia.conference.android.user.viewmodel

import androidx.lifecycle.LiveData

import com.dormenia.conference.android.base.http.ApiService
import com.dormenia.conference.android.base.http.EnterMeetSetting
import com.dormenia.conference.android.base.http.FileConfig
import com.dormenia.conference.android.base.http.QuickSetting
import com.dormenia.conference.android.base.http.SetLang
import com.dormenia.conference.android.base.http.UserInfo
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import com.dormenia.conference.android.base.constant.HttpRequestID

class MeetingSettingModel : CommonViewModel() {
    /**
     * Created once per view model and shared by every call of the matching method.
     */
    private val quickSettingGet = SingleLiveEvent<QuickSetting>()
    private val setLangEvent = SingleLiveEvent<Any>()
    private val quickSettingSave = SingleLiveEvent<Any>()
    private val uploadConfig = SingleLiveEvent<FileConfig>()
    private val uploadString = SingleLiveEvent<String>()
    private val userResponse = SingleLiveEvent<UserInfo>()
    private val enterMeetSetting = SingleLiveEvent<EnterMeetSetting>()
    private val enterMeetSettingSave = SingleLiveEvent<EnterMeetSetting>()
    /**
     * 保存默认设置
     */
    fun quickSettingSave(quickSetting: QuickSetting): LiveData<Any> {
        launchUI {
            val data = repository.quickSetting(quickSetting)
            // Assigning value, rather than posting it, requires this block to run on the main
            // thread.
            quickSettingSave.value = data.data
        }
        // Returned before the request finishes, so the value shows up later.
        return quickSettingSave
    }
    /**
     * 获取默认设置
     */
    fun quickSettingGet(sessionId: String?): LiveData<QuickSetting> {
        launchUI {
            val data = repository.quickSetting(sessionId)
            quickSettingGet.value = data.data
        }
        return quickSettingGet
    }

    /**
     * 设置当前语言
     */
    fun setLang(lang: SetLang): LiveData<Any> {
        launchUI {
            val data = repository.setLang(lang)
            setLangEvent.value = data.data
        }
        return setLangEvent
    }

    fun getUserInfo(sessionId: String?, userId: String?): LiveData<UserInfo> {
        // Unlike the settings calls, launchUI gets the argument 104 here as well as the block.
        launchUI(104) {
            val data = repository.getUserInfo(sessionId, userId)
            userResponse.value = data.data
        }
        return userResponse
    }
    /**
     * 获取入会设置
     */
    fun getEnterMeetSetting(sessionId: String?): LiveData<EnterMeetSetting> {
        launchUI {
            val data = repository.getEnterMeetSetting(sessionId)
            enterMeetSetting.value = data.data
        }
        return enterMeetSetting
    }
    /**
     * 保存入会设置
     */
    fun enterMeetSet(setting: EnterMeetSetting): LiveData<EnterMeetSetting> {
        launchUI {
            val data = repository.enterMeetSet(setting)
            // Emits the submitted setting, not the repository response, so observers get back what
            // they passed in once the save call returns.
            enterMeetSettingSave.value = setting
        }
        return enterMeetSettingSave
    }

    /**
     * 获取上传地址
     */
    fun getUpLoadConfig(): LiveData<FileConfig> {
        launchUI(HttpRequestID.CODE_CONFIG) {
            val data = repository.getUpLoadConfig()
            uploadConfig.value = data.data
        }
        return uploadConfig
    }

    /**
     * Queries the upload config from the given service, then emits the given url.
     */
    fun getUpLoadConfigByEvn(service: ApiService, url: String): LiveData<String> {
        launchUI(HttpRequestID.CODE_CONFIG) {
            // The response is not emitted; observers receive the url argument once this call
            // returns.
            repository.getUpLoadConfigByEvn(service)
            uploadString.value = url
        }
        return uploadString
    }
}
