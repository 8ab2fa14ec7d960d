/*
 * Binds the activity_configuracoes layout. inflate builds the tree and passes its root to bind,
 * which checks for the single required child frame and returns a binding, or throws naming the
 * missing id. The root ConstraintLayout is held twice, as the private root returned by getRoot and
 * as configuracoesConstraint.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

public final class ActivityConfiguracoesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout configuracoesConstraint;

  @NonNull
  public final FrameLayout frame;

  private ActivityConfiguracoesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout configuracoesConstraint, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.configuracoesConstraint = configuracoesConstraint;
    this.frame = frame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfiguracoesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfiguracoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflated root, not the parent, is returned; when
    // attachToParent is true the caller must pass a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_configuracoes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfiguracoesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      ConstraintLayout configuracoesConstraint = (ConstraintLayout) rootView;

      id = R.id.frame;
      // If frame is absent, id still holds R.id.frame, so the thrown message names that resource.
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      return new ActivityConfiguracoesBinding((ConstraintLayout) rootView, configuracoesConstraint,
          frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
