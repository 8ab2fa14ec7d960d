/*
 * A bottom sheet that collects ItemComanda entries, each converted from a Produto by addItem. It
 * lists them in a one-column grid and lets the user delete them. Its add button calls saveItens,
 * which assigns the list to CarrinhoHook.lista and calls the callback with true if at least one
 * item exists; the sheet is then dismissed. The no-argument constructor gives tipo 0 and a no-op
 * callback. A re-created sheet is therefore dismissed in onViewCreated.
 */
package ricci.android.comandasocket.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ricci.android.comandasocket.R
import ricci.android.comandasocket.databinding.BottomSheetProdutosBinding
import ricci.android.comandasocket.hooks.CarrinhoHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.ItemComanda
import ricci.android.comandasocket.models.Produto
import ricci.android.comandasocket.recycler.RecyclerItensCarrinho
import ricci.android.comandasocket.utils.Constants

class BottomSheetProdutos(
    val tipo: Int,
    val callback: (Boolean) -> Unit
) : BottomSheetDialogFragment() {

    constructor() : this(0, {})

    lateinit var binding: BottomSheetProdutosBinding
    /**
     * Stays null until atualizaRecycler runs. Before that, addItem only appends to lista.
     */
    private var recyclerItens: RecyclerItensCarrinho? = null
    /**
     * The same list instance is handed to the adapter, so adding and removing here must be
     * followed by the matching notify call.
     */
    val lista: ArrayList<ItemComanda> = arrayListOf()

    private fun atualizaRecycler() {
        binding.recycler.setHasFixedSize(false)
        val layoutManager = GridLayoutManager(context, 1)
        binding.recycler.layoutManager = layoutManager
        recyclerItens = RecyclerItensCarrinho(lista) { position, item, acao -> trataClick(position, item, acao) }
        binding.recycler.adapter = recyclerItens
        mostraMSG()
    }

    private fun init() {
        atualizaRecycler()
        binding.btnClose.setOnClickListener(ProdutosClickListener(this, 0))
        binding.btnAddProdutos.setOnClickListener(ProdutosClickListener(this, 1))
    }

    /**
     * Only CLICK_DELETA_ITEM is handled; any other action does nothing. remove(item) drops the
     * first equal element, while p comes from the adapter for the notifyItemRemoved animation.
     */
    private fun trataClick(p: Int, item: ItemComanda, acao: Int) {
        try {
            when (acao) {
                Constants.CLICK_DELETA_ITEM -> {
                    lista.remove(item)
                    recyclerItens?.notifyItemRemoved(p)
                    mostraMSG()
                    return
                }
            }
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), context)
        }
    }

    /**
     * The new item goes at the end, so its position is lista.size - 1. The let block also keeps
     * mostraMSG, which uses binding, from running before the view exists.
     */
    fun addItem(produto: Produto) {
        lista.add(ItemComanda.tranformaProdutoEmItem(produto))
        recyclerItens?.let {
            it.notifyItemInserted(lista.size - 1)
            mostraMSG()
        }
    }

    /**
     * Hiding btnAddProdutos on an empty list means that button can't save an empty selection.
     */
    fun mostraMSG() {
        if (lista.size == 0) {
            binding.recycler.visibility = View.GONE
            binding.tvSemDado.visibility = View.VISIBLE
            binding.tvSemDado.text = getString(R.string.nenhumRegistroSelecionado)
            binding.btnAddProdutos.visibility = View.GONE
        } else {
            binding.recycler.visibility = View.VISIBLE
            binding.tvSemDado.visibility = View.GONE
            binding.btnAddProdutos.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetProdutosBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet re-created by the system has lost its callback, so it closes.
        if (savedInstanceState != null) dismiss() else init()
    }

    fun saveItens() {
        CarrinhoHook.lista = lista
        // The callback receives true only when at least one item was collected.
        callback.invoke(lista.size > 0)
    }

    companion object {
        @JvmStatic
        fun onCloseClick(sheet: BottomSheetProdutos, v: View?) = sheet.dismiss()

        @JvmStatic
        fun onAddClick(sheet: BottomSheetProdutos, v: View?) {
            // saveItens runs before dismiss, so the callback fires while the sheet is still shown.
            with(sheet) {
                saveItens()
                dismiss()
            }
        }
    }
}
