/*
 * Shows the open comandas in a grid and lets the user add, edit, delete or open each one.
 * onCreateView inflates the layout, checks that each required child view exists, builds the
 * binding and creates the DialogHelper. onViewCreated then loads the config and the column count,
 * wires the buttons, and fills the RecyclerView with the comandas the DAO returns for the
 * open-only filter. Adapter callbacks route item actions to dialogs or to ActivityComanda. The
 * result launcher registered in the constructor reloads the list or removes a row when that
 * activity returns.
 */
package ricci.android.comandasocket.ui.comandas;

import actions.DeleteComandaListener;

import adapters.ComandaAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import data.ComandaDao;

import databinding.FragmentAbertasBinding;

import java.util.ArrayList;

import kotlin.Unit;

import listeners.ButtonClickListener;
import listeners.ComandaMenuProvider;
import listeners.FragmentClickListener;
import listeners.SaveComandaListener;
import listeners.SearchClickListener;

import model.AppConfig;
import model.Comanda;
import model.ComandaFilter;

import ricci.android.comandasocket.ActivityComanda;
import ricci.android.comandasocket.R;

import settings.ConfigStore;

import util.DialogHelper;

/** Fragment que lista as comandas abertas */
public final class ComandasAbertasFragment extends Fragment {
  /**
   * Grid span count. The default of 3 is replaced by getCountExibicao in onViewCreated before the
   * first updateRecycler, and each rebuild of the layout manager reads it.
   */
  public int columns = 3;
  /**
   * Assigned only in onCreateView and returned as is by getBinding, so every binding access before
   * that point sees null.
   */
  public FragmentAbertasBinding binding;
  public ComandaAdapter adapter;
  /**
   * Loaded in onViewCreated before the first updateRecycler. It is handed to each new adapter and
   * read for autoNumbering when the add dialog opens.
   */
  public AppConfig config;
  public DialogHelper dialogs;
  public static final int defaultPosition = 0;
  /**
   * Assigned in the constructor and launched from the adapter callback for action code 10.
   */
  public ActivityResultLauncher<Intent> activityLauncher;

  /**
   * Asks for open comandas only, excluding deleted and closed ones. If setup throws, a fresh
   * filter with its default field values is returned instead.
   */
  public static ComandaFilter createFilters() {
    ComandaFilter f;
    try {
      f = new ComandaFilter();
      f.includeDeleted = false;
      f.includeClosed = false;
      f.includeOpen = true;
    } catch (Exception zError) {
      Log.e("carregaFiltros", zError.toString());
      f = new ComandaFilter();
    }
    return f;
  }

  /**
   * A null comanda means a new one; otherwise the dialog edits the given comanda at zPosicao. Any
   * exception is logged and the dialog may be left half built.
   */
  public final void showAddComandaDialog(final Comanda zComanda, final int zPosicao) {
    try {
      final String zTitulo;
      if (zComanda != null) {
        zTitulo = resString(R.string.alterarComanda);
      } else {
        zTitulo = resString(R.string.novaComanda);
      }
      getDialogs().createDialog(R.layout.alert_titulo_edt, zTitulo, null, getBinding().fragmentAbertas, false);
      var zTituloEdt = (EditText) getDialogs().dialog.findViewById(R.id.alert_edt);

      // A non-null comanda with a null or empty name also takes this branch: the title says edit,
      // but the field may be pre-filled with the next number.
      if (zComanda == null
          || zComanda.name == null
          || zComanda.name.isEmpty()) { // Adição de conta
        // The field is pre-filled only when autoNumbering is on and the layout has the text field;
        // otherwise it stays empty.
        if (config.autoNumbering && zTituloEdt != null) {
          var zNumeroComanda = new ComandaDao(requireContext());
          zTituloEdt.setText(zNumeroComanda.nextNumber());
        }
      } else if (zTituloEdt != null) {
        zTituloEdt.setText(zComanda.name);
      }
      getDialogs()
          .setNegativeButton(resString(R.string.cancelar), new ButtonClickListener(this, 1));
      // The save listener gets the original comanda, which may be null, along with the text field
      // and the position, so it can tell an insert from an update.
      getDialogs()
          .setPositiveButton(resString(R.string.salvar), new SaveComandaListener(zComanda, zTituloEdt, this, zPosicao));
    } catch (Exception zError) {
      Log.e("alertAddComanda", zError.toString());
    }
  }

  public final void showDeleteComandaDialog(final Comanda zComanda, final int zPosicao) {
    try {
      // "@" in the message is replaced by the comanda name. A null comanda throws here, the error
      // is logged, and no dialog is created.
      final String zMsg = resString(R.string.msgExcluirComanda).replace("@", zComanda.name);
      getDialogs()
          .createDialog(
              R.layout.alert_titulo_texto,
              resString(R.string.excluirComanda),
              zMsg,
              getBinding().fragmentAbertas,
              true);

      getDialogs()
          .setNegativeButton(resString(R.string.cancelar), new FragmentClickListener(this, 1));

      getDialogs()
          .setPositiveButton(
              resString(R.string.excluir),
              new DeleteComandaListener(
                  zPosicao, // zIndiceComanda
                  3,
                  this,
                  zComanda // zComanda
                  ));
    } catch (Exception zError) {
      Log.e("alertExcluiComanda", zError.toString());
    }
  }

  @NonNull @Override
  public final View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated with no parent and not attached, so the container passed in is not used.
    var view = getLayoutInflater().inflate(R.layout.fragment_abertas, null, false);
    // Id da view que não foi encontrada, usado na mensagem de erro
    int zIdFaltando = R.id.btn_limpa_pesquisa;
    var btnLimpaPesquisa = (ImageButton) ViewBindings.findChildViewById(view, R.id.btn_limpa_pesquisa);
    if (btnLimpaPesquisa != null) {
      zIdFaltando = R.id.btn_pesquisa;
      var btnPesquisa = (ImageButton) ViewBindings.findChildViewById(view, R.id.btn_pesquisa);
      if (btnPesquisa != null) {
        zIdFaltando = R.id.constraintLayout2;
        // This view is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById(view, R.id.constraintLayout2) != null) {
          zIdFaltando = R.id.edt_pesquisa;
          var edtPesquisa = (EditText) ViewBindings.findChildViewById(view, R.id.edt_pesquisa);
          if (edtPesquisa != null) {
            // The root is cast to ConstraintLayout and passed twice to the binding.
            var layout = (ConstraintLayout) view;
            zIdFaltando = R.id.fragment_abertas_fab;
            var fragmentAbertasFab =
                (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fragment_abertas_fab);
            if (fragmentAbertasFab != null) {
              zIdFaltando = R.id.fragment_abertas_recycler;
              var fragmentAbertasRecycler =
                  (RecyclerView) ViewBindings.findChildViewById(view, R.id.fragment_abertas_recycler);
              if (fragmentAbertasRecycler != null) {
                zIdFaltando = R.id.fragment_abertas_tv_sem_dado;
                var fragmentAbertasTvSemDado =
                    (TextView) ViewBindings.findChildViewById(view, R.id.fragment_abertas_tv_sem_dado);
                if (fragmentAbertasTvSemDado != null) {
                  binding = new FragmentAbertasBinding(
                      layout,
                      btnLimpaPesquisa,
                      btnPesquisa,
                      edtPesquisa,
                      layout,
                      fragmentAbertasFab,
                      fragmentAbertasRecycler,
                      fragmentAbertasTvSemDado);
                  var contexto = requireContext();
                  dialogs = new DialogHelper(contexto, 12);
                  return binding.getRoot();
                }
              }
            }
          }
        }
      }
    }
    // Reached when any lookup above returns null, so the fragment fails at creation rather than
    // later.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(zIdFaltando)));
  }

  @Override
  public final void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    try {
      var activity = getActivity();
      if (activity != null) {
        // Tied to the view lifecycle owner, so the menu provider is removed when the view is
        // destroyed.
        activity.addMenuProvider(new ComandaMenuProvider(this), getViewLifecycleOwner());
      }
    } catch (Exception zError) {
      Log.e("criaMenu", zError.toString());
    }
    try {
      var zContexto = requireContext();
      // Must run before updateRecycler, because the adapter receives config.
      config = ConfigStore.load(zContexto);
      getBinding().fragmentAbertasFab.setOnClickListener(new ButtonClickListener(this, 0));
      // Set before the first updateRecycler so the grid uses the stored count.
      columns = getCountExibicao();
      getBinding().btnLimpaPesquisa.setOnClickListener(new SearchClickListener(this, 0));
      getBinding().btnPesquisa.setOnClickListener(new FragmentClickListener(this, 0));
      final var listaComandas = new ComandaDao(requireContext());
      final var listaDeComandas = listaComandas.list(createFilters(), null);
      updateRecycler(listaDeComandas);
    } catch (Exception zError) {
      Log.e("init.Frag", zError.toString());
    }
  }

  public ComandasAbertasFragment() {
    // Registering in the constructor meets the rule that result launchers are registered before
    // the fragment is created.
    this.activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
      // A null result keeps the index at -1, so the bounds check below skips any change.
      int zIndiceComanda = -1;
      boolean zEhSalvar = true;
      Intent zRetorno;
      if (result == null);
      else if (result.getResultCode() != -1) {
        zEhSalvar = false;
        zRetorno = result.getData();

        if (zRetorno != null) {
          zIndiceComanda = zRetorno.getIntExtra("posicao", -1);
        }
      } else {
        zRetorno = result.getData();
        assert zRetorno != null;
        zIndiceComanda = zRetorno.getIntExtra("posicao", -1);
      }

      var listaDeComandas = adapter.getItems();
      // Rejects -1 from a missing extra and positions that fall outside the current list.
      if (zIndiceComanda >= 0 && zIndiceComanda < listaDeComandas.size()) {
        if (zEhSalvar) {
          // On RESULT_OK the list is loaded again from the DAO, and a new adapter and layout
          // manager are built so the edited row is redrawn.
          updateRecycler(new ComandaDao(requireContext()).list(createFilters(), null));
        } else {
          listaDeComandas.remove(zIndiceComanda);
          adapter.notifyItemRemoved(zIndiceComanda);
        }
      }
    });
  }

  /**
   * Each call builds a new GridLayoutManager with the current columns and a new adapter, then
   * toggles the empty-state message for the given list.
   */
  public final void updateRecycler(ArrayList<Comanda> listaDeComandas) {
    try {
      getBinding().fragmentAbertasRecycler.setHasFixedSize(false);
      var layoutManager = new GridLayoutManager(getContext(), columns);
      getBinding().fragmentAbertasRecycler.setLayoutManager(layoutManager);
      adapter = new ComandaAdapter(
          defaultPosition,
          listaDeComandas,
          (final Integer zIndice, final Comanda zItem, final Integer zInteira) -> {
            try {
              switch (zInteira) {
                case 10:
                  // The position sent as "posicao" is read back from the result intent to find the
                  // row to reload or remove.
                  activityLauncher.launch(new Intent(requireContext(), ActivityComanda.class)
                          .putExtra("comanda", zItem.id)
                          .putExtra("posicao", zIndice.intValue()));
                  break;
                case 30:
                  showDeleteComandaDialog(zItem, zIndice);
                  break;
                case 40:
                  showAddComandaDialog(zItem, zIndice);
                  // Action codes other than 10, 30 and 40 do nothing.
                  break;
              }
            } catch (Exception zError) {
              Log.e("trataClickSelecProduto", zError.toString());
            }
            return Unit.INSTANCE;
          },
          config);
      getBinding().fragmentAbertasRecycler.setAdapter(adapter);
      // An empty list hides the recycler and shows the no-comandas text; a non-empty list does the
      // reverse through showMessage(null).
      if (listaDeComandas.size() > 0) {
        showMessage(null);
      } else {
        showMessage(resString(R.string.nenhumaComandaEncontrada));
      }
    } catch (Exception zError) {
      Log.e("atualizaRecycler", zError.toString());
    }
  }

  /**
   * Reads an int from the private preferences file named by myPrefs (mode 0 is MODE_PRIVATE). A
   * missing key, a stored 0 or a read error all fall back to 3, while a stored 4 gives 4.
   */
  private int getCountExibicao() {
    int zFinalCount = 3;
    try {
      var zContext = requireContext();
      var zTagExibicao = zContext.getString(R.string.TAG_EXIBICAO);
      int zCountExibicao;
      try {
        var zPreferences = zContext.getSharedPreferences(zContext.getString(R.string.myPrefs), 0);
        zCountExibicao = zPreferences.getInt(zTagExibicao, 0);
      } catch (Exception zError) {
        Log.e("Shared 5: ", zError.toString());
        zCountExibicao = 0;
      }
      if (zCountExibicao != 0) {
        zFinalCount = zCountExibicao;
      }
    } catch (Exception zError) {
      Log.e("getCountExibicao", zError.toString());
    }
    return zFinalCount;
  }

  public final FragmentAbertasBinding getBinding() {
    return binding;
  }

  public final DialogHelper getDialogs() {
    return dialogs;
  }

  /**
   * Returns an empty string while detached from a context instead of throwing, so titles and
   * messages built then are blank.
   */
  public final String resString(final int zIdString) {
    if (this.getContext() != null) {
      return this.getString(zIdString);
    } else {
      return "";
    }
  }

  /**
   * GONE removes the clear button from the layout entirely instead of just hiding it.
   */
  public final void setClearButtonVisible(boolean visivel) {
    try {
      if (visivel) {
        getBinding().btnLimpaPesquisa.setVisibility(View.VISIBLE);
      } else {
        getBinding().btnLimpaPesquisa.setVisibility(View.GONE);
      }
    } catch (Exception zError) {
      Log.e("", zError.toString());
    }
  }

  /**
   * Does nothing without a view or a context. A null message shows the list; any other text hides
   * the list and shows that text.
   */
  public final void showMessage(String mensagem) {
    if (getView() == null || getContext() == null) {
      return;
    }
    try {
      if (mensagem == null) {
        getBinding().fragmentAbertasRecycler.setVisibility(View.VISIBLE);
        getBinding().fragmentAbertasTvSemDado.setVisibility(View.GONE);
      } else {
        getBinding().fragmentAbertasRecycler.setVisibility(View.GONE);
        getBinding().fragmentAbertasTvSemDado.setVisibility(View.VISIBLE);
        getBinding().fragmentAbertasTvSemDado.setText(mensagem);
      }
    } catch (Exception zError) {
      Log.e("mostraMsg", zError.toString());
    }
  }
}
