/*
 * Models an order with its items, payments, delivery data and waiter percentage, and derives money
 * and time figures from them. The totals add each item's quantity times valor, plus each extra's
 * valor times the same quantity. calculaTotal then applies discount, percentage and freight, and
 * calculaTotalitens returns the raw sum over all items. Every calculation returns 0.0 when itens
 * is null or empty, and any exception while summing is logged and also leaves 0.0.
 */
package ricci.android.comandasocket.models

import android.util.Log
import com.google.gson.Gson
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class Comanda {
    var id:Int = 0
    var descricao = ""
    var dataAbertura = ""
    var dataEncerramento:String? = null
    var itens:ArrayList<ItemComanda>? = null
    var pagamentos:ArrayList<Pagamento>? = null
    var tipoEntrega: String? = null
    var enderecoEntrega: String? = ""
    var desconto: Double? = null
    var frete: Double? = null
    var troco: Double? = null
    var arquivada: Boolean = false
    var valPorcentagemGarcom:Double? = null

    /**
     * When calculaTodos is false, only items with checked set are counted, so a chosen subset can
     * be totalled.
     */
    fun calculaTotal(config: Configuracoes, calculaTodos:Boolean = true):Double{
            var total = 0.0
            if (itens != null && itens!!.size != 0){
                try {
                    var soma = 0.0
                    itens!!.forEach {
                        if (it != null && (it.checked || calculaTodos)) {
                            soma += (it.quantidade * it.valor)
                            if (it.adicionais != null && (it.adicionais?.size ?: 0) > 0){
                                it.adicionais?.forEach { adicional ->
                                    soma += ((adicional?.valor ?: 0.0) * it.quantidade)
                                }
                            }
                        }
                    }
                    // The discount comes off before the percentage, so the percentage is charged
                    // on the discounted sum.
                    if (desconto != null && desconto!! > 0){
                        soma -= desconto!!
                    }
                    // A positive order percentage wins. A null one falls back to
                    // config.valPorcentGarcom when config.porcentGarcom is on. An explicit 0 or a
                    // negative value turns the percentage off even if config enables it.
                    if (valPorcentagemGarcom != null && valPorcentagemGarcom!! > 0)
                        soma += ((soma * valPorcentagemGarcom!!)/100)
                    else if (valPorcentagemGarcom == null && config.porcentGarcom){
                        soma += ((soma * config.valPorcentGarcom)/100)
                    }
                    // Freight is added after the percentage, so it is never charged one, and only
                    // when tipoEntrega is exactly "DELIVERY". For example, quantity 2 at 10.0 with
                    // a 1.5 extra gives 23.0; a discount of 3.0 leaves 20.0; 10 percent brings it
                    // to 22.0; and frete 5.0 gives 27.0.
                    if (config.somaFreteTotalComanda && tipoEntrega == "DELIVERY"){
                        soma += frete ?: 0.0
                    }
                    total = soma
                }catch (e:Exception){
                    Log.e("calculaTotal", e.toString())
                }
            }

        return total
    }

    fun calculaTotalitens():Double{
        var total = 0.0
        if (itens != null && itens!!.size != 0){
            try {
                var soma = 0.0
                itens!!.forEach {
                    if (it != null){
                        soma += (it.quantidade * it.valor)
                        if (it.adicionais != null && (it.adicionais?.size ?: 0) > 0){
                            it.adicionais?.forEach {adicional ->
                                soma += ((adicional?.valor ?: 0.0) * it.quantidade)
                            }
                        }
                    }
                }
                total = soma
            }catch (e:Exception){
                Log.e("calculaTotal", e.toString())
            }
        }

        return total
    }
    fun calculaCustoItens():Double{
        var total = 0.0
        if (itens != null && itens!!.size != 0){
            try {
                var soma = 0.0
                itens!!.forEach {
                    // Items with null custo are skipped, and the extras' custo is not counted.
                    if (it != null && it.custo != null) {
                        val custoUsar = it.custo ?: 0.0
                        soma += (it.quantidade * custoUsar)
                    }
                }
                total = soma
            }catch (e:Exception){
                Log.e("calculaTotal", e.toString())
            }
        }

        return total
    }

    // Returns 0 when no waiter percentage applies to this order
    fun calculaPorcentagemGarcom(config: Configuracoes, calculaTodos:Boolean = true):Double{
        var total = 0.0
        if (itens != null && itens!!.size != 0){
            try {
                var soma = 0.0
                itens!!.forEach {
                    if (it != null && (it.checked || calculaTodos)) {
                        soma += (it.quantidade * it.valor)
                        it.adicionais?.forEach { adicional ->
                            soma += ((adicional?.valor ?: 0.0) * it.quantidade)
                        }
                    }
                }
                // Unlike calculaTotal, any non-null desconto is subtracted here, including a
                // negative one.
                if (desconto != null)
                    soma -= desconto!!
                // && binds before ||: applies when the order percentage is positive, or when
                // none is set and config enables one.
                if ((valPorcentagemGarcom ?: 0.0) > 0 || valPorcentagemGarcom == null && config.porcentGarcom)
                    // For example, a sum of 200.0 with no order percentage and a config rate of 10
                    // gives 20.0. The elvis uses the order's own rate whenever it is set.
                    total = (soma * (valPorcentagemGarcom ?: config.valPorcentGarcom))/100
            }catch (e:Exception){
                Log.e("calculaTotal", e.toString())
            }
        }

        return total
    }

    /**
     * Deep copy through a Gson round trip, so nested lists and items are new objects. Returns null
     * if serialising or parsing fails.
     */
    fun clone(): Comanda? {
        var cloned: Comanda? = null
        try {
            val strJson = Gson().toJson(this, Comanda::class.java)
            cloned = Gson().fromJson(strJson, Comanda::class.java)
        } catch (e: Exception) {
            Log.e("comanda.clone", e.toString())
        }
        return cloned
    }

    fun tempoPermanencia():String?{
        var tempoPermanencia:String? = null

        try {
            // Both dates must match yyyy-MM-dd HH:mm:ss, and the result is whole minutes as text.
            // For example, 12:00:00 to 13:30:45 gives "90". Returns null when a date is missing or
            // fails to parse.
            if (dataAbertura.isNotEmpty() && dataEncerramento != null && dataEncerramento != ""){
                val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                tempoPermanencia = (((simpleDateFormat.parse(dataEncerramento!!)?.time ?: 0) - (simpleDateFormat.parse(dataAbertura)?.time ?: 0))/1000/60).toString()
            }
        }catch (e:Exception){
            Log.e("criptografa", e.toString())
        }
        return tempoPermanencia
    }
}
