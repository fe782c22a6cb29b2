/*
 * Drives the app from its launcher intent through each activity it starts and stops on the first
 * screen that starts nothing more. Between hops it idles the main looper for two seconds, then
 * takes the next intent the app queued. The last activity's decor view is drawn into a bitmap at
 * the configured size and density, and a recursive walk gathers its visible texts. The earlier
 * activities are never finished here, so they stay alive next to the final one.
 */
package taltelin.myogabegin

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as a user would: the manifest's launcher activity, then every screen the app's own
 * flow opens, until it settles. Writes the screen reached to target/start/screen.png and the texts it
 * shows to target/start/texts.txt. Not part of the test run: `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        // The launcher comes from the package manager's view of the manifest. The !! fails the run
        // at once if no launcher activity is declared.
        val launcher = RuntimeEnvironment.getApplication().packageManager
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().packageName)!!
        var activity: Activity = Robolectric.buildActivity(
            Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher
        ).setup().get()
        // Each pass runs only the work posted within two seconds. A start delayed longer than that
        // is not seen, and the loop ends on the earlier screen.
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
            activity = Robolectric.buildActivity(
                Class.forName(next.component!!.className).asSubclass(Activity::class.java), next
            ).setup().get()
        }
        val root = activity.window.decorView
        // The size comes from the last layout pass. A decor view with zero width or height would
        // make createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the process working directory, and mkdirs creates any missing
        // parents.
        val dir = File("target/start").apply { mkdirs() }
        File(dir, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = ArrayList<String>()
        collectTexts(root, texts)
        File(dir, "texts.txt").writeText(activity.javaClass.name + "\n" + texts.joinToString("\n") + "\n")
        println("Reached " + activity.javaClass.name + "; wrote " + File(dir, "screen.png").absolutePath)
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        // isShown also requires every ancestor to be visible, so a hidden container drops its
        // whole subtree.
        if (!view.isShown) return
        // Buttons and edit fields are TextViews too, so their labels and contents are collected.
        // Blank texts are skipped.
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
