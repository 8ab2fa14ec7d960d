/*
 * Mutable report row pairing a text description with an integer count, empty and zero by default.
 */
package ricci.android.comandasocket.models.relatorios

class RelatorioVendasDiaSemana {
    var descricao: String = ""
    var quantidade: Int = 0
}
