// Stand-in for Firebase Datatransport's SQLiteEventStore (renamed i5.h_2): its database (a), clock
// (d), config (g), cursor helper (k), transaction runner (e) and drop counter (g(...)).
package i5;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class h_2 {
    public final Clock d;
    public final Config g;
    private final SQLiteOpenHelper helper;

    public h_2(SQLiteOpenHelper helper, Clock clock, Config config) {
        this.helper = helper;
        this.d = clock;
        this.g = config;
    }

    public SQLiteDatabase a() {
        return helper.getWritableDatabase();
    }

    /** Hands the cursor to the function and closes it after. */
    public static Object k(Cursor cursor, Object function) {
        try {
            return ((Function) function).apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Runs the function on the database inside one transaction. */
    public Object e(Object function) {
        SQLiteDatabase db = a();
        db.beginTransaction();
        try {
            Object result = ((Function) function).apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Adds count dropped events of the log source for the reason. */
    public void g(int count, e5.c_2 reason, String logSource) {
        SQLiteDatabase db = a();
        db.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) SELECT ?, ?, 0"
                + " WHERE NOT EXISTS (SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?)",
                new Object[] {logSource, reason.ordinal(), logSource, reason.ordinal()});
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[] {count, logSource, reason.ordinal()});
    }

    /** A step run on a cursor or on the database. */
    public interface Function {
        Object apply(Object input);
    }

    public interface Clock {
        long c();
    }

    public static final class Config {
        /** The age in milliseconds after which an event is dropped. */
        public final long d;

        public Config(long maxEventAgeMs) {
            d = maxEventAgeMs;
        }
    }
}
