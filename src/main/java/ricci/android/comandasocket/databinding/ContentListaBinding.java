/*
 * Binds the content_lista layout, exposing a RecyclerView, the ConstraintLayout that contains it,
 * a second ConstraintLayout, and the button, image and text views found alongside it. Either
 * inflate overload hands the inflated root to bind. bind resolves all six children in order and
 * builds the binding only once every one is found. bind only looks views up and stores them; it
 * changes no visibility, adapter or text, leaving those to whoever holds the binding.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

/**
 * The six fields are final references; the constraint fields are children of the root, which stays
 * private and is reached through getRoot.
 */
public final class ContentListaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSemDado;

  @NonNull
  public final ConstraintLayout constraintRecycler;

  @NonNull
  public final ConstraintLayout constraintSemDado;

  @NonNull
  public final ImageView imageSemDado;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvSemDado;

  /**
   * Stores the views exactly as bind passes them; nothing here checks them, since bind has already
   * rejected nulls.
   */
  private ContentListaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSemDado, @NonNull ConstraintLayout constraintRecycler,
      @NonNull ConstraintLayout constraintSemDado, @NonNull ImageView imageSemDado,
      @NonNull RecyclerView recycler, @NonNull TextView tvSemDado) {
    this.rootView = rootView;
    this.btnSemDado = btnSemDado;
    this.constraintRecycler = constraintRecycler;
    this.constraintSemDado = constraintSemDado;
    this.imageSemDado = imageSemDado;
    this.recycler = recycler;
    this.tvSemDado = tvSemDado;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentListaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, returning the root unplaced and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so its return value is the layout root that bind requires;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.content_lista, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentListaBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    missingId: {
      // The button is the first child checked, so if it is absent, the error names btn_sem_dado
      // even when later views are also absent.
      id = R.id.btn_sem_dado;
      AppCompatButton btnSemDado = ViewBindings.findChildViewById(rootView, id);
      if (btnSemDado == null) {
        break missingId;
      }

      id = R.id.constraint_recycler;
      ConstraintLayout constraintRecycler = ViewBindings.findChildViewById(rootView, id);
      if (constraintRecycler == null) {
        break missingId;
      }

      id = R.id.constraint_sem_dado;
      ConstraintLayout constraintSemDado = ViewBindings.findChildViewById(rootView, id);
      if (constraintSemDado == null) {
        break missingId;
      }

      id = R.id.image_sem_dado;
      ImageView imageSemDado = ViewBindings.findChildViewById(rootView, id);
      if (imageSemDado == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The RecyclerView is looked up by id under the root like any other child; nothing is
      // configured on it here.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_sem_dado;
      TextView tvSemDado = ViewBindings.findChildViewById(rootView, id);
      if (tvSemDado == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ContentListaBinding((ConstraintLayout) rootView, btnSemDado, constraintRecycler,
          constraintSemDado, imageSemDado, recycler, tvSemDado);
    }
    // Example: with the button, both containers and the image present but recycler absent, id
    // holds R.id.recycler and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
