/*
 * Makes a floating action button draggable inside a parent view while still letting it be tapped.
 * enableDraggable installs one touch listener whose closure keeps the touch offset and a dragging
 * flag across events. On down it records the offset. On move it switches to dragging after a move
 * of more than 10 px, then clamps and places the button. On up it clicks only if no drag happened.
 * The listener always returns true and so consumes every event, which means a click reaches the
 * button only through performClick.
 */
package ricci.android.comandasocket.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.math.abs
import kotlin.ranges.coerceIn

class MoveButton {
    @SuppressLint("ClickableViewAccessibility")
    fun enableDraggable(fab: FloatingActionButton, parentView: View) {
        // dX and dY hold the offset from the finger's raw screen position to the view's x and y,
        // so the same point of the button stays under the finger. For example, view.x 100 and rawX
        // 130 give dX -30, and a later rawX of 200 places the button at 170.
        var dX = 0f
        var dY = 0f
        var isDragging = false

        fab.setOnTouchListener { view, event ->
            val params = view.layoutParams as ViewGroup.MarginLayoutParams

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    dX = view.x - event.rawX
                    dY = view.y - event.rawY
                    isDragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val newX = event.rawX + dX
                    val newY = event.rawY + dY

                    // A move of more than 10 px on either axis turns the gesture into a drag, so
                    // small jitter during a tap does not move the button. Once set, the flag stays
                    // true until up.
                    if (!isDragging &&
                        (abs(newX - view.x) > 10f || abs(newY - view.y) > 10f)) {
                        isDragging = true
                    }

                    if (isDragging) {
                        // The maximum is the parent size minus the button size, which keeps the
                        // whole button inside the right and bottom edges. The minimum is the
                        // parent's start or top padding.
                        val minX = parentView.paddingStart.toFloat()
                        val maxX = (parentView.width - view.width).toFloat()
                        val minY = parentView.paddingTop.toFloat()
                        val maxY = (parentView.height - view.height).toFloat()

                        val clampedX = newX.coerceIn(minX, maxX)
                        val clampedY = newY.coerceIn(minY, maxY)

                        view.animate()
                            .x(clampedX)
                            .y(clampedY)
                            .setDuration(0)
                            .start()

                        // The clamped position is also stored in the left and top margins, and the
                        // params are reassigned so that layout is requested with them.
                        params.leftMargin = clampedX.toInt()
                        params.topMargin = clampedY.toInt()
                        view.layoutParams = params
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (!isDragging) {
                        view.performClick()
                    }
                    isDragging = false
                }
            }
            true
        }
    }
}
