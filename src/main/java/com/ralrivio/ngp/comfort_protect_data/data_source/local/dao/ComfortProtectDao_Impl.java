/*
 * Stores and observes one user insurance record in the `user_insurance_info` SQLite table through
 * Room. The constructor builds an insertion adapter that maps each entity field to one of nine
 * positional parameters of an insert-or-replace statement. `saveUserInsuranceInfo` runs that
 * adapter inside a transaction, off the caller's thread, as a suspending call.
 * `getUserInsuranceInfo` returns a Flow that reruns a single-row query whenever the table changes,
 * and maps the first row back into an entity or null. Both paths use the same RoomDatabase
 * instance.
 */
package com.ralrivio.ngp.comfort_protect_data.data_source.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrivio.ngp.comfort_protect_data.data_source.local.entity.UserInsuranceInfoEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ComfortProtectDao_Impl implements ComfortProtectDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every save. It holds both the SQL text and the
  // field-to-parameter binding.
  private final EntityInsertionAdapter<UserInsuranceInfoEntity> __insertionAdapterOfUserInsuranceInfoEntity;

  public ComfortProtectDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInsuranceInfoEntity = new EntityInsertionAdapter<UserInsuranceInfoEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A row whose key conflicts with an existing row replaces that row instead of failing.
        // Saving the same id twice therefore leaves one row holding the latest values.
        return "INSERT OR REPLACE INTO `user_insurance_info` (`id`,`productId`,`jobType`,`paymentMode`,`insuranceEnabled`,`isFreeInsurance`,`userEligibility`,`insurancePrice`,`isComfortProtectRegistered`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserInsuranceInfoEntity entity) {
        // Parameter indexes start at 1 and must follow the column order in createQuery. Reordering
        // only one side would write values into the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getProductId());
        statement.bindString(3, entity.getJobType());
        statement.bindLong(4, entity.getPaymentMode());
        // SQLite has no boolean type, so each flag is stored as 1 or 0. For example,
        // insuranceEnabled true binds 1.
        final int _tmp = entity.getInsuranceEnabled() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1 = entity.isFreeInsurance() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final int _tmp_2 = entity.getUserEligibility() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        statement.bindString(8, entity.getInsurancePrice());
        final int _tmp_3 = entity.isComfortProtectRegistered() ? 1 : 0;
        statement.bindLong(9, _tmp_3);
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps directly to an int, long or String.
    return Collections.emptyList();
  }

  @Override
  public Object saveUserInsuranceInfo(final UserInsuranceInfoEntity entity,
      final Continuation<? super Unit> continuation) {
    // The true flag makes Room run the callable on its transaction executor, and the caller
    // suspends until the insert finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The write commits only if setTransactionSuccessful is reached. If insert throws,
        // endTransaction in the finally block rolls the write back, and the exception surfaces to
        // the suspending caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserInsuranceInfoEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<UserInsuranceInfoEntity> getUserInsuranceInfo() {
    final String _sql = "SELECT `user_insurance_info`.`id` AS `id`, `user_insurance_info`.`productId` AS `productId`, `user_insurance_info`.`jobType` AS `jobType`, `user_insurance_info`.`paymentMode` AS `paymentMode`, `user_insurance_info`.`insuranceEnabled` AS `insuranceEnabled`, `user_insurance_info`.`isFreeInsurance` AS `isFreeInsurance`, `user_insurance_info`.`userEligibility` AS `userEligibility`, `user_insurance_info`.`insurancePrice` AS `insurancePrice`, `user_insurance_info`.`isComfortProtectRegistered` AS `isComfortProtectRegistered` FROM user_insurance_info LIMIT 1";
    // Zero bound arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array is what Room watches for invalidation. Any write to
    // `user_insurance_info`, including saveUserInsuranceInfo, makes the Flow rerun the callable
    // and emit a fresh value.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_insurance_info"}, new Callable<UserInsuranceInfoEntity>() {
      @Override
      @NonNull
      public UserInsuranceInfoEntity call() throws Exception {
        // The cursor is closed in the finally block, so each emission releases it even if reading
        // a column throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are read by their position in the SELECT list.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfProductId = 1;
          final int _cursorIndexOfJobType = 2;
          final int _cursorIndexOfPaymentMode = 3;
          final int _cursorIndexOfInsuranceEnabled = 4;
          final int _cursorIndexOfIsFreeInsurance = 5;
          final int _cursorIndexOfUserEligibility = 6;
          final int _cursorIndexOfInsurancePrice = 7;
          final int _cursorIndexOfIsComfortProtectRegistered = 8;
          final UserInsuranceInfoEntity _result;
          // An empty table makes moveToFirst return false, so the Flow emits null. Because there
          // is no ORDER BY, the query does not fix which row LIMIT 1 picks when several exist.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpProductId;
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            final String _tmpJobType;
            _tmpJobType = _cursor.getString(_cursorIndexOfJobType);
            final int _tmpPaymentMode;
            _tmpPaymentMode = _cursor.getInt(_cursorIndexOfPaymentMode);
            final boolean _tmpInsuranceEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfInsuranceEnabled);
            // Any non-zero stored value reads as true. A stored 1 gives true and 0 gives false,
            // which mirrors how bind writes the flags.
            _tmpInsuranceEnabled = _tmp != 0;
            final boolean _tmpIsFreeInsurance;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFreeInsurance);
            _tmpIsFreeInsurance = _tmp_1 != 0;
            final boolean _tmpUserEligibility;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUserEligibility);
            _tmpUserEligibility = _tmp_2 != 0;
            final String _tmpInsurancePrice;
            _tmpInsurancePrice = _cursor.getString(_cursorIndexOfInsurancePrice);
            final boolean _tmpIsComfortProtectRegistered;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsComfortProtectRegistered);
            _tmpIsComfortProtectRegistered = _tmp_3 != 0;
            _result = new UserInsuranceInfoEntity(_tmpId, _tmpProductId, _tmpJobType, _tmpPaymentMode, _tmpInsuranceEnabled, _tmpIsFreeInsurance, _tmpUserEligibility, _tmpInsurancePrice, _tmpIsComfortProtectRegistered);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The one acquired statement is reused for every rerun of the query. It goes back to
        // Room's shared statement pool only when this callable is finalized, not after each
        // emission.
        _statement.release();
      }
    });
  }
}
