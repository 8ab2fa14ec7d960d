package ricci.android.comandasocket.activities.produto;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * The callback is raw, so the Object result is cast to ActivityResult. A launcher delivering
 * another type fails on that cast.
 */
public final class LeBarrasResultCallback implements ActivityResultCallback {

    public final ActivityLeBarras activity;
    public final int option;

    public LeBarrasResultCallback(final ActivityLeBarras activity, final int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(final Object result) {
        switch (this.option) {
            case 0:
                ActivityLeBarras.handleActivityResult(this.activity, (ActivityResult) result);
                break;
            default:
                ActivityLeBarras.handleZxingResult(this.activity, (ActivityResult) result);
                break;
        }
    }
}
