package ricci.android.comandasocket.activities.produto;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Typed for StartActivityForResult, whose result is an ActivityResult; the option must match the
 * launcher this callback was registered with.
 */
public final class LeBarrasResultCallback implements ActivityResultCallback<ActivityResult> {

    public final ActivityLeBarras activity;
    public final int option;

    public LeBarrasResultCallback(final ActivityLeBarras activity, final int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(final ActivityResult result) {
        switch (this.option) {
            case 0:
                ActivityLeBarras.handleActivityResult(this.activity, result);
                break;
            default:
                ActivityLeBarras.handleZxingResult(this.activity, result);
                break;
        }
    }
}
