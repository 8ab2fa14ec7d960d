/*
 * Binds the card_bluetooth layout: a ConstraintLayout root holding one image and two text views,
 * all exposed as final fields. inflate builds the tree and defers to bind. bind looks up the three
 * children in the order they are declared and either returns a complete binding or throws, naming
 * the first id it could not find.
 */
package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

public final class CardBluetoothBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardBluetoothImagem;

  @NonNull
  public final TextView cardBluetoothMac;

  @NonNull
  public final TextView cardBluetoothNome;

  private CardBluetoothBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardBluetoothImagem, @NonNull TextView cardBluetoothMac,
      @NonNull TextView cardBluetoothNome) {
    this.rootView = rootView;
    this.cardBluetoothImagem = cardBluetoothImagem;
    this.cardBluetoothMac = cardBluetoothMac;
    this.cardBluetoothNome = cardBluetoothNome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params during
    // inflation. The container that later receives the view has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params. Adding the view happens in the
    // next step, and only on request.
    View root = inflater.inflate(R.layout.card_bluetooth, parent, false);
    // Requesting attachment with a null parent would throw on this call, so a true flag requires a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBluetoothBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.card_bluetooth_imagem;
      ImageView cardBluetoothImagem = ViewBindings.findChildViewById(rootView, id);
      if (cardBluetoothImagem == null) {
        break missingId;
      }

      id = R.id.card_bluetooth_mac;
      TextView cardBluetoothMac = ViewBindings.findChildViewById(rootView, id);
      if (cardBluetoothMac == null) {
        break missingId;
      }

      id = R.id.card_bluetooth_nome;
      TextView cardBluetoothNome = ViewBindings.findChildViewById(rootView, id);
      if (cardBluetoothNome == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws after the three lookups
      // have succeeded.
      return new CardBluetoothBinding((ConstraintLayout) rootView, cardBluetoothImagem,
          cardBluetoothMac, cardBluetoothNome);
    }
    // For example, if card_bluetooth_imagem and card_bluetooth_mac are present but
    // card_bluetooth_nome is not, id holds R.id.card_bluetooth_nome. The exception text then names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
