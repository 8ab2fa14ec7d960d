/*
 * Caches the full screen size in pixels from system resources; both fields stay 0 until init runs
 * or if it fails.
 */
package ricci.android.comandasocket.hooks

import android.content.res.Resources
import android.util.Log

object Sizes {

    var maxHeigth = 0

    var maxWidth = 0

    fun init() {
        try {
            maxWidth = Resources.getSystem().displayMetrics.widthPixels
            maxHeigth = Resources.getSystem().displayMetrics.heightPixels
        } catch (e: Exception) {
            Log.e("erro", e.toString())
        }
    }
}
