/*
 * Converts between date strings, epoch timestamps and display labels in Chinese or English, and
 * builds the lists for day, hour and minute pickers. Timestamp inputs may be seconds or
 * milliseconds: a 10-digit value is treated as seconds. In several methods, 0 or null means the
 * current moment. The English variants either check the language in AppLocalData or take the
 * Chinese "MM月dd日" output, split it on 月 and 日, and map the month number through getMothByEn.
 * Suffixes come from LanguageManager keys and weekday text from StringUtil.getDayOfWeek; each call
 * builds its own SimpleDateFormat, so no formatter state is shared.
 */
package com.dormenia.conference.android.base.utils

import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.StringUtil.getDay
import com.dormenia.conference.android.base.utils.StringUtil.getDayOfWeek
import com.dormenia.conference.android.base.utils.StringUtil.getMoth
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {
    /**
     * Parses a full "yyyy-MM-dd HH:mm:ss" string in the default time zone into epoch milliseconds;
     * an unparseable string throws ParseException rather than reaching the 0 fallback.
     */
    fun dateStr2time(dateStr: String): Long {
        val sf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sf.parse(dateStr)?.time ?: 0
    }

    /**
     * 生成从当前天开始的180天数据
     * @return 从当前天开始的180天日期
     */
    fun loadNext7Days(): List<String> {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat(
            "MM月dd日"
        )
        val data: MutableList<String> = ArrayList()
        // Builds 180 labels, with index 0 for today and each later entry one day further on; the
        // default lenient Calendar carries DAY_OF_YEAR past the end of the year into the next
        // year.
        for (i in 0..179) {
            if (i == 0) {
                // Leaves the date unchanged so that the first entry is the current day.
                calendar[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR] - 0
            } else {
                calendar[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR] + 1
            }
            val time =
                calendar.time
            val week = getDayOfWeek(time.time)
            if (i == 0) {
                // Today's entry uses the localized "key_today" text plus the weekday instead of
                // the date.
                data.add(LanguageManager.instance.getValueByKey("key_today") + week)
            } else {
                data.add(sdf.format(time) + week)
            }
        }
        return data
    }

    /**
     * 生成从当前天开始的180天数据
     * @return 从当前天开始的180天日期
     */
    fun loadNext7DaysByEn(): List<String> {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat(
            "MM月dd日"
        )
        val data: MutableList<String> = ArrayList()
        for (i in 0..179) {
            if (i == 0) {
                calendar[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR] - 0
            } else {
                calendar[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR] + 1
            }
            val time =
                calendar.time
            val week = getDayOfWeek(time.time)
            if (i == 0) {
                data.add("Today $week")
            } else {
                var timeDay = sdf.format(time)
                // Splitting "03月05日" on 月 gives ["03", "05日"]; month 3 maps to "Mar " and the day
                // part before 日 is "05", so the label becomes "Mar 05 " followed by the weekday.
                var timeDays = timeDay.split("月")
                data.add(
                    "${
                        getMothByEn(
                            timeDays[0].toIntOrNull() ?: 1
                        )
                    }${timeDays[1].split("日")[0]} $week"
                )
            }
        }
        return data
    }

    /**
     * 英文月份
     */
    private fun getMothByEn(month: Int): String {
        // Maps months 1 to 12 to a three-letter abbreviation with a trailing space, so a day can
        // follow directly; any other value falls back to "Jan ".
        return when (month) {
            1 -> "Jan "
            2 -> "Feb "
            3 -> "Mar "
            4 -> "Apr "
            5 -> "May "
            6 -> "Jun "
            7 -> "Jul "
            8 -> "Aug "
            9 -> "Sep "
            10 -> "Oct "
            11 -> "Nov "
            12 -> "Dec "
            else -> {
                "Jan "
            }
        }
    }

    fun getMonthDayByEn(time: Long? = null): String {
        // In English mode the label is the month abbreviation, the day and StringUtil.getTime,
        // with a null time treated as 0; if getMoth's result is not an integer, the Chinese format
        // below is used instead.
        if (AppLocalData.instance.language == "en") {
            val month = getMoth(time = time ?: 0).toIntOrNull()
            if (month != null) {
                return "${getMothByEn(month)}${
                    getDay(
                        time = time ?: 0
                    )
                } ${
                    StringUtil.getTime(time ?: 0)
                }"
            }
        }
        // A 10-digit value is scaled from seconds by 1000, and any other value is used as
        // milliseconds. A null time prints as "null" (4 characters), so it reaches the else
        // branch, which formats the current moment.
        return if (time.toString().length == 10) {
            val simpleDateFormat =
                SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINESE)
            if (time == null) {
                simpleDateFormat.format(Date())
            } else {
                simpleDateFormat.format(Date(time * 1000))
            }
        } else {
            val simpleDateFormat =
                SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINESE)
            if (time == null) {
                simpleDateFormat.format(Date())
            } else {
                simpleDateFormat.format(Date(time))
            }
        }
    }

    /**
     * 获取星期英文
     */
    fun getWeekByEn(weekDay: String): String {
        // Maps Chinese weekday names to localized short names through LanguageManager; any
        // unrecognized input returns the literal "Sun" whatever the language.
        return when (weekDay) {
            "周日" -> {
                LanguageManager.instance.getValueByKey("key_sun")
            }
            "周一" -> {
                LanguageManager.instance.getValueByKey("key_mon")
            }
            "周二" -> {
                LanguageManager.instance.getValueByKey("key_tue")
            }
            "周三" -> {
                LanguageManager.instance.getValueByKey("key_wed")
            }
            "周四" -> {
                LanguageManager.instance.getValueByKey("key_thu")
            }
            "周五" -> {
                LanguageManager.instance.getValueByKey("key_fri")
            }
            "周六" -> {
                LanguageManager.instance.getValueByKey("key_sat")
            }
            else -> {
                "Sun"
            }
        }
    }

    /**
     * 获取月份数字
     */
    fun getMoth2Number(month: String): Int {
        // Trimming lets getMothByEn output such as "Mar " map back to 3; unknown names give 1.
        return when (month.trim()) {
            "Jan" -> 1
            "Feb" -> 2
            "Mar" -> 3
            "Apr" -> 4
            "May" -> 5
            "Jun" -> 6
            "Jul" -> 7
            "Aug" -> 8
            "Sep" -> 9
            "Oct" -> 10
            "Nov" -> 11
            "Dec" -> 12
            else -> {
                1
            }
        }
    }

    /**
     * 生成一天的小时
     * @return 一天的小时
     */
    fun loadTimeHours(): List<String> {
        val data: MutableList<String> = ArrayList()
        // Produces "00" to "23", zero-padded below 10, each followed by the localized "key_hour"
        // suffix.
        for (i in 0..23) {
            data.add(
                if (i < 10) {
                    "0" + i.toString() + LanguageManager.instance.getValueByKey(
                        "key_hour"
                    )
                } else {
                    i.toString() + LanguageManager.instance.getValueByKey(
                        "key_hour"
                    )
                }
            )
        }
        return data
    }

    /**
     * 生成一天的小时
     * @return 一天的小时
     */
    fun loadTimeHoursByEn(): List<String> {
        val data: MutableList<String> = ArrayList()
        // Gives the same 24 entries as loadTimeHours, without a suffix.
        for (i in 0..23) {
            data.add(
                if (i < 10) {
                    "0" + i.toString()
                } else {
                    i.toString()
                }
            )
        }
        return data
    }

    fun loadTimeMin(): List<String> {
        val data: MutableList<String> = ArrayList()
        // Keeps only multiples of five, so the list holds 12 entries from "00" to "55", each with
        // the "key_minute_1" suffix.
        for (i in 0..59) {
            if (i < 10) {
                if (i % 5 == 0) {
                    data.add(
                        "0" + i.toString() + LanguageManager.instance.getValueByKey(
                            "key_minute_1"
                        )
                    )
                }
            } else {
                if (i % 5 == 0) {
                    data.add(
                        i.toString() + LanguageManager.instance.getValueByKey(
                            "key_minute_1"
                        )
                    )
                }
            }
        }
        return data
    }

    fun loadTimeMinByEn(): List<String> {
        val data: MutableList<String> = ArrayList()
        // Gives the same 12 five-minute steps, without a suffix.
        for (i in 0..59) {
            if (i < 10) {
                if (i % 5 == 0) {
                    data.add(
                        "0" + i.toString()
                    )
                }
            } else {
                if (i % 5 == 0) {
                    data.add(
                        i.toString()
                    )
                }
            }
        }
        return data
    }

    fun dateStr2timeStamp(dateStr: String): Long {
        // Parses a date-only string as midnight in the default time zone, in milliseconds.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.parse(dateStr)?.time ?: 0
    }

    fun secondsToHourMinute(seconds: Int): String {
        // Splits the count into whole minutes and leftover seconds, so 125 gives "02:05"; minutes
        // are not capped, so 3725 gives "62:05".
        return java.lang.String.format(
            "%02d:%02d",
            seconds / 60,
            seconds % 60
        )
    }

    fun date2timeStampByEn(dateStr: String): Long {
        // The pattern follows the current app language: "yyyy/MM/dd" for "en" and "yyyy年MM月dd日"
        // otherwise. A string written in the other language's format throws ParseException.
        val sdf =
            SimpleDateFormat(
                if (AppLocalData.instance.language == "en") {
                    "yyyy/MM/dd"
                } else {
                    "yyyy年MM月dd日"
                }
            )
        return sdf.parse(dateStr)?.time ?: 0
    }

    fun date2timeStampMin(dateStr: String): Long {
        // Uses the same language switch as date2timeStampByEn, with a time-of-day part added.
        val sdf =
            SimpleDateFormat(
                if (AppLocalData.instance.language == "en") {
                    "yyyy/MM/dd HH:mm:ss"
                } else {
                    "yyyy年MM月dd日 HH:mm:ss"
                }
            )
        return sdf.parse(dateStr)?.time ?: 0
    }

    fun data2LongTime(time: Long): Long {
        // Normalizes to milliseconds: a 13-digit value is kept and any other length is multiplied
        // by 1000, so 0 stays 0.
        return if (time.toString().length == 13) {
            time
        } else {
            time * 1000
        }
    }

    /**
     * Declares the checked ParseException so that Java callers must handle a string that does not
     * match "yyyy年MM月dd日".
     */
    @Throws(ParseException::class)
    fun date2timeStamp(dateStr: String): Long {
        val sdf = SimpleDateFormat("yyyy年MM月dd日")
        return sdf.parse(dateStr)?.time ?: 0
    }

    /**
     * 当前获取当前时间
     * 格式自定义
     */
    private fun getCurrentTime(formatStr: String): String {
        // Formats the current moment with the default locale, unlike the Locale.CHINESE branches
        // in getTime.
        val c = Calendar.getInstance() //获得系统时间
        val sdf = SimpleDateFormat(formatStr)
        return sdf.format(c.time)
    }

    /**
     * 获取指定时间，为0时取当前时间
     * 格式自定义
     */
    fun getTime(
        time: Long, formatStr: String
    ): String {
        // Zero means now; otherwise the seconds-or-milliseconds digit rule applies before
        // formatting with Locale.CHINESE.
        return if (time == 0L) {
            getCurrentTime(
                formatStr
            )
        } else {
            if (time.toString().length == 10) {
                SimpleDateFormat(
                    formatStr, Locale.CHINESE
                ).format(Date(time * 1000))
            } else {
                SimpleDateFormat(
                    formatStr, Locale.CHINESE
                ).format(Date(time))
            }
        }
    }

    /**
     * 会议开始时间
     */
    fun getTimeByTimeLong(time: Long): String {
        // Zero returns "今天" plus today's weekday with no space, while a matching same-day
        // timestamp below gets "今天 " with a space.
        return if (time == 0L) {
            "今天" + getDayOfWeek(
                Calendar.getInstance().timeInMillis
            )
        } else {
            if (time.toString().length == 10) {
                val start = Calendar.getInstance().timeInMillis
                val sdf = SimpleDateFormat(
                    "MM月dd日", Locale.CHINESE
                )
                // Today is detected by comparing the month-and-day strings of now and of the
                // target. A match shows today's weekday; otherwise the label is the target date, a
                // space and getDayOfWeek(time).
                val startStr = sdf.format(start)
                val endStr = sdf.format(Date(time * 1000))
                if (startStr == endStr) "今天 " + getDayOfWeek(
                    Calendar.getInstance().timeInMillis
                ) else endStr + " " + getDayOfWeek(
                    time
                )
            } else {
                val start = Calendar.getInstance().timeInMillis
                val sdf = SimpleDateFormat(
                    "MM月dd日", Locale.CHINESE
                )
                val startStr = sdf.format(start)
                val endStr = sdf.format(Date(time))
                if (startStr == endStr) "今天 " + getDayOfWeek(
                    Calendar.getInstance().timeInMillis
                ) else endStr + " " + getDayOfWeek(
                    time
                )
            }
        }
    }

    /**
     * 获取指定时间的日期和星期
     * 格式为MM月dd日
     */
    fun getTime(time: Long): String? {
        // Uses the same today check as getTimeByTimeLong but without spaces, so "今天" or the
        // "MM月dd日" date is followed directly by the weekday; every branch returns a non-null
        // string.
        return if (time == 0L) {
            val c = Calendar.getInstance() //获得系统时间
            "今天" + getDayOfWeek(c.timeInMillis)
        } else {
            if (time.toString().length == 10) {
                val simpleDateFormat = SimpleDateFormat(
                    "MM月dd日", Locale.CHINESE
                )
                val s1 = simpleDateFormat.format(
                    Calendar.getInstance().timeInMillis
                ) //当前时间
                val s2 =
                    simpleDateFormat.format(Date(time * 1000)) //指定时间
                if (s1 == s2) "今天" + getDayOfWeek(
                    time
                ) else simpleDateFormat.format(Date(time * 1000)) + getDayOfWeek(
                    time
                )
            } else {
                val simpleDateFormat = SimpleDateFormat(
                    "MM月dd日", Locale.CHINESE
                )
                val s1 = simpleDateFormat.format(
                    Calendar.getInstance().timeInMillis
                ) //当前时间
                val s2 =
                    simpleDateFormat.format(Date(time)) //指定时间
                if (s1 == s2) "今天" + getDayOfWeek(
                    time
                ) else simpleDateFormat.format(Date(time)) + getDayOfWeek(
                    time
                )
            }
        }
    }

    /**
     * 获取指定时间的英文日期和星期
     */
    fun getTimeByEn(time: Long): String {
        // Works like getTime(Long) in English: zero or the same day gives "Today " plus the
        // weekday, and any other day gives the month abbreviation, the day and the weekday, such
        // as "Mar 05 " followed by the weekday text.
        return if (time == 0L) {
            val c = Calendar.getInstance() //获得系统时间
            "Today " + getDayOfWeek(c.timeInMillis)
        } else {
            if (time.toString().length == 10) {
                val simpleDateFormat = SimpleDateFormat(
                    "MM月dd日", Locale.CHINESE
                )
                val s1 = simpleDateFormat.format(
                    Calendar.getInstance().timeInMillis
                ) //当前时间
                val s2 =
                    simpleDateFormat.format(Date(time * 1000)) //指定时间
                if (s1 == s2) "Today " + getDayOfWeek(
                    time
                ) else {
                    val timeDay = simpleDateFormat.format(Date(time * 1000))
                    val timeDays = timeDay.split("月")
                    "${getMothByEn(timeDays[0].toIntOrNull() ?: 1)}${
                        timeDays[1].split(
                            "日"
                        )[0]
                    } ${getDayOfWeek(time)}"
                }
            } else {
                val simpleDateFormat = SimpleDateFormat(
                    "MM月dd日", Locale.CHINESE
                )
                val s1 = simpleDateFormat.format(
                    Calendar.getInstance().timeInMillis
                ) //当前时间
                val s2 =
                    simpleDateFormat.format(Date(time)) //指定时间

                if (s1 == s2) {
                    "Today ${getDayOfWeek(time)}"
                } else {
                    val timeDay = simpleDateFormat.format(Date(time))
                    val timeDays = timeDay.split("月")
                    "${getMothByEn(timeDays[0].toIntOrNull() ?: 1)}${
                        timeDays[1].split(
                            "日"
                        )[0]
                    } ${getDayOfWeek(time)}"
                }
            }
        }
    }

    /**
     * 1小时后的时间
     */
    fun getNextOneHours(formatStr: String): String {
        val c = Calendar.getInstance() //获得系统时间
        // Calendar.add rolls the day, month and year over, so 23:30 becomes 00:30 of the next day.
        c.add(
            Calendar.HOUR_OF_DAY, 1
        )
        val sdf = SimpleDateFormat(formatStr)
        return sdf.format(c.time)
    }

    /**
     * Widens to Long so that both overloads share one implementation.
     */
    fun secondsToTime(totalSecond: Int): String = secondsToTime(totalSecond.toLong())

    fun secondsToTime(totalSecond: Long): String {
        val second: Long = totalSecond % 60 // 秒
        val minute: Long = totalSecond / 60 % 60 // 分
        val hour: Long = totalSecond / 60 / 60 // 小时
        // Hours are shown only when nonzero: 125 gives "02:05" and 3725 gives "01:02:05".
        return if (hour.toInt() == 0) {
            java.lang.String.format("%02d:%02d", minute, second)
        } else {
            java.lang.String.format(
                "%02d:%02d:%02d",
                hour,
                minute,
                second
            )
        }
    }

    /**
     * 会议历史时间
     * @param totalSecond 总秒数
     */
    fun secondsToTimeHistory(totalSecond: Long): String {
        val second: Long = totalSecond % 60 // 秒
        val minute: Long = totalSecond / 60 % 60 // 分
        val hour: Long = totalSecond / 60 / 60 // 小时
        // Always prints three fields, so 125 gives "00:02:05"; hours are not wrapped at 24.
        return java.lang.String.format(
            "%02d:%02d:%02d",
            hour,
            minute,
            second
        )
    }
}
