/*
 * Stores and reads recent-address rows in the Room table CN3_PLUS_RECENT_ADDRESSES. Each row holds
 * an id, a date, an outer AddressEntity flattened into outer_* columns, and an optional reference
 * AddressEntity flattened into reference_* columns. Writes go through an insertion adapter that
 * binds 34 parameters, and trim and clear reuse shared compiled DELETE statements; each of these,
 * like getAll, runs in its own database transaction. getAll reads every row newest first, gathers
 * the ids, loads the matching CN3_PLUS_RECENT_ADDRESS_DETAIL rows in a batched IN query, and pairs
 * each address with its detail list. addRecent runs the superclass's logic inside a suspending
 * transaction.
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
import com.ralrivio.taxi_data.local.entities.CN3PlusRecentAddressDetailEntity;
import com.ralrivio.taxi_data.local.entities.CN3PlusRecentAddressEntity;
import com.ralrivio.taxi_data.local.entities.CN3PlusRecentAddressWithDetails;
import com.ralrivio.taxi_data.local.entities.DateTypeConverters;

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

/**
 * Implements the abstract CN3PlusRecentAddressDao against one RoomDatabase. Every blocking method
 * first calls assertNotSuspendingTransaction, which throws when the current thread carries a
 * coroutine's suspending-transaction context without being inside that transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CN3PlusRecentAddressDao_Impl extends CN3PlusRecentAddressDao {
  // Database that all statements and transactions go through; the insertion adapter and both
  // shared statements built in the constructor are bound to this same instance.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and binds each entity into it; add is its only user
  // here.
  private final EntityInsertionAdapter<CN3PlusRecentAddressEntity> __insertionAdapterOfCN3PlusRecentAddressEntity;

  // Reusable compiled DELETE that keeps only the twelve newest rows; trim acquires it before each
  // run and releases it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfTrim;

  // Reusable compiled DELETE of every address row, used by clear.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Only builds the statement holders; the SQL from each createQuery is compiled later, when
  // insert or acquire first needs a statement.
  public CN3PlusRecentAddressDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCN3PlusRecentAddressEntity = new EntityInsertionAdapter<CN3PlusRecentAddressEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The 34 columns listed here map one to one onto the bind indexes below: 1 is id, 2 is
        // date, 3 to 18 are the outer address and 19 to 34 the reference address, so adding a
        // column means changing this list and every later index together. OR REPLACE makes SQLite
        // delete any row that conflicts on a unique or primary key and insert this one instead of
        // failing.
        return "INSERT OR REPLACE INTO `CN3_PLUS_RECENT_ADDRESSES` (`id`,`date`,`outer_addressString`,`outer_addressRef`,`outer_addressLat`,`outer_addressLng`,`outer_favouriteId`,`outer_addressType`,`outer_pickupPoint`,`outer_tradeName`,`outer_geoDist`,`outer_buildingName`,`outer_block`,`outer_street`,`outer_postcode`,`outer_name`,`outer_reference`,`outer_isCN3Plus`,`reference_addressString`,`reference_addressRef`,`reference_addressLat`,`reference_addressLng`,`reference_favouriteId`,`reference_addressType`,`reference_pickupPoint`,`reference_tradeName`,`reference_geoDist`,`reference_buildingName`,`reference_block`,`reference_street`,`reference_postcode`,`reference_name`,`reference_reference`,`reference_isCN3Plus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CN3PlusRecentAddressEntity entity) {
        // id is bound without a null check, as are the other plain bindString calls below, so
        // those getters must return non-null values.
        statement.bindString(1, entity.getId());
        // The date is stored as the text DateTypeConverters produces; a null from the converter is
        // written as SQL NULL, but getAll throws when it reads such a row back.
        final String _tmp = DateTypeConverters.INSTANCE.fromOffsetDateTime(entity.getDate());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // Outer address fields fill parameters 3 through 18 in the same order as the outer_*
        // columns in the query.
        final AddressEntity _tmpOuter = entity.getOuter();
        statement.bindString(3, _tmpOuter.getAddressString());
        statement.bindString(4, _tmpOuter.getAddressRef());
        statement.bindString(5, _tmpOuter.getAddressLat());
        statement.bindString(6, _tmpOuter.getAddressLng());
        statement.bindString(7, _tmpOuter.getFavouriteId());
        statement.bindString(8, _tmpOuter.getAddressType());
        // pickupPoint, geoDist and name are the nullable outer fields, so each is checked and
        // written as SQL NULL when absent; geoDist is bound as a double and the rest as text.
        if (_tmpOuter.getPickupPoint() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmpOuter.getPickupPoint());
        }
        statement.bindString(10, _tmpOuter.getTradeName());
        if (_tmpOuter.getGeoDist() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, _tmpOuter.getGeoDist());
        }
        statement.bindString(12, _tmpOuter.getBuildingName());
        statement.bindString(13, _tmpOuter.getBlock());
        statement.bindString(14, _tmpOuter.getStreet());
        statement.bindString(15, _tmpOuter.getPostcode());
        if (_tmpOuter.getName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmpOuter.getName());
        }
        // The outer address's own nested reference is not flattened: AddressConverter turns it
        // into one string stored in outer_reference, and getAll turns it back with
        // toAddressEntity.
        final String _tmp_1 = AddressConverter.INSTANCE.fromAddressEntity(_tmpOuter.getReference());
        if (_tmp_1 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_1);
        }
        // The boolean from isForODRD is stored in outer_isCN3Plus as 1 for true and 0 for false;
        // getAll reads any nonzero value as true.
        final int _tmp_2 = _tmpOuter.isForODRD() ? 1 : 0;
        statement.bindLong(18, _tmp_2);
        // The top-level reference address is optional; when present, its fields fill parameters 19
        // to 34 exactly as the outer block fills 3 to 18.
        final AddressEntity _tmpReference = entity.getReference();
        if (_tmpReference != null) {
          statement.bindString(19, _tmpReference.getAddressString());
          statement.bindString(20, _tmpReference.getAddressRef());
          statement.bindString(21, _tmpReference.getAddressLat());
          statement.bindString(22, _tmpReference.getAddressLng());
          statement.bindString(23, _tmpReference.getFavouriteId());
          statement.bindString(24, _tmpReference.getAddressType());
          if (_tmpReference.getPickupPoint() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpReference.getPickupPoint());
          }
          statement.bindString(26, _tmpReference.getTradeName());
          if (_tmpReference.getGeoDist() == null) {
            statement.bindNull(27);
          } else {
            statement.bindDouble(27, _tmpReference.getGeoDist());
          }
          statement.bindString(28, _tmpReference.getBuildingName());
          statement.bindString(29, _tmpReference.getBlock());
          statement.bindString(30, _tmpReference.getStreet());
          statement.bindString(31, _tmpReference.getPostcode());
          if (_tmpReference.getName() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpReference.getName());
          }
          final String _tmp_3 = AddressConverter.INSTANCE.fromAddressEntity(_tmpReference.getReference());
          if (_tmp_3 == null) {
            statement.bindNull(33);
          } else {
            statement.bindString(33, _tmp_3);
          }
          final int _tmp_4 = _tmpReference.isForODRD() ? 1 : 0;
          statement.bindLong(34, _tmp_4);
        } else {
          // With no reference, all 16 reference columns are set to NULL, and getAll treats a row
          // whose 16 reference columns are all NULL as having no reference. A present reference
          // never reads back as null, because the other branch always binds reference_isCN3Plus as
          // 0 or 1.
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
        }
      }
    };
    this.__preparedStmtOfTrim = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Keeps the 12 rows with the greatest date values and deletes the rest. With 15 rows the 3
        // oldest are removed; with 12 or fewer nothing is removed. Ordering compares the stored
        // date text, and rows tied at the twelfth place are kept or dropped in whatever order
        // SQLite yields. Only this table is touched; rows in CN3_PLUS_RECENT_ADDRESS_DETAIL stay
        // as they are.
        final String _query = "DELETE FROM CN3_PLUS_RECENT_ADDRESSES where id NOT IN (SELECT id from CN3_PLUS_RECENT_ADDRESSES ORDER BY date DESC LIMIT 12)";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Empties the address table only; the detail table is not affected by this statement.
        final String _query = "DELETE FROM CN3_PLUS_RECENT_ADDRESSES";
        return _query;
      }
    };
  }

  // Inserts or replaces one row in its own transaction. If insert throws, setTransactionSuccessful
  // is skipped and endTransaction rolls the write back.
  @Override
  public void add(final CN3PlusRecentAddressEntity addressEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCN3PlusRecentAddressEntity.insert(addressEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass's addRecent inside RoomDatabaseKt.withTransaction, so whatever database
  // work that body does commits or rolls back as one unit. The returned Object is the usual result
  // of a suspending call: either the value or the coroutine suspension marker, with $completion
  // resumed once the transaction finishes.
  @Override
  public Object addRecent(final CN3PlusRecentAddressEntity addressEntity,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return CN3PlusRecentAddressDao_Impl.super.addRecent(addressEntity, __cont);
    }, $completion);
  }

  @Override
  public void trim() {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is borrowed from the shared holder and handed back in the outer
    // finally, even when the delete or the transaction fails, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTrim.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns the count of deleted rows, which this method discards.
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
    // Same acquire, transaction and release order as trim, applied to the unconditional delete.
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
  public List<CN3PlusRecentAddressWithDetails> getAll() {
    // Selects every address column in the same order as the insert, each aliased to its bare name,
    // newest date first. Detail rows are not joined here; they are loaded separately by id.
    final String _sql = "SELECT `CN3_PLUS_RECENT_ADDRESSES`.`id` AS `id`, `CN3_PLUS_RECENT_ADDRESSES`.`date` AS `date`, `CN3_PLUS_RECENT_ADDRESSES`.`outer_addressString` AS `outer_addressString`, `CN3_PLUS_RECENT_ADDRESSES`.`outer_addressRef` AS `outer_addressRef`, `CN3_PLUS_RECENT_ADDRESSES`.`outer_addressLat` AS `outer_addressLat`, `CN3_PLUS_RECENT_ADDRESSES`.`outer_addressLng` AS `outer_addressLng`, `CN3_PLUS_RECENT_ADDRESSES`.`outer_favouriteId` AS `outer_favouriteId`, `CN3_PLUS_RECENT_ADDRESSES`.`outer_addressType` AS `outer_addressType`, `CN3_PLUS_RECENT_ADDRESSES`.`outer_pickupPoint` AS `outer_pickupPoint`, `CN3_PLUS_RECENT_ADDRESSES`.`outer_tradeName` AS `outer_tradeName`, `CN3_PLUS_RECENT_ADDRESSES`.`outer_geoDist` AS `outer_geoDist`, `CN3_PLUS_RECENT_ADDRESSES`.`outer_buildingName` AS `outer_buildingName`, `CN3_PLUS_RECENT_ADDRESSES`.`outer_block` AS `outer_block`, `CN3_PLUS_RECENT_ADDRESSES`.`outer_street` AS `outer_street`, `CN3_PLUS_RECENT_ADDRESSES`.`outer_postcode` AS `outer_postcode`, `CN3_PLUS_RECENT_ADDRESSES`.`outer_name` AS `outer_name`, `CN3_PLUS_RECENT_ADDRESSES`.`outer_reference` AS `outer_reference`, `CN3_PLUS_RECENT_ADDRESSES`.`outer_isCN3Plus` AS `outer_isCN3Plus`, `CN3_PLUS_RECENT_ADDRESSES`.`reference_addressString` AS `reference_addressString`, `CN3_PLUS_RECENT_ADDRESSES`.`reference_addressRef` AS `reference_addressRef`, `CN3_PLUS_RECENT_ADDRESSES`.`reference_addressLat` AS `reference_addressLat`, `CN3_PLUS_RECENT_ADDRESSES`.`reference_addressLng` AS `reference_addressLng`, `CN3_PLUS_RECENT_ADDRESSES`.`reference_favouriteId` AS `reference_favouriteId`, `CN3_PLUS_RECENT_ADDRESSES`.`reference_addressType` AS `reference_addressType`, `CN3_PLUS_RECENT_ADDRESSES`.`reference_pickupPoint` AS `reference_pickupPoint`, `CN3_PLUS_RECENT_ADDRESSES`.`reference_tradeName` AS `reference_tradeName`, `CN3_PLUS_RECENT_ADDRESSES`.`reference_geoDist` AS `reference_geoDist`, `CN3_PLUS_RECENT_ADDRESSES`.`reference_buildingName` AS `reference_buildingName`, `CN3_PLUS_RECENT_ADDRESSES`.`reference_block` AS `reference_block`, `CN3_PLUS_RECENT_ADDRESSES`.`reference_street` AS `reference_street`, `CN3_PLUS_RECENT_ADDRESSES`.`reference_postcode` AS `reference_postcode`, `CN3_PLUS_RECENT_ADDRESSES`.`reference_name` AS `reference_name`, `CN3_PLUS_RECENT_ADDRESSES`.`reference_reference` AS `reference_reference`, `CN3_PLUS_RECENT_ADDRESSES`.`reference_isCN3Plus` AS `reference_isCN3Plus` FROM CN3_PLUS_RECENT_ADDRESSES ORDER BY date DESC";
    // No arguments are bound, so the query is acquired with zero slots; it is released in the
    // inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The transaction covers both the address query and the detail query, so the two reads see the
    // same database state. It is marked successful only after every result item is built.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Indexes are fixed positions that follow the SELECT list, from 0 for id to 33 for
        // reference_isCN3Plus, rather than being looked up by name, so the list and these
        // constants must change together.
        final int _cursorIndexOfId = 0;
        final int _cursorIndexOfDate = 1;
        final int _cursorIndexOfOuterAddressString = 2;
        final int _cursorIndexOfOuterAddressRef = 3;
        final int _cursorIndexOfOuterAddressLat = 4;
        final int _cursorIndexOfOuterAddressLng = 5;
        final int _cursorIndexOfOuterFavouriteId = 6;
        final int _cursorIndexOfOuterAddressType = 7;
        final int _cursorIndexOfOuterPickupPoint = 8;
        final int _cursorIndexOfOuterTradeName = 9;
        final int _cursorIndexOfOuterGeoDist = 10;
        final int _cursorIndexOfOuterBuildingName = 11;
        final int _cursorIndexOfOuterBlock = 12;
        final int _cursorIndexOfOuterStreet = 13;
        final int _cursorIndexOfOuterPostcode = 14;
        final int _cursorIndexOfOuterName = 15;
        final int _cursorIndexOfOuterReference = 16;
        final int _cursorIndexOfOuterIsCN3Plus = 17;
        final int _cursorIndexOfReferenceAddressString = 18;
        final int _cursorIndexOfReferenceAddressRef = 19;
        final int _cursorIndexOfReferenceAddressLat = 20;
        final int _cursorIndexOfReferenceAddressLng = 21;
        final int _cursorIndexOfReferenceFavouriteId = 22;
        final int _cursorIndexOfReferenceAddressType = 23;
        final int _cursorIndexOfReferencePickupPoint = 24;
        final int _cursorIndexOfReferenceTradeName = 25;
        final int _cursorIndexOfReferenceGeoDist = 26;
        final int _cursorIndexOfReferenceBuildingName = 27;
        final int _cursorIndexOfReferenceBlock = 28;
        final int _cursorIndexOfReferenceStreet = 29;
        final int _cursorIndexOfReferencePostcode = 30;
        final int _cursorIndexOfReferenceName = 31;
        final int _cursorIndexOfReferenceReference = 32;
        final int _cursorIndexOfReferenceIsCN3Plus = 33;
        // Maps each address id to the list its detail rows will be added to. The first pass puts
        // one empty list per distinct id, so a repeated id shares a single list.
        final ArrayMap<String, ArrayList<CN3PlusRecentAddressDetailEntity>> _collectionCN3PlusRecentAddressDetail = new ArrayMap<String, ArrayList<CN3PlusRecentAddressDetailEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfId);
          if (!_collectionCN3PlusRecentAddressDetail.containsKey(_tmpKey)) {
            _collectionCN3PlusRecentAddressDetail.put(_tmpKey, new ArrayList<CN3PlusRecentAddressDetailEntity>());
          }
        }
        // Rewinds to before the first row, so the second loop starts again at row 0 after the key
        // pass has consumed the cursor.
        _cursor.moveToPosition(-1);
        // Fills the map's lists with detail rows before any result object is built, so each item
        // below receives its finished list.
        __fetchRelationshipCN3PLUSRECENTADDRESSDETAILAscomRalrivioTaxiDataLocalEntitiesCN3PlusRecentAddressDetailEntity(_collectionCN3PlusRecentAddressDetail);
        // Sized to the row count, because each cursor row yields exactly one result item.
        final List<CN3PlusRecentAddressWithDetails> _result = new ArrayList<CN3PlusRecentAddressWithDetails>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CN3PlusRecentAddressWithDetails _item;
          final CN3PlusRecentAddressEntity _tmpAddress;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final OffsetDateTime _tmpDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDate);
          }
          // date is required on the entity. A NULL, or any text the converter maps to null, throws
          // IllegalStateException and aborts the whole getAll; the transaction then ends without
          // being marked successful.
          final OffsetDateTime _tmp_1 = DateTypeConverters.INSTANCE.toOffsetDateTime(_tmp);
          if (_tmp_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.OffsetDateTime', but it was NULL.");
          } else {
            _tmpDate = _tmp_1;
          }
          // Outer columns that bind always fills are read with getString directly. Only
          // pickupPoint, geoDist, name and reference are checked for NULL, matching the nullable
          // fields in bind.
          final AddressEntity _tmpOuter;
          final String _tmpAddressString;
          _tmpAddressString = _cursor.getString(_cursorIndexOfOuterAddressString);
          final String _tmpAddressRef;
          _tmpAddressRef = _cursor.getString(_cursorIndexOfOuterAddressRef);
          final String _tmpAddressLat;
          _tmpAddressLat = _cursor.getString(_cursorIndexOfOuterAddressLat);
          final String _tmpAddressLng;
          _tmpAddressLng = _cursor.getString(_cursorIndexOfOuterAddressLng);
          final String _tmpFavouriteId;
          _tmpFavouriteId = _cursor.getString(_cursorIndexOfOuterFavouriteId);
          final String _tmpAddressType;
          _tmpAddressType = _cursor.getString(_cursorIndexOfOuterAddressType);
          final String _tmpPickupPoint;
          if (_cursor.isNull(_cursorIndexOfOuterPickupPoint)) {
            _tmpPickupPoint = null;
          } else {
            _tmpPickupPoint = _cursor.getString(_cursorIndexOfOuterPickupPoint);
          }
          final String _tmpTradeName;
          _tmpTradeName = _cursor.getString(_cursorIndexOfOuterTradeName);
          final Double _tmpGeoDist;
          if (_cursor.isNull(_cursorIndexOfOuterGeoDist)) {
            _tmpGeoDist = null;
          } else {
            _tmpGeoDist = _cursor.getDouble(_cursorIndexOfOuterGeoDist);
          }
          final String _tmpBuildingName;
          _tmpBuildingName = _cursor.getString(_cursorIndexOfOuterBuildingName);
          final String _tmpBlock;
          _tmpBlock = _cursor.getString(_cursorIndexOfOuterBlock);
          final String _tmpStreet;
          _tmpStreet = _cursor.getString(_cursorIndexOfOuterStreet);
          final String _tmpPostcode;
          _tmpPostcode = _cursor.getString(_cursorIndexOfOuterPostcode);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfOuterName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfOuterName);
          }
          final AddressEntity _tmpReference;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfOuterReference)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfOuterReference);
          }
          // The nested reference string becomes an AddressEntity again through the same
          // AddressConverter used when writing; what a null input yields is decided by the
          // converter.
          _tmpReference = AddressConverter.INSTANCE.toAddressEntity(_tmp_2);
          final boolean _tmpIsCN3Plus;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfOuterIsCN3Plus);
          // Any nonzero stored value counts as true, so the 1 written by bind reads back as true.
          _tmpIsCN3Plus = _tmp_3 != 0;
          _tmpOuter = new AddressEntity(_tmpAddressString,_tmpAddressRef,_tmpAddressLat,_tmpAddressLng,_tmpFavouriteId,_tmpAddressType,_tmpPickupPoint,_tmpTradeName,_tmpGeoDist,_tmpBuildingName,_tmpBlock,_tmpStreet,_tmpPostcode,_tmpName,_tmpReference,_tmpIsCN3Plus);
          final AddressEntity _tmpReference_1;
          final String _tmpAddressString_1;
          final boolean _tmp_4;
          _tmp_4 = _cursor.isNull(_cursorIndexOfReferenceAddressString);
          final boolean _tmp_5;
          _tmp_5 = _cursor.isNull(_cursorIndexOfReferenceAddressRef);
          final boolean _tmp_6;
          _tmp_6 = _cursor.isNull(_cursorIndexOfReferenceAddressLat);
          final boolean _tmp_7;
          _tmp_7 = _cursor.isNull(_cursorIndexOfReferenceAddressLng);
          final boolean _tmp_8;
          _tmp_8 = _cursor.isNull(_cursorIndexOfReferenceFavouriteId);
          final boolean _tmp_9;
          _tmp_9 = _cursor.isNull(_cursorIndexOfReferenceAddressType);
          final boolean _tmp_10;
          _tmp_10 = _cursor.isNull(_cursorIndexOfReferencePickupPoint);
          final boolean _tmp_11;
          _tmp_11 = _cursor.isNull(_cursorIndexOfReferenceTradeName);
          final boolean _tmp_12;
          _tmp_12 = _cursor.isNull(_cursorIndexOfReferenceGeoDist);
          final boolean _tmp_13;
          _tmp_13 = _cursor.isNull(_cursorIndexOfReferenceBuildingName);
          final boolean _tmp_14;
          _tmp_14 = _cursor.isNull(_cursorIndexOfReferenceBlock);
          final boolean _tmp_15;
          _tmp_15 = _cursor.isNull(_cursorIndexOfReferenceStreet);
          final boolean _tmp_16;
          _tmp_16 = _cursor.isNull(_cursorIndexOfReferencePostcode);
          final boolean _tmp_17;
          _tmp_17 = _cursor.isNull(_cursorIndexOfReferenceName);
          final boolean _tmp_18;
          _tmp_18 = _cursor.isNull(_cursorIndexOfReferenceReference);
          final boolean _tmp_19;
          _tmp_19 = _cursor.isNull(_cursorIndexOfReferenceIsCN3Plus);
          // The reference address counts as absent only when all 16 of its columns are NULL, which
          // is exactly the pattern bind writes for a null reference. If even one column is set,
          // every field is read and an AddressEntity is built, again with pickupPoint, geoDist,
          // name and reference allowed to be null.
          if (_tmp_4 && _tmp_5 && _tmp_6 && _tmp_7 && _tmp_8 && _tmp_9 && _tmp_10 && _tmp_11 && _tmp_12 && _tmp_13 && _tmp_14 && _tmp_15 && _tmp_16 && _tmp_17 && _tmp_18 && _tmp_19) {
            _tmpReference_1 = null;
          } else {
            _tmpAddressString_1 = _cursor.getString(_cursorIndexOfReferenceAddressString);
            final String _tmpAddressRef_1;
            _tmpAddressRef_1 = _cursor.getString(_cursorIndexOfReferenceAddressRef);
            final String _tmpAddressLat_1;
            _tmpAddressLat_1 = _cursor.getString(_cursorIndexOfReferenceAddressLat);
            final String _tmpAddressLng_1;
            _tmpAddressLng_1 = _cursor.getString(_cursorIndexOfReferenceAddressLng);
            final String _tmpFavouriteId_1;
            _tmpFavouriteId_1 = _cursor.getString(_cursorIndexOfReferenceFavouriteId);
            final String _tmpAddressType_1;
            _tmpAddressType_1 = _cursor.getString(_cursorIndexOfReferenceAddressType);
            final String _tmpPickupPoint_1;
            if (_cursor.isNull(_cursorIndexOfReferencePickupPoint)) {
              _tmpPickupPoint_1 = null;
            } else {
              _tmpPickupPoint_1 = _cursor.getString(_cursorIndexOfReferencePickupPoint);
            }
            final String _tmpTradeName_1;
            _tmpTradeName_1 = _cursor.getString(_cursorIndexOfReferenceTradeName);
            final Double _tmpGeoDist_1;
            if (_cursor.isNull(_cursorIndexOfReferenceGeoDist)) {
              _tmpGeoDist_1 = null;
            } else {
              _tmpGeoDist_1 = _cursor.getDouble(_cursorIndexOfReferenceGeoDist);
            }
            final String _tmpBuildingName_1;
            _tmpBuildingName_1 = _cursor.getString(_cursorIndexOfReferenceBuildingName);
            final String _tmpBlock_1;
            _tmpBlock_1 = _cursor.getString(_cursorIndexOfReferenceBlock);
            final String _tmpStreet_1;
            _tmpStreet_1 = _cursor.getString(_cursorIndexOfReferenceStreet);
            final String _tmpPostcode_1;
            _tmpPostcode_1 = _cursor.getString(_cursorIndexOfReferencePostcode);
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfReferenceName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfReferenceName);
            }
            final AddressEntity _tmpReference_2;
            final String _tmp_20;
            if (_cursor.isNull(_cursorIndexOfReferenceReference)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(_cursorIndexOfReferenceReference);
            }
            _tmpReference_2 = AddressConverter.INSTANCE.toAddressEntity(_tmp_20);
            final boolean _tmpIsCN3Plus_1;
            final int _tmp_21;
            _tmp_21 = _cursor.getInt(_cursorIndexOfReferenceIsCN3Plus);
            _tmpIsCN3Plus_1 = _tmp_21 != 0;
            _tmpReference_1 = new AddressEntity(_tmpAddressString_1,_tmpAddressRef_1,_tmpAddressLat_1,_tmpAddressLng_1,_tmpFavouriteId_1,_tmpAddressType_1,_tmpPickupPoint_1,_tmpTradeName_1,_tmpGeoDist_1,_tmpBuildingName_1,_tmpBlock_1,_tmpStreet_1,_tmpPostcode_1,_tmpName_1,_tmpReference_2,_tmpIsCN3Plus_1);
          }
          // Rebuilds the stored entity from id, date, the outer address and the optional
          // reference.
          _tmpAddress = new CN3PlusRecentAddressEntity(_tmpId,_tmpDate,_tmpOuter,_tmpReference_1);
          final ArrayList<CN3PlusRecentAddressDetailEntity> _tmpDetails;
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          // The first pass created a list for this id, so the lookup finds it. When no detail rows
          // matched, the address gets an empty list rather than null.
          _tmpDetails = _collectionCN3PlusRecentAddressDetail.get(_tmpKey_1);
          _item = new CN3PlusRecentAddressWithDetails(_tmpAddress,_tmpDetails);
          _result.add(_item);
        }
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

  // Loads every CN3_PLUS_RECENT_ADDRESS_DETAIL row whose addressId is a key of _map and appends it
  // to that key's list, changing the map's lists in place. It opens no transaction of its own, so
  // when getAll calls it, it runs inside that method's transaction.
  private void __fetchRelationshipCN3PLUSRECENTADDRESSDETAILAscomRalrivioTaxiDataLocalEntitiesCN3PlusRecentAddressDetailEntity(
      @NonNull final ArrayMap<String, ArrayList<CN3PlusRecentAddressDetailEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps how many ? parameters one statement may hold, 999 by default in many builds. A
    // larger map is handed to RelationUtil.recursiveFetchArrayMap, which calls this method again
    // on smaller maps; 2,500 ids therefore need at least three batched queries.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipCN3PLUSRECENTADDRESSDETAILAscomRalrivioTaxiDataLocalEntitiesCN3PlusRecentAddressDetailEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds SELECT ... WHERE addressId IN (...) with one placeholder per key; for 3 ids the tail
    // becomes IN (?,?,?).
    _stringBuilder.append("SELECT `id`,`addressId`,`isOuterDetails`,`date`,`details_name`,`details_addressLat`,`details_addressLng`,`details_addressRef`,`details_block`,`details_postcode`,`details_geoDistance` FROM `CN3_PLUS_RECENT_ADDRESS_DETAIL` WHERE `addressId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in key-set iteration order starting at index 1, since SQLite numbers
    // parameters from 1.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Queried without copying the cursor, since it is read once from start to end.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // addressId is looked up by name to find each row's owner. If that column is missing, the
      // method returns and every list keeps what it held, which is empty when called from getAll.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "addressId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The remaining columns use fixed positions that match the SELECT list above.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfAddressId = 1;
      final int _cursorIndexOfIsOuterDetails = 2;
      final int _cursorIndexOfDate = 3;
      final int _cursorIndexOfDetailsName = 4;
      final int _cursorIndexOfDetailsAddressLat = 5;
      final int _cursorIndexOfDetailsAddressLng = 6;
      final int _cursorIndexOfDetailsAddressRef = 7;
      final int _cursorIndexOfDetailsBlock = 8;
      final int _cursorIndexOfDetailsPostcode = 9;
      final int _cursorIndexOfDetailsGeoDistance = 10;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // A row whose addressId has no list in this map is skipped.
        final ArrayList<CN3PlusRecentAddressDetailEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final CN3PlusRecentAddressDetailEntity _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpAddressId;
          _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
          final boolean _tmpIsOuterDetails;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsOuterDetails);
          _tmpIsOuterDetails = _tmp != 0;
          final OffsetDateTime _tmpDate;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDate);
          }
          final OffsetDateTime _tmp_2 = DateTypeConverters.INSTANCE.toOffsetDateTime(_tmp_1);
          // As in getAll, a detail row with a NULL date throws IllegalStateException; the cursor
          // is closed in the finally and the exception propagates out through getAll.
          if (_tmp_2 == null) {
            throw new IllegalStateException("Expected NON-NULL 'org.threeten.bp.OffsetDateTime', but it was NULL.");
          } else {
            _tmpDate = _tmp_2;
          }
          final AddressDetailEntity _tmpDetails;
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfDetailsName);
          final String _tmpAddressLat;
          _tmpAddressLat = _cursor.getString(_cursorIndexOfDetailsAddressLat);
          final String _tmpAddressLng;
          _tmpAddressLng = _cursor.getString(_cursorIndexOfDetailsAddressLng);
          final String _tmpAddressRef;
          _tmpAddressRef = _cursor.getString(_cursorIndexOfDetailsAddressRef);
          final String _tmpBlock;
          _tmpBlock = _cursor.getString(_cursorIndexOfDetailsBlock);
          final String _tmpPostcode;
          _tmpPostcode = _cursor.getString(_cursorIndexOfDetailsPostcode);
          final Double _tmpGeoDistance;
          if (_cursor.isNull(_cursorIndexOfDetailsGeoDistance)) {
            _tmpGeoDistance = null;
          } else {
            _tmpGeoDistance = _cursor.getDouble(_cursorIndexOfDetailsGeoDistance);
          }
          // Only geoDistance is treated as nullable here; the other detail columns are read with
          // getString directly.
          _tmpDetails = new AddressDetailEntity(_tmpName,_tmpAddressLat,_tmpAddressLng,_tmpAddressRef,_tmpBlock,_tmpPostcode,_tmpGeoDistance);
          _item_1 = new CN3PlusRecentAddressDetailEntity(_tmpId,_tmpAddressId,_tmpIsOuterDetails,_tmpDate,_tmpDetails);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list, because DateTypeConverters and AddressConverter are used directly
  // through their INSTANCE objects, so this DAO needs no converter instances supplied to the
  // database.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
