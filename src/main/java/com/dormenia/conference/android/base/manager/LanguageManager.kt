/*
 * Keeps the translated strings for the current language in memory and refreshes them from a
 * server. getLanguage fetches the list of available languages on the IO dispatcher. downByLanguage
 * then compares the server's update time for the current language with the locally stored time,
 * and a changed time starts an OkHttp download into the cache directory. The refresh paths end in
 * callBack, which on the main thread reloads the cached file into mJSONObject, loads the bundled
 * fallback into mOriginJSONObject and notifies the listener. getValueByKey reads from those two
 * objects, downloaded text first.
 */
package com.dormenia.conference.android.base.manager

import android.os.Build
import android.os.Handler
import android.os.Looper
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.LanguageMessage
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.interceptor.DownloadInterceptor
import com.dormenia.conference.android.base.interface_.DownJsonListener
import com.dormenia.conference.android.base.interface_.DownListener
import com.dormenia.conference.android.base.interface_.LanguageListener
import com.dormenia.conference.android.base.utils.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.file.Paths
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class LanguageManager private constructor() {
    /**
     * Translations parsed from the downloaded file of the current language. It stays null until
     * readLanguage parses a non-empty file, and is set back to null when that file is missing.
     */
    private var mJSONObject: JSONObject? = null
    /**
     * Fallback translations read from the file whose name has the "origin" prefix. It is replaced
     * only when that file exists and is non-empty, so an earlier value can remain after a language
     * change.
     */
    private var mOriginJSONObject: JSONObject? = null
    /**
     * Scope for the launches in getLanguage and getLanguageFromNet; it is replaced with a fresh
     * MainScope whenever it is found inactive.
     */
    private var mMainScope:CoroutineScope = MainScope()
    /**
     * Posts callBack work to the main thread, so file reading and downFinish run there even when a
     * download finishes on OkHttp's worker thread.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * Last non-empty language list from the server; clearLanguageList empties it in place.
     */
    private var mLanguageMessageList: ArrayList<LanguageMessage>? = null

    companion object{
        @JvmName("obtainInstance") fun getInstance() = instance
        /**
         * Created once on first access; SYNCHRONIZED makes concurrent first calls share one
         * instance.
         */
        val instance:LanguageManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LanguageManager()
        }
    }

    fun getLanguage(downListen: DownListener? = null){
        // A cancelled scope accepts no new coroutines, so it is swapped for a new one before
        // launching.
        if (!mMainScope.isActive){
            mMainScope.cancel()
            mMainScope = MainScope()
        }
        try {
            mMainScope.launch{
                // Null when the request throws (see getLanguageList), so a network error falls
                // through to callBack and the existing cached file is used.
                val data = getLanguageList()?.data
                val languageList = if (data.isNullOrEmpty()){
                    null
                }else {
                    data
                }
                if (languageList!= null) {
                    mLanguageMessageList = languageList
                    downByLanguage(languageList,downListen)
                }else{
                    callBack(downListen)
                }
            }
        }catch (e:Exception){
            callBack(downListen)
        }
    }
    private suspend fun getLanguageList(): ResponseData<ArrayList<LanguageMessage>>? {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                RetrofitClient.getOriginService().getLanguageList()
            }catch (e:Exception){
                null
            }
        }
    }
    /**
     * Final step of a refresh: reloads the file for the current language, whether new or old, then
     * notifies. Posting fixes the order, so the JSON is in memory before downFinish runs.
     */
    internal fun callBack(downListen: DownListener? = null) {
        mHandler.post{
            val path = createJsonPath(AppLocalData.getInstance().language)
            readLanguage(File(path))
            downListen?.downFinish()
        }
    }

    fun getAllLanguageList(language:LanguageListener){
        clearLanguageList()
        val message = if (mLanguageMessageList.isNullOrEmpty()) null else mLanguageMessageList
        if (message != null) language.languageList(message)
        else{
            getLanguage(object : DownListener{
                override fun downFinish() {
                    // Falls back to three built-in entries when the server gave no list, so the
                    // caller always receives a non-empty list.
                    if (mLanguageMessageList.isNullOrEmpty()){
                        val languageList = ArrayList<LanguageMessage>()
                        languageList.add(LanguageMessage("zh-CN","简体中文"))
                        languageList.add(LanguageMessage("zh-HK","繁體中文"))
                        languageList.add(LanguageMessage("en","English"))
                        language.languageList(languageList)
                    }else{
                        language.languageList(mLanguageMessageList!!)
                    }

                }

            })
        }
    }
    fun clearLanguageList(){
        mLanguageMessageList?.clear()
    }
    fun downByLanguage(languageList: List<LanguageMessage>,downListen: DownListener? = null){
        // Only the entry whose tag equals the stored language counts; with no match, no download
        // happens and the cached file is reused.
        val list = languageList.filter {
            it.tag == AppLocalData.getInstance().language
        }
        if (list!= null && list!!.isNotEmpty()) {
            val updateTime = list[0].updateTime
            // Failed downloads and reads reset the stored time to 0, so a non-zero server time
            // then differs and forces a new download; a null server time always downloads.
            // Example: server 5 against stored 0 downloads, while 5 against 5 reuses the file.
            val localTime = AppLocalData.getInstance().getUpdateLanguageTime(AppLocalData.getInstance().language)
// 下载最新语言
            if(updateTime == null || updateTime != localTime) {
                LogUtils.log("更新语言包" + list[0].updateTime + "地址" + list[0].downloadUrl)
                getLanguageFromNet(list[0].downloadUrl, list[0].updateTime, downListen)
            } else{
                LogUtils.log("当前语言包是最新的，更新时间${AppLocalData.getInstance().getUpdateLanguageTime(AppLocalData.getInstance().language)}")
                callBack(downListen)
            }
        } else {
            callBack(downListen)
        }
    }

    /**
     * A missing or empty URL skips the download and just reloads whatever is cached.
     */
    private fun getLanguageFromNet(url: String?, updateTime: Long?, downListen: DownListener? = null) {
        if (url == null || url.isEmpty()) {
            callBack(downListen)
        } else {
            try {
                if (!mMainScope.isActive){
                    mMainScope.cancel()
                    mMainScope = MainScope()
                }
                mMainScope.launch{
                    try {
                        // downloadJson only enqueues the request, so these catch blocks cover
                        // setup errors such as an invalid URL; network errors arrive through the
                        // listener.
                        downloadJson(url, AppLocalData.getInstance().language, object : DownJsonListener {
                            // Called on success and on failure alike. It saves the server time
                            // first. On failure, startDownloadJson resets that time to 0 after
                            // this call, so only a successful download keeps the new time.
                            override fun downFinish(file: File) {
                                AppLocalData.getInstance().saveLanguageTime(AppLocalData.getInstance().language, updateTime
                                    ?: 0)
                                callBack(downListen)
                            }
                        })
                    }catch (e:Exception){
                        callBack(downListen)
                    }
                }
            }catch (e:Exception){
                callBack(downListen)
            }


        }
    }

    /**
     * 读取当前语言json
     */
    fun readLanguage(file: File){
        try {
            // When there is no downloaded file, only the origin strings are loaded and mJSONObject
            // is cleared.
            if (!file.exists() ) {
                mJSONObject = null
                createOriginText()
                return
            }
            val textString = file.readText()
            // An empty file leaves the previous mJSONObject in place and resets the stored time
            // and version, so the next refresh downloads again.
            if (textString.isNotEmpty()){
                mJSONObject = JSONObject(textString)
            }else{
                LogUtils.log("readLanguage：读取文本为空")
                AppLocalData.getInstance().saveLanguageTime(AppLocalData.getInstance().language,0);
                AppLocalData.getInstance().saveUpdateLanguageVersion("");
            }
            createOriginText()
        }catch (e:Exception){
            // Parse errors land here, and createOriginText is skipped. The stored time is reset so
            // the file is fetched again, while mJSONObject and the fallback keep their earlier
            // values.
            LogUtils.log("readLanguage:" + e.message +file.path);
            AppLocalData.getInstance().saveLanguageTime(AppLocalData.getInstance().language,0);
            AppLocalData.getInstance().saveUpdateLanguageVersion("");
        }
    }

    /**
     * 读取原始语言json
     */
    private fun createOriginText(){
        try {
            val language =  AppLocalData.getInstance().language
            // Fallback text is loaded only for these three tags. The file name puts "origin"
            // before the tag, so for "en" it is originen_app_json_value.json in the same json
            // cache folder; nothing in this class writes that file.
            if ((language != null) && (language.equals("en") || language.equals("zh-CN") || language.equals("zh-HK"))) {
                val path = createJsonPath("origin" + AppLocalData.getInstance().language)
                val file = File(path)
                if (file.exists()  && file.length() > 0) {
                    val textString = file.readText()
                    if (textString.isNotEmpty()){
                        mOriginJSONObject = JSONObject(textString)
                    }
                }
            }
        }catch (e:Exception){
            LogUtils.log("createOriginText" + e.message)
        }
    }

    /**
     * Lookup order is downloaded text, then fallback text, then an empty string. optString gives
     * "" for a missing key, so an empty translation also falls through to the fallback.
     */
    fun getValueByKey(key:String?):String{
        val value = getValue(key)
        if (value.isNullOrEmpty()) {
            return mOriginJSONObject?.optString(key) ?: ""
        } else {
            return value
        }
    }
    private fun getValue(key: String?):String{
        return try {
            // Lazy load for callers that run before any refresh; readLanguage then runs on the
            // caller's thread.
            if (mJSONObject == null) {
                val path = createJsonPath(AppLocalData.getInstance().language)
                val file = File(path)
                if (file.exists()) {
                    readLanguage(file)
                }
            }
            mJSONObject?.optString(key) ?: ""
        }catch (e:Exception){
            LogUtils.log("getValue失败" + e.message)
            ""
        }
    }

    /**
     * 开始下载
     *
     * @param url String 下载地址
     * @param filePath String 存放地址
     * @param listener DownloadListener
     */
    private fun startDownloadJson(
        url: String,
        filePath: String,
        listener: DownloadInterceptor.DownloadListener
    ) {
        // A new OkHttpClient is built for each download, and its callbacks run on OkHttp's worker
        // thread, not the main thread.
        listener.onStart()
        val request: Request = Request.Builder().url(url).get().build()
        val call = OkHttpClient().newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.log("startDownloadJson下载失败" + AppLocalData.getInstance().language)
                listener.onFinish(File(filePath))
                AppLocalData.getInstance()
                    .saveLanguageTime(AppLocalData.getInstance().language, 0)
                AppLocalData.getInstance().saveUpdateLanguageVersion("");
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response on every branch, including the early return.
                response.use {
                // Only status 200 counts as success; any other status, such as 204 or 304, takes
                // the failure branch.
                if (response.code == 200) {
                    val body = response.body
                    // An unknown length (-1) is treated like an empty body. This also keeps total
                    // positive for the progress division in startDownFile.
                    if (body == null || body.contentLength() <= 0) {
                        listener.onFinish(File(filePath))
                        markLanguageStale()
                        return
                    }
                    // The result is null when the body has no stream or writing fails; the listener
                    // then receives the path and the stored time is reset.
                    val file = body?.byteStream()?.let { downFile(filePath, it, listener,body.contentLength()) }
                    if(file != null) {
                        listener.onFinish(file)
                    } else {
                        listener.onFinish(File(filePath))
                        markLanguageStale()
                    }
                } else {
                    listener.onFinish(File(filePath))
                    markLanguageStale()
                }
                }
            }
        })
    }

    /**
     * Resetting the time to 0 and the version to empty makes downByLanguage treat the file as
     * outdated on the next check. Callers run this after listener.onFinish, so this reset
     * overrides the time saved there.
     */
    private fun markLanguageStale() {
        AppLocalData.getInstance().saveLanguageTime(AppLocalData.getInstance().language, 0)
        AppLocalData.getInstance().saveUpdateLanguageVersion("")
    }

    fun downFile(
        filePath: String,
        input: InputStream?,
        listener: DownloadInterceptor.DownloadListener,
        total:Long
    ): File? {
        return startDownFile(input, File(filePath), listener, total)
    }

    private fun startDownFile(
        input: InputStream?,
        file: File,
        listener: DownloadInterceptor.DownloadListener,
        total:Long
    ): File? {
        if (input == null) {
            return null
        }
        try {
            // FileOutputStream truncates the existing file, and use closes both streams even when
            // a read or write throws.
            FileOutputStream(file).use { fos ->
                input.use {
                    val bs = ByteArray(1024)
                    var len: Int
                    var sum: Long = 0
                    while (input.read(bs).also { len = it } != -1) {
                        fos.write(bs, 0, len)
                        sum += len.toLong()
                        // Percent of total: for example, 512 of 2048 bytes gives 25.
                        listener.onProgress((sum * 1.0f / total * 100f).toInt())
                    }
                    fos.flush()
                }
            }
        }catch (e : IOException ) {
            e.printStackTrace()
            // Returning null makes the caller report the path and reset the stored time; bytes
            // written before the error stay in the file.
            return null
        }
        return file
    }

    /**
     * 获取json path
     * 1 内部语言包
     * 2 外部下载语言包
     * @param language String
     * @return String
     */
    private fun createJsonPath(language: String): String{
        var file: File
        // Both branches give the same folder, cacheDir/json. mkdirs creates it if needed and
        // simply returns false when it already exists.
        file = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val path = Paths.get(
                AppLocalData.getInstance().mContext.cacheDir.absolutePath, "json"
            )
            path.toFile()
        } else {
            File(AppLocalData.getInstance().mContext.cacheDir.absolutePath + "/json")
        }
        file.mkdirs()
        // Example: "zh-HK" gives .../cache/json/zh-HK_app_json_value.json.
        val jsonFile = File(
            file.absolutePath,
            "${language}_app_json_value.json"
        )
        return jsonFile.absolutePath ?: ""
    }

    /**
     * 下载服务器的json文件
     * @param url String
     */
    private fun downloadJson(url: String?, language: String?,downJsonListener: DownJsonListener?) {
        // A null language falls back to the "en" file. url!! relies on getLanguageFromNet having
        // already rejected null and empty URLs.
        val path = createJsonPath(language?:"en")
        startDownloadJson(url!!, path, object :
            DownloadInterceptor.DownloadListener {
            override fun onStart() {

            }

            override fun onProgress(progress: Int) {

            }

            // Only onFinish is forwarded. It fires for both success and failure, so
            // downJsonListener cannot tell them apart.
            override fun onFinish(file: File) {
                downJsonListener?.downFinish(file)
            }

            override fun onFailed(errMsg: String?) {

            }
        })
    }
}
