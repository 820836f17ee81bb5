/*
 * Runs submitted tasks one at a time on a single worker thread, with a pause switch that diverts
 * new tasks into an unbounded holding queue instead of the pool. Calling resume moves held tasks
 * back into the pool. Every task is wrapped so that an exception it throws is logged rather than
 * propagated.
 */
package com.dormenia.conference.android.video.util

import android.util.Log
import com.dormenia.conference.android.base.utils.LogUtils
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class FaceBackgroundExecutor : Executor {

    companion object {
        private const val MAX_PENDING = 10
    }
    /**
     * One thread with a bounded queue of 100 tasks; when the queue is full, the handler only logs
     * and the task is dropped.
     */
    private val executor = ThreadPoolExecutor(
        1,
        1,
        0L,
        TimeUnit.MILLISECONDS,
        ArrayBlockingQueue(100),  // 有界队列：最多100个任务
        RejectedExecutionHandler { runnable, _ ->
            // 队列满时只记录被拒绝的任务
            Log.e("FaceBackgroundExecutor", "Task rejected: " + runnable.javaClass.simpleName)
        }
    )

    /**
     * Volatile so that a pause or resume from one thread is seen by the next execute call on
     * another thread.
     */
    @Volatile
    private var isPaused = false

    private val pendingQueue = LinkedBlockingQueue<Runnable>()

    override fun execute(command: Runnable) {

        if (isPaused) {
            pendingQueue.offer(command)
            return
        }
        try {
            executor.execute(wrapWithTryCatch(command))
        } catch (e: RejectedExecutionException) {
            // 被拒绝时丢弃最旧的待执行任务
            pendingQueue.poll()  // 移除队首任务
            pendingQueue.offer(command)  // 尝试重新入队
        }
    }

    fun pause() {
        Log.e("FaceBackgroundExecutor","execute==pause")
        isPaused = true
    }

    fun resume() {
        isPaused = false
        // At most MAX_PENDING held tasks move per call; any beyond that stay in pendingQueue until
        // a later resume.
        for (i in 0 until MAX_PENDING) {
            pendingQueue.poll()?.let {
                executor.execute(wrapWithTryCatch(it))
            }
        }
    }


    // 包装任务以捕获异常（防止线程池崩溃）
    private fun wrapWithTryCatch(task: Runnable): Runnable {
        // Catches Exception only, so the failure is logged and the worker carries on with the next
        // task.
        return Runnable {
            try {
                task.run()
            } catch (e: Exception) {
                LogUtils.log("FaceBackgroundExecutor Task error: ${e.message}")
                Log.e("FaceBackgroundExecutor","Task error: ${e.message}")
            }
        }
    }

    fun shutdown() {
        // Interrupts the running task and drops queued ones; tasks held during a pause are not
        // touched.
        executor.shutdownNow()
    }

}
