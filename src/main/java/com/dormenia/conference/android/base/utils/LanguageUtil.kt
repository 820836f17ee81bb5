/*
 * Turns a stored language code into a Locale and applies it to Android contexts and resources. The
 * codes "en", "cn" and "tw" map directly. Any other code falls back to the system locale when its
 * language matches a supported one, and to English otherwise. On API 25 and above a new
 * configuration context is created, while below that the passed context's resources are changed in
 * place. One switchLanguage recreates the tracked activities other than a named one, and the other
 * saves the code through AppLocalData and relaunches a chosen activity on a cleared task.
 */
package com.dormenia.conference.android.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.view.ContextThemeWrapper
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.ui.ActivityLifeCycleManager
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.Locale

object LanguageUtil {

    private const val TAG = "LanguageUtil"

    /**
     * Keys are matched exactly, so "zh" or "zh-CN" is not found here and goes through the
     * system-locale fallback instead.
     */
    private val supportLanguage = object : HashMap<String, Locale>(4) {
        init {
            put("en", Locale.US)
            put("cn", Locale.SIMPLIFIED_CHINESE)
            put("tw", Locale.TRADITIONAL_CHINESE)

        }
    }

    /**
     * Reads the saved code from AppLocalData and returns null if the referenced context has
     * already been collected.
     */
    fun attachBaseContext(weakReference: WeakReference<Context>): Context? {
        val language = AppLocalData.getInstance().language
        val context = weakReference.get()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            context?.let { createConfigurationContext(it, language) }
        } else {
            context?.let { updateConfiguration(it, language) }
        }
    }

    fun attachBaseContext(context: Context, language: String): Context {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            createConfigurationContext(context, language)
        } else {
            updateConfiguration(context, language)
        }
    }

    /**
     * Only the language part is compared, so both Chinese entries match any "zh" system locale,
     * and the system locale itself is returned. For example, saved "fr" with system zh_TW gives
     * zh_TW. Saved "fr" with system de_DE gives Locale.ENGLISH.
     */
    private fun getLanguageLocale(language: String): Locale? {
        if (supportLanguage.containsKey(language)) {
            return supportLanguage.get(language)
        }
        val systemLocale = getSystemLocal()
        for (key in supportLanguage.keys) {
            val value = supportLanguage.get(key)!!
            if (TextUtils.equals(value.language, systemLocale.language)) {
                return systemLocale
            }
        }
        //不支持的语言一律返回英文
        return Locale.ENGLISH
    }

    /**
     * Converts the stored code to a tag: "cn" becomes "zh-CN" and "tw" becomes "zh-HK". Any other
     * code is returned unchanged.
     */
    fun getPurchaseUrlLanguage(): String {
        return when (AppLocalData.getInstance().language) {
            "en" -> "en"
            "cn" -> "zh-CN"
            "tw" -> "zh-HK"
            else -> {
                AppLocalData.getInstance().language

            }
        }
    }

    /**
     * Applies the same rules as getLanguageLocale to the saved code, so an unsupported saved code
     * still resolves to a system Chinese or English locale.
     */
    fun getCurrentLocale(context: Context?): Locale? {
        //读取已保存的语言设置
        val language = AppLocalData.getInstance().language
        if (supportLanguage.containsKey(language)) {
            return supportLanguage.get(language)
        }
        val systemLocale = getSystemLocal()
        for (key in supportLanguage.keys) {
            val value = supportLanguage.get(key)!!
            if (TextUtils.equals(value.language, systemLocale.language)) {
                return systemLocale
            }
        }
        //不支持的语言一律返回英文
        return Locale.ENGLISH
    }

    private fun getSystemLocal(): Locale {
        // Resources.getSystem reflects the device settings rather than any locale this class set
        // on app resources. The first entry is the user's top choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locales = Resources.getSystem().configuration.locales
            return locales.get(0)
        } else {
            return Locale.getDefault()
        }
    }

    /**
     * Reached from attachBaseContext only below API 25, so the N branch below covers API 24 alone.
     * It changes the context's own Configuration through updateConfiguration and returns the same
     * context.
     */
    private fun updateConfiguration(context: Context, language: String): Context {
        val resources = context.resources
        val configuration = resources.configuration
        val languageLocale = getLanguageLocale(language)!!
        Log.e(TAG, "updateLocalApiLow==== " + languageLocale.language)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locales = LocaleList(languageLocale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        } else {
            configuration.locale = languageLocale
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return context
    }

    private fun createConfigurationContext(context: Context, language: String): Context {

        val resources = context.resources
        val configuration = resources.configuration
        // Pins fontScale to 1.0, so the system font-size setting does not scale text in contexts
        // built here.
        configuration.fontScale = 1.0f

        val languageLocale = getLanguageLocale(language)

        Log.d(TAG, "current Language locale = $languageLocale")

        configuration.setLocales(LocaleList(languageLocale))
        // The change only takes effect through the returned Context, which carries this
        // configuration. The caller must use it, for example as a base context.
        return context.createConfigurationContext(configuration)
    }

    //切换语言
    fun switchLanguage(currentName: String) {
        // Recreates each tracked activity whose class name differs from currentName so that it
        // reloads its resources. An empty list does nothing.
        var activityList: List<Activity>? = ActivityLifeCycleManager.getInstance().activityList
        if (activityList!!.isEmpty()) {
            activityList = null
        }
        if (activityList != null && activityList.isNotEmpty()) {
            for (Act in activityList!!) {
                if (Act.componentName.className != currentName) {
                    Act.recreate()
                }
            }
        }
    }

    //跳转制定页面
    fun switchLanguage(language: String?, activity: Activity, cls: Class<*>?, bundle: Bundle?) {
        // The code is saved before the intent starts, so screens created by it read the new value
        // from AppLocalData.
        AppLocalData.getInstance().saveLanguage(language)
        val intent = Intent(activity, cls)
        if (null != bundle) {
            intent.putExtras(bundle)
        }
        // CLEAR_TASK with NEW_TASK removes every activity in the task and starts cls as the new
        // root. finish() then ends the calling activity.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
        activity.finish()
    }


    /**
     * 获取本地区域语言Context
     *
     * @param weakReference Context
     * @return Context
     */
    fun getNewLocalContext(weakReference: WeakReference<Context>): Context? {
        // Wraps the localized context in a ContextThemeWrapper with theme 0. It falls back to the
        // original context when attachBaseContext returns null or throws, and returns null if the
        // reference was already cleared.
        val currentContext = weakReference.get()
        if (currentContext != null) {
            try {
                val attachBaseContext = attachBaseContext(weakReference)
                if (attachBaseContext != null) {
                    val configuration = attachBaseContext.resources.configuration
                    val weakContext1 = object : ContextThemeWrapper(attachBaseContext, 0) {
                        override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
                            if (null != overrideConfiguration) {
                                // setTo overwrites every field of the incoming override, so the
                                // localized locale and font scale replace whatever the caller
                                // supplies.
                                overrideConfiguration.setTo(configuration)
                            }
                            super.applyOverrideConfiguration(overrideConfiguration)
                        }
                    }.let {
                        WeakReference(it).get()
                    }

                    return weakContext1 ?: currentContext
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return currentContext
    }

    /**
     * Changes the given context's resources in place instead of creating a new context. Unknown
     * codes resolve as in getLanguageLocale.
     */
    fun updateApplicationLocale(context: Context, newLanguage: String) {
        val resources = context.resources
        val configuration = resources.configuration
        val locale = getLanguageLocale(newLanguage)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) configuration.setLocales(
            LocaleList(locale)
        ) else configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
