/*
 * Gives typed access to the two children of the activity_bluetooth layout, a RecyclerView and a
 * TextView, under a ConstraintLayout root. The inflate overloads build the layout and delegate to
 * bind. bind looks both children up by id and throws a NullPointerException naming the first one
 * it cannot find.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

public final class ActivityBluetoothBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bluetoothRecycler;

  @NonNull
  public final TextView bluetoothTvSemDado;

  private ActivityBluetoothBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bluetoothRecycler, @NonNull TextView bluetoothTvSemDado) {
    this.rootView = rootView;
    this.bluetoothRecycler = bluetoothRecycler;
    this.bluetoothTvSemDado = bluetoothTvSemDado;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bluetooth, parent, false);
    // Setting attachToParent with a null parent fails at addView, so callers that attach must
    // supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block is the only way to reach the error report below. A full match
    // returns from inside it.
    missingId: {
      id = R.id.bluetooth_recycler;
      RecyclerView bluetoothRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothRecycler == null) {
        break missingId;
      }

      id = R.id.bluetooth_tv_sem_dado;
      TextView bluetoothTvSemDado = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTvSemDado == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException instead
      // of the missing-view error.
      return new ActivityBluetoothBinding((ConstraintLayout) rootView, bluetoothRecycler,
          bluetoothTvSemDado);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
