/*
 * Forwards RadioGroup selection changes to one of three report screens; it holds the activity as a
 * plain AppCompatActivity and casts it back to the concrete screen type that the mode names.
 */
package ricci.android.comandasocket.activities.relatorio;

import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Consolida os listeners anônimos de RadioGroup das telas de relatório.
 */
public final class ReportRadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final int mode;
    /**
     * Kept with the general type so one class can serve several screens; its runtime type must
     * match the mode or the cast in onCheckedChanged throws ClassCastException.
     */
    public final AppCompatActivity activity;

    public ReportRadioCheckListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 0 expects an ActivityRelComandaFP, 1 an ActivityRelLucroVendas, and 2 or any other value
        // an ActivityRelTotalComandas; group and checkedId pass through unchanged.
        switch (mode) {
            case 0:
                ActivityRelComandaFP.handleCheckedChange(
                        (ActivityRelComandaFP) activity,
                        group,
                        checkedId
                );
                break;
            case 1:
                ActivityRelLucroVendas.onRadioCheckedChanged(
                        (ActivityRelLucroVendas) activity,
                        group,
                        checkedId
                );
                break;
            case 2:
            default:
                ActivityRelTotalComandas.onRadioCheckedChanged(
                        (ActivityRelTotalComandas) activity,
                        group,
                        checkedId
                );
                break;
        }
    }

}
