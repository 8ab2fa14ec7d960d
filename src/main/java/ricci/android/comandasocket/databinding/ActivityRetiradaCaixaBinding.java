/*
 * Holds typed references into the activity_retirada_caixa layout: the root ConstraintLayout (also
 * exposed as constraintTudo), a nested ContentListaBinding for the content child, and a
 * FloatingActionButton. inflate creates the tree and hands it to bind. bind resolves each child by
 * id and throws a NullPointerException naming the first absent one. Instances come only from bind,
 * so every field is set.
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

public final class ActivityRetiradaCaixaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintTudo;

  @NonNull
  public final ContentListaBinding content;

  @NonNull
  public final FloatingActionButton fab;

  private ActivityRetiradaCaixaBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityRetiradaCaixaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetiradaCaixaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout parameters; the addView below does the
    // attaching, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_retirada_caixa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetiradaCaixaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // constraintTudo is the root itself. The cast runs before any lookup, so a root of another
      // type fails with ClassCastException before any id is checked.
      ConstraintLayout constraintTudo = (ConstraintLayout) rootView;

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The content child is bound through ContentListaBinding.bind, and the content field stores
      // that binding rather than the raw view.
      ContentListaBinding binding_content = ContentListaBinding.bind(content);

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      return new ActivityRetiradaCaixaBinding((ConstraintLayout) rootView, constraintTudo,
          binding_content, fab);
    }
    // id still holds the last value assigned before the break, so the message names the view that
    // was missing, either content or fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
