/*
 * Binds the activity_backup_restaura layout, whose only required child is the view with ID
 * content, wrapped as a ContentListaBinding. The inflate overloads inflate the layout and delegate
 * to bind, which throws NullPointerException naming the ID when content is missing and otherwise
 * returns a binding rooted at the layout's ConstraintLayout.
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

public final class ActivityBackupRestauraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentListaBinding content;

  private ActivityBackupRestauraBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityBackupRestauraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupRestauraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so bind always gets the layout root even when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_backup_restaura, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupRestauraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, id is R.id.content whenever the break is taken, so the error always
    // names content.
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      ContentListaBinding binding_content = ContentListaBinding.bind(content);
      // The root is cast to ConstraintLayout; the content binding is the only other reference
      // kept.
      return new ActivityBackupRestauraBinding((ConstraintLayout) rootView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
