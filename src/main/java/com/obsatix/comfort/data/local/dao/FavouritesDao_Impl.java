/*
 * Stores and reads saved pickup and destination favourites in the SQLite table FAVOURITES through
 * Room, implementing FavouritesDao on top of one shared RoomDatabase. Writes go through three
 * helpers built once in the constructor: an insert-or-replace adapter that binds all seventeen
 * columns, and two reusable delete statements. Each write runs in its own transaction. Reads
 * either return a one-shot result (the home row, the work row, one row by id, or a row count) or
 * wrap a full-table query in an RxJava Flowable or a LiveData that Room re-runs after the
 * FAVOURITES table changes, so inserts and deletes made here lead to a fresh list for observers.
 * Every full-row read finds columns by name and passes them to the FavouriteEntity constructor in
 * the same seventeen-field order the insert binds them.
 */
package com.obsatix.comfort.data.local.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obsatix.comfort.data.local.entities.FavouriteEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class FavouritesDao_Impl implements FavouritesDao {
    /**
     * The one database every method here runs against. It supplies the transactions, the cursor
     * queries and the invalidation tracker that drives the observable reads.
     */
    private final RoomDatabase __db;

    /**
     * Created once and reused by every insertFavourites call. It compiles the INSERT statement
     * below and calls bind once for each entity passed in.
     */
    private final EntityInsertionAdapter<FavouriteEntity> __insertionAdapterOfFavouriteEntity;

    /**
     * Reusable compiled statement that deletes every row. acquire hands out the cached statement,
     * or a fresh one if the cached one is already in use, and release returns it, so each use must
     * be bracketed by both.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteFavourites;

    /**
     * Reusable compiled statement that deletes by id. Its single placeholder is rebound on every
     * deleteFavourite call before it runs.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteFavourite;

    public FavouritesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFavouriteEntity = new EntityInsertionAdapter<FavouriteEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes SQLite delete any existing row that clashes on a unique or
                // primary-key constraint and then insert the new one, so saving a favourite again
                // overwrites it instead of failing. The column name order is wrapped in backticks
                // because ORDER is an SQL keyword. The seventeen placeholders are filled
                // positionally by bind.
                return "INSERT OR REPLACE INTO `FAVOURITES` (`id`,`name`,`pickupAddressString`,`pickupAddressRefId`,`pickupAddressLat`,`pickupAddressLng`,`destinationAddressString`,`destinationAddressRefId`,`destinationAddressLat`,`destinationAddressLng`,`pickupPoint`,`imageId`,`order`,`home`,`work`,`pickupTradeName`,`dropOffTradeName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FavouriteEntity value) {
                // bindString cannot take null, so each nullable text field goes through bindNull
                // instead and is stored as SQL NULL. The readers return it as a null String.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getPickupAddressString() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPickupAddressString());
                }
                if (value.getPickupAddressRefId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPickupAddressRefId());
                }
                // Pickup coordinates are bound as numbers with no null path, so these two columns
                // always receive a value. The readers load them into primitive doubles to match.
                stmt.bindDouble(5, value.getPickupAddressLat());
                stmt.bindDouble(6, value.getPickupAddressLng());
                if (value.getDestinationAddressString() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDestinationAddressString());
                }
                if (value.getDestinationAddressRefId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDestinationAddressRefId());
                }
                // Destination coordinates are nullable Doubles. A missing destination is stored as
                // SQL NULL, and the isNull checks in the readers turn it back into null instead of
                // 0.0.
                if (value.getDestinationAddressLat() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindDouble(9, value.getDestinationAddressLat());
                }
                if (value.getDestinationAddressLng() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindDouble(10, value.getDestinationAddressLng());
                }
                if (value.getPickupPoint() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPickupPoint());
                }
                // imageId and order are stored as SQLite integers. The readers load them back with
                // getInt.
                stmt.bindLong(12, value.getImageId());
                stmt.bindLong(13, value.getOrder());
                final int _tmp;
                // Booleans are stored as 1 or 0. getHome and getWork filter on the literal value
                // 1, and the readers treat any nonzero value as true. For example, home=true is
                // stored as 1 and matches getHome's WHERE clause.
                _tmp = value.getHome() ? 1 : 0;
                stmt.bindLong(14, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getWork() ? 1 : 0;
                stmt.bindLong(15, _tmp_1);
                if (value.getPickupTradeName() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getPickupTradeName());
                }
                if (value.getDropOffTradeName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getDropOffTradeName());
                }
            }
        };
        // Deletes every row unconditionally. On an empty table it affects zero rows and still
        // succeeds.
        this.__preparedStmtOfDeleteFavourites = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM FAVOURITES";
                return _query;
            }
        };
        // Deletes the row whose id equals the bound value. An id that is absent deletes nothing
        // and raises no error.
        this.__preparedStmtOfDeleteFavourite = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM FAVOURITES WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertFavourites(final FavouriteEntity... favourites) {
        // Room's guard that fails fast if this blocking call is made while a suspending
        // transaction is in progress.
        __db.assertNotSuspendingTransaction();
        // All entities passed in share one transaction. If the second of three inserts throws,
        // setTransactionSuccessful is never reached and endTransaction rolls back the first as
        // well, so none of them are kept.
        __db.beginTransaction();
        try {
            // The adapter loops over the array, rebinding and executing its statement for each
            // entity. An empty varargs call inserts nothing and commits an empty transaction.
            __insertionAdapterOfFavouriteEntity.insert(favourites);
            // Must come after the insert. endTransaction commits only when the transaction has
            // been marked successful, so an exception thrown before this line leads to a rollback.
            __db.setTransactionSuccessful();
        } finally {
            // Runs even when the insert throws, so the transaction is always closed and the
            // database is not left holding it.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteFavourites() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in the finally.
        // Skipping the release would leave the cached statement marked as in use, and later calls
        // would compile new ones.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavourites.acquire();
        __db.beginTransaction();
        try {
            // The affected-row count is returned by SQLite but discarded here, so callers cannot
            // tell how many favourites were removed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction so the statement stays valid for the whole
            // transaction, including when executeUpdateDelete throws.
            __preparedStmtOfDeleteFavourites.release(_stmt);
        }
    }

    @Override
    public void deleteFavourite(final String id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavourite.acquire();
        // A null id is bound as SQL NULL. In SQLite, id = NULL is never true, so a null argument
        // deletes no rows instead of failing.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        __db.beginTransaction();
        try {
            // Runs inside its own transaction, so the delete is committed only if it completes
            // without throwing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteFavourite.release(_stmt);
        }
    }

    @Override
    public Flowable<List<FavouriteEntity>> getFavouritesFlowable() {
        // There is no ORDER BY, so rows arrive in whatever order SQLite scans the table. The order
        // column is read into each entity but is not applied to the list.
        final String _sql = "SELECT * FROM FAVOURITES";
        // Takes zero bind arguments. This one statement object is reused by every re-run of the
        // callable below, so it is released only in finalize, not after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room runs the callable on subscription and again each time the FAVOURITES table is
        // invalidated by a write. Observers therefore receive a new full list after any insert or
        // delete. The false means the query is not wrapped in a transaction.
        return RxRoom.createFlowable(__db, false, new String[]{"FAVOURITES"}, new Callable<List<FavouriteEntity>>() {
            @Override
            public List<FavouriteEntity> call() throws Exception {
                // Opens a new cursor on every run. The finally below closes it even if column
                // lookup or mapping throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run and then reused for
                    // every row. getColumnIndexOrThrow throws if a column is missing, so a schema
                    // mismatch fails loudly instead of reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPickupAddressString = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddressString");
                    final int _cursorIndexOfPickupAddressRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddressRefId");
                    final int _cursorIndexOfPickupAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddressLat");
                    final int _cursorIndexOfPickupAddressLng = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddressLng");
                    final int _cursorIndexOfDestinationAddressString = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddressString");
                    final int _cursorIndexOfDestinationAddressRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddressRefId");
                    final int _cursorIndexOfDestinationAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddressLat");
                    final int _cursorIndexOfDestinationAddressLng = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddressLng");
                    final int _cursorIndexOfPickupPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupPoint");
                    final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfHome = CursorUtil.getColumnIndexOrThrow(_cursor, "home");
                    final int _cursorIndexOfWork = CursorUtil.getColumnIndexOrThrow(_cursor, "work");
                    final int _cursorIndexOfPickupTradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTradeName");
                    final int _cursorIndexOfDropOffTradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropOffTradeName");
                    // Pre-sized to the row count. An empty table yields an empty list, never null.
                    final List<FavouriteEntity> _result = new ArrayList<FavouriteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FavouriteEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpPickupAddressString;
                        _tmpPickupAddressString = _cursor.getString(_cursorIndexOfPickupAddressString);
                        final String _tmpPickupAddressRefId;
                        _tmpPickupAddressRefId = _cursor.getString(_cursorIndexOfPickupAddressRefId);
                        // Read straight into primitives with no isNull check. This matches the
                        // bind side, which always stores a number for the pickup coordinates.
                        final double _tmpPickupAddressLat;
                        _tmpPickupAddressLat = _cursor.getDouble(_cursorIndexOfPickupAddressLat);
                        final double _tmpPickupAddressLng;
                        _tmpPickupAddressLng = _cursor.getDouble(_cursorIndexOfPickupAddressLng);
                        final String _tmpDestinationAddressString;
                        _tmpDestinationAddressString = _cursor.getString(_cursorIndexOfDestinationAddressString);
                        final String _tmpDestinationAddressRefId;
                        _tmpDestinationAddressRefId = _cursor.getString(_cursorIndexOfDestinationAddressRefId);
                        // Destination latitude and longitude are checked with isNull so that a
                        // stored NULL becomes a null Double instead of 0.0.
                        final Double _tmpDestinationAddressLat;
                        if (_cursor.isNull(_cursorIndexOfDestinationAddressLat)) {
                            _tmpDestinationAddressLat = null;
                        } else {
                            _tmpDestinationAddressLat = _cursor.getDouble(_cursorIndexOfDestinationAddressLat);
                        }
                        final Double _tmpDestinationAddressLng;
                        if (_cursor.isNull(_cursorIndexOfDestinationAddressLng)) {
                            _tmpDestinationAddressLng = null;
                        } else {
                            _tmpDestinationAddressLng = _cursor.getDouble(_cursorIndexOfDestinationAddressLng);
                        }
                        final String _tmpPickupPoint;
                        _tmpPickupPoint = _cursor.getString(_cursorIndexOfPickupPoint);
                        final int _tmpImageId;
                        _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        // Any nonzero integer reads as true. For example, 1 gives true and 0 gives
                        // false, which mirrors the 1/0 written by bind.
                        final boolean _tmpHome;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHome);
                        _tmpHome = _tmp != 0;
                        final boolean _tmpWork;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfWork);
                        _tmpWork = _tmp_1 != 0;
                        final String _tmpPickupTradeName;
                        _tmpPickupTradeName = _cursor.getString(_cursorIndexOfPickupTradeName);
                        final String _tmpDropOffTradeName;
                        _tmpDropOffTradeName = _cursor.getString(_cursorIndexOfDropOffTradeName);
                        // The argument order must match the FavouriteEntity constructor and the
                        // column order used on the insert side. A swapped pair of same-typed
                        // fields, such as the two trade names, would compile but store data in the
                        // wrong field.
                        _item = new FavouriteEntity(_tmpId,_tmpName,_tmpPickupAddressString,_tmpPickupAddressRefId,_tmpPickupAddressLat,_tmpPickupAddressLng,_tmpDestinationAddressString,_tmpDestinationAddressRefId,_tmpDestinationAddressLat,_tmpDestinationAddressLng,_tmpPickupPoint,_tmpImageId,_tmpOrder,_tmpHome,_tmpWork,_tmpPickupTradeName,_tmpDropOffTradeName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes this run's cursor. The shared statement stays alive for the next
                    // invalidation.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<FavouriteEntity>> getFavouritesLiveData() {
        // Same query as the Flowable version, but delivered as LiveData. Its row mapping below
        // must be kept identical to the other readers when columns change.
        final String _sql = "SELECT * FROM FAVOURITES";
        // Acquired once and shared by every recomputation of the LiveData, then released in
        // finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The invalidation tracker recomputes the list when FAVOURITES is written to, and posts it
        // to active observers. The false means the query runs outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"FAVOURITES"}, false, new Callable<List<FavouriteEntity>>() {
            @Override
            public List<FavouriteEntity> call() throws Exception {
                // Each recomputation opens and closes its own cursor, while the statement is
                // reused.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPickupAddressString = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddressString");
                    final int _cursorIndexOfPickupAddressRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddressRefId");
                    final int _cursorIndexOfPickupAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddressLat");
                    final int _cursorIndexOfPickupAddressLng = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddressLng");
                    final int _cursorIndexOfDestinationAddressString = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddressString");
                    final int _cursorIndexOfDestinationAddressRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddressRefId");
                    final int _cursorIndexOfDestinationAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddressLat");
                    final int _cursorIndexOfDestinationAddressLng = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddressLng");
                    final int _cursorIndexOfPickupPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupPoint");
                    final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfHome = CursorUtil.getColumnIndexOrThrow(_cursor, "home");
                    final int _cursorIndexOfWork = CursorUtil.getColumnIndexOrThrow(_cursor, "work");
                    final int _cursorIndexOfPickupTradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTradeName");
                    final int _cursorIndexOfDropOffTradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropOffTradeName");
                    // An empty table produces an empty list, so observers receive a list with no
                    // entries rather than null.
                    final List<FavouriteEntity> _result = new ArrayList<FavouriteEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FavouriteEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpPickupAddressString;
                        _tmpPickupAddressString = _cursor.getString(_cursorIndexOfPickupAddressString);
                        final String _tmpPickupAddressRefId;
                        _tmpPickupAddressRefId = _cursor.getString(_cursorIndexOfPickupAddressRefId);
                        final double _tmpPickupAddressLat;
                        _tmpPickupAddressLat = _cursor.getDouble(_cursorIndexOfPickupAddressLat);
                        final double _tmpPickupAddressLng;
                        _tmpPickupAddressLng = _cursor.getDouble(_cursorIndexOfPickupAddressLng);
                        final String _tmpDestinationAddressString;
                        _tmpDestinationAddressString = _cursor.getString(_cursorIndexOfDestinationAddressString);
                        final String _tmpDestinationAddressRefId;
                        _tmpDestinationAddressRefId = _cursor.getString(_cursorIndexOfDestinationAddressRefId);
                        final Double _tmpDestinationAddressLat;
                        // Destination coordinates become null when stored as NULL, exactly as in
                        // the Flowable reader.
                        if (_cursor.isNull(_cursorIndexOfDestinationAddressLat)) {
                            _tmpDestinationAddressLat = null;
                        } else {
                            _tmpDestinationAddressLat = _cursor.getDouble(_cursorIndexOfDestinationAddressLat);
                        }
                        final Double _tmpDestinationAddressLng;
                        if (_cursor.isNull(_cursorIndexOfDestinationAddressLng)) {
                            _tmpDestinationAddressLng = null;
                        } else {
                            _tmpDestinationAddressLng = _cursor.getDouble(_cursorIndexOfDestinationAddressLng);
                        }
                        final String _tmpPickupPoint;
                        _tmpPickupPoint = _cursor.getString(_cursorIndexOfPickupPoint);
                        final int _tmpImageId;
                        _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        // Any nonzero stored value means true, so both 1 and any other nonzero
                        // integer read as home.
                        final boolean _tmpHome;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHome);
                        _tmpHome = _tmp != 0;
                        final boolean _tmpWork;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfWork);
                        _tmpWork = _tmp_1 != 0;
                        final String _tmpPickupTradeName;
                        _tmpPickupTradeName = _cursor.getString(_cursorIndexOfPickupTradeName);
                        final String _tmpDropOffTradeName;
                        _tmpDropOffTradeName = _cursor.getString(_cursorIndexOfDropOffTradeName);
                        // Same constructor order as the insert binding and the other readers.
                        _item = new FavouriteEntity(_tmpId,_tmpName,_tmpPickupAddressString,_tmpPickupAddressRefId,_tmpPickupAddressLat,_tmpPickupAddressLng,_tmpDestinationAddressString,_tmpDestinationAddressRefId,_tmpDestinationAddressLat,_tmpDestinationAddressLng,_tmpPickupPoint,_tmpImageId,_tmpOrder,_tmpHome,_tmpWork,_tmpPickupTradeName,_tmpDropOffTradeName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor even if mapping throws, so a failed recomputation does not
                    // leak it.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public FavouriteEntity getHome() {
        // LIMIT 1 with no ORDER BY means that if several rows have home = 1, SQLite returns
        // whichever it reaches first. If none do, the method returns null.
        final String _sql = "SELECT * FROM FAVOURITES WHERE home = 1 LIMIT 1";
        // A fresh zero-argument statement is used for this single query and released in the
        // finally, unlike the observable reads.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // This is a blocking read on the calling thread, guarded against use inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPickupAddressString = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddressString");
            final int _cursorIndexOfPickupAddressRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddressRefId");
            final int _cursorIndexOfPickupAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddressLat");
            final int _cursorIndexOfPickupAddressLng = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddressLng");
            final int _cursorIndexOfDestinationAddressString = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddressString");
            final int _cursorIndexOfDestinationAddressRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddressRefId");
            final int _cursorIndexOfDestinationAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddressLat");
            final int _cursorIndexOfDestinationAddressLng = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddressLng");
            final int _cursorIndexOfPickupPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupPoint");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfHome = CursorUtil.getColumnIndexOrThrow(_cursor, "home");
            final int _cursorIndexOfWork = CursorUtil.getColumnIndexOrThrow(_cursor, "work");
            final int _cursorIndexOfPickupTradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTradeName");
            final int _cursorIndexOfDropOffTradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropOffTradeName");
            final FavouriteEntity _result;
            // moveToFirst returns false on an empty result, which becomes the null return below
            // instead of an exception.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpPickupAddressString;
                _tmpPickupAddressString = _cursor.getString(_cursorIndexOfPickupAddressString);
                final String _tmpPickupAddressRefId;
                _tmpPickupAddressRefId = _cursor.getString(_cursorIndexOfPickupAddressRefId);
                final double _tmpPickupAddressLat;
                _tmpPickupAddressLat = _cursor.getDouble(_cursorIndexOfPickupAddressLat);
                final double _tmpPickupAddressLng;
                _tmpPickupAddressLng = _cursor.getDouble(_cursorIndexOfPickupAddressLng);
                final String _tmpDestinationAddressString;
                _tmpDestinationAddressString = _cursor.getString(_cursorIndexOfDestinationAddressString);
                final String _tmpDestinationAddressRefId;
                _tmpDestinationAddressRefId = _cursor.getString(_cursorIndexOfDestinationAddressRefId);
                final Double _tmpDestinationAddressLat;
                if (_cursor.isNull(_cursorIndexOfDestinationAddressLat)) {
                    _tmpDestinationAddressLat = null;
                } else {
                    _tmpDestinationAddressLat = _cursor.getDouble(_cursorIndexOfDestinationAddressLat);
                }
                final Double _tmpDestinationAddressLng;
                if (_cursor.isNull(_cursorIndexOfDestinationAddressLng)) {
                    _tmpDestinationAddressLng = null;
                } else {
                    _tmpDestinationAddressLng = _cursor.getDouble(_cursorIndexOfDestinationAddressLng);
                }
                final String _tmpPickupPoint;
                _tmpPickupPoint = _cursor.getString(_cursorIndexOfPickupPoint);
                final int _tmpImageId;
                _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                final boolean _tmpHome;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHome);
                _tmpHome = _tmp != 0;
                final boolean _tmpWork;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfWork);
                _tmpWork = _tmp_1 != 0;
                final String _tmpPickupTradeName;
                _tmpPickupTradeName = _cursor.getString(_cursorIndexOfPickupTradeName);
                final String _tmpDropOffTradeName;
                _tmpDropOffTradeName = _cursor.getString(_cursorIndexOfDropOffTradeName);
                // Built from the first and only row, in the same constructor order as every other
                // reader.
                _result = new FavouriteEntity(_tmpId,_tmpName,_tmpPickupAddressString,_tmpPickupAddressRefId,_tmpPickupAddressLat,_tmpPickupAddressLng,_tmpDestinationAddressString,_tmpDestinationAddressRefId,_tmpDestinationAddressLat,_tmpDestinationAddressLng,_tmpPickupPoint,_tmpImageId,_tmpOrder,_tmpHome,_tmpWork,_tmpPickupTradeName,_tmpDropOffTradeName);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released after the cursor closes, including when mapping throws.
            _statement.release();
        }
    }

    @Override
    public FavouriteEntity getWork() {
        // Same logic as getHome, but filtered on the work flag. A missing work row yields null,
        // and if several rows are flagged, an arbitrary one is returned.
        final String _sql = "SELECT * FROM FAVOURITES WHERE work = 1 LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPickupAddressString = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddressString");
            final int _cursorIndexOfPickupAddressRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddressRefId");
            final int _cursorIndexOfPickupAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddressLat");
            final int _cursorIndexOfPickupAddressLng = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddressLng");
            final int _cursorIndexOfDestinationAddressString = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddressString");
            final int _cursorIndexOfDestinationAddressRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddressRefId");
            final int _cursorIndexOfDestinationAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddressLat");
            final int _cursorIndexOfDestinationAddressLng = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddressLng");
            final int _cursorIndexOfPickupPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupPoint");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfHome = CursorUtil.getColumnIndexOrThrow(_cursor, "home");
            final int _cursorIndexOfWork = CursorUtil.getColumnIndexOrThrow(_cursor, "work");
            final int _cursorIndexOfPickupTradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTradeName");
            final int _cursorIndexOfDropOffTradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropOffTradeName");
            final FavouriteEntity _result;
            // No matching row gives a null result rather than an exception.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpPickupAddressString;
                _tmpPickupAddressString = _cursor.getString(_cursorIndexOfPickupAddressString);
                final String _tmpPickupAddressRefId;
                _tmpPickupAddressRefId = _cursor.getString(_cursorIndexOfPickupAddressRefId);
                final double _tmpPickupAddressLat;
                _tmpPickupAddressLat = _cursor.getDouble(_cursorIndexOfPickupAddressLat);
                final double _tmpPickupAddressLng;
                _tmpPickupAddressLng = _cursor.getDouble(_cursorIndexOfPickupAddressLng);
                final String _tmpDestinationAddressString;
                _tmpDestinationAddressString = _cursor.getString(_cursorIndexOfDestinationAddressString);
                final String _tmpDestinationAddressRefId;
                _tmpDestinationAddressRefId = _cursor.getString(_cursorIndexOfDestinationAddressRefId);
                final Double _tmpDestinationAddressLat;
                if (_cursor.isNull(_cursorIndexOfDestinationAddressLat)) {
                    _tmpDestinationAddressLat = null;
                } else {
                    _tmpDestinationAddressLat = _cursor.getDouble(_cursorIndexOfDestinationAddressLat);
                }
                final Double _tmpDestinationAddressLng;
                if (_cursor.isNull(_cursorIndexOfDestinationAddressLng)) {
                    _tmpDestinationAddressLng = null;
                } else {
                    _tmpDestinationAddressLng = _cursor.getDouble(_cursorIndexOfDestinationAddressLng);
                }
                final String _tmpPickupPoint;
                _tmpPickupPoint = _cursor.getString(_cursorIndexOfPickupPoint);
                final int _tmpImageId;
                _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                final boolean _tmpHome;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHome);
                _tmpHome = _tmp != 0;
                final boolean _tmpWork;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfWork);
                _tmpWork = _tmp_1 != 0;
                final String _tmpPickupTradeName;
                _tmpPickupTradeName = _cursor.getString(_cursorIndexOfPickupTradeName);
                final String _tmpDropOffTradeName;
                _tmpDropOffTradeName = _cursor.getString(_cursorIndexOfDropOffTradeName);
                // Same seventeen-argument mapping as getHome. Both must change together with the
                // schema.
                _result = new FavouriteEntity(_tmpId,_tmpName,_tmpPickupAddressString,_tmpPickupAddressRefId,_tmpPickupAddressLat,_tmpPickupAddressLng,_tmpDestinationAddressString,_tmpDestinationAddressRefId,_tmpDestinationAddressLat,_tmpDestinationAddressLng,_tmpPickupPoint,_tmpImageId,_tmpOrder,_tmpHome,_tmpWork,_tmpPickupTradeName,_tmpDropOffTradeName);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Releases this call's statement, so nothing is kept between calls.
            _statement.release();
        }
    }

    @Override
    public int getFavouritesCount() {
        // COUNT(id) counts only rows whose id is not NULL, and an empty table gives 0.
        final String _sql = "SELECT COUNT(id) FROM FAVOURITES";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // An aggregate query always yields exactly one row, so the 0 fallback only covers a
            // cursor that unexpectedly has no rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public FavouriteEntity getFavourite(final String id) {
        // The id is compared for exact equality. A null id makes the comparison NULL, so no row
        // matches and null is returned.
        final String _sql = "SELECT * FROM FAVOURITES WHERE id = ? LIMIT 1";
        // The 1 reserves one bind slot for the id placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite bind indexes start at 1, matching the single question mark in the query.
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // This is a blocking single-row read, with the same suspending-transaction guard as the
        // other one-shot queries.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPickupAddressString = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddressString");
            final int _cursorIndexOfPickupAddressRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddressRefId");
            final int _cursorIndexOfPickupAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddressLat");
            final int _cursorIndexOfPickupAddressLng = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupAddressLng");
            final int _cursorIndexOfDestinationAddressString = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddressString");
            final int _cursorIndexOfDestinationAddressRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddressRefId");
            final int _cursorIndexOfDestinationAddressLat = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddressLat");
            final int _cursorIndexOfDestinationAddressLng = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationAddressLng");
            final int _cursorIndexOfPickupPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupPoint");
            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfHome = CursorUtil.getColumnIndexOrThrow(_cursor, "home");
            final int _cursorIndexOfWork = CursorUtil.getColumnIndexOrThrow(_cursor, "work");
            final int _cursorIndexOfPickupTradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "pickupTradeName");
            final int _cursorIndexOfDropOffTradeName = CursorUtil.getColumnIndexOrThrow(_cursor, "dropOffTradeName");
            final FavouriteEntity _result;
            // A missing id gives null. Because of LIMIT 1, at most one row is mapped even if ids
            // repeat.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpPickupAddressString;
                _tmpPickupAddressString = _cursor.getString(_cursorIndexOfPickupAddressString);
                final String _tmpPickupAddressRefId;
                _tmpPickupAddressRefId = _cursor.getString(_cursorIndexOfPickupAddressRefId);
                final double _tmpPickupAddressLat;
                _tmpPickupAddressLat = _cursor.getDouble(_cursorIndexOfPickupAddressLat);
                final double _tmpPickupAddressLng;
                _tmpPickupAddressLng = _cursor.getDouble(_cursorIndexOfPickupAddressLng);
                final String _tmpDestinationAddressString;
                _tmpDestinationAddressString = _cursor.getString(_cursorIndexOfDestinationAddressString);
                final String _tmpDestinationAddressRefId;
                _tmpDestinationAddressRefId = _cursor.getString(_cursorIndexOfDestinationAddressRefId);
                final Double _tmpDestinationAddressLat;
                if (_cursor.isNull(_cursorIndexOfDestinationAddressLat)) {
                    _tmpDestinationAddressLat = null;
                } else {
                    _tmpDestinationAddressLat = _cursor.getDouble(_cursorIndexOfDestinationAddressLat);
                }
                final Double _tmpDestinationAddressLng;
                if (_cursor.isNull(_cursorIndexOfDestinationAddressLng)) {
                    _tmpDestinationAddressLng = null;
                } else {
                    _tmpDestinationAddressLng = _cursor.getDouble(_cursorIndexOfDestinationAddressLng);
                }
                final String _tmpPickupPoint;
                _tmpPickupPoint = _cursor.getString(_cursorIndexOfPickupPoint);
                final int _tmpImageId;
                _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
                final int _tmpOrder;
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                final boolean _tmpHome;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHome);
                _tmpHome = _tmp != 0;
                final boolean _tmpWork;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfWork);
                _tmpWork = _tmp_1 != 0;
                final String _tmpPickupTradeName;
                _tmpPickupTradeName = _cursor.getString(_cursorIndexOfPickupTradeName);
                final String _tmpDropOffTradeName;
                _tmpDropOffTradeName = _cursor.getString(_cursorIndexOfDropOffTradeName);
                // Uses the same constructor argument order as the insert binding and the other
                // readers.
                _result = new FavouriteEntity(_tmpId,_tmpName,_tmpPickupAddressString,_tmpPickupAddressRefId,_tmpPickupAddressLat,_tmpPickupAddressLng,_tmpDestinationAddressString,_tmpDestinationAddressRefId,_tmpDestinationAddressLat,_tmpDestinationAddressLng,_tmpPickupPoint,_tmpImageId,_tmpOrder,_tmpHome,_tmpWork,_tmpPickupTradeName,_tmpDropOffTradeName);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Frees this call's statement after the cursor closes, even when an exception leaves
            // the try block.
            _statement.release();
        }
    }
}
