/*
 * Starts the Sensors Analytics SDK, sending events to the app's burial URL plus a fixed sink path.
 * It auto-tracks start, end, click and screen events, and then registers properties that are
 * attached to later events.
 */
package com.dormenia.conference.android

import android.content.Context
import com.dormenia.conference.android.base.AppLocalData
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

/**
 * 神策数据配置
 */
object SensorsInitializationConf {

    fun initSensorsAnalytics(context: Context) {
        // Example: a burialUrl of X gives X/datasink/sensors/syncSinkData.
        val sensorsUrl = AppLocalData.getInstance().burialUrl + "/datasink/sensors/syncSinkData"
        val options = SAConfigOptions(sensorsUrl).setAutoTrackEventType(
            SensorsAnalyticsAutoTrackEventType.APP_START
                    or SensorsAnalyticsAutoTrackEventType.APP_END
                    or SensorsAnalyticsAutoTrackEventType.APP_CLICK
                    or SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN
        )
            .enableTrackPageLeave(true, true)
            .enableJavaScriptBridge(true)
            .enableLog(false)
        // Both device identifiers are switched off before the SDK starts (the SDK's options say so).
        options.disableDeviceId()
        // This call must come before sharedInstance is used, because the instance is set up from
        // these options.
        SensorsDataAPI.startWithConfigOptions(context, options)
        try {
            val endEventProperties = JSONObject()
            endEventProperties.put("platform", "meeting")
            endEventProperties.put("platformType", "Android")
            val loginUserInfo = AppLocalData.getInstance().loginUserInfo
            // With no logged-in user the value is null, and JSONObject.put with null removes the
            // key, so userId is left out. The value is read once, when this method runs.
            endEventProperties.put("userId", loginUserInfo?.userInfo?.userId)
            SensorsDataAPI.sharedInstance().registerSuperProperties(endEventProperties)
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()
        } catch (e: JSONException) {
        }
    }
}
