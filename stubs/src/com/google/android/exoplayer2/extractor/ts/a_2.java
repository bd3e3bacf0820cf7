// Stand-in for a shrinker-merged lambda class (renamed a_2): kind 24 is Firebase Datatransport's
// read of the transport contexts from the event store's database.
package com.google.android.exoplayer2.extractor.ts;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class a_2 implements i5.h_2.Function {
    public a_2(int kind) {
    }

    @Override
    public Object apply(Object input) {
        List<b5.i> contexts = new ArrayList<>();
        try (Cursor cursor = ((SQLiteDatabase) input).rawQuery("SELECT DISTINCT backend_name, priority FROM transport_contexts", new String[0])) {
            while (cursor.moveToNext()) {
                contexts.add(new b5.i(cursor.getString(0), cursor.getInt(1)));
            }
        }
        return contexts;
    }
}
