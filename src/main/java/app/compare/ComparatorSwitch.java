/*
 * Picks one of two orderings by an int fixed at construction; each compare call casts both
 * arguments to the type that mode expects and returns the delegate's result unchanged.
 */
package app.compare;

import androidx.constraintlayout.core.utils.GridCore;

import java.util.Comparator;

public final class ComparatorSwitch implements Comparator {
    // 0 compares strings through GridCore, anything else compares doubles
    public final int mode;

    public ComparatorSwitch(int mode) {
        this.mode = mode;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int result;
        switch (this.mode) {
            case 0:
                result = GridCore.d((String) obj, (String) obj2);
                break;
            default:
                // Double.compareTo ranks NaN above every value and -0.0 below 0.0.
                result = ((Double) obj).compareTo((Double) obj2);
                break;
        }
        return result;
    }
}
