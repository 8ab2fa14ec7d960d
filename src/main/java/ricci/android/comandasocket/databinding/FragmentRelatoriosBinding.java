/*
 * Wraps the fragment_relatorios layout, whose only bound child is an included view with id
 * content, exposed as a nested ContentListaBinding. The inflate methods inflate the layout and
 * pass its root to bind. bind locates the included view, binds it, and throws NullPointerException
 * naming the id when it is absent. getRoot returns the root cast to ConstraintLayout.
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

public final class FragmentRelatoriosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentListaBinding content;

  private FragmentRelatoriosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentListaBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelatoriosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelatoriosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the manual addView keeps the layout root as what bind
    // receives, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_relatorios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelatoriosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The included view becomes the root of its own binding, so callers reach its children
      // through content rather than through this class.
      ContentListaBinding binding_content = ContentListaBinding.bind(content);

      return new FragmentRelatoriosBinding((ConstraintLayout) rootView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
