package com.dormenia.conference.android.base.utils

import android.content.Context
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.Attachment
import com.dormenia.conference.android.base.manager.LanguageManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Text helpers: null-safe strings, date and time labels, input checks, meeting numbers and file
 * names. Times follow TimeUtils: a 10-digit value is epoch seconds, anything else milliseconds.
 */
object StringUtil {

    fun getStringNotNull(str: String?): String = str ?: ""

    fun getString(str: String?): String = str ?: ""

    /**
     * The language code the H5 pages take as "?lang=".
     */
    fun getStringLang(): String = LanguageUtil.getPurchaseUrlLanguage()

    @get:JvmName("stringLangValue")
    val stringLang: String
        get() = getStringLang()

    // ---------------------------------------------------------------- dates and times

    private fun toMillis(time: Long): Long = if (time.toString().length == 10) time * 1000 else time

    private fun isEnglish(): Boolean = AppLocalData.instance.getLanguage() == "en"

    /**
     * A null time gives an empty string.
     */
    private fun format(pattern: String, time: Long?, locale: Locale = Locale.getDefault()): String {
        if (time == null) return ""
        return SimpleDateFormat(pattern, locale).format(Date(toMillis(time)))
    }

    private fun calendarOf(time: Long): Calendar =
        Calendar.getInstance().apply { timeInMillis = toMillis(time) }

    /**
     * timestamp is the same value as time under the name some callers use.
     */
    fun formatTime(
        format: String = "yyyy-MM-dd HH:mm:ss",
        time: Long = System.currentTimeMillis(),
        timestamp: Long = time
    ): String = format(format, timestamp)

    /**
     * One log file per day: the date part of its name.
     */
    fun formatLogTime(time: Long): String = format("yyyy-MM-dd", time)

    /**
     * Digits only, so it can go into file names and generated user names.
     */
    fun formatCurrentTime(time: Long): String = format("yyyyMMddHHmmss", time)

    fun formatTimeHour(format: String = "HH:mm", time: Long?): String = format(format, time)

    fun formatTimeByLongTime(format: String = "yyyy/MM/dd HH:mm", time: Long?): String =
        format(format, time)

    fun dateToString(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)

    fun getYear(format: String = "yyyy", time: Long?): String = format(format, time)

    fun getMoth(time: Long?): String = format("MM", time)

    /**
     * Day of month with a leading zero ("05"). beginTime is the same value as time under the name
     * some callers use.
     */
    fun getDay(time: Long? = null, beginTime: Long? = time): String = format("dd", beginTime)

    /**
     * Day of month without a leading zero ("5"), as the day-of-month lists hold it.
     */
    fun getDays(time: Long? = null, beginTime: Long? = time): String = format("d", beginTime)

    fun getTime(time: Long): String = format("HH:mm", time)

    fun getYearMonth(time: Long?): String = format("yyyy年MM月dd日", time, Locale.CHINESE)

    /**
     * The date as TimeUtils.date2timeStampByEn reads it back: yyyy/MM/dd in English, else
     * yyyy年MM月dd日.
     */
    fun getYearByEn(time: Long?): String =
        if (isEnglish()) format("yyyy/MM/dd", time) else format("yyyy年MM月dd日", time, Locale.CHINESE)

    fun getYearMonthDayByEn(time: Long?): String =
        if (isEnglish()) format("MMM dd, yyyy", time, Locale.ENGLISH) else format("yyyy年MM月dd日", time, Locale.CHINESE)

    fun getMonthDayByEn(time: Long?): String =
        if (isEnglish()) format("MMM dd", time, Locale.ENGLISH) else format("MM月dd日", time, Locale.CHINESE)

    /**
     * The time cut down to the whole minute, in milliseconds.
     */
    fun getTimeByMinute(time: Long): Long = toMillis(time) / 60_000 * 60_000

    /**
     * Default start of a new meeting: the next whole 5 minutes (the picker's step), in milliseconds.
     */
    fun getOrderMeetingTime(time: Long): Long {
        val step = 5 * 60_000L
        val millis = getTimeByMinute(time)
        return if (millis % step == 0L) millis else (millis / step + 1) * step
    }

    /**
     * Milliseconds as HH:mm:ss, with the days in front when there are any (dd:HH:mm:ss).
     */
    fun convertMillisToDDHHMMSS(millis: Long): String {
        val seconds = (if (millis < 0) 0 else millis) / 1000
        val days = seconds / 86_400
        val hours = seconds % 86_400 / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        return if (days > 0) String.format(Locale.ROOT, "%02d:%02d:%02d:%02d", days, hours, minutes, secs)
        else String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, secs)
    }

    // ---------------------------------------------------------------- weekdays

    private val shortWeekKeys = arrayOf("key_sun", "key_mon", "key_tue", "key_wed", "key_thu", "key_fri", "key_sat")
    private val longWeekKeys = arrayOf("key_sunday", "key_monday", "key_tuesday", "key_wednesday", "key_thursday", "key_friday", "key_saturday")
    private val chineseWeek = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    /**
     * Index 0 (Sunday) to 6 (Saturday) of a short weekday label, or -1.
     */
    private fun weekIndex(week: String?): Int {
        if (week.isNullOrEmpty()) return -1
        for (i in 0..6) {
            if (week == LanguageManager.instance.getValueByKey(shortWeekKeys[i]) || week == chineseWeek[i]) return i
        }
        return -1
    }

    /**
     * The short weekday label of the time, in the app language (周X while no language is loaded).
     */
    fun getDayOfWeek(time: Long): String {
        val i = calendarOf(time).get(Calendar.DAY_OF_WEEK) - 1
        return LanguageManager.instance.getValueByKey(shortWeekKeys[i]).ifEmpty { chineseWeek[i] }
    }

    /**
     * The full weekday name, as the weekday lists title their rows.
     */
    fun getDayOfWeekLong(time: Long): String =
        LanguageManager.instance.getValueByKey(longWeekKeys[calendarOf(time).get(Calendar.DAY_OF_WEEK) - 1])

    /**
     * A short weekday label (from getDayOfWeek) as its full name; any other text comes back as it is.
     */
    fun getDateWeek(week: String?, context: Context?): String {
        val i = weekIndex(week)
        return if (i < 0) week ?: "" else LanguageManager.instance.getValueByKey(longWeekKeys[i])
    }

    /**
     * Monday 1 … Sunday 7, as the server numbers weekly cycles; 0 for an unknown label.
     */
    fun getWeekValueInt(week: String?): Int {
        val i = weekIndex(week)
        return if (i < 0) 0 else if (i == 0) 7 else i
    }

    fun getWeekValue(week: String?): ArrayList<Int> = arrayListOf(getWeekValueInt(week))

    /**
     * "今天", "明天" or "昨天" (callers swap these for localized text), else the short weekday.
     */
    fun isTodayOrTomorrow(time: Long): String {
        val day = calendarOf(time)
        val today = Calendar.getInstance()
        fun sameDay(a: Calendar, b: Calendar) =
            a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
        if (sameDay(day, today)) return "今天"
        if (sameDay(day, (today.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) })) return "明天"
        if (sameDay(day, (today.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -1) })) return "昨天"
        return getDayOfWeek(time)
    }

    /**
     * Frequency type of the booking screen (0 none, 1 daily, 2 workdays, 3 weekly, 4 monthly,
     * 5 custom) as the server's cycleType: the inverse of the table that loads a saved meeting.
     */
    fun getFrequencyType(type: Int?): Int = when (type) {
        1 -> 1
        2 -> 4
        3 -> 2
        4 -> 3
        5 -> 5
        else -> 0
    }

    // ---------------------------------------------------------------- checks

    /**
     * True when version is newer than current, comparing the dotted numbers one by one
     * ("1.10.0" is newer than "1.9.3"; a missing part counts as 0, a leading "V" is ignored).
     */
    fun compareVersions(version: String?, current: String?): Boolean {
        if (version.isNullOrBlank() || current.isNullOrBlank()) return false
        fun parts(v: String) = v.trim().trimStart('V', 'v').split(".").map { p -> p.filter { it.isDigit() }.toIntOrNull() ?: 0 }
        val a = parts(version)
        val b = parts(current)
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        return false
    }

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    fun isValidChinesePhoneNumber(phone: String?): Boolean =
        phone != null && Regex("^1[3-9]\\d{9}$").matches(phone)

    /**
     * The middle four digits of an 11-digit number as ****.
     */
    fun hindPhone(phone: String): String =
        if (phone.length == 11) phone.replaceRange(3, 7, "****") else phone

    fun isValidEmail(email: String?): Boolean =
        email != null && Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$").matches(email.trim())

    /**
     * Letters and digits only, with at least one of each. The length is the caller's check.
     */
    fun isValidPassword(password: String?): Boolean =
        password != null && Regex("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]+$").matches(password)

    /**
     * A password as the account screens take it: 8 to 20 letters and digits, with both kinds.
     */
    fun isValidPass(password: String?): Boolean =
        password != null && password.length in 8..20 && isValidPassword(password)

    // ---------------------------------------------------------------- meeting numbers

    /**
     * The number as typed or pasted, without the spaces of its display form.
     */
    fun replaceMeetingNumber(number: String): String = number.replace(Regex("\\s"), "")

    fun getSubMeetingNumber(number: String?): String = replaceMeetingNumber(number ?: "")

    /**
     * "123456789" as "123 456 789".
     */
    fun addSpacesEveryThreeDigits(number: String?): String =
        replaceMeetingNumber(number ?: "").chunked(3).joinToString(" ")

    /**
     * The display form of a meeting number, as addSpacesEveryThreeDigits makes it.
     */
    fun getMeetingNumber(number: String?): String = addSpacesEveryThreeDigits(number)

    /**
     * Name for a user who joins without an account: the localized "anonymous user" and the time.
     */
    fun getMeetingAnonymousUserName(context: Context?): String =
        LanguageManager.instance.getValueByKey("key_anonymous_user") + formatCurrentTime(System.currentTimeMillis())

    /**
     * Caption text without the punctuation and spaces a sentence split leaves at its start.
     */
    fun removeLeadingPunctuation(text: String?): String =
        (text ?: "").trimStart { it.isWhitespace() || isPunctuation(it) }

    private fun isPunctuation(c: Char): Boolean = when (Character.getType(c).toByte()) {
        Character.CONNECTOR_PUNCTUATION, Character.DASH_PUNCTUATION, Character.START_PUNCTUATION,
        Character.END_PUNCTUATION, Character.INITIAL_QUOTE_PUNCTUATION, Character.FINAL_QUOTE_PUNCTUATION,
        Character.OTHER_PUNCTUATION -> true
        else -> false
    }

    // ---------------------------------------------------------------- file names

    /**
     * The extension without its dot ("pdf"), as written; empty when there is none.
     */
    fun getEndExtension(name: String?): String {
        val fileName = (name ?: "").substringAfterLast('/')
        return if (fileName.contains('.')) fileName.substringAfterLast('.') else ""
    }

    /**
     * The extension with its dot (".pdf"); empty when there is none, null for a null path.
     */
    fun getFileExtension(path: String?): String? {
        if (path == null) return null
        val ext = getEndExtension(path)
        return if (ext.isEmpty()) "" else ".$ext"
    }

    fun getFileWithoutExtension(name: String): String {
        val fileName = name.substringAfterLast('/')
        return if (fileName.contains('.')) name.substringBeforeLast('.') else name
    }

    /**
     * A name (without extension) that no attachment of either list has yet: name, else name(1),
     * name(2), … counting on from index.
     */
    fun getFileName(name: String, attachments: List<Attachment>?, added: List<Attachment>?, index: Int): String {
        val candidate = if (index == 0) name else "$name($index)"
        val taken = (attachments.orEmpty() + added.orEmpty()).any {
            getFileWithoutExtension(it.name ?: "") == candidate
        }
        return if (taken) getFileName(name, attachments, added, index + 1) else candidate
    }
}
