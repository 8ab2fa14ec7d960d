/*
 * Wraps the activity_suporte layout, whose only bound child is an included view reached through a
 * nested ContentListaBinding. inflate creates the tree and passes it to bind. bind finds the
 * content_lista child, binds it, and returns the root together with the nested binding. If that
 * child is absent, bind throws a NullPointerException naming content_lista.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

public final class ActivitySuporteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentListaBinding contentLista;

  private ActivitySuporteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentListaBinding contentLista) {
    this.rootView = rootView;
    this.contentLista = contentLista;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuporteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuporteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_suporte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuporteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_lista;
      View contentLista = ViewBindings.findChildViewById(rootView, id);
      if (contentLista == null) {
        break missingId;
      }
      // The raw child is turned into its own binding, and only that binding is kept in the
      // contentLista field.
      ContentListaBinding binding_contentLista = ContentListaBinding.bind(contentLista);

      // The root must be a ConstraintLayout; a root of any other type throws ClassCastException at
      // this cast.
      return new ActivitySuporteBinding((ConstraintLayout) rootView, binding_contentLista);
    }
    // Only one lookup exists, so this path always reports content_lista.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
