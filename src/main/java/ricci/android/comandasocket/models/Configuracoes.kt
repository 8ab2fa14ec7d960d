/*
 * Holds the app's user settings as one mutable object, filled by carregaConfiguracoes from the
 * Shareds key-value store under keys taken from string resources. Some options are honoured only
 * while assinaturaAtiva finds a stored purchase with a token; otherwise they are forced back to
 * their defaults. Loading also assigns modoClaro, whose setter changes the app-wide night mode, so
 * loading settings has a visible side effect on the theme. The display count has its own read and
 * write helpers that go straight to Shareds without building a whole Configuracoes.
 */
package ricci.android.comandasocket.models

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import ricci.android.comandasocket.R
import ricci.android.comandasocket.dao.PassDAO
import ricci.android.comandasocket.utils.Shareds

class Configuracoes {
    /**
     * "NORMAL" is also the value carregaConfiguracoes falls back to when the stored font size is
     * empty.
     */
    var tamanhoFonte: String = "NORMAL"
    var pass: Pass = Pass()
    /**
     * Kept at "CADASTRO" by the loader whenever no subscription is active.
     */
    var ordemComandas: String = "CADASTRO"
    /**
     * Backing value for modoClaro. It starts true here, but the loader reads the stored flag with
     * a false default, so a fresh install loads false.
     */
    private var forcarModoClaro: Boolean = true

    // true para forçar modo claro
    var modoClaro: Boolean
        get() {
            return forcarModoClaro
        }
        set(forca) {
            forcarModoClaro = forca
            try {
                if (forcarModoClaro) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
            } catch (ex: Exception) {}
        }

    /**
     * The default of 2 matches what getCountExibicao returns for a stored 0.
     */
    var countExibicao: Int = 2
    var imprimeItemEspecifico: Boolean = false
    var imprimeItemEspecificoFicha: Boolean = false
    var controlaEstoque: Boolean = false
    var estornaComanda: Boolean = false
    var ordenProdutosCategoria: Boolean = false
    var imprimeQRPix: Boolean = false
    var imprimeSomenteTotalProdutos: Boolean = false
    var obrigaFPFecharComanda: Boolean = false
    var iniciaCodigoBarras: Boolean = false
    var somaFreteTotalComanda: Boolean = false
    var exibePorcentagemNaComanda: Boolean = false
    var imprimeTotalItens: Boolean = false
    var imprimeEndereco: Boolean = true
    var pix: String = ""
    var imprimeTempoPermanencia: Boolean = false
    var adicionaMaisProdutos: Boolean = false
    var utilizaCategorias: Boolean = false
    var descPorcentagemGarcom: String? = null
    var desconectaAposImpressao: Boolean = false
    var addItemRepetido: Boolean = false
    var tipoEntrega: Boolean = false
    var usarEmLandiscape: Boolean = false
    var totalItemComanda: Boolean = false
    var imprimeNomeCompleto: Boolean = false
    var sequencialComanda: Boolean = false
    var layoutImpressao: String? = ""
    var nomeEmpresa: String? = ""
    var porcentGarcom: Boolean = false
    /**
     * Parsed from a stored string rather than stored as a number; see the end of
     * carregaConfiguracoes.
     */
    var valPorcentGarcom: Double = 0.00

    companion object {
        /**
         * Reads the purchase saved as JSON, rebuilds it with Gson and reports true only when an
         * object comes back with a non-empty purchaseToken. A missing or unparseable entry gives
         * null or throws, and both paths end in false.
         */
        fun assinaturaAtiva(con: Context) : Boolean {
            try {
                val itemPurc = Shareds(con).getString(con.getString(R.string.TAG_COMPRA_PURCHASE_OBJ))
                val objPurc: Purchase? = Gson().fromJson(itemPurc, Purchase::class.java)
                return objPurc != null && objPurc.purchaseToken.isNotEmpty()
            } catch (ex: Exception) {
                Log.e("assinaturaAtiva", ex.toString())
                return false
            }
        }

        /**
         * Builds a new Configuracoes field by field from Shareds. Each gated option calls
         * assinaturaAtiva again, so the purchase JSON is read and parsed once per gated line. If
         * any step throws, the whole load is discarded and a default Configuracoes() is returned,
         * in which modoClaro's setter never ran and the night mode is left as it was.
         */
        fun carregaConfiguracoes(con: Context) : Configuracoes {
            return try {
                val shareds = Shareds(con)
                val returnConfiguracoes = Configuracoes()
                // Unlike getCountExibicao, a stored 0 is kept here as is, not replaced by 2.
                returnConfiguracoes.countExibicao = shareds.getInt(con.getString(R.string.TAG_EXIBICAO))
                returnConfiguracoes.imprimeItemEspecifico = shareds.getBooleanDefaultFalse(con.getString(R.string.TAG_IMPRIME_ITEM_ESPECIFICO))
                returnConfiguracoes.imprimeItemEspecificoFicha = shareds.getBooleanDefaultFalse(con.getString(R.string.TAG_IMPRIME_ITEM_ESPECIFICO_FICHA))
                // Without an active subscription the stored value is ignored and stock control is
                // off.
                if (assinaturaAtiva(con)) returnConfiguracoes.controlaEstoque = shareds.getBoolean(con.getString(R.string.TAG_CONTROLA_ESTOQUE)) else returnConfiguracoes.controlaEstoque = false
                // Settings always take the Pass record with id 1.
                returnConfiguracoes.pass = PassDAO(con).buscaPorId(1)
                if (assinaturaAtiva(con)) returnConfiguracoes.estornaComanda = shareds.getBooleanDefaultFalse(con.getString(R.string.TAG_ESTORNA_COMANDA)) else returnConfiguracoes.estornaComanda = false
                if (assinaturaAtiva(con)) returnConfiguracoes.ordenProdutosCategoria = shareds.getBooleanDefaultFalse(con.getString(R.string.TAG_ORDENA_PRODUTOS_CATEGORIA)) else returnConfiguracoes.ordenProdutosCategoria = false
                if (assinaturaAtiva(con)) returnConfiguracoes.ordemComandas = shareds.getString(con.getString(R.string.TAG_ORDEM_COMANDAS)) else returnConfiguracoes.ordemComandas = "CADASTRO"
                if (assinaturaAtiva(con)) returnConfiguracoes.imprimeQRPix = shareds.getBooleanDefaultFalse(con.getString(R.string.TAG_IMPRIME_QR_PIX)) else returnConfiguracoes.imprimeQRPix = false
                if (assinaturaAtiva(con)) returnConfiguracoes.imprimeSomenteTotalProdutos = shareds.getBooleanDefaultFalse(con.getString(R.string.TAG_IMPRIME_SOMENTE_TOTAL_PRODUTOS)) else returnConfiguracoes.imprimeSomenteTotalProdutos = false
                if (assinaturaAtiva(con)) returnConfiguracoes.usarEmLandiscape = shareds.getBooleanDefaultFalse(con.getString(R.string.TAG_USAR_LANDISCAPE)) else returnConfiguracoes.usarEmLandiscape = false
                returnConfiguracoes.iniciaCodigoBarras = shareds.getBooleanDefaultFalse(con.getString(R.string.TAG_INICIA_CODIGO_BARRAS))
                returnConfiguracoes.somaFreteTotalComanda = shareds.getBoolean(con.getString(R.string.TAG_SOMA_FRETE_TOTAL_COMANDA))
                returnConfiguracoes.obrigaFPFecharComanda = shareds.getBooleanDefaultFalse(con.getString(R.string.TAG_OBRIGA_FP_FECHAR_COMANDA))
                returnConfiguracoes.tamanhoFonte = shareds.getString(con.getString(R.string.TAG_TAMANHO_FONTE))
                // An empty stored font size falls back to "NORMAL", matching the field default.
                if (returnConfiguracoes.tamanhoFonte.isEmpty()) returnConfiguracoes.tamanhoFonte = "NORMAL"
                returnConfiguracoes.exibePorcentagemNaComanda = shareds.getBoolean(con.getString(R.string.TAG_EXIBE_PORCENTAGEM_NA_COMANDA))
                // Goes through the modoClaro setter, so this line switches the app theme during
                // loading.
                returnConfiguracoes.modoClaro = shareds.getBooleanDefaultFalse(con.getString(R.string.TAG_FORCA_MODO_CLARO))
                returnConfiguracoes.imprimeTotalItens = shareds.getBooleanDefaultFalse(con.getString(R.string.TAG_IMPRIME_TOTAL_ITENS))
                returnConfiguracoes.imprimeTempoPermanencia = shareds.getBooleanDefaultFalse(con.getString(R.string.TAG_IMPRIME_TEMPO_PERMANENCIA))
                returnConfiguracoes.adicionaMaisProdutos = shareds.getBooleanDefaultFalse(con.getString(R.string.TAG_ADD_MAIS_PRODUTOS))
                returnConfiguracoes.imprimeEndereco = shareds.getBooleanDefaultFalse(con.getString(R.string.TAG_IMPRIME_ENDERECO))
                returnConfiguracoes.pix = shareds.getString(con.getString(R.string.TAG_CODIGO_PIX))
                returnConfiguracoes.descPorcentagemGarcom = shareds.getString(con.getString(R.string.TAG_DESCRICAO_PORCENTAGEM_GARCOM))
                // Covers both a null and an empty stored description by using the
                // porcentagemGarcomNova string resource.
                if (returnConfiguracoes.descPorcentagemGarcom.isNullOrEmpty()) returnConfiguracoes.descPorcentagemGarcom = con.getString(R.string.porcentagemGarcomNova)
                returnConfiguracoes.desconectaAposImpressao = shareds.getBooleanDefaultFalse(con.getString(R.string.TAG_DESCONECTA_APOS_IMPRESSAO))
                returnConfiguracoes.addItemRepetido = shareds.getBooleanDefaultFalse(con.getString(R.string.TAG_ADD_ITEM_REPETIDO))
                returnConfiguracoes.totalItemComanda = shareds.getBoolean(con.getString(R.string.TAG_TOTAL_ITEM_COMANDA))
                returnConfiguracoes.utilizaCategorias = shareds.getBooleanDefaultFalse(con.getString(R.string.TAG_UTILIZA_CATEGORIAS))
                returnConfiguracoes.layoutImpressao = shareds.getString(con.getString(R.string.TAG_LAYOUT_IMPRESSAO))
                returnConfiguracoes.nomeEmpresa = shareds.getString(con.getString(R.string.TAG_NOME_EMPRESA))
                returnConfiguracoes.imprimeNomeCompleto = shareds.getBooleanDefaultFalse(con.getString(R.string.TAG_IMPRIME_NOME_COMPLETO))
                returnConfiguracoes.sequencialComanda = shareds.getBooleanDefaultFalse(con.getString(R.string.TAG_SEQUENCIAL_COMANDA))
                returnConfiguracoes.tipoEntrega = shareds.getBooleanDefaultFalse(con.getString(R.string.TAG_TIPO_ENTREGA))
                // The company name falls back to the ricciSoftware string resource when it is null
                // or empty.
                if (returnConfiguracoes.nomeEmpresa.isNullOrEmpty()) returnConfiguracoes.nomeEmpresa = con.getString(R.string.ricciSoftware)
                else {
                    // Also catches names made only of spaces, e.g. "   ", which pass the
                    // isNullOrEmpty test above.
                    if (returnConfiguracoes.nomeEmpresa?.trim()?.isEmpty()!!) returnConfiguracoes.nomeEmpresa = con.getString(R.string.ricciSoftware)
                }
                returnConfiguracoes.porcentGarcom = shareds.getBoolean(con.getString(R.string.TAG_PCT_GARCOM))
                returnConfiguracoes.valPorcentGarcom = shareds.getString(con.getString(R.string.TAG_VAL_PCT_GARCOM)).toDoubleOrNull() ?: 0.00

                returnConfiguracoes
            } catch (ex: Exception) { Log.e("carregaConfiguracoes", ex.toString())
                Configuracoes()
            }
        }

        /**
         * A stored 0 is reported as 2, and a read failure gives 3, so callers never see 0 from
         * this method.
         */
        fun getCountExibicao(con: Context) : Int {
            return try { val countExibicao = Shareds(con).getInt(con.getString(R.string.TAG_EXIBICAO)); if (countExibicao == 0) 2 else countExibicao
            } catch (ex: Exception) { Log.e("getCountExibicao", ex.toString())
                3
            }
        }

        /**
         * Writes the count directly with no range check; a failed write is only logged and the
         * caller is not told.
         */
        fun setCountExibicao(con: Context, countExibicao: Int) {
            try {
                Shareds(con).putInt(con.getString(R.string.TAG_EXIBICAO), countExibicao)
            } catch (ex: Exception) {
                Log.e("setCountExibicao", ex.toString())
            }
        }
    }
}
