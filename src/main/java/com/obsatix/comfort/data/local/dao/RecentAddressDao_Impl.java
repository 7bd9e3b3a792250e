/*
 * Keeps a short history of recently used addresses in RECENT_ADDRESSES and offers suspend
 * functions through Room's coroutine support. Each entity is stored flat: an id, a date converted
 * to text, and the thirteen fields of its embedded address in recent_-prefixed columns, which bind
 * writes and getAll reads back in the same order. add inserts or replaces one row, trim deletes
 * all but the ten newest rows by date, and getAll returns every row newest first. addRecent runs
 * the superclass's own addRecent inside one transaction, so every DAO call it makes commits or
 * rolls back together.
 */
package com.obsatix.comfort.data.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obsatix.comfort.data.local.entities.AddressEntity;
import com.obsatix.comfort.data.local.entities.DateTypeConverters;
import com.obsatix.comfort.data.local.entities.RecentAddressEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.OffsetDateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentAddressDao_Impl extends RecentAddressDao {
    // Database shared by every query and write in this DAO.
    private final RoomDatabase __db;

    // Replacing insert used by add, and by whatever the superclass's addRecent calls through add.
    private final EntityInsertionAdapter<RecentAddressEntity> __insertionAdapterOfRecentAddressEntity;

    // Compiled trim delete, acquired and released around each run.
    private final SharedSQLiteStatement __preparedStmtOfTrim;

    public RecentAddressDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecentAddressEntity = new EntityInsertionAdapter<RecentAddressEntity>(__db) {
            @Override
            public String createQuery() {
                // If a new row clashes with an existing key, OR REPLACE swaps out the old row
                // instead of failing, so adding the same entry again updates its date.
                return "INSERT OR REPLACE INTO `RECENT_ADDRESSES` (`id`,`date`,`recent_addressString`,`recent_addressRef`,`recent_addressLat`,`recent_addressLng`,`recent_favouriteId`,`recent_addressType`,`recent_pickupPoint`,`recent_tradeName`,`recent_geoDist`,`recent_buildingName`,`recent_block`,`recent_street`,`recent_postcode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecentAddressEntity value) {
                // The id is a nullable String stored as text, and null becomes SQL NULL.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                // The date is stored as whatever string DateTypeConverters produces, so ORDER BY
                // date in getAll and trim compares those strings as text; newest-first order holds
                // only as far as the converter's strings sort in time order.
                final String _tmp = DateTypeConverters.fromOffsetDateTime(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                // A null embedded address writes NULL into all thirteen of its columns (the else
                // branch), and getAll reads a row whose thirteen columns are all NULL as having no
                // address.
                final com.obsatix.comfort.data.local.entities.AddressEntity _tmpAddress = value.getAddress();
                if (_tmpAddress != null) {
                    if (_tmpAddress.getAddressString() == null) {
                        stmt.bindNull(3);
                    } else {
                        stmt.bindString(3, _tmpAddress.getAddressString());
                    }
                    if (_tmpAddress.getAddressRef() == null) {
                        stmt.bindNull(4);
                    } else {
                        stmt.bindString(4, _tmpAddress.getAddressRef());
                    }
                    if (_tmpAddress.getAddressLat() == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, _tmpAddress.getAddressLat());
                    }
                    if (_tmpAddress.getAddressLng() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, _tmpAddress.getAddressLng());
                    }
                    if (_tmpAddress.getFavouriteId() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, _tmpAddress.getFavouriteId());
                    }
                    if (_tmpAddress.getAddressType() == null) {
                        stmt.bindNull(8);
                    } else {
                        stmt.bindString(8, _tmpAddress.getAddressType());
                    }
                    if (_tmpAddress.getPickupPoint() == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindString(9, _tmpAddress.getPickupPoint());
                    }
                    if (_tmpAddress.getTradeName() == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmpAddress.getTradeName());
                    }
                    if (_tmpAddress.getGeoDist() == null) {
                        stmt.bindNull(11);
                    } else {
                        // geoDist is the only non-text address field; it is bound as a double, and
                        // a null Double is stored as NULL.
                        stmt.bindDouble(11, _tmpAddress.getGeoDist());
                    }
                    if (_tmpAddress.getBuildingName() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmpAddress.getBuildingName());
                    }
                    if (_tmpAddress.getBlock() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpAddress.getBlock());
                    }
                    if (_tmpAddress.getStreet() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmpAddress.getStreet());
                    }
                    if (_tmpAddress.getPostcode() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpAddress.getPostcode());
                    }
                } else {
                    stmt.bindNull(3);
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                }
            }
        };
        this.__preparedStmtOfTrim = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery keeps the ids of the ten rows with the latest date text and the
                // outer delete removes every other row. With 12 rows the 2 oldest go; with 10 or
                // fewer nothing is deleted. In SQLite, NULL dates sort last under DESC, so undated
                // rows are dropped first.
                final String _query = "DELETE FROM RECENT_ADDRESSES where id NOT IN (SELECT id from RECENT_ADDRESSES ORDER BY date DESC LIMIT 10)";
                return _query;
            }
        };
    }

    @Override
    public Object add(final RecentAddressEntity entity,
            final Continuation<? super Unit> continuation) {
        // The true flag sends this write to Room's transaction executor, and the callable still
        // opens and commits its own transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If the insert throws, setTransactionSuccessful never runs, and endTransaction in
                // finally rolls the insert back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfRecentAddressEntity.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object addRecent(final RecentAddressEntity entity,
            final Continuation<? super Unit> continuation) {
        // Runs the default implementation inside a database transaction
        return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> __cont) {
                // Calling super reaches the abstract class's own addRecent body; calling addRecent
                // on this object would enter this override again and nest another transaction.
                return RecentAddressDao_Impl.super.addRecent(entity, __cont);
            }
        }, continuation);
    }

    @Override
    public Object getAll(final Continuation<? super List<RecentAddressEntity>> continuation) {
        // Newest first by the stored date text; rows with a NULL date come last.
        final String _sql = "SELECT * FROM RECENT_ADDRESSES ORDER BY date DESC";
        // The query has no placeholders, so zero bind arguments are reserved.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false flag means this read runs outside a transaction, on Room's normal query
        // executor.
        return CoroutinesRoom.execute(__db, false, new Callable<List<RecentAddressEntity>>() {
            @Override
            public List<RecentAddressEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each lookup throws if a column is missing, so a renamed column fails loudly
                    // here instead of reading the wrong data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfAddressString = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_addressString");
                    final int _cursorIndexOfAddressRef = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_addressRef");
                    final int _cursorIndexOfAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_addressLat");
                    final int _cursorIndexOfAddressLng = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_addressLng");
                    final int _cursorIndexOfFavouriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_favouriteId");
                    final int _cursorIndexOfAddressType = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_addressType");
                    final int _cursorIndexOfPickupPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_pickupPoint");
                    final int _cursorIndexOfTradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_tradeName");
                    final int _cursorIndexOfGeoDist = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_geoDist");
                    final int _cursorIndexOfBuildingName = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_buildingName");
                    final int _cursorIndexOfBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_block");
                    final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_street");
                    final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_postcode");
                    // The list is pre-sized to the row count, so it never grows while rows are
                    // added.
                    final List<RecentAddressEntity> _result = new ArrayList<RecentAddressEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RecentAddressEntity _item;
                        final String _tmpId;
                        // Each nullable column is checked with isNull first, so SQL NULL comes
                        // back as Java null and not as an empty or zero value.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final OffsetDateTime _tmpDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDate);
                        }
                        // A NULL date column reaches the converter as a null string.
                        _tmpDate = DateTypeConverters.toOffsetDateTime(_tmp);
                        final com.obsatix.comfort.data.local.entities.AddressEntity _tmpAddress;
                        // The address is treated as absent only when all thirteen columns are
                        // NULL. For example, an address saved with every field null is stored the
                        // same way as a null address and comes back as null, while one non-null
                        // field, such as geoDist 0.0, gives back a full AddressEntity with the
                        // other twelve fields null.
                        if (_cursor.isNull(_cursorIndexOfAddressString) && _cursor.isNull(_cursorIndexOfAddressRef) && _cursor.isNull(_cursorIndexOfAddressLat) && _cursor.isNull(_cursorIndexOfAddressLng) && _cursor.isNull(_cursorIndexOfFavouriteId) && _cursor.isNull(_cursorIndexOfAddressType) && _cursor.isNull(_cursorIndexOfPickupPoint) && _cursor.isNull(_cursorIndexOfTradeName) && _cursor.isNull(_cursorIndexOfGeoDist) && _cursor.isNull(_cursorIndexOfBuildingName) && _cursor.isNull(_cursorIndexOfBlock) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfPostcode)) {
                            _tmpAddress = null;
                        } else {
                            final String _tmpAddressString;
                            if (_cursor.isNull(_cursorIndexOfAddressString)) {
                                _tmpAddressString = null;
                            } else {
                                _tmpAddressString = _cursor.getString(_cursorIndexOfAddressString);
                            }
                            final String _tmpAddressRef;
                            if (_cursor.isNull(_cursorIndexOfAddressRef)) {
                                _tmpAddressRef = null;
                            } else {
                                _tmpAddressRef = _cursor.getString(_cursorIndexOfAddressRef);
                            }
                            final String _tmpAddressLat;
                            if (_cursor.isNull(_cursorIndexOfAddressLat)) {
                                _tmpAddressLat = null;
                            } else {
                                _tmpAddressLat = _cursor.getString(_cursorIndexOfAddressLat);
                            }
                            final String _tmpAddressLng;
                            if (_cursor.isNull(_cursorIndexOfAddressLng)) {
                                _tmpAddressLng = null;
                            } else {
                                _tmpAddressLng = _cursor.getString(_cursorIndexOfAddressLng);
                            }
                            final String _tmpFavouriteId;
                            if (_cursor.isNull(_cursorIndexOfFavouriteId)) {
                                _tmpFavouriteId = null;
                            } else {
                                _tmpFavouriteId = _cursor.getString(_cursorIndexOfFavouriteId);
                            }
                            final String _tmpAddressType;
                            if (_cursor.isNull(_cursorIndexOfAddressType)) {
                                _tmpAddressType = null;
                            } else {
                                _tmpAddressType = _cursor.getString(_cursorIndexOfAddressType);
                            }
                            final String _tmpPickupPoint;
                            if (_cursor.isNull(_cursorIndexOfPickupPoint)) {
                                _tmpPickupPoint = null;
                            } else {
                                _tmpPickupPoint = _cursor.getString(_cursorIndexOfPickupPoint);
                            }
                            final String _tmpTradeName;
                            if (_cursor.isNull(_cursorIndexOfTradeName)) {
                                _tmpTradeName = null;
                            } else {
                                _tmpTradeName = _cursor.getString(_cursorIndexOfTradeName);
                            }
                            final Double _tmpGeoDist;
                            if (_cursor.isNull(_cursorIndexOfGeoDist)) {
                                _tmpGeoDist = null;
                            } else {
                                // Read as a primitive double and boxed, matching how bind stored
                                // it with bindDouble.
                                _tmpGeoDist = _cursor.getDouble(_cursorIndexOfGeoDist);
                            }
                            final String _tmpBuildingName;
                            if (_cursor.isNull(_cursorIndexOfBuildingName)) {
                                _tmpBuildingName = null;
                            } else {
                                _tmpBuildingName = _cursor.getString(_cursorIndexOfBuildingName);
                            }
                            final String _tmpBlock;
                            if (_cursor.isNull(_cursorIndexOfBlock)) {
                                _tmpBlock = null;
                            } else {
                                _tmpBlock = _cursor.getString(_cursorIndexOfBlock);
                            }
                            final String _tmpStreet;
                            if (_cursor.isNull(_cursorIndexOfStreet)) {
                                _tmpStreet = null;
                            } else {
                                _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                            }
                            final String _tmpPostcode;
                            if (_cursor.isNull(_cursorIndexOfPostcode)) {
                                _tmpPostcode = null;
                            } else {
                                _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
                            }
                            // Constructor arguments follow the entity's field order, which matches
                            // the column order used in bind.
                            _tmpAddress = new com.obsatix.comfort.data.local.entities.AddressEntity(_tmpAddressString,_tmpAddressRef,_tmpAddressLat,_tmpAddressLng,_tmpFavouriteId,_tmpAddressType,_tmpPickupPoint,_tmpTradeName,_tmpGeoDist,_tmpBuildingName,_tmpBlock,_tmpStreet,_tmpPostcode);
                        }
                        // The entity is built in the order id, address, date, which differs from
                        // the column order of id, date, address.
                        _item = new RecentAddressEntity(_tmpId,_tmpAddress,_tmpDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Unlike the Flowable reads, this query runs only once per call, so the
                    // statement is released right after use together with the cursor.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object trim(final Continuation<? super Unit> continuation) {
        // The true flag runs the delete on Room's transaction executor, like add.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction and released in finally,
                // so a failed delete still returns it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfTrim.acquire();
                __db.beginTransaction();
                try {
                    // The delete and its commit happen together; if the delete throws, the
                    // transaction ends without being marked successful and no rows are removed.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfTrim.release(_stmt);
                }
            }
        }, continuation);
    }
}
