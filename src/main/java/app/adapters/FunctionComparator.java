/*
 * A Comparator whose ordering comes entirely from the stored Function2, which v2_2$a.a applies to
 * each pair.
 */
package app.adapters;

import com.chartboost.sdk.impl.v2_2$a;
import com.chartboost.sdk.impl.v2_2$a$a;

public final class FunctionComparator implements java.util.Comparator {
    public final kotlin.jvm.functions.Function2 compareFunction;
    public FunctionComparator(v2_2$a$a fn) { compareFunction = fn; }
    @Override public int compare(Object o1, Object o2) {
        return v2_2$a.a(compareFunction, o1, o2);
    }
}
