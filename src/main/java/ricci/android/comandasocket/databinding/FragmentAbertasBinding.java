/*
 * Holds typed references to the views of the fragment_abertas layout: a search field with search
 * and clear buttons, a list, an empty-state text and a floating action button. Both inflate
 * methods inflate the layout and hand its root to bind. bind looks up each child by id, stops at
 * the first one that is absent, and otherwise builds the instance through the private constructor.
 * The root must be a ConstraintLayout and serves both as the result of getRoot and as
 * fragmentAbertasConstraint.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ricci.android.comandasocket.R;

public final class FragmentAbertasBinding implements ViewBinding {
  /**
   * Same object as fragmentAbertasConstraint, since bind casts the one root view and passes it for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnLimpaPesquisa;

  @NonNull
  public final ImageButton btnPesquisa;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final EditText edtPesquisa;

  @NonNull
  public final ConstraintLayout fragmentAbertasConstraint;

  @NonNull
  public final FloatingActionButton fragmentAbertasFab;

  @NonNull
  public final RecyclerView fragmentAbertasRecycler;

  @NonNull
  public final TextView fragmentAbertasTvSemDado;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentAbertasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnLimpaPesquisa, @NonNull ImageButton btnPesquisa,
      @NonNull ConstraintLayout constraintLayout2, @NonNull EditText edtPesquisa,
      @NonNull ConstraintLayout fragmentAbertasConstraint,
      @NonNull FloatingActionButton fragmentAbertasFab,
      @NonNull RecyclerView fragmentAbertasRecycler, @NonNull TextView fragmentAbertasTvSemDado) {
    this.rootView = rootView;
    this.btnLimpaPesquisa = btnLimpaPesquisa;
    this.btnPesquisa = btnPesquisa;
    this.constraintLayout2 = constraintLayout2;
    this.edtPesquisa = edtPesquisa;
    this.fragmentAbertasConstraint = fragmentAbertasConstraint;
    this.fragmentAbertasFab = fragmentAbertasFab;
    this.fragmentAbertasRecycler = fragmentAbertasRecycler;
    this.fragmentAbertasTvSemDado = fragmentAbertasTvSemDado;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAbertasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAbertasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches afterwards with addView, so bind receives the inflated root rather
    // than the parent; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_abertas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAbertasBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's id, so
    // the exception below names the first absent view in this lookup order.
    missingId: {
      id = R.id.btn_limpa_pesquisa;
      ImageButton btnLimpaPesquisa = ViewBindings.findChildViewById(rootView, id);
      if (btnLimpaPesquisa == null) {
        break missingId;
      }

      id = R.id.btn_pesquisa;
      ImageButton btnPesquisa = ViewBindings.findChildViewById(rootView, id);
      if (btnPesquisa == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.edt_pesquisa;
      EditText edtPesquisa = ViewBindings.findChildViewById(rootView, id);
      if (edtPesquisa == null) {
        break missingId;
      }

      // The root is used as this view without a lookup; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout fragmentAbertasConstraint = (ConstraintLayout) rootView;

      id = R.id.fragment_abertas_fab;
      FloatingActionButton fragmentAbertasFab = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAbertasFab == null) {
        break missingId;
      }

      id = R.id.fragment_abertas_recycler;
      RecyclerView fragmentAbertasRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAbertasRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_abertas_tv_sem_dado;
      TextView fragmentAbertasTvSemDado = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAbertasTvSemDado == null) {
        break missingId;
      }

      return new FragmentAbertasBinding((ConstraintLayout) rootView, btnLimpaPesquisa, btnPesquisa,
          constraintLayout2, edtPesquisa, fragmentAbertasConstraint, fragmentAbertasFab,
          fragmentAbertasRecycler, fragmentAbertasTvSemDado);
    }
    // getResourceName gives the full package:type/entry form, e.g. an absent btn_pesquisa yields
    // ricci.android.comandasocket:id/btn_pesquisa in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
