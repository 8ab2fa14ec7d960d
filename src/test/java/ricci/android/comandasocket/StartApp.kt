package ricci.android.comandasocket

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ricci.android.comandasocket.activities.ActivityApresentacao
import java.io.File
import java.time.Duration

/**
 * The host's part of a start, as Android would do it: launches the launcher activity, follows each
 * activity it starts (Robolectric does not do that by itself) and writes a screenshot of each
 * screen to target/screens/. Run it with the README's start command (StartTest).
 */
object StartApp {
    val screens = File("target/screens").apply { mkdirs() }

    /** Launches [first] and follows the started activities; returns the controller of the last one. */
    fun launch(first: Intent = Intent(RuntimeEnvironment.getApplication(), ActivityApresentacao::class.java),
               maxScreens: Int = 5): ActivityController<out Activity> {
        var controller: ActivityController<out Activity> =
            Robolectric.buildActivity(Class.forName(first.component!!.className).asSubclass(Activity::class.java), first).setup()
        for (i in 1..maxScreens) {
            settle()
            screenshot(controller.get().window.decorView, "%02d-%s".format(i, controller.get().javaClass.simpleName))
            // The intro waits for the user: tap "Próximo" through its slides, then "Concluir".
            var taps = 0
            while (taps++ < 10 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null &&
                (tap(controller.get(), "Concluir") || tap(controller.get(), "Próximo"))) settle()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
            if (next.component == null) break
            if (controller.get().isFinishing) controller.pause().stop().destroy()
            controller = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup()
        }
        return controller
    }

    /** Lets the main looper run what is posted, including delayed posts such as the splash's 700 ms. */
    fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** Clicks the first shown view whose text is [text]; false when there is none. */
    fun tap(activity: Activity, text: String): Boolean {
        fun find(v: View): View? = when {
            v is TextView && v.isShown && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)?.performClick() ?: false
    }

    fun screenshot(view: View, name: String): File {
        val w = if (view.width > 0) view.width else 480
        val h = if (view.height > 0) view.height else 800
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return File(screens, "$name.png").also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}
