/*
 * Binds the alert_load layout, a ConstraintLayout root that contains a ProgressBar and a TextView.
 * inflate builds and optionally attaches the tree, then calls bind. bind takes the root directly
 * and looks up only the two children. If either child is absent, binding fails with a
 * NullPointerException naming it.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

public final class AlertLoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root ConstraintLayout itself, even though it is named like a child.
   */
  @NonNull
  public final ConstraintLayout linearProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textTexto;

  private AlertLoadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearProgress, @NonNull ProgressBar progressBar,
      @NonNull TextView textTexto) {
    this.rootView = rootView;
    this.linearProgress = linearProgress;
    this.progressBar = progressBar;
    this.textTexto = textTexto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached; attaching happens separately through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.alert_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertLoadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root cast comes before any lookup and needs no id, so a wrong root type throws
      // ClassCastException and never reaches the missing-id path.
      ConstraintLayout linearProgress = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // If only the text view is missing, id now holds text_texto, and that is the id the error
      // names.
      id = R.id.text_texto;
      TextView textTexto = ViewBindings.findChildViewById(rootView, id);
      if (textTexto == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as linearProgress.
      return new AlertLoadBinding((ConstraintLayout) rootView, linearProgress, progressBar,
          textTexto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
