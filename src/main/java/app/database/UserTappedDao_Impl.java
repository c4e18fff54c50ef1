package app.database;

import androidx.room.RoomDatabase;
import app.store.entity.UserTappedEntity;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Room DAO for UserTappedDatabase's user_tapped table. */
public final class UserTappedDao_Impl implements UserTappedDao {
    private final RoomDatabase database;

    public UserTappedDao_Impl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public Object updateRemindMeLaterTapped(String username, boolean tapped, Continuation<? super Unit> continuation) {
        return RoomSupport.runSuspending(database, "UPDATE user_tapped SET isRemindMeLaterTapped = ? WHERE username = ?", continuation, tapped, username);
    }

    @Override
    public Boolean getRemindMeLaterTapped(String username) {
        return RoomSupport.first(database, "SELECT isRemindMeLaterTapped FROM user_tapped WHERE username = ?", c -> RoomSupport.bool(c, "isRemindMeLaterTapped"), username);
    }

    @Override
    public Object updatePrimaryButtonTapped(String username, boolean tapped, Continuation<? super Unit> continuation) {
        return RoomSupport.runSuspending(database, "UPDATE user_tapped SET isPrimaryButtonTapped = ? WHERE username = ?", continuation, tapped, username);
    }

    @Override
    public Boolean getPrimaryButtonTapped(String username) {
        return RoomSupport.first(database, "SELECT isPrimaryButtonTapped FROM user_tapped WHERE username = ?", c -> RoomSupport.bool(c, "isPrimaryButtonTapped"), username);
    }

    @Override
    public Boolean hasUserTapped(String username) {
        return RoomSupport.first(database, "SELECT EXISTS(SELECT 1 FROM user_tapped WHERE username = ?)", c -> c.isNull(0) ? null : c.getInt(0) != 0, username);
    }

    @Override
    public Object insertUserTapped(UserTappedEntity e, Continuation<? super Unit> continuation) {
        if (e == null) return Unit.INSTANCE;
        return RoomSupport.runSuspending(database,
                "INSERT OR REPLACE INTO `user_tapped` (`username`,`isPrimaryButtonTapped`,`isRemindMeLaterTapped`) VALUES (?,?,?)",
                continuation, e.getVersionId(), e.getPrimaryButtonTapped(), e.getRemindMeLaterTapped());
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
