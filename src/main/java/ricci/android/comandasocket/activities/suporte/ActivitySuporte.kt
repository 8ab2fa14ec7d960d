/*
 * Shows a searchable list of support topics. createList builds a fixed set of Suporte entries from
 * string resources, and carregaLista stores that set in lista and passes it to atualizaRecycler.
 * atualizaRecycler installs a new RecyclerSuporte adapter and toggles the empty-state panel
 * through mostraMSG. Each keystroke in the toolbar SearchView runs buscaSuporte, which filters
 * lista into a new list and shows it, leaving lista itself unchanged. Tapping a row opens
 * BottomSheetSuporte for that entry.
 */
package ricci.android.comandasocket.activities.suporte

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.SearchView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import java.util.Locale
import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.produto.SearchCloseListener
import ricci.android.comandasocket.bottomSheet.suporte.BottomSheetSuporte
import ricci.android.comandasocket.databinding.ActivitySuporteBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Suporte
import ricci.android.comandasocket.recycler.RecyclerSuporte

class ActivitySuporte : AppCompatActivity() {
    lateinit var binding: ActivitySuporteBinding
    var recycler: RecyclerSuporte? = null
    /**
     * Full, unfiltered topic list, assigned only by carregaLista. If buscaSuporte runs before the
     * first load, reading it throws and the error is only logged.
     */
    private lateinit var lista: ArrayList<Suporte>

    /**
     * Opens a cancelable bottom sheet for the tapped entry. Any exception from creating or showing
     * the sheet is only logged, so a failed tap leaves the screen unchanged.
     */
    private fun abreBottomSheetSuporte(suporte: Suporte) {
        try {
            val suporte1: DialogFragment = BottomSheetSuporte(suporte)
            suporte1.isCancelable = true
            suporte1.show(
                supportFragmentManager,
                "Suporte"
            )
        } catch (e: Exception) {
            Log.e("abreBottomSheet", e.toString())
        }
    }

    /**
     * Used for both the full and the filtered list. Each call creates a new one-column layout
     * manager and a new adapter instead of updating the existing ones, then shows the empty
     * message when itens has no elements.
     */
    private fun atualizaRecycler(itens: ArrayList<Suporte>) {
        try {
            binding.contentLista.recycler.setHasFixedSize(true)
            val layoutManager = GridLayoutManager(this, 1)
            binding.contentLista.recycler.layoutManager = layoutManager

            // Only the second callback argument, the tapped Suporte, is used.
            recycler = RecyclerSuporte(itens, callBack = { _, contato, _ ->
                abreBottomSheetSuporte(
                    contato
                )
            })
            binding.contentLista.recycler.adapter = recycler

            mostraMSG(itens.size == 0)
        } catch (e: Exception) {
            Log.e("atualizaRecycler", e.toString())
        }
    }

    private fun buscaSuporte(text: String) {
        try {
            val listaAtualizada = ArrayList<Suporte>()

            // Case-insensitive substring match on title or description. Both sides are uppercased
            // with Locale.ROOT, so the result does not depend on the device language: query
            // "conta" matches a title "Minha Conta". An empty query matches every entry, because
            // contains of an empty string is true.
            for (item: Suporte in lista) {
                if (
                    item.titulo.uppercase(Locale.ROOT)
                        .contains(text.uppercase(Locale.ROOT))
                    || item.descricao.uppercase(Locale.ROOT)
                        .contains(text.uppercase(Locale.ROOT))
                )
                    listaAtualizada.add(item)
            }

            atualizaRecycler(listaAtualizada)
        } catch (e: Exception) {
            Log.e("pesquisaProduto", e.toString())
        }
    }

    /**
     * Builds nine fixed topics with ids 1 to 9, adding id 5 last, so list order follows insertion
     * rather than id. Four entries carry a URL as the fourth argument and the other five pass
     * null.
     */
    private fun createList(): ArrayList<Suporte> {
        val lista = ArrayList<Suporte>()

        lista.add(
            Suporte(
                1,
                getString(R.string.tituloSuporte1),
                getString(R.string.descricaoSuporte1),
                null
            )
        )
        lista.add(
            Suporte(
                2, getString(R.string.tituloSuporte2),
                getString(R.string.descricaoSuporte2),
                "https://support.google.com/googleone/answer/9004015?hl=pt-BR&co=GENIE.Platform%3DAndroid#:~:text=Toque%20em%20Gerenciar%20configura%C3%A7%C3%B5es%20da,tela%20seguinte%2C%20toque%20em%20Compartilhar.&text=Convidar%20membros%20da%20fam%C3%ADlia."
            )
        )
        lista.add(
            Suporte(
                3, getString(R.string.tituloSuporte3),
                getString(R.string.descricaoSuporte3),
                "https://www.youtube.com/watch?v=vUtZClZkous&t=13s"
            )
        )
        lista.add(
            Suporte(
                4, getString(R.string.tituloSuporte4),
                getString(R.string.descricaoSuporte4),
                "https://www.youtube.com/shorts/qmzaGbQ5srU"
            )
        )
        lista.add(
            Suporte(
                6, getString(R.string.tituloSuporte6),
                getString(R.string.descricaoSuporte6),
                "https://www.youtube.com/watch?v=Oe57Tdcgvg0&t=17s"
            )
        )
        lista.add(
            Suporte(
                7, getString(R.string.tituloSuporte7),
                getString(R.string.descricaoSuporte7),
                null
            )
        )
        lista.add(
            Suporte(
                8, getString(R.string.tituloSuporte8),
                getString(R.string.descricaoSuporte8),
                null
            )
        )
        lista.add(
            Suporte(
                9, getString(R.string.tituloSuporte9),
                getString(R.string.descricaoSuporte9),
                null
            )
        )
        lista.add(
            Suporte(
                5, getString(R.string.tituloSuporte5),
                getString(R.string.descricaoSuporte5),
                null
            )
        )

        return lista
    }

    /**
     * true hides the recycler area and shows the no-records panel with its text. false reverses
     * both visibilities. Errors are shown as a toast.
     */
    private fun mostraMSG(mostra: Boolean) {
        try {
            if (mostra) {
                binding.contentLista.constraintRecycler.visibility = View.GONE

                binding.contentLista.constraintSemDado.visibility = View.VISIBLE
                binding.contentLista.tvSemDado.text =
                    getString(R.string.nenhumRegistroEncontrado)
            } else {
                binding.contentLista.constraintRecycler.visibility = View.VISIBLE
                binding.contentLista.constraintSemDado.visibility = View.GONE
            }
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    private fun pesquisaSuporte(menu: Menu?) {
        try {
            // menu!! throws on a null menu. That case, or an action view that is not a SearchView,
            // ends in the catch, which only logs and leaves search unwired.
            val item = menu!!.findItem(R.id.item_search)
            val searchView = item.actionView as SearchView

            // Int.MAX_VALUE removes the width cap, so the expanded field can fill the toolbar.
            searchView.maxWidth = Int.MAX_VALUE
            searchView.queryHint = resources.getString(R.string.pesquisar)

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }

                // Filters on every change, not only on submit. Returning false leaves default
                // handling to the SearchView.
                override fun onQueryTextChange(newText: String): Boolean {
                    buscaSuporte(newText)
                    return false
                }
            })

            searchView.setOnCloseListener(SearchCloseListener(this, 1))
        } catch (e: Exception) {
            Log.e("pesquisaProduto", e.toString())
        }
    }

    /**
     * Recreates the list from resources and shows it unfiltered. Also reached through reloadLista.
     */
    fun carregaLista() {
        try {
            lista = createList()
            atualizaRecycler(lista)
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    /**
     * Loads the list before the action bar and ConfiguracoesHook calls. A failure in any of these
     * steps is shown as a toast.
     */
    fun init() {
        try {
            carregaLista()

            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            ConfiguracoesHook.setLandiscape(this)
        } catch (e: Exception) {
            ShowToast.simpleToast(e.toString(), this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before init, because carregaLista and mostraMSG read its views.
        binding = ActivitySuporteBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        init()
    }

    /**
     * Search listeners are attached only once the menu is inflated, so filtering works only after
     * this runs.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_pesquisa, menu)
        pesquisaSuporte(menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen, and super is still called for every item.
        if (item.itemId == android.R.id.home)
            finish()

        return super.onOptionsItemSelected(item)
    }

    companion object {
        // Invoked when the search view is closed: restores the full list.
        @JvmStatic
        fun reloadLista(suporte: ActivitySuporte): Boolean {
            // Always returns false, after carregaLista recreates lista from resources.
            suporte.carregaLista()
            return false
        }
    }
}
