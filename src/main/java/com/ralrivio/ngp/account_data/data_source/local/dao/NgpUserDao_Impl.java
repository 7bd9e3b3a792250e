/*
 * Stores and reads one user profile row in the user_profile SQLite table through the Room library,
 * using suspend-style methods that take a Continuation plus one Flow. Writes go through one INSERT
 * OR REPLACE adapter and two reusable statements, all built once in the constructor and each run
 * inside a transaction on the shared RoomDatabase. Reads select at most one row and rebuild the
 * entity column by column. Integer flags become booleans, and two text columns become lists
 * through converters that the write path also uses. The insert's bind positions, the SELECT's
 * cursor positions and the entity constructor's argument order are fixed numbers and must stay in
 * step.
 */
package com.ralrivio.ngp.account_data.data_source.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrivio.ngp.account_data.data_source.local.entity.ListSocialAccountConverter;
import com.ralrivio.ngp.account_data.data_source.local.entity.NgpUserProfileEntity;
import com.ralrivio.ngp.account_data.data_source.local.entity.SocialAccountEntity;
import com.ralrivio.ngp.core_util.converter.StringListToStringConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements NgpUserDao on the RoomDatabase passed in at construction. Every method routes its
 * work through that one database, so its transaction handling and table-change tracking cover
 * every read and write made here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NgpUserDao_Impl implements NgpUserDao {
  // One converter instance per DAO. It flattens deviceTokens into a single string on insert and
  // splits the stored string back into a list on read, so both directions use the same instance.
  private final StringListToStringConverter __stringListToStringConverter = new StringListToStringConverter();

  private final RoomDatabase __db;

  // Reused for every upsert; it holds the INSERT OR REPLACE SQL and the mapping from entity
  // getters to the 28 positional parameters.
  private final EntityInsertionAdapter<NgpUserProfileEntity> __insertionAdapterOfNgpUserProfileEntity;

  // Compiled once and shared between calls. A caller must acquire it before binding and release it
  // afterwards so the next caller can reuse the same compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeviceVerifiedStatus;

  // Parameterless statement shared in the same acquire-and-release pattern as the update statement
  // above.
  private final SharedSQLiteStatement __preparedStmtOfDeleteExistingUsers;

  // Builds the adapter and both shared statements once, so later calls only bind values and
  // execute.
  public NgpUserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means an insert that collides with an existing key replaces that row instead of
    // failing, so saving the profile again overwrites it.
    this.__insertionAdapterOfNgpUserProfileEntity = new EntityInsertionAdapter<NgpUserProfileEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `user_profile` (`mobile`,`countryCode`,`source`,`deviceTokens`,`email`,`appVersion`,`birthDate`,`cdgNewsEmail`,`cdgNewsPush`,`cdgNewsSms`,`deviceInfo`,`deviceType`,`deviceUDID`,`displayAds`,`emailVerified`,`deviceVerified`,`hasSecurityPin`,`extNewsEmail`,`extNewsPush`,`extNewsSms`,`isComFortProtectEnabled`,`isComFortProtectRegistered`,`linkedAccts`,`paxName`,`profilePic`,`salutation`,`sendEmailEreceipt`,`survey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NgpUserProfileEntity entity) {
        // Parameter indexes are 1-based and must follow the column order in createQuery. Mobile is
        // bound without a null check, unlike the optional columns below, which bind SQL NULL when
        // their getter returns null.
        statement.bindString(1, entity.getMobile());
        // countryCode is a boxed Integer; null is written as SQL NULL so a read can tell an absent
        // code apart from 0.
        if (entity.getCountryCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCountryCode());
        }
        if (entity.getSource() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSource());
        }
        // The whole list is stored as one text value; the read methods reverse it with
        // fromStringToStringList on the same converter instance.
        final String _tmp = __stringListToStringConverter.fromStringListToString(entity.getDeviceTokens());
        statement.bindString(4, _tmp);
        if (entity.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmail());
        }
        if (entity.getAppVersion() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAppVersion());
        }
        if (entity.getBirthDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBirthDate());
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; reads
        // treat any nonzero value as true.
        final int _tmp_1 = entity.getCdgNewsEmail() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.getCdgNewsPush() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        final int _tmp_3 = entity.getCdgNewsSms() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        // deviceInfo, deviceType and deviceUDID are bound directly, with no null branch, like
        // mobile.
        statement.bindString(11, entity.getDeviceInfo());
        statement.bindString(12, entity.getDeviceType());
        statement.bindString(13, entity.getDeviceUDID());
        final int _tmp_4 = entity.getDisplayAds() ? 1 : 0;
        statement.bindLong(14, _tmp_4);
        final int _tmp_5 = entity.getEmailVerified() ? 1 : 0;
        statement.bindLong(15, _tmp_5);
        final int _tmp_6 = entity.getDeviceVerified() ? 1 : 0;
        statement.bindLong(16, _tmp_6);
        final int _tmp_7 = entity.getHasSecurityPin() ? 1 : 0;
        statement.bindLong(17, _tmp_7);
        final int _tmp_8 = entity.getExtNewsEmail() ? 1 : 0;
        statement.bindLong(18, _tmp_8);
        final int _tmp_9 = entity.getExtNewsPush() ? 1 : 0;
        statement.bindLong(19, _tmp_9);
        final int _tmp_10 = entity.getExtNewsSms() ? 1 : 0;
        statement.bindLong(20, _tmp_10);
        final int _tmp_11 = entity.isComFortProtectEnabled() ? 1 : 0;
        statement.bindLong(21, _tmp_11);
        final int _tmp_12 = entity.isComFortProtectRegistered() ? 1 : 0;
        statement.bindLong(22, _tmp_12);
        // Linked accounts are serialized to a single string by the converter's shared INSTANCE;
        // the read path decodes them with fromString on the same object.
        final String _tmp_13 = ListSocialAccountConverter.INSTANCE.fromList(entity.getLinkedAccts());
        statement.bindString(23, _tmp_13);
        if (entity.getPaxName() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getPaxName());
        }
        if (entity.getProfilePic() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getProfilePic());
        }
        if (entity.getSalutation() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getSalutation());
        }
        // sendEmailEreceipt is a nullable Boolean with three states: null binds SQL NULL, true
        // binds 1 and false binds 0, so an unset preference stays distinguishable from an explicit
        // false.
        final Integer _tmp_14;
        if (entity.getSendEmailEreceipt() == null) {
          _tmp_14 = null;
        } else {
          _tmp_14 = entity.getSendEmailEreceipt() ? 1 : 0;
        }
        if (_tmp_14 == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, _tmp_14);
        }
        // The last parameter, 28, closes the list; adding a column means extending both the SQL
        // and this numbering.
        final int _tmp_15 = entity.getSurvey() ? 1 : 0;
        statement.bindLong(28, _tmp_15);
      }
    };
    // The statement has no WHERE clause, so the update sets deviceVerified on every row of
    // user_profile.
    this.__preparedStmtOfUpdateDeviceVerifiedStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE user_profile SET deviceVerified = ?";
        return _query;
      }
    };
    // Deletes every row in user_profile.
    this.__preparedStmtOfDeleteExistingUsers = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM user_profile";
        return _query;
      }
    };
  }

  // Runs the interface's default saveUserProfile body inside RoomDatabaseKt.withTransaction. Any
  // DAO calls that body makes on this instance therefore commit together, or all roll back if one
  // throws. The call suspends until the transaction ends.
  @Override
  public Object saveUserProfile(final NgpUserProfileEntity userProfileEntity,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db,
        (continuation) -> NgpUserDao.DefaultImpls.saveUserProfile(NgpUserDao_Impl.this, userProfileEntity, continuation),
        $completion);
  }

  @Override
  public Object upsertUserProfile(final NgpUserProfileEntity userProfileEntity,
      final Continuation<? super Unit> $completion) {
    // Suspends the caller while the block runs through CoroutinesRoom; the true flag marks the
    // block as transactional.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and the endTransaction in the
        // finally block rolls the write back before the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNgpUserProfileEntity.insert(userProfileEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets the deviceVerified flag on all stored rows. For example, passing false binds 0, so every
  // row then reads back with deviceVerified false.
  @Override
  public Object updateDeviceVerifiedStatus(final boolean deviceVerified,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before binding. The outer finally releases it even when the
        // update throws, so the shared statement is never left held by a failed call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeviceVerifiedStatus.acquire();
        int _argIndex = 1;
        // true binds 1 and false binds 0, matching how the insert stores this flag.
        final int _tmp = deviceVerified ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        try {
          // The transaction sits inside the acquire/release pair; on failure it ends without being
          // marked successful, so the update is rolled back.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateDeviceVerifiedStatus.release(_stmt);
        }
      }
    }, $completion);
  }

  // Clears the table inside a transaction; on an empty table the delete simply affects no rows.
  @Override
  public Object deleteExistingUsers(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Uses the same acquire, transaction and release order as updateDeviceVerifiedStatus, with
        // nothing to bind.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExistingUsers.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteExistingUsers.release(_stmt);
        }
      }
    }, $completion);
  }

  // Reads the first row of user_profile once and returns it, or null when the table is empty.
  // Because of LIMIT 1, any further rows are ignored.
  @Override
  public Object getUserProfile(final Continuation<? super NgpUserProfileEntity> $completion) {
    final String _sql = "SELECT `user_profile`.`mobile` AS `mobile`, `user_profile`.`countryCode` AS `countryCode`, `user_profile`.`source` AS `source`, `user_profile`.`deviceTokens` AS `deviceTokens`, `user_profile`.`email` AS `email`, `user_profile`.`appVersion` AS `appVersion`, `user_profile`.`birthDate` AS `birthDate`, `user_profile`.`cdgNewsEmail` AS `cdgNewsEmail`, `user_profile`.`cdgNewsPush` AS `cdgNewsPush`, `user_profile`.`cdgNewsSms` AS `cdgNewsSms`, `user_profile`.`deviceInfo` AS `deviceInfo`, `user_profile`.`deviceType` AS `deviceType`, `user_profile`.`deviceUDID` AS `deviceUDID`, `user_profile`.`displayAds` AS `displayAds`, `user_profile`.`emailVerified` AS `emailVerified`, `user_profile`.`deviceVerified` AS `deviceVerified`, `user_profile`.`hasSecurityPin` AS `hasSecurityPin`, `user_profile`.`extNewsEmail` AS `extNewsEmail`, `user_profile`.`extNewsPush` AS `extNewsPush`, `user_profile`.`extNewsSms` AS `extNewsSms`, `user_profile`.`isComFortProtectEnabled` AS `isComFortProtectEnabled`, `user_profile`.`isComFortProtectRegistered` AS `isComFortProtectRegistered`, `user_profile`.`linkedAccts` AS `linkedAccts`, `user_profile`.`paxName` AS `paxName`, `user_profile`.`profilePic` AS `profilePic`, `user_profile`.`salutation` AS `salutation`, `user_profile`.`sendEmailEreceipt` AS `sendEmailEreceipt`, `user_profile`.`survey` AS `survey` FROM user_profile LIMIT 1";
    // Zero arguments because the query has no placeholders; the finally below releases this query
    // object after the single read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<NgpUserProfileEntity>() {
      @Override
      public NgpUserProfileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Column positions follow the order of the SELECT list.
          final int _cursorIndexOfMobile = 0;
          final int _cursorIndexOfCountryCode = 1;
          final int _cursorIndexOfSource = 2;
          final int _cursorIndexOfDeviceTokens = 3;
          final int _cursorIndexOfEmail = 4;
          final int _cursorIndexOfAppVersion = 5;
          final int _cursorIndexOfBirthDate = 6;
          final int _cursorIndexOfCdgNewsEmail = 7;
          final int _cursorIndexOfCdgNewsPush = 8;
          final int _cursorIndexOfCdgNewsSms = 9;
          final int _cursorIndexOfDeviceInfo = 10;
          final int _cursorIndexOfDeviceType = 11;
          final int _cursorIndexOfDeviceUDID = 12;
          final int _cursorIndexOfDisplayAds = 13;
          final int _cursorIndexOfEmailVerified = 14;
          final int _cursorIndexOfDeviceVerified = 15;
          final int _cursorIndexOfHasSecurityPin = 16;
          final int _cursorIndexOfExtNewsEmail = 17;
          final int _cursorIndexOfExtNewsPush = 18;
          final int _cursorIndexOfExtNewsSms = 19;
          final int _cursorIndexOfIsComFortProtectEnabled = 20;
          final int _cursorIndexOfIsComFortProtectRegistered = 21;
          final int _cursorIndexOfLinkedAcct = 22;
          final int _cursorIndexOfPaxName = 23;
          final int _cursorIndexOfProfilePic = 24;
          final int _cursorIndexOfSalutation = 25;
          final int _cursorIndexOfSendEmailEreceipt = 26;
          final int _cursorIndexOfSurvey = 27;
          final NgpUserProfileEntity _result;
          // moveToFirst returns false on an empty result, which leaves _result null.
          if (_cursor.moveToFirst()) {
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            final Integer _tmpCountryCode;
            // The isNull check comes first because getInt on a NULL column yields 0, which would
            // turn an absent country code into 0.
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getInt(_cursorIndexOfCountryCode);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final List<String> _tmpDeviceTokens;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceTokens);
            // Rebuilds the token list from the single stored string.
            _tmpDeviceTokens = __stringListToStringConverter.fromStringToStringList(_tmp);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpAppVersion;
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _tmpAppVersion = null;
            } else {
              _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            }
            final String _tmpBirthDate;
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmpBirthDate = null;
            } else {
              _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
            }
            final boolean _tmpCdgNewsEmail;
            final int _tmp_1;
            // For example, a stored 1 gives true and 0 gives false; any other nonzero value also
            // reads as true.
            _tmp_1 = _cursor.getInt(_cursorIndexOfCdgNewsEmail);
            _tmpCdgNewsEmail = _tmp_1 != 0;
            final boolean _tmpCdgNewsPush;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCdgNewsPush);
            _tmpCdgNewsPush = _tmp_2 != 0;
            final boolean _tmpCdgNewsSms;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCdgNewsSms);
            _tmpCdgNewsSms = _tmp_3 != 0;
            final String _tmpDeviceInfo;
            // Read without an isNull check, matching the insert, which always binds a string here.
            _tmpDeviceInfo = _cursor.getString(_cursorIndexOfDeviceInfo);
            final String _tmpDeviceType;
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            final String _tmpDeviceUDID;
            _tmpDeviceUDID = _cursor.getString(_cursorIndexOfDeviceUDID);
            final boolean _tmpDisplayAds;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDisplayAds);
            _tmpDisplayAds = _tmp_4 != 0;
            final boolean _tmpEmailVerified;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfEmailVerified);
            _tmpEmailVerified = _tmp_5 != 0;
            final boolean _tmpDeviceVerified;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDeviceVerified);
            _tmpDeviceVerified = _tmp_6 != 0;
            final boolean _tmpHasSecurityPin;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfHasSecurityPin);
            _tmpHasSecurityPin = _tmp_7 != 0;
            final boolean _tmpExtNewsEmail;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfExtNewsEmail);
            _tmpExtNewsEmail = _tmp_8 != 0;
            final boolean _tmpExtNewsPush;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfExtNewsPush);
            _tmpExtNewsPush = _tmp_9 != 0;
            final boolean _tmpExtNewsSms;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfExtNewsSms);
            _tmpExtNewsSms = _tmp_10 != 0;
            final boolean _tmpIsComFortProtectEnabled;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsComFortProtectEnabled);
            _tmpIsComFortProtectEnabled = _tmp_11 != 0;
            final boolean _tmpIsComFortProtectRegistered;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsComFortProtectRegistered);
            _tmpIsComFortProtectRegistered = _tmp_12 != 0;
            final List<SocialAccountEntity> _tmpLinkedAcct;
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfLinkedAcct);
            // Decodes the linked accounts with the same converter INSTANCE that encoded them.
            _tmpLinkedAcct = ListSocialAccountConverter.INSTANCE.fromString(_tmp_13);
            final String _tmpPaxName;
            if (_cursor.isNull(_cursorIndexOfPaxName)) {
              _tmpPaxName = null;
            } else {
              _tmpPaxName = _cursor.getString(_cursorIndexOfPaxName);
            }
            final String _tmpProfilePic;
            if (_cursor.isNull(_cursorIndexOfProfilePic)) {
              _tmpProfilePic = null;
            } else {
              _tmpProfilePic = _cursor.getString(_cursorIndexOfProfilePic);
            }
            final String _tmpSalutation;
            if (_cursor.isNull(_cursorIndexOfSalutation)) {
              _tmpSalutation = null;
            } else {
              _tmpSalutation = _cursor.getString(_cursorIndexOfSalutation);
            }
            // Reverses the three-state encoding: NULL becomes null, 0 becomes false and any other
            // value becomes true.
            final Boolean _tmpSendEmailEreceipt;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfSendEmailEreceipt)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfSendEmailEreceipt);
            }
            if (_tmp_14 == null) {
              _tmpSendEmailEreceipt = null;
            } else {
              _tmpSendEmailEreceipt = _tmp_14 != 0;
            }
            final boolean _tmpSurvey;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfSurvey);
            _tmpSurvey = _tmp_15 != 0;
            // Argument order must match the entity constructor, which here follows the SELECT
            // column order one to one.
            _result = new NgpUserProfileEntity(_tmpMobile,_tmpCountryCode,_tmpSource,_tmpDeviceTokens,_tmpEmail,_tmpAppVersion,_tmpBirthDate,_tmpCdgNewsEmail,_tmpCdgNewsPush,_tmpCdgNewsSms,_tmpDeviceInfo,_tmpDeviceType,_tmpDeviceUDID,_tmpDisplayAds,_tmpEmailVerified,_tmpDeviceVerified,_tmpHasSecurityPin,_tmpExtNewsEmail,_tmpExtNewsPush,_tmpExtNewsSms,_tmpIsComFortProtectEnabled,_tmpIsComFortProtectRegistered,_tmpLinkedAcct,_tmpPaxName,_tmpProfilePic,_tmpSalutation,_tmpSendEmailEreceipt,_tmpSurvey);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query object released whether the mapping succeeds or
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a Flow that runs the same single-row query again whenever Room reports a change to
  // user_profile, for example after upsertUserProfile, updateDeviceVerifiedStatus or
  // deleteExistingUsers. Each run emits the mapped entity, or null when the table is empty.
  @Override
  public Flow<NgpUserProfileEntity> getUserProfileFlow() {
    final String _sql = "SELECT `user_profile`.`mobile` AS `mobile`, `user_profile`.`countryCode` AS `countryCode`, `user_profile`.`source` AS `source`, `user_profile`.`deviceTokens` AS `deviceTokens`, `user_profile`.`email` AS `email`, `user_profile`.`appVersion` AS `appVersion`, `user_profile`.`birthDate` AS `birthDate`, `user_profile`.`cdgNewsEmail` AS `cdgNewsEmail`, `user_profile`.`cdgNewsPush` AS `cdgNewsPush`, `user_profile`.`cdgNewsSms` AS `cdgNewsSms`, `user_profile`.`deviceInfo` AS `deviceInfo`, `user_profile`.`deviceType` AS `deviceType`, `user_profile`.`deviceUDID` AS `deviceUDID`, `user_profile`.`displayAds` AS `displayAds`, `user_profile`.`emailVerified` AS `emailVerified`, `user_profile`.`deviceVerified` AS `deviceVerified`, `user_profile`.`hasSecurityPin` AS `hasSecurityPin`, `user_profile`.`extNewsEmail` AS `extNewsEmail`, `user_profile`.`extNewsPush` AS `extNewsPush`, `user_profile`.`extNewsSms` AS `extNewsSms`, `user_profile`.`isComFortProtectEnabled` AS `isComFortProtectEnabled`, `user_profile`.`isComFortProtectRegistered` AS `isComFortProtectRegistered`, `user_profile`.`linkedAccts` AS `linkedAccts`, `user_profile`.`paxName` AS `paxName`, `user_profile`.`profilePic` AS `profilePic`, `user_profile`.`salutation` AS `salutation`, `user_profile`.`sendEmailEreceipt` AS `sendEmailEreceipt`, `user_profile`.`survey` AS `survey` FROM user_profile LIMIT 1";
    // Acquired once for the whole life of the flow, because the callable runs again on every
    // change; it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array is what Room watches. Writes to other tables do not trigger a new
    // query, and false keeps each run outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"user_profile"}, new Callable<NgpUserProfileEntity>() {
      @Override
      public NgpUserProfileEntity call() throws Exception {
        // Unlike the one-shot read, this query runs without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions follow the order of the SELECT list.
          final int _cursorIndexOfMobile = 0;
          final int _cursorIndexOfCountryCode = 1;
          final int _cursorIndexOfSource = 2;
          final int _cursorIndexOfDeviceTokens = 3;
          final int _cursorIndexOfEmail = 4;
          final int _cursorIndexOfAppVersion = 5;
          final int _cursorIndexOfBirthDate = 6;
          final int _cursorIndexOfCdgNewsEmail = 7;
          final int _cursorIndexOfCdgNewsPush = 8;
          final int _cursorIndexOfCdgNewsSms = 9;
          final int _cursorIndexOfDeviceInfo = 10;
          final int _cursorIndexOfDeviceType = 11;
          final int _cursorIndexOfDeviceUDID = 12;
          final int _cursorIndexOfDisplayAds = 13;
          final int _cursorIndexOfEmailVerified = 14;
          final int _cursorIndexOfDeviceVerified = 15;
          final int _cursorIndexOfHasSecurityPin = 16;
          final int _cursorIndexOfExtNewsEmail = 17;
          final int _cursorIndexOfExtNewsPush = 18;
          final int _cursorIndexOfExtNewsSms = 19;
          final int _cursorIndexOfIsComFortProtectEnabled = 20;
          final int _cursorIndexOfIsComFortProtectRegistered = 21;
          final int _cursorIndexOfLinkedAcct = 22;
          final int _cursorIndexOfPaxName = 23;
          final int _cursorIndexOfProfilePic = 24;
          final int _cursorIndexOfSalutation = 25;
          final int _cursorIndexOfSendEmailEreceipt = 26;
          final int _cursorIndexOfSurvey = 27;
          final NgpUserProfileEntity _result;
          // The mapping matches getUserProfile column for column, so a schema change must be made
          // in both methods.
          if (_cursor.moveToFirst()) {
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            final Integer _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getInt(_cursorIndexOfCountryCode);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final List<String> _tmpDeviceTokens;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceTokens);
            // Uses the DAO's shared converter instance, as getUserProfile and the insert do.
            _tmpDeviceTokens = __stringListToStringConverter.fromStringToStringList(_tmp);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpAppVersion;
            if (_cursor.isNull(_cursorIndexOfAppVersion)) {
              _tmpAppVersion = null;
            } else {
              _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            }
            final String _tmpBirthDate;
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmpBirthDate = null;
            } else {
              _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
            }
            final boolean _tmpCdgNewsEmail;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCdgNewsEmail);
            _tmpCdgNewsEmail = _tmp_1 != 0;
            final boolean _tmpCdgNewsPush;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCdgNewsPush);
            _tmpCdgNewsPush = _tmp_2 != 0;
            final boolean _tmpCdgNewsSms;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCdgNewsSms);
            _tmpCdgNewsSms = _tmp_3 != 0;
            final String _tmpDeviceInfo;
            _tmpDeviceInfo = _cursor.getString(_cursorIndexOfDeviceInfo);
            final String _tmpDeviceType;
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            final String _tmpDeviceUDID;
            _tmpDeviceUDID = _cursor.getString(_cursorIndexOfDeviceUDID);
            final boolean _tmpDisplayAds;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDisplayAds);
            _tmpDisplayAds = _tmp_4 != 0;
            final boolean _tmpEmailVerified;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfEmailVerified);
            _tmpEmailVerified = _tmp_5 != 0;
            final boolean _tmpDeviceVerified;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDeviceVerified);
            _tmpDeviceVerified = _tmp_6 != 0;
            final boolean _tmpHasSecurityPin;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfHasSecurityPin);
            _tmpHasSecurityPin = _tmp_7 != 0;
            final boolean _tmpExtNewsEmail;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfExtNewsEmail);
            _tmpExtNewsEmail = _tmp_8 != 0;
            final boolean _tmpExtNewsPush;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfExtNewsPush);
            _tmpExtNewsPush = _tmp_9 != 0;
            final boolean _tmpExtNewsSms;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfExtNewsSms);
            _tmpExtNewsSms = _tmp_10 != 0;
            final boolean _tmpIsComFortProtectEnabled;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsComFortProtectEnabled);
            _tmpIsComFortProtectEnabled = _tmp_11 != 0;
            final boolean _tmpIsComFortProtectRegistered;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsComFortProtectRegistered);
            _tmpIsComFortProtectRegistered = _tmp_12 != 0;
            final List<SocialAccountEntity> _tmpLinkedAcct;
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfLinkedAcct);
            // Decodes the stored text with the same converter the insert used to encode it.
            _tmpLinkedAcct = ListSocialAccountConverter.INSTANCE.fromString(_tmp_13);
            final String _tmpPaxName;
            if (_cursor.isNull(_cursorIndexOfPaxName)) {
              _tmpPaxName = null;
            } else {
              _tmpPaxName = _cursor.getString(_cursorIndexOfPaxName);
            }
            final String _tmpProfilePic;
            if (_cursor.isNull(_cursorIndexOfProfilePic)) {
              _tmpProfilePic = null;
            } else {
              _tmpProfilePic = _cursor.getString(_cursorIndexOfProfilePic);
            }
            final String _tmpSalutation;
            if (_cursor.isNull(_cursorIndexOfSalutation)) {
              _tmpSalutation = null;
            } else {
              _tmpSalutation = _cursor.getString(_cursorIndexOfSalutation);
            }
            final Boolean _tmpSendEmailEreceipt;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfSendEmailEreceipt)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfSendEmailEreceipt);
            }
            // Same three-state rule as the one-shot read: NULL becomes null, 0 becomes false,
            // nonzero becomes true.
            if (_tmp_14 == null) {
              _tmpSendEmailEreceipt = null;
            } else {
              _tmpSendEmailEreceipt = _tmp_14 != 0;
            }
            final boolean _tmpSurvey;
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfSurvey);
            _tmpSurvey = _tmp_15 != 0;
            _result = new NgpUserProfileEntity(_tmpMobile,_tmpCountryCode,_tmpSource,_tmpDeviceTokens,_tmpEmail,_tmpAppVersion,_tmpBirthDate,_tmpCdgNewsEmail,_tmpCdgNewsPush,_tmpCdgNewsSms,_tmpDeviceInfo,_tmpDeviceType,_tmpDeviceUDID,_tmpDisplayAds,_tmpEmailVerified,_tmpDeviceVerified,_tmpHasSecurityPin,_tmpExtNewsEmail,_tmpExtNewsPush,_tmpExtNewsSms,_tmpIsComFortProtectEnabled,_tmpIsComFortProtectRegistered,_tmpLinkedAcct,_tmpPaxName,_tmpProfilePic,_tmpSalutation,_tmpSendEmailEreceipt,_tmpSurvey);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement must stay usable for the next
          // run.
          _cursor.close();
        }
      }

      // Releases the shared query object when the callable is garbage-collected, since no single
      // run can tell when the flow stops querying.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that no converter must be supplied from outside. Both converters used here are
  // obtained directly, one created as a field and one taken from its INSTANCE.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
