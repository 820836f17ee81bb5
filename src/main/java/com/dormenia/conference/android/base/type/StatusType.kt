/*
 * Pairs each member status code with its display label, -1 for non-members and 1 to 5 from pending
 * review to deleted; Pair values cannot be const.
 */
package com.dormenia.conference.android.base.type

@Retention(AnnotationRetention.SOURCE)
annotation class StatusType {
    companion object {

        // 未进员工
        val NOT_ENTER_EMPLOYEES = Pair(-1, "非本企业成员")

        //待审核
        val REVIEWED = Pair(1, "待审核")

        //在职
        val ON_JOB = Pair(2, "在职")

        //已锁定
        val LOCKED = Pair(3,"已锁定")

        //已禁用
        val DISABLED = Pair(4, "已禁用")

        //已删除
        val DELETE = Pair(5,"已删除")
    }
}
