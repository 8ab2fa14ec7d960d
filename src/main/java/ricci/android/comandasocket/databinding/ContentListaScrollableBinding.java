/*
 * Binds the content_lista_scrollable layout with the same six child ids and types as
 * ContentListaBinding; the two differ only in the layout resource that inflate reads. Control runs
 * from either inflate overload into bind, which resolves the children in order and constructs the
 * binding only when all six are present, otherwise throwing with the first absent id. Because the
 * R.id constants are shared, code that works with one binding's fields reads the same ids in the
 * other.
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
 * A view binding for the layout content_lista_scrollable.xml.
 */
public final class ContentListaScrollableBinding implements ViewBinding {
  /**
   * The root stays private behind getRoot, while its six children are exposed as final public
   * fields.
   */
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
   * Only bind calls this, so every argument has already been checked for null and the root has
   * already been cast.
   */
  private ContentListaScrollableBinding(@NonNull ConstraintLayout rootView,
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
  public static ContentListaScrollableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the inflated root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentListaScrollableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This layout resource is the one point where this class differs from ContentListaBinding;
    // attach stays false so the inflater returns the root for bind, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.content_lista_scrollable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentListaScrollableBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    missingId: {
      // Lookups start with the button and end with the text view; that order decides which id the
      // error reports when several are absent.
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
      // Any view with this id found under the root is returned as a RecyclerView, and bind does no
      // further setup on it.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_sem_dado;
      TextView tvSemDado = ViewBindings.findChildViewById(rootView, id);
      if (tvSemDado == null) {
        break missingId;
      }

      // The binding is built only after all six lookups pass; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ContentListaScrollableBinding((ConstraintLayout) rootView, btnSemDado,
          constraintRecycler, constraintSemDado, imageSemDado, recycler, tvSemDado);
    }
    // The first absent view's id becomes a qualified name such as the package followed by
    // :id/tv_sem_dado, which is appended to the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
