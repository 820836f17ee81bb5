/*
 * Pairs two figure items: one for preview, one for actual data.
 */
package com.dormenia.conference.android.base.bean

class DigitalPeopleFigureData(
    val previewData: DigitalPeopleFigureItemData,
    val data: DigitalPeopleFigureItemData
) {

}
