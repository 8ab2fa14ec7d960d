package ricci.android.comandasocket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ricci.android.comandasocket.R;

/**
 * FragmentSupportBinding Class
 *
 * Utiliza o ViewBinding para facilitar a utilização dos itens do layout XML de suporte.
 *
 * A classe substitui findViewById() e mantém seguro o acesso aos componentes da interface,
 * evitando erros de sincronia entre o layout XML e o código Java.
 */
public final class FragmentSupportBinding implements ViewBinding {
    /**
     * bind() casts the layout root to LinearLayout, so the root of fragment_support must stay a
     * LinearLayout. Any other root type makes bind() throw ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnAssinar;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final CardView cardContato;

    @NonNull
    public final CardView cardVersao;

    @NonNull
    public final TextView configuracoesTvVersao;

    @NonNull
    public final ImageView imgWhatsapp;

    @NonNull
    public final ImageView imgYoutube;

    @NonNull
    public final LinearLayout linearDuvidas;

    @NonNull
    public final LinearLayout linearYoutube;

    @NonNull
    public final TextView tvWhatsapp;

    @NonNull
    public final TextView tvYoutube;

    private FragmentSupportBinding(
        @NonNull LinearLayout rootView,
        @NonNull AppCompatButton btnAssinar,
        @NonNull ImageButton btnClose,
        @NonNull CardView cardContato,
        @NonNull CardView cardVersao,
        @NonNull TextView configuracoesTvVersao,
        @NonNull ImageView imgWhatsapp,
        @NonNull ImageView imgYoutube,
        @NonNull LinearLayout linearDuvidas,
        @NonNull LinearLayout linearYoutube,
        @NonNull TextView tvWhatsapp,
        @NonNull TextView tvYoutube) {
        this.rootView = rootView;
        this.btnAssinar = btnAssinar;
        this.btnClose = btnClose;
        this.cardContato = cardContato;
        this.cardVersao = cardVersao;
        this.configuracoesTvVersao = configuracoesTvVersao;
        this.imgWhatsapp = imgWhatsapp;
        this.imgYoutube = imgYoutube;
        this.linearDuvidas = linearDuvidas;
        this.linearYoutube = linearYoutube;
        this.tvWhatsapp = tvWhatsapp;
        this.tvYoutube = tvYoutube;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate - Infla esta instância de classe de associação para a hierarquia de layout.
     * @param inflater O inflater utilizado para inflar esta visão.
     * @return FragmentSupportBinding
     */
    @NonNull
    public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are not resolved against a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate - Infla esta instância de classe de associação para a hierarquia de layout.
     * @param inflater O inflater utilizado para inflar esta visão.
     * @param parent Opcional - O ViewGroup ao qual o layout será anexado. O padrão é 'null'.
     * @param attachToParent Se true, a hierarquia inflada será anexada ao componente PAI
     *                       pai. Se false, a hierarquia inflada não será anexada.
     * @return FragmentSupportBinding
     */
    @NonNull
    public static FragmentSupportBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The view is always inflated unattached and then added by hand. That way this method
        // returns the inflated root itself, not the parent that an attaching inflate would return.
        // If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_support, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind - Vincula a nova instância de classe do ViewBinding à hierarquia de layout.
     * @param rootView A raiz da hierarquia de layout.
     * @return FragmentSupportBinding
     */
    @NonNull
    public static FragmentSupportBinding bind(@NonNull View rootView) {
        // id always holds the last ID tried, so after a break it names the first view that was not
        // found.
        int id;
        // Every break skips the return and lands on the throw below. The lookup order decides
        // which missing ID gets reported.
        missingId: {
            id = R.id.btn_assinar;
            // A null result means no view with this ID exists under rootView.
            AppCompatButton btnAssinar = ViewBindings.findChildViewById(rootView, id);
            if (btnAssinar == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.card_contato;
            CardView cardContato = ViewBindings.findChildViewById(rootView, id);
            if (cardContato == null) {
                break missingId;
            }

            id = R.id.card_versao;
            CardView cardVersao = ViewBindings.findChildViewById(rootView, id);
            if (cardVersao == null) {
                break missingId;
            }

            id = R.id.configuracoes_tv_versao;
            TextView configuracoesTvVersao = ViewBindings.findChildViewById(rootView, id);
            if (configuracoesTvVersao == null) {
                break missingId;
            }

            id = R.id.img_whatsapp;
            ImageView imgWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (imgWhatsapp == null) {
                break missingId;
            }

            id = R.id.img_youtube;
            ImageView imgYoutube = ViewBindings.findChildViewById(rootView, id);
            if (imgYoutube == null) {
                break missingId;
            }

            id = R.id.linearDuvidas;
            LinearLayout linearDuvidas = ViewBindings.findChildViewById(rootView, id);
            if (linearDuvidas == null) {
                break missingId;
            }

            id = R.id.linearYoutube;
            LinearLayout linearYoutube = ViewBindings.findChildViewById(rootView, id);
            if (linearYoutube == null) {
                break missingId;
            }

            id = R.id.tv_whatsapp;
            TextView tvWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (tvWhatsapp == null) {
                break missingId;
            }

            id = R.id.tv_youtube;
            TextView tvYoutube = ViewBindings.findChildViewById(rootView, id);
            if (tvYoutube == null) {
                break missingId;
            }

            // This is reached only when all eleven lookups succeeded, so no field is ever null.
            return new FragmentSupportBinding((LinearLayout) rootView, btnAssinar, btnClose,
                cardContato, cardVersao, configuracoesTvVersao, imgWhatsapp, imgYoutube,
                linearDuvidas, linearYoutube, tvWhatsapp, tvYoutube);
        }
        // getResourceName gives the full name, such as "ricci.android.comandasocket:id/btn_close",
        // so the message names the exact view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a caller never receives a partially bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
