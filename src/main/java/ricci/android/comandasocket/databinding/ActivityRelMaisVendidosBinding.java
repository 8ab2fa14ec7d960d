/*
 * Wraps the best-sellers report layout inflated from activity_rel_mais_vendidos in an object that
 * holds direct references to its search button, cards, inner constraint layouts, date filter,
 * result list and empty-state text. Both inflate methods create the view tree and pass it to bind,
 * which finds each required child by id in a fixed order and binds the category section through
 * its own binding class. The holder is created only if every required view is present. The root
 * must be a ConstraintLayout, and the same object is exposed both as the root and as
 * constraintTudo.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;
import ricci.android.comandasocket.widgets.FiltroDataWidget;

public final class ActivityRelMaisVendidosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBuscar;

  @NonNull
  public final CardView cardDados;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final FiltroCategoriaBinding categoria;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * This is not a separate child: bind assigns it from the cast root, so it is identical to
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout constraintTudo;

  @NonNull
  public final FiltroDataWidget filtroData;

  /**
   * This is exposed as a raw view, so callers attach its adapter and layout manager themselves.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * This is a plain text view held alongside recycler, so callers can set its text or visibility
   * when needed.
   */
  @NonNull
  public final TextView tvSemDado;

  /**
   * bind is the only caller, and it reaches this constructor only after every lookup has
   * succeeded, which keeps every field non-null.
   */
  private ActivityRelMaisVendidosBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBuscar, @NonNull CardView cardDados, @NonNull CardView cardView3,
      @NonNull FiltroCategoriaBinding categoria, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintTudo,
      @NonNull FiltroDataWidget filtroData, @NonNull RecyclerView recycler,
      @NonNull TextView tvSemDado) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.cardDados = cardDados;
    this.cardView3 = cardView3;
    this.categoria = categoria;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.constraintTudo = constraintTudo;
    this.filtroData = filtroData;
    this.recycler = recycler;
    this.tvSemDado = tvSemDado;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelMaisVendidosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelMaisVendidosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand afterwards keeps the returned root
    // as the layout's own view in both cases.
    View root = inflater.inflate(R.layout.activity_rel_mais_vendidos, parent, false);
    // addView is called without a null check, so attachToParent true needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelMaisVendidosBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, used in the error message below.
    int id;
    // Lookups stop at the first absent child in this sequence. For example, if the first four
    // views resolve and constraintLayout3 is missing, id equals R.id.constraintLayout3 when
    // control leaves the block.
    missingId: {
      id = R.id.btn_buscar;
      AppCompatButton btnBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscar == null) {
        break missingId;
      }

      id = R.id.card_dados;
      CardView cardDados = ViewBindings.findChildViewById(rootView, id);
      if (cardDados == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.categoria;
      View categoria = ViewBindings.findChildViewById(rootView, id);
      if (categoria == null) {
        break missingId;
      }
      // The category binding runs its own child checks, so a malformed category section can throw
      // from inside this call rather than from the message below.
      FiltroCategoriaBinding binding_categoria = FiltroCategoriaBinding.bind(categoria);

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      // This takes the root by cast instead of a lookup. A root of another type fails with a
      // ClassCastException, not with the missing-view message.
      ConstraintLayout constraintTudo = (ConstraintLayout) rootView;

      id = R.id.filtro_data;
      FiltroDataWidget filtroData = ViewBindings.findChildViewById(rootView, id);
      if (filtroData == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_sem_dado;
      TextView tvSemDado = ViewBindings.findChildViewById(rootView, id);
      if (tvSemDado == null) {
        break missingId;
      }

      // The same cast root is passed twice, once as the root and once as constraintTudo.
      return new ActivityRelMaisVendidosBinding((ConstraintLayout) rootView, btnBuscar, cardDados,
          cardView3, binding_categoria, constraintLayout3, constraintLayout4, constraintTudo,
          filtroData, recycler, tvSemDado);
    }
    // getResourceName maps the stored id to its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
