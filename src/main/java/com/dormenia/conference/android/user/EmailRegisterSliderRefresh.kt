/*
 * Receives new slider data for the registration screen, hides the loading indicator and passes the
 * data to the open slider popup, if there is one.
 */
package com.dormenia.conference.android.user

import com.dormenia.conference.android.base.http.SliderData

class EmailRegisterSliderRefresh(private val  activity: EmailRegisterActivity): (SliderData) -> Unit {
    override fun invoke(obtainData: SliderData) {
        activity.apply {
            hideLoading()
            sliderPopup?.refreshData(obtainData)
        }
    }

}
