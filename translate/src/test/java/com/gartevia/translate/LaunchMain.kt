package com.gartevia.translate

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.gartevia.stubs.server.StubServer
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: launches the manifest's LAUNCHER activity against the stand-in
 * server, lets the main looper run, prints the texts on screen (the Compose semantics texts) and
 * saves target/launch-main.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class LaunchMain {

    @Test
    fun launch() {
        StubServer.start()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val launchers = context.packageManager.queryIntentActivities(main, 0)
        assertEquals(1, launchers.size)
        main.setClassName(context, launchers[0].activityInfo.name)
        println("LAUNCHER " + main.component!!.className)

        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(main.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(launcher, main).setup().get()
        // the splash waits for the app-open ad, then the home screen loads its data
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
        printTexts(activity.window.decorView)

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        var result = -1
        PixelCopy.request(activity.window, bitmap, { result = it }, Handler(Looper.getMainLooper()))
        assertEquals(PixelCopy.SUCCESS, result)
        val file = File(System.getProperty("basedir", "."), "target/launch-main.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREENSHOT " + file.absolutePath)
    }

    private fun printTexts(view: View) {
        if (view is RootForTest) {
            printSemantics(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }

    private fun printSemantics(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("TEXT " + it.text.replace("\n", " / ")) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotEmpty()) println("TEXT " + it.text) }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { println("DESC $it") }
        node.children.forEach { printSemantics(it) }
    }
}
