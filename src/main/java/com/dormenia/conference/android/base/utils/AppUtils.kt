package com.dormenia.conference.android.base.utils

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.Log

object AppUtils {
    /**
     * Empty means not yet cached; once filled with a non-empty name it is returned for the life of
     * the process.
     */
    private var mAPPVersion = ""

    fun getVersionName(context: Context?): String {
        if (mAPPVersion.isNotEmpty()) {
            return mAPPVersion
        }
        val packageInfo = if (context != null) getPackageInfo(context) else null
        // A null context or a failed lookup leaves packageInfo null, so the !! throws; the first
        // call must supply a context whose package lookup succeeds.
        mAPPVersion = packageInfo!!.versionName
        return mAPPVersion
    }

    /**
     * 获取当前Top栈的Activity
     *
     * @param context
     * @return
     */
    fun getTopActivity(context: Context): ComponentName? {
        val activityManager: ActivityManager =
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)!!
        // From Android 8.0 the method reads this app's own task list; earlier versions ask for the
        // single most recent running task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //android8.0以上
            val runningAppProcessInfoList: List<ActivityManager.RunningAppProcessInfo>? =
                activityManager.getRunningAppProcesses()
            // The task lookup runs only when at least one process is reported running; otherwise
            // the method falls through to null.
            if (runningAppProcessInfoList != null && runningAppProcessInfoList.size > 0) {
                val appTasks: List<ActivityManager.AppTask>? = activityManager.getAppTasks()
                if (appTasks != null && appTasks.size > 0) {
                    // Only the first AppTask is consulted, even when the app has several tasks.
                    return appTasks[0].getTaskInfo().topActivity
                }
            }
        } else {
            val runningTasks: List<ActivityManager.RunningTaskInfo> =
                activityManager.getRunningTasks(1)
            if (runningTasks != null && runningTasks.size > 0) {
                return runningTasks[0].topActivity
            }
        }
        // Reached whenever any of the lists is null or empty.
        return null
    }

    fun getVersionCode(context: Context?): Int {
        val packageInfo = if (context != null) getPackageInfo(context) else null
        // Unlike the version name, this is looked up on every call; a null context or failed
        // lookup makes the !! throw.
        return packageInfo!!.versionCode
    }

    private fun getPackageInfo(context: Context): PackageInfo? {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_CONFIGURATIONS
            )
            packageInfo
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取友盟的渠道号
     *
     * @param c
     * @return
     */
    fun getUmengChannel(c: Context): String? {
        // Starts as an empty string, so a missing package yields "" rather than null; a missing
        // meta-data key still yields null from getString.
        var channel: String? = ""
        try {
            val appInfo = c.packageManager.getApplicationInfo(
                c.packageName,
                PackageManager.GET_META_DATA
            )
            channel = appInfo.metaData.getString("UMENG_CHANNEL")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return channel
    }

    fun checkProcess(app: Context): Boolean {
        //判断进程名，保证只有主进程运行
        val processName: String? = getCurrentProcessName(app)
        val packageName: String = app.packageName
        var isMainProcess = false
        // Both the process named exactly as the package and the :unity process count as main; any
        // other process name, including null, returns false.
        if (packageName == processName || processName == "com.dormenia.conference.android:unity") {
            isMainProcess = true
        }
        return isMainProcess
    }

    //判断是否是 unity
    fun checkUnity(app: Context): Boolean {
        val processName: String? = getCurrentProcessName(app)
        // Exact string match, so a null or empty process name gives false.
        return processName == "com.dormenia.conference.android:unity"
    }


    fun getCurrentProcessName(context: Context): String? {
        // Android 9 and later expose the name directly; older versions scan the running processes,
        // which yields an empty string when nothing matches.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //1)通过Application的API获取当前进程名
            val currentProcessName: String? =
                Application.getProcessName()
            currentProcessName
        } else {
            //2)通过ActivityManager按pid查找当前进程名
            val currentProcessName: String? = getProcessNameByPid(context)
            currentProcessName
        }
    }

    /**
     * 在正在运行的进程中按当前pid查找进程名
     */
    private fun getProcessNameByPid(context: Context): String {
        val pid: Int = android.os.Process.myPid()
        var processName = ""
        try {
            val manager = context.applicationContext.getSystemService(
                Context.ACTIVITY_SERVICE
            ) as ActivityManager
            // The loop does not stop at a match, so the last entry with this pid wins; any
            // exception, such as iterating a null list, is printed and leaves the result empty.
            for (process in manager.runningAppProcesses) {
                if (process.pid == pid) {
                    processName = process.processName
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return processName
    }

    /**
     * 判断App是否在前台
     */
    fun isAppOnForeground(context: Context): Boolean {
        val activityManager: ActivityManager =
            context.applicationContext
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val packageName: String = context.applicationContext.packageName
        val appProcesses: List<ActivityManager.RunningAppProcessInfo> =
            activityManager.getRunningAppProcesses() ?: return false
        // Only the process whose name equals the package name counts, so a foreground :unity or
        // other secondary process does not make this true; the importance must be exactly
        // IMPORTANCE_FOREGROUND.
        for (appProcess in appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName == packageName
                && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            ) {
                return true
            }
        }
        return false
    }


    /**
     * The manufacturer is compared ignoring case, so huawei and HUAWEI both match; any Throwable
     * yields false.
     */
    val isHuaWei: Boolean
        get() {
            return try {
                "HUAWEI".equals(Build.MANUFACTURER, ignoreCase = true)
            } catch (_: Throwable) {
                false
            }
        }

    /**
     * Tests Build.BRAND, whereas isHONOR below tests Build.MANUFACTURER, so the two can disagree
     * on the same device.
     */
    val isHonor: Boolean
        get() {
            return try {
                "HONOR".equals(Build.BRAND, ignoreCase = true)
            } catch (_: Throwable) {
                false
            }
        }

    val isHONOR: Boolean
        get() {
            return try {
                "HONOR".equals(Build.MANUFACTURER, ignoreCase = true)
            } catch (_: Throwable) {
                false
            }
        }

    val isHarmonyOs: Boolean
        get() {
            return try {
                // The class is found by reflection; where it does not exist, the exception is
                // caught and the result is false.
                val buildExClass = Class.forName("com.huawei.system.BuildEx")
                val getOsBrand = buildExClass.getMethod("getOsBrand")
                "Harmony".equals(getOsBrand.invoke(buildExClass).toString(), ignoreCase = true)
            } catch (_: Throwable) {
                false
            }
        }

    fun readPureModeState(context: Context?): Int {
        // Stays 1 on every device that is neither Huawei nor HarmonyOS, and whenever the context
        // is null or the read throws.
        var pureModeState = 1
        if (isHuaWei || isHarmonyOs) {
            Log.e("=================", "0000000000000000000")
            try {
                if (context != null) {
                    // On matching devices the secure setting is read, with 0 returned when the key
                    // is absent.
                    pureModeState = Settings.Secure.getInt(
                        context.contentResolver,
                        "pure_mode_state",
                        0
                    )
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return pureModeState
    }

    fun isValidDomainOrIp(input: String): Boolean {
        // Either check passing is enough, so a domain name or a dotted IPv4 address returns true.
        return isValidDomain(input) || isValidIpv4(input)
    }

    // 校验是否是域名
    fun isValidDomain(input: String): Boolean {
        // Only one lower-case scheme prefix is removed; anything left after the host, such as a
        // port or path, makes the match fail.
        var domain = input
        if (domain.startsWith("http://")) {
            domain = domain.substring(7)
        } else if (domain.startsWith("https://")) {
            domain = domain.substring(8)
        }

        val domainPattern = Regex("^([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,}$")
        return domain.matches(domainPattern)
    }

    fun isValidIpv4(input: String): Boolean {
        return try {
            var ip = input

            if (ip.startsWith("http://")) {
                ip = ip.substring(7)  // 移除"http://"（7个字符）
            } else if (ip.startsWith("https://")) {
                ip = ip.substring(8)  // 移除"https://"（8个字符）
            }

            // 拆分IP地址，并校验其是否为4部分，且每部分是否在0-255范围内
            val parts = ip.split('.').map { it.toInt() }
            parts.size == 4 && parts.all { it in 0..255 }
        } catch (e: NumberFormatException) {
            false  // 如果有非数字部分，返回false
        }
    }

    fun validateIPv6(ip: String): Boolean {
        var ipAddress = ip
        if (ipAddress.startsWith("http://")) {
            ipAddress = ipAddress.substring(7)  // 移除"http://"（7个字符）
        } else if (ipAddress.startsWith("https://")) {
            ipAddress = ipAddress.substring(8)  // 移除"https://"（8个字符）
        }

        // IPv6 地址由 8 组 1-4 位十六进制数字（以冒号分隔）组成；一个 "::" 可代替连续的一组或多组 0。
        val halves = ipAddress.split("::")
        // Empty halves are dropped before splitting on single colons, so :: alone gives no groups
        // and returns true. Example: 2001:db8::1 gives halves 2001:db8 and 1, hence groups 2001,
        // db8 and 1. Two or more :: give three or more halves, which fail both size tests at the
        // end.
        val parts = halves.filter { it.isNotEmpty() }.flatMap { it.split(":") }

        // 检查 IPv6 部分是否合理
        for (part in parts) {
            // 每部分应该是 1-4 个十六进制数字
            if (part.isEmpty() || part.length > 4) {
                // Example: 1:::2 splits into 1 and :2, and the leading colon of :2 yields an empty
                // group, so the method returns false.
                return false
            }
            // 每个部分应该是合法的十六进制字符
            for (c in part) {
                if (!Character.isDigit(c) && (c !in 'A'..'F') && (c !in 'a'..'f')) {
                    return false
                }
            }
        }
        // 未压缩的地址应该有 8 个部分，带 "::" 的少于 8 个；"::" 只能出现一次
        return if (halves.size == 2) parts.size < 8 else halves.size == 1 && parts.size == 8
    }
}
