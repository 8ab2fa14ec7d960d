/*
 * Binds the card_configuracao layout: a ConstraintLayout root holding two nested
 * ConstraintLayouts, an image and two text views. inflate turns the layout into a view tree and
 * passes it to bind. bind checks each of the five children in turn and either returns the full set
 * of typed references or throws on the first one missing. The constraint_imagem, constraint_textos
 * and imagem ids are the same constants the backup card uses. Since every lookup is scoped to the
 * given root, the two cards never pick up each other's views.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

public final class CardConfiguracaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintImagem;

  @NonNull
  public final ConstraintLayout constraintTextos;

  @NonNull
  public final TextView descricao;

  @NonNull
  public final ImageView imagem;

  @NonNull
  public final TextView titulo;

  private CardConfiguracaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintImagem, @NonNull ConstraintLayout constraintTextos,
      @NonNull TextView descricao, @NonNull ImageView imagem, @NonNull TextView titulo) {
    this.rootView = rootView;
    this.constraintImagem = constraintImagem;
    this.constraintTextos = constraintTextos;
    this.descricao = descricao;
    this.imagem = imagem;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardConfiguracaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardConfiguracaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated unattached even when a parent is given. The parent only supplies layout
    // params, and the returned tree is always rooted at the card itself.
    View root = inflater.inflate(R.layout.card_configuracao, parent, false);
    // A true flag with a null parent throws on the addView call, so callers asking for attachment
    // must pass the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardConfiguracaoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // The lookup order sets which id is reported when several views are missing: the earliest
      // checked wins.
      id = R.id.constraint_imagem;
      ConstraintLayout constraintImagem = ViewBindings.findChildViewById(rootView, id);
      if (constraintImagem == null) {
        break missingId;
      }

      id = R.id.constraint_textos;
      ConstraintLayout constraintTextos = ViewBindings.findChildViewById(rootView, id);
      if (constraintTextos == null) {
        break missingId;
      }

      id = R.id.descricao;
      TextView descricao = ViewBindings.findChildViewById(rootView, id);
      if (descricao == null) {
        break missingId;
      }

      id = R.id.imagem;
      ImageView imagem = ViewBindings.findChildViewById(rootView, id);
      if (imagem == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, or it throws after
      // all five children were found.
      return new CardConfiguracaoBinding((ConstraintLayout) rootView, constraintImagem,
          constraintTextos, descricao, imagem, titulo);
    }
    // For example, if both nested layouts and descricao are found but imagem is missing, id holds
    // R.id.imagem. The exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
