/*
 * Shows a date dialog that opens on today's date and passes the chosen date to a callback as a
 * Date.
 */
package ricci.android.comandasocket.utils

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar
import java.util.Date

class DatePickerUtil(private val context: Context) {

    fun showDatePickerDialog(callback: (Date) -> Unit) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so there is no offset.
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(context, { _, selectedYear, selectedMonth, selectedDay ->
            val selectedDate = Calendar.getInstance()
            // The time of day stays at the moment of the pick, because set changes only the year,
            // month and day.
            selectedDate.set(selectedYear, selectedMonth, selectedDay)
            val date = selectedDate.time
            callback(date)
        }, year, month, day)

        datePickerDialog.show()
    }
}
