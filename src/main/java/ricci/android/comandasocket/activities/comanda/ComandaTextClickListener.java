/*
 * Handles clicks for ActivityComanda and carries an EditText that goes to the handler with each
 * click. Option 0 selects one handler and every other value selects the other.
 */
package ricci.android.comandasocket.activities.comanda;

import android.view.View;
import android.widget.EditText;

public final class ComandaTextClickListener implements View.OnClickListener {

    public final ActivityComanda activity;
    public final int option;
    /**
     * The same field instance is handed over on each click, so its content is whatever it holds at
     * click time, including edits made after construction.
     */
    public final EditText text;

    public ComandaTextClickListener(final EditText text, final ActivityComanda activity, final int option) {
        this.option = option;
        this.text = text;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.option) {
            case 0:
                ActivityComanda.savePctGarcom(this.text, this.activity, v);
                break;
            default:
                ActivityComanda.saveDesconto(this.text, this.activity, v);
                break;
        }
    }
}
