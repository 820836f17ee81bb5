/*
 * Collects device facts for the app: a MAC-style address chosen by SDK level, a user agent limited
 * to printable ASCII, a cached MD5 device ID and a flag for Digital support. getMacAddress hands
 * off to one of three readers. On Android 7 and later it falls back to getDeviceIdAt6 when no
 * wlan0 address is found. That ID is hashed from getPesudoUniqueID plus getAndroidId and kept in a
 * private field after the first call. isDeviceSupportDigital stays false until initDigitalSupport
 * is called.
 */
package com.dormenia.conference.android.base.utils

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.webkit.WebSettings

import com.dormenia.conference.android.base.AppLocalData

import java.io.BufferedReader
import java.io.FileReader
import java.net.NetworkInterface
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Locale

/**
 * 系统相关工具类
 */
class SystemUtil {

    companion object {

        /* 设备是否支持 Digital 功能，由 initDigitalSupport 根据系统版本和 CPU 核数设置 */
        var isDeviceSupportDigital = false

        /**
         * 系统版本对应获取wifi mac地址方法
         * @return wifi mac地址，Android 7 以上获取不到时返回设备ID
         */
        fun getMacAddress(context: Context): String {
            // Below API 23 the WifiManager is asked, and on API 23 the sysfs file is read.
            // Otherwise the interface list is scanned, and an empty result there yields the
            // 32-character hashed ID instead.
            return when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> getMacDefault(context)
                Build.VERSION.SDK_INT < Build.VERSION_CODES.N -> getMacAddressM()
                else -> getMacFromHardware().takeIf { it.isNotEmpty() } ?: getDeviceIdAt6()
            }
        }

        /** Android 6 以下获取MAC地址 */
        fun getMacDefault(context: Context): String {
            val wifi = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            var info: WifiInfo? = null
            // An exception from connectionInfo is swallowed and, like a null result, ends in an
            // empty string.
            try {
                info = wifi.connectionInfo
            } catch (e: Exception) {
            }
            if (info == null) return ""
            var macAddress: String = info.macAddress
            // Locale.ENGLISH keeps the uppercase mapping of hex letters independent of the device
            // language.
            if (!TextUtils.isEmpty(macAddress)) macAddress = macAddress.uppercase(Locale.ENGLISH)
            return macAddress
        }

        /** Android 6 直接通过读文件方式获取Mac地址 */
        fun getMacAddressM(): String {
            // wlan0 在底层是以文件的形式存在的
            val result: String = try {
                // use closes the reader even if readLine throws; a missing file or any read error
                // gives an empty string.
                val br = BufferedReader(FileReader("/sys/class/net/wlan0/address"))
                br.use { it.readLine() }
            } catch (e: Exception) {
                ""
            }
            return result
        }

        /** Android 7 以上通过NetworkInferFace的getHardwareAddress获取MAC地址 */
        fun getMacFromHardware(): String {
            try {
                val all: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
                for (nif in all) {
                    // Only the interface named wlan0 counts; if none exists the loop ends and the
                    // method returns an empty string.
                    if (!nif.name.equals("wlan0")) continue
                    val macBytes: ByteArray = nif.hardwareAddress ?: return ""
                    val res1 = StringBuilder()
                    for (b in macBytes) {
                        // Each byte becomes two uppercase hex digits plus a colon, so bytes 0x0A
                        // and 0x1B give "0A:1B:". The trailing colon is removed below, giving
                        // "0A:1B".
                        res1.append(String.format("%02X:", b))
                    }
                    if (!TextUtils.isEmpty(res1)) {
                        res1.deleteCharAt(res1.length - 1)
                    }
                    return res1.toString()
                }
            } catch (e: Exception) {
            }
            return ""
        }

        fun getUserAgent(context: Context): String {
            var userAgent: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    WebSettings.getDefaultUserAgent(context)
                } catch (e: Exception) {
                    System.getProperty("http.agent")
                }
            } else {
                System.getProperty("http.agent")
            }
            val sb = StringBuffer()
            var i = 0
            val length: Int = userAgent.length
            while (i < length) {
                val c: Char = userAgent[i]
                if (c.code > 31 && c.code < 127) {
                    sb.append(c)
                } else {
                    sb.append(String.format("\\u%04x", Integer.valueOf(c.code)))
                }
                i++
            }
            userAgent = sb.toString()
            return userAgent
        }

        /**
         * 读取 ANDROID_ID，读取结果未被使用，始终返回空字符串
         */
        fun getAndroidId(): String {
            try {
                Settings.System.getString(AppLocalData.getInstance().mContext.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (e: Exception) {
            }
            return ""
        }

        private var deviceId: String? = null

        fun getDeviceIdAt6(): String {
            // Cached after the first call, so later calls return the same string without hashing
            // again.
            if (deviceId != null) return deviceId!!
            val tmDevice = getPesudoUniqueID()
            val androidId = getAndroidId()
            val uniqueId = "$tmDevice$androidId"
            val mdTemp = try {
                MessageDigest.getInstance("MD5")
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                null
            }
            uniqueId.toByteArray(Charsets.UTF_8).let {
                mdTemp!!.update(it, 0, uniqueId.length)
            }

            val md5Data = mdTemp!!.digest()
            var strBuf = ""
            // MD5 yields 16 bytes, and values up to 0xF get a leading zero, so byte 0x05 becomes
            // "05". The result is always 32 hex characters, uppercased below.
            for (byteMD5 in md5Data) {
                val b = byteMD5.toInt() and 0xFF
                if (b <= 0xF) {
                    strBuf += "0"
                }
                strBuf += Integer.toHexString(b)
            }
            val dId = strBuf.uppercase()
            deviceId = dId
            return dId
        }

        fun getPesudoUniqueID(): String? {
            // "35" followed by thirteen digits, each the length of one Build field modulo 10; for
            // example BRAND "google" adds 6, and the result is 15 characters.
            return "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                    Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 +
                    Build.DISPLAY.length % 10 + Build.HOST.length % 10 +
                    Build.ID.length % 10 + Build.MANUFACTURER.length % 10 +
                    Build.MODEL.length % 10 + Build.PRODUCT.length % 10 +
                    Build.TAGS.length % 10 + Build.TYPE.length % 10 +
                    Build.USER.length % 10
        }

        fun initDigitalSupport() {
            // API levels below 28 always clear the flag. From 28 on it is set only with at least 8
            // processors and is otherwise left as it was.
            if (Build.VERSION.SDK_INT < 28) {
                isDeviceSupportDigital = false
                return
            }

            try {
                if (Runtime.getRuntime().availableProcessors() >= 8) {
                    isDeviceSupportDigital = true
                }
            } catch (e: Exception) {
            }
        }
    }
}
