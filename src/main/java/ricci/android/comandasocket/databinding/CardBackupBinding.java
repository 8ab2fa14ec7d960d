/*
 * Wraps the card_backup layout so callers reach its root and six child views through typed fields
 * instead of repeated id lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind resolves each child once, in a fixed order, and fails at once if any child is absent. Every
 * reference is final, so a binding stays tied to the one view tree it was built from.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

public final class CardBackupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btDelete;

  @NonNull
  public final ImageButton btRestore;

  @NonNull
  public final ConstraintLayout constraintImagem;

  @NonNull
  public final ConstraintLayout constraintTextos;

  @NonNull
  public final ImageView imagem;

  @NonNull
  public final TextView nome;

  private CardBackupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btDelete,
      @NonNull ImageButton btRestore, @NonNull ConstraintLayout constraintImagem,
      @NonNull ConstraintLayout constraintTextos, @NonNull ImageView imagem,
      @NonNull TextView nome) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.btRestore = btRestore;
    this.constraintImagem = constraintImagem;
    this.constraintTextos = constraintTextos;
    this.imagem = imagem;
    this.nome = nome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets a non-null parent supply layout params for the root without
    // attaching it. That way the inflated card itself is returned, not the parent, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.card_backup, parent, false);
    // A true flag needs a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBackupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.bt_delete;
      ImageButton btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_restore;
      ImageButton btRestore = ViewBindings.findChildViewById(rootView, id);
      if (btRestore == null) {
        break missingId;
      }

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

      id = R.id.imagem;
      ImageView imagem = ViewBindings.findChildViewById(rootView, id);
      if (imagem == null) {
        break missingId;
      }

      id = R.id.nome;
      TextView nome = ViewBindings.findChildViewById(rootView, id);
      if (nome == null) {
        break missingId;
      }

      // The cast means bind accepts only a view whose top element is a ConstraintLayout. Any other
      // root fails with ClassCastException, even after all six children were found.
      return new CardBackupBinding((ConstraintLayout) rootView, btDelete, btRestore,
          constraintImagem, constraintTextos, imagem, nome);
    }
    // For example, if bt_delete and bt_restore are found but constraint_imagem is not, id still
    // holds R.id.constraint_imagem here. The message then ends with that resource's full name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
