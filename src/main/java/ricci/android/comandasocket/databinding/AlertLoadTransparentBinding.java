/*
 * Binds the alert_load_transparent layout, a ConstraintLayout root that holds a single
 * ProgressBar. inflate creates the tree, attaches it only on request, and calls bind. bind casts
 * the root and finds the progress bar by id. A missing progress bar ends binding with a
 * NullPointerException that names the id.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

public final class AlertLoadTransparentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout linearProgress;

  @NonNull
  public final ProgressBar progressBar;

  private AlertLoadTransparentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearProgress, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.linearProgress = linearProgress;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertLoadTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertLoadTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching; the parent, when given, only supplies layout params
    // unless attachToParent is also true.
    View root = inflater.inflate(R.layout.alert_load_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertLoadTransparentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout linearProgress = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new AlertLoadTransparentBinding((ConstraintLayout) rootView, linearProgress,
          progressBar);
    }
    // This is reached only when the progressBar lookup returns null, so the message always names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
