/*
 * Dispatches a click to one of two static calendar handlers of FiltroDataWidget, passing the
 * stored widget and the view. Action 0 goes to onCalendarDeClick and every other code to
 * onCalendarAteClick.
 */
package ricci.android.comandasocket.widgets;

import android.view.View;

public final class FiltroDataClickListener implements View.OnClickListener {
    public final FiltroDataWidget widget;

    @Override
    public final void onClick(android.view.View view) {
        switch (action) {
            case 0:
                FiltroDataWidget.onCalendarDeClick(widget, view);
                return;
            default:
                FiltroDataWidget.onCalendarAteClick(widget, view);
                return;
        }
    }

    public FiltroDataClickListener(FiltroDataWidget widget, int action) {
        this.action = action;
        this.widget = widget;
    }

    // Selects which handler the click is dispatched to
    public final int action;
}
