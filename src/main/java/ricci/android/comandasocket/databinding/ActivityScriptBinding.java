/*
 * Binds the activity_script layout to typed fields under a ConstraintLayout root: an
 * AppCompatButton (btnExecutar), a TextInputEditText (edtScript), a ScrollView and a
 * TextInputLayout. Both inflate overloads funnel into bind, and bind can also be called on a root
 * that is already inflated. bind checks the four ids in a fixed order and stops at the first
 * missing one, throwing a NullPointerException with that id's resource name. If all four are
 * found, it builds the instance through the private constructor.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ricci.android.comandasocket.R;

public final class ActivityScriptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnExecutar;

  @NonNull
  public final TextInputEditText edtScript;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextInputLayout textInputLayout44;

  private ActivityScriptBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnExecutar, @NonNull TextInputEditText edtScript,
      @NonNull ScrollView scrollView2, @NonNull TextInputLayout textInputLayout44) {
    this.rootView = rootView;
    this.btnExecutar = btnExecutar;
    this.edtScript = edtScript;
    this.scrollView2 = scrollView2;
    this.textInputLayout44 = textInputLayout44;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScriptBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attachment, so the root's own layout
    // parameters from the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScriptBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves the failing id available to the
    // error path after the block.
    missingId: {
      id = R.id.btn_executar;
      AppCompatButton btnExecutar = ViewBindings.findChildViewById(rootView, id);
      if (btnExecutar == null) {
        break missingId;
      }

      id = R.id.edt_script;
      TextInputEditText edtScript = ViewBindings.findChildViewById(rootView, id);
      if (edtScript == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.textInputLayout44;
      TextInputLayout textInputLayout44 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout44 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a root of a different type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new ActivityScriptBinding((ConstraintLayout) rootView, btnExecutar, edtScript,
          scrollView2, textInputLayout44);
    }
    // Only reached through a break; the resource name of the failed id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
