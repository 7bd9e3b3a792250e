/*
 * Reads and writes rows of the FAVOURITES table through a Room database and converts each row to
 * and from a FavouriteEntity with eighteen columns. The constructor builds three reusable write
 * statements: an INSERT OR REPLACE adapter and two shared DELETE statements. Each write runs
 * inside its own transaction, which is committed or rolled back in a finally block. One-shot reads
 * acquire a RoomSQLiteQuery, open a cursor with DBUtil.query, copy each row into a new
 * FavouriteEntity, and then close the cursor and release the query. The Flow and LiveData reads
 * give Room a callable that reruns the same query each time the FAVOURITES table is invalidated.
 */
package com.ralrivio.taxi_data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrivio.taxi_data.local.entities.FavouriteEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavouritesDao_Impl implements FavouritesDao {
  // The database that every statement and query runs against. It also owns the transactions used
  // by the writes and the invalidation tracker used by the LiveData reads.
  private final RoomDatabase __db;

  // Created once per DAO and shared by every call to insertFavourites, so its compiled INSERT
  // statement can be reused instead of being prepared again for each batch.
  private final EntityInsertionAdapter<FavouriteEntity> __insertionAdapterOfFavouriteEntity;

  // Shared compiled statement that empties the table. Each use must pair acquire with release, as
  // deleteFavourites does, so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavourites;

  // Shared compiled statement with one positional parameter for the row id. deleteFavourite binds
  // that parameter each time before running it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavourite;

  // Only prepares the statement holders and stores the database. No SQL runs here; each statement
  // compiles its query when first acquired or used.
  public FavouritesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavouriteEntity = new EntityInsertionAdapter<FavouriteEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list and the eighteen placeholders must stay in the same order, because bind
        // fills placeholder n with the nth column. On a uniqueness conflict, OR REPLACE deletes
        // the clashing row and inserts the new one instead of aborting, so writing an entity whose
        // key already exists overwrites the stored row.
        return "INSERT OR REPLACE INTO `FAVOURITES` (`id`,`name`,`pickupAddressString`,`pickupAddressRefId`,`pickupAddressLat`,`pickupAddressLng`,`destinationAddressString`,`destinationAddressRefId`,`destinationAddressLat`,`destinationAddressLng`,`pickupPoint`,`imageId`,`order`,`home`,`work`,`pickupTradeName`,`dropOffTradeName`,`customName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity. Placeholder indices are 1-based and follow the column list in the
      // INSERT text: 1 is id, 7 to 10 are the destination fields, 14 and 15 are the flags, and 18
      // is customName.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final FavouriteEntity value) {
        // id, name, the pickup address text and pickup ref id are bound with no null check. The
        // entity getters are expected to return non-null values for these columns.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getPickupAddressString());
        stmt.bindString(4, value.getPickupAddressRefId());
        // Pickup coordinates are primitive doubles, so they are always bound as numbers and need
        // no null handling.
        stmt.bindDouble(5, value.getPickupAddressLat());
        stmt.bindDouble(6, value.getPickupAddressLng());
        // Each destination field is checked on its own. A missing value becomes SQL NULL, so a
        // favourite can have pickup data and no destination, or only some destination fields
        // filled.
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
        // The destination coordinates are boxed Doubles. The null check has to come first, because
        // passing a null Double to bindDouble would unbox it and throw NullPointerException.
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
        // pickupPoint is optional and is written as NULL when absent. The readers below turn that
        // NULL back into null.
        if (value.getPickupPoint() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPickupPoint());
        }
        // imageId and order are ints, widened to long for bindLong. They have no null case.
        stmt.bindLong(12, value.getImageId());
        stmt.bindLong(13, value.getOrder());
        // SQLite has no boolean type, so the flags are stored as 1 or 0. The getHome and getWork
        // queries match on home = 1 and work = 1, and that relies on this 1/0 encoding.
        final int _tmp = value.getHome() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        final int _tmp_1 = value.getWork() ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        // Both trade names are bound with bindString and no null check, like the other required
        // string columns.
        stmt.bindString(16, value.getPickupTradeName());
        stmt.bindString(17, value.getDropOffTradeName());
        // customName is the last optional column. A null here is stored as NULL at placeholder 18.
        if (value.getCustomName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCustomName());
        }
      }
    };
    // Statement for deleteFavourites. It has no parameters, so it can be reused as is.
    this.__preparedStmtOfDeleteFavourites = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM FAVOURITES";
        return _query;
      }
    };
    // Statement for deleteFavourite. Its single placeholder is rebound on every call.
    this.__preparedStmtOfDeleteFavourite = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes only rows whose id equals the bound value. If no row matches, nothing changes
        // and no error is raised.
        final String _query = "DELETE FROM FAVOURITES WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column is mapped directly as a string, number or 0/1 flag,
  // with no type converter classes.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The whole varargs batch is inserted in one transaction. If any entity fails to insert,
  // setTransactionSuccessful is skipped and endTransaction rolls back every row of that batch, not
  // just the failing one.
  @Override
  public void insertFavourites(final FavouriteEntity... favouriteEntity) {
    // Room uses this check to reject a blocking call made from inside a suspending coroutine
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavouriteEntity.insert(favouriteEntity);
      // Marks the transaction for commit. Without this call, the endTransaction below would roll
      // back all the inserts.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when an insert throws, so the transaction is always closed and the database is
      // not left inside an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFavourites() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement for this call. It must be handed back in the outer
    // finally, whatever happens inside.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavourites.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns the number of deleted rows. That count is not used here.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releases the statement after the transaction has ended, even if the delete threw, so later
      // calls can acquire it again.
      __preparedStmtOfDeleteFavourites.release(_stmt);
    }
  }

  @Override
  public void deleteFavourite(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavourite.acquire();
    int _argIndex = 1;
    // Binding happens before the transaction starts. Index 1 is the only placeholder in the DELETE
    // text.
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFavourite.release(_stmt);
    }
  }

  @Override
  public List<FavouriteEntity> getFavouritesOtherThan(final String... ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM FAVOURITES WHERE id NOT IN (");
    final int _inputSize = ids.length;
    // Appends _inputSize question marks separated by commas. For three ids this gives ?,?,? and
    // the closing parenthesis is added next.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders so that indices 1 to n are valid
    // bind positions for the acquired query.
    final int _argCount = 0 + _inputSize;
    // Takes a RoomSQLiteQuery sized for _argCount arguments. It is returned by release in the
    // finally block at the end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the ids in array order, starting at index 1, so each id fills the placeholder at its
    // position in the list.
    for (String _item : ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal and without copying the cursor into memory. The
    // cursor stays tied to the database until it is closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Because SELECT * does not fix the column order in the SQL text, each position is looked up
      // by name. getColumnIndexOrThrow throws if the table lacks a column, which fails fast when
      // the schema and this mapping disagree.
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
      final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
      // Presizes the list to the row count. An empty result gives an empty list, never null.
      final List<FavouriteEntity> _result = new ArrayList<FavouriteEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and ends the loop.
      // Each row is visited exactly once.
      while (_cursor.moveToNext()) {
        final FavouriteEntity _item_1;
        final String _tmpId;
        // The required string columns are read directly, with no isNull check, to match the
        // unchecked binds in the insert adapter.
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
        // Optional columns are checked with isNull before reading, so a stored NULL comes back as
        // null rather than as whatever the cursor getter would return for NULL.
        if (_cursor.isNull(_cursorIndexOfDestinationAddressString)) {
          _tmpDestinationAddressString = null;
        } else {
          _tmpDestinationAddressString = _cursor.getString(_cursorIndexOfDestinationAddressString);
        }
        final String _tmpDestinationAddressRefId;
        if (_cursor.isNull(_cursorIndexOfDestinationAddressRefId)) {
          _tmpDestinationAddressRefId = null;
        } else {
          _tmpDestinationAddressRefId = _cursor.getString(_cursorIndexOfDestinationAddressRefId);
        }
        // A boxed Double is used so that a NULL latitude stays null instead of being read as a
        // number such as zero.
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
        if (_cursor.isNull(_cursorIndexOfPickupPoint)) {
          _tmpPickupPoint = null;
        } else {
          _tmpPickupPoint = _cursor.getString(_cursorIndexOfPickupPoint);
        }
        final int _tmpImageId;
        _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final boolean _tmpHome;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHome);
        // Any nonzero stored value becomes true. For example, 1 gives true and 0 gives false,
        // which matches the 1/0 written by the insert adapter.
        _tmpHome = _tmp != 0;
        final boolean _tmpWork;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfWork);
        _tmpWork = _tmp_1 != 0;
        final String _tmpPickupTradeName;
        _tmpPickupTradeName = _cursor.getString(_cursorIndexOfPickupTradeName);
        final String _tmpDropOffTradeName;
        _tmpDropOffTradeName = _cursor.getString(_cursorIndexOfDropOffTradeName);
        final String _tmpCustomName;
        if (_cursor.isNull(_cursorIndexOfCustomName)) {
          _tmpCustomName = null;
        } else {
          _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
        }
        // The arguments are passed in FavouriteEntity's constructor order. Swapping two String or
        // two double arguments would still compile but would silently put values into the wrong
        // fields.
        _item_1 = new FavouriteEntity(_tmpId,_tmpName,_tmpPickupAddressString,_tmpPickupAddressRefId,_tmpPickupAddressLat,_tmpPickupAddressLng,_tmpDestinationAddressString,_tmpDestinationAddressRefId,_tmpDestinationAddressLat,_tmpDestinationAddressLng,_tmpPickupPoint,_tmpImageId,_tmpOrder,_tmpHome,_tmpWork,_tmpPickupTradeName,_tmpDropOffTradeName,_tmpCustomName);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to Room's pool even if the row mapping throws
      // partway through a row.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavouriteEntity> getFavourites() {
    final String _sql = "SELECT `FAVOURITES`.`id` AS `id`, `FAVOURITES`.`name` AS `name`, `FAVOURITES`.`pickupAddressString` AS `pickupAddressString`, `FAVOURITES`.`pickupAddressRefId` AS `pickupAddressRefId`, `FAVOURITES`.`pickupAddressLat` AS `pickupAddressLat`, `FAVOURITES`.`pickupAddressLng` AS `pickupAddressLng`, `FAVOURITES`.`destinationAddressString` AS `destinationAddressString`, `FAVOURITES`.`destinationAddressRefId` AS `destinationAddressRefId`, `FAVOURITES`.`destinationAddressLat` AS `destinationAddressLat`, `FAVOURITES`.`destinationAddressLng` AS `destinationAddressLng`, `FAVOURITES`.`pickupPoint` AS `pickupPoint`, `FAVOURITES`.`imageId` AS `imageId`, `FAVOURITES`.`order` AS `order`, `FAVOURITES`.`home` AS `home`, `FAVOURITES`.`work` AS `work`, `FAVOURITES`.`pickupTradeName` AS `pickupTradeName`, `FAVOURITES`.`dropOffTradeName` AS `dropOffTradeName`, `FAVOURITES`.`customName` AS `customName` FROM FAVOURITES";
    // Zero bind arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These constants follow the aliased SELECT list: id is 0 and customName is 17. If that list
      // is reordered, these constants must be changed to match, or fields will be read from the
      // wrong columns.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfPickupAddressString = 2;
      final int _cursorIndexOfPickupAddressRefId = 3;
      final int _cursorIndexOfPickupAddressLat = 4;
      final int _cursorIndexOfPickupAddressLng = 5;
      final int _cursorIndexOfDestinationAddressString = 6;
      final int _cursorIndexOfDestinationAddressRefId = 7;
      final int _cursorIndexOfDestinationAddressLat = 8;
      final int _cursorIndexOfDestinationAddressLng = 9;
      final int _cursorIndexOfPickupPoint = 10;
      final int _cursorIndexOfImageId = 11;
      final int _cursorIndexOfOrder = 12;
      final int _cursorIndexOfHome = 13;
      final int _cursorIndexOfWork = 14;
      final int _cursorIndexOfPickupTradeName = 15;
      final int _cursorIndexOfDropOffTradeName = 16;
      final int _cursorIndexOfCustomName = 17;
      final List<FavouriteEntity> _result = new ArrayList<FavouriteEntity>(_cursor.getCount());
      // Each row is turned into a FavouriteEntity with the same null handling as
      // getFavouritesOtherThan. An empty table yields an empty list.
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
        if (_cursor.isNull(_cursorIndexOfDestinationAddressString)) {
          _tmpDestinationAddressString = null;
        } else {
          _tmpDestinationAddressString = _cursor.getString(_cursorIndexOfDestinationAddressString);
        }
        final String _tmpDestinationAddressRefId;
        if (_cursor.isNull(_cursorIndexOfDestinationAddressRefId)) {
          _tmpDestinationAddressRefId = null;
        } else {
          _tmpDestinationAddressRefId = _cursor.getString(_cursorIndexOfDestinationAddressRefId);
        }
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
        if (_cursor.isNull(_cursorIndexOfPickupPoint)) {
          _tmpPickupPoint = null;
        } else {
          _tmpPickupPoint = _cursor.getString(_cursorIndexOfPickupPoint);
        }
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
        final String _tmpCustomName;
        if (_cursor.isNull(_cursorIndexOfCustomName)) {
          _tmpCustomName = null;
        } else {
          _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
        }
        // The constructor argument order matches the column positions 0 to 17 read above.
        _item = new FavouriteEntity(_tmpId,_tmpName,_tmpPickupAddressString,_tmpPickupAddressRefId,_tmpPickupAddressLat,_tmpPickupAddressLng,_tmpDestinationAddressString,_tmpDestinationAddressRefId,_tmpDestinationAddressLat,_tmpDestinationAddressLng,_tmpPickupPoint,_tmpImageId,_tmpOrder,_tmpHome,_tmpWork,_tmpPickupTradeName,_tmpDropOffTradeName,_tmpCustomName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen here, after the list is built, so
      // neither leaks when a read fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<FavouriteEntity>> getFavouritesFlow() {
    final String _sql = "SELECT `FAVOURITES`.`id` AS `id`, `FAVOURITES`.`name` AS `name`, `FAVOURITES`.`pickupAddressString` AS `pickupAddressString`, `FAVOURITES`.`pickupAddressRefId` AS `pickupAddressRefId`, `FAVOURITES`.`pickupAddressLat` AS `pickupAddressLat`, `FAVOURITES`.`pickupAddressLng` AS `pickupAddressLng`, `FAVOURITES`.`destinationAddressString` AS `destinationAddressString`, `FAVOURITES`.`destinationAddressRefId` AS `destinationAddressRefId`, `FAVOURITES`.`destinationAddressLat` AS `destinationAddressLat`, `FAVOURITES`.`destinationAddressLng` AS `destinationAddressLng`, `FAVOURITES`.`pickupPoint` AS `pickupPoint`, `FAVOURITES`.`imageId` AS `imageId`, `FAVOURITES`.`order` AS `order`, `FAVOURITES`.`home` AS `home`, `FAVOURITES`.`work` AS `work`, `FAVOURITES`.`pickupTradeName` AS `pickupTradeName`, `FAVOURITES`.`dropOffTradeName` AS `dropOffTradeName`, `FAVOURITES`.`customName` AS `customName` FROM FAVOURITES";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only tables named in this array trigger reruns, so changes to other tables never cause a new
    // emission here.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"FAVOURITES"}, new Callable<List<FavouriteEntity>>() {
      @Override
      @NonNull
      public List<FavouriteEntity> call() throws Exception {
        // The blocking check is not made here because Room invokes this callable itself when the
        // flow runs, not on the caller's path through getFavouritesFlow.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfName = 1;
          final int _cursorIndexOfPickupAddressString = 2;
          final int _cursorIndexOfPickupAddressRefId = 3;
          final int _cursorIndexOfPickupAddressLat = 4;
          final int _cursorIndexOfPickupAddressLng = 5;
          final int _cursorIndexOfDestinationAddressString = 6;
          final int _cursorIndexOfDestinationAddressRefId = 7;
          final int _cursorIndexOfDestinationAddressLat = 8;
          final int _cursorIndexOfDestinationAddressLng = 9;
          final int _cursorIndexOfPickupPoint = 10;
          final int _cursorIndexOfImageId = 11;
          final int _cursorIndexOfOrder = 12;
          final int _cursorIndexOfHome = 13;
          final int _cursorIndexOfWork = 14;
          final int _cursorIndexOfPickupTradeName = 15;
          final int _cursorIndexOfDropOffTradeName = 16;
          final int _cursorIndexOfCustomName = 17;
          // Each run builds a fresh list, so a list emitted earlier is not changed by later
          // reruns.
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
            if (_cursor.isNull(_cursorIndexOfDestinationAddressString)) {
              _tmpDestinationAddressString = null;
            } else {
              _tmpDestinationAddressString = _cursor.getString(_cursorIndexOfDestinationAddressString);
            }
            final String _tmpDestinationAddressRefId;
            if (_cursor.isNull(_cursorIndexOfDestinationAddressRefId)) {
              _tmpDestinationAddressRefId = null;
            } else {
              _tmpDestinationAddressRefId = _cursor.getString(_cursorIndexOfDestinationAddressRefId);
            }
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
            if (_cursor.isNull(_cursorIndexOfPickupPoint)) {
              _tmpPickupPoint = null;
            } else {
              _tmpPickupPoint = _cursor.getString(_cursorIndexOfPickupPoint);
            }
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
            final String _tmpCustomName;
            if (_cursor.isNull(_cursorIndexOfCustomName)) {
              _tmpCustomName = null;
            } else {
              _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
            }
            // The argument order matches the aliased column positions 0 to 17 above.
            _item = new FavouriteEntity(_tmpId,_tmpName,_tmpPickupAddressString,_tmpPickupAddressRefId,_tmpPickupAddressLat,_tmpPickupAddressLng,_tmpDestinationAddressString,_tmpDestinationAddressRefId,_tmpDestinationAddressLat,_tmpDestinationAddressLng,_tmpPickupPoint,_tmpImageId,_tmpOrder,_tmpHome,_tmpWork,_tmpPickupTradeName,_tmpDropOffTradeName,_tmpCustomName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement has to survive for the next emission,
          // so it is released in finalize instead.
          _cursor.close();
        }
      }

      // The query is shared across all reruns, so it cannot be released in call's finally. It is
      // released only when this callable is garbage-collected, after the flow no longer holds it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<FavouriteEntity>> getFavouritesLiveData() {
    final String _sql = "SELECT `FAVOURITES`.`id` AS `id`, `FAVOURITES`.`name` AS `name`, `FAVOURITES`.`pickupAddressString` AS `pickupAddressString`, `FAVOURITES`.`pickupAddressRefId` AS `pickupAddressRefId`, `FAVOURITES`.`pickupAddressLat` AS `pickupAddressLat`, `FAVOURITES`.`pickupAddressLng` AS `pickupAddressLng`, `FAVOURITES`.`destinationAddressString` AS `destinationAddressString`, `FAVOURITES`.`destinationAddressRefId` AS `destinationAddressRefId`, `FAVOURITES`.`destinationAddressLat` AS `destinationAddressLat`, `FAVOURITES`.`destinationAddressLng` AS `destinationAddressLng`, `FAVOURITES`.`pickupPoint` AS `pickupPoint`, `FAVOURITES`.`imageId` AS `imageId`, `FAVOURITES`.`order` AS `order`, `FAVOURITES`.`home` AS `home`, `FAVOURITES`.`work` AS `work`, `FAVOURITES`.`pickupTradeName` AS `pickupTradeName`, `FAVOURITES`.`dropOffTradeName` AS `dropOffTradeName`, `FAVOURITES`.`customName` AS `customName` FROM FAVOURITES";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array registers FAVOURITES with the invalidation tracker. The false argument runs
    // each read outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"FAVOURITES"}, false, new Callable<List<FavouriteEntity>>() {
      @Override
      public List<FavouriteEntity> call() throws Exception {
        // Each run opens a new cursor on the shared statement and closes it in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfName = 1;
          final int _cursorIndexOfPickupAddressString = 2;
          final int _cursorIndexOfPickupAddressRefId = 3;
          final int _cursorIndexOfPickupAddressLat = 4;
          final int _cursorIndexOfPickupAddressLng = 5;
          final int _cursorIndexOfDestinationAddressString = 6;
          final int _cursorIndexOfDestinationAddressRefId = 7;
          final int _cursorIndexOfDestinationAddressLat = 8;
          final int _cursorIndexOfDestinationAddressLng = 9;
          final int _cursorIndexOfPickupPoint = 10;
          final int _cursorIndexOfImageId = 11;
          final int _cursorIndexOfOrder = 12;
          final int _cursorIndexOfHome = 13;
          final int _cursorIndexOfWork = 14;
          final int _cursorIndexOfPickupTradeName = 15;
          final int _cursorIndexOfDropOffTradeName = 16;
          final int _cursorIndexOfCustomName = 17;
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
            if (_cursor.isNull(_cursorIndexOfDestinationAddressString)) {
              _tmpDestinationAddressString = null;
            } else {
              _tmpDestinationAddressString = _cursor.getString(_cursorIndexOfDestinationAddressString);
            }
            final String _tmpDestinationAddressRefId;
            if (_cursor.isNull(_cursorIndexOfDestinationAddressRefId)) {
              _tmpDestinationAddressRefId = null;
            } else {
              _tmpDestinationAddressRefId = _cursor.getString(_cursorIndexOfDestinationAddressRefId);
            }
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
            if (_cursor.isNull(_cursorIndexOfPickupPoint)) {
              _tmpPickupPoint = null;
            } else {
              _tmpPickupPoint = _cursor.getString(_cursorIndexOfPickupPoint);
            }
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
            final String _tmpCustomName;
            if (_cursor.isNull(_cursorIndexOfCustomName)) {
              _tmpCustomName = null;
            } else {
              _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
            }
            // The argument order matches the aliased column positions 0 to 17 above.
            _item = new FavouriteEntity(_tmpId,_tmpName,_tmpPickupAddressString,_tmpPickupAddressRefId,_tmpPickupAddressLat,_tmpPickupAddressLng,_tmpDestinationAddressString,_tmpDestinationAddressRefId,_tmpDestinationAddressLat,_tmpDestinationAddressLng,_tmpPickupPoint,_tmpImageId,_tmpOrder,_tmpHome,_tmpWork,_tmpPickupTradeName,_tmpDropOffTradeName,_tmpCustomName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query once the callable is no longer referenced, because every rerun
      // of the LiveData reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<FavouriteEntity>> getJourneysLiveData() {
    final String _sql = "SELECT `FAVOURITES`.`id` AS `id`, `FAVOURITES`.`name` AS `name`, `FAVOURITES`.`pickupAddressString` AS `pickupAddressString`, `FAVOURITES`.`pickupAddressRefId` AS `pickupAddressRefId`, `FAVOURITES`.`pickupAddressLat` AS `pickupAddressLat`, `FAVOURITES`.`pickupAddressLng` AS `pickupAddressLng`, `FAVOURITES`.`destinationAddressString` AS `destinationAddressString`, `FAVOURITES`.`destinationAddressRefId` AS `destinationAddressRefId`, `FAVOURITES`.`destinationAddressLat` AS `destinationAddressLat`, `FAVOURITES`.`destinationAddressLng` AS `destinationAddressLng`, `FAVOURITES`.`pickupPoint` AS `pickupPoint`, `FAVOURITES`.`imageId` AS `imageId`, `FAVOURITES`.`order` AS `order`, `FAVOURITES`.`home` AS `home`, `FAVOURITES`.`work` AS `work`, `FAVOURITES`.`pickupTradeName` AS `pickupTradeName`, `FAVOURITES`.`dropOffTradeName` AS `dropOffTradeName`, `FAVOURITES`.`customName` AS `customName` FROM FAVOURITES WHERE pickupAddressRefId != '' and destinationAddressRefId != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Invalidation is keyed on the whole FAVOURITES table, so any write reruns the filter, even
    // one that only changes rows the filter excludes.
    return __db.getInvalidationTracker().createLiveData(new String[] {"FAVOURITES"}, false, new Callable<List<FavouriteEntity>>() {
      @Override
      public List<FavouriteEntity> call() throws Exception {
        // Runs the filtered query on the shared statement. The mapping below reads the fixed
        // positions 0 to 17 from the aliased SELECT list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfName = 1;
          final int _cursorIndexOfPickupAddressString = 2;
          final int _cursorIndexOfPickupAddressRefId = 3;
          final int _cursorIndexOfPickupAddressLat = 4;
          final int _cursorIndexOfPickupAddressLng = 5;
          final int _cursorIndexOfDestinationAddressString = 6;
          final int _cursorIndexOfDestinationAddressRefId = 7;
          final int _cursorIndexOfDestinationAddressLat = 8;
          final int _cursorIndexOfDestinationAddressLng = 9;
          final int _cursorIndexOfPickupPoint = 10;
          final int _cursorIndexOfImageId = 11;
          final int _cursorIndexOfOrder = 12;
          final int _cursorIndexOfHome = 13;
          final int _cursorIndexOfWork = 14;
          final int _cursorIndexOfPickupTradeName = 15;
          final int _cursorIndexOfDropOffTradeName = 16;
          final int _cursorIndexOfCustomName = 17;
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
            if (_cursor.isNull(_cursorIndexOfDestinationAddressString)) {
              _tmpDestinationAddressString = null;
            } else {
              _tmpDestinationAddressString = _cursor.getString(_cursorIndexOfDestinationAddressString);
            }
            final String _tmpDestinationAddressRefId;
            if (_cursor.isNull(_cursorIndexOfDestinationAddressRefId)) {
              _tmpDestinationAddressRefId = null;
            } else {
              _tmpDestinationAddressRefId = _cursor.getString(_cursorIndexOfDestinationAddressRefId);
            }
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
            if (_cursor.isNull(_cursorIndexOfPickupPoint)) {
              _tmpPickupPoint = null;
            } else {
              _tmpPickupPoint = _cursor.getString(_cursorIndexOfPickupPoint);
            }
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
            final String _tmpCustomName;
            if (_cursor.isNull(_cursorIndexOfCustomName)) {
              _tmpCustomName = null;
            } else {
              _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
            }
            // The argument order matches the aliased column positions 0 to 17 above.
            _item = new FavouriteEntity(_tmpId,_tmpName,_tmpPickupAddressString,_tmpPickupAddressRefId,_tmpPickupAddressLat,_tmpPickupAddressLng,_tmpDestinationAddressString,_tmpDestinationAddressRefId,_tmpDestinationAddressLat,_tmpDestinationAddressLng,_tmpPickupPoint,_tmpImageId,_tmpOrder,_tmpHome,_tmpWork,_tmpPickupTradeName,_tmpDropOffTradeName,_tmpCustomName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query only when the callable is collected, for the same reason as in
      // the other live reads.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public FavouriteEntity getFavourite(final String id) {
    final String _sql = "SELECT * FROM FAVOURITES WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id goes into the single placeholder at index 1. The statement was sized for exactly one
    // argument.
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * gives no fixed column order, so positions are resolved by name, as in
      // getFavouritesOtherThan.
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
      final int _cursorIndexOfCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "customName");
      final FavouriteEntity _result;
      // moveToFirst returns false for an empty result, which sends control to the null branch
      // instead of reading a missing row.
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
        if (_cursor.isNull(_cursorIndexOfDestinationAddressString)) {
          _tmpDestinationAddressString = null;
        } else {
          _tmpDestinationAddressString = _cursor.getString(_cursorIndexOfDestinationAddressString);
        }
        final String _tmpDestinationAddressRefId;
        if (_cursor.isNull(_cursorIndexOfDestinationAddressRefId)) {
          _tmpDestinationAddressRefId = null;
        } else {
          _tmpDestinationAddressRefId = _cursor.getString(_cursorIndexOfDestinationAddressRefId);
        }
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
        if (_cursor.isNull(_cursorIndexOfPickupPoint)) {
          _tmpPickupPoint = null;
        } else {
          _tmpPickupPoint = _cursor.getString(_cursorIndexOfPickupPoint);
        }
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
        final String _tmpCustomName;
        if (_cursor.isNull(_cursorIndexOfCustomName)) {
          _tmpCustomName = null;
        } else {
          _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
        }
        // The argument order matches the constructor order used by the list readers.
        _result = new FavouriteEntity(_tmpId,_tmpName,_tmpPickupAddressString,_tmpPickupAddressRefId,_tmpPickupAddressLat,_tmpPickupAddressLng,_tmpDestinationAddressString,_tmpDestinationAddressRefId,_tmpDestinationAddressLat,_tmpDestinationAddressLng,_tmpPickupPoint,_tmpImageId,_tmpOrder,_tmpHome,_tmpWork,_tmpPickupTradeName,_tmpDropOffTradeName,_tmpCustomName);
      } else {
        // Callers get null, not an exception, when the id is not in the table.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the found and the not-found paths, closing the cursor and releasing the
      // query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getFavouritesCount() {
    final String _sql = "SELECT COUNT(id) FROM FAVOURITES";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // For a table holding three rows with ids, the single result row contains 3, and that is
        // returned.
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
  public FavouriteEntity getHome() {
    final String _sql = "SELECT `FAVOURITES`.`id` AS `id`, `FAVOURITES`.`name` AS `name`, `FAVOURITES`.`pickupAddressString` AS `pickupAddressString`, `FAVOURITES`.`pickupAddressRefId` AS `pickupAddressRefId`, `FAVOURITES`.`pickupAddressLat` AS `pickupAddressLat`, `FAVOURITES`.`pickupAddressLng` AS `pickupAddressLng`, `FAVOURITES`.`destinationAddressString` AS `destinationAddressString`, `FAVOURITES`.`destinationAddressRefId` AS `destinationAddressRefId`, `FAVOURITES`.`destinationAddressLat` AS `destinationAddressLat`, `FAVOURITES`.`destinationAddressLng` AS `destinationAddressLng`, `FAVOURITES`.`pickupPoint` AS `pickupPoint`, `FAVOURITES`.`imageId` AS `imageId`, `FAVOURITES`.`order` AS `order`, `FAVOURITES`.`home` AS `home`, `FAVOURITES`.`work` AS `work`, `FAVOURITES`.`pickupTradeName` AS `pickupTradeName`, `FAVOURITES`.`dropOffTradeName` AS `dropOffTradeName`, `FAVOURITES`.`customName` AS `customName` FROM FAVOURITES WHERE home = 1 LIMIT 1";
    // No placeholders; the filter value 1 is written into the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The fixed positions follow the aliased SELECT list, as in getFavourites.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfPickupAddressString = 2;
      final int _cursorIndexOfPickupAddressRefId = 3;
      final int _cursorIndexOfPickupAddressLat = 4;
      final int _cursorIndexOfPickupAddressLng = 5;
      final int _cursorIndexOfDestinationAddressString = 6;
      final int _cursorIndexOfDestinationAddressRefId = 7;
      final int _cursorIndexOfDestinationAddressLat = 8;
      final int _cursorIndexOfDestinationAddressLng = 9;
      final int _cursorIndexOfPickupPoint = 10;
      final int _cursorIndexOfImageId = 11;
      final int _cursorIndexOfOrder = 12;
      final int _cursorIndexOfHome = 13;
      final int _cursorIndexOfWork = 14;
      final int _cursorIndexOfPickupTradeName = 15;
      final int _cursorIndexOfDropOffTradeName = 16;
      final int _cursorIndexOfCustomName = 17;
      final FavouriteEntity _result;
      // LIMIT 1 means at most one row is read here. An empty result leads to the null branch.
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
        if (_cursor.isNull(_cursorIndexOfDestinationAddressString)) {
          _tmpDestinationAddressString = null;
        } else {
          _tmpDestinationAddressString = _cursor.getString(_cursorIndexOfDestinationAddressString);
        }
        final String _tmpDestinationAddressRefId;
        if (_cursor.isNull(_cursorIndexOfDestinationAddressRefId)) {
          _tmpDestinationAddressRefId = null;
        } else {
          _tmpDestinationAddressRefId = _cursor.getString(_cursorIndexOfDestinationAddressRefId);
        }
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
        if (_cursor.isNull(_cursorIndexOfPickupPoint)) {
          _tmpPickupPoint = null;
        } else {
          _tmpPickupPoint = _cursor.getString(_cursorIndexOfPickupPoint);
        }
        final int _tmpImageId;
        _tmpImageId = _cursor.getInt(_cursorIndexOfImageId);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final boolean _tmpHome;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHome);
        // A row found by home = 1 always maps to a true home flag, because 1 is nonzero.
        _tmpHome = _tmp != 0;
        final boolean _tmpWork;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfWork);
        _tmpWork = _tmp_1 != 0;
        final String _tmpPickupTradeName;
        _tmpPickupTradeName = _cursor.getString(_cursorIndexOfPickupTradeName);
        final String _tmpDropOffTradeName;
        _tmpDropOffTradeName = _cursor.getString(_cursorIndexOfDropOffTradeName);
        final String _tmpCustomName;
        if (_cursor.isNull(_cursorIndexOfCustomName)) {
          _tmpCustomName = null;
        } else {
          _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
        }
        // The argument order matches the constructor order used throughout this class.
        _result = new FavouriteEntity(_tmpId,_tmpName,_tmpPickupAddressString,_tmpPickupAddressRefId,_tmpPickupAddressLat,_tmpPickupAddressLng,_tmpDestinationAddressString,_tmpDestinationAddressRefId,_tmpDestinationAddressLat,_tmpDestinationAddressLng,_tmpPickupPoint,_tmpImageId,_tmpOrder,_tmpHome,_tmpWork,_tmpPickupTradeName,_tmpDropOffTradeName,_tmpCustomName);
      } else {
        // No row has home stored as 1, so callers receive null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether or not a home row was found.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FavouriteEntity getWork() {
    final String _sql = "SELECT `FAVOURITES`.`id` AS `id`, `FAVOURITES`.`name` AS `name`, `FAVOURITES`.`pickupAddressString` AS `pickupAddressString`, `FAVOURITES`.`pickupAddressRefId` AS `pickupAddressRefId`, `FAVOURITES`.`pickupAddressLat` AS `pickupAddressLat`, `FAVOURITES`.`pickupAddressLng` AS `pickupAddressLng`, `FAVOURITES`.`destinationAddressString` AS `destinationAddressString`, `FAVOURITES`.`destinationAddressRefId` AS `destinationAddressRefId`, `FAVOURITES`.`destinationAddressLat` AS `destinationAddressLat`, `FAVOURITES`.`destinationAddressLng` AS `destinationAddressLng`, `FAVOURITES`.`pickupPoint` AS `pickupPoint`, `FAVOURITES`.`imageId` AS `imageId`, `FAVOURITES`.`order` AS `order`, `FAVOURITES`.`home` AS `home`, `FAVOURITES`.`work` AS `work`, `FAVOURITES`.`pickupTradeName` AS `pickupTradeName`, `FAVOURITES`.`dropOffTradeName` AS `dropOffTradeName`, `FAVOURITES`.`customName` AS `customName` FROM FAVOURITES WHERE work = 1 LIMIT 1";
    // No bind arguments; the work = 1 condition is written into the query text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfPickupAddressString = 2;
      final int _cursorIndexOfPickupAddressRefId = 3;
      final int _cursorIndexOfPickupAddressLat = 4;
      final int _cursorIndexOfPickupAddressLng = 5;
      final int _cursorIndexOfDestinationAddressString = 6;
      final int _cursorIndexOfDestinationAddressRefId = 7;
      final int _cursorIndexOfDestinationAddressLat = 8;
      final int _cursorIndexOfDestinationAddressLng = 9;
      final int _cursorIndexOfPickupPoint = 10;
      final int _cursorIndexOfImageId = 11;
      final int _cursorIndexOfOrder = 12;
      final int _cursorIndexOfHome = 13;
      final int _cursorIndexOfWork = 14;
      final int _cursorIndexOfPickupTradeName = 15;
      final int _cursorIndexOfDropOffTradeName = 16;
      final int _cursorIndexOfCustomName = 17;
      final FavouriteEntity _result;
      // moveToFirst fails only when no row has work = 1, which leaves the result null.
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
        if (_cursor.isNull(_cursorIndexOfDestinationAddressString)) {
          _tmpDestinationAddressString = null;
        } else {
          _tmpDestinationAddressString = _cursor.getString(_cursorIndexOfDestinationAddressString);
        }
        final String _tmpDestinationAddressRefId;
        if (_cursor.isNull(_cursorIndexOfDestinationAddressRefId)) {
          _tmpDestinationAddressRefId = null;
        } else {
          _tmpDestinationAddressRefId = _cursor.getString(_cursorIndexOfDestinationAddressRefId);
        }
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
        if (_cursor.isNull(_cursorIndexOfPickupPoint)) {
          _tmpPickupPoint = null;
        } else {
          _tmpPickupPoint = _cursor.getString(_cursorIndexOfPickupPoint);
        }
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
        // A row selected by work = 1 always maps to a true work flag here.
        _tmpWork = _tmp_1 != 0;
        final String _tmpPickupTradeName;
        _tmpPickupTradeName = _cursor.getString(_cursorIndexOfPickupTradeName);
        final String _tmpDropOffTradeName;
        _tmpDropOffTradeName = _cursor.getString(_cursorIndexOfDropOffTradeName);
        final String _tmpCustomName;
        if (_cursor.isNull(_cursorIndexOfCustomName)) {
          _tmpCustomName = null;
        } else {
          _tmpCustomName = _cursor.getString(_cursorIndexOfCustomName);
        }
        // The argument order matches the aliased column positions 0 to 17 above.
        _result = new FavouriteEntity(_tmpId,_tmpName,_tmpPickupAddressString,_tmpPickupAddressRefId,_tmpPickupAddressLat,_tmpPickupAddressLng,_tmpDestinationAddressString,_tmpDestinationAddressRefId,_tmpDestinationAddressLat,_tmpDestinationAddressLng,_tmpPickupPoint,_tmpImageId,_tmpOrder,_tmpHome,_tmpWork,_tmpPickupTradeName,_tmpDropOffTradeName,_tmpCustomName);
      } else {
        // Callers must handle null, which is returned when no work favourite is stored.
        _result = null;
      }
      return _result;
    } finally {
      // Always closes the cursor and returns the query to the pool, whichever branch ran.
      _cursor.close();
      _statement.release();
    }
  }
}
