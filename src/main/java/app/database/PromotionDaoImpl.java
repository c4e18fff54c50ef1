/*
 * Persists promotions and their categories in two SQLite tables through Room and maps them back
 * into PlayerPromotion and PlayerPromotionCategory objects. Writes are Kotlin suspending calls
 * that each run in one database transaction; reads are blocking calls that turn cursor rows into
 * entities column by column, keeping SQL NULL as Java null. A promotion is tied to categories only
 * through its categories text, a comma-separated list of category ids, which two of the queries
 * match against category rows with LIKE after removing spaces. Promotion inserts overwrite
 * colliding rows, while category inserts keep the existing row. The insertion adapters and delete
 * statements are built once in the constructor and shared by every call on the same database.
 */
package app.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.store.entity.PlayerPromotion;
import app.store.entity.PlayerPromotionCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements PlayerPromotionsDao against a single RoomDatabase. The only instance state is the
 * final database and the four helpers built from it. Each method acquires and releases its own
 * statement, query and cursor, so nothing carries over from one call to the next.
 */
public final class PromotionDaoImpl implements PlayerPromotionsDao {
    /**
     * Every method uses this database for transactions, queries and statement compilation, and the
     * four helpers below are bound to it. Replacing it would leave them tied to the old database.
     */
    public final RoomDatabase database;

    /**
     * Writes PlayerPromotion rows with INSERT OR REPLACE. Only insertPromotions uses it, and
     * always inside a transaction that it opens itself.
     */
    public final EntityInsertionAdapter<PlayerPromotion> promotionInsertionAdapter;

    /**
     * Writes PlayerPromotionCategory rows with INSERT OR IGNORE. Only insertCategory uses it, and
     * it reports the new row id back to the caller.
     */
    public final EntityInsertionAdapter<PlayerPromotionCategory> categoryInsertionAdapter;

    /**
     * Reusable statement that clears player_promotions. deletePromotions acquires it and releases
     * it on every call.
     */
    public final SharedSQLiteStatement deletePromotionsStatement;

    /**
     * Reusable statement that clears player_promotions_category. deleteCategories acquires it and
     * releases it on every call.
     */
    public final SharedSQLiteStatement deleteCategoriesStatement;

    /**
     * Only builds the helpers and runs no SQL. Each helper supplies its SQL text through
     * createQuery, and the statement itself is obtained from the database when a method acquires
     * it, so constructing the DAO does not touch the schema.
     */
    public PromotionDaoImpl(RoomDatabase _database) {
        this.database = _database;
        this.promotionInsertionAdapter = new EntityInsertionAdapter<PlayerPromotion>(_database) {
            @Override
            public String createQuery() {
                // The column list fixes the meaning of bind indices 1 to 33 in bind below, and
                // there are exactly 33 placeholders. Adding, removing or reordering a column here
                // means renumbering every bind call. OR REPLACE deletes any row that collides on a
                // unique or primary key and inserts the new one, so a promotion sent again
                // overwrites all 33 columns, and a field that is now null becomes NULL instead of
                // keeping its old value.
                return "INSERT OR REPLACE INTO `player_promotions` (`promotionId`,`subtext1`,`image`,`heroBannerImage`,`promoBadge`,`descriptionUrl`,`isRebate`,`optOutEnabled`,`categories`,`promotionName`,`friendlyName`,`promotionFriendlyName`,`description`,`optInCode`,`promotionTypeId`,`priority`,`recommended`,`recommendedPriority`,`iCoreAggregatedBonusStatus`,`promotionStatus`,`bonusCategoryId`,`productTypeId`,`bonusExpirationDate`,`couponEventTime`,`promotionActive`,`daysLeft`,`promotionCategory`,`countDownTimer`,`promotionCategoryTitle`,`filterTag`,`couponEventId`,`disabled`,`showDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlayerPromotion entity) {
                // Checking the boxed Integer before bindLong matters because unboxing a null
                // Integer would throw a NullPointerException. The explicit bindNull stores NULL
                // instead.
                if (entity.getPromotionId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getPromotionId());
                }
                if (entity.getSubtext1() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSubtext1());
                }
                if (entity.getImage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getImage());
                }
                if (entity.getHeroBannerImage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getHeroBannerImage());
                }
                if (entity.getPromoBadge() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getPromoBadge());
                }
                if (entity.getDescriptionUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDescriptionUrl());
                }
                // Booleans become 1 or 0 through a nullable Integer, so the column has three
                // states: true gives 1, false gives 0 and null gives NULL. The read methods
                // reverse this, treating any nonzero value as true.
                final Integer _tmp;
                if (entity.isRebate() == null) {
                    _tmp = null;
                } else {
                    _tmp = entity.isRebate() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp);
                }
                // Same three-state encoding for optOutEnabled at index 8. A false value is stored
                // as 0, not as NULL.
                final Integer _tmp_1;
                if (entity.getOptOutEnabled() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = entity.getOptOutEnabled() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_1);
                }
                // The categories text is stored exactly as given. Its shape matters to
                // getPromotionsByCategoryName and getCategoriesByPromotionId, which drop spaces
                // and expect comma-separated category ids, such as "3, 12".
                if (entity.getCategories() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getCategories());
                }
                if (entity.getPromotionName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getPromotionName());
                }
                if (entity.getFriendlyName() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getFriendlyName());
                }
                if (entity.getPromotionFriendlyName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getPromotionFriendlyName());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getDescription());
                }
                if (entity.getOptInCode() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getOptInCode());
                }
                // Unlike the other id-like columns, promotionTypeId is a String and is bound as
                // text. The read methods use getString for it to match.
                if (entity.getPromotionTypeId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getPromotionTypeId());
                }
                // priority is a plain Integer and is bound as a long without conversion. The same
                // holds for recommendedPriority, the status columns and bonusCategoryId through
                // productTypeId below.
                if (entity.getPriority() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.getPriority());
                }
                // recommended uses the same nullable 0/1 encoding as isRebate.
                final Integer _tmp_2;
                if (entity.getRecommended() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = entity.getRecommended() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, _tmp_2);
                }
                if (entity.getRecommendedPriority() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, entity.getRecommendedPriority());
                }
                if (entity.getICoreAggregatedBonusStatus() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, entity.getICoreAggregatedBonusStatus());
                }
                if (entity.getPromotionStatus() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, entity.getPromotionStatus());
                }
                if (entity.getBonusCategoryId() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, entity.getBonusCategoryId());
                }
                if (entity.getProductTypeId() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, entity.getProductTypeId());
                }
                // bonusExpirationDate and couponEventTime are stored as raw text. They are not
                // parsed or validated, so whatever format the entity holds is what the database
                // keeps.
                if (entity.getBonusExpirationDate() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getBonusExpirationDate());
                }
                if (entity.getCouponEventTime() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getCouponEventTime());
                }
                // promotionActive is the last Boolean column and uses the same 0/1/NULL encoding
                // at index 25.
                final Integer _tmp_3;
                if (entity.getPromotionActive() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = entity.getPromotionActive() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, _tmp_3);
                }
                if (entity.getDaysLeft() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, entity.getDaysLeft());
                }
                // promotionCategory is text, while promotionCategoryTitle at index 29 is an
                // Integer. The two are bound with different methods even though their names are
                // close.
                if (entity.getPromotionCategory() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getPromotionCategory());
                }
                if (entity.getCountDownTimer() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getCountDownTimer());
                }
                // promotionCategoryTitle goes through bindLong, so it holds a number, not text.
                if (entity.getPromotionCategoryTitle() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, entity.getPromotionCategoryTitle());
                }
                if (entity.getFilterTag() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindLong(30, entity.getFilterTag());
                }
                if (entity.getCouponEventId() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindLong(31, entity.getCouponEventId());
                }
                // disabled and showDate are Integers, not Booleans. They pass through as numbers
                // without the 0/1 conversion, and any integer value is stored as is.
                if (entity.getDisabled() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, entity.getDisabled());
                }
                if (entity.getShowDate() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindLong(33, entity.getShowDate());
                }
            }
        };
        // The insertion adapter for categories covers only five columns: id, name, displayName,
        // backgroundColor and textColor.
        this.categoryInsertionAdapter = new EntityInsertionAdapter<PlayerPromotionCategory>(_database) {
            @Override
            public String createQuery() {
                // OR IGNORE keeps the existing row when the new one collides on a unique or
                // primary key, and silently drops the new values. Calling insertCategory again
                // with new colors for an existing category therefore leaves the old colors in
                // place. Promotions behave the other way because of OR REPLACE.
                return "INSERT OR IGNORE INTO `player_promotions_category` (`id`,`name`,`displayName`,`backgroundColor`,`textColor`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlayerPromotionCategory entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getDisplayName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDisplayName());
                }
                if (entity.getBackgroundColor() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getBackgroundColor());
                }
                if (entity.getTextColor() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getTextColor());
                }
            }
        };
        // Clears every row of player_promotions. There is no WHERE clause, so the statement takes
        // no bind arguments.
        this.deletePromotionsStatement = new SharedSQLiteStatement(_database) {
            @Override
            public String createQuery() {
                return "DELETE FROM player_promotions";
            }
        };
        // Built with the database field, not the constructor parameter. The field was set at the
        // start of the constructor, so both refer to the same database.
        this.deleteCategoriesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Clearing categories does not touch the categories text stored on promotions. Ids
                // left in that text simply stop matching in the two join queries until categories
                // with those ids are inserted again.
                return "DELETE FROM player_promotions_category";
            }
        };
    }

    /**
     * Seen from Java, this Kotlin suspending method takes a Continuation and returns either the
     * Long result or the coroutine suspension marker. The Long is the row id reported by the
     * insert.
     */
    @Override
    public Object insertCategory(final PlayerPromotionCategory category,
            Continuation<? super Long> continuation) {
        // With the in-transaction flag set to true, CoroutinesRoom runs the Callable on the
        // database's transaction dispatcher instead of the caller's thread, and resumes the
        // continuation with its result.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Long _result;
                // Only a call that returns normally reaches setTransactionSuccessful.
                // endTransaction in the finally block then commits if the transaction was marked
                // successful and rolls back otherwise. It also always ends the transaction, so a
                // failed insert does not leave later calls blocked.
                database.beginTransaction();
                try {
                    // insertAndReturnId binds the category and returns the new row id. With OR
                    // IGNORE, a colliding insert changes nothing and yields -1. For example,
                    // inserting the same category twice returns a positive id the first time and
                    // -1 the second.
                    _result = categoryInsertionAdapter.insertAndReturnId(category);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // The id is returned only after endTransaction, so the caller receives it only
                // once the insert has been committed.
                return _result;
            }
        }, continuation);
    }

    /**
     * Removes all categories in its own transaction and resumes the caller with Unit when it
     * finishes.
     */
    @Override
    public Object deleteCategories(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction opens and returned in
                // the finally block. This pairing lets repeated calls reuse one compiled DELETE.
                final SupportSQLiteStatement _stmt = deleteCategoriesStatement.acquire();
                database.beginTransaction();
                try {
                    // The number of deleted rows is discarded. Clearing an empty table deletes 0
                    // rows and still counts as success.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction ends before the statement is released. Both steps are in the
                    // finally block, so a failed delete still rolls back and still returns the
                    // statement for reuse.
                    database.endTransaction();
                    deleteCategoriesStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Clears promotions in a transaction separate from deleteCategories. Clearing both tables
     * through the two methods uses two transactions, so a reader running between them can see
     * categories without promotions, or the reverse.
     */
    @Override
    public Object deletePromotions(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Uses the same acquire, transaction and release pattern as deleteCategories, but
                // with the promotions statement.
                final SupportSQLiteStatement _stmt = deletePromotionsStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deletePromotionsStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * The whole list is written in one transaction. If binding or inserting any element throws,
     * the rows already written from the same list are rolled back with it. An empty list commits a
     * transaction that changes nothing.
     */
    @Override
    public Object insertPromotions(final List<PlayerPromotion> promotion,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // The list is inserted one element at a time through bind above. If two
                    // elements in the same list collide on the table's key, OR REPLACE keeps the
                    // values of the later one.
                    promotionInsertionAdapter.insert(promotion);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * A blocking read of every promotion row. The query has no ORDER BY, so callers should not
     * rely on any order in the returned list.
     */
    @Override
    public List<PlayerPromotion> getAllPromotions() {
        final String _sql = "SELECT * FROM player_promotions";
        // The query object is taken from Room's pool with zero bind arguments. It goes back to the
        // pool in the finally block once the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Throws if called from a coroutine context that inherited a suspending transaction, where
        // this blocking read would run on a different thread from the transaction.
        database.assertNotSuspendingTransaction();
        // The cursor is used in place and not copied, and no cancellation signal is passed, so the
        // query runs to completion once started.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. If any of the 33 names
            // is missing from the result, getColumnIndexOrThrow fails before a single row is read.
            // Because the lookup is by name, the table's physical column order does not matter.
            final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionId");
            final int _cursorIndexOfSubtext1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtext1");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfHeroBannerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "heroBannerImage");
            final int _cursorIndexOfPromoBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "promoBadge");
            final int _cursorIndexOfDescriptionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionUrl");
            final int _cursorIndexOfIsRebate = CursorUtil.getColumnIndexOrThrow(_cursor, "isRebate");
            final int _cursorIndexOfOptOutEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "optOutEnabled");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
            final int _cursorIndexOfPromotionName = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionName");
            final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
            final int _cursorIndexOfPromotionFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionFriendlyName");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfOptInCode = CursorUtil.getColumnIndexOrThrow(_cursor, "optInCode");
            final int _cursorIndexOfPromotionTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionTypeId");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
            final int _cursorIndexOfRecommendedPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendedPriority");
            final int _cursorIndexOfICoreAggregatedBonusStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "iCoreAggregatedBonusStatus");
            final int _cursorIndexOfPromotionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionStatus");
            final int _cursorIndexOfBonusCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusCategoryId");
            final int _cursorIndexOfProductTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypeId");
            final int _cursorIndexOfBonusExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusExpirationDate");
            final int _cursorIndexOfCouponEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "couponEventTime");
            final int _cursorIndexOfPromotionActive = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionActive");
            final int _cursorIndexOfDaysLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "daysLeft");
            final int _cursorIndexOfPromotionCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionCategory");
            final int _cursorIndexOfCountDownTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "countDownTimer");
            final int _cursorIndexOfPromotionCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionCategoryTitle");
            final int _cursorIndexOfFilterTag = CursorUtil.getColumnIndexOrThrow(_cursor, "filterTag");
            final int _cursorIndexOfCouponEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "couponEventId");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfShowDate = CursorUtil.getColumnIndexOrThrow(_cursor, "showDate");
            // The list is pre-sized to the cursor's row count. An empty table gives an empty list,
            // never null.
            final List<PlayerPromotion> _result = new ArrayList<PlayerPromotion>(_cursor.getCount());
            // The cursor starts before the first row. Each moveToNext advances one row until it
            // returns false, so every row yields exactly one PlayerPromotion.
            while (_cursor.moveToNext()) {
                final PlayerPromotion _item;
                final Integer _tmpPromotionId;
                // The isNull check comes first because Cursor.getInt returns 0 for NULL. Without
                // it, a missing id would come back as 0 instead of null.
                if (_cursor.isNull(_cursorIndexOfPromotionId)) {
                    _tmpPromotionId = null;
                } else {
                    _tmpPromotionId = _cursor.getInt(_cursorIndexOfPromotionId);
                }
                final String _tmpSubtext1;
                if (_cursor.isNull(_cursorIndexOfSubtext1)) {
                    _tmpSubtext1 = null;
                } else {
                    _tmpSubtext1 = _cursor.getString(_cursorIndexOfSubtext1);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                final String _tmpHeroBannerImage;
                if (_cursor.isNull(_cursorIndexOfHeroBannerImage)) {
                    _tmpHeroBannerImage = null;
                } else {
                    _tmpHeroBannerImage = _cursor.getString(_cursorIndexOfHeroBannerImage);
                }
                final String _tmpPromoBadge;
                if (_cursor.isNull(_cursorIndexOfPromoBadge)) {
                    _tmpPromoBadge = null;
                } else {
                    _tmpPromoBadge = _cursor.getString(_cursorIndexOfPromoBadge);
                }
                final String _tmpDescriptionUrl;
                if (_cursor.isNull(_cursorIndexOfDescriptionUrl)) {
                    _tmpDescriptionUrl = null;
                } else {
                    _tmpDescriptionUrl = _cursor.getString(_cursorIndexOfDescriptionUrl);
                }
                // Booleans are rebuilt in two steps. NULL becomes null; otherwise the integer is
                // compared with zero. For example, a stored 0 reads as false, while 1 and 2 both
                // read as true, so a bound true round-trips as true.
                final Boolean _tmpIsRebate;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsRebate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsRebate);
                }
                if (_tmp == null) {
                    _tmpIsRebate = null;
                } else {
                    _tmpIsRebate = _tmp != 0;
                }
                final Boolean _tmpOptOutEnabled;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfOptOutEnabled)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfOptOutEnabled);
                }
                if (_tmp_1 == null) {
                    _tmpOptOutEnabled = null;
                } else {
                    _tmpOptOutEnabled = _tmp_1 != 0;
                }
                final String _tmpCategories;
                if (_cursor.isNull(_cursorIndexOfCategories)) {
                    _tmpCategories = null;
                } else {
                    _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
                }
                final String _tmpPromotionName;
                if (_cursor.isNull(_cursorIndexOfPromotionName)) {
                    _tmpPromotionName = null;
                } else {
                    _tmpPromotionName = _cursor.getString(_cursorIndexOfPromotionName);
                }
                final String _tmpFriendlyName;
                if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
                    _tmpFriendlyName = null;
                } else {
                    _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
                }
                final String _tmpPromotionFriendlyName;
                if (_cursor.isNull(_cursorIndexOfPromotionFriendlyName)) {
                    _tmpPromotionFriendlyName = null;
                } else {
                    _tmpPromotionFriendlyName = _cursor.getString(_cursorIndexOfPromotionFriendlyName);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpOptInCode;
                if (_cursor.isNull(_cursorIndexOfOptInCode)) {
                    _tmpOptInCode = null;
                } else {
                    _tmpOptInCode = _cursor.getString(_cursorIndexOfOptInCode);
                }
                // promotionTypeId is read as text, matching how bind stores it. Reading it with
                // getInt would turn non-numeric text into 0.
                final String _tmpPromotionTypeId;
                if (_cursor.isNull(_cursorIndexOfPromotionTypeId)) {
                    _tmpPromotionTypeId = null;
                } else {
                    _tmpPromotionTypeId = _cursor.getString(_cursorIndexOfPromotionTypeId);
                }
                final Integer _tmpPriority;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
                    _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                }
                final Boolean _tmpRecommended;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfRecommended)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfRecommended);
                }
                if (_tmp_2 == null) {
                    _tmpRecommended = null;
                } else {
                    _tmpRecommended = _tmp_2 != 0;
                }
                final Integer _tmpRecommendedPriority;
                if (_cursor.isNull(_cursorIndexOfRecommendedPriority)) {
                    _tmpRecommendedPriority = null;
                } else {
                    _tmpRecommendedPriority = _cursor.getInt(_cursorIndexOfRecommendedPriority);
                }
                final Integer _tmpICoreAggregatedBonusStatus;
                if (_cursor.isNull(_cursorIndexOfICoreAggregatedBonusStatus)) {
                    _tmpICoreAggregatedBonusStatus = null;
                } else {
                    _tmpICoreAggregatedBonusStatus = _cursor.getInt(_cursorIndexOfICoreAggregatedBonusStatus);
                }
                final Integer _tmpPromotionStatus;
                if (_cursor.isNull(_cursorIndexOfPromotionStatus)) {
                    _tmpPromotionStatus = null;
                } else {
                    _tmpPromotionStatus = _cursor.getInt(_cursorIndexOfPromotionStatus);
                }
                final Integer _tmpBonusCategoryId;
                if (_cursor.isNull(_cursorIndexOfBonusCategoryId)) {
                    _tmpBonusCategoryId = null;
                } else {
                    _tmpBonusCategoryId = _cursor.getInt(_cursorIndexOfBonusCategoryId);
                }
                final Integer _tmpProductTypeId;
                if (_cursor.isNull(_cursorIndexOfProductTypeId)) {
                    _tmpProductTypeId = null;
                } else {
                    _tmpProductTypeId = _cursor.getInt(_cursorIndexOfProductTypeId);
                }
                final String _tmpBonusExpirationDate;
                if (_cursor.isNull(_cursorIndexOfBonusExpirationDate)) {
                    _tmpBonusExpirationDate = null;
                } else {
                    _tmpBonusExpirationDate = _cursor.getString(_cursorIndexOfBonusExpirationDate);
                }
                final String _tmpCouponEventTime;
                if (_cursor.isNull(_cursorIndexOfCouponEventTime)) {
                    _tmpCouponEventTime = null;
                } else {
                    _tmpCouponEventTime = _cursor.getString(_cursorIndexOfCouponEventTime);
                }
                final Boolean _tmpPromotionActive;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPromotionActive)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfPromotionActive);
                }
                if (_tmp_3 == null) {
                    _tmpPromotionActive = null;
                } else {
                    _tmpPromotionActive = _tmp_3 != 0;
                }
                final Integer _tmpDaysLeft;
                if (_cursor.isNull(_cursorIndexOfDaysLeft)) {
                    _tmpDaysLeft = null;
                } else {
                    _tmpDaysLeft = _cursor.getInt(_cursorIndexOfDaysLeft);
                }
                final String _tmpPromotionCategory;
                if (_cursor.isNull(_cursorIndexOfPromotionCategory)) {
                    _tmpPromotionCategory = null;
                } else {
                    _tmpPromotionCategory = _cursor.getString(_cursorIndexOfPromotionCategory);
                }
                final String _tmpCountDownTimer;
                if (_cursor.isNull(_cursorIndexOfCountDownTimer)) {
                    _tmpCountDownTimer = null;
                } else {
                    _tmpCountDownTimer = _cursor.getString(_cursorIndexOfCountDownTimer);
                }
                // promotionCategoryTitle is read as an Integer, matching its bindLong on the write
                // side.
                final Integer _tmpPromotionCategoryTitle;
                if (_cursor.isNull(_cursorIndexOfPromotionCategoryTitle)) {
                    _tmpPromotionCategoryTitle = null;
                } else {
                    _tmpPromotionCategoryTitle = _cursor.getInt(_cursorIndexOfPromotionCategoryTitle);
                }
                final Integer _tmpFilterTag;
                if (_cursor.isNull(_cursorIndexOfFilterTag)) {
                    _tmpFilterTag = null;
                } else {
                    _tmpFilterTag = _cursor.getInt(_cursorIndexOfFilterTag);
                }
                final Integer _tmpCouponEventId;
                if (_cursor.isNull(_cursorIndexOfCouponEventId)) {
                    _tmpCouponEventId = null;
                } else {
                    _tmpCouponEventId = _cursor.getInt(_cursorIndexOfCouponEventId);
                }
                // disabled and showDate stay Integers, so they round-trip unchanged without the
                // Boolean conversion.
                final Integer _tmpDisabled;
                if (_cursor.isNull(_cursorIndexOfDisabled)) {
                    _tmpDisabled = null;
                } else {
                    _tmpDisabled = _cursor.getInt(_cursorIndexOfDisabled);
                }
                final Integer _tmpShowDate;
                if (_cursor.isNull(_cursorIndexOfShowDate)) {
                    _tmpShowDate = null;
                } else {
                    _tmpShowDate = _cursor.getInt(_cursorIndexOfShowDate);
                }
                // The arguments follow the PlayerPromotion constructor's parameter order, which is
                // also the column order of the insert. Swapping two arguments of the same type
                // would still compile but would put each value in the wrong field.
                _item = new PlayerPromotion(_tmpPromotionId,_tmpSubtext1,_tmpImage,_tmpHeroBannerImage,_tmpPromoBadge,_tmpDescriptionUrl,_tmpIsRebate,_tmpOptOutEnabled,_tmpCategories,_tmpPromotionName,_tmpFriendlyName,_tmpPromotionFriendlyName,_tmpDescription,_tmpOptInCode,_tmpPromotionTypeId,_tmpPriority,_tmpRecommended,_tmpRecommendedPriority,_tmpICoreAggregatedBonusStatus,_tmpPromotionStatus,_tmpBonusCategoryId,_tmpProductTypeId,_tmpBonusExpirationDate,_tmpCouponEventTime,_tmpPromotionActive,_tmpDaysLeft,_tmpPromotionCategory,_tmpCountDownTimer,_tmpPromotionCategoryTitle,_tmpFilterTag,_tmpCouponEventId,_tmpDisabled,_tmpShowDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query happen in the finally block, so both take
            // place even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * A blocking read of the promotions whose categories text refers to a category row with the
     * given name. The result holds PlayerPromotion objects only; the joined category data is not
     * returned.
     */
    @Override
    public List<PlayerPromotion> getPromotionsByCategoryName(final String name) {
        // A promotion matches when its comma-separated categories text lists the id of a category with the given name.
        final String _sql = "SELECT * FROM player_promotions P INNER JOIN (SELECT * FROM player_promotions_category) C ON ',' || REPLACE(P.categories, ' ', '') || ',' LIKE '%,' || C.id || ',%' AND C.name = ? GROUP BY P.promotionId";
        // Worked example of the match: categories " 3, 12" loses its spaces and becomes "3,12",
        // then gets commas on both ends to become ",3,12,". Category 12 checks the pattern
        // '%,12,%' and matches. Category 2 checks '%,2,%' and does not, because ",3,12," contains
        // no ",2,". The outer commas let the first and last ids match too. A NULL categories value
        // makes the whole expression NULL, so that promotion matches nothing.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The single placeholder is C.name. Binding null produces C.name = NULL, which is never
        // true in SQL, so a null name returns an empty list instead of throwing.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        database.assertNotSuspendingTransaction();
        // The join yields one row per matching promotion and category pair. GROUP BY P.promotionId
        // folds these into one row per promotion, so a promotion linked to two categories that
        // share the name appears only once.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // SELECT * also brings back the category columns id, name, displayName,
            // backgroundColor and textColor. None of these names is a promotion column, so the
            // name lookups below land on the promotion side and the extra columns are never read.
            final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionId");
            final int _cursorIndexOfSubtext1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtext1");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfHeroBannerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "heroBannerImage");
            final int _cursorIndexOfPromoBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "promoBadge");
            final int _cursorIndexOfDescriptionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionUrl");
            final int _cursorIndexOfIsRebate = CursorUtil.getColumnIndexOrThrow(_cursor, "isRebate");
            final int _cursorIndexOfOptOutEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "optOutEnabled");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
            final int _cursorIndexOfPromotionName = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionName");
            final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
            final int _cursorIndexOfPromotionFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionFriendlyName");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfOptInCode = CursorUtil.getColumnIndexOrThrow(_cursor, "optInCode");
            final int _cursorIndexOfPromotionTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionTypeId");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
            final int _cursorIndexOfRecommendedPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendedPriority");
            final int _cursorIndexOfICoreAggregatedBonusStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "iCoreAggregatedBonusStatus");
            final int _cursorIndexOfPromotionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionStatus");
            final int _cursorIndexOfBonusCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusCategoryId");
            final int _cursorIndexOfProductTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypeId");
            final int _cursorIndexOfBonusExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusExpirationDate");
            final int _cursorIndexOfCouponEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "couponEventTime");
            final int _cursorIndexOfPromotionActive = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionActive");
            final int _cursorIndexOfDaysLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "daysLeft");
            final int _cursorIndexOfPromotionCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionCategory");
            final int _cursorIndexOfCountDownTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "countDownTimer");
            final int _cursorIndexOfPromotionCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionCategoryTitle");
            final int _cursorIndexOfFilterTag = CursorUtil.getColumnIndexOrThrow(_cursor, "filterTag");
            final int _cursorIndexOfCouponEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "couponEventId");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfShowDate = CursorUtil.getColumnIndexOrThrow(_cursor, "showDate");
            // The row count is taken after grouping, so it already equals the number of distinct
            // promotions returned.
            final List<PlayerPromotion> _result = new ArrayList<PlayerPromotion>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PlayerPromotion _item;
                final Integer _tmpPromotionId;
                // Rows are mapped exactly as in getAllPromotions. Any change to how a column is
                // read there has to be made here and in getPromotionById as well, or the three
                // reads will disagree.
                if (_cursor.isNull(_cursorIndexOfPromotionId)) {
                    _tmpPromotionId = null;
                } else {
                    _tmpPromotionId = _cursor.getInt(_cursorIndexOfPromotionId);
                }
                final String _tmpSubtext1;
                if (_cursor.isNull(_cursorIndexOfSubtext1)) {
                    _tmpSubtext1 = null;
                } else {
                    _tmpSubtext1 = _cursor.getString(_cursorIndexOfSubtext1);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                final String _tmpHeroBannerImage;
                if (_cursor.isNull(_cursorIndexOfHeroBannerImage)) {
                    _tmpHeroBannerImage = null;
                } else {
                    _tmpHeroBannerImage = _cursor.getString(_cursorIndexOfHeroBannerImage);
                }
                final String _tmpPromoBadge;
                if (_cursor.isNull(_cursorIndexOfPromoBadge)) {
                    _tmpPromoBadge = null;
                } else {
                    _tmpPromoBadge = _cursor.getString(_cursorIndexOfPromoBadge);
                }
                final String _tmpDescriptionUrl;
                if (_cursor.isNull(_cursorIndexOfDescriptionUrl)) {
                    _tmpDescriptionUrl = null;
                } else {
                    _tmpDescriptionUrl = _cursor.getString(_cursorIndexOfDescriptionUrl);
                }
                final Boolean _tmpIsRebate;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsRebate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsRebate);
                }
                if (_tmp == null) {
                    _tmpIsRebate = null;
                } else {
                    _tmpIsRebate = _tmp != 0;
                }
                final Boolean _tmpOptOutEnabled;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfOptOutEnabled)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfOptOutEnabled);
                }
                if (_tmp_1 == null) {
                    _tmpOptOutEnabled = null;
                } else {
                    _tmpOptOutEnabled = _tmp_1 != 0;
                }
                final String _tmpCategories;
                if (_cursor.isNull(_cursorIndexOfCategories)) {
                    _tmpCategories = null;
                } else {
                    _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
                }
                final String _tmpPromotionName;
                if (_cursor.isNull(_cursorIndexOfPromotionName)) {
                    _tmpPromotionName = null;
                } else {
                    _tmpPromotionName = _cursor.getString(_cursorIndexOfPromotionName);
                }
                final String _tmpFriendlyName;
                if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
                    _tmpFriendlyName = null;
                } else {
                    _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
                }
                final String _tmpPromotionFriendlyName;
                if (_cursor.isNull(_cursorIndexOfPromotionFriendlyName)) {
                    _tmpPromotionFriendlyName = null;
                } else {
                    _tmpPromotionFriendlyName = _cursor.getString(_cursorIndexOfPromotionFriendlyName);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpOptInCode;
                if (_cursor.isNull(_cursorIndexOfOptInCode)) {
                    _tmpOptInCode = null;
                } else {
                    _tmpOptInCode = _cursor.getString(_cursorIndexOfOptInCode);
                }
                final String _tmpPromotionTypeId;
                if (_cursor.isNull(_cursorIndexOfPromotionTypeId)) {
                    _tmpPromotionTypeId = null;
                } else {
                    _tmpPromotionTypeId = _cursor.getString(_cursorIndexOfPromotionTypeId);
                }
                final Integer _tmpPriority;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
                    _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                }
                final Boolean _tmpRecommended;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfRecommended)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfRecommended);
                }
                if (_tmp_2 == null) {
                    _tmpRecommended = null;
                } else {
                    _tmpRecommended = _tmp_2 != 0;
                }
                final Integer _tmpRecommendedPriority;
                if (_cursor.isNull(_cursorIndexOfRecommendedPriority)) {
                    _tmpRecommendedPriority = null;
                } else {
                    _tmpRecommendedPriority = _cursor.getInt(_cursorIndexOfRecommendedPriority);
                }
                final Integer _tmpICoreAggregatedBonusStatus;
                if (_cursor.isNull(_cursorIndexOfICoreAggregatedBonusStatus)) {
                    _tmpICoreAggregatedBonusStatus = null;
                } else {
                    _tmpICoreAggregatedBonusStatus = _cursor.getInt(_cursorIndexOfICoreAggregatedBonusStatus);
                }
                final Integer _tmpPromotionStatus;
                if (_cursor.isNull(_cursorIndexOfPromotionStatus)) {
                    _tmpPromotionStatus = null;
                } else {
                    _tmpPromotionStatus = _cursor.getInt(_cursorIndexOfPromotionStatus);
                }
                final Integer _tmpBonusCategoryId;
                if (_cursor.isNull(_cursorIndexOfBonusCategoryId)) {
                    _tmpBonusCategoryId = null;
                } else {
                    _tmpBonusCategoryId = _cursor.getInt(_cursorIndexOfBonusCategoryId);
                }
                final Integer _tmpProductTypeId;
                if (_cursor.isNull(_cursorIndexOfProductTypeId)) {
                    _tmpProductTypeId = null;
                } else {
                    _tmpProductTypeId = _cursor.getInt(_cursorIndexOfProductTypeId);
                }
                final String _tmpBonusExpirationDate;
                if (_cursor.isNull(_cursorIndexOfBonusExpirationDate)) {
                    _tmpBonusExpirationDate = null;
                } else {
                    _tmpBonusExpirationDate = _cursor.getString(_cursorIndexOfBonusExpirationDate);
                }
                final String _tmpCouponEventTime;
                if (_cursor.isNull(_cursorIndexOfCouponEventTime)) {
                    _tmpCouponEventTime = null;
                } else {
                    _tmpCouponEventTime = _cursor.getString(_cursorIndexOfCouponEventTime);
                }
                final Boolean _tmpPromotionActive;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPromotionActive)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfPromotionActive);
                }
                if (_tmp_3 == null) {
                    _tmpPromotionActive = null;
                } else {
                    _tmpPromotionActive = _tmp_3 != 0;
                }
                final Integer _tmpDaysLeft;
                if (_cursor.isNull(_cursorIndexOfDaysLeft)) {
                    _tmpDaysLeft = null;
                } else {
                    _tmpDaysLeft = _cursor.getInt(_cursorIndexOfDaysLeft);
                }
                final String _tmpPromotionCategory;
                if (_cursor.isNull(_cursorIndexOfPromotionCategory)) {
                    _tmpPromotionCategory = null;
                } else {
                    _tmpPromotionCategory = _cursor.getString(_cursorIndexOfPromotionCategory);
                }
                final String _tmpCountDownTimer;
                if (_cursor.isNull(_cursorIndexOfCountDownTimer)) {
                    _tmpCountDownTimer = null;
                } else {
                    _tmpCountDownTimer = _cursor.getString(_cursorIndexOfCountDownTimer);
                }
                final Integer _tmpPromotionCategoryTitle;
                if (_cursor.isNull(_cursorIndexOfPromotionCategoryTitle)) {
                    _tmpPromotionCategoryTitle = null;
                } else {
                    _tmpPromotionCategoryTitle = _cursor.getInt(_cursorIndexOfPromotionCategoryTitle);
                }
                final Integer _tmpFilterTag;
                if (_cursor.isNull(_cursorIndexOfFilterTag)) {
                    _tmpFilterTag = null;
                } else {
                    _tmpFilterTag = _cursor.getInt(_cursorIndexOfFilterTag);
                }
                final Integer _tmpCouponEventId;
                if (_cursor.isNull(_cursorIndexOfCouponEventId)) {
                    _tmpCouponEventId = null;
                } else {
                    _tmpCouponEventId = _cursor.getInt(_cursorIndexOfCouponEventId);
                }
                final Integer _tmpDisabled;
                if (_cursor.isNull(_cursorIndexOfDisabled)) {
                    _tmpDisabled = null;
                } else {
                    _tmpDisabled = _cursor.getInt(_cursorIndexOfDisabled);
                }
                final Integer _tmpShowDate;
                if (_cursor.isNull(_cursorIndexOfShowDate)) {
                    _tmpShowDate = null;
                } else {
                    _tmpShowDate = _cursor.getInt(_cursorIndexOfShowDate);
                }
                // Builds the promotion from the joined row using only the promotion columns. The
                // category fields from the join are dropped.
                _item = new PlayerPromotion(_tmpPromotionId,_tmpSubtext1,_tmpImage,_tmpHeroBannerImage,_tmpPromoBadge,_tmpDescriptionUrl,_tmpIsRebate,_tmpOptOutEnabled,_tmpCategories,_tmpPromotionName,_tmpFriendlyName,_tmpPromotionFriendlyName,_tmpDescription,_tmpOptInCode,_tmpPromotionTypeId,_tmpPriority,_tmpRecommended,_tmpRecommendedPriority,_tmpICoreAggregatedBonusStatus,_tmpPromotionStatus,_tmpBonusCategoryId,_tmpProductTypeId,_tmpBonusExpirationDate,_tmpCouponEventTime,_tmpPromotionActive,_tmpDaysLeft,_tmpPromotionCategory,_tmpCountDownTimer,_tmpPromotionCategoryTitle,_tmpFilterTag,_tmpCouponEventId,_tmpDisabled,_tmpShowDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * A blocking read of every category whose id appears in the categories text of the given
     * promotion. Because id is a primitive int, it is always bound as a number and never as NULL.
     */
    @Override
    public List<PlayerPromotionCategory> getCategoriesByPromotionId(final int id) {
        // EXISTS returns each category row at most once. For example, if promotion 7 has
        // categories "1,4", the result holds the category rows with ids 1 and 4. An id such as 9
        // with no category row adds nothing, and a promotion id that does not exist gives an empty
        // list.
        final String _sql = "SELECT * from player_promotions_category c WHERE EXISTS (SELECT 1 FROM player_promotions WHERE promotionId = ? AND ',' || REPLACE(categories, ' ', '') || ',' LIKE '%,' || c.id || ',%')";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // The five category columns are resolved by name once, before the loop, and any
            // missing column throws before rows are read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
            final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
            final List<PlayerPromotionCategory> _result = new ArrayList<PlayerPromotionCategory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PlayerPromotionCategory _item;
                final Integer _tmpId;
                // The null check comes before getInt because getInt reads NULL as 0. Without it, a
                // row with no id would come back with id 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                final String _tmpBackgroundColor;
                if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                    _tmpBackgroundColor = null;
                } else {
                    _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                }
                final String _tmpTextColor;
                if (_cursor.isNull(_cursorIndexOfTextColor)) {
                    _tmpTextColor = null;
                } else {
                    _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
                }
                // The arguments follow the PlayerPromotionCategory constructor order, which is
                // also the insert's column order: id, name, displayName, backgroundColor,
                // textColor.
                _item = new PlayerPromotionCategory(_tmpId,_tmpName,_tmpDisplayName,_tmpBackgroundColor,_tmpTextColor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The id arrives as a String and is bound as text, unlike getCategoriesByPromotionId, which
     * binds a number. A null id binds NULL, matches no row, and makes the method return null.
     */
    @Override
    public PlayerPromotionCategory getCategoryById(final String id) {
        final String _sql = "SELECT * from player_promotions_category WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
            final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
            final PlayerPromotionCategory _result;
            // Only the first row is mapped. If the query returns no rows, moveToFirst is false and
            // the method returns null instead of throwing. If it returns more than one row, the
            // extra rows are ignored.
            if (_cursor.moveToFirst()) {
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                final String _tmpBackgroundColor;
                if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                    _tmpBackgroundColor = null;
                } else {
                    _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                }
                final String _tmpTextColor;
                if (_cursor.isNull(_cursorIndexOfTextColor)) {
                    _tmpTextColor = null;
                } else {
                    _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
                }
                _result = new PlayerPromotionCategory(_tmpId,_tmpName,_tmpDisplayName,_tmpBackgroundColor,_tmpTextColor);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * A blocking read of one promotion by id. A null id binds NULL, so promotionId = NULL matches
     * nothing and the method returns null. The trailing space in the SQL has no effect.
     */
    @Override
    public PlayerPromotion getPromotionById(final Integer id) {
        final String _sql = "SELECT * FROM player_promotions where promotionId = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            // A non-null Integer is unboxed and widened to long for binding. This is the same way
            // bind stores promotionId when inserting.
            _statement.bindLong(_argIndex, id);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfPromotionId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionId");
            final int _cursorIndexOfSubtext1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subtext1");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfHeroBannerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "heroBannerImage");
            final int _cursorIndexOfPromoBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "promoBadge");
            final int _cursorIndexOfDescriptionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionUrl");
            final int _cursorIndexOfIsRebate = CursorUtil.getColumnIndexOrThrow(_cursor, "isRebate");
            final int _cursorIndexOfOptOutEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "optOutEnabled");
            final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
            final int _cursorIndexOfPromotionName = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionName");
            final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
            final int _cursorIndexOfPromotionFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionFriendlyName");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfOptInCode = CursorUtil.getColumnIndexOrThrow(_cursor, "optInCode");
            final int _cursorIndexOfPromotionTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionTypeId");
            final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
            final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
            final int _cursorIndexOfRecommendedPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendedPriority");
            final int _cursorIndexOfICoreAggregatedBonusStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "iCoreAggregatedBonusStatus");
            final int _cursorIndexOfPromotionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionStatus");
            final int _cursorIndexOfBonusCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusCategoryId");
            final int _cursorIndexOfProductTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypeId");
            final int _cursorIndexOfBonusExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusExpirationDate");
            final int _cursorIndexOfCouponEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "couponEventTime");
            final int _cursorIndexOfPromotionActive = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionActive");
            final int _cursorIndexOfDaysLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "daysLeft");
            final int _cursorIndexOfPromotionCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionCategory");
            final int _cursorIndexOfCountDownTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "countDownTimer");
            final int _cursorIndexOfPromotionCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionCategoryTitle");
            final int _cursorIndexOfFilterTag = CursorUtil.getColumnIndexOrThrow(_cursor, "filterTag");
            final int _cursorIndexOfCouponEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "couponEventId");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfShowDate = CursorUtil.getColumnIndexOrThrow(_cursor, "showDate");
            final PlayerPromotion _result;
            // Only the first matching row becomes the result. With no match, the method returns
            // null, so callers must handle a missing promotion.
            if (_cursor.moveToFirst()) {
                final Integer _tmpPromotionId;
                if (_cursor.isNull(_cursorIndexOfPromotionId)) {
                    _tmpPromotionId = null;
                } else {
                    _tmpPromotionId = _cursor.getInt(_cursorIndexOfPromotionId);
                }
                final String _tmpSubtext1;
                if (_cursor.isNull(_cursorIndexOfSubtext1)) {
                    _tmpSubtext1 = null;
                } else {
                    _tmpSubtext1 = _cursor.getString(_cursorIndexOfSubtext1);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage = null;
                } else {
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                final String _tmpHeroBannerImage;
                if (_cursor.isNull(_cursorIndexOfHeroBannerImage)) {
                    _tmpHeroBannerImage = null;
                } else {
                    _tmpHeroBannerImage = _cursor.getString(_cursorIndexOfHeroBannerImage);
                }
                final String _tmpPromoBadge;
                if (_cursor.isNull(_cursorIndexOfPromoBadge)) {
                    _tmpPromoBadge = null;
                } else {
                    _tmpPromoBadge = _cursor.getString(_cursorIndexOfPromoBadge);
                }
                final String _tmpDescriptionUrl;
                if (_cursor.isNull(_cursorIndexOfDescriptionUrl)) {
                    _tmpDescriptionUrl = null;
                } else {
                    _tmpDescriptionUrl = _cursor.getString(_cursorIndexOfDescriptionUrl);
                }
                final Boolean _tmpIsRebate;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsRebate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsRebate);
                }
                if (_tmp == null) {
                    _tmpIsRebate = null;
                } else {
                    _tmpIsRebate = _tmp != 0;
                }
                final Boolean _tmpOptOutEnabled;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfOptOutEnabled)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfOptOutEnabled);
                }
                if (_tmp_1 == null) {
                    _tmpOptOutEnabled = null;
                } else {
                    _tmpOptOutEnabled = _tmp_1 != 0;
                }
                final String _tmpCategories;
                if (_cursor.isNull(_cursorIndexOfCategories)) {
                    _tmpCategories = null;
                } else {
                    _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
                }
                final String _tmpPromotionName;
                if (_cursor.isNull(_cursorIndexOfPromotionName)) {
                    _tmpPromotionName = null;
                } else {
                    _tmpPromotionName = _cursor.getString(_cursorIndexOfPromotionName);
                }
                final String _tmpFriendlyName;
                if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
                    _tmpFriendlyName = null;
                } else {
                    _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
                }
                final String _tmpPromotionFriendlyName;
                if (_cursor.isNull(_cursorIndexOfPromotionFriendlyName)) {
                    _tmpPromotionFriendlyName = null;
                } else {
                    _tmpPromotionFriendlyName = _cursor.getString(_cursorIndexOfPromotionFriendlyName);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpOptInCode;
                if (_cursor.isNull(_cursorIndexOfOptInCode)) {
                    _tmpOptInCode = null;
                } else {
                    _tmpOptInCode = _cursor.getString(_cursorIndexOfOptInCode);
                }
                final String _tmpPromotionTypeId;
                if (_cursor.isNull(_cursorIndexOfPromotionTypeId)) {
                    _tmpPromotionTypeId = null;
                } else {
                    _tmpPromotionTypeId = _cursor.getString(_cursorIndexOfPromotionTypeId);
                }
                final Integer _tmpPriority;
                if (_cursor.isNull(_cursorIndexOfPriority)) {
                    _tmpPriority = null;
                } else {
                    _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                }
                final Boolean _tmpRecommended;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfRecommended)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfRecommended);
                }
                if (_tmp_2 == null) {
                    _tmpRecommended = null;
                } else {
                    _tmpRecommended = _tmp_2 != 0;
                }
                final Integer _tmpRecommendedPriority;
                if (_cursor.isNull(_cursorIndexOfRecommendedPriority)) {
                    _tmpRecommendedPriority = null;
                } else {
                    _tmpRecommendedPriority = _cursor.getInt(_cursorIndexOfRecommendedPriority);
                }
                final Integer _tmpICoreAggregatedBonusStatus;
                if (_cursor.isNull(_cursorIndexOfICoreAggregatedBonusStatus)) {
                    _tmpICoreAggregatedBonusStatus = null;
                } else {
                    _tmpICoreAggregatedBonusStatus = _cursor.getInt(_cursorIndexOfICoreAggregatedBonusStatus);
                }
                final Integer _tmpPromotionStatus;
                if (_cursor.isNull(_cursorIndexOfPromotionStatus)) {
                    _tmpPromotionStatus = null;
                } else {
                    _tmpPromotionStatus = _cursor.getInt(_cursorIndexOfPromotionStatus);
                }
                final Integer _tmpBonusCategoryId;
                if (_cursor.isNull(_cursorIndexOfBonusCategoryId)) {
                    _tmpBonusCategoryId = null;
                } else {
                    _tmpBonusCategoryId = _cursor.getInt(_cursorIndexOfBonusCategoryId);
                }
                final Integer _tmpProductTypeId;
                if (_cursor.isNull(_cursorIndexOfProductTypeId)) {
                    _tmpProductTypeId = null;
                } else {
                    _tmpProductTypeId = _cursor.getInt(_cursorIndexOfProductTypeId);
                }
                final String _tmpBonusExpirationDate;
                if (_cursor.isNull(_cursorIndexOfBonusExpirationDate)) {
                    _tmpBonusExpirationDate = null;
                } else {
                    _tmpBonusExpirationDate = _cursor.getString(_cursorIndexOfBonusExpirationDate);
                }
                final String _tmpCouponEventTime;
                if (_cursor.isNull(_cursorIndexOfCouponEventTime)) {
                    _tmpCouponEventTime = null;
                } else {
                    _tmpCouponEventTime = _cursor.getString(_cursorIndexOfCouponEventTime);
                }
                final Boolean _tmpPromotionActive;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPromotionActive)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfPromotionActive);
                }
                if (_tmp_3 == null) {
                    _tmpPromotionActive = null;
                } else {
                    _tmpPromotionActive = _tmp_3 != 0;
                }
                final Integer _tmpDaysLeft;
                if (_cursor.isNull(_cursorIndexOfDaysLeft)) {
                    _tmpDaysLeft = null;
                } else {
                    _tmpDaysLeft = _cursor.getInt(_cursorIndexOfDaysLeft);
                }
                final String _tmpPromotionCategory;
                if (_cursor.isNull(_cursorIndexOfPromotionCategory)) {
                    _tmpPromotionCategory = null;
                } else {
                    _tmpPromotionCategory = _cursor.getString(_cursorIndexOfPromotionCategory);
                }
                final String _tmpCountDownTimer;
                if (_cursor.isNull(_cursorIndexOfCountDownTimer)) {
                    _tmpCountDownTimer = null;
                } else {
                    _tmpCountDownTimer = _cursor.getString(_cursorIndexOfCountDownTimer);
                }
                final Integer _tmpPromotionCategoryTitle;
                if (_cursor.isNull(_cursorIndexOfPromotionCategoryTitle)) {
                    _tmpPromotionCategoryTitle = null;
                } else {
                    _tmpPromotionCategoryTitle = _cursor.getInt(_cursorIndexOfPromotionCategoryTitle);
                }
                final Integer _tmpFilterTag;
                if (_cursor.isNull(_cursorIndexOfFilterTag)) {
                    _tmpFilterTag = null;
                } else {
                    _tmpFilterTag = _cursor.getInt(_cursorIndexOfFilterTag);
                }
                final Integer _tmpCouponEventId;
                if (_cursor.isNull(_cursorIndexOfCouponEventId)) {
                    _tmpCouponEventId = null;
                } else {
                    _tmpCouponEventId = _cursor.getInt(_cursorIndexOfCouponEventId);
                }
                final Integer _tmpDisabled;
                if (_cursor.isNull(_cursorIndexOfDisabled)) {
                    _tmpDisabled = null;
                } else {
                    _tmpDisabled = _cursor.getInt(_cursorIndexOfDisabled);
                }
                final Integer _tmpShowDate;
                if (_cursor.isNull(_cursorIndexOfShowDate)) {
                    _tmpShowDate = null;
                } else {
                    _tmpShowDate = _cursor.getInt(_cursorIndexOfShowDate);
                }
                // Uses the same 33-argument order as the list readers. The single result is
                // assigned directly, with no list.
                _result = new PlayerPromotion(_tmpPromotionId,_tmpSubtext1,_tmpImage,_tmpHeroBannerImage,_tmpPromoBadge,_tmpDescriptionUrl,_tmpIsRebate,_tmpOptOutEnabled,_tmpCategories,_tmpPromotionName,_tmpFriendlyName,_tmpPromotionFriendlyName,_tmpDescription,_tmpOptInCode,_tmpPromotionTypeId,_tmpPriority,_tmpRecommended,_tmpRecommendedPriority,_tmpICoreAggregatedBonusStatus,_tmpPromotionStatus,_tmpBonusCategoryId,_tmpProductTypeId,_tmpBonusExpirationDate,_tmpCouponEventTime,_tmpPromotionActive,_tmpDaysLeft,_tmpPromotionCategory,_tmpCountDownTimer,_tmpPromotionCategoryTitle,_tmpFilterTag,_tmpCouponEventId,_tmpDisabled,_tmpShowDate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a list because nothing in this query assumes names are unique. This is the same name
     * match getPromotionsByCategoryName joins on, and a null name gives an empty list for the same
     * reason.
     */
    @Override
    public List<PlayerPromotionCategory> getCategoriesByName(final String name) {
        final String _sql = "SELECT * from player_promotions_category WHERE name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
            final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
            final List<PlayerPromotionCategory> _result = new ArrayList<PlayerPromotionCategory>(_cursor.getCount());
            // Every category row that matches the name becomes one item. Duplicate names give
            // several items, each with its own id.
            while (_cursor.moveToNext()) {
                final PlayerPromotionCategory _item;
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                final String _tmpBackgroundColor;
                if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                    _tmpBackgroundColor = null;
                } else {
                    _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                }
                final String _tmpTextColor;
                if (_cursor.isNull(_cursorIndexOfTextColor)) {
                    _tmpTextColor = null;
                } else {
                    _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
                }
                // Same five-argument construction as in getCategoriesByPromotionId. The mapping
                // has to change in all three category readers at once.
                _item = new PlayerPromotionCategory(_tmpId,_tmpName,_tmpDisplayName,_tmpBackgroundColor,_tmpTextColor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * A blocking read of every category. There is no filter and no ORDER BY, so the list follows
     * whatever order SQLite returns.
     */
    @Override
    public List<PlayerPromotionCategory> getAllCategories() {
        final String _sql = "SELECT * FROM player_promotions_category";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // Same read path as the other queries: the blocking-read check first, then an uncopied
        // cursor without a cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
            final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
            final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
            final List<PlayerPromotionCategory> _result = new ArrayList<PlayerPromotionCategory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PlayerPromotionCategory _item;
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpDisplayName;
                if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                    _tmpDisplayName = null;
                } else {
                    _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                }
                final String _tmpBackgroundColor;
                if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                    _tmpBackgroundColor = null;
                } else {
                    _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                }
                final String _tmpTextColor;
                if (_cursor.isNull(_cursorIndexOfTextColor)) {
                    _tmpTextColor = null;
                } else {
                    _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
                }
                _item = new PlayerPromotionCategory(_tmpId,_tmpName,_tmpDisplayName,_tmpBackgroundColor,_tmpTextColor);
                _result.add(_item);
            }
            // An empty table yields an empty list; the cursor and the pooled query are still
            // released in the finally block.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list because every column maps directly to an Integer, a String, or a
     * Boolean stored as 0/1 and converted inline, so no type converter classes are needed for this
     * DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
