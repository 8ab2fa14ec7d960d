/*
 * Holds typed references to the views of the activity_adiciona_adicionais layout. Callers either
 * inflate the layout through one of the inflate overloads or pass an already inflated root to
 * bind; both paths end in bind, which looks up every required view by ID and builds an immutable
 * instance. The nested content view is wrapped in its own ContentListaBinding, and the root
 * ConstraintLayout is exposed both through getRoot and as constraintTudo. If any required view is
 * absent, bind throws NullPointerException naming the missing ID.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ricci.android.comandasocket.R;

public final class ActivityAdicionaAdicionaisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView7;

  @NonNull
  public final CardView cardView8;

  @NonNull
  public final ConstraintLayout constraintTudo;

  /**
   * Binding for the included layout, built from the child with ID content rather than kept as a
   * raw View.
   */
  @NonNull
  public final ContentListaBinding content;

  @NonNull
  public final FloatingActionButton floatingActionButton2;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView tvAviso;

  @NonNull
  public final TextView tvDescricao;

  @NonNull
  public final TextView tvObservacoes;

  @NonNull
  public final TextView tvValor;

  /**
   * Private so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ActivityAdicionaAdicionaisBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView7, @NonNull CardView cardView8,
      @NonNull ConstraintLayout constraintTudo, @NonNull ContentListaBinding content,
      @NonNull FloatingActionButton floatingActionButton2, @NonNull TextView textView14,
      @NonNull TextView tvAviso, @NonNull TextView tvDescricao, @NonNull TextView tvObservacoes,
      @NonNull TextView tvValor) {
    this.rootView = rootView;
    this.cardView7 = cardView7;
    this.cardView8 = cardView8;
    this.constraintTudo = constraintTudo;
    this.content = content;
    this.floatingActionButton2 = floatingActionButton2;
    this.textView14 = textView14;
    this.tvAviso = tvAviso;
    this.tvDescricao = tvDescricao;
    this.tvObservacoes = tvObservacoes;
    this.tvValor = tvValor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdicionaAdicionaisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add the root view to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdicionaAdicionaisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root, then
    // adds it to parent by hand when asked; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_adiciona_adicionais, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdicionaAdicionaisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id naming the view that was not found, for the error message below.
    missingId: {
      id = R.id.cardView7;
      CardView cardView7 = ViewBindings.findChildViewById(rootView, id);
      if (cardView7 == null) {
        break missingId;
      }

      id = R.id.cardView8;
      CardView cardView8 = ViewBindings.findChildViewById(rootView, id);
      if (cardView8 == null) {
        break missingId;
      }

      // No lookup is needed: the root view itself is the ConstraintLayout, so constraintTudo and
      // rootView refer to the same object.
      ConstraintLayout constraintTudo = (ConstraintLayout) rootView;

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Wraps the found child so callers reach its views through content without looking them up
      // again.
      ContentListaBinding binding_content = ContentListaBinding.bind(content);

      id = R.id.floatingActionButton2;
      FloatingActionButton floatingActionButton2 = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton2 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tv_aviso;
      TextView tvAviso = ViewBindings.findChildViewById(rootView, id);
      if (tvAviso == null) {
        break missingId;
      }

      id = R.id.tv_descricao;
      TextView tvDescricao = ViewBindings.findChildViewById(rootView, id);
      if (tvDescricao == null) {
        break missingId;
      }

      id = R.id.tv_observacoes;
      TextView tvObservacoes = ViewBindings.findChildViewById(rootView, id);
      if (tvObservacoes == null) {
        break missingId;
      }

      id = R.id.tv_valor;
      TextView tvValor = ViewBindings.findChildViewById(rootView, id);
      if (tvValor == null) {
        break missingId;
      }

      return new ActivityAdicionaAdicionaisBinding((ConstraintLayout) rootView, cardView7,
          cardView8, constraintTudo, binding_content, floatingActionButton2, textView14, tvAviso,
          tvDescricao, tvObservacoes, tvValor);
    }
    // Reached only by a break; turns the numeric id into its resource name, for example
    // ricci.android.comandasocket:id/tv_valor when the tv_valor lookup failed, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
