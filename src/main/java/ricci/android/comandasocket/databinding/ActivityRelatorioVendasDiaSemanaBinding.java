/*
 * Binds the activity_relatorio_vendas_dia_semana layout to a bar chart from the MPAndroidChart
 * library, a card, the included filter layout, a LinearLayout, and the root itself as main. bind
 * looks these up in a fixed order and constructs the binding only after all are found; otherwise
 * it throws a NullPointerException naming the first missing id.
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

public final class ActivityRelatorioVendasDiaSemanaBinding implements ViewBinding {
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
   * The same object as rootView. bind takes it by casting the root rather than searching, because
   * child lookup never returns the root.
   */
  @NonNull
  public final ConstraintLayout main;

  private ActivityRelatorioVendasDiaSemanaBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityRelatorioVendasDiaSemanaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelatorioVendasDiaSemanaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand afterwards, so bind always receives
    // this layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_relatorio_vendas_dia_semana, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelatorioVendasDiaSemanaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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
      // The filter's views are reached through this nested binding, and any exception it throws
      // leaves this method directly.
      FiltrosComandasVendasBinding binding_filtros = FiltrosComandasVendasBinding.bind(filtros);

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      // The root appears twice in the constructor call below, as rootView and as main. A root of
      // another type throws ClassCastException at this cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityRelatorioVendasDiaSemanaBinding((ConstraintLayout) rootView, barChart,
          cardView9, binding_filtros, linearLayout7, main);
    }
    // If barChart exists but cardView9 does not, id is R.id.cardView9 here and the message ends in
    // id/cardView9.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
