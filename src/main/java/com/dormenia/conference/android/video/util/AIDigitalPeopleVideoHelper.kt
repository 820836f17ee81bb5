/*
 * Extracts frames from a local video with MediaMetadataRetriever and serves them as JPEG byte
 * arrays, caching each decoded frame by index. All state lives in companion fields shared across
 * the process, so only one video is loaded at a time. Callers must call getInitData first, which
 * releases any previous video, opens the new one and sizes the frame cache. getFrameData then
 * decodes frames on demand, and clear releases the retriever and drops every cache.
 */
package com.dormenia.conference.android.video.util

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import com.dormenia.conference.android.base.utils.LogUtils
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class AIDigitalPeopleVideoHelper {

    companion object {

        private const val aiDigitalPeopleVideoFrameDataType = 0
        /**
         * Created by getInitData and released, but not set back to null, by clear.
         */
        private var mediaMetadataRetriever: MediaMetadataRetriever? = null
        /**
         * One slot per frame index holding that frame's JPEG bytes, or null until getFrameData
         * decodes it; its length equals the frame count from getInitData.
         */
        private var arrVideoFrameData: Array<ByteArray?>? = null
        private var arrVideoFrameBuffData: Array<ByteBuffer?>? = null
        private var arrVideoFrameDataAddress: Array<String?>? = null

        /**
         * Returns [width, height, frame count, 0] for the given video.
         */
        fun getInitData(videoPath: String): IntArray {

            // Slot 3 is only ever 0; any slot not reached before a failure also stays 0.
            val arrInt = IntArray(4)

            // An empty path unloads the current video and returns all zeros.
            if (videoPath.isEmpty()) {
                AIDigitalPeopleVideoHelper.clear()
                arrInt[3] = 0
                return arrInt
            }

            // getFrameAtIndex and the frame-count key need API 28, so older devices get all zeros
            // and any previously loaded video stays loaded.
            if (Build.VERSION.SDK_INT < 28) {
                return arrInt
            }

            AIDigitalPeopleVideoHelper.clear()

            arrInt[3] = 0
            AIDigitalPeopleVideoHelper.mediaMetadataRetriever = MediaMetadataRetriever()

            try {
                AIDigitalPeopleVideoHelper.mediaMetadataRetriever?.setDataSource(videoPath)
                val w = AIDigitalPeopleVideoHelper.mediaMetadataRetriever?.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                val h = AIDigitalPeopleVideoHelper.mediaMetadataRetriever?.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)

                // Metadata arrives as decimal strings; a non-numeric value makes toInt throw,
                // which the catch logs, leaving later slots at 0 and the frame cache unallocated.
                if (w != null) {
                    arrInt[0] = w.toInt()
                }

                if (h != null) {
                    arrInt[1] = h.toInt()
                }

                val f = AIDigitalPeopleVideoHelper.mediaMetadataRetriever?.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)

                if (f != null) {
                    arrInt[2] = f.toInt()
                }

                // Without a frame-count key, 120 is assumed, so a 1280x720 clip lacking it returns
                // [1280, 720, 120, 0] and gets a 120-slot cache.
                if (f == null) {
                    arrInt[2] = 120
                }

                AIDigitalPeopleVideoHelper.arrVideoFrameData = arrayOfNulls<ByteArray>(arrInt[2])

            } catch (e: Exception) {
                // setDataSource failures also end here, and the array is returned with whatever
                // was filled before the exception.
                LogUtils.log("UnityLogMsg--->getInitData，异常：" + e.message)
            }
            return arrInt
        }

        /**
         * index must lie within the frame count; the cache lookup sits outside the try, so an
         * out-of-range index throws ArrayIndexOutOfBoundsException to the caller.
         */
        fun getFrameData(index: Int): ByteArray? {
            if (AIDigitalPeopleVideoHelper.mediaMetadataRetriever == null) {
                return null
            }

            if (AIDigitalPeopleVideoHelper.arrVideoFrameData == null) {
                return null
            }

            // Cached JPEG of this frame, if already decoded
            if (AIDigitalPeopleVideoHelper.arrVideoFrameData!![index] != null) {
                return AIDigitalPeopleVideoHelper.arrVideoFrameData!![index]
            }

            // Decoding needs API 28; below that, any frame not already cached yields null.
            if (Build.VERSION.SDK_INT >= 28) {
                try {
                    val bitmap = AIDigitalPeopleVideoHelper.mediaMetadataRetriever?.getFrameAtIndex(index)
                    if (bitmap != null) {
                        val stream = ByteArrayOutputStream()
                        // Compressed at quality 80 and stored in the cache so later calls for the
                        // same index skip decoding.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)

                        val byteArray = stream.toByteArray()
                        AIDigitalPeopleVideoHelper.arrVideoFrameData!![index] = byteArray
                        return byteArray
                    }
                } catch (e: Exception) {
                    LogUtils.log("UnityLog：getFrameData 异常：" + e.message)
                }
            }
            // Also reached when getFrameAtIndex returns null or throws; nothing is cached then, so
            // the same index is decoded again on the next call.
            return null
        }

        /**
         * Only reads the address cache, returning null when no retriever was created, the cache
         * array is null or the entry is null.
         */
        fun getFrameDataAddress(index: Int): String? {

            if (AIDigitalPeopleVideoHelper.mediaMetadataRetriever== null) {
                return null
            }

            if (AIDigitalPeopleVideoHelper.arrVideoFrameDataAddress == null) {
                return null
            }

            if (AIDigitalPeopleVideoHelper.arrVideoFrameDataAddress!![index] != null) {
                return AIDigitalPeopleVideoHelper.arrVideoFrameDataAddress!![index]
            }
            return null
        }


        /**
         * Can be called when nothing is loaded, since each step checks its field for null first.
         */
        fun clear() {
            if (AIDigitalPeopleVideoHelper.mediaMetadataRetriever != null) {
                try {
                    // close comes from AutoCloseable and is available from API 29; its exceptions
                    // are ignored and release still runs in finally.
                    if (Build.VERSION.SDK_INT > 28) {
                        AIDigitalPeopleVideoHelper.mediaMetadataRetriever?.close()
                    }

                } catch (e: Exception) {

                } finally {
                    AIDigitalPeopleVideoHelper.mediaMetadataRetriever?.release()
                }
            }

            if (AIDigitalPeopleVideoHelper.arrVideoFrameData != null) {
                // Every slot is nulled and then the array itself, after which getFrameData returns
                // null until getInitData runs again.
                for (i in AIDigitalPeopleVideoHelper.arrVideoFrameData!!.indices) {
                    AIDigitalPeopleVideoHelper.arrVideoFrameData!![i]=null
                }

                AIDigitalPeopleVideoHelper.arrVideoFrameData  = null
            }

            if (AIDigitalPeopleVideoHelper.arrVideoFrameBuffData != null) {
                for (i in AIDigitalPeopleVideoHelper.arrVideoFrameBuffData!!.indices) {
                    // ByteBuffer.clear only resets position and limit; nulling the slot afterwards
                    // lets the buffer be collected.
                    AIDigitalPeopleVideoHelper.arrVideoFrameBuffData!![i]?.clear()
                    AIDigitalPeopleVideoHelper.arrVideoFrameBuffData!![i] = null
                }
                AIDigitalPeopleVideoHelper.arrVideoFrameBuffData = null
            }

            if (AIDigitalPeopleVideoHelper.arrVideoFrameDataAddress != null) {
                for (i in AIDigitalPeopleVideoHelper.arrVideoFrameDataAddress!!.indices) {

                    AIDigitalPeopleVideoHelper.arrVideoFrameDataAddress!![i] = null
                }
                AIDigitalPeopleVideoHelper.arrVideoFrameDataAddress = null
            }
        }
    }


}
