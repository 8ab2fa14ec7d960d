/*
 * Binds the bottom_sheet_produtos layout to typed final fields for two buttons, a
 * ConstraintLayout, a RecyclerView and a TextView. Both inflate overloads inflate the layout
 * without attaching, optionally add the root to the given parent, and pass it to bind. bind looks
 * up the five children one after another and stops at the first one it cannot find. When all five
 * are present, it casts the root to LinearLayout and stores every reference in the private
 * constructor.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

public final class BottomSheetProdutosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddProdutos;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ConstraintLayout constraintRecycler;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvSemDado;

  private BottomSheetProdutosBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddProdutos, @NonNull ImageButton btnClose,
      @NonNull ConstraintLayout constraintRecycler, @NonNull RecyclerView recycler,
      @NonNull TextView tvSemDado) {
    this.rootView = rootView;
    this.btnAddProdutos = btnAddProdutos;
    this.btnClose = btnClose;
    this.constraintRecycler = constraintRecycler;
    this.recycler = recycler;
    this.tvSemDado = tvSemDado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProdutosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root keeps only its own layout attributes and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProdutosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a binding is returned in both cases. The explicit addView
    // below does the attaching when it is requested, and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.bottom_sheet_produtos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProdutosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each null result breaks out of this block with id still set to the view just searched for,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.btn_add_produtos;
      AppCompatButton btnAddProdutos = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProdutos == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.constraint_recycler;
      ConstraintLayout constraintRecycler = ViewBindings.findChildViewById(rootView, id);
      if (constraintRecycler == null) {
        break missingId;
      }

      id = R.id.recycler;
      // Only the view reference is taken here; no adapter or layout manager is set, so callers
      // must configure the RecyclerView before it shows items.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_sem_dado;
      TextView tvSemDado = ViewBindings.findChildViewById(rootView, id);
      if (tvSemDado == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // children were found.
      return new BottomSheetProdutosBinding((LinearLayout) rootView, btnAddProdutos, btnClose,
          constraintRecycler, recycler, tvSemDado);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
