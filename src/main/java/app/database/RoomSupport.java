package app.database;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Binding, reading and running for the Room DAO implementations that the first commit does not
 * hold (RecentSearchesDao, UserTappedDao, LoggedInUserDao, PlayerLobbyGameDao); the queries are
 * the DAOs' own, with their values bound as parameters.
 */
public final class RoomSupport {
    private RoomSupport() {}

    public static void bind(SupportSQLiteProgram program, Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object v = args[i];
            if (v == null) program.bindNull(i + 1);
            else if (v instanceof String) program.bindString(i + 1, (String) v);
            else if (v instanceof Boolean) program.bindLong(i + 1, (Boolean) v ? 1 : 0);
            else program.bindLong(i + 1, ((Number) v).longValue());
        }
    }

    public static String text(Cursor c, String column) {
        int i = c.getColumnIndexOrThrow(column);
        return c.isNull(i) ? null : c.getString(i);
    }

    public static Integer integer(Cursor c, String column) {
        int i = c.getColumnIndexOrThrow(column);
        return c.isNull(i) ? null : c.getInt(i);
    }

    public static Boolean bool(Cursor c, String column) {
        Integer v = integer(c, column);
        return v == null ? null : v != 0;
    }

    public static <T> List<T> list(RoomDatabase db, SupportSQLiteQuery query, Function<Cursor, T> row) {
        db.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(db, query, false, null);
        try {
            List<T> out = new ArrayList<>(c.getCount());
            while (c.moveToNext()) out.add(row.apply(c));
            return out;
        } finally {
            c.close();
            if (query instanceof RoomSQLiteQuery) ((RoomSQLiteQuery) query).release();
        }
    }

    public static <T> List<T> list(RoomDatabase db, String sql, Function<Cursor, T> row, Object... args) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
        bind(query, args);
        return list(db, query, row);
    }

    /** The first column of the first row, or null. */
    public static <T> T first(RoomDatabase db, String sql, Function<Cursor, T> row, Object... args) {
        List<T> rows = list(db, sql, row, args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Runs one statement per row of args in a transaction on the calling thread. */
    public static long run(RoomDatabase db, String sql, List<Object[]> rows) {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = db.compileStatement(sql);
        long last = -1;
        db.beginTransaction();
        try {
            for (Object[] args : rows) {
                statement.clearBindings();
                bind(statement, args);
                last = sql.startsWith("INSERT") ? statement.executeInsert() : statement.executeUpdateDelete();
            }
            db.setTransactionSuccessful();
        } finally {
            try { statement.close(); } catch (Exception ignored) { }
            db.endTransaction();
        }
        return last;
    }

    public static long run(RoomDatabase db, String sql, Object... args) {
        List<Object[]> rows = new ArrayList<>();
        rows.add(args);
        return run(db, sql, rows);
    }

    /** run() for a suspending DAO method: Room runs it off the caller's thread. */
    public static Object runSuspending(RoomDatabase db, String sql, List<Object[]> rows, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, () -> {
            run(db, sql, rows);
            return Unit.INSTANCE;
        }, continuation);
    }

    public static Object runSuspending(RoomDatabase db, String sql, Continuation<? super Unit> continuation, Object... args) {
        List<Object[]> rows = new ArrayList<>();
        rows.add(args);
        return runSuspending(db, sql, rows, continuation);
    }
}
