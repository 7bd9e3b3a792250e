/*
 * Room data access for recently used addresses in RECENT_ADDRESSES and their detail rows in
 * RECENT_ADDRESS_DETAIL. Inserts flatten the embedded AddressEntity into recent_-prefixed columns,
 * and reads rebuild it through DateTypeConverters and AddressConverter. trim keeps only the 12
 * rows with the latest date, and clear empties the table. getAll reads every address newest first
 * inside one transaction. It first gathers their ids, then fetchRecentAddressDetails fills a list
 * of detail rows per id, and finally each address is paired with its list. addRecent runs the
 * superclass's addRecent inside a suspending transaction.
 */
package com.ralrivio.taxi_data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;

import com.ralrivio.taxi_data.local.entities.AddressConverter;
import com.ralrivio.taxi_data.local.entities.AddressDetailEntity;
import com.ralrivio.taxi_data.local.entities.AddressEntity;
import com.ralrivio.taxi_data.local.entities.DateTypeConverters;
import com.ralrivio.taxi_data.local.entities.RecentAddressDetailEntity;
import com.ralrivio.taxi_data.local.entities.RecentAddressEntity;
import com.ralrivio.taxi_data.local.entities.RecentAddressWithDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.threeten.bp.OffsetDateTime;

import androidx.collection.ArrayMap;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentAddressDao_Impl extends RecentAddressDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecentAddressEntity> __insertionAdapterOfRecentAddressEntity;

  // Each shared statement is compiled once and handed out by acquire() and taken back by
  // release(), so trim() and clear() must always release what they acquire.
  private final SharedSQLiteStatement __preparedStmtOfTrim;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public RecentAddressDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentAddressEntity = new EntityInsertionAdapter<RecentAddressEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders 1 to 18 follow this column order. The address columns carry the recent_
        // prefix of the embedded AddressEntity, and a row that clashes on a key or unique column
        // is replaced.
        return "INSERT OR REPLACE INTO `RECENT_ADDRESSES` (`id`,`date`,`recent_addressString`,`recent_addressRef`,`recent_addressLat`,`recent_addressLng`,`recent_favouriteId`,`recent_addressType`,`recent_pickupPoint`,`recent_tradeName`,`recent_geoDist`,`recent_buildingName`,`recent_block`,`recent_street`,`recent_postcode`,`recent_name`,`recent_reference`,`recent_isCN3Plus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final RecentAddressEntity value) {
        stmt.bindString(1, value.getId());
        final String _tmp;
        // The date goes through DateTypeConverters as text. A null result is stored as NULL, and
        // in trim() NULL dates sort after every real date.
        _tmp = DateTypeConverters.INSTANCE.fromOffsetDateTime(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // The embedded address is spread over columns 3 to 18, and required fields are bound
        // without a null check while nullable ones become NULL.
        final AddressEntity _tmp_2 = value.getAddress();
        stmt.bindString(3, _tmp_2.getAddressString());
        stmt.bindString(4, _tmp_2.getAddressRef());
        stmt.bindString(5, _tmp_2.getAddressLat());
        stmt.bindString(6, _tmp_2.getAddressLng());
        stmt.bindString(7, _tmp_2.getFavouriteId());
        stmt.bindString(8, _tmp_2.getAddressType());
        if (_tmp_2.getPickupPoint() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2.getPickupPoint());
        }
        stmt.bindString(10, _tmp_2.getTradeName());
        if (_tmp_2.getGeoDist() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, _tmp_2.getGeoDist());
        }
        stmt.bindString(12, _tmp_2.getBuildingName());
        stmt.bindString(13, _tmp_2.getBlock());
        stmt.bindString(14, _tmp_2.getStreet());
        stmt.bindString(15, _tmp_2.getPostcode());
        if (_tmp_2.getName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2.getName());
        }
        final String _tmp_3;
        // The nested reference address is converted to one text value by AddressConverter, and
        // NULL is stored when the converter gives null.
        _tmp_3 = AddressConverter.INSTANCE.fromAddressEntity(_tmp_2.getReference());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_3);
        }
        final int _tmp_4;
        // The isForODRD flag is stored in the recent_isCN3Plus column as 1 or 0, and getAll maps
        // any non-zero value back to true.
        _tmp_4 = _tmp_2.isForODRD() ? 1 : 0;
        stmt.bindLong(18, _tmp_4);
      }
    };
    this.__preparedStmtOfTrim = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Keeps the 12 rows that come first when sorted by date descending and deletes the rest.
        // For example, with 15 rows the 3 oldest are removed, and rows with a NULL date are
        // removed before any dated row. The sort compares the stored text, so it follows the
        // string format that DateTypeConverters produces.
        final String _query = "DELETE FROM RECENT_ADDRESSES where id NOT IN (SELECT id from RECENT_ADDRESSES ORDER BY date DESC LIMIT 12)";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM RECENT_ADDRESSES";
        return _query;
      }
    };
  }

  // Fills each list in the map with the detail rows whose addressId equals that map key. The map
  // must already hold an empty list for every id wanted, as getAll sets up, and rows for ids not
  // in the map are ignored.
  private void fetchRecentAddressDetails(
      @NonNull final ArrayMap<String, ArrayList<RecentAddressDetailEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each smaller map is small enough for one query and is handled by the same method, and the
      // flag makes the results be copied back into the original map.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        fetchRecentAddressDetails(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`date`,`addressId`,`recent_name`,`recent_addressLat`,`recent_addressLng`,`recent_addressRef`,`recent_block`,`recent_postcode`,`recent_geoDistance` FROM `RECENT_ADDRESS_DETAIL` WHERE `addressId` IN (");
    final int _inputSize = __mapKeySet.size();
    // One placeholder is added per key, so three ids give the clause IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound from index 1 in the key set's iteration order, which the placeholders above
    // match one to one.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "addressId");
      // Without an addressId column no row can be matched to a key, so every list is left as it
      // was.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfDate = 1;
      final int _cursorIndexOfAddressId = 2;
      final int _cursorIndexOfRecentName = 3;
      final int _cursorIndexOfRecentAddressLat = 4;
      final int _cursorIndexOfRecentAddressLng = 5;
      final int _cursorIndexOfRecentAddressRef = 6;
      final int _cursorIndexOfRecentBlock = 7;
      final int _cursorIndexOfRecentPostCode = 8;
      final int _cursorIndexOfRecentGeoDistance = 9;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<RecentAddressDetailEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final OffsetDateTime _tmpDate;
          final String _tmp;
          // A NULL date is passed to the converter as null, and the converter decides the
          // resulting OffsetDateTime.
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDate);
          }
          _tmpDate = DateTypeConverters.INSTANCE.toOffsetDateTime(_tmp);
          final String _tmpAddressId;
          _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfRecentName);
          final String _tmpAddressLat;
          _tmpAddressLat = _cursor.getString(_cursorIndexOfRecentAddressLat);
          final String _tmpAddressLng;
          _tmpAddressLng = _cursor.getString(_cursorIndexOfRecentAddressLng);
          final String _tmpRef;
          _tmpRef = _cursor.getString(_cursorIndexOfRecentAddressRef);
          final String _tmpBlock;
          _tmpBlock = _cursor.getString(_cursorIndexOfRecentBlock);
          final String _tmpPostcode;
          _tmpPostcode = _cursor.getString(_cursorIndexOfRecentPostCode);
          final Double _tmpGeoDistance;
          if (_cursor.isNull(_cursorIndexOfRecentGeoDistance)) {
            _tmpGeoDistance = null;
          } else {
            _tmpGeoDistance = _cursor.getDouble(_cursorIndexOfRecentGeoDistance);
          }
          final AddressDetailEntity _tmpDetail = new AddressDetailEntity(_tmpName,_tmpAddressLat,_tmpAddressLng,_tmpRef,_tmpBlock,_tmpPostcode,_tmpGeoDistance);
          // The detail row's location fields are grouped into an AddressDetailEntity, then added
          // to the list of the address it points to.
          final RecentAddressDetailEntity _item_1 = new RecentAddressDetailEntity(_tmpId,_tmpDetail,_tmpDate,_tmpAddressId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void add(final RecentAddressEntity recent) {
    // Blocking version of the insert, meant for callers that are not inside a suspending Room
    // transaction; Room checks this before starting its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentAddressEntity.insert(recent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object addRecent(final RecentAddressEntity recent,
      final Continuation<? super Unit> $completion) {
    // Everything the superclass's addRecent does with this DAO runs in one transaction, so its
    // writes are all kept or all rolled back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.addRecent(recent, __cont), $completion);
  }

  @Override
  public void trim() {
    __db.assertNotSuspendingTransaction();
    // The outer finally returns the statement to the shared pool even when the delete or the
    // transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTrim.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfTrim.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release order as trim(), but the statement removes every row.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<RecentAddressWithDetails> getAll() {
    final String _sql = "SELECT `RECENT_ADDRESSES`.`id` AS `id`, `RECENT_ADDRESSES`.`date` AS `date`, `RECENT_ADDRESSES`.`recent_addressString` AS `recent_addressString`, `RECENT_ADDRESSES`.`recent_addressRef` AS `recent_addressRef`, `RECENT_ADDRESSES`.`recent_addressLat` AS `recent_addressLat`, `RECENT_ADDRESSES`.`recent_addressLng` AS `recent_addressLng`, `RECENT_ADDRESSES`.`recent_favouriteId` AS `recent_favouriteId`, `RECENT_ADDRESSES`.`recent_addressType` AS `recent_addressType`, `RECENT_ADDRESSES`.`recent_pickupPoint` AS `recent_pickupPoint`, `RECENT_ADDRESSES`.`recent_tradeName` AS `recent_tradeName`, `RECENT_ADDRESSES`.`recent_geoDist` AS `recent_geoDist`, `RECENT_ADDRESSES`.`recent_buildingName` AS `recent_buildingName`, `RECENT_ADDRESSES`.`recent_block` AS `recent_block`, `RECENT_ADDRESSES`.`recent_street` AS `recent_street`, `RECENT_ADDRESSES`.`recent_postcode` AS `recent_postcode`, `RECENT_ADDRESSES`.`recent_name` AS `recent_name`, `RECENT_ADDRESSES`.`recent_reference` AS `recent_reference`, `RECENT_ADDRESSES`.`recent_isCN3Plus` AS `recent_isCN3Plus` FROM RECENT_ADDRESSES ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Reading the addresses and their details in one transaction keeps the two tables consistent
    // with each other between the two queries.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final ArrayMap<String, ArrayList<RecentAddressDetailEntity>> _collectionDetails = new ArrayMap<String, ArrayList<RecentAddressDetailEntity>>();
        // First pass: give each address id an empty list, so fetchRecentAddressDetails knows which
        // ids to query and an address with no details still gets an empty list.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(0);
          if (!_collectionDetails.containsKey(_tmpKey)) {
            _collectionDetails.put(_tmpKey, new ArrayList<RecentAddressDetailEntity>());
          }
        }
        // Moving back to position -1 makes the next moveToNext land on the first row for the
        // second pass.
        _cursor.moveToPosition(-1);
        fetchRecentAddressDetails(_collectionDetails);
        final List<RecentAddressWithDetails> _result = new ArrayList<RecentAddressWithDetails>(_cursor.getCount());
        // Second pass: rebuild each address from fixed column positions 0 to 17, which follow the
        // SELECT order, and attach its list of details.
        while (_cursor.moveToNext()) {
          final RecentAddressWithDetails _item;
          final RecentAddressEntity _tmpRecent;
          final String _tmpId;
          _tmpId = _cursor.getString(0);
          final OffsetDateTime _tmpDate;
          final String _tmp;
          if (_cursor.isNull(1)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(1);
          }
          _tmpDate = DateTypeConverters.INSTANCE.toOffsetDateTime(_tmp);
          final AddressEntity _tmpAddress;
          final String _tmpAddressString;
          _tmpAddressString = _cursor.getString(2);
          final String _tmpAddressRef;
          _tmpAddressRef = _cursor.getString(3);
          final String _tmpAddressLat;
          _tmpAddressLat = _cursor.getString(4);
          final String _tmpAddressLng;
          _tmpAddressLng = _cursor.getString(5);
          final String _tmpFavouriteId;
          _tmpFavouriteId = _cursor.getString(6);
          final String _tmpAddressType;
          _tmpAddressType = _cursor.getString(7);
          final String _tmpPickupPoint;
          if (_cursor.isNull(8)) {
            _tmpPickupPoint = null;
          } else {
            _tmpPickupPoint = _cursor.getString(8);
          }
          final String _tmpTradeName;
          _tmpTradeName = _cursor.getString(9);
          final Double _tmpGeoDist;
          if (_cursor.isNull(10)) {
            _tmpGeoDist = null;
          } else {
            _tmpGeoDist = _cursor.getDouble(10);
          }
          final String _tmpBuildingName;
          _tmpBuildingName = _cursor.getString(11);
          final String _tmpBlock;
          _tmpBlock = _cursor.getString(12);
          final String _tmpStreet;
          _tmpStreet = _cursor.getString(13);
          final String _tmpPostcode;
          _tmpPostcode = _cursor.getString(14);
          final String _tmpName;
          if (_cursor.isNull(15)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(15);
          }
          final AddressEntity _tmpReference;
          final String _tmp_1;
          if (_cursor.isNull(16)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(16);
          }
          _tmpReference = AddressConverter.INSTANCE.toAddressEntity(_tmp_1);
          final boolean _tmpIsCN3Plus;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(17);
          // For example, a stored 1 becomes true and 0 becomes false.
          _tmpIsCN3Plus = _tmp_2 != 0;
          _tmpAddress = new AddressEntity(_tmpAddressString,_tmpAddressRef,_tmpAddressLat,_tmpAddressLng,_tmpFavouriteId,_tmpAddressType,_tmpPickupPoint,_tmpTradeName,_tmpGeoDist,_tmpBuildingName,_tmpBlock,_tmpStreet,_tmpPostcode,_tmpName,_tmpReference,_tmpIsCN3Plus);
          _tmpRecent = new RecentAddressEntity(_tmpId,_tmpAddress,_tmpDate);
          final ArrayList<RecentAddressDetailEntity> _tmpDetailsCollection;
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(0);
          // Every id got a list in the first pass, so this lookup finds the list filled for this
          // address, which may be empty.
          _tmpDetailsCollection = _collectionDetails.get(_tmpKey_1);
          _item = new RecentAddressWithDetails(_tmpRecent,_tmpDetailsCollection);
          _result.add(_item);
        }
        // The transaction is marked successful only after all rows are mapped, so an exception
        // while mapping ends it without success.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
