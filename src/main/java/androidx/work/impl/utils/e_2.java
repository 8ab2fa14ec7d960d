/*
 * Adapts PreferenceUtils.a to Kotlin's Function1 by casting the argument to Long, so any other
 * type throws ClassCastException.
 */
package androidx.work.impl.utils;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class e_2 implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return PreferenceUtils.a((Long) obj);
    }
}
