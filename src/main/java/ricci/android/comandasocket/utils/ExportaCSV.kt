/*
 * Turns report models into semicolon-separated CSV text, writes that text to a file and shares a
 * file Uri through a chooser. Each rel* builder returns a header line plus data lines, each ending
 * in a newline, and returns null if building throws. Money values go through toString with dots
 * replaced by commas, so 12.5 becomes 12,5. Because commas then appear inside numbers, semicolons
 * separate the fields. saveCSF takes the built string and a path, and enviaPorEmail takes a Uri,
 * so a caller builds, saves, then shares.
 */
package ricci.android.comandasocket.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import java.io.File
import java.io.FileWriter
import java.io.Writer

import ricci.android.comandasocket.R
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.models.Produto
import ricci.android.comandasocket.models.relatorios.RelatorioComandaFP
import ricci.android.comandasocket.models.relatorios.RelatorioLucroItem
import ricci.android.comandasocket.models.relatorios.RelatorioMaisVendidos
import ricci.android.comandasocket.models.relatorios.RelatorioProdMaisVendidosAnalitico
import ricci.android.comandasocket.models.relatorios.RelatorioTotalComandas
import ricci.android.comandasocket.models.relatorios.RelatorioVendasDiaSemana

class ExportaCSV {
    companion object{
        /**
         * FileWriter truncates any existing file at path and writes in the platform default
         * charset. use closes the writer even if write throws. Any exception, such as a missing
         * directory, returns false.
         */
        fun saveCSF(csvString: String, path:String): Boolean {
            var retorno = true
            try {
                val csvFile = File(path)
                val fileWriter: Writer = FileWriter(csvFile)
                fileWriter.use { it.write(csvString) }
            }catch (e:Exception){
                retorno = false
            }
            return retorno
        }

        fun relVendas(data: RelatorioTotalComandas, context: Context): String? {
            var retorno:String? = null
            try {
                // The second header comes from the configured descPorcentagemGarcom value rather
                // than a string resource, and it sits above pctGarcom in the data line.
                var sCabecalho: String = context.getString(R.string.comandas) + ";" +
                        ConfiguracoesHook.configuracoes.descPorcentagemGarcom + ";" +
                        context.getString(R.string.descontos) + ";" +
                        context.getString(R.string.valorPago) + ";" +
                        context.getString(R.string.valorRestante) + ";" +
                        context.getString(R.string.valor_total) + "\n"

                // There is a single data row: totalComandas is written as is, and the money fields
                // use commas, so a valorTotal of 150.75 becomes 150,75.
                var sLinha:String = data.totalComandas.toString() + ";" +
                        data.pctGarcom.toString().replace(".", ",") + ";" +
                        data.descontos.toString().replace(".", ",") + ";" +
                        data.valorPago.toString().replace(".", ",") + ";" +
                        data.valorRestante.toString().replace(".", ",") + ";" +
                        data.valorTotal.toString().replace(".", ",") + "\n"

                retorno = sCabecalho + sLinha

            }catch (err:Exception){
                retorno = null
            }
            return retorno
        }

        fun relLucro(totalBruto:Double,
                     totalCusto:Double,
                     totalLiquido:Double,
                     context: Context): String? {
            var retorno:String? = null

            try {
                var sCabecalho: String = context.getString(R.string.total_bruto) + ";" +
                        context.getString(R.string.total_custo) + ";" +
                        context.getString(R.string.lucro_liquido) + "\n"

                // The three totals are written exactly as passed; nothing checks that totalLiquido
                // equals totalBruto minus totalCusto.
                var sLinha: String = totalBruto.toString().replace(".", ",") + ";" +
                        totalCusto.toString().replace(".", ",") + ";" +
                        totalLiquido.toString().replace(".", ",") + "\n"

                retorno = sCabecalho + sLinha

            }catch (err:Exception){
                retorno = null
            }


            return retorno
        }

        /**
         * Column order must match the header.
         */
        fun relLucroItem(data: ArrayList<RelatorioLucroItem>): String? {
            var retorno: String? = null

            try {
                var sCabecalho: String = "produto_id;Produto;Preco;Custo;Quantidade;" +
                        "Valor_total; Custo_total;Lucro_liquido" + "\n"

                // An empty list yields only the header line.
                var sLinhas: String = ""
                // Records are written one per line in list order. quantidade is appended without
                // the comma conversion that the money fields get.
                data.forEach { v ->
                    sLinhas += v?.produtoId.toString() + ";" +
                            v?.descricao.toString() + ";" +
                            v?.valor.toString().replace(".", ",") + ";" +
                            v?.custo.toString().replace(".", ",") + ";" +
                            v?.quantidade + ";" +
                            v?.valorTotal.toString().replace(".", ",") + ";" +
                            v?.custoTotal.toString().replace(".", ",") + ";" +
                            v?.liquido.toString().replace(".", ",") + "\n"
                }

                retorno = sCabecalho + sLinhas

            }catch (err:Exception){
                retorno = null
            }

            return retorno

        }

        /**
         * One line per payment method. A null formaPagamento writes "null" as the description.
         */
        fun relComandaFPToCSV(data: ArrayList<RelatorioComandaFP>): String? {
            var retorno: String? = null

            try{
                var sCabecalho: String = "Forma pagto.;Quantidade;Valor" + "\n"
                var sLinha:String = ""

                // qtdPagamentos is written as is; only valor has its dot turned into a comma.
                data.forEach { v ->
                    sLinha += v?.formaPagamento?.descricao.toString() + ";" +
                            v?.qtdPagamentos + ";" +
                            v?.valor.toString().replace(".", ",") + "\n"
                }

                retorno = sCabecalho + sLinha

            }catch (err:Exception){
                retorno = null
            }

            return retorno
        }

        fun relVendaDiaSemana(data: ArrayList<RelatorioVendasDiaSemana>): String? {
            var retorno: String? = null

            try {
                var sCabecalho: String = "Dia;Quantidade" + "\n"
                var sLinha: String = ""

                // Records are written in list order, so any sorting must happen before this call.
                data.forEach { v ->
                    sLinha += v.descricao.toString() + ";" +
                            v.quantidade + "\n"
                }

                retorno = sCabecalho + sLinha

            } catch (err: Exception) {
                retorno = null
            }
            return retorno
        }

        fun relProdMaisVendidosAnaliticoToCSV(data: ArrayList<RelatorioProdMaisVendidosAnalitico>): String? {
            var retorno: String? = null

            try {
                var sCabecalho: String = "Produto_id;Produto;Quantidade;Valor" + "\n"
                var sLinha: String = ""

                // produtoId and quantidade use plain toString, so only valor gets the comma.
                data.forEach { v ->
                    sLinha += v.produtoId.toString() + ";" +
                            v.descricao.toString() + ";" +
                            v.quantidade.toString() + ";" +
                            v.valor.toString().replace(".", ",") + "\n"
                }

                retorno = sCabecalho + sLinha

            }catch (err:Exception){
                retorno = null
            }
            return retorno

        }

        fun relProdMaisVendidosToCSV(data: ArrayList<RelatorioMaisVendidos>): String? {
            var retorno: String? = null

            try {
                var sCabecalho: String = "Produto_id;Produto;Quantidade" + "\n"
                var sLinha: String = ""

                // Unlike the analytic report, this one has no Valor column.
                data.forEach { v ->
                    sLinha += v?.produtoId.toString() + ";" +
                            v?.descricao.toString() + ";" +
                            v?.quantidade + "\n"
                }

                retorno = sCabecalho + sLinha

            }catch (err:Exception){
                retorno = null
            }

            return retorno
        }

        /**
         * Uses the same model and line format as relVendaDiaSemana, and only the first header
         * differs, so descricao lands under Hora.
         */
        fun relVendaHoraDia(data: ArrayList<RelatorioVendasDiaSemana>): String? {
            var retorno: String? = null

            // The catch does not touch retorno. Because the assignment is the last step of the
            // try, a failure still returns null.
            try {
                var sCabecalho: String = "Hora;Quantidade" + "\n"
                var sLinha: String = ""

                data.forEach { v ->
                    sLinha += v.descricao.toString() + ";" +
                            v.quantidade + "\n"
                }

                retorno = sCabecalho + sLinha
            } catch (err: Exception) {

            }
            return retorno
        }

        /**
         * An exception returns null.
         */
        fun relEstoqueProdutos(data: ArrayList<Produto>): String? {
            var retorno: String? = null

            try {
                var sCabecalho: String = "Produto;Estoque;Valor" + "\n"
                var sLinha: String = ""

                // estoque is written as is and valor with a comma. A null descricao is written as
                // the text null.
                data.forEach { v ->
                    sLinha += v?.descricao.toString() + ";" +
                            v?.estoque + ";" +
                            v?.valor.toString().replace(".", ",") + "\n"
                }

                retorno = sCabecalho + sLinha

            }catch (err:Exception){

            }
            return retorno
        }

        fun enviaPorEmail(activity: Activity, uri: Uri, titleEmail: String? = "Dados do relatório"):Boolean{
            var retorno = true

            try {
                // An ACTION_SEND intent carries uri as EXTRA_STREAM with MIME type text/csv, so
                // the chooser lists every app that accepts it, not only mail apps.
                val i = Intent()
                i.action = Intent.ACTION_SEND
                i.putExtra(Intent.EXTRA_STREAM, uri)
                // An explicit null titleEmail puts a null subject extra in place of the default.
                i.putExtra(Intent.EXTRA_SUBJECT, titleEmail)
                i.type = "text/csv"
                activity.startActivity(Intent.createChooser(i, "Enviar por e-mail"))
            } catch (err:Exception) {
                // If starting the chooser throws, the method returns false rather than propagating
                // the error.
                retorno = false
            }
            return retorno

        }
    }
}
