package com.dormenia.conference.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.dormenia.conference.android.base.socket.SocketManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.FileOutputStream

/**
 * Drives the app as a device would under Robolectric: starts the launcher, follows every Activity that the
 * app starts, lets the main looper run while the app's network calls reach the stand-in server, and finds
 * and clicks what the user sees (activities, dialogs and popups, in every window).
 */
object AppDriver {
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private val parents = mutableMapOf<Activity, Activity>()
    private val finishingSince = mutableMapOf<Activity, Long>()

    val app get() = RuntimeEnvironment.getApplication()

    /** Starts the launcher Activity from its intent filter, or [intent] when given. */
    fun launch(intent: Intent? = null): Activity {
        // Robolectric's native graphics look up their JNI classes on the first file decoded, unguarded: several
        // download threads decoding their first pictures at once abort the JVM. Decode a file here first.
        val first = File(app.cacheDir, "first.png")
        FileOutputStream(first).use { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        android.graphics.BitmapFactory.decodeFile(first.path)
        val start = intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(start)
        return settle()
    }

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // The screen that started it: the last one still open (a picker that just returned is finishing).
        val parent = controllers.map { it.get() }.lastOrNull { !it.isFinishing }
        val controller = Robolectric.buildActivity(cls, intent)
        controllers += controller
        controller.setup()
        parent?.let { parents[controller.get()] = it }
    }

    /** Runs the main looper for [ms] while background work goes on, starting what the app starts. */
    fun settle(ms: Long = 1500): Activity {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric hands back the latest start first: start them in the order the app started them.
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
            for (next in started) {
                if (next.component != null && next.component!!.packageName == app.packageName) start(next)
            }
            // A finished screen hands its result back to the one that started it, then goes away; as on a device it
            // goes a moment later, so that the request it sent last (leave, end) is not cancelled with its screen.
            val now = System.currentTimeMillis()
            val finished = controllers.filter {
                it.get().isFinishing && !it.get().isDestroyed && now - finishingSince.getOrPut(it.get()) { now } >= 300
            }
            for (c in finished) {
                val done = c.get()
                parents[done]?.takeIf { !it.isDestroyed }?.let { parent ->
                    runCatching { shadowOf(parent).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent) }
                }
                runCatching { c.pause().stop().destroy() }
            }
            // The screen below comes back to the front.
            if (finished.isNotEmpty()) controllers.lastOrNull { !it.get().isFinishing && !it.get().isDestroyed }?.let { runCatching { it.resume() } }
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
        return top()
    }

    /** The user leaves the app and comes back to it: the open screens stop, then the top one starts again. */
    fun leaveAndReturn(ms: Long = 1500): Activity {
        val open = controllers.filter { !it.get().isFinishing && !it.get().isDestroyed }
        open.asReversed().forEach { runCatching { it.pause() }; runCatching { it.stop() } }
        open.last().restart().resume()
        return settle(ms)
    }

    /** The top Activity that is neither finishing nor destroyed. */
    fun top(): Activity = controllers.map { it.get() }.let { all -> all.lastOrNull { !it.isFinishing && !it.isDestroyed } ?: all.last() }

    /** The activities that are still open, bottom first. */
    fun open(): List<Activity> = controllers.map { it.get() }.filter { !it.isFinishing && !it.isDestroyed }

    /** Root views of every window on screen (activities, dialogs, popups), topmost last. */
    fun windows(): List<View> {
        val wm = WindowManagerGlobal.getInstance()
        return wm.viewRootNames.mapNotNull { wm.getRootView(it) }.filter { it.isShown }
    }

    fun texts(root: View = windows().last()): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun allTexts(): List<String> = windows().flatMap { texts(it) }

    /** The visible view showing [text], searching the topmost window first. */
    fun find(text: String): View? {
        fun walk(v: View): View? {
            if (!v.isShown) return null
            if (v is TextView && v.text?.toString() == text) return v
            if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) walk(v.getChildAt(i))?.let { return it }
            return null
        }
        return windows().asReversed().firstNotNullOfOrNull { walk(it) }
    }

    fun <T : View> view(id: Int): T? = windows().asReversed().firstNotNullOfOrNull { it.findViewById<T>(id)?.takeIf { v -> v.isShown } }

    /** Clicks the view (or its nearest clickable parent) and lets the app react. */
    fun click(view: View, ms: Long = 1500): Activity {
        var v: View? = view
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        (v ?: view).performClick()
        return settle(ms)
    }

    fun click(text: String, ms: Long = 1500): Activity =
        click(find(text) ?: error("no visible \"$text\" in ${allTexts()}"), ms)

    fun clickId(id: Int, ms: Long = 1500): Activity = click(view<View>(id) ?: error("no visible view ${app.resources.getResourceName(id)}"), ms)

    /** Draws every window into one PNG, lowest layer first (a dialog shown in onCreate is added before its activity's window). */
    fun screenshot(file: File) {
        val roots = windows().sortedBy { (it.layoutParams as? WindowManager.LayoutParams)?.type ?: 0 }
        val w = roots.maxOfOrNull { it.width }?.takeIf { it > 0 } ?: 320
        val h = roots.maxOfOrNull { it.height }?.takeIf { it > 0 } ?: 640
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (r in roots) {
            val loc = IntArray(2).also { r.getLocationOnScreen(it) }
            canvas.save(); canvas.translate(loc[0].toFloat(), loc[1].toFloat()); r.draw(canvas); canvas.restore()
        }
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun reset() {
        // The app's socket outlives a test as its singletons do: a push for the last test's user would reach the next one.
        SocketManager.instance.disconnect()
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        parents.clear()
        finishingSince.clear()
    }
}
