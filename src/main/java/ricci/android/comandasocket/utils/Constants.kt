/*
 * Holds the app's shared integer codes in one singleton object, grouped as backup requests, item
 * requests, click actions, screen-opening requests and permission requests. Callers send a code
 * out and compare it when a result or event comes back.
 */
package ricci.android.comandasocket.utils

object Constants {

    val REQUEST_CRIA_BACKUP = 1
    val REQUEST_RESTAURA_BACKUP = 2

    var REQUEST_SELECIONA_ITEM = 10
    var REQUEST_SELECIONA_ITEM_REAL = 11
    var REQUEST_ADD_ITEM = 20
    var REQUEST_APAGA_ITEM = 30
    var REQUEST_EDITA_ITEM = 40
    var REQUEST_ARQUIVA_ITEM = 41
    var REQUEST_ABRE_ITEM = 50
    var REQUEST_ESTORNA_ITEM = 60
    var REQUEST_TIPO_ENTREGA = 61
    var REQUEST_EXIBE_ADICIONAIS = 62

    var REQUEST_ENCERRA_FICA = 50
    var REQUEST_ENCERRA_FECHA = 51

    /**
     * Numbers 1 to 7 tell a click handler which item action the user chose.
     */
    var CLICK_ADD_ITEM = 1
    var CLICK_REMOVE_ITEM = 2
    var CLICK_DELETA_ITEM = 3
    var CLICK_ADD_COMENTARIO = 4
    var CLICK_IMPRIMIR_ITEM = 5
    var CLICK_ADD_ADICIONAL = 6
    var CLICK_EDIT = 7

    /**
     * These screen-opening codes run from 99 to 110.
     */
    var ABRE_TELA_BLUETOOTH = 99
    var ABRE_TELA_FORMA_PAGTO = 100
    var ABRE_TELA_FECHA_COMANDA = 101
    var ABRE_TELA_PRODUTO = 102
    var ABRE_TELA_LE_BARRAS = 103
    var ABRE_TELA_CONFIGURACOES = 104
    var ABRE_TELA_CADASTRA_PRODUTO = 105
    var ABRE_TELA_CATEGORIA = 106
    var ABRE_TELA_SENHA = 107
    var ABRE_TELA_CADASTRA_ADICIONAL = 108
    var ABRE_TELA_ADICIONA_ADICIONAL = 109
    var ABRE_TELA_PAGAMENTO_PARCIAL = 110

    var VERSAO_INTRO = 1

    /**
     * Codes that go with runtime permission requests, one for storage writes and one for
     * Bluetooth.
     */
    val PERMISSAO_WRITE_STORAGE = 1
    val PERMISSAO_BLUETOOTH = 2
}
