/*
 * Lists closed comandas in a grid, filtered by description or by a date range. search() builds a
 * ComandaFilter from the input fields and converts the dates to yyyy-MM-dd HH:mm:ss. For a new
 * search it asks ComandaDao for the match count and first page, and updateRecycler() installs a
 * new adapter plus a ScrollListener. Later pages come from search(offset) calls made by
 * ScrollListener and are appended to the same adapter, so the two classes share the adapter and
 * total fields. Item actions open ActivityComanda through comandaLauncher or one of the edit,
 * reverse and delete dialogs, all built on the one DialogHelper. onCreateView must run before
 * onViewCreated and search, because binding and dialogs are only assigned there.
 */
package ricci.android.comandasocket.ui.fechadas;

import a1.f0_2;

import adapters.ComandaAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bindings.FechadasBinding;
import bindings.IncludeFpBinding;

import callbacks.FechadasResultCallback;

import com.github.pinball83.maskededittext.MaskedEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import confirms.DeleteConfirmListener;
import confirms.PasswordConfirmListener;
import confirms.ReverseConfirmListener;

import d7.q_2;

import dao.ComandaDao;

import e7.i_2;

import helpers.DialogHelper;

import java.util.ArrayList;

import l7.g_2;

import listeners.ClearButtonListener;
import listeners.FechadasMenuProvider;
import listeners.FilterButtonListener;
import listeners.SearchButtonListener;

import model.AppConfig;
import model.Comanda;
import model.ComandaFilter;

import results.ComandaResultCallback;

import ricci.android.comandasocket.ActivityComanda;
import ricci.android.comandasocket.R;

import settings.ConfigStore;

import utils.DateUtils;

public final class ComandasFechadasFragment extends Fragment {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Assigned in onCreateView and null before it; every later method reads its views through it.
     */
    public FechadasBinding binding;
    public DialogHelper dialogs;

    /**
     * Loaded in onViewCreated and handed to each new ComandaAdapter.
     */
    public AppConfig config;
    /**
     * Created in onViewCreated, then overwritten field by field on every search, including the
     * page loads that ScrollListener triggers.
     */
    public ComandaFilter filter;
    /**
     * Match count from the last offset-0 search; ScrollListener stops requesting pages once the
     * adapter holds this many items.
     */
    public int total;
    /**
     * Replaced on every updateRecycler call; searches with a non-zero offset append to whichever
     * adapter is current.
     */
    public ComandaAdapter adapter;
    /**
     * Grid column count; replaced in onViewCreated by the saved preference when one is set.
     */
    public int spanCount = 3;
    public ActivityResultLauncher<Intent> firstLauncher;
    public ActivityResultLauncher<Intent> comandaLauncher;

    /**
     * AndroidX requires registerForActivityResult to be called before the fragment is created, so
     * both launchers are registered in the constructor.
     */
    public ComandasFechadasFragment(){
        // Each launcher has its own callback object, and both callbacks are constructed with this
        // fragment.
        firstLauncher = registerForActivityResult( new c.c_2(), new FechadasResultCallback(7, this));
        comandaLauncher =

                registerForActivityResult( new c.c_2(), new ComandaResultCallback(15, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views of fragment_fechadas, failing on the first one missing
        View view = getLayoutInflater().inflate(R.layout.fragment_fechadas, null, false);
        // id always holds the resource being checked, so the exception at the end names the first
        // view that was not found. For example, if the recycler is absent, id equals
        // R.id.fragment_fechadas_recycler when the throw happens.
        int id = R.id.cardView3;
        CardView cardView3 = (CardView) f0_2.q(view, R.id.cardView3);
        if (cardView3 != null) {
            id = R.id.constraint_include_fp;
            // This view and textInputLayout are only checked for presence; neither is passed to
            // FechadasBinding.
            if ((ConstraintLayout) f0_2.q(view, R.id.constraint_include_fp) != null) {
                id = R.id.constraintLayout3;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) f0_2.q(view, R.id.constraintLayout3);
                if (constraintLayout3 != null) {
                    id = R.id.fragment_fechadas_btn_buscar;
                    Button btnBuscar = (Button) f0_2.q(view, R.id.fragment_fechadas_btn_buscar);
                    if (btnBuscar != null) {
                        // The inflated view is itself the root layout and is passed to
                        // FechadasBinding twice.
                        ConstraintLayout root = (ConstraintLayout) view;
                        id = R.id.fragment_fechadas_edt_data_ate;
                        MaskedEditText edtDataAte = (MaskedEditText) f0_2.q(view, R.id.fragment_fechadas_edt_data_ate);
                        if (edtDataAte != null) {
                            id = R.id.fragment_fechadas_edt_data_de;
                            MaskedEditText edtDataDe = (MaskedEditText) f0_2.q(view, R.id.fragment_fechadas_edt_data_de);
                            if (edtDataDe != null) {
                                id = R.id.fragment_fechadas_edt_descricao;
                                TextInputEditText edtDescricao = (TextInputEditText) f0_2.q(view,
                                        R.id.fragment_fechadas_edt_descricao);
                                if (edtDescricao != null) {
                                    id = R.id.fragment_fechadas_recycler;
                                    RecyclerView recycler = (RecyclerView) f0_2.q(view, R.id.fragment_fechadas_recycler);
                                    if (recycler != null) {
                                        id = R.id.fragment_fechadas_tv_sem_dado;
                                        TextView tvSemDado = (TextView) f0_2.q(view, R.id.fragment_fechadas_tv_sem_dado);
                                        if (tvSemDado != null) {
                                            id = R.id.include_fp;
                                            View includeFpView = f0_2.q(view, R.id.include_fp);
                                            if (includeFpView != null) {
                                                // The included layout gets its own binding, which
                                                // gives onViewCreated access to filterButton and
                                                // clearButton.
                                                IncludeFpBinding includeFp = IncludeFpBinding.bind(includeFpView);
                                                id = R.id.textInputLayout;
                                                if ((TextInputLayout) f0_2.q(view, R.id.textInputLayout) != null) {
                                                    id = R.id.textInputLayout3;
                                                    TextInputLayout textInputLayout3 = (TextInputLayout) f0_2.q(view,
                                                            R.id.textInputLayout3);
                                                    if (textInputLayout3 != null) {
                                                        id = R.id.textInputLayout5;
                                                        TextInputLayout textInputLayout5 = (TextInputLayout) f0_2.q(view,
                                                                R.id.textInputLayout5);
                                                        if (textInputLayout5 != null) {
                                                            binding = new FechadasBinding(root, cardView3,
                                                                    constraintLayout3, btnBuscar, root, edtDataAte,
                                                                    edtDataDe, edtDescricao, recycler, tvSemDado,
                                                                    includeFp, textInputLayout3, textInputLayout5);
                                                            // DialogHelper takes a Context, so it is created
                                                            // here, once the fragment is attached.
                                                            dialogs = new DialogHelper(requireContext(), 12);
                                                            return binding.rootView;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when any lookup above returned null; no binding or DialogHelper is assigned
        // in that case.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The menu is added to the host activity. A failure is only logged, and setup below
            // still runs.
            if (getActivity()!=null)
                getActivity().addMenuProvider(new FechadasMenuProvider(this));
        } catch (Exception e) {
            Log.e("criaMenu", e.toString());
        }


        // Any exception in this block is logged and ends setup early, which can leave later
        // listeners unset.
        try {
            config = ConfigStore.load(requireContext());

            // The starting filter selects closed comandas only; search() sets these same flags
            // again on every call.
            filter = new ComandaFilter();
            filter.fechada = true;
            filter.aberta = false;

            // Column count saved in the preferences, 3 when unset
            Context context = requireContext();
            // Default column count, kept when the preference is missing, zero or unreadable.
            int count = 3;
            try {
                String key = context.getString(R.string.TAG_EXIBICAO);
                int saved;
                try {
                    // A missing key reads as 0, the same value as unset. A stored 4 gives count 4,
                    // while 0 keeps count at 3.
                    saved = context.getSharedPreferences(context.getString(R.string.myPrefs), Context.MODE_PRIVATE)
                            .getInt(key, 0);
                } catch (Exception e) {
                    Log.e("Shared 5: ", e.toString());
                    saved = 0;
                }
                if (saved != 0)
                    count = saved;
            } catch (Exception e) {
                Log.e("getCountExibicao", e.toString());
            }
            spanCount = count;

            // Both dates start at today, so a first search with an empty description still passes
            // the filter check in search().
            binding.fragmentFechadasEdtDataDe.setText(DateUtils.Companion.currentDate());
            binding.fragmentFechadasEdtDataAte.setText(DateUtils.Companion.currentDate());

            // The listener classes take this fragment and a number; the same classes come back
            // with other numbers as dialog buttons below.
            binding.fragmentFechadasBtnBuscar.setOnClickListener(new SearchButtonListener(this, 0));

            binding.includeFp.filterButton.setOnClickListener(new FilterButtonListener(this, 0));

            binding.includeFp.clearButton.setOnClickListener(new ClearButtonListener(this, 0));

        } catch (Exception e) {
            Log.e("init", e.toString());
        }
    }

    /**
     * With offset 0 this starts a new search: it recounts, loads the first page and rebuilds the
     * adapter. Any other offset fetches the page at that offset and appends it. The filter is
     * rebuilt from the fields each time, so edits made after a search also change the pages loaded
     * later.
     */
    public final void search(int offset) {
        try {
            // Resets the state flags on every call, so changes made elsewhere to the shared filter
            // do not carry over.
            filter.excluida = false;
            filter.fechada = true;
            filter.aberta = false;


            // Each field's text goes through g_2.G before being stored; the emptiness checks below
            // act on that result.
            filter.descricao = g_2.G(String.valueOf(binding.fragmentFechadasEdtDescricao.getText())).toString();
            filter.dataDe = g_2.G(String.valueOf(binding.fragmentFechadasEdtDataDe.getText())).toString();
            filter.dataAte = g_2.G(String.valueOf(binding.fragmentFechadasEdtDataAte.getText())).toString();


            // Without a description both dates are required
            if (filter.descricao.isEmpty() && (filter.dataDe.isEmpty() || filter.dataAte.isEmpty())) {
                String msg = getString(R.string.informeUmFiltro);
                // Message length picks the toast duration: 15 or more characters show LENGTH_LONG,
                // and shorter text shows LENGTH_SHORT.
                Toast.makeText(requireContext(), msg, msg.length() >= 15 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                return;
            }

            if (!filter.dataDe.isEmpty()) {
                // The start date is padded to the first second of its day and the end date to the
                // last, so the range takes in whole days. The entered dd/MM/yyyy form is rewritten
                // to yyyy-MM-dd HH:mm:ss.
                filter.dataDe = filter.dataDe + " 00:00:00";
                filter.dataDe = DateUtils.Companion.convertFormat(filter.dataDe, "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
            }
            if (!filter.dataAte.isEmpty()) {
                filter.dataAte = filter.dataAte + " 23:59:59";
                filter.dataAte = DateUtils.Companion.convertFormat(filter.dataAte, "dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
            }

            // total is refreshed only here, so every page load afterwards is measured against the
            // count from the first query.
            if (offset == 0) {
                total = new ComandaDao(requireContext()).count(filter);
                ArrayList<Comanda> lista = new ComandaDao(requireContext()).find( filter, offset);

                // Always builds a new adapter, which drops the items of any earlier search.
                updateRecycler(lista);
            } else {
                ArrayList<Comanda> listaMais = new ComandaDao(requireContext()).find( filter, offset);
                // An empty page leaves the adapter and its notifications untouched.
                if (listaMais.size() > 0) {
                    // Appends the next page after the items already loaded
                    ComandaAdapter adapter = this.adapter;
                    try {
                        // The new items are inserted at the index returned by adapter.a(), and
                        // adapter.a.e is given that index and the page size.
                        int start = adapter.a();
                        adapter.itens.addAll(start, listaMais);
                        adapter.a.e(start, listaMais.size());
                    } catch (Exception e) {
                        Log.e("addItem", e.toString());
                    }
                }
            }
        } catch (Exception e) {
            Log.e("buscaComandas", e.toString());
        }
    }

    /**
     * Installs a new grid layout manager, adapter and scroll listener on the recycler, then
     * toggles between the list and the empty message.
     */
    public final void updateRecycler(ArrayList<Comanda> lista) {
        try {
            binding.fragmentFechadasRecycler.setHasFixedSize(false);

            getContext();
            // Uses spanCount as it stands at call time, so a changed preference applies from the
            // next search.
            GridLayoutManager gridLayout = new GridLayoutManager(spanCount);
            binding.fragmentFechadasRecycler.setLayoutManager(gridLayout);

            AppConfig appConfig = config;
            // Handles item actions by code. 10 opens ActivityComanda with the comanda id and
            // position as extras, 40 opens the edit dialog, 30 the delete dialog and 60 the
            // reverse dialog; any other code does nothing.
            final class mntClick extends i_2 implements q_2<Integer, Comanda , Integer, v6.h_2> {
                @Override
                public final void b(Integer posicaoValue, Object item, Integer acaoValue) {
                    int posicao = posicaoValue;
                    Comanda comanda = (Comanda) item;
                    int acao = acaoValue;
                    ComandasFechadasFragment f = ComandasFechadasFragment.this;
                    try {
                        if (acao == 10) {
                            // comandaLauncher delivers the result of ActivityComanda to the
                            // callback registered in the constructor.
                            f.comandaLauncher.launch(
                                    new Intent(f.requireContext(), ActivityComanda.class)
                                        .putExtra("comanda", comanda.id)
                                        .putExtra("posicao", posicao)
                        );
                        } else if (acao == 40) {
                            f.showEditDialog(comanda, posicao);
                        } else if (acao == 30) {
                            f.showDeleteDialog(comanda, posicao);
                        } else if (acao == 60) {
                            f.showEstornarDialog(comanda, posicao);
                        }
                    } catch (Exception e) {
                        Log.e("trataClickSelecProduto", e.toString());
                    }
                }

                mntClick() {
                    super(3);
                }
            }

            mntClick click = new mntClick();

            ComandaAdapter adapter = new ComandaAdapter(1, lista, click, appConfig);
                this.adapter = adapter;
            binding.fragmentFechadasRecycler.setAdapter(adapter);
            // The ScrollListener reads this fragment's adapter and total to decide when to request
            // the next page.
            binding.fragmentFechadasRecycler.h(new ScrollListener(gridLayout, this));

            // An empty list shows the no-records text instead of the grid.
            if (lista.size()>0)
                showMessage(null);
            else
                showMessage(getStringSafe(R.string.nenhumRegistroEncontrado));

        } catch (Exception e) {
            Log.e("atualizaRecycler", e.toString());
        }

    }

    /**
     * Fills alert_edt with the current description, or with an empty string when the description
     * is null. The save button gets the comanda, that EditText (which may be null) and the list
     * position.
     */
    public final void showEditDialog(Comanda associo, int position) {
        try {
            String titulo = getStringSafe(R.string.alterarComanda);
            // The dialog must exist in dialogs.dialog before findViewById and the button setters
            // below run.
            dialogs.create(R.layout.alert_titulo_edt, titulo, null, binding.layoutRoot, false);

            AlertDialog dialog = (AlertDialog) dialogs.dialog;
            EditText edt = dialog.findViewById(R.id.alert_edt);
            if (edt != null) {
                String texto = associo.descricao;
                if(texto==null) texto = "";
                edt.setText(texto);
            }

            dialogs.setNegativeButton(getStringSafe(R.string.cancelar), new FilterButtonListener(this, 1));

            dialogs.setPositiveButton(getStringSafe(R.string.salvar), new
                    PasswordConfirmListener(associo, edt, this, position, 1));
        } catch (Exception e) {
            Log.e("alertAddComanda", e.toString());
        }
    }

    /**
     * Builds a confirmation dialog whose message is combined with the comanda description through
     * g_2.C and "@". Confirming passes the position and the comanda to ReverseConfirmListener.
     */
    public final void showEstornarDialog(Comanda associo, int pos) {
        try {
            String msg;
            String titulo;

            msg = getStringSafe(R.string.msgEstornarComanda);
            titulo = getStringSafe(R.string.estornarComanda);
            msg = g_2.C(msg, "@", associo.descricao);

            dialogs.create(R.layout.alert_titulo_texto, titulo, msg, binding.layoutRoot, true);
            dialogs.setNegativeButton(getStringSafe(R.string.cancelar), new ClearButtonListener(this, 2));
            dialogs.setPositiveButton(getStringSafe(R.string.estornar), new
                    ReverseConfirmListener(pos, 4, associo, this));
        } catch (Exception e) {
            Log.e("alertExcluiComanda", e.toString());
        }
    }

    /**
     * Same layout and message handling as the reverse dialog, but confirming goes to
     * DeleteConfirmListener with the position and the comanda.
     */
    public final void showDeleteDialog(Comanda associo, int pos) {
        try {
            String msg;
            String titulo;

            msg = getStringSafe(R.string.msgExcluirComanda);
            titulo = getStringSafe(R.string.excluirComanda);

            msg = g_2.C(msg, "@", associo.descricao);
            dialogs.create(R.layout.alert_titulo_texto, titulo, msg, binding.layoutRoot, true);
            dialogs.setNegativeButton(getStringSafe(R.string.cancelar), new SearchButtonListener(this, 1));
            dialogs.setPositiveButton(getStringSafe(R.string.excluir),
                    new DeleteConfirmListener(pos, 2, this, associo));
        } catch (Exception e) {
            Log.e("alertExcluiComanda", e.toString());
        }
    }

    /**
     * getString throws while the fragment is detached, so this returns an empty string instead
     * when there is no context.
     */
    public final String getStringSafe(int string) {
        if (getContext() != null)
            return getString(string);
        else
            return "";
    }

    /**
     * A null msg shows the grid and hides the text; otherwise the grid is hidden and the text
     * shown. Nothing changes when the view or context is gone.
     */
    public final void showMessage(String msg) {
        if (getView() != null && getContext() != null) {
            try {
                if (msg == null) {
                    binding.fragmentFechadasRecycler.setVisibility(View.VISIBLE);
                    binding.fragmentFechadasTvSemDado.setVisibility(View.GONE);
                }else {
                    binding.fragmentFechadasRecycler.setVisibility(View.GONE);
                    binding.fragmentFechadasTvSemDado.setVisibility(View.VISIBLE);
                    binding.fragmentFechadasTvSemDado.setText(msg);
                }
            } catch (Exception e) {
                Log.e("mostraMsg", e.toString());
            }
        }
    }

}
