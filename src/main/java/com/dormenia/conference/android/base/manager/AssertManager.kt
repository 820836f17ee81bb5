/*
 * Copies bundled assets out of the APK for two uses: face SDK model files that must exist on disk,
 * and language JSON files copied into the cache once per app version. AssertManager is a lazily
 * created singleton. copyAssets runs on the calling thread, while copyAssetsLanguage does its file
 * work on the IO dispatcher inside the coroutine scope held in mMainScope and reports back through
 * CopyJsonListener. loadMNNModel separately reads one model asset wholly into memory. Every file
 * copy goes through the private copyFile loop, which leaves closing both streams to its callers.
 */
package com.dormenia.conference.android.base.manager

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import ixrenex.umi.facesdk.Face2dManager
import ixrenex.umi.facesdk.SdkConfig
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.interface_.CopyJsonListener
import com.dormenia.conference.android.base.thirdlogin.AppConfig
import com.dormenia.conference.android.base.utils.AppUtils
import com.dormenia.conference.android.base.utils.LogUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.file.Paths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AssertManager private constructor() {

    /**
     * Scope for the language copy job; it is a var because copyAssetsLanguage replaces it once it
     * is no longer active.
     */
    private var mMainScope = MainScope()

    // 在IO线程读取assets中的MNN模型
    suspend fun loadMNNModel(context: Context): ByteArray {
        // The blocking asset read runs on the IO dispatcher, and the caller resumes in its own
        // context with the bytes.
        return withContext(Dispatchers.IO) {
            try {
                context.assets.open("vespcndwt.mnn").use { inputStream ->
                    val outputStream = ByteArrayOutputStream()
                    val buffer = ByteArray(1024)
                    var read: Int
                    // Reads 1024-byte chunks until read returns -1; a 2500-byte asset takes three
                    // reads (1024, 1024, 452) before end of stream.
                    while ((inputStream.read(buffer).also { read = it }) != -1) {
                        outputStream.write(buffer, 0, read)
                    }
                    // The last expression of the use block is its result, so the array is returned
                    // and the input stream is closed afterwards.
                    outputStream.toByteArray()
                }
            } catch (e: IOException) {
                Log.e("loadMNNModel", "Failed to load MNN model: ${e.message}", e)
                // The failure is logged and then rethrown, so callers must handle the IOException
                // themselves.
                throw e
            }
        }
    }

    fun copyAssets(context: Context) {
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        val assetManager = context.assets
        try {
            var file2d: File? = null
            // java.nio.file.Paths is only available from API 26, so older devices build the same
            // path with a plain File.
            if (Build.VERSION.SDK_INT >= 26) {
                file2d = Paths.get(
                    context.cacheDir.absolutePath + "face",
                    "model2d"
                ).toFile()
            } else {
                file2d = File(context.cacheDir.absolutePath + "face/model2d")
            }

            // If model2d already exists and holds at least 7 files, nothing is copied and the SDK
            // is pointed straight at the cached models.
            if (file2d.exists() && (file2d.list()?.size ?: 0) >= 7) {
                Face2dManager.face2d_set_models(context.cacheDir.absolutePath + "face")
                Face2dManager.update_sdk_mode(8, SdkConfig())
                // Login is enabled only after the SDK has been given its model directory and mode,
                // on both the cached path and the copy path.
                AppConfig.getInstance().isCanLogin = true
            } else {

                val assetFiles = assetManager.list("") // 获取assets目录中的所有文件名
                // On an empty asset list, or when nothing matches below, the method returns
                // without configuring the SDK, and isCanLogin is left unchanged.
                if (assetFiles.isNullOrEmpty()) return
                // 只保留人脸模型文件
                val models = mutableListOf<String>(
                    "eyes.mnn",
                    "facedet.mnn",
                    "facelive27.mnn",
                    "facelive40.mnn",
                    "facelmk.mnn",
                    "facereg.mnn",
                    "mouth.mnn"
                )
                //构造模糊搜索
                val copyFiles = assetFiles.filter { assetFile ->
                    models.find { models ->
                        assetFile.contains(models)
                    } != null
                }
                if (copyFiles.isNullOrEmpty()) return
                for (copyFile in copyFiles) {
                    // Both streams are reset on each pass so the finally block never closes a
                    // stream left over from the previous file.
                    inputStream = null
                    outputStream = null
                    try {
                        inputStream = assetManager.open(copyFile)

                        val file2d: File
                        if (Build.VERSION.SDK_INT >= 26) {
                            file2d = Paths.get(
                                context.cacheDir.absolutePath + "face",
                                "model2d"
                            ).toFile()
                        } else {
                            file2d = File(context.cacheDir.absolutePath + "face/model2d")
                        }
                        // mkdirs returns false when the folder already exists, which is harmless
                        // here, so it is safe to call on every iteration.
                        file2d.mkdirs()
                        val outFile = File(file2d.absolutePath, copyFile)
                        outputStream = FileOutputStream(outFile)


                        copyFile(inputStream, outputStream)

                    } catch (e: IOException) {
                        // A failed file is logged and skipped; the loop continues, and the SDK is
                        // still configured afterwards with whatever was copied.
                        Log.e("tag", "Failed to copy asset file: $copyFile", e)
                    } finally {
                        try {
                            inputStream?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        try {
                            outputStream?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                Face2dManager.face2d_set_models(context.cacheDir.absolutePath + "face")
                Face2dManager.update_sdk_mode(8, SdkConfig())
                AppConfig.getInstance().isCanLogin = true
            }

        } catch (e: IOException) {
            // Only the asset listing or the first directory check reaches this outer catch;
            // per-file errors are handled inside the loop.
            Log.e("tag", "Failed to get asset file list.", e)
        }
    }

    /**
     * 将assets中的语言json复制到缓存目录，同一版本只复制一次
     */
    fun copyAssetsLanguage(context:Context,listener: CopyJsonListener){
        var  updateLangVersion = AppLocalData.getInstance().updateLanguageVersion
        var  currentVersion = AppUtils.getVersionName(context)
        // With no version name, "1.0.0" is compared and saved instead, so the stored and current
        // values still line up.
        currentVersion = currentVersion ?: "1.0.0"
        // For example, a stored "2.3.0" against a current "2.3.1" triggers a copy, while equal
        // values finish at once on the caller's thread.
        if(updateLangVersion == currentVersion) {
            listener.copyFinish()
            return
        }
        try {
            // A cancelled scope will not start new coroutines, so an inactive one is replaced
            // before launching.
            if (!mMainScope.isActive) {
                mMainScope.cancel()
                mMainScope = MainScope()
            }
            mMainScope.launch {
                withContext(Dispatchers.IO) {
                    try {
                        val assetManager = context.assets
                        // 创建目标文件夹
                        val jsonDir  = if (Build.VERSION.SDK_INT >= 26) {
                            Paths.get(context.cacheDir.absolutePath, "json").toFile()
                        } else {
                            File(context.cacheDir.absolutePath + "/json")
                        }

                        jsonDir.mkdirs()
                        // 获取assets目录中的所有文件名
                        val assetFiles = assetManager.list("")
                        //构造模糊搜索
                        // 只保留语言json文件
                        val models = mutableListOf<String>(
                            "zh-CN_app_json_value.json",
                            "en_app_json_value.json",
                            "zh-HK_app_json_value.json"
                        )
                        // A null asset list becomes an empty list, so neither loop runs and the
                        // version is still saved as copied.
                        val copyFiles = assetFiles?.filter { assetFile ->
                            models.find { models ->
                                assetFile.contains(models)
                            } != null
                        }.orEmpty()
                        // Set by any per-file IOException in either loop, and it blocks saving the
                        // version.
                        var copyFailed = false
                        // 遍历并复制每个资源文件
                        for (file in copyFiles) {
                            var inputStream: InputStream? = null
                            var outFile: OutputStream? = null
                            try {
                                inputStream =  assetManager.open(file)
                                outFile = FileOutputStream(File(jsonDir.absolutePath, file))
                                copyFile(inputStream,outFile)
                                //将缓存文件 生成一个json的origin初始文件
                                FileOutputStream(File(jsonDir.absolutePath, "origin"+file)).use { outFileImport ->
                                    copyFile(inputStream,outFileImport)
                                }
                            } catch (e: IOException) {
                                copyFailed = true
                                Log.e("tag", "Failed to copy asset file: $file", e)
                            } finally {
                                try {
                                    inputStream?.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                                try {
                                    outFile?.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        //生成的origin文件添加到置顶的本地目录
                        for(file in copyFiles){
                            var inputStream: InputStream? = null
                            var outputStream: OutputStream? = null
                            try {
                                inputStream = assetManager.open(file)
                                outputStream = FileOutputStream(File(jsonDir.absolutePath, "origin"+file))
                                copyFile(inputStream,outputStream)
                            } catch (e: IOException) {
                                copyFailed = true
                                Log.e("tag", "Failed to copy asset file: $file", e)
                            } finally {
                                try {
                                    inputStream?.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                                try {
                                    outputStream?.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // Per-file failures are caught inside the loops; the version is saved only
                        // when every file was copied, so the next call retries otherwise.
                        val  appLocal = AppLocalData.getInstance()
                        if (!copyFailed) {
                            appLocal.saveUpdateLanguageVersion(AppUtils.getVersionName(context) ?: "1.0.0")
                        }
                        // The listener is posted to the main looper, so copyFinish runs on the
                        // main thread whether the copy succeeded or failed.
                        Handler(Looper.getMainLooper()).post{
                            listener.copyFinish()
                        }

                    } catch (e: IOException) {
                        LogUtils.log("IO copy异常" + e.toString())
                        Handler(Looper.getMainLooper()).post{
                            listener.copyFinish()
                        }
                    } catch (e: Exception) {
                        LogUtils.log("launch copy异常" + e.toString())
                        Handler(Looper.getMainLooper()).post{
                            listener.copyFinish()
                        }
                    }
                }
            }

        }catch (e: Exception) {
            LogUtils.log("copy异常" + e.toString())
            Handler(Looper.getMainLooper()).post{
                listener.copyFinish()
            }
        }

    }

    @Throws(IOException::class)
    private fun copyFile(input: InputStream?, out: OutputStream) {
        val buffer = ByteArray(1024)
        var read :Int
        // The input must be non-null; with a null input the !! throws NullPointerException, which
        // the IOException handlers in the callers do not catch.
        while ((input?.read(buffer)!!.also { read = it }) != -1) {
            out.write(buffer, 0, read)
        }
    }



    companion object {
        /**
         * On the JVM, the instance property already compiles to a getInstance() getter, so this
         * function is renamed to obtainInstance for Java callers to avoid a clash.
         */
        @JvmName("obtainInstance") fun getInstance() = instance
        /**
         * The synchronized lazy delegate creates exactly one AssertManager, on first access from
         * any thread.
         */
        val instance: AssertManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AssertManager()
        }


    }
}
