/*
 * Wraps the activity_forma_pagamento layout, exposing its root plus a floating action button, a
 * RecyclerView and a TextView as final fields. inflate builds the view tree and delegates to bind.
 * bind looks up each of the three children under the root and builds an instance only once all are
 * found; otherwise it throws naming the first missing id.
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

/**
 * Only created through bind; the private constructor stores the references it is given.
 */
public final class ActivityFormaPagamentoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, cast in bind, so it is the same view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintTudo;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvSemDado;

  private ActivityFormaPagamentoBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static ActivityFormaPagamentoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, only supplies layout parameters because attachToRoot is passed as false.
   * When attachToParent is true the parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityFormaPagamentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forma_pagamento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormaPagamentoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout constraintTudo = (ConstraintLayout) rootView;

    int id;
    // id is set before each lookup so that after a break it names the missing view. For example,
    // with tv_sem_dado absent, the thrown message ends in that id's resource name.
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

      return new ActivityFormaPagamentoBinding((ConstraintLayout) rootView, constraintTudo,
          floatingActionButton, recycler, tvSemDado);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
