/*
 * Shows one order (comanda) with its items and lets the user change item quantities, notes, the
 * waiter percentage, the discount and partial payments, and lets the user print, share, close or
 * reopen the order. receiveComanda loads the order by the id in the launching intent. Each edit is
 * saved through ComandaDao, then updateTotals refreshes the totals and setResultOk hands the order
 * back to the caller as JSON. Printing runs printOrder, then asyncPrint, which calls
 * ConnectAndPrintTask and then PrintTask on a background coroutine, all through the shared
 * PrinterManager object. Once closedAt is set, the editing paths show showClosedOrderAlert instead
 * of changing anything.
 */
package ricci.android.comandasocket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import b8.Formatter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import f2.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import l5.JsonMapper
import n4.lastToast
import p2.ConfigStore
import ricci.android.comandasocket.databinding.ActivityComandaBinding
import u7.ComandaDao
import v6.PrinterManager
import w2.PrefsHelper
import x7.AppConfig
import x7.Comanda
import x7.ComandaItem
import y7.ComandaAdapter

/**
 * The screen keeps its state in memory: the loaded order, the item adapter, the loaded
 * configuration and the caller's list position. Every handler reads these fields, so init must
 * fill them before any user action can reach the handlers.
 */
class ActivityComanda : AppCompatActivity() {
    private lateinit var binding: ActivityComandaBinding
    /**
     * Stays null until receiveComanda runs. It also stays null if the database lookup throws. Most
     * handlers dereference it with !!, so a null here ends each handler in its own catch-and-log
     * block.
     */
    private var comanda: Comanda? = null
    private lateinit var itemAdapter: ComandaAdapter
    private lateinit var dialogs: DialogHelper
    private lateinit var config: AppConfig
    /**
     * Index of this order in the caller's list, taken from the "posicao" extra. While it stays
     * NO_VALUE (-1), setResultOk sends nothing back.
     */
    private var position: Int = NO_VALUE
    /**
     * Kept so the refund item's visibility can change after a refund or a close. It is null until
     * onCreateOptionsMenu runs, and updateEstornarMenuVisibility skips its work while it is null.
     */
    private var estornarMenuItem: MenuItem? = null

    /**
     * A reference to the PrinterManager object itself, so this screen and the two task classes
     * below work on the same socket.
     */
    private val printerManager = PrinterManager
    /**
     * Registered in a field initializer, which runs before the activity starts, as the result API
     * requires. Only a RESULT_OK result that carries data reaches trataRetornoResult. A cancelled
     * close screen changes nothing here.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                trataRetornoResult(result.data!!)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityComandaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The !! makes an action bar a precondition. Without one, onCreate throws before init
        // runs.
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        // init does all of the data loading and view setup.
        init()


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_comanda, menu)
        // The menu can be built after init has already loaded the order, so the refund item's
        // visibility must be set here as well as after later changes.
        estornarMenuItem = menu.findItem(R.id.action_estornar)
        updateEstornarMenuVisibility()
        return super.onCreateOptionsMenu(menu)
    }


    /**
     * Each branch runs its action and then falls through to the superclass call. Most edit
     * branches first check the order's closedAt and show the closed-order alert instead of
     * editing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        } else if (item.itemId == R.id.action_finaliza) {
            // Here an order counts as open when closedAt is null or empty. The waiter-percent,
            // discount and payment branches below test only for null.
            val fecharIntent = if (comanda!!.closedAt.isNullOrEmpty()) {
                val fecharIntent = Intent(this, ActivityFecharComanda::class.java)
                fecharIntent.putExtra("comanda", comanda!!.id)
                fecharIntent
            } else {
                showClosedOrderAlert()
                // Returns early so the launcher below is not called for a closed order.
                return super.onOptionsItemSelected(item)
            }
           // The close screen's answer comes back through resultLauncher to trataRetornoResult.
           resultLauncher.launch(fecharIntent)
        } else if (item.itemId == R.id.action_imprime) {

            try {
                val shared = PrefsHelper(this)
                val printerName = shared.read(getString(R.string.TAG_IMPRESSORA_NOME))
                val printerMac = shared.read(getString(R.string.TAG_IMPRESSORA_MAC))
                var empresa = shared.read(getString(R.string.TAG_NOME_EMPRESA))
                // An empty saved printer address means no printer has been chosen, so the else
                // branch offers a way to the settings screen instead.
                if (printerMac.isNotEmpty()) {
                    if (empresa.isEmpty()) {
                        // When no company name is saved, a fixed app string is used as the receipt
                        // header.
                        empresa = getString(R.string.ricciSoftware)
                    }
                    var msg = getString(R.string.msgImprime)
                    // The message resource uses "#" as the placeholder for the order name and "@"
                    // as the placeholder for the printer name.
                    msg = msg.replace("#", comanda!!.name)
                    msg = msg.replace("@", printerName)
                    dialogs.showAlert(
                        R.layout.alert_titulo_texto, getString(R.string.imprimirComanda),
                        msg, binding.root
                    )
                    // The negative button prints only the items marked as selected (printAll
                    // false), and the positive button prints every item (printAll true).
                    dialogs.setNegativeButton(
                        getString(R.string.selecionados),
                        { printOrder(printerMac, empresa, false) })
                    dialogs.setPositiveButton(
                        getString(R.string.todos),
                        { printOrder(printerMac, empresa, true) })
                    dialogs.setOnCancel { dialogs.dismiss() }
                } else {
                    dialogs.showAlert(
                        R.layout.alert_titulo_texto,
                        getString(R.string.selecionar_impressora),
                        getString(R.string.msgSelecionarImpressora), binding.root
                    )
                    dialogs.setNegativeButton(
                        getString(R.string.cancelar),
                        { dialogs.dismiss() })
                    dialogs.setPositiveButton(
                        getString(R.string.configuracoes),
                        {
                            dialogs.dismiss()
                            startActivity(Intent(this, ActivityConfiguracoes::class.java))
                        })
                }
            } catch (ex: Exception) {
                Log.e("alertImprime", ex.toString())
            }
        } else if (item.itemId == R.id.action_pct_garcom) {
            // The next three branches are all open only while closedAt is null, and each one edits
            // a different field of the order.
            if (comanda?.closedAt == null) {
                try {
                    dialogs.showAlert(
                        R.layout.alert_titulo_edt,
                        getString(R.string.porcentagemGarcom),
                        getString(R.string.msgPctGarcom), binding.root, true
                    )
                    // The !! on alertDialog throws if showAlert did not create a dialog. The catch
                    // below logs this, and then no dialog buttons are set.
                    val alertEdt = dialogs.alertDialog!!.findViewById<EditText>(R.id.alert_edt)
                    val textInputLayout =
                        dialogs.alertDialog!!.findViewById<TextInputLayout>(R.id.alert_tip)
                    textInputLayout?.hint = getString(R.string.porcentagem)
                    // Limits the keyboard to numbers with a decimal point.
                    alertEdt?.inputType =
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    if (comanda!!.waiterPercent != null && alertEdt != null) {
                        alertEdt.setText(comanda!!.waiterPercent.toString())
                    }
                    dialogs.setNegativeButton(
                        getString(R.string.cancelar),
                        { dialogs.dismiss() })
                    dialogs.setPositiveButton(
                        getString(R.string.salvar),
                        {
                            // Text that cannot be parsed clears the value. For example, "10" gives
                            // 10.0, while "" or "abc" gives null. If the field was not found, the
                            // text is null, its string form is "null", and that also parses to
                            // null.
                            comanda!!.waiterPercent = alertEdt?.text.toString().toDoubleOrNull()
                            // The save comes first, so that updateTotals computes from the stored
                            // values and setResultOk serializes the changed order.
                            ComandaDao(this).updateComanda(comanda!!)
                            updateTotals()
                            setResultOk()
                            dialogs.dismiss()
                        })
                } catch (ex: Exception) {
                    Log.e("alertPorcentagemGarcom", ex.toString())
                }
            } else {
                showClosedOrderAlert()
            }
        } else if (item.itemId == R.id.action_desconto) {
            if (comanda?.closedAt == null) {
                try {
                    dialogs.showAlert(
                        R.layout.alert_titulo_edt, getString(R.string.desconto),
                        getString(R.string.msgDesconto), binding.root, true
                    )
                    val alertEdt = dialogs.alertDialog!!.findViewById<EditText>(R.id.alert_edt)
                    val textInputLayout =
                        dialogs.alertDialog!!.findViewById<TextInputLayout>(R.id.alert_tip)
                    textInputLayout?.hint = getString(R.string.desconto)
                    alertEdt?.inputType =
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    if (comanda!!.discount != null && alertEdt != null) {
                        alertEdt.setText(comanda!!.discount.toString())
                    }
                    dialogs.setNegativeButton(
                        getString(R.string.cancelar),
                        { dialogs.dismiss() })
                    dialogs.setPositiveButton(
                        getString(R.string.salvar),
                        {
                            // Same parse rule as the waiter percentage: an empty or invalid entry
                            // removes the discount.
                            comanda!!.discount = alertEdt?.text.toString().toDoubleOrNull()
                            ComandaDao(this).updateComanda(comanda!!)
                            updateTotals()
                            setResultOk()
                            dialogs.dismiss()
                        })
                } catch (ex: Exception) {
                    Log.e("alertPorcentagemGarcom", ex.toString())
                }
            } else {
                showClosedOrderAlert()
            }
        } else if (item.itemId == R.id.action_compartilhar) {
            // Sharing is allowed for closed orders too. The shared text is the same receipt text
            // that printing uses, with every item included (true) and the fixed app name as the
            // header.
            try {
                dialogs.showAlert(
                    R.layout.alert_titulo_texto,
                    getString(R.string.compartilhar),
                    getString(R.string.msgCompartilhar),
                     binding.root
                )
                dialogs.setNegativeButton(
                    getString(R.string.cancelar),
                    { dialogs.dismiss() })
                dialogs.setPositiveButton(
                    getString(R.string.compartilhar),
                    {
                        dialogs.dismiss()
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            ConfigStore.buildPrintText(this, comanda, getString(R.string.ricciSoftware), config, true)
                        )
                        // The chooser lets the user pick any app that accepts plain text.
                        startActivity(Intent.createChooser(shareIntent, getString(R.string.compartilhar)))
                    })
            } catch (ex: Exception) {
                Log.e("alertCompartilhar", ex.toString())
            }
        } else if (item.itemId == R.id.action_add_pagamenmto) {
            if (comanda?.closedAt == null) {
                try {
                    dialogs.showAlert(
                        R.layout.alert_titulo_edt, getString(R.string.pagamentoParcial),
                        getString(R.string.msgAddPagamento), binding.root
                    )
                    val alertEdt = dialogs.alertDialog?.findViewById<TextInputEditText>(R.id.alert_edt)
                    alertEdt?.inputType =
                        InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    val textInputLayout =
                        dialogs.alertDialog?.findViewById<TextInputLayout>(R.id.alert_tip)
                    textInputLayout?.hint = getString(R.string.valor)
                    dialogs.setNegativeButton(
                        getString(R.string.cancelar),
                        { dialogs.dismiss() })
                    dialogs.setPositiveButton(
                        getString(R.string.adicionar),
                        {
                            // Invalid or empty input leaves paidAmount unchanged, and the dialog
                            // still closes.
                            val valor = alertEdt?.text.toString().toDoubleOrNull()
                            if (valor != null) {
                                // Payments add up. For example, 20.0 already paid plus an entry of
                                // 15.5 gives 35.5, and updateTotals then shows total minus 35.5 as
                                // the remaining amount.
                                comanda!!.paidAmount += valor
                                ComandaDao(this).updateComanda(comanda!!)
                                updateTotals()
                                setResultOk()
                            }
                            dialogs.dismiss()
                        })
                } catch (ex: Exception) {
                    Log.e("alertAddPagamento", ex.toString())
                }
            } else {
                showClosedOrderAlert()
            }
        } else if (item.itemId == R.id.action_estornar) {
            // Refund has no closed check of its own. Its menu item is shown only for closed orders
            // when the configuration allows refunds.
            try {
                val msg = getString(R.string.msgEstornarComanda)
                    .replace("@", comanda?.name.toString())
                dialogs.showAlert(
                    R.layout.alert_titulo_texto, getString(R.string.estornarComanda),
                    msg, binding.root, true
                )
                dialogs.setNegativeButton(
                    getString(R.string.cancelar),
                    { dialogs.dismiss() })
                dialogs.setPositiveButton(getString(R.string.estornar), {
                    // Clearing closedAt reopens the order, which unlocks every edit path. The
                    // refund item hides itself again through updateEstornarMenuVisibility.
                    comanda!!.closedAt = null
                    ComandaDao(this).updateComanda(comanda!!)
                    updateEstornarMenuVisibility()
                    setResultOk()
                    dialogs.dismiss()
                })
            } catch (ex: Exception) {
                Log.e("alertExcluiComanda", ex.toString())
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The order of steps matters. config and dialogs must be set before the calls that read them,
     * and the order must be loaded before the totals, the title and the recycler. One try block
     * covers all the steps, so an exception skips every step after it.
     */
    private fun init() {
        try {
            config = ConfigStore.loadConfig(this)
            dialogs = DialogHelper(this)
            binding.activityComandaFab.setOnClickListener({
                // The product screen gets the order id under the same "comanda" key that this
                // screen reads as an int.
                startActivity(Intent(this, ActivityProdutos::class.java).putExtra("comanda", comanda!!.id))
            })
            receiveComanda()
            updateTotals()
            // Reconnects only a printer socket that already exists. If no socket exists, this call
            // does nothing.
            checkPrinterConnection() // Verifique e reconecte automaticamente à impressora
            if (comanda != null) {
                title = comanda!!.name
            }
            setupRecycler()
        } catch (ex: Exception) {
            Log.e("init", ex.toString())
        }
    }

    private fun setupRecycler() {
        binding.comandaRecycler.setHasFixedSize(true)
        // A span count of 1 gives one item per row.
        val layoutManager = GridLayoutManager(this, 1)
        binding.comandaRecycler.setLayoutManager(layoutManager)
        // The adapter reports taps through trataClcik with an action code, and it holds the
        // order's own item list, so changes to that list show after an adapter refresh.
        itemAdapter = ComandaAdapter(comanda!!.items, config, this::trataClcik)
        binding.comandaRecycler.setAdapter(itemAdapter)
        // A null or empty item list hides the list and shows the "no records" text instead.
        if (comanda!!.items == null || comanda!!.items!!.size <= 0) {
            showMessage(getString(R.string.nenhumRegistroEncontrado))
        } else {
            showMessage(null)
        }
    }

    /**
     * Action codes from the adapter: 1 adds one unit, 2 removes one unit, 3 asks before deleting
     * the item, 4 edits notes (pro accounts only) and 5 prints the single item. The cast to
     * ComandaItem throws for any other payload, and the catch logs it.
     */
    private fun trataClcik(position: Int, `object`: Any?, acao: Int) {
        try {
            if (comanda!!.closedAt.isNullOrEmpty()) {
                if (acao == 1) {
                    addItem(position, `object` as ComandaItem)
                } else if (acao == 2) {
                    removeItem(position, `object` as ComandaItem)
                } else if (acao == 3) {
                    confirmRemoveItem(`object` as ComandaItem)
                } else if (acao == 5) {
                    showPrintItemAlert(`object` as ComandaItem)
                } else if (acao == 4) {
                    if (AppConfig.isPro(this)) {
                        showObservacoesDialog(position, `object` as ComandaItem)
                    } else {
                        showProAccessAlert()
                    }
                }
                // Runs after any action code, even one that matches no branch. For codes 3, 4 and
                // 5 it runs when the dialog opens, before the user confirms.
                setResultOk()
            } else {
                showClosedOrderAlert()
            }
        } catch (ex: Exception) {
            Log.e("trataClcik", ex.toString())
        }
    }

    private fun showProAccessAlert() {
        try {
            // Shown when a non-pro account taps the notes action.
            dialogs.showSubscriptionAlert(
                getString(R.string.ativar_assinatura),
                getString(R.string.msgAlertAtivaPro), binding.root
            )
        } catch (ex: Exception) {
            Log.e("alertAcessoPro", ex.toString())
        }
    }

    private fun showClosedOrderAlert() {
        try {
            dialogs.showAlert(
                R.layout.alert_titulo_texto, getString(R.string.comandaJaEncerrada),
                getString(R.string.msgComandaEncerrada), binding.root, true
            )
            // The alert offers only a back button, which closes it.
            dialogs.setNegativeButton(getString(R.string.voltar),{ dialogs.dismiss() })
            // Both the label and the action passed for the positive button are null.
            dialogs.setPositiveButton(null,null)
        } catch (ex: Exception) {
            Log.e("alertBloqueio", ex.toString())
        }
    }

    private fun showObservacoesDialog(position: Int, item: ComandaItem) {
        try {
            dialogs.showAlert(
                R.layout.alert_titulo_edt, getString(R.string.observacoes),
                getString(R.string.msgObs), binding.root
            )
            // The field is filled in only when the dialog exists. The save action below looks the
            // field up again, because this local variable goes out of scope.
            if (dialogs.alertDialog != null) {
                val alertEdt = dialogs.alertDialog!!.findViewById<EditText>(R.id.alert_edt)
                val textInputLayout =
                    dialogs.alertDialog!!.findViewById<TextInputLayout>(R.id.alert_tip)
                textInputLayout?.hint = getString(R.string.observacoes)
                if (item.notes != null && alertEdt != null) {
                    alertEdt.setText(item.notes)
                }
            }
            dialogs.setNegativeButton(
                getString(R.string.cancelar),
                { dialogs.dismiss() })
            dialogs.setPositiveButton(
                getString(R.string.salvar),
                {
                    val alertEdt = dialogs.alertDialog?.findViewById<EditText>(R.id.alert_edt)
                    // An emptied field stores an empty string. The note becomes null only if the
                    // field cannot be found.
                    item.notes = alertEdt?.text?.toString()
                    // The result of updateItem is not checked here, so the row is refreshed even
                    // if the save failed.
                    ComandaDao(this).updateItem(item, config.controlStock, config.updateStock)
                    itemAdapter.refreshItem(position, item)
                    dialogs.dismiss()
                })
        } catch (ex: Exception) {
            Log.e("alertAddObservacoes", ex.toString())
        }
    }

    /**
     * Shows the total from calculateTotal(config, true). When part has been paid, it also shows
     * the paid amount and the remainder. For example, a total of 100.0 with 30.0 paid shows 30.0
     * and 70.0. A paid amount of zero hides both rows, and a null order shows a total of 0.
     */
    private fun updateTotals() {
        try {
            if (comanda != null) {
                val total = comanda!!.calculateTotal(config, true)
                binding.comandaTvTotal.setText(Formatter.formatCurrency(total))
                if (comanda!!.paidAmount > 0.0) {
                    binding.tvTotalJaPago.setText(Formatter.formatCurrency(comanda!!.paidAmount))
                    binding.tvTotalRestante.setText(Formatter.formatCurrency(total - comanda!!.paidAmount))
                    binding.linearJaPago.visibility = View.VISIBLE
                    binding.linearRestante.visibility = View.VISIBLE
                } else {
                    binding.linearJaPago.visibility = View.GONE
                    binding.linearRestante.visibility = View.GONE
                }
            } else {
                binding.comandaTvTotal.setText(Formatter.formatCurrency(0.0))
            }
        } catch (ex: Exception) {
            Log.e("atualizaTotal", ex.toString())
        }
    }

    private fun updateEstornarMenuVisibility() {
        try {
            if (estornarMenuItem != null) {
                val isVisible =
                    !comanda!!.closedAt.isNullOrEmpty() && config.allowRefund
                estornarMenuItem!!.isVisible = isVisible
            }
        } catch (ex: Exception) {
            Log.e("exibeMenuEstorna", ex.toString())
        }
    }

    /**
     * Adds one unit and saves the item, then either refreshes the row or rolls the in-memory
     * change back.
     */
    private fun addItem(position: Int, item: ComandaItem) {
        try {
            val oldQuantity = item.quantity
            if (config.controlStock) {
                // With stock control on, the product is read again from the database, so the stock
                // check uses the stored count rather than a stale copy.
                val itemDb = ComandaDao(this).getProduct(item.productId)
                item.product = itemDb
                // For example, stock 3 and quantity 2 become stock 2 and quantity 3. With stock 0,
                // only the toast below is shown, and the unchanged item is still saved.
                if (itemDb!!.stock > 0) {
                    item.quantity += 1.0
                    item.product!!.stock--
                } else {
                    val toastMessage = getString(R.string.produtoSemEstoque)
                    // Messages under 15 characters get the short toast and longer ones get the
                    // long toast. Every toast in this screen uses the same split.
                    val toastDuration =
                        if (toastMessage.length < 15) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
                    try {
                        // lastToast is shared, and cancelling it first keeps a new message from
                        // waiting behind an older toast.
                        lastToast?.cancel()
                    } catch (ex: Exception) {
                        Log.e("cancelToast", ex.toString())
                    }
                    lastToast = Toast.makeText(this, toastMessage, toastDuration)
                    lastToast?.show()
                }
            } else {
                item.quantity += 1.0
            }
            val result = ComandaDao(this).updateItem(item, config.controlStock, config.updateStock)
            // The save counts as successful only when updateItem returns a non-null value above
            // zero.
            if (result != null && result.toInt() > 0) {
                updateTotals()
                itemAdapter.refreshItem(position, item)
            } else {
                val toastMessage = getString(R.string.erroAtualizar)
                val toastDuration =
                    if (toastMessage.length < 15) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
                try {
                    lastToast?.cancel()
                } catch (ex: Exception) {
                    Log.e("cancelToast", ex.toString())
                }
                lastToast = Toast.makeText(this, toastMessage, toastDuration)
                lastToast?.show()
                // Rollback: the stock is given back only when this call actually took a unit from
                // it, and then the quantity is restored.
                if (item.quantity != oldQuantity && config.controlStock) {
                    item.product!!.stock++
                }
                item.quantity = oldQuantity
            }
        } catch (ex: Exception) {
            Log.e("somaItem", ex.toString())
        }
    }

    private fun removeItem(position: Int, item: ComandaItem) {
        try {
            // A quantity of 0 or less does nothing. Reaching 0 leaves the item in the list,
            // because only action 3 deletes an item.
            if (item.quantity > 0.0) {
                if (config.controlStock) {
                    val itemDb = ComandaDao(this).getProduct(item.productId)
                    item.product = itemDb
                    // With stock control on, the freshly loaded product gets one unit back before
                    // the quantity drops.
                    itemDb!!.stock++
                }
                item.quantity += -1.0
                val result = ComandaDao(this).updateItem(item, config.controlStock, config.updateStock)
                if (result != null && result.toInt() > 0) {
                    updateTotals()
                    itemAdapter.refreshItem(position, item)
                } else {
                    val toastMessage = getString(R.string.erroAtualizar)
                    val toastDuration =
                        if (toastMessage.length < 15) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
                    try {
                        lastToast?.cancel()
                    } catch (ex: Exception) {
                        Log.e("cancelToast", ex.toString())
                    }
                    lastToast = Toast.makeText(this, toastMessage, toastDuration)
                    lastToast?.show()
                    // Reverses both changes after a failed save: the quantity goes back up and the
                    // product's stock goes back down.
                    item.quantity += 1.0
                    item.product!!.stock--
                }
            }
        } catch (ex: Exception) {
            Log.e("subtraiItem", ex.toString())
        }
    }

    private fun confirmRemoveItem(item: ComandaItem) {
        try {
            // Checked again here because the order can be closed between the adapter's tap and
            // this call.
            if (comanda!!.closedAt.isNullOrEmpty()) {
                var msg = getString(R.string.msgExcluiItem)
                msg = msg.replace("@", item.name)
                dialogs.showAlert(
                    R.layout.alert_titulo_texto, getString(R.string.excluirProduto),
                    msg, binding.root, true
                )
                dialogs.setNegativeButton(
                    getString(R.string.cancelar),
                    { dialogs.dismiss() })
                dialogs.setPositiveButton(
                    getString(R.string.excluir),
                    {
                        // Deletes the item from the database first, then from the in-memory list
                        // the adapter holds. notifyDataSetChanged is used because the positions
                        // after the removed row shift.
                        ComandaDao(this).deleteItem(item)
                        comanda!!.items?.remove(item)
                        itemAdapter.notifyDataSetChanged()
                        updateTotals()
                        setResultOk()
                        dialogs.dismiss()
                    })
            } else {
                showClosedOrderAlert()
            }
        } catch (ex: Exception) {
            Log.e("alertConfirmaRemove", ex.toString())
        }
    }

    fun receiveComanda() {
        try {
            // The "comanda" extra carries an int id here, and a missing extra reads as 0. With no
            // intent or no extra, a new empty Comanda is used, and position stays -1.
            comanda = if (intent != null) {
                if (intent.hasExtra("comanda")) {
                    val idComanda = intent.getIntExtra("comanda", 0)
                    position = intent.getIntExtra("posicao", -1)
                    ComandaDao(this).getComanda(idComanda)
                } else {
                    Comanda()
                }
            } else {
                Comanda()
            }
        } catch (ex: Exception) {
            Log.e("recebeComanda", ex.toString())
        }
    }

    fun setResultOk() {
        try {
            // Only a caller that passed a list position gets a result back.
            if (position >= 0) {
                // Writes into the activity's own intent, so the "comanda" extra changes from the
                // int id to the order's JSON string. Every later call overwrites it with the
                // current state.
                intent.putExtra("comanda", JsonMapper().toJson(comanda))
                intent.putExtra("posicao", position)
                setResult(RESULT_OK, intent)
            }
        } catch (ex: Exception) {
            Log.e("setResultOk", ex.toString())
        }
    }
    companion object {
        /**
         * Marks position as not supplied. Any negative value suppresses the result.
         */
        private const val NO_VALUE = -1

    }


    private fun printOrder(printerMac: String, empresa: String, printAll: Boolean) {
        try {
            // Printing all items skips the selection check. For a selected-only print, at least
            // one item must have selected set, or a toast is shown and nothing is printed.
            var anyItemSelected = printAll
            if (!anyItemSelected) {
                // Despite the name, this flag is true when no item is selected.
                var allPrinted = true
                if (comanda?.items != null) {
                    for (item in comanda!!.items!!) {
                        if (item != null && item.selected) {
                            allPrinted = false
                            break
                        }
                    }
                }
                if (allPrinted) {
                    val toastMessage = getString(R.string.nenhumRegistroSelecionado)
                    val toastDuration =
                        if (toastMessage.length < 15) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
                    try {
                        lastToast?.cancel()
                    } catch (ex: Exception) {
                        Log.e("cancelToast", ex.toString())
                    }
                    lastToast = Toast.makeText(this, toastMessage, toastDuration)
                    lastToast?.show()
                    return
                }
            }
            try {
                // The receipt text comes from ConfigStore.buildPrintText, and printAll decides
                // whether it covers every item or only the selected ones.
                if (comanda!!.items != null && comanda!!.items!!.size > 0) {
                    asyncPrint(
                        printerMac,
                        ConfigStore.buildPrintText(this, comanda, empresa, config, printAll)
                    )
                } else {
                    val toastMessage = getString(R.string.semItensParaImprimir)
                    val toastDuration =
                        if (toastMessage.length < 15) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
                    try {
                        lastToast?.cancel()
                    } catch (ex: Exception) {
                        Log.e("cancelToast", ex.toString())
                    }
                    lastToast = Toast.makeText(this, toastMessage, toastDuration)
                    lastToast?.show()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } catch (ex: Exception) {
            Log.e("imprimePedido", ex.toString())
        }
    }

    private fun showPrintItemAlert(item: ComandaItem) {
        try {
            val macKey = getString(R.string.TAG_IMPRESSORA_MAC)
            var printerMac = ""
            try {
                // Reads the printer address straight from the preferences file named by myPrefs,
                // under the same key that the print menu reads through PrefsHelper. A failed read
                // leaves the address empty, which leads to the settings prompt.
                printerMac = getSharedPreferences(getString(R.string.myPrefs), Context.MODE_PRIVATE)
                    .getString(macKey, "").toString()
            } catch (ex: Exception) {
                Log.e("Shared 4: ", ex.toString())
            }
            var msg = getString(R.string.deseja_imprimir_este_item)
            msg = msg.replace("#", item.name)
            if (printerMac.isNotEmpty()) {
                dialogs.showAlert(
                    R.layout.alert_titulo_texto,
                    getString(R.string.imprimirItem),
                    msg,
                    binding.root
                )
                dialogs.setNegativeButton(
                    getString(R.string.cancelar),
                    { dialogs.dismiss() })
                dialogs.setPositiveButton(
                    getString(R.string.imprimir),
                    {
                        // Clears every selection and marks only this item, then prints selected
                        // items only. After printing, this item is still the only one selected.
                        comanda!!.items?.forEach { it?.selected = false }
                        item.selected = true
                        // Uses the fixed app name as the header, not the saved company name.
                        printOrder(printerMac, getString(R.string.ricciSoftware), false)
                    })
            } else {
                dialogs.showAlert(
                    R.layout.alert_titulo_texto, getString(R.string.selecionar_impressora),
                    getString(R.string.msgSelecionarImpressora), binding.root
                )
                dialogs.setNegativeButton(
                    getString(R.string.cancelar),
                    { dialogs.dismiss() })
                dialogs.setPositiveButton(
                    getString(R.string.configuracoes),
                    {
                        dialogs.dismiss()
                        startActivity(Intent(this, ActivityConfiguracoes::class.java))
                    })
            }
        } catch (ex: Exception) {
            Log.e("alertImprime", ex.toString())
        }
    }

    fun showMessage(msg: String?) {
        try {
            // A null message shows the list, and any other message replaces the list with that
            // text.
            if (msg == null) {
                binding.comandaRecycler.visibility = View.VISIBLE
                binding.comandaTvSemDado.visibility = View.GONE
            } else {
                binding.comandaRecycler.visibility = View.GONE
                binding.comandaTvSemDado.visibility = View.VISIBLE
                binding.comandaTvSemDado.text = msg
            }
        } catch (ex: Exception) {
            Log.e("mostraMsg", ex.toString())
        }
    }

    private fun checkPrinterConnection() {
        try {
            // Reconecta se já houver um socket que perdeu a conexão
            if (printerManager.socket != null && !printerManager.socket!!.isConnected) {
                printerManager.prepare(this)
            }
        } catch (ex: Exception) {
            val toastMessage = getString(R.string.falha_conexao_impressora)
            val toastDuration =
                if (toastMessage.length < 15) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
            try {
                lastToast?.cancel()
            } catch (exc2: Exception) {
                Log.e("cancelToast", exc2.toString())
            }
            lastToast = Toast.makeText(this, toastMessage, toastDuration)
            lastToast?.show()
        }
    }



    private fun asyncPrint(printerMac: String, msg: String?) {
        try {
            // The loading view stays up until the UI-thread block below dismisses it. The outer
            // catch handles only errors raised before the coroutine starts.
            dialogs.showLoading(binding.root)

            // The connect step and the print step run in the background, and the calling thread
            // does not wait for them. The print step runs only if the connect step returned true.
            // Any exception in either step is reported as a print failure.
            CoroutineScope(Dispatchers.IO).launch {

                // Each async is awaited at once, so the connect step and the print step run one
                // after the other, not in parallel.
                val ret = async { ConnectAndPrintTask(this@ActivityComanda, printerMac).invoke() }
                var success = ret.await()
                if (success) {
                    val retImprime = async { PrintTask(this@ActivityComanda, msg).invoke() }
                    success = retImprime.await()
                }

                // Atualiza a UI na thread principal
                runOnUiThread {
                    dialogs.dismiss()
                    if (!success) {
                        val failMsg = getString(R.string.msgFalhaImprime)
                        val failDuration = if (failMsg.length >= 15) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                        try {
                            lastToast?.cancel()
                        } catch (exc2: Exception) {
                            Log.e("cancelToast", exc2.toString())
                        }
                        lastToast = Toast.makeText(this@ActivityComanda, failMsg, failDuration)
                        lastToast?.show()
                    }
                }
            }
        } catch (ex: Exception) {
            var msg = getString(R.string.msgFalhaImprime)
            var duration = if (msg.length >= 15) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            try {
                lastToast?.cancel()
            } catch (exc2: Exception) {
                Log.e("cancelToast", exc2.toString())
            }
            lastToast = Toast.makeText(this, msg, duration)
            lastToast?.show()
            dialogs.dismiss()
        }
    }

    private fun trataRetornoResult(intent: Intent) {
        try {
            // Expects the order as JSON under "comanda". An id of 0 or less is treated as bad data
            // and only shows a toast.
            if (intent.hasExtra("comanda")) {
                val comanda_ =
                    JsonMapper().fromJson(Comanda::class.java, intent.getStringExtra("comanda")) as Comanda
                if (comanda_.id > 0) {
                    if (comanda != null) {
                        // Only closedAt, status and paymentInfo are copied from the returned
                        // order. Items, totals and the other fields keep their local values.
                        comanda!!.closedAt = comanda_.closedAt
                    }
                    if (comanda != null) {
                        comanda!!.status = comanda_.status
                    }
                    if (comanda != null) {
                        comanda!!.paymentInfo = comanda_.paymentInfo
                    }
                    updateEstornarMenuVisibility()
                    // "opcao" 50 returns the updated order and stays on this screen. 51 returns it
                    // and finishes. Any other value updates the local order only.
                    val msgMencaode = intent.getIntExtra("opcao", 0)
                    if (msgMencaode == 50) {
                        setResultOk()
                    } else if (msgMencaode == 51) {
                        setResultOk()
                        finish()
                    }
                } else {
                    val msg = getString(R.string.falhaReceberDados)
                    val am =
                        if (msg.length >= 15) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                    try {
                        lastToast?.cancel()
                    } catch (exc2: Exception) {
                        Log.e("cancelToast", exc2.toString())
                    }
                    lastToast = Toast.makeText(this, msg, am)
                    lastToast?.show()
                }
            } else {
                val msg = getString(R.string.falhaReceberDados)
                val am =
                    if (msg.length >= 15) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                try {
                    lastToast?.cancel()
                } catch (exc2: Exception) {
                    Log.e("cancelToast", exc2.toString())
                }
                lastToast = Toast.makeText(this, msg, am)
                lastToast?.show()
            }
        } catch (ex: Exception) {
            Log.e("funTrataRetornoResult", ex.toString()+"")
        }
    }



    // Classe interna para conectar à impressora em segundo plano (usa PrinterManager)
    private class ConnectAndPrintTask(private val comanda: ActivityComanda, private val printerMac: String) {

        /**
         * If the socket is already connected, it only prepares the printer. Otherwise it connects
         * to the given address, then prepares. A refused connection or any exception returns
         * false, so PrintTask is skipped.
         */
        fun invoke(): Boolean {
            return try {
                // Se já estiver conectado, não reconecta
                if (PrinterManager.socket != null && PrinterManager.socket!!.isConnected) {
                    return PrinterManager.prepare(comanda)
                }
                // Conecta-se primeiro
                if (PrinterManager.connect(comanda,printerMac)) {
                    try {
                        PrinterManager.prepare(comanda)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        false
                    }
                } else {
                    false
                }
            } catch (ex: Exception) {
                false
            }
        }
    }

    // Classe interna para realizar a impressão usando o PrinterManager
    private class PrintTask(private val comanda: ActivityComanda, private val msg: String?) {

        /**
         * Sends the prepared text through PrinterManager.print and returns its result. An
         * exception is logged and reported as false, and asyncPrint turns that into the failure
         * toast.
         */
        fun invoke(): Boolean {
            return try {
                PrinterManager.print(msg)
            } catch (ex: Exception) {
                Log.e("imprime", ex.toString())
                false
            }
        }
    }
}
