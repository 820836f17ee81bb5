package com.dormenia.conference.android

import android.content.Intent
import android.os.Looper
import com.dormenia.conference.android.base.interface_.CopyJsonListener
import com.dormenia.conference.android.base.manager.AssertManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start (`bash run start [Screen] [key=value ...]`): the Application from the manifest, then
 * the launcher Activity from its intent filter, or the named screen with string extras; prints what the user
 * sees and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class AppStart {
    @Test
    fun start() {
        val screen = System.getProperty("start.screen").orEmpty()
        // A screen is named from the app's package (user.LoginActivity) or in full.
        val name = "${AppDriver.app.packageName}.$screen".takeIf { runCatching { Class.forName(it) }.isSuccess } ?: screen
        val intent = if (screen.isEmpty()) null else Intent().setClassName(AppDriver.app, name).apply {
            System.getProperty("start.extras").orEmpty().split(' ').filter { '=' in it }
                .forEach { putExtra(it.substringBefore('='), it.substringAfter('=')) }
        }
        if (intent != null) {
            // A named screen starts as on a device where the launcher has run before: the language files are in place.
            var copied = false
            AssertManager.getInstance().copyAssetsLanguage(AppDriver.app, object : CopyJsonListener { override fun copyFinish() { copied = true } })
            val end = System.currentTimeMillis() + 10_000
            while (!copied && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        }
        AppDriver.launch(intent)
        val top = AppDriver.settle(3000)
        println("== screen: ${top.javaClass.name}")
        AppDriver.windows().forEach { println("-- window: " + AppDriver.texts(it).joinToString(" | ")) }
        AppDriver.screenshot(File("target/screen.png"))
        println("== picture: target/screen.png")
    }
}
