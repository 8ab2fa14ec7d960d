/*
 * Inflates every generated view binding through its static inflate(LayoutInflater), using the
 * activity so the app theme applies, and collects the name and error of each one that throws. The
 * binding list is read from the source directory, so the test must run with the module as its
 * working directory.
 */
package ricci.android.comandasocket

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Every layout inflates through its binding (each bound view found, of its type), under the app theme. */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    @Test
    fun everyBindingInflates() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_ComandaSocket)
        val names = File("src/main/java/ricci/android/comandasocket/databinding").list()!!
            .filter { it.endsWith("Binding.java") }.map { it.removeSuffix(".java") }
        val failed = names.mapNotNull { name ->
            try {
                // Reflection wraps a failure inside inflate in another exception, so e.cause holds
                // the real inflation error for the message.
                Class.forName("ricci.android.comandasocket.databinding.$name")
                    .getMethod("inflate", LayoutInflater::class.java).invoke(null, LayoutInflater.from(activity))
                null
            } catch (e: Exception) { "$name: ${e.cause ?: e}" }
        }
        // An empty or misread directory would leave failed empty and pass, and the fixed count of
        // 82 catches that.
        assertEquals(82, names.size)
        assertEquals(emptyList<String>(), failed)
    }
}
