package app.database;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import app.store.entity.RecentSearch;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Room DAO for SearchDatabase's recent_searches table. */
public final class RecentSearchesDao_Impl implements RecentSearchesDao {
    private final RoomDatabase database;

    public RecentSearchesDao_Impl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public Object insertRecentSearch(RecentSearch s, Continuation<? super Unit> continuation) {
        if (s == null) return Unit.INSTANCE;
        return RoomSupport.runSuspending(database,
                "INSERT OR REPLACE INTO `recent_searches` (`id`,`externalId`,`name`,`productName`,`isDemoPlayRestricted`,`isRealPlayRestricted`) VALUES (?,?,?,?,?,?)",
                continuation, s.getId(), s.getExternalId(), s.getName(), s.getProductName(), s.isDemoPlayRestricted(), s.isRealPlayRestricted());
    }

    @Override
    public List<RecentSearch> getRecentSearches() {
        return RoomSupport.list(database, "SELECT * FROM recent_searches ORDER BY id DESC LIMIT 5", RecentSearchesDao_Impl::row);
    }

    @Override
    public Object deleteRecentSearches(Continuation<? super Unit> continuation) {
        return RoomSupport.runSuspending(database, "DELETE FROM recent_searches", continuation);
    }

    private static RecentSearch row(Cursor c) {
        return new RecentSearch(RoomSupport.integer(c, "id"), RoomSupport.text(c, "externalId"), RoomSupport.text(c, "name"),
                RoomSupport.text(c, "productName"), RoomSupport.integer(c, "isDemoPlayRestricted"), RoomSupport.integer(c, "isRealPlayRestricted"));
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
