/*
 * Binds the activity_categoria layout to typed fields. The inflate methods build the view tree and
 * hand its root to bind, which looks up each required child by id and either returns a binding or
 * throws naming the first id it could not find. The root must be a ConstraintLayout, and it is
 * exposed both through getRoot and through constraintTudo.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ricci.android.comandasocket.R;

public final class ActivityCategoriaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintTudo;

  @NonNull
  public final ContentListaBinding content;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Private, so instances come only from bind, after every looked-up view has been found non-null.
   */
  private ActivityCategoriaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintTudo, @NonNull ContentListaBinding content,
      @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.constraintTudo = constraintTudo;
    this.content = content;
    this.fab = fab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent, while a non-null parent
    // still supplies layout params; the manual addView means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_categoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoriaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The root itself fills this field, so no lookup is done and id is untouched; a root of
      // another class fails this cast with ClassCastException instead of reaching the exception
      // below.
      ConstraintLayout constraintTudo = (ConstraintLayout) rootView;

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      ContentListaBinding binding_content = ContentListaBinding.bind(content);

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      return new ActivityCategoriaBinding((ConstraintLayout) rootView, constraintTudo,
          binding_content, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
