/*
 * Runs the real start twice in one test. The first run, on fresh preferences, walks through splash
 * and intro to home and stores the intro version. The second run, with that value stored, must
 * land on home without the intro.
 */
package ricci.android.comandasocket

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ricci.android.comandasocket.activities.ActivityTelaInicial
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Shareds
import org.robolectric.RuntimeEnvironment
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The start: splash -> intro (first run) -> home; a second start goes straight home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun startReachesHomeThroughIntroThenDirectly() {
        val home = StartApp.launch().get()
        assertTrue(home is ActivityTelaInicial)
        val app = RuntimeEnvironment.getApplication()
        // The stored value must equal VERSAO_INTRO, which is what lets the second launch skip the
        // intro.
        assertEquals(Constants.VERSAO_INTRO, Shareds(app).getInt(app.getString(R.string.TAG_VIU_INTRO)))
        assertEquals(5, home.findViewById<BottomNavigationView>(R.id.nav_view).menu.size())

        val again = StartApp.launch().get()
        assertTrue(again is ActivityTelaInicial)
    }
}
