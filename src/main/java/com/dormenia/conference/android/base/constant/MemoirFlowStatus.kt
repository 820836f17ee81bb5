/*
 * Integer codes for a memoir flow's status, with meet_ing at 0, ahead of the three listed.
 */
package com.dormenia.conference.android.base.constant

object MemoirFlowStatus {
    //1 创建中 2 已完成 3、失败
    const val meet_ing =0
    const val dealing =1
    const val suc =2
    const val fail =3

}
