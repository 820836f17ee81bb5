/*
 * Puts the request_login flag value 102 and the activity's current appPlanData, under
 * app_plan_data_key, into the Intent.
 */
package com.dormenia.conference.android

import android.content.Intent

class LoginRequestIntentInitializer(val activity: MainActivity) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra(
            "request_login",
            102L
        )
        intent.putExtra("app_plan_data_key", activity.appPlanData)
    }

}
