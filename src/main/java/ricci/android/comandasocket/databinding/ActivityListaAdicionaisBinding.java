/*
 * Wraps the activity_lista_adicionais layout with the same view fields and ids as
 * ActivityFormaPagamentoBinding: the ConstraintLayout root, also exposed as constraintTudo, plus a
 * floating action button, a RecyclerView and a TextView. Callers either inflate the layout or bind
 * an existing root. bind looks up the three children by id and builds the binding only when all
 * are present.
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

public final class ActivityListaAdicionaisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by casting the root in bind, so it is the same object held by rootView and returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintTudo;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvSemDado;

  private ActivityListaAdicionaisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintTudo,
      @NonNull FloatingActionButton floatingActionButton, @NonNull RecyclerView recycler,
      @NonNull TextView tvSemDado) {
    this.rootView = rootView;
    this.constraintTudo = constraintTudo;
    this.floatingActionButton = floatingActionButton;
    this.recycler = recycler;
    this.tvSemDado = tvSemDado;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attaching; the caller decides where getRoot goes.
   */
  @NonNull
  public static ActivityListaAdicionaisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so any parent only supplies layout parameters and attaching
   * happens through addView. That call requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityListaAdicionaisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lista_adicionais, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaAdicionaisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout constraintTudo = (ConstraintLayout) rootView;

    int id;
    // Each id is written before its lookup, so a break leaves the id of the first missing view.
    // For example, with floatingActionButton present but recycler absent, id is R.id.recycler and
    // the message names that resource.
    missingId: {
      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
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

      return new ActivityListaAdicionaisBinding((ConstraintLayout) rootView, constraintTudo,
          floatingActionButton, recycler, tvSemDado);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
