/*
 * Provides a date-range filter widget that inflates its own layout and exposes the start and end
 * date and time fields as plain strings through getters and setters. When inflation finishes, it
 * fills both date fields with the current formatted date and sets both time fields from string
 * resources. It then attaches a click listener to each calendar button. The companion functions
 * open a date picker and write the chosen date, formatted as dd/MM/yyyy, into the start or end
 * field through setTextDe or setTextAte.
 */
package ricci.android.comandasocket.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import java.text.SimpleDateFormat
import java.util.Locale
import ricci.android.comandasocket.R
import ricci.android.comandasocket.databinding.FiltroDataBinding
import ricci.android.comandasocket.utils.DatePickerUtil
import ricci.android.comandasocket.utils.Uteis

class FiltroDataWidget(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val filtroDataBinding : FiltroDataBinding

    fun bindding() = filtroDataBinding

    init{
        // Passing this with attach set to true makes the inflated views children of the widget,
        // and the binding is ready before onFinishInflate reads it.
        filtroDataBinding = FiltroDataBinding.inflate(LayoutInflater.from(context),this,true)
    }

    fun getDataAte() : String{

        return filtroDataBinding.edtDataAte.text.toString()
    }
    fun getDataDe() : String{

        return filtroDataBinding.edtDataDe.text.toString()
    }
    fun getHoraAte() : String{

        return filtroDataBinding.edtDataAteHora.text.toString()
    }

    fun getHoraDe() : String{

        return filtroDataBinding.edtDataDeHora.text.toString()
    }

    override fun onFinishInflate() {

       var tvData = filtroDataBinding.edtDataDe
       tvData.setText(Uteis.dataAtualFormat())

        filtroDataBinding.edtDataAte.setText(Uteis.dataAtualFormat())
        filtroDataBinding.edtDataDeHora.setText( context.getString(R.string.hora_zero))
        filtroDataBinding.edtDataAteHora.setText( context.getString(R.string.hora_meia_noite))

        // Both buttons share one listener type, and the second argument tells them apart: 0 for
        // the start button, 1 for the end button.
        filtroDataBinding.btnCalendarDe.setOnClickListener(FiltroDataClickListener(this, 0))
        filtroDataBinding.btnCalendarAte.setOnClickListener(FiltroDataClickListener(this, 1))
        super.onFinishInflate()
    }

    companion object {
        @JvmStatic
        fun onCalendarDeClick(widget: FiltroDataWidget, v: View) {

            DatePickerUtil(widget.context).showDatePickerDialog { selectedDate ->

                val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                val formattedDate = sdf.format(selectedDate)

                widget.setTextDe(formattedDate)
            }
        }

        @JvmStatic
        fun onCalendarAteClick(widget: FiltroDataWidget, v: View) {

            DatePickerUtil(widget.context).showDatePickerDialog { selectedDate ->

                val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                val formattedDate = sdf.format(selectedDate)

                widget.setTextAte(formattedDate)
            }
        }
    }
    fun setHoraAte(data : String){

        filtroDataBinding.edtDataAteHora.setText(data)
    }

    fun setHoraDe(data : String?){

       filtroDataBinding.edtDataDeHora.setText(data)
    }
    fun setTextAte(data : String?){

        filtroDataBinding.edtDataAte.setText(data)
    }

    fun setTextDe(data : String?){

        filtroDataBinding.edtDataDe.setText(data)
    }
}
