package host

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.evvara.yola.ui.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Plays the device's part: starts the app from its launcher against the server that the
 * yola.server setting names, agrees to what it asks, follows each screen it opens, and prints
 * what each one shows (pictures go to target/screens). Run by the README's start command. It runs
 * as a phone: the calendar draws its marks in pixels meant for a phone's density.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
class AppHost {

    @Test
    fun run() {
        // As a debug build does, ARouter names a route it can't find (in a toast).
        ARouter.openDebug()
        var intent: Intent? = Intent(Intent.ACTION_MAIN).setClassName("com.evvara.yola", SplashActivity::class.java.name)
        var step = 0
        while (intent != null && step < 5) {
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            settle()
            show(activity.javaClass.simpleName, activity.window.decorView, ++step)
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
                show("dialog", dialog.window!!.decorView, step)
                agree(dialog)
            }
            settle()
            ShadowToast.shownToastCount().takeIf { it > 0 }?.let { println("   toast: ${ShadowToast.getTextOfLatestToast().replace("\n", " ")}") }
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
    }

    private fun settle() {
        repeat(20) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    private fun agree(dialog: Dialog) {
        texts(dialog.window!!.decorView).firstOrNull { it.text.toString() in setOf("同意", "确定") }?.performClick()
    }

    private fun show(name: String, root: View, step: Int) {
        println("== $step $name")
        texts(root).filter { it.isShown && it.text.isNotBlank() }.forEach { println("   ${it.text}") }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screens/$step-$name.png").apply { parentFile.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   picture: $file")
        }
    }

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
