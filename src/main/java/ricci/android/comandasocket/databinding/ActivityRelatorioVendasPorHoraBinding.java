/*
 * Wraps the view tree of the activity_relatorio_vendas_por_hora layout in one typed object, with a
 * bar chart, a card, a linear layout, a nested filters binding and the root ConstraintLayout as
 * final fields. Callers either inflate the layout through one of the two inflate methods or hand
 * an already inflated root to bind. Both paths end in bind, which looks up each child by id. It
 * throws a NullPointerException naming the first id it cannot find. The constructor is private and
 * only bind calls it, after every lookup has succeeded, so every instance has all fields set.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;

import ricci.android.comandasocket.R;

public final class ActivityRelatorioVendasPorHoraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final CardView cardView9;

  @NonNull
  public final FiltrosComandasVendasBinding filtros;

  @NonNull
  public final LinearLayout linearLayout7;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of looking up a
   * child with this id.
   */
  @NonNull
  public final ConstraintLayout main;

  private ActivityRelatorioVendasPorHoraBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart barChart, @NonNull CardView cardView9,
      @NonNull FiltrosComandasVendasBinding filtros, @NonNull LinearLayout linearLayout7,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.cardView9 = cardView9;
    this.filtros = filtros;
    this.linearLayout7 = linearLayout7;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelatorioVendasPorHoraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelatorioVendasPorHoraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout parameters for the
    // root, while the addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.activity_relatorio_vendas_por_hora, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelatorioVendasPorHoraBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, and id is
    // assigned before each search, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.barChart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.cardView9;
      CardView cardView9 = ViewBindings.findChildViewById(rootView, id);
      if (cardView9 == null) {
        break missingId;
      }

      id = R.id.filtros;
      View filtros = ViewBindings.findChildViewById(rootView, id);
      if (filtros == null) {
        break missingId;
      }
      // The view found under filtros goes to FiltrosComandasVendasBinding.bind, and the filtros
      // field stores that result rather than the raw view.
      FiltrosComandasVendasBinding binding_filtros = FiltrosComandasVendasBinding.bind(filtros);

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is matched by a cast; a root
      // of another type throws ClassCastException here instead of the missing-id error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityRelatorioVendasPorHoraBinding((ConstraintLayout) rootView, barChart,
          cardView9, binding_filtros, linearLayout7, main);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
