// Stand-in for a shrinker-merged lambda class in Firebase's package (renamed m_2): kind 4 reads
// the dropped-event rows (log source, reason, count) into the map and the metrics builder's list
// and gives the ClientMetrics.
package com.google.firebase.messaging;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class m_2 implements i5.h_2.Function {
    public final int kind;
    public final Object a;
    public final Object b;
    public final Object c;

    public m_2(int kind, Object a, Object b, Object c) {
        this.kind = kind;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        Map<String, List<long[]>> bySource = (Map<String, List<long[]>>) b;
        while (cursor.moveToNext()) {
            bySource.computeIfAbsent(cursor.getString(0), source -> new ArrayList<>())
                    .add(new long[] {cursor.getInt(1), cursor.getLong(2)});
        }
        ((List<Object>) ((s_2) c).g).addAll(bySource.entrySet());
        return new e5.a_2(bySource);
    }
}
