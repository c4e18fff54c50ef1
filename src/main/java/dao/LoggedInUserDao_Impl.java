package dao;

import androidx.room.RoomDatabase;
import app.database.LoggedInUserDao;
import app.database.RoomSupport;
import app.store.entity.LoggedInUser;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Room DAO for LoggedInUserDatabase's logged_in_user table. */
public final class LoggedInUserDao_Impl implements LoggedInUserDao {
    private final RoomDatabase database;

    public LoggedInUserDao_Impl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public boolean hasLoggedInUser(String username) {
        Boolean exists = RoomSupport.first(database, "SELECT EXISTS(SELECT 1 FROM logged_in_user WHERE username = ?)", c -> c.getInt(0) != 0, username);
        return exists != null && exists;
    }

    @Override
    public Object updateLoggedInUser(String visitorId, String requestId, String fingerprintFirstLoginDate, String username, Continuation<? super Unit> continuation) {
        return RoomSupport.runSuspending(database,
                "UPDATE logged_in_user SET visitorId = ?, requestId = ?, fingerprintFirstLoginDate = ? WHERE username = ?",
                continuation, visitorId, requestId, fingerprintFirstLoginDate, username);
    }

    @Override
    public String getRequestId(String username) {
        return RoomSupport.first(database, "SELECT requestId FROM logged_in_user WHERE username = ?", c -> c.isNull(0) ? null : c.getString(0), username);
    }

    @Override
    public String getFingerprintFirstLoginDate(String username) {
        return RoomSupport.first(database, "SELECT fingerprintFirstLoginDate FROM logged_in_user WHERE username = ?", c -> c.isNull(0) ? null : c.getString(0), username);
    }

    @Override
    public Object insert(LoggedInUser user, Continuation<? super Unit> continuation) {
        return RoomSupport.runSuspending(database,
                "INSERT OR REPLACE INTO `logged_in_user` (`id`,`username`,`mfaPromptDisplay`,`requestId`,`visitorId`,`fingerprintFirstLoginDate`) VALUES (?,?,?,?,?,?)",
                continuation, user.getId(), user.getUsername(), user.getMfaPromptDisplay(), user.getRequestId(), user.getVisitorId(), user.getFingerprintFirstLoginDate());
    }

    @Override
    public boolean isMfaPromptDisplayed(String username) {
        Boolean shown = RoomSupport.first(database, "SELECT mfaPromptDisplay FROM logged_in_user WHERE username = ?", c -> c.getInt(0) != 0, username);
        return shown != null && shown;
    }

    @Override
    public Object updateMfaPromptDisplay(String username, boolean mfaPromptDisplay, Continuation<? super Unit> continuation) {
        return RoomSupport.runSuspending(database, "UPDATE logged_in_user SET mfaPromptDisplay = ? WHERE username = ?", continuation, mfaPromptDisplay, username);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
