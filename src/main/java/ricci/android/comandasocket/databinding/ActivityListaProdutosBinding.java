/*
 * Wraps the product-list screen layout so callers get typed references to its root, floating
 * action button, recycler list and empty-state text instead of looking them up by id. Callers
 * usually start from inflate, which builds the view tree and hands it to bind. bind can also be
 * called directly on a tree inflated elsewhere. bind either returns a binding holding all four
 * views or throws, naming the first id it could not find, so a returned binding never has a null
 * field.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ricci.android.comandasocket.R;

public final class ActivityListaProdutosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind puts the root itself into this field instead of searching for a
   * child, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout listaProdutoConstraint;

  @NonNull
  public final FloatingActionButton listaProdutoFab;

  @NonNull
  public final RecyclerView listaProdutoRecycler;

  @NonNull
  public final TextView listaProdutoTvSemDado;

  private ActivityListaProdutosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout listaProdutoConstraint,
      @NonNull FloatingActionButton listaProdutoFab,
      @NonNull RecyclerView listaProdutoRecycler, @NonNull TextView listaProdutoTvSemDado) {
    this.rootView = rootView;
    this.listaProdutoConstraint = listaProdutoConstraint;
    this.listaProdutoFab = listaProdutoFab;
    this.listaProdutoRecycler = listaProdutoRecycler;
    this.listaProdutoTvSemDado = listaProdutoTvSemDado;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaProdutosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so parent only lends its layout parameters. Attaching
   * happens by hand afterwards, which means attachToParent true with a null parent fails at
   * addView.
   */
  @NonNull
  public static ActivityListaProdutosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lista_produtos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaProdutosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // There is no lookup here: the root view fills this field, and the cast throws
      // ClassCastException when the layout root is another type.
      ConstraintLayout listaProdutoConstraint = (ConstraintLayout) rootView;

      id = R.id.lista_produto_fab;
      FloatingActionButton listaProdutoFab = ViewBindings.findChildViewById(rootView, id);
      if (listaProdutoFab == null) {
        break missingId;
      }

      id = R.id.lista_produto_recycler;
      RecyclerView listaProdutoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listaProdutoRecycler == null) {
        break missingId;
      }

      id = R.id.lista_produto_tv_sem_dado;
      TextView listaProdutoTvSemDado = ViewBindings.findChildViewById(rootView, id);
      if (listaProdutoTvSemDado == null) {
        break missingId;
      }

      return new ActivityListaProdutosBinding((ConstraintLayout) rootView,
          listaProdutoConstraint, listaProdutoFab, listaProdutoRecycler, listaProdutoTvSemDado);
    }
    // This is reached only through a break, while id still names the lookup that returned null.
    // getResourceName turns that number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
