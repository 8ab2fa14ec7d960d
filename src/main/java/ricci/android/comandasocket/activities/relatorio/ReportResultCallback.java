/*
 * Receives ActivityResult values from result launchers and hands each one to a handler on an
 * activity, fragment or bottom sheet, using a mode to choose both the handler and the type the
 * stored target is cast to. Cases 0 to 3 call static methods that take the target as their first
 * argument, while case 4 calls an instance method on the target itself.
 */
package ricci.android.comandasocket.activities.relatorio;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ricci.android.comandasocket.bottomSheet.configuracoes.BottomSheetImpressao;
import ricci.android.comandasocket.fragments.comandasAbertas.ComandasAbertasFragment;
import ricci.android.comandasocket.fragments.comandasArquivadas.FragmentArquivadas;

/**
 * Consolida os callbacks anônimos de resultado de telas, fragments e bottom sheets.
 */
public final class ReportResultCallback implements ActivityResultCallback<ActivityResult> {

    public final int mode;
    /**
     * Typed as Object so activities, fragments and the bottom sheet can share this class; a target
     * whose class does not fit its mode fails with ClassCastException only when the first result
     * arrives, not at construction.
     */
    public final Object target;

    public ReportResultCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Modes 0 to 3 map to ActivityRelTotalComandas, ActivityRelatorioLucroPorItem,
        // ComandasAbertasFragment and FragmentArquivadas; 4 or any other value treats the target
        // as a BottomSheetImpressao.
        switch (mode) {
            case 0:
                ActivityRelTotalComandas.handleActivityResult(
                        (ActivityRelTotalComandas) target,
                        result
                );
                break;
            case 1:
                ActivityRelatorioLucroPorItem.handleCategoriaResult(
                        (ActivityRelatorioLucroPorItem) target,
                        result
                );
                break;
            case 2:
                ComandasAbertasFragment.processaResultado(
                        (ComandasAbertasFragment) target,
                        result
                );
                break;
            case 3:
                FragmentArquivadas.onActivityResult(
                        (FragmentArquivadas) target,
                        result
                );
                break;
            case 4:
            default:
                ((BottomSheetImpressao) target).onBluetoothResult(result);
                break;
        }
    }

}
