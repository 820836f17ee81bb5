/*
 * Collects stateless helpers used across the app: number and date formatting, camera frame
 * conversion from YUV 420 planes to NV21 and then to a PNG file, input checks with regular
 * expressions, MD5 hashing, device and package queries, and JSON parsing via Gson and org.json.
 * The object holds no state, so calls can happen in any order. Some helpers build on others:
 * convertYUV420ToNV21 fills a buffer in the layout convertNV21ToPng reads, daysOfTheMonth uses
 * isLeapYear, and dp2px delegates to dip2px. Date helpers work in the default Calendar time zone,
 * while formatTime formats with a Chinese locale.
 */
package com.dormenia.conference.android.base.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.os.Build
import android.os.Environment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

object Utils {
    /**
     * Formats value with exactly length decimal places in the default locale; value must be a
     * floating type or BigDecimal or String.format throws, e.g. length 2 turns 3.14159 into
     * "3.14".
     */
    fun <T> formatDecimal(value: T, length: Int): String = String.format("%.${length}f", value)

    /**
     * Wraps the array without copying, so later changes to the array show through the buffer;
     * byte2Byffer copies instead.
     */
    fun ByteArray.toBuffer(): ByteBuffer = ByteBuffer.wrap(this)

    /**
     * 格式化小数, 保留两位小数并去除末尾多余的0
     *
     * @param value
     * 原数字
     */
    fun formatDecimal(value: Float): String {
        if (value == 0f) {
            return "0"
        }

        // Rounds to two places; "#" drops a zero integer part, so 0.5 gives ".50", which becomes
        // "0.50" and finally "0.5".
        var num = DecimalFormat("#.00").format(value)
        // 如果以.开头，则添加0
        if (num.indexOf(".") == 0) num = "0$num"
        // 包含小数点时去除末尾的0, 如果是以.结尾, 表示这个小数点后面没有数字, 则去除.
        if (num.indexOf(".") > 0) {
            // Strips the run of trailing zeros and then a dangling point, e.g. "3.10" becomes
            // "3.1" and "3.00" becomes "3." then "3"; zeros before the point stay because the
            // pattern is anchored at the end.
            num = num.replace("0+?$".toRegex(), "")
            num = num.replace("[.]$".toRegex(), "")
        }

        return num
    }

    /**
     * Copies the array into a fresh buffer, unlike toBuffer; after the flip the whole copy is
     * readable from index 0.
     */
    fun byte2Byffer(byteArray: ByteArray): ByteBuffer {
        val buffer = ByteBuffer.allocate(byteArray.size)
        buffer.put(byteArray)
        buffer.flip() //flip方法在缓冲区中把limit设置到当前position位置，再将position设置为0
        return buffer
    }

    /**
     * Decodes an NV21 frame by going through a quality-100 JPEG in memory, then writes the decoded
     * bitmap to outputPath as PNG. Returns true only when a bitmap was decoded and writing threw
     * no IOException, and false when the JPEG could not be decoded. The in-memory stream is closed
     * in finally on every path, including the early return true.
     */
    fun convertNV21ToPng(nv21: ByteArray, width: Int, height: Int, outputPath: String): Boolean {
        var fos: ByteArrayOutputStream? = null
        return try {
            fos = ByteArrayOutputStream()

            // 先将 NV21 数据压缩为 JPEG, 以便系统API解码
            YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(Rect(0, 0, width, height), 100, fos)
            // 使用系统API
            val bitmap = BitmapFactory.decodeByteArray(fos.toByteArray(), 0, fos.size())
            val outFile = File(outputPath)
            if (bitmap != null) {
                // use closes the file stream even if compress throws; an existing file at
                // outputPath is overwritten.
                FileOutputStream(outFile).use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.flush()
                }
                return true
            }
            false
        } catch (e: IOException) {
            e.printStackTrace()
            false
        } finally {
            fos?.run {
                try {
                    close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 将YUV 420数据转换为 NV21格式数据
     */
    fun convertYUV420ToNV21(yBuffer: ByteBuffer, uBuffer: ByteBuffer, vBuffer: ByteBuffer, width: Int, height: Int, out: ByteArray) {
        // out must hold at least width*height*3/2 bytes: the Y plane fills the first size bytes
        // and the interleaved VU pairs the next size/2. For a 4x2 frame size is 8 and quarter is
        // 2, so out[8..11] becomes V0 U0 V1 U1.
        val size = width * height
        val quarter = size / 4
        yBuffer.rewind()    // 调用 rewind 将对象的缓冲区指针重置为逻辑地址 0 。
        uBuffer.rewind()
        vBuffer.rewind()
        /// Y 数据结构：YYYYYYYY、YYYYYYYY、YYYYYYYY...
        yBuffer.get(out, 0, size)
        /// VU 数据结构：[V0 U0]、[V1 U1]、[V2 U2]...
        for (i in 0 until quarter) { /// 通过循环，将 V 数据存储到偶数位，将 U 数据存储到奇数位
            // Absolute get(i) reads consecutive bytes without moving the position, so each chroma
            // buffer must hold its samples packed one per byte with at least quarter entries; only
            // yBuffer's relative get relies on the rewind.
            out[size + 2 * i] = vBuffer.get(i)
            out[size + 2 * i + 1] = uBuffer.get(i)
        }
    }

    /**
     * @Description sdcard是否挂载

     */
    val isSdCardMounted: Boolean
        get() = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    /**
     * @Description 获取sdcard路径

     */
    val sdCardPath: String
        get() {
            // Returns the external storage root whether or not isSdCardMounted is true.
            val sdcardDir = Environment.getExternalStorageDirectory()
            return sdcardDir.absolutePath
        }

    /**
     * 验证手机号码
     */
    fun isCellPhone(number: String): Boolean {
        // Accepts any 11-character string starting with 1; the other characters are not checked to
        // be digits.
        return number.startsWith("1") && number.length == 11
    }

    /**
     * 验证固定电话号码
     *
     * @return 是否为固定电话号码
     */
    fun isFixedPhone(number: String?): Boolean {
        // An optional area code of 010, 02 plus one digit, or 0 with a digit 3-9 and two more
        // digits, followed by 6 to 8 digits with no separators; e.g. 02112345678 and 12345678 both
        // match.
        val regex = "^(010|02\\d|0[3-9]\\d{2})?\\d{6,8}$"
        return Pattern.compile(regex).matcher(number).matches()
    }

    /**
     * 验证身份证号码
     *
     * @return 是否为身份证号码
     */
    fun isIDCardNum(number: String): Boolean {
        // Accepts 15 digits, or 17 digits followed by a digit or X in either case; no check digit
        // or embedded date is verified.
        val regex = "(^\\d{15}$)|(^\\d{17}([0-9]|X|x)$)";
        return Pattern.compile(regex).matcher(number).matches()
    }

    /**
     * 计算字符串的MD5值, 返回小写十六进制字符串
     */
    @Throws(NoSuchAlgorithmException::class)
    fun md5Encode(password: String): String {
        val instance: java.security.MessageDigest = java.security.MessageDigest.getInstance("MD5")//获取md5加密对象
        val digest: ByteArray = instance.digest(password.toByteArray(Charset.forName("UTF-8")))//对字符串加密，返回字节数组
        var sb: StringBuffer = StringBuffer()
        // Each byte becomes two hex digits, so the result is always 32 characters; e.g. byte -1
        // masks to 255 giving "ff", and 10 gives "a", padded to "0a".
        for (b in digest) {
            val i = b.toInt() and 0xff//获取低八位有效值
            var hexString = Integer.toHexString(i)//将整数转化为16进制
            if (hexString.length < 2) {
                hexString = "0" + hexString//如果是一位的话，补0
            }

            sb.append(hexString)
        }
        return sb.toString()
    }

    /**
     * 获取Build类中所有字段的信息
     */
    @Throws(Exception::class)
    fun getMobileInfo(): String {
        val sb: StringBuffer = StringBuffer()
        // Build's declared fields are static, so get(null) reads them without an instance;
        // isAccessible lets private fields be read too.
        val fields: Array<out Field> = Build::class.java.declaredFields
        for (field in fields) {
            field.isAccessible = true
            sb.append(field.getName() + "=" + field.get(null).toString())
            sb.append("\n")
        }
        return sb.toString()
    }

    /**
     * @Description 判断是否是闰年

     * @param year
     * *            年代（如2012）
     */
    fun isLeapYear(year: Int): Boolean { // 判断闰年
        // && binds tighter than ||, so a year divisible by 4 is leap unless divisible by 100, and
        // those are leap only when divisible by 400.
        return year % 400 == 0 || year % 4 == 0 && year % 100 != 0
    }

    fun isLeapYear(time: Long): Boolean {
        val cal = Calendar.getInstance()
        // The year comes from the default time zone, so a timestamp near a year boundary can
        // resolve to a different year than in UTC.
        cal.timeInMillis = time
        return isLeapYear(cal.get(Calendar.YEAR))
    }

    /**
     * 根据生日计算年龄

     * @param birthDay 生日

     * *
     * @return 年龄
     * *
     * @throws Exception 抛出异常：时间不正确
     */
    @Throws(Exception::class)
    fun getAge(birthDay: Date): Int {
        val cal = Calendar.getInstance()
        if (cal.time.before(birthDay)) { // 出生日期晚于当前时间，无法计算
            throw IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!")
        }
        val yearNow = cal.get(Calendar.YEAR) // 当前年份
        val monthNow = cal.get(Calendar.MONTH) // 当前月份
        val dayOfMonthNow = cal.get(Calendar.DATE) // 当前日期
        cal.time = birthDay
        val yearBirth = cal.get(Calendar.YEAR)
        val monthBirth = cal.get(Calendar.MONTH)
        val dayOfMonthBirth = cal.get(Calendar.DATE)
        var age = yearNow - yearBirth // 计算整岁数
        // Subtracts one when this year's birthday has not come yet: an earlier month, or the same
        // month with an earlier day. Both months are 0-based, which does not affect the
        // comparison. E.g. birth month 5 day 20 with today month 5 day 10 gives yearNow -
        // yearBirth - 1.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                // monthNow==monthBirth
                if (dayOfMonthNow < dayOfMonthBirth)
                    age--// 当前日期在生日之前，年龄减一
            } else {
                // monthNow<monthBirth
                age--// 当前月份在生日之前，年龄减一
            }
        }
        return age
    }

    /**
     * 获取该月的日数

     */
    fun daysOfTheMonth(year: Int, month: Int): Int {
        // month is 1-based here (2 is February); any value besides 2, 4, 6, 9 and 11, out-of-range
        // ones included, returns 31.
        if (month == 2) {
            return if (isLeapYear(year)) 29 else 28
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            return 30
        }
        return 31
    }

    /**
     * 获取该月的天数

     * @param time 时间戳(毫秒)
     */
    fun datesOfTheMonth(time: Long): Int {
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        // Calendar.MONTH is 0-based, so 1 is added to match daysOfTheMonth.
        val month = cal.get(Calendar.MONTH) + 1
        val year = cal.get(Calendar.YEAR)
        return daysOfTheMonth(year, month)
    }


    fun formatTime(format: String = "yyyy-MM-dd HH:mm:ss", time: Long? = null): String {

        // Picks the unit by digit count: a 13-digit value is taken as milliseconds, anything else
        // as seconds multiplied by 1000. A null time prints as "null", takes the second branch and
        // formats the current time.
        return if (time.toString().length == 13) {
            SimpleDateFormat(format, Locale.CHINESE).format(if (time == null) Date() else Date(time))
        } else {
            SimpleDateFormat(format, Locale.CHINESE).format(if (time == null) Date() else Date(time * 1000))
        }
    }

    fun formatNum(num: Int): String {

        // Pads 0 to 9 with a leading zero, e.g. 7 gives "07"; 10 and above are unchanged.
        return if (num > 9) "$num" else "0$num"
    }

    /**
     * 按指定格式格式化浮点数, 结果以.开头时补0
     * @param data 需要格式化的数据
     */
    fun formatFloat(data: Float, format: String = ".00"): String {
        // With the default ".00" pattern a zero integer part is dropped, e.g. 0.5 gives ".50",
        // which is then prefixed to "0.50".
        var mData = DecimalFormat(format).format(data)
        if (mData.startsWith(".")) {
            mData = "0".plus(mData)
        }
        return mData
    }

    @Throws(ParseException::class)
    fun parseDate(format: String, date: String): Long {
        // Parses in the default locale and time zone and returns epoch milliseconds; text not
        // matching format throws ParseException.
        return SimpleDateFormat(format).parse(date).time
    }

    /**
     * 通过long类型和指定格式化类型, 返回对应数值计算后的时间
     * @param diffTime 毫秒
     */
    fun diffTimeFormat(format: String, diffTime: Long): String {
        // Splits whole seconds into total minutes and leftover seconds; format must take two
        // integer arguments in that order. E.g. 125000 ms gives 2 and 5, so "%02d:%02d" yields
        // "02:05". Minutes are not wrapped into hours.
        val minute = (diffTime / 1000) / 60
        val second = (diffTime / 1000) % 60
        return String.format(format, minute, second)
    }

    /**
     * 比較兩個Date對象表示的日期值，是否同一天<br></br>
     *
     * @param date1 被比較的日期<br></br>
     * *
     * @param date2 被比較的日期<br></br>
     * *
     * @return 兩Date對象的日期值是否在同一天<br></br>
     */
    fun isSameDate(date1: Date, date2: Date): Boolean {
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()
        cal1.time = date1
        cal2.time = date2

        // Fields are read in the default time zone, so two instants hours apart differ if they
        // fall on either side of local midnight.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    fun dip2px(ctx: Context, dip: Float): Int {
        val density = ctx.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to the nearest pixel for positive values, e.g. 10dp
        // at density 2.75 is 27.5, giving 28.
        return (dip * density + 0.5f).toInt()
    }
    @JvmStatic fun dp2px(ctx: Context, dp: Float) = dip2px(ctx, dp)

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Same rounding in the other direction, e.g. 28px at density 2.75 is about 10.18, giving
        // 10.
        return (pxValue / scale + 0.5f).toInt()
    }


    fun formatSmallInt(data: Int): String {
        val stringBuilder = StringBuilder()
        // Same padding as formatNum, written as <= 9 instead of > 9.
        if (data <= 9) {
            stringBuilder.append('0')
        }
        stringBuilder.append(data)
        return stringBuilder.toString()
    }

    /**
     * 获取标准数字格式，123456789 ->  123,456,789
     */
    fun getStandardInt(count: Int): String {
        // Reverses the digits so groups of three are taken from the least significant end, joins
        // them with commas, then reverses back. E.g. 1234567 reverses to "7654321", becomes
        // "765,432,1" and then "1,234,567". When the length is a multiple of three the loop leaves
        // a trailing comma, removed below.
        val oldCountStr = StringBuilder(count.toString()).reverse().toString()
        var newCountStr = ""
        for (i in 0 until oldCountStr.length) {
            var subCountStr: String
            if (3 * (i + 1) > oldCountStr.length) {
                subCountStr = oldCountStr.substring(3 * i, oldCountStr.length)
                newCountStr += subCountStr
                break
            }
            subCountStr = oldCountStr.substring(3 * i, 3 * (i + 1))
            newCountStr += "$subCountStr,"
        }

        if (newCountStr.endsWith(",")) {
            newCountStr = newCountStr.substring(0, newCountStr.length - 1)
        }

        var result = StringBuilder(newCountStr).reverse().toString()
        if (result.endsWith(".0")) {
            result = result.substring(0, result.length - 2)
        }
        return result
    }

    /**
     * 根据设备信息拼接出伪唯一ID

     */
    fun getPesudoUniqueID(): String {
        //We make this fit in a long
        val devIdShort = "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID.length % 10 + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 + Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 + Build.USER.length % 10
        // The result is "35" followed by 13 digits, each the length of one Build string modulo 10,
        // so it is 15 digits and identical on devices whose property lengths match.
        return devIdShort.toString()
    }

    /**
     * 生成由数字和’-‘组成的36位UUID字符串,去掉‘横线’后变为32位

     * @return
     */
    fun getUUID(): String {
        // The UUID is random on each call; removing its four hyphens leaves 32 hex characters.
        var decive_id = UUID.randomUUID().toString()
        decive_id = decive_id.replace("-", "")
        return decive_id
    }

    /**
     * 判断字符串是否为null或全为空格 <br></br>
     */
    fun isEmpty(str: String?): Boolean {
        // True for null, for the text null in any case, and for whitespace-only strings; the
        // literal comparison runs first and accepts a null argument.
        return "null".equals(str, ignoreCase = true) || str == null || str.trim().isEmpty()
    }


    /**
     * Gson throws its parse exception on malformed JSON.
     */
    fun <T> jsonToBean(json: String, clazz: Class<T>): T = Gson().fromJson(json, clazz)

    /**
     * reified keeps T at the call site so the anonymous TypeToken captures List<T> with its
     * element type; without it Gson would not know what to build for each element.
     */
    inline fun <reified T> jsonToBeanList(json: String): List<T> = Gson().fromJson(json, object : TypeToken<List<T>>() {}.type)

    /**
     * getString throws JSONException when json is invalid or has no tag key.
     */
    @Throws(JSONException::class)
    fun parseJson(json: String, tag: String): String = JSONObject(json).getString(tag)

    fun isWeixinAvilible(context: Context): Boolean {

        val packageManager: PackageManager = context.packageManager// 获取packagemanager
        // Scans installed packages in order and returns true at the first exact match of the fixed
        // package name.
        val pinfo: List<PackageInfo> = packageManager.getInstalledPackages(0)// 获取所有已安装程序的包信息
        var i = 0
        val limit = pinfo.size
        while (i < limit) {
            val pn = pinfo.get(i).packageName
            if (pn == "com.tencent.mm") {
                return true
            }
            i++
        }

        return false
    }


}
