/*
 * Appends timestamped lines to files in an "rtcsdk" folder under the app cache directory, deletes
 * old files there, and packs the logs into a zip. Both path helpers resolve the same folder, so
 * log, log2File, clearLogZip and zipWavFiles all act on one directory, whose path is found on
 * first use and then cached. Writing and zipping swallow exceptions, so callers never see I/O
 * failures.
 */
package com.dormenia.conference.android.base.utils

import com.dormenia.conference.android.base.AppLocalData
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.nio.file.Paths
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object LogUtils {

    private var appLogPath: String? = null;
    private var logPath: String? = null;
    /**
     * When false, log returns at once; log2File ignores this flag.
     */
    private var isOpenLog = true
    private var mAPPVersion = ""
    private  fun createLogPath(): String {
        val context = AppLocalData.getInstance().mContext
        // Paths needs API 26 (O); older devices build the same path by joining strings.
        val logPath = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Paths.get(context.cacheDir.absolutePath,"rtcsdk").toFile()
        } else {
            File(context.cacheDir.absolutePath + "/rtcsdk")
        }
        // The mkdirs result is unchecked; if it fails, the later FileWriter throws and the line is
        // dropped.
        if (!logPath.exists()) {
            logPath.mkdirs();
        }
        return logPath.absolutePath;
    }
    private  fun createLogFile(): String {
        val context = AppLocalData.getInstance().mContext
        val logPath = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Paths.get(context.cacheDir.absolutePath,"rtcsdk").toFile()
        } else {
            File(context.cacheDir.absolutePath + "/rtcsdk")
        }
        if (!logPath.exists()) {
            logPath.mkdirs();
        }
        return logPath.absolutePath;
    }
    fun  log(msg:String){
        if(!isOpenLog){
            return
        }
        try {
            if (logPath == null) {
                logPath = createLogPath()
            }
            logPath.takeUnless { it.isNullOrEmpty() }?.apply {
                // Create the .txt log file
                val file = File(logPath, "app_log.txt")
                // Append mode makes each call add one line to app_log.txt, and use closes the
                // writer even if append throws.
                val writer: FileWriter = FileWriter(file, true)
                writer.use {
                    val logMessage =
                        "${StringUtil.formatTime(time = System.currentTimeMillis())}:${msg}\n"
                    writer.append(logMessage)
                }
            }

        }catch (e:Exception){

        }

    }
    fun  log2File(msg:String){

        try {
            if (appLogPath == null) {
                appLogPath = createLogFile()
            }
            appLogPath.takeUnless { it.isNullOrEmpty() }?.apply {
                // The name embeds formatLogTime of now, so calls with the same formatted value
                // share a file.
                val file = File(appLogPath, "log${StringUtil.formatLogTime(time = System.currentTimeMillis())}.txt")
                val writer: FileWriter = FileWriter(file, true)
                writer.use {
                    val logMessage =
                        "${StringUtil.formatTime(time = System.currentTimeMillis())}:${msg}\n"
                    writer.append(logMessage)
                }
            }

        }catch (e:Exception){

        }

    }

   fun clearLogZip(){
       if (appLogPath == null) {
           appLogPath = createLogFile()
       }
       appLogPath.takeUnless { it.isNullOrEmpty() }?.apply {
          // The extension match ignores case; a null result from listFiles (unreadable folder)
          // means nothing is deleted.
          val files= File(appLogPath!!).listFiles(){
               return@listFiles  it.extension.equals("txt",true)||it.extension.equals("zip",true)||it.extension.equals("dmp",true)||it.extension.equals("log",true)
           }
           files?.forEach {file->
               if(file.isFile&&file.exists()){
                   val fileName = file.name
                   // Keeps only files whose names contain the current formatLogTime value, such as
                   // the file log2File is writing now; app_log.txt and earlier zips are deleted
                   // unless their names contain it.
                   if(!fileName.contains("${StringUtil.formatLogTime(time = System.currentTimeMillis())}"))
                       file.delete()
               }
           }
       }
   }
    private  fun getAppVersion(): String {
        // A null version name is cached as empty, so the lookup repeats on the next call and
        // "1.0.0" is returned meanwhile.
        return mAPPVersion.takeUnless { it.isNullOrEmpty() }?:AppUtils.getVersionName(AppLocalData.getInstance().mContext).also {
            mAPPVersion = it?:""
        }?:"1.0.0"

    }

     fun  zipWavFiles() :String?{
        try {
            if (appLogPath == null) {
                appLogPath = createLogFile()
            }
            appLogPath.takeUnless { it.isNullOrEmpty() }?.apply {
                val dir = File(this)

                // Output zip file path
                var userInfo = "${AppLocalData.getInstance().getLoginUserInfo()?.userInfo?.userNo?:AppLocalData.getInstance().getLoginUserInfo()?.userInfo?.phone?:AppLocalData.getInstance().getLoginUserInfo()?.userInfo?.email}"
                // The user part falls back from userNo to phone to email, and becomes "null" if
                // all three are null; the name takes the form Android_<version>_<user>_<epoch
                // seconds>.zip.
                val zipFile = File(appLogPath+"/"+"Android_${getAppVersion()}_"+userInfo+"_${System.currentTimeMillis()/1000}.zip")

                // Pick the .txt, .dmp and .log files
                val files= dir.listFiles(){ file->
                    file.extension.equals("txt",true)||file.extension.equals("dmp",true)||file.extension.equals("log",true)
                }
                // Zips are not selected, so older archives are never packed; with nothing to pack,
                // no zip is created and null is returned.
                if (files.isNullOrEmpty()) {
                    return null
                }

                // Each file becomes one flat entry under its bare name, and use closes the stream,
                // which completes the archive.
                ZipOutputStream(BufferedOutputStream(zipFile.outputStream())).use { zipOut ->
                    files.forEach { wavFile ->
                        FileInputStream(wavFile).buffered().use { fis ->
                            zipOut.putNextEntry(ZipEntry(wavFile.name))
                            fis.copyTo(zipOut)
                        }
                    }
                }
                return zipFile.absolutePath
            }

        }catch (e:Exception){

        }
        return null
    }


}
