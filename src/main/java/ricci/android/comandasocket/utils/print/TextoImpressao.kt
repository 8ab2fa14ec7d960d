/*
 * Builds the plain-text receipts that are sent to the printer, in an 80 mm or a 58 mm layout. The
 * public entry points read the stored layout setting and pick a width-specific builder. Each
 * builder concatenates labels, item rows, add-ons, totals and dates, using fixed dot-padding
 * widths so that most rows end at the same column. Every finished receipt is NFD-normalized,
 * stripped of non-ASCII characters and uppercased. Failures are caught and logged, and a fixed
 * error text is returned in place of the receipt.
 */
package ricci.android.comandasocket.utils.print

import android.content.Context
import android.util.Log

import java.text.Normalizer


import ricci.android.comandasocket.R
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.models.Comanda
import ricci.android.comandasocket.models.Configuracoes
import ricci.android.comandasocket.models.ItemComanda
import ricci.android.comandasocket.models.Pagamento
import ricci.android.comandasocket.utils.Shareds
import ricci.android.comandasocket.utils.Uteis

/**
 * Stateless formatter. Layout and flags come from ConfiguracoesHook.configuracoes, from the
 * Shareds store, or from the Configuracoes passed in by the caller.
 */
object TextoImpressao {

    /**
     * Builds one "label....value" row for the active layout. The widths default to 30/18 for 80 mm
     * and 18/13 for 58 mm. Example for 80 mm: "Coca" and "5,00" give "Coca" plus 26 dots, then 14
     * dots plus "5,00", which is 48 characters, followed by a newline.
     */
    fun formata2Dados(
        dado1: String, dado2:
        String, tamanho1: Int? = null, tamanho2: Int? = null
    ):
            String {
        // The layout is read from ConfiguracoesHook here, while formataModeloPadrao and
        // formataModeloPadraoItem read it from Shareds. Matching this fixed string selects the 80
        // mm layout, and any other value, including null, selects 58 mm.
        return if (ConfiguracoesHook.configuracoes.layoutImpressao == "2131362087") {
            this.formata80mm2Dados(dado1, dado2, tamanho1 ?: 30, tamanho2 ?: 18)
        } else {
            this.formata58mm2Dados(dado1, dado2, tamanho1 ?: 18, tamanho2 ?: 13)
        }
    }

    fun formataModeloPadrao(
        con: Context,
        pedido: Comanda?, config: Configuracoes, todos: Boolean
    ):
            String {
        return try {
            val shareds = Shareds(con)

            // This looks up the layout on every call, so a changed setting affects the next print
            // without a restart.
            if (shareds.getString(con.getString(R.string.TAG_LAYOUT_IMPRESSAO)) == "2131362087") {
                format80mm(pedido, config, todos, con)
            } else {
                format58mm(pedido, config, todos, con)
            }
        } catch (e: Exception) {
            // Any exception, including one thrown while building the Shareds instance, is turned
            // into the error text, so callers always get a String back.
            Log.e("defineModelo", e.toString())
            "ERRO AO GERAR TEXTO DE IMPRESSAO"
        }
    }

    /**
     * Entry point for a single-item slip (comanda name, one product, time), chosen by the same
     * layout check as the full receipt.
     */
    fun formataModeloPadraoItem(
        con: Context,
        config: Configuracoes,
        comanda: Comanda?,
        item: ItemComanda
    ): String {
        return try {
            val shareds = Shareds(con)

            if (shareds.getString(con.getString(R.string.TAG_LAYOUT_IMPRESSAO)) == "2131362087") {
                format80mmItem(config, comanda, item, con)
            } else {
                format58mmItem(config, comanda, item, con)
            }
        } catch (e: Exception) {
            Log.e("defineModelo", e.toString())
            "ERRO AO GERAR TEXTO DE IMPRESSAO"
        }
    }

    /**
     * An 80 mm slip for one item. A null comanda returns a distinct error text without touching
     * the item.
     */
    private fun format80mmItem(
        config: Configuracoes,
        comanda: Comanda?,
        item: ItemComanda,
        context: Context
    ): String {
        return if (comanda != null) {
            try {
                var imprimir = ""
                imprimir = imprimir + jumpLine()
                imprimir = imprimir + context.getString(R.string.comanda) + ": " + comanda.descricao
                imprimir = imprimir + jumpLine()
                imprimir = imprimir + context.getString(R.string.produto)
                imprimir = imprimir + nextLine()
                corpoProduto80mm(config, item, true)?.let { corpo ->
                    imprimir += corpo
                    // With 40 and 8, each add-on row is 3 indent + 38 + 8 = 49 characters, which
                    // matches the product row width.
                    imprimir += adicionais(item, 40, 8)
                }
                imprimir = imprimir + nextLine()
                imprimir = imprimir + context.getString(R.string.horario) + ": " + Uteis.converteData(
                    Uteis.dataAtual(),
                    "yyyy-MM-dd HH:mm:ss",
                    "dd/MM/yyyy HH:mm:ss"
                )
                imprimir = imprimir + jumpLine()
                // NFD splits accented letters into a base letter plus combining marks, and the
                // regex then drops the marks. For example, "Ação" becomes "ACAO" after
                // uppercasing.
                imprimir = Normalizer.normalize(imprimir, Normalizer.Form.NFD)
                imprimir.replace("[^\\p{ASCII}]".toRegex(), "").uppercase()
            } catch (e: Exception) {
                Log.e("Format58mm2", e.toString())
                "ERRO AO GERAR TEXTO DE IMPRESSAO"
            }
        } else {
            "ERRO AO GERAR TEXTO DE IMPRESSAO, COMANDA NULL"
        }
    }

    /**
     * Same as the 80 mm slip, but with 58 mm widths. It does not begin with the blank lines that
     * the 80 mm version adds.
     */
    private fun format58mmItem(
        config: Configuracoes,
        comanda: Comanda?,
        item: ItemComanda,
        context: Context
    ): String {
        return if (comanda != null) {
            try {
                var imprimir = ""

                imprimir =
                    imprimir + context.getString(R.string.comanda) + ": " + comanda.descricao
                imprimir = imprimir + jumpLine()
                imprimir = imprimir + context.getString(R.string.produto)
                imprimir = imprimir + nextLine()
                corpoProduto58mm(config, item, true)?.let { corpo ->
                    imprimir += corpo
                    // With 24 and 7, add-on rows are 3 + 22 + 7 = 32 characters, the 58 mm row
                    // width.
                    imprimir += adicionais(item, 24, 7)
                }
                imprimir = imprimir + nextLine()
                imprimir = imprimir + context.getString(R.string.horario) + ": " + Uteis.converteData(
                    Uteis.dataAtual(),
                    "yyyy-MM-dd HH:mm:ss",
                    "dd/MM/yyyy HH:mm:ss"
                )
                imprimir = imprimir + jumpLine()
                imprimir = Normalizer.normalize(imprimir, Normalizer.Form.NFD)
                imprimir.replace("[^\\p{ASCII}]".toRegex(), "").uppercase()
            } catch (e: Exception) {
                Log.e("Format58mm2", e.toString())
                "ERRO AO GERAR TEXTO DE IMPRESSAO"
            }
        } else {
            "ERRO AO GERAR TEXTO DE IMPRESSAO, COMANDA NULL"
        }
    }

    /**
     * Full 80 mm receipt. The sections run in this order: header, optional stay time and delivery
     * type, items, discount, delivery fee, waiter percentage, payments, total, paid and remaining,
     * change, dates. Most value rows come to 49 characters.
     */
    fun format80mm(
        comanda: Comanda?,
        config: Configuracoes,
        todos: Boolean,
        context: Context
    ): String {
        return if (comanda != null) {
            try {
                var imprimir = ""

                imprimir =
                    imprimir + context.getString(R.string.comanda) + ": " + comanda.descricao
                // The stay time prints only when tempoPermanencia() is non-null and the global
                // flag is on. The method is called twice, once for the check and once for the
                // text.
                if (comanda.tempoPermanencia() != null && ConfiguracoesHook.configuracoes.imprimeTempoPermanencia) {
                    imprimir = imprimir + jumpLine()
                    imprimir =
                        imprimir + context.getString(R.string.permanencia) + ": " + comanda.tempoPermanencia() + " minutos"
                }
                if (config.tipoEntrega) {
                    imprimir = imprimir + jumpLine()
                    // The value is uppercased, so "delivery" also matches. A null or any other
                    // value falls through to the local label.
                    val entrega: String? = comanda.tipoEntrega?.uppercase()

                    if (entrega == "DELIVERY".uppercase()) {
                        imprimir =
                            imprimir + context.getString(R.string.entrega) + ": " + context.getString(
                                R.string.delivery
                            )

                        // The newline is added before endereco() is called. When imprimeEndereco
                        // is off, endereco() returns null, "" is appended, and an empty line
                        // remains.
                        if (comanda.enderecoEntrega?.isNotEmpty() == true) {
                            imprimir = imprimir + nextLine()
                            imprimir += endereco(comanda.enderecoEntrega ?: "") ?: ""
                        }
                    } else if (entrega == "RETIRADA".uppercase()) {
                        imprimir =
                            imprimir + context.getString(R.string.entrega) + ": " + context.getString(
                                R.string.retirada
                            )
                    } else {
                        imprimir =
                            imprimir + context.getString(R.string.entrega) + ": " + context.getString(
                                R.string.local
                            )
                    }
                }
                imprimir = imprimir + jumpLine()
                imprimir = imprimir + context.getString(R.string.produtos)
                imprimir = imprimir + nextLine()
                // A null itens list throws here. The exception is caught below, and the whole
                // receipt becomes the error text.
                comanda.itens!!.forEach {
                    corpoProduto80mm(config, it, todos)?.let { corpo ->
                        imprimir += corpo
                        imprimir += adicionais(it, 40, 8)
                        // quantidade is compared as a Double, so 1.5 gets a total row even though
                        // the product row shows "1X".
                        if (config.imprimeTotalItens && (it?.quantidade ?: 0.0) > 1) {
                            // "  -Total item" is 13 characters, and padStart(43 - 7 = 36) brings
                            // the row to 49.
                            imprimir += totalItem(ItemComanda.calculaTotal(it), 43)
                            imprimir = imprimir + nextLine()
                        }
                    }
                }
                // Only a positive discount prints. The value is left-padded with dots to 41 after
                // the resource label.
                if (comanda.desconto != null && comanda.desconto!! > 0) {
                    imprimir = imprimir + nextLine()
                    imprimir =
                        imprimir + context.getString(R.string.desconto) + Uteis.formataValor(comanda.desconto!!)
                            .padStart(41, '.')
                    imprimir = imprimir + nextLine()
                }
                // This comparison is case-sensitive, unlike the delivery-type branch above. A
                // "delivery" value shows the delivery label but does not print the fee.
                if (comanda.frete != null && (comanda.frete ?: 0.0) > 0 && comanda.tipoEntrega == "DELIVERY") {
                    imprimir =
                        imprimir + context.getString(R.string.valor_frete) + Uteis.formataValor(
                            comanda.frete ?: 0.0
                        ).padStart(39, '.')
                    imprimir = imprimir + nextLine()
                }
                // Both sides of the OR require valPorcentagemGarcom > 0, so the block runs
                // whenever that value is positive, whatever config.porcentGarcom says.
                if (((comanda.valPorcentagemGarcom ?: 0.0) > 0.0 && config.porcentGarcom) || (comanda.valPorcentagemGarcom ?: 0.0) > 0.0) {
                    imprimir = imprimir + nextLine()
                    imprimir =
                        imprimir + context.getString(R.string.total_itens).padEnd(20, '.') + Uteis.formataValor(
                            comanda.calculaTotalitens()
                        ).padStart(29, '.')
                    imprimir = imprimir + nextLine()
                    // Inside this block valPorcentagemGarcom is positive, so the percentage shown
                    // is the comanda's own, padded to 15, followed by the amount from
                    // calculaPorcentagemGarcom padded to 22.
                    imprimir += config.descPorcentagemGarcom + ((comanda.valPorcentagemGarcom
                        ?: config.valPorcentGarcom).toString() + "%").padStart(15, '.') + Uteis.formataValor(
                        comanda.calculaPorcentagemGarcom(config, todos)
                    ).padStart(22, '.')
                }
                // The heading prints only for a non-empty list. Each payment row is 31 + 11 = 42
                // characters, and a missing form prints "NAO INFORMADA".
                comanda.pagamentos?.let {
                    if (it.isNotEmpty()) {
                        imprimir = imprimir + nextLine()
                        imprimir = imprimir + context.getString(R.string.forma_pgto)
                        imprimir = imprimir + nextLine()
                        comanda.pagamentos!!.forEach {
                            imprimir += (it?.formaPagamento?.descricao
                                ?: "NAO INFORMADA").padEnd(31, '.')
                            imprimir += Uteis.formataValor(it?.valor ?: 0.0).padStart(11, '.')
                            imprimir = imprimir + nextLine()
                        }
                    }
                }
                imprimir = imprimir + nextLine()
                imprimir =
                    imprimir + context.getString(R.string.total).padEnd(20, '.') + Uteis.formataValor(
                        comanda.calculaTotal(config, todos)
                    ).padStart(29, '.')

                // The sum of all payments, which controls whether the paid and remaining rows
                // appear.
                val totalPago = Pagamento.calculaTotal(comanda.pagamentos)

                // Paid and remaining rows print only while the comanda has no closing date and
                // something has been paid.
                if (totalPago > 0) {
                    if (comanda.dataEncerramento.isNullOrEmpty()) {
                        imprimir = imprimir + nextLine()
                        imprimir =
                            imprimir + context.getString(R.string.val_pago) + Uteis.formataValor(
                                totalPago
                            ).padStart(40, '.')

                        imprimir = imprimir + nextLine()
                        imprimir =
                            imprimir + context.getString(R.string.val_restante) + Uteis.formataValor(
                                comanda.calculaTotal(config) - totalPago
                            ).padStart(36, '.')
                    }
                }
                if (comanda.troco != null && (comanda.troco ?: 0.0) > 0) {
                    imprimir = imprimir + nextLine()
                    // "Troco: " is 7 characters, and padStart(49 - 7 = 42) makes the row 49.
                    imprimir = imprimir + troco(comanda.troco, 49)
                }
                // If the order was opened today, one date line shows the current time. Otherwise,
                // both the print time and the opening date are shown. A parse failure in
                // comparaDatas yields false, which gives the two-line form.
                imprimir = if (comparaDatas(comanda.dataAbertura)) {
                    imprimir + jumpLine() +
                            context.getString(R.string.data) + ": " + Uteis.dataAtualFormat("dd/MM/yyyy HH:mm:ss")
                } else {
                    imprimir + jumpLine() +
                            context.getString(R.string.data) + " " + context.getString(
                        R.string.impressao
                    ) + ": " + Uteis.dataAtualFormat("dd/MM/yyyy HH:mm:ss") +
                            nextLine() +
                            context.getString(R.string.data) + " " + context.getString(R.string.pedido) + ": " + Uteis.converteData(
                        comanda.dataAbertura,
                        "yyyy-MM-dd HH:mm:ss",
                        "dd/MM/yyyy HH:mm:ss"
                    )
                }

                imprimir = imprimir + jumpLine()
                // Stripping happens last, so accented text from resources, descriptions and
                // addresses all comes out as plain uppercase ASCII.
                imprimir = Normalizer.normalize(imprimir, Normalizer.Form.NFD)
                imprimir.replace("[^\\p{ASCII}]".toRegex(), "").uppercase()
            } catch (e: Exception) {
                Log.e("Format58mm2", e.toString())
                "ERRO AO GERAR TEXTO DE IMPRESSAO"
            }
        } else {
            "ERRO AO GERAR TEXTO DE IMPRESSAO, COMANDA NULL"
        }
    }

    /**
     * A single line break. jumpLine below adds two line breaks, which leaves one blank line.
     */
    private fun nextLine(): String {
        return "\n"
    }

    fun jumpLine(): String {
        return "\n\n"
    }

    /**
     * Example of truncation: a 40-character dado1 with tamanho1 30 keeps the first 27 characters
     * and adds "..", giving 29. Shorter values are dot-padded to exactly tamanho1. dado2 is only
     * left-padded and is never cut, so a dado2 longer than tamanho2 widens the row.
     */
    private fun formata80mm2Dados(
        dado1: String, dado2: String, tamanho1: Int, tamanho2: Int
    ): String {
        return try {
            val final1: String = if (dado1.length >= tamanho1) {
                // A tamanho1 below 3 makes substring throw. The exception is caught, and "ERROR"
                // is returned.
                dado1.substring(0, (tamanho1 - 3)) + ".."
            } else {
                dado1.padEnd(tamanho1, '.')
            }
            var imprimir = final1
            imprimir += dado2.padStart(tamanho2, '.')
            imprimir = imprimir + nextLine()
            val special = Normalizer.normalize(
                imprimir, Normalizer.Form.NFD
            )
            // After NFD, non-breaking spaces become ordinary spaces, so the ASCII filter keeps the
            // gap instead of deleting it. This output is not uppercased.
            val special2 = special.replace("\u00A0".toRegex(), " ")
            special2.replace("[^\\p{ASCII}]".toRegex(), "")
        } catch (e: Exception) {
            "ERROR"
        }
    }

    /**
     * Same logic as formata80mm2Dados. Only the default widths passed in by formata2Dados differ.
     */
    private fun formata58mm2Dados(
        dado1: String, dado2: String, tamanho1: Int, tamanho2: Int

    ): String {
        return try {
            val final1: String = if (dado1.length >= tamanho1) {
                dado1.substring(0, (tamanho1 - 3)) + ".."
            } else {
                dado1.padEnd(tamanho1, '.')
            }
            var imprimir = final1
            imprimir += dado2.padStart(tamanho2, '.')
            imprimir = imprimir + nextLine()
            val special = Normalizer.normalize(
                imprimir, Normalizer.Form.NFD
            )
            val special2 = special.replace("\u00A0".toRegex(), " ")
            special2.replace("[^\\p{ASCII}]".toRegex(), "")
        } catch (e: Exception) {
            "ERROR"
        }
    }

    /**
     * Full 58 mm receipt with the same section order as format80mm. Value rows come to 32
     * characters: for example, total is 19 + 13, change is 7 + 25, and the item total is 13 + 19.
     */
    private fun format58mm(
        comanda: Comanda?,
        config: Configuracoes,
        todos: Boolean,
        context: Context
    ): String {
        return if (comanda != null) {
            try {
                var imprimir = ""

                imprimir =
                    imprimir + context.getString(R.string.comanda) + ": " + comanda.descricao
                if (comanda.tempoPermanencia() != null && ConfiguracoesHook.configuracoes.imprimeTempoPermanencia) {
                    imprimir = imprimir + jumpLine()
                    imprimir =
                        imprimir + context.getString(R.string.permanencia) + ": " + comanda.tempoPermanencia() + " minutos"
                }
                if (config.tipoEntrega) {
                    imprimir = imprimir + jumpLine()
                    val entrega: String? = comanda.tipoEntrega?.uppercase()

                    if (entrega == "DELIVERY".uppercase()) {
                        imprimir =
                            imprimir + context.getString(R.string.entrega) + ": " + context.getString(
                                R.string.delivery
                            )

                        if (comanda.enderecoEntrega?.isNotEmpty() == true) {
                            imprimir = imprimir + nextLine()
                            imprimir += endereco(comanda.enderecoEntrega) ?: ""
                        }
                    } else if (entrega == "RETIRADA".uppercase()) {
                        imprimir =
                            imprimir + context.getString(R.string.entrega) + ": " + context.getString(
                                R.string.retirada
                            )
                    } else {
                        imprimir =
                            imprimir + context.getString(R.string.entrega) + ": " + context.getString(
                                R.string.local
                            )
                    }
                }
                imprimir = imprimir + jumpLine()
                imprimir = imprimir + context.getString(R.string.produtos)
                imprimir = imprimir + nextLine()
                comanda.itens!!.forEach {
                    corpoProduto58mm(config, it, todos)?.let { corpo ->
                        imprimir += corpo
                        imprimir += adicionais(it, 24, 7)
                        if (config.imprimeTotalItens && (it?.quantidade ?: 0.0) > 1) {
                            imprimir += totalItem(ItemComanda.calculaTotal(it), 26)
                            imprimir = imprimir + nextLine()
                        }
                    }
                }

                // The Elvis operator binds tighter than ">", so this reads (desconto ?: 0.0) > 0.
                if (comanda.desconto != null && comanda.desconto ?: 0.0 > 0) {
                    imprimir = imprimir + context.getString(R.string.desconto)
                    imprimir += Uteis.formataValor(comanda.desconto ?: 0.0).padStart(23, '.')
                    imprimir = imprimir + nextLine()
                }
                if (comanda.frete != null && comanda.frete ?: 0.0 > 0 && comanda.tipoEntrega == "DELIVERY") {
                    imprimir = imprimir + context.getString(R.string.valor_frete)
                    imprimir += Uteis.formataValor(comanda.frete ?: 0.0).padStart(18, '.')
                    imprimir = imprimir + nextLine()
                }
                // Reduces to a positive valPorcentagemGarcom, as in the 80 mm version. Rows are
                // split into several appends with 58 mm widths of 19/13 and 8/12.
                if (((comanda.valPorcentagemGarcom ?: 0.0) > 0.0 && config.porcentGarcom) || (comanda.valPorcentagemGarcom ?: 0.0) > 0.0) {
                    imprimir = imprimir + nextLine()
                    imprimir = imprimir + context.getString(R.string.total_itens).padEnd(19, '.')
                    imprimir += Uteis.formataValor(comanda.calculaTotalitens()).padStart(13, '.')
                    imprimir = imprimir + nextLine()
                    imprimir += config.descPorcentagemGarcom
                    imprimir += ((comanda.valPorcentagemGarcom ?: config.valPorcentGarcom).toString() + "%").padStart(
                        8, '.'
                    )
                    imprimir += Uteis.formataValor(comanda.calculaPorcentagemGarcom(config, todos))
                        .padStart(12, '.')
                }
                comanda.pagamentos?.let {
                    if (it.isNotEmpty()) {
                        imprimir = imprimir + nextLine()
                        imprimir = imprimir + context.getString(R.string.forma_pgto)
                        imprimir = imprimir + nextLine()
                        comanda.pagamentos!!.forEach {
                            imprimir += (it?.formaPagamento?.descricao
                                ?: "NAO INFORMADA").padEnd(21, '.')
                            imprimir += Uteis.formataValor(it?.valor ?: 0.0).padStart(11, '.')
                            imprimir = imprimir + nextLine()
                        }
                    }
                }
                imprimir = imprimir + nextLine()
                imprimir = imprimir + context.getString(R.string.total).padEnd(19, '.')
                imprimir += Uteis.formataValor(comanda.calculaTotal(config, todos))
                    .padStart(13, '.')
                val totalPago = Pagamento.calculaTotal(comanda.pagamentos)

                if (totalPago > 0) {
                    if (comanda.dataEncerramento.isNullOrEmpty()) {
                        imprimir = imprimir + nextLine()
                        imprimir += context.getString(R.string.val_pago)
                        imprimir += Uteis.formataValor(totalPago).padStart(23, '.')
                        imprimir = imprimir + nextLine()
                        imprimir += context.getString(R.string.val_restante)
                        imprimir += Uteis.formataValor(comanda.calculaTotal(config) - totalPago)
                            .padStart(19, '.')
                        imprimir = imprimir + nextLine()
                    }
                }
                if (comanda.troco != null && comanda.troco ?: 0.0 > 0) {
                    imprimir = imprimir + nextLine()
                    imprimir = imprimir + troco(comanda.troco, 32)
                }

                // The 58 mm date lines use compact labels ("impressao." and "pedido....") instead
                // of the "data ..." wording used at 80 mm.
                imprimir = if (comparaDatas(comanda.dataAbertura)) {
                    imprimir + jumpLine() +
                            context.getString(R.string.data) + ": " + Uteis.dataAtualFormat("dd/MM/yyyy HH:mm:ss")
                } else {
                    imprimir + jumpLine() +
                            context.getString(R.string.impressao) + "." + Uteis.dataAtualFormat(
                        "dd/MM/yyyy HH:mm:ss"
                    ) +
                            nextLine() +
                            context.getString(R.string.pedido) + "...." + Uteis.converteData(
                        comanda.dataAbertura,
                        "yyyy-MM-dd HH:mm:ss",
                        "dd/MM/yyyy HH:mm:ss"
                    )
                }

                imprimir = imprimir + jumpLine()
                imprimir = Normalizer.normalize(imprimir, Normalizer.Form.NFD)
                imprimir.replace("[^\\p{ASCII}]".toRegex(), "").uppercase()
            } catch (e: Exception) {
                Log.e("Format58mm2", e.toString())
                "ERRO AO GERAR TEXTO DE IMPRESSAO"
            }
        } else {
            "ERRO AO GERAR TEXTO DE IMPRESSAO, COMANDA NULL"
        }
    }

    /**
     * Returns "Endereço: " plus the address when imprimeEndereco is on. It returns null for a null
     * or empty address, or when the flag is off, and callers turn that null into "". The "ç" later
     * becomes "C" through normalization.
     */
    private fun endereco(endereco: String?): String? {
        return try {
            val end = endereco?.let {
                if (it.isNotEmpty()) {
                    if (ConfiguracoesHook.configuracoes.imprimeEndereco) {
                        "Endereço: $it"
                    } else ""
                } else ""
            } ?: ""

            end.ifEmpty {
                null
            }
        } catch (e: Exception) {
            Log.e("adicionais", e.toString())
            ""
        }
    }

    /**
     * A null troco gives "". The value is left-padded to tamanhoAdciona - 7, so the row is exactly
     * tamanhoAdciona characters unless the formatted value is longer.
     */
    private fun troco(troco: Double?, tamanhoAdciona: Int): String {
        return try {
            troco?.let {
                "Troco: " + Uteis.formataValor(it)
                    .padStart(tamanhoAdciona - 7, '.')
            } ?: ""

        } catch (e: Exception) {
            Log.e("adicionais", e.toString())
            ""


        }
    }

    /**
     * True only when the stored timestamp (yyyy-MM-dd HH:mm:ss) falls on today's date. Comparing
     * the reformatted yyyy-MM-dd strings ignores the time of day.
     */
    private fun comparaDatas(dataImpressao: String): Boolean {
        return try {
            val dataAltera = Uteis.converteData(
                dataImpressao, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"
            )
            dataAltera == Uteis.dataAtualFormat("yyyy-MM-dd")
        } catch (e: Exception) {
            Log.e("comparaDatas", e.toString())
            false

        }
    }

    /**
     * The 13-character prefix plus padding to tamanhoAdciona - 7 gives tamanhoAdciona + 6
     * characters. That is 49 for 43 and 32 for 26.
     */
    private fun totalItem(totalItem: Double?, tamanhoAdciona: Int): String {
        return try {
            totalItem?.let {
                "  -Total item" + Uteis.formataValor(it)
                    .padStart(tamanhoAdciona - 7, '.')
            } ?: ""

        } catch (e: Exception) {
            Log.e("totalItem", e.toString())
            ""


        }
    }

    /**
     * Returns "" for a null item or an empty or null add-on list. Otherwise it returns a header
     * line, then one indented row per add-on with the description dot-padded to tamanhoAdciona - 2
     * and the value to tamanhoValor.
     */
    private fun adicionais(item: ItemComanda?, tamanhoAdciona: Int, tamanhoValor: Int): String {
        return try {
            item?.run {
                if (item.adicionais?.isNotEmpty() == true) {
                    var imprimirAd = ""


                    imprimirAd += "   Adicionais: "
                    imprimirAd += nextLine()

                    item.adicionais?.forEach {
                        // A null add-on or a null description is concatenated as the text "null"
                        // rather than skipped.
                        imprimirAd += "   " + it?.descricao?.padEnd(tamanhoAdciona - 2, '.')
                        imprimirAd += Uteis.formataValor(it?.valor ?: 0.0)
                            .padStart(tamanhoValor, '.')
                        imprimirAd += nextLine()
                    }
                    imprimirAd
                } else {
                    ""
                }
            } ?: ""

        } catch (e: Exception) {
            Log.e("adicionais", e.toString())
            ""


        }
    }

    private fun corpoProduto58mm(
        config: Configuracoes,
        item: ItemComanda?,
        todos: Boolean
    ): String? {
        return try {
            item?.run {
                if (item.checked || todos) {
                    var imprimir = ""

                    if (config.imprimeNomeCompleto) {
                        // With imprimeNomeCompleto, names over 20 characters are padded or cut to
                        // 50, so longer names are still cut. Names of 18 to 20 characters fall
                        // into the else branch and are cut to 17.
                        if (item.descricao.trim().length > 20) {
                            //possivel imprimir o nome completo em mais de uma linha

                            imprimir += item.descricao.trim().padEnd(50, '.').substring(0, 50)
                        } else {
                            imprimir += item.descricao.trim().padEnd(17, '.').substring(0, 17)
                        }
                    } else {
                        imprimir += item.descricao.trim().padEnd(17, '.').substring(0, 17)
                    }
                    // toInt() truncates, so a quantity of 2.7 prints "..2X". More than three
                    // digits widens the row.
                    imprimir += item.quantidade.toInt().toString().padStart(3, '.') + "X"
                    // With imprimeSomenteTotalProdutos, the unit price is replaced by valor ×
                    // quantidade, which uses the untruncated Double quantity.
                    imprimir += if (config.imprimeSomenteTotalProdutos)
                        Uteis.formataValor(item.valor * item.quantidade).padStart(11, '.')
                    else
                        Uteis.formataValor(item.valor).padStart(11, '.')
                    imprimir += nextLine()

                    // Observations are appended as-is on their own line without padding, so long
                    // notes are not cut to the row width.
                    item.observacoes?.run {
                        if (isNotEmpty()) {
                            imprimir += "Obs: " + item.observacoes
                            imprimir += nextLine()
                        }
                    }
                    imprimir
                } else {
                    null
                }
            }

        } catch (e: Exception) {
            Log.e("corpoProduto58mm", e.toString())
            null

        }
    }

    private fun corpoProduto80mm(
        config: Configuracoes,
        item: ItemComanda?,
        todos: Boolean
    ): String? {
        return try {
            item?.run {
                if (item.checked || todos) {
                    var imprimir = ""

                    if (config.imprimeNomeCompleto) {
                        // Full names over 32 characters are kept up to 79. A name of exactly 32
                        // characters is still cut to 31.
                        if (item.descricao.trim().length > 32) {
                            //possivel imprimir o nome completo em mais de uma linha

                            imprimir += item.descricao.trim().padEnd(79, '.').substring(0, 79)
                        } else {
                            imprimir += item.descricao.trim().padEnd(31, '.').substring(0, 31)
                        }
                    } else {
                        imprimir += item.descricao.trim().padEnd(31, '.').substring(0, 31)
                    }
                    // Quantity is padded to 4 and then "X" is added. Like the 58 mm row, it
                    // truncates fractional quantities.
                    imprimir += item.quantidade.toInt().toString().padStart(4, '.') + "X"
                    imprimir += if (config.imprimeSomenteTotalProdutos)
                        Uteis.formataValor(item.valor * item.quantidade).padStart(13, '.')
                    else
                        Uteis.formataValor(item.valor).padStart(13, '.')
                    imprimir += nextLine()

                    item.observacoes?.run {
                        if (isNotEmpty()) {
                            imprimir += "Obs: " + item.observacoes
                            imprimir += nextLine()
                        }
                    }
                    imprimir
                } else {
                    null
                }
            }

        } catch (e: Exception) {
            Log.e("corpoProduto58mm", e.toString())
            null
        }
    }
}
