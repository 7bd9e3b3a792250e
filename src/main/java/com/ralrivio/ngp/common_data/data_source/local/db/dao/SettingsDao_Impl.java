/*
 * Persists a single settings record in the SQLite table `settings` and exposes it through the
 * SettingsDao contract, using Room's insertion adapter, shared statements and coroutine helpers.
 * saveSetting binds every SettingsEntity property into one INSERT OR REPLACE statement,
 * clearSettings empties the table, and getSetting returns a Flow that re-reads the first row
 * whenever Room reports the table changed. List and map properties pass through converter
 * singletons: they are turned into strings on write and parsed back on read. The write binding
 * order, the SELECT column order and the constructor argument order must all stay aligned.
 */
package com.ralrivio.ngp.common_data.data_source.local.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrivio.ngp.common_data.data_source.local.db.converter.CancellationReasonListTypeConverter;
import com.ralrivio.ngp.common_data.data_source.local.db.converter.FareStructureTypeConverterList;
import com.ralrivio.ngp.common_data.data_source.local.db.converter.FareTagsTypeConverter;
import com.ralrivio.ngp.common_data.data_source.local.db.converter.SurveyAnswerTypeConverterList;
import com.ralrivio.ngp.common_data.data_source.local.db.converter.SurveyCategoryTypeConverterList;
import com.ralrivio.ngp.common_data.data_source.local.db.converter.TipsConfigListConverter;
import com.ralrivio.ngp.common_data.data_source.local.db.converter.TripReasonTypeConverterList;
import com.ralrivio.ngp.common_data.data_source.local.db.converter.VehicleTypeTypeConverterList;
import com.ralrivio.ngp.common_data.data_source.local.db.converter.WaitingFeeConfigListTypeConverter;
import com.ralrivio.ngp.common_data.data_source.local.db.entities.FareStructureEntity;
import com.ralrivio.ngp.common_data.data_source.local.db.entities.SettingsEntity;
import com.ralrivio.ngp.common_data.data_source.local.db.entities.SurveyAnswerEntity;
import com.ralrivio.ngp.common_data.data_source.local.db.entities.SurveyCategoryEntity;
import com.ralrivio.ngp.common_data.data_source.local.db.entities.TipsConfigListEntity;
import com.ralrivio.ngp.common_data.data_source.local.db.entities.TripReasonEntity;
import com.ralrivio.ngp.common_data.data_source.local.db.entities.VehicleTypeEntity;
import com.ralrivio.ngp.common_data.domain.CancellationReason;
import com.ralrivio.ngp.common_data.domain.WaitingFeeConfig;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds no state of its own beyond the database and two reusable statement objects created once in
 * the constructor. The suspend methods hand their work to CoroutinesRoom, so callers never touch
 * the SQLite connection directly.
 */
public final class SettingsDao_Impl implements SettingsDao {
  /**
   * Used for the transaction calls and for building each statement, query and Flow below, so every
   * operation here runs against this one database instance.
   */
  private final RoomDatabase __db;

  /**
   * Builds and caches the INSERT statement for SettingsEntity and copies each entity's fields into
   * it through bind before executing.
   */
  private final EntityInsertionAdapter<SettingsEntity> __insertionAdapterOfSettingsEntity;

  /**
   * Reused DELETE statement. Each caller must acquire it and later release it, as clearSettings
   * does.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearSettings;

  /**
   * Both helpers are built eagerly, but each one prepares its SQL only when first used.
   */
  public SettingsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies the SQL text and the field-to-placeholder mapping. The
    // adapter handles statement reuse and execution.
    this.__insertionAdapterOfSettingsEntity = new EntityInsertionAdapter<SettingsEntity>(__db) {
      // Returns the insert SQL with 59 named columns and 59 placeholders. A column added here
      // needs a matching placeholder, a matching bind call, and matching entries in the SELECT and
      // the cursor mapping in getSetting.
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means that when the new row conflicts with an existing row on a unique or
        // primary-key constraint, SQLite deletes the old row and inserts the new one instead of
        // failing. Repeated saves with the same id therefore overwrite rather than throw.
        return "INSERT OR REPLACE INTO `settings` (`id`,`appMinVersion`,`addrDelayInSec`,`requireUpdate`,`otpTimeOutInMin`,`otpMaxReq`,`otpMaxReqTimeInMin`,`streetHailTimeout`,`advanceBookMinInMin`,`advanceBookMaxInMin`,`advanceBookTrackStartInMin`,`bookStatusRefreshInSec`,`enableDriverSms`,`enableDriverCall`,`feedbackEmail`,`bannerAdvShowTime`,`vehiclesTypes`,`tripReasons`,`surveyCategories`,`surveyAnswer`,`fareStructure`,`fareTermsUrl`,`faqUrl`,`preAuthAmt`,`emailVerificationEnabled`,`maxNumberOfCategoriesSelection`,`maxRatingForCategoryMandatory`,`maxRatingForRemarksMandatory`,`advanceJobArrivalSnackbarThresholdMinute`,`enableDeleteAccount`,`bookingDetailsIntervalInSec`,`bookHistoryMaxCount`,`bookHistoryMaxDays`,`maxFavCnt`,`paxJourneyAddressMax`,`trackIntervalSlowSeconds`,`trackIntervalFastSeconds`,`cpMyInfoUrl`,`cpMyInfoClientId`,`cpMyInfoPurpose`,`cpMyInfoCallbackUrl`,`cpMyInfoAttributes`,`privacyPolicyUrl`,`termsOfServiceUrl`,`zigBizPolicyUrl`,`zigBizIntroductionUrl`,`rideInfoBaseUrl`,`airportPostalCode`,`phcCancellationReasons`,`taxiCancellationReasons`,`ajPHCCancellationReasons`,`ajTaxiCancellationReasons`,`waitingFeeConfigList`,`fareVersion`,`fareTags`,`aj7daysFlag`,`ajBookingConfirmation`,`ajPreauthTriggerBeforePickupMins`,`tipsConfigList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indexes are 1-based and follow the column list order exactly. For example,
      // ajBookingConfirmation is the 57th column, so it is bound at 57, while getSetting reads the
      // same column at 0-based cursor index 56.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SettingsEntity entity) {
        // Integer-valued properties are widened to long because SQLite binding only offers a
        // 64-bit integer setter.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getAppMinVersion());
        statement.bindLong(3, entity.getAddrDelayInSec());
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false.
        // getSetting reverses this with a nonzero test.
        final int _tmp = entity.getRequireUpdate() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getOtpTimeOutInMin());
        statement.bindLong(6, entity.getOtpMaxReq());
        statement.bindLong(7, entity.getOtpMaxReqTimeInMin());
        statement.bindLong(8, entity.getStreetHailTimeout());
        statement.bindLong(9, entity.getAdvanceBookMinInMin());
        statement.bindLong(10, entity.getAdvanceBookMaxInMin());
        statement.bindLong(11, entity.getAdvanceBookTrackStartInMin());
        statement.bindLong(12, entity.getBookStatusRefreshInSec());
        // The same 1/0 encoding is repeated for each boolean column: 13, 14, 25, 30 and 56.
        final int _tmp_1 = entity.getEnableDriverSms() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        final int _tmp_2 = entity.getEnableDriverCall() ? 1 : 0;
        statement.bindLong(14, _tmp_2);
        // Plain string columns are bound with no null check. Among all the bound values,
        // ajBookingConfirmation is the only one given a null branch.
        statement.bindString(15, entity.getFeedbackEmail());
        statement.bindLong(16, entity.getBannerAdvShowTime());
        // Lists are stored as a single text column each: the converter turns the list into a
        // string, and the matching fromString in getSetting rebuilds it.
        statement.bindString(17, VehicleTypeTypeConverterList.INSTANCE.fromArrayList(entity.getVehiclesTypes()));
        statement.bindString(18, TripReasonTypeConverterList.INSTANCE.fromArrayList(entity.getTripReasons()));
        statement.bindString(19, SurveyCategoryTypeConverterList.INSTANCE.fromArrayList(entity.getSurveyCategories()));
        statement.bindString(20, SurveyAnswerTypeConverterList.INSTANCE.fromArrayList(entity.getSurveyAnswer()));
        statement.bindString(21, FareStructureTypeConverterList.INSTANCE.fromArrayList(entity.getFareStructure()));
        statement.bindString(22, entity.getFareTermsUrl());
        statement.bindString(23, entity.getFaqUrl());
        statement.bindLong(24, entity.getPreAuthAmt());
        final int _tmp_3 = entity.getEmailVerificationEnabled() ? 1 : 0;
        statement.bindLong(25, _tmp_3);
        statement.bindLong(26, entity.getMaxNumberOfCategoriesSelection());
        statement.bindLong(27, entity.getMaxRatingForCategoryMandatory());
        statement.bindLong(28, entity.getMaxRatingForRemarksMandatory());
        statement.bindLong(29, entity.getAdvanceJobArrivalSnackbarThresholdMinute());
        final int _tmp_4 = entity.getEnableDeleteAccount() ? 1 : 0;
        statement.bindLong(30, _tmp_4);
        statement.bindLong(31, entity.getBookingDetailsIntervalInSec());
        statement.bindLong(32, entity.getBookHistoryMaxCount());
        statement.bindLong(33, entity.getBookHistoryMaxDays());
        statement.bindLong(34, entity.getMaxFavCnt());
        statement.bindLong(35, entity.getPaxJourneyAddressMax());
        statement.bindLong(36, entity.getTrackIntervalSlowSeconds());
        statement.bindLong(37, entity.getTrackIntervalFastSeconds());
        statement.bindString(38, entity.getCpMyInfoUrl());
        statement.bindString(39, entity.getCpMyInfoClientId());
        statement.bindString(40, entity.getCpMyInfoPurpose());
        statement.bindString(41, entity.getCpMyInfoCallbackUrl());
        statement.bindString(42, entity.getCpMyInfoAttributes());
        statement.bindString(43, entity.getPrivacyPolicyUrl());
        statement.bindString(44, entity.getTermsOfServiceUrl());
        statement.bindString(45, entity.getZigBizPolicyUrl());
        statement.bindString(46, entity.getZigBizIntroductionUrl());
        statement.bindString(47, entity.getRideInfoBaseUrl());
        statement.bindString(48, entity.getAirportPostalCode());
        // All four cancellation-reason lists share one converter, so they use the same text format
        // in columns 49 to 52.
        statement.bindString(49, CancellationReasonListTypeConverter.INSTANCE.fromArrayList(entity.getPhcCancellationReasons()));
        statement.bindString(50, CancellationReasonListTypeConverter.INSTANCE.fromArrayList(entity.getTaxiCancellationReasons()));
        statement.bindString(51, CancellationReasonListTypeConverter.INSTANCE.fromArrayList(entity.getAjPHCCancellationReasons()));
        statement.bindString(52, CancellationReasonListTypeConverter.INSTANCE.fromArrayList(entity.getAjTaxiCancellationReasons()));
        statement.bindString(53, WaitingFeeConfigListTypeConverter.INSTANCE.fromArrayList(entity.getWaitingFeeConfigList()));
        statement.bindLong(54, entity.getFareVersion());
        // The map of fare tags is serialised with fromMap and restored as a Map<String, String> by
        // FareTagsTypeConverter.fromString.
        statement.bindString(55, FareTagsTypeConverter.INSTANCE.fromMap(entity.getFareTags()));
        final int _tmp_5 = entity.getAj7daysFlag() ? 1 : 0;
        statement.bindLong(56, _tmp_5);
        // A null value is written as SQL NULL instead of being passed to bindString. getSetting
        // checks isNull on this same column to restore null.
        if (entity.getAjBookingConfirmation() == null) {
          statement.bindNull(57);
        } else {
          statement.bindString(57, entity.getAjBookingConfirmation());
        }
        statement.bindLong(58, entity.getAjPreauthTriggerBeforePickupMins());
        // Written with TipsConfigListConverter.fromMap and read back by that converter's
        // fromString as a TipsConfigListEntity. Both directions must agree on the string format.
        statement.bindString(59, TipsConfigListConverter.INSTANCE.fromMap(entity.getTipsConfigList()));
      }
    };
    // Shared statement for clearing the table. SharedSQLiteStatement hands out one compiled
    // statement and allows reuse once the caller releases it.
    this.__preparedStmtOfClearSettings = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite table names are case-insensitive, so SETTINGS here names the same table as
        // `settings` in the insert.
        final String _query = "DELETE FROM SETTINGS";
        return _query;
      }
    };
  }

  /**
   * Suspends until the insert finishes and resumes with the row id of the inserted row, which
   * insertAndReturnId produces.
   */
  @Override
  public Object saveSetting(final SettingsEntity settings,
      final Continuation<? super Long> $completion) {
    // The true argument asks CoroutinesRoom to run the callable in the database's transaction
    // context rather than on the calling coroutine's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Wrapping the single insert in an explicit transaction means that if bind or execution
        // throws, setTransactionSuccessful is skipped and endTransaction rolls the change back.
        __db.beginTransaction();
        try {
          // The returned Long is the SQLite rowid of the new row. For a replaced row it is the
          // rowid of the row that now exists.
          final Long _result = __insertionAdapterOfSettingsEntity.insertAndReturnId(settings);
          // Must come after the insert succeeds and before endTransaction, otherwise the
          // transaction is rolled back on close.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on both success and exception, so the transaction is never left open on the
          // database.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspends until every row of the settings table is deleted and then resumes with Unit. Deleting
   * from an empty table succeeds and changes nothing.
   */
  @Override
  public Object clearSettings(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes the shared DELETE statement. The outer try ensures it is handed back even if
        // opening the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSettings.acquire();
        try {
          // The transaction is nested inside the acquire/release block, so the statement is
          // released only after the transaction has been committed or rolled back.
          __db.beginTransaction();
          try {
            // The count of deleted rows that executeUpdateDelete returns is discarded; callers
            // only learn that the call finished.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing marks the shared statement as free so the next clearSettings call can reuse
          // it instead of compiling a new one.
          __preparedStmtOfClearSettings.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns a cold Flow that emits the first settings row, or null when the table is empty, and
   * emits again after each write to the SETTINGS table.
   */
  @Override
  public Flow<SettingsEntity> getSetting() {
    // DISTINCT with limit 1 yields at most one row, and the callable reads only the first one
    // anyway. The column order in this SELECT fixes the hard-coded cursor indexes 0 to 58 below.
    final String _sql = "SELECT DISTINCT `SETTINGS`.`id` AS `id`, `SETTINGS`.`appMinVersion` AS `appMinVersion`, `SETTINGS`.`addrDelayInSec` AS `addrDelayInSec`, `SETTINGS`.`requireUpdate` AS `requireUpdate`, `SETTINGS`.`otpTimeOutInMin` AS `otpTimeOutInMin`, `SETTINGS`.`otpMaxReq` AS `otpMaxReq`, `SETTINGS`.`otpMaxReqTimeInMin` AS `otpMaxReqTimeInMin`, `SETTINGS`.`streetHailTimeout` AS `streetHailTimeout`, `SETTINGS`.`advanceBookMinInMin` AS `advanceBookMinInMin`, `SETTINGS`.`advanceBookMaxInMin` AS `advanceBookMaxInMin`, `SETTINGS`.`advanceBookTrackStartInMin` AS `advanceBookTrackStartInMin`, `SETTINGS`.`bookStatusRefreshInSec` AS `bookStatusRefreshInSec`, `SETTINGS`.`enableDriverSms` AS `enableDriverSms`, `SETTINGS`.`enableDriverCall` AS `enableDriverCall`, `SETTINGS`.`feedbackEmail` AS `feedbackEmail`, `SETTINGS`.`bannerAdvShowTime` AS `bannerAdvShowTime`, `SETTINGS`.`vehiclesTypes` AS `vehiclesTypes`, `SETTINGS`.`tripReasons` AS `tripReasons`, `SETTINGS`.`surveyCategories` AS `surveyCategories`, `SETTINGS`.`surveyAnswer` AS `surveyAnswer`, `SETTINGS`.`fareStructure` AS `fareStructure`, `SETTINGS`.`fareTermsUrl` AS `fareTermsUrl`, `SETTINGS`.`faqUrl` AS `faqUrl`, `SETTINGS`.`preAuthAmt` AS `preAuthAmt`, `SETTINGS`.`emailVerificationEnabled` AS `emailVerificationEnabled`, `SETTINGS`.`maxNumberOfCategoriesSelection` AS `maxNumberOfCategoriesSelection`, `SETTINGS`.`maxRatingForCategoryMandatory` AS `maxRatingForCategoryMandatory`, `SETTINGS`.`maxRatingForRemarksMandatory` AS `maxRatingForRemarksMandatory`, `SETTINGS`.`advanceJobArrivalSnackbarThresholdMinute` AS `advanceJobArrivalSnackbarThresholdMinute`, `SETTINGS`.`enableDeleteAccount` AS `enableDeleteAccount`, `SETTINGS`.`bookingDetailsIntervalInSec` AS `bookingDetailsIntervalInSec`, `SETTINGS`.`bookHistoryMaxCount` AS `bookHistoryMaxCount`, `SETTINGS`.`bookHistoryMaxDays` AS `bookHistoryMaxDays`, `SETTINGS`.`maxFavCnt` AS `maxFavCnt`, `SETTINGS`.`paxJourneyAddressMax` AS `paxJourneyAddressMax`, `SETTINGS`.`trackIntervalSlowSeconds` AS `trackIntervalSlowSeconds`, `SETTINGS`.`trackIntervalFastSeconds` AS `trackIntervalFastSeconds`, `SETTINGS`.`cpMyInfoUrl` AS `cpMyInfoUrl`, `SETTINGS`.`cpMyInfoClientId` AS `cpMyInfoClientId`, `SETTINGS`.`cpMyInfoPurpose` AS `cpMyInfoPurpose`, `SETTINGS`.`cpMyInfoCallbackUrl` AS `cpMyInfoCallbackUrl`, `SETTINGS`.`cpMyInfoAttributes` AS `cpMyInfoAttributes`, `SETTINGS`.`privacyPolicyUrl` AS `privacyPolicyUrl`, `SETTINGS`.`termsOfServiceUrl` AS `termsOfServiceUrl`, `SETTINGS`.`zigBizPolicyUrl` AS `zigBizPolicyUrl`, `SETTINGS`.`zigBizIntroductionUrl` AS `zigBizIntroductionUrl`, `SETTINGS`.`rideInfoBaseUrl` AS `rideInfoBaseUrl`, `SETTINGS`.`airportPostalCode` AS `airportPostalCode`, `SETTINGS`.`phcCancellationReasons` AS `phcCancellationReasons`, `SETTINGS`.`taxiCancellationReasons` AS `taxiCancellationReasons`, `SETTINGS`.`ajPHCCancellationReasons` AS `ajPHCCancellationReasons`, `SETTINGS`.`ajTaxiCancellationReasons` AS `ajTaxiCancellationReasons`, `SETTINGS`.`waitingFeeConfigList` AS `waitingFeeConfigList`, `SETTINGS`.`fareVersion` AS `fareVersion`, `SETTINGS`.`fareTags` AS `fareTags`, `SETTINGS`.`aj7daysFlag` AS `aj7daysFlag`, `SETTINGS`.`ajBookingConfirmation` AS `ajBookingConfirmation`, `SETTINGS`.`ajPreauthTriggerBeforePickupMins` AS `ajPreauthTriggerBeforePickupMins`, `SETTINGS`.`tipsConfigList` AS `tipsConfigList` from SETTINGS limit 1";
    // The query has no bind arguments, hence 0. The same RoomSQLiteQuery object is reused by every
    // re-run of the Flow, so it is released only in finalize rather than after each call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room observes the named table SETTINGS and re-runs the callable on each invalidation. The
    // false argument means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"SETTINGS"}, new Callable<SettingsEntity>() {
      @Override
      @NonNull
      public SettingsEntity call() throws Exception {
        // The false argument skips cancellation-signal support, and null passes no signal. The
        // cursor returned must be closed, which the finally block does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are fixed positions rather than looked up by name, so they are valid only
          // while the SELECT list above keeps this exact order.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfAppMinVersion = 1;
          final int _cursorIndexOfAddrDelayInSec = 2;
          final int _cursorIndexOfRequireUpdate = 3;
          final int _cursorIndexOfOtpTimeOutInMin = 4;
          final int _cursorIndexOfOtpMaxReq = 5;
          final int _cursorIndexOfOtpMaxReqTimeInMin = 6;
          final int _cursorIndexOfStreetHailTimeout = 7;
          final int _cursorIndexOfAdvanceBookMinInMin = 8;
          final int _cursorIndexOfAdvanceBookMaxInMin = 9;
          final int _cursorIndexOfAdvanceBookTrackStartInMin = 10;
          final int _cursorIndexOfBookStatusRefreshInSec = 11;
          final int _cursorIndexOfEnableDriverSms = 12;
          final int _cursorIndexOfEnableDriverCall = 13;
          final int _cursorIndexOfFeedbackEmail = 14;
          final int _cursorIndexOfBannerAdvShowTime = 15;
          final int _cursorIndexOfVehiclesTypes = 16;
          final int _cursorIndexOfTripReasons = 17;
          final int _cursorIndexOfSurveyCategories = 18;
          final int _cursorIndexOfSurveyAnswer = 19;
          final int _cursorIndexOfFareStructure = 20;
          final int _cursorIndexOfFareTermsUrl = 21;
          final int _cursorIndexOfFaqUrl = 22;
          final int _cursorIndexOfPreAuthAmt = 23;
          final int _cursorIndexOfEmailVerificationEnabled = 24;
          final int _cursorIndexOfMaxNumberOfCategoriesSelection = 25;
          final int _cursorIndexOfMaxRatingForCategoryMandatory = 26;
          final int _cursorIndexOfMaxRatingForRemarksMandatory = 27;
          final int _cursorIndexOfAdvanceJobArrivalSnackbarThresholdMinute = 28;
          final int _cursorIndexOfEnableDeleteAccount = 29;
          final int _cursorIndexOfBookingDetailsIntervalInSec = 30;
          final int _cursorIndexOfBookHistoryMaxCount = 31;
          final int _cursorIndexOfBookHistoryMaxDays = 32;
          final int _cursorIndexOfMaxFavCnt = 33;
          final int _cursorIndexOfPaxJourneyAddressMax = 34;
          final int _cursorIndexOfTrackIntervalSlowSeconds = 35;
          final int _cursorIndexOfTrackIntervalFastSeconds = 36;
          final int _cursorIndexOfCpMyInfoUrl = 37;
          final int _cursorIndexOfCpMyInfoClientId = 38;
          final int _cursorIndexOfCpMyInfoPurpose = 39;
          final int _cursorIndexOfCpMyInfoCallbackUrl = 40;
          final int _cursorIndexOfCpMyInfoAttributes = 41;
          final int _cursorIndexOfPrivacyPolicyUrl = 42;
          final int _cursorIndexOfTermsOfServiceUrl = 43;
          final int _cursorIndexOfZigBizPolicyUrl = 44;
          final int _cursorIndexOfZigBizIntroductionUrl = 45;
          final int _cursorIndexOfRideInfoBaseUrl = 46;
          final int _cursorIndexOfAirportPostalCode = 47;
          final int _cursorIndexOfPhcCancellationReasons = 48;
          final int _cursorIndexOfTaxiCancellationReasons = 49;
          final int _cursorIndexOfAjPHCCancellationReasons = 50;
          final int _cursorIndexOfAjTaxiCancellationReasons = 51;
          final int _cursorIndexOfWaitingFeeConfigList = 52;
          final int _cursorIndexOfFareVersion = 53;
          final int _cursorIndexOfFareTags = 54;
          final int _cursorIndexOfAj7daysFlag = 55;
          final int _cursorIndexOfAjBookingConfirmation = 56;
          final int _cursorIndexOfAjPreauthTriggerBeforePickupMins = 57;
          // Index 58 is the last of the 59 columns, matching the 59th placeholder in the insert.
          final int _cursorIndexOfTipsConfigList = 58;
          final SettingsEntity _result;
          // moveToFirst returns false when the table has no rows. In that case no entity is built
          // and the Flow emits null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpAppMinVersion;
            _tmpAppMinVersion = _cursor.getInt(_cursorIndexOfAppMinVersion);
            final int _tmpAddrDelayInSec;
            _tmpAddrDelayInSec = _cursor.getInt(_cursorIndexOfAddrDelayInSec);
            final boolean _tmpRequireUpdate;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRequireUpdate);
            // Any nonzero stored value reads back as true. For example, 1 gives true and 0 gives
            // false, and a stray 2 would also give true.
            _tmpRequireUpdate = _tmp != 0;
            final int _tmpOtpTimeOutInMin;
            _tmpOtpTimeOutInMin = _cursor.getInt(_cursorIndexOfOtpTimeOutInMin);
            final int _tmpOtpMaxReq;
            _tmpOtpMaxReq = _cursor.getInt(_cursorIndexOfOtpMaxReq);
            final int _tmpOtpMaxReqTimeInMin;
            _tmpOtpMaxReqTimeInMin = _cursor.getInt(_cursorIndexOfOtpMaxReqTimeInMin);
            final int _tmpStreetHailTimeout;
            _tmpStreetHailTimeout = _cursor.getInt(_cursorIndexOfStreetHailTimeout);
            final int _tmpAdvanceBookMinInMin;
            _tmpAdvanceBookMinInMin = _cursor.getInt(_cursorIndexOfAdvanceBookMinInMin);
            final int _tmpAdvanceBookMaxInMin;
            _tmpAdvanceBookMaxInMin = _cursor.getInt(_cursorIndexOfAdvanceBookMaxInMin);
            final int _tmpAdvanceBookTrackStartInMin;
            _tmpAdvanceBookTrackStartInMin = _cursor.getInt(_cursorIndexOfAdvanceBookTrackStartInMin);
            final int _tmpBookStatusRefreshInSec;
            _tmpBookStatusRefreshInSec = _cursor.getInt(_cursorIndexOfBookStatusRefreshInSec);
            final boolean _tmpEnableDriverSms;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnableDriverSms);
            _tmpEnableDriverSms = _tmp_1 != 0;
            final boolean _tmpEnableDriverCall;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnableDriverCall);
            _tmpEnableDriverCall = _tmp_2 != 0;
            final String _tmpFeedbackEmail;
            _tmpFeedbackEmail = _cursor.getString(_cursorIndexOfFeedbackEmail);
            final int _tmpBannerAdvShowTime;
            _tmpBannerAdvShowTime = _cursor.getInt(_cursorIndexOfBannerAdvShowTime);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfVehiclesTypes);
            final List<VehicleTypeEntity> _tmpVehiclesTypes;
            // Each list column is read as raw text first and then parsed by the same converter
            // that produced it in bind.
            _tmpVehiclesTypes = VehicleTypeTypeConverterList.INSTANCE.fromString(_tmp_3);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTripReasons);
            final List<TripReasonEntity> _tmpTripReasons;
            _tmpTripReasons = TripReasonTypeConverterList.INSTANCE.fromString(_tmp_4);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfSurveyCategories);
            final List<SurveyCategoryEntity> _tmpSurveyCategories;
            _tmpSurveyCategories = SurveyCategoryTypeConverterList.INSTANCE.fromString(_tmp_5);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfSurveyAnswer);
            final List<SurveyAnswerEntity> _tmpSurveyAnswer;
            _tmpSurveyAnswer = SurveyAnswerTypeConverterList.INSTANCE.fromString(_tmp_6);
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfFareStructure);
            final List<FareStructureEntity> _tmpFareStructure;
            _tmpFareStructure = FareStructureTypeConverterList.INSTANCE.fromString(_tmp_7);
            final String _tmpFareTermsUrl;
            _tmpFareTermsUrl = _cursor.getString(_cursorIndexOfFareTermsUrl);
            final String _tmpFaqUrl;
            _tmpFaqUrl = _cursor.getString(_cursorIndexOfFaqUrl);
            final int _tmpPreAuthAmt;
            _tmpPreAuthAmt = _cursor.getInt(_cursorIndexOfPreAuthAmt);
            final boolean _tmpEmailVerificationEnabled;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfEmailVerificationEnabled);
            _tmpEmailVerificationEnabled = _tmp_8 != 0;
            final int _tmpMaxNumberOfCategoriesSelection;
            _tmpMaxNumberOfCategoriesSelection = _cursor.getInt(_cursorIndexOfMaxNumberOfCategoriesSelection);
            final int _tmpMaxRatingForCategoryMandatory;
            _tmpMaxRatingForCategoryMandatory = _cursor.getInt(_cursorIndexOfMaxRatingForCategoryMandatory);
            final int _tmpMaxRatingForRemarksMandatory;
            _tmpMaxRatingForRemarksMandatory = _cursor.getInt(_cursorIndexOfMaxRatingForRemarksMandatory);
            final int _tmpAdvanceJobArrivalSnackbarThresholdMinute;
            _tmpAdvanceJobArrivalSnackbarThresholdMinute = _cursor.getInt(_cursorIndexOfAdvanceJobArrivalSnackbarThresholdMinute);
            final boolean _tmpEnableDeleteAccount;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfEnableDeleteAccount);
            _tmpEnableDeleteAccount = _tmp_9 != 0;
            final int _tmpBookingDetailsIntervalInSec;
            _tmpBookingDetailsIntervalInSec = _cursor.getInt(_cursorIndexOfBookingDetailsIntervalInSec);
            final int _tmpBookHistoryMaxCount;
            _tmpBookHistoryMaxCount = _cursor.getInt(_cursorIndexOfBookHistoryMaxCount);
            final int _tmpBookHistoryMaxDays;
            _tmpBookHistoryMaxDays = _cursor.getInt(_cursorIndexOfBookHistoryMaxDays);
            final int _tmpMaxFavCnt;
            _tmpMaxFavCnt = _cursor.getInt(_cursorIndexOfMaxFavCnt);
            final int _tmpPaxJourneyAddressMax;
            _tmpPaxJourneyAddressMax = _cursor.getInt(_cursorIndexOfPaxJourneyAddressMax);
            final int _tmpTrackIntervalSlowSeconds;
            _tmpTrackIntervalSlowSeconds = _cursor.getInt(_cursorIndexOfTrackIntervalSlowSeconds);
            final int _tmpTrackIntervalFastSeconds;
            _tmpTrackIntervalFastSeconds = _cursor.getInt(_cursorIndexOfTrackIntervalFastSeconds);
            final String _tmpCpMyInfoUrl;
            _tmpCpMyInfoUrl = _cursor.getString(_cursorIndexOfCpMyInfoUrl);
            final String _tmpCpMyInfoClientId;
            _tmpCpMyInfoClientId = _cursor.getString(_cursorIndexOfCpMyInfoClientId);
            final String _tmpCpMyInfoPurpose;
            _tmpCpMyInfoPurpose = _cursor.getString(_cursorIndexOfCpMyInfoPurpose);
            final String _tmpCpMyInfoCallbackUrl;
            _tmpCpMyInfoCallbackUrl = _cursor.getString(_cursorIndexOfCpMyInfoCallbackUrl);
            final String _tmpCpMyInfoAttributes;
            _tmpCpMyInfoAttributes = _cursor.getString(_cursorIndexOfCpMyInfoAttributes);
            final String _tmpPrivacyPolicyUrl;
            _tmpPrivacyPolicyUrl = _cursor.getString(_cursorIndexOfPrivacyPolicyUrl);
            final String _tmpTermsOfServiceUrl;
            _tmpTermsOfServiceUrl = _cursor.getString(_cursorIndexOfTermsOfServiceUrl);
            final String _tmpZigBizPolicyUrl;
            _tmpZigBizPolicyUrl = _cursor.getString(_cursorIndexOfZigBizPolicyUrl);
            final String _tmpZigBizIntroductionUrl;
            _tmpZigBizIntroductionUrl = _cursor.getString(_cursorIndexOfZigBizIntroductionUrl);
            final String _tmpRideInfoBaseUrl;
            _tmpRideInfoBaseUrl = _cursor.getString(_cursorIndexOfRideInfoBaseUrl);
            final String _tmpAirportPostalCode;
            _tmpAirportPostalCode = _cursor.getString(_cursorIndexOfAirportPostalCode);
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfPhcCancellationReasons);
            final List<CancellationReason> _tmpPhcCancellationReasons;
            _tmpPhcCancellationReasons = CancellationReasonListTypeConverter.INSTANCE.fromString(_tmp_10);
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfTaxiCancellationReasons);
            final List<CancellationReason> _tmpTaxiCancellationReasons;
            _tmpTaxiCancellationReasons = CancellationReasonListTypeConverter.INSTANCE.fromString(_tmp_11);
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfAjPHCCancellationReasons);
            final List<CancellationReason> _tmpAjPHCCancellationReasons;
            _tmpAjPHCCancellationReasons = CancellationReasonListTypeConverter.INSTANCE.fromString(_tmp_12);
            final String _tmp_13;
            _tmp_13 = _cursor.getString(_cursorIndexOfAjTaxiCancellationReasons);
            final List<CancellationReason> _tmpAjTaxiCancellationReasons;
            _tmpAjTaxiCancellationReasons = CancellationReasonListTypeConverter.INSTANCE.fromString(_tmp_13);
            final String _tmp_14;
            _tmp_14 = _cursor.getString(_cursorIndexOfWaitingFeeConfigList);
            final List<WaitingFeeConfig> _tmpWaitingFeeConfigList;
            _tmpWaitingFeeConfigList = WaitingFeeConfigListTypeConverter.INSTANCE.fromString(_tmp_14);
            final int _tmpFareVersion;
            _tmpFareVersion = _cursor.getInt(_cursorIndexOfFareVersion);
            final String _tmp_15;
            _tmp_15 = _cursor.getString(_cursorIndexOfFareTags);
            final Map<String, String> _tmpFareTags;
            _tmpFareTags = FareTagsTypeConverter.INSTANCE.fromString(_tmp_15);
            final boolean _tmpAj7daysFlag;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfAj7daysFlag);
            _tmpAj7daysFlag = _tmp_16 != 0;
            final String _tmpAjBookingConfirmation;
            // This column is the only one read with an isNull check, mirroring the bindNull branch
            // on write, so a stored NULL returns as null rather than a converted value.
            if (_cursor.isNull(_cursorIndexOfAjBookingConfirmation)) {
              _tmpAjBookingConfirmation = null;
            } else {
              _tmpAjBookingConfirmation = _cursor.getString(_cursorIndexOfAjBookingConfirmation);
            }
            final int _tmpAjPreauthTriggerBeforePickupMins;
            _tmpAjPreauthTriggerBeforePickupMins = _cursor.getInt(_cursorIndexOfAjPreauthTriggerBeforePickupMins);
            final String _tmp_17;
            _tmp_17 = _cursor.getString(_cursorIndexOfTipsConfigList);
            final TipsConfigListEntity _tmpTipsConfigList;
            // The tips configuration comes back as a single TipsConfigListEntity, even though it
            // was written through the converter's fromMap.
            _tmpTipsConfigList = TipsConfigListConverter.INSTANCE.fromString(_tmp_17);
            // Constructor arguments are passed in the same order as the columns. Reordering
            // SettingsEntity's constructor parameters without reordering these would silently swap
            // values of the same type.
            _result = new SettingsEntity(_tmpId,_tmpAppMinVersion,_tmpAddrDelayInSec,_tmpRequireUpdate,_tmpOtpTimeOutInMin,_tmpOtpMaxReq,_tmpOtpMaxReqTimeInMin,_tmpStreetHailTimeout,_tmpAdvanceBookMinInMin,_tmpAdvanceBookMaxInMin,_tmpAdvanceBookTrackStartInMin,_tmpBookStatusRefreshInSec,_tmpEnableDriverSms,_tmpEnableDriverCall,_tmpFeedbackEmail,_tmpBannerAdvShowTime,_tmpVehiclesTypes,_tmpTripReasons,_tmpSurveyCategories,_tmpSurveyAnswer,_tmpFareStructure,_tmpFareTermsUrl,_tmpFaqUrl,_tmpPreAuthAmt,_tmpEmailVerificationEnabled,_tmpMaxNumberOfCategoriesSelection,_tmpMaxRatingForCategoryMandatory,_tmpMaxRatingForRemarksMandatory,_tmpAdvanceJobArrivalSnackbarThresholdMinute,_tmpEnableDeleteAccount,_tmpBookingDetailsIntervalInSec,_tmpBookHistoryMaxCount,_tmpBookHistoryMaxDays,_tmpMaxFavCnt,_tmpPaxJourneyAddressMax,_tmpTrackIntervalSlowSeconds,_tmpTrackIntervalFastSeconds,_tmpCpMyInfoUrl,_tmpCpMyInfoClientId,_tmpCpMyInfoPurpose,_tmpCpMyInfoCallbackUrl,_tmpCpMyInfoAttributes,_tmpPrivacyPolicyUrl,_tmpTermsOfServiceUrl,_tmpZigBizPolicyUrl,_tmpZigBizIntroductionUrl,_tmpRideInfoBaseUrl,_tmpAirportPostalCode,_tmpPhcCancellationReasons,_tmpTaxiCancellationReasons,_tmpAjPHCCancellationReasons,_tmpAjTaxiCancellationReasons,_tmpWaitingFeeConfigList,_tmpFareVersion,_tmpFareTags,_tmpAj7daysFlag,_tmpAjBookingConfirmation,_tmpAjPreauthTriggerBeforePickupMins,_tmpTipsConfigList);
          } else {
            // An empty table yields null here, so collectors of getSetting must handle a null
            // emission.
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor on every path, including converter exceptions
          // during parsing.
          _cursor.close();
        }
      }

      // Releases the shared query object when this callable is garbage-collected, which happens
      // after the Flow that owns it is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists the converter classes the database must supply to this DAO at construction.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every converter used above is reached through its own static INSTANCE rather
    // than supplied by the database.
    return Collections.emptyList();
  }
}
