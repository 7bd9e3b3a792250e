/*
 * Stores and reads settings records in the SETTINGS table of a Room database, with one column per
 * SettingsEntity field. A single insertion adapter writes an entity by binding 40 parameters. It
 * turns booleans into 1 or 0, four list fields into strings through converter instances held as
 * fields, and the nested SplashAds into four settings_-prefixed columns. Four read methods select
 * the same 40 columns and rebuild the entity with the same mapping. Two of them return a Flowable
 * or a LiveData that re-runs the query when SETTINGS changes; the other two block and return the
 * first row or null. The write and read paths share the converter fields, so every list must
 * survive listToString followed by stringToList.
 */
package com.ralrivio.taxi_data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrivio.taxi_data.local.entities.DriverNotesDescriptionTypeConverter;
import com.ralrivio.taxi_data.local.entities.RatingCategoriesConverter;
import com.ralrivio.taxi_data.local.entities.RatingCategoriesEntiry;
import com.ralrivio.taxi_data.local.entities.SettingsEntity;
import com.ralrivio.taxi_data.local.entities.SplashAds;
import com.ralrivio.taxi_data.local.entities.TripReasonEntity;
import com.ralrivio.taxi_data.local.entities.TripReasonTypeConverter;
import com.ralrivio.taxi_data.local.entities.VehicleTypeEntity;
import com.ralrivio.taxi_data.local.entities.VehicleTypeTypeConverter;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements SettingsDao over the database passed to the constructor. Every method touches only
 * the table SETTINGS. All reads use one column layout: the ad columns come at cursor indices 0 to
 * 3 and the entity columns at 4 to 39.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingsDao_Impl implements SettingsDao {
  // Supplies the connection, the transactions and the invalidation tracking used by every method.
  // It is also handed to the insertion adapter so the adapter compiles its INSERT statement
  // against the same database.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement together with its bind logic. Because the statement and
  // its binding live here, saveSettings only has to pass the entity and manage the transaction
  // around it.
  private final EntityInsertionAdapter<SettingsEntity> __insertionAdapterOfSettingsEntity;

  // Converts the vehicle type list for column 21 on write (cursor index 24 on read). It is created
  // with new here rather than supplied by the database, which is why getRequiredConverters can
  // return an empty list.
  private final VehicleTypeTypeConverter __vehicleTypeTypeConverter = new VehicleTypeTypeConverter();

  // Converts the trip reason list for bind position 22 on write and cursor index 25 on read. Like
  // the vehicle type converter, it is called on both sides without a null check.
  private final TripReasonTypeConverter __tripReasonTypeConverter = new TripReasonTypeConverter();

  // Converts the rating category list for bind position 23 and cursor index 26. On write it is
  // skipped when the list is null. On read it is always called, and receives null when the column
  // holds NULL.
  private final RatingCategoriesConverter __ratingCategoriesConverter = new RatingCategoriesConverter();

  // Converts the list of driver note strings for bind position 34 and cursor index 37. It uses the
  // same null handling as the rating category converter: skipped for a null list on write, but
  // always called on read.
  private final DriverNotesDescriptionTypeConverter __driverNotesDescriptionTypeConverter = new DriverNotesDescriptionTypeConverter();

  // Builds the insertion adapter once per DAO instance. The adapter's anonymous class captures the
  // converter fields, which the field initialisers have already created by the time this body
  // runs.
  public SettingsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSettingsEntity = new EntityInsertionAdapter<SettingsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, SQLite deletes any existing row that conflicts on a unique or primary
        // key constraint before inserting, so saving an entity with an existing key overwrites
        // that row instead of failing. The 40 placeholders must match this column list one for one
        // and in order. Positions 1 to 36 are entity fields and 37 to 40 are the embedded ad
        // columns.
        return "INSERT OR REPLACE INTO `SETTINGS` (`id`,`appMinVersion`,`requireUpdate`,`otpTimeOutMinutes`,`otpMaxRequestCount`,`otpMaxRequestTimeoutMinutes`,`streetHailTimeoutSeconds`,`advanceBookingMinutesMin`,`advanceBookingMinutesMax`,`advanceBookTrackStartMinutes`,`bookStatusRefreshSeconds`,`trackIntervalSlowSeconds`,`trackIntervalFastSeconds`,`bookHistoryCountMax`,`bookHistoryDaysMax`,`enableDriverSms`,`enableDriverCall`,`feedbackEmail`,`fareValidityMinutes`,`bannerAdvShowTimeSeconds`,`vehiclesTypes`,`tripReasons`,`ratingCategories`,`fareTermsUrl`,`maxFavouriteCount`,`announcementsFlag`,`faqUrl`,`preAuthAmt`,`globalEmailConfiguration`,`maxNumberOfCategoriesSelection`,`maxRatingForCategoryMandatory`,`maxRatingForRemarksMandatory`,`otpTimeOutSeconds`,`driverNotesDescription`,`enableDeleteAccount`,`bookingDetailsIntervalInSec`,`settings_actionUrl`,`settings_imageUrl`,`settings_message`,`settings_promoCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SettingsEntity entity) {
        // Bind positions are 1-based and must follow the column order in createQuery; moving a
        // column there means moving its bind index here as well. For example, feedbackEmail is the
        // 18th name in the list, so it binds at 18. The readers then find it at cursor index 21,
        // because the ad columns sit in front.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getAppMinVersion());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers turn the
        // value back with != 0, which gives the same flag after a round trip.
        _tmp = entity.getRequireUpdate() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, entity.getOtpTimeOutMinutes());
        stmt.bindLong(5, entity.getOtpMaxRequestCount());
        stmt.bindLong(6, entity.getOtpMaxRequestTimeoutMinutes());
        stmt.bindLong(7, entity.getStreetHailTimeoutSeconds());
        stmt.bindLong(8, entity.getAdvanceBookingMinutesMin());
        stmt.bindLong(9, entity.getAdvanceBookingMinutesMax());
        stmt.bindLong(10, entity.getAdvanceBookTrackStartMinutes());
        stmt.bindLong(11, entity.getBookStatusRefreshSeconds());
        stmt.bindLong(12, entity.getTrackIntervalSlowSeconds());
        stmt.bindLong(13, entity.getTrackIntervalFastSeconds());
        stmt.bindLong(14, entity.getBookHistoryCountMax());
        stmt.bindLong(15, entity.getBookHistoryDaysMax());
        final int _tmp_1;
        _tmp_1 = entity.getEnableDriverSms() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.getEnableDriverCall() ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        // Bound with bindString and no null check, unlike fareTermsUrl and the other nullable
        // columns below. The entity's feedbackEmail getter is therefore expected to return a
        // string.
        stmt.bindString(18, entity.getFeedbackEmail());
        stmt.bindLong(19, entity.getFareValidityMinutes());
        stmt.bindLong(20, entity.getBannerAdvShowTimeSeconds());
        // Vehicle types and trip reasons go to their converters without a null check, and the
        // results go to bindString unchecked. Both converters are therefore relied on to produce a
        // string for whatever list the entity holds.
        final String _tmp_3 = __vehicleTypeTypeConverter.listToString(entity.getVehiclesTypes());
        stmt.bindString(21, _tmp_3);
        final String _tmp_4 = __tripReasonTypeConverter.listToString(entity.getTripReasons());
        stmt.bindString(22, _tmp_4);
        final String _tmp_5;
        // A null rating list skips the converter and becomes SQL NULL. A non-null list goes
        // through listToString, and if that returns null the check below still binds NULL rather
        // than passing null to bindString.
        if (entity.getRatingCategories() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = __ratingCategoriesConverter.listToString(entity.getRatingCategories());
        }
        if (_tmp_5 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_5);
        }
        // Nullable string columns follow one pattern: a null getter value binds SQL NULL, anything
        // else binds the string. The readers reverse this with isNull checks, so null round-trips
        // as null.
        if (entity.getFareTermsUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, entity.getFareTermsUrl());
        }
        stmt.bindLong(25, entity.getMaxFavouriteCount());
        final int _tmp_6;
        _tmp_6 = entity.getAnnouncementsFlag() ? 1 : 0;
        stmt.bindLong(26, _tmp_6);
        if (entity.getFaqUrl() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, entity.getFaqUrl());
        }
        // preAuthAmt and the four integer fields after it are boxed Integers. Null binds SQL NULL,
        // and the readers test isNull before getInt, so a missing value comes back as null rather
        // than as 0.
        if (entity.getPreAuthAmt() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, entity.getPreAuthAmt());
        }
        // globalEmailConfiguration is a primitive flag here and is always written as 1 or 0, with
        // no NULL case.
        final int _tmp_7;
        _tmp_7 = entity.getGlobalEmailConfiguration() ? 1 : 0;
        stmt.bindLong(29, _tmp_7);
        if (entity.getMaxNumberOfCategoriesSelection() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, entity.getMaxNumberOfCategoriesSelection());
        }
        if (entity.getMaxRatingForCategoryMandatory() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, entity.getMaxRatingForCategoryMandatory());
        }
        if (entity.getMaxRatingForRemarksMandatory() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, entity.getMaxRatingForRemarksMandatory());
        }
        if (entity.getOtpTimeOutSeconds() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, entity.getOtpTimeOutSeconds());
        }
        final String _tmp_8;
        // The driver notes use the same two-step null handling as the rating categories. A null
        // list, or a null result from the converter, both end up as SQL NULL at position 34.
        if (entity.getDriverNotesDescription() != null) {
          _tmp_8 = __driverNotesDescriptionTypeConverter.listToString(entity.getDriverNotesDescription());
        } else {
          _tmp_8 = null;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_8);
        }
        // Boolean flags are stored as 1 or 0 at positions 35, 29, 26, 17, 16 and 3. Any new
        // boolean column needs the same mapping here and != 0 in every reader.
        final int _tmp_9;
        _tmp_9 = entity.getEnableDeleteAccount() ? 1 : 0;
        stmt.bindLong(35, _tmp_9);
        stmt.bindLong(36, entity.getBookingDetailsIntervalInSec());
        // The embedded ad has no column of its own. Its four fields are flattened into the
        // settings_-prefixed columns at positions 37 to 40, and each one may be null on its own.
        final SplashAds _tmpAd = entity.getAd();
        if (_tmpAd != null) {
          if (_tmpAd.getActionUrl() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpAd.getActionUrl());
          }
          if (_tmpAd.getImageUrl() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpAd.getImageUrl());
          }
          if (_tmpAd.getMessage() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpAd.getMessage());
          }
          if (_tmpAd.getPromoCode() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpAd.getPromoCode());
          }
        } else {
          // When there is no ad, all four ad columns are bound to NULL. The readers treat four
          // NULLs as "no ad", so an ad whose four fields are all null is read back as null, not as
          // an empty SplashAds.
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
      }
    };
  }

  // An empty list tells Room that no converter instances have to be handed to the database builder
  // for this DAO. Each converter it uses is created in its own field above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Writes one entity in its own transaction and returns the row ID that insertAndReturnId reports
  // for the inserted row. Observers of getSettings and getSettingsLiveData are re-queried after
  // the write commits.
  @Override
  public long saveSettings(final SettingsEntity settings) {
    // This is a blocking call. Room's guard throws if it runs in a coroutine context that
    // inherited a suspending transaction but is not on that transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the transaction back. The REPLACE delete and the new insert therefore
      // take effect together or not at all.
      final long _result = __insertionAdapterOfSettingsEntity.insertAndReturnId(settings);
      // Must follow the insert and precede endTransaction; without this call, endTransaction would
      // roll back even a successful insert.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a Flowable that runs the settings query and re-runs it whenever SETTINGS is written.
  // Each run maps the first row of the result into a new SettingsEntity.
  @Override
  public Flowable<SettingsEntity> getSettings() {
    // The four ad columns come first, at indices 0 to 3, and the entity columns follow at 4 to 39.
    // So for entity fields, cursor index = bind position + 3: for example, vehiclesTypes binds at
    // 21 and is read at 24. Unlike the other three readers, this query has no LIMIT 1, but the
    // mapping below only reads the first row.
    final String _sql = "SELECT DISTINCT `settings_actionUrl`, `settings_imageUrl`, `settings_message`, `settings_promoCode`, `SETTINGS`.`id` AS `id`, `SETTINGS`.`appMinVersion` AS `appMinVersion`, `SETTINGS`.`requireUpdate` AS `requireUpdate`, `SETTINGS`.`otpTimeOutMinutes` AS `otpTimeOutMinutes`, `SETTINGS`.`otpMaxRequestCount` AS `otpMaxRequestCount`, `SETTINGS`.`otpMaxRequestTimeoutMinutes` AS `otpMaxRequestTimeoutMinutes`, `SETTINGS`.`streetHailTimeoutSeconds` AS `streetHailTimeoutSeconds`, `SETTINGS`.`advanceBookingMinutesMin` AS `advanceBookingMinutesMin`, `SETTINGS`.`advanceBookingMinutesMax` AS `advanceBookingMinutesMax`, `SETTINGS`.`advanceBookTrackStartMinutes` AS `advanceBookTrackStartMinutes`, `SETTINGS`.`bookStatusRefreshSeconds` AS `bookStatusRefreshSeconds`, `SETTINGS`.`trackIntervalSlowSeconds` AS `trackIntervalSlowSeconds`, `SETTINGS`.`trackIntervalFastSeconds` AS `trackIntervalFastSeconds`, `SETTINGS`.`bookHistoryCountMax` AS `bookHistoryCountMax`, `SETTINGS`.`bookHistoryDaysMax` AS `bookHistoryDaysMax`, `SETTINGS`.`enableDriverSms` AS `enableDriverSms`, `SETTINGS`.`enableDriverCall` AS `enableDriverCall`, `SETTINGS`.`feedbackEmail` AS `feedbackEmail`, `SETTINGS`.`fareValidityMinutes` AS `fareValidityMinutes`, `SETTINGS`.`bannerAdvShowTimeSeconds` AS `bannerAdvShowTimeSeconds`, `SETTINGS`.`vehiclesTypes` AS `vehiclesTypes`, `SETTINGS`.`tripReasons` AS `tripReasons`, `SETTINGS`.`ratingCategories` AS `ratingCategories`, `SETTINGS`.`fareTermsUrl` AS `fareTermsUrl`, `SETTINGS`.`maxFavouriteCount` AS `maxFavouriteCount`, `SETTINGS`.`announcementsFlag` AS `announcementsFlag`, `SETTINGS`.`faqUrl` AS `faqUrl`, `SETTINGS`.`preAuthAmt` AS `preAuthAmt`, `SETTINGS`.`globalEmailConfiguration` AS `globalEmailConfiguration`, `SETTINGS`.`maxNumberOfCategoriesSelection` AS `maxNumberOfCategoriesSelection`, `SETTINGS`.`maxRatingForCategoryMandatory` AS `maxRatingForCategoryMandatory`, `SETTINGS`.`maxRatingForRemarksMandatory` AS `maxRatingForRemarksMandatory`, `SETTINGS`.`otpTimeOutSeconds` AS `otpTimeOutSeconds`, `SETTINGS`.`driverNotesDescription` AS `driverNotesDescription`, `SETTINGS`.`enableDeleteAccount` AS `enableDeleteAccount`, `SETTINGS`.`bookingDetailsIntervalInSec` AS `bookingDetailsIntervalInSec` from SETTINGS";
    // The query takes no bind arguments. One statement is acquired per getSettings call and kept
    // for the Flowable's whole life, because every re-run reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs the query outside a transaction. The table array subscribes the callable
    // to invalidations of SETTINGS, so a saveSettings call makes it run again and emit the fresh
    // entity.
    return RxRoom.createFlowable(__db, false, new String[]{"SETTINGS"}, new Callable<SettingsEntity>() {
      @Override
      @NonNull
      public SettingsEntity call() throws Exception {
        // Runs once per invalidation. The false argument means the cursor is not copied into
        // memory before use, and the null means no cancellation signal is attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final SettingsEntity _result;
          // An empty table leaves _result as null. When there are several rows, only the first one
          // is mapped and the rest are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(4);
            final int _tmpAppMinVersion;
            _tmpAppMinVersion = _cursor.getInt(5);
            final boolean _tmpRequireUpdate;
            final int _tmp;
            _tmp = _cursor.getInt(6);
            // Any nonzero stored value counts as true, so 1 and 2 both read as true and only 0
            // reads as false.
            _tmpRequireUpdate = _tmp != 0;
            final int _tmpOtpTimeOutMinutes;
            _tmpOtpTimeOutMinutes = _cursor.getInt(7);
            final int _tmpOtpMaxRequestCount;
            _tmpOtpMaxRequestCount = _cursor.getInt(8);
            final int _tmpOtpMaxRequestTimeoutMinutes;
            _tmpOtpMaxRequestTimeoutMinutes = _cursor.getInt(9);
            final int _tmpStreetHailTimeoutSeconds;
            _tmpStreetHailTimeoutSeconds = _cursor.getInt(10);
            final int _tmpAdvanceBookingMinutesMin;
            _tmpAdvanceBookingMinutesMin = _cursor.getInt(11);
            final int _tmpAdvanceBookingMinutesMax;
            _tmpAdvanceBookingMinutesMax = _cursor.getInt(12);
            final int _tmpAdvanceBookTrackStartMinutes;
            _tmpAdvanceBookTrackStartMinutes = _cursor.getInt(13);
            final int _tmpBookStatusRefreshSeconds;
            _tmpBookStatusRefreshSeconds = _cursor.getInt(14);
            final int _tmpTrackIntervalSlowSeconds;
            _tmpTrackIntervalSlowSeconds = _cursor.getInt(15);
            final int _tmpTrackIntervalFastSeconds;
            _tmpTrackIntervalFastSeconds = _cursor.getInt(16);
            final int _tmpBookHistoryCountMax;
            _tmpBookHistoryCountMax = _cursor.getInt(17);
            final int _tmpBookHistoryDaysMax;
            _tmpBookHistoryDaysMax = _cursor.getInt(18);
            final boolean _tmpEnableDriverSms;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(19);
            _tmpEnableDriverSms = _tmp_1 != 0;
            final boolean _tmpEnableDriverCall;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(20);
            _tmpEnableDriverCall = _tmp_2 != 0;
            final String _tmpFeedbackEmail;
            // Read directly with getString and no isNull check, matching the write side, which
            // binds this column without a null check too.
            _tmpFeedbackEmail = _cursor.getString(21);
            final int _tmpFareValidityMinutes;
            _tmpFareValidityMinutes = _cursor.getInt(22);
            final int _tmpBannerAdvShowTimeSeconds;
            _tmpBannerAdvShowTimeSeconds = _cursor.getInt(23);
            final List<VehicleTypeEntity> _tmpVehiclesTypes;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(24);
            // The raw strings for vehicle types and trip reasons go straight to stringToList with
            // no null check, mirroring the unconditional writes at bind positions 21 and 22.
            _tmpVehiclesTypes = __vehicleTypeTypeConverter.stringToList(_tmp_3);
            final List<TripReasonEntity> _tmpTripReasons;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(25);
            _tmpTripReasons = __tripReasonTypeConverter.stringToList(_tmp_4);
            final List<RatingCategoriesEntiry> _tmpRatingCategories;
            final String _tmp_5;
            // A NULL column passes null to stringToList. Whether the entity then gets null or an
            // empty list is decided by the converter, not by this method.
            if (_cursor.isNull(26)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(26);
            }
            _tmpRatingCategories = __ratingCategoriesConverter.stringToList(_tmp_5);
            final String _tmpFareTermsUrl;
            if (_cursor.isNull(27)) {
              _tmpFareTermsUrl = null;
            } else {
              _tmpFareTermsUrl = _cursor.getString(27);
            }
            final int _tmpMaxFavouriteCount;
            _tmpMaxFavouriteCount = _cursor.getInt(28);
            final boolean _tmpAnnouncementsFlag;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(29);
            _tmpAnnouncementsFlag = _tmp_6 != 0;
            final String _tmpFaqUrl;
            if (_cursor.isNull(30)) {
              _tmpFaqUrl = null;
            } else {
              _tmpFaqUrl = _cursor.getString(30);
            }
            // Kept as a boxed Integer so that a NULL column stays null, instead of whatever getInt
            // would return for it.
            final Integer _tmpPreAuthAmt;
            if (_cursor.isNull(31)) {
              _tmpPreAuthAmt = null;
            } else {
              _tmpPreAuthAmt = _cursor.getInt(31);
            }
            final boolean _tmpGlobalEmailConfiguration;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(32);
            _tmpGlobalEmailConfiguration = _tmp_7 != 0;
            final Integer _tmpMaxNumberOfCategoriesSelection;
            if (_cursor.isNull(33)) {
              _tmpMaxNumberOfCategoriesSelection = null;
            } else {
              _tmpMaxNumberOfCategoriesSelection = _cursor.getInt(33);
            }
            final Integer _tmpMaxRatingForCategoryMandatory;
            if (_cursor.isNull(34)) {
              _tmpMaxRatingForCategoryMandatory = null;
            } else {
              _tmpMaxRatingForCategoryMandatory = _cursor.getInt(34);
            }
            final Integer _tmpMaxRatingForRemarksMandatory;
            if (_cursor.isNull(35)) {
              _tmpMaxRatingForRemarksMandatory = null;
            } else {
              _tmpMaxRatingForRemarksMandatory = _cursor.getInt(35);
            }
            final Integer _tmpOtpTimeOutSeconds;
            if (_cursor.isNull(36)) {
              _tmpOtpTimeOutSeconds = null;
            } else {
              _tmpOtpTimeOutSeconds = _cursor.getInt(36);
            }
            final List<String> _tmpDriverNotesDescription;
            final String _tmp_8;
            if (_cursor.isNull(37)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(37);
            }
            _tmpDriverNotesDescription = __driverNotesDescriptionTypeConverter.stringToList(_tmp_8);
            final boolean _tmpEnableDeleteAccount;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(38);
            _tmpEnableDeleteAccount = _tmp_9 != 0;
            final int _tmpBookingDetailsIntervalInSec;
            // This is the last entity column, index 39, which matches bind position 36; anything
            // appended to the table must extend both mappings.
            _tmpBookingDetailsIntervalInSec = _cursor.getInt(39);
            final SplashAds _tmpAd;
            // The ad is built when at least one of its four columns is non-null. For example, a
            // row with only settings_imageUrl set gives a SplashAds whose actionUrl, message and
            // promoCode are null. Four NULLs give a null ad, which matches what bind writes for a
            // missing ad.
            if (!(_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3))) {
              final String _tmpActionUrl;
              if (_cursor.isNull(0)) {
                _tmpActionUrl = null;
              } else {
                _tmpActionUrl = _cursor.getString(0);
              }
              final String _tmpImageUrl;
              if (_cursor.isNull(1)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(1);
              }
              final String _tmpMessage;
              if (_cursor.isNull(2)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = _cursor.getString(2);
              }
              final String _tmpPromoCode;
              if (_cursor.isNull(3)) {
                _tmpPromoCode = null;
              } else {
                _tmpPromoCode = _cursor.getString(3);
              }
              _tmpAd = new SplashAds(_tmpActionUrl,_tmpImageUrl,_tmpMessage,_tmpPromoCode);
            }  else  {
              _tmpAd = null;
            }
            // The argument order follows SettingsEntity's constructor, not the column order. The
            // ad is passed after bannerAdvShowTimeSeconds even though it was read from the first
            // four columns, so arguments must be matched by meaning whenever the entity's
            // constructor changes.
            _result = new SettingsEntity(_tmpId,_tmpAppMinVersion,_tmpRequireUpdate,_tmpOtpTimeOutMinutes,_tmpOtpMaxRequestCount,_tmpOtpMaxRequestTimeoutMinutes,_tmpStreetHailTimeoutSeconds,_tmpAdvanceBookingMinutesMin,_tmpAdvanceBookingMinutesMax,_tmpAdvanceBookTrackStartMinutes,_tmpBookStatusRefreshSeconds,_tmpTrackIntervalSlowSeconds,_tmpTrackIntervalFastSeconds,_tmpBookHistoryCountMax,_tmpBookHistoryDaysMax,_tmpEnableDriverSms,_tmpEnableDriverCall,_tmpFeedbackEmail,_tmpFareValidityMinutes,_tmpBannerAdvShowTimeSeconds,_tmpAd,_tmpVehiclesTypes,_tmpTripReasons,_tmpRatingCategories,_tmpFareTermsUrl,_tmpMaxFavouriteCount,_tmpAnnouncementsFlag,_tmpFaqUrl,_tmpPreAuthAmt,_tmpGlobalEmailConfiguration,_tmpMaxNumberOfCategoriesSelection,_tmpMaxRatingForCategoryMandatory,_tmpMaxRatingForRemarksMandatory,_tmpOtpTimeOutSeconds,_tmpDriverNotesDescription,_tmpEnableDeleteAccount,_tmpBookingDetailsIntervalInSec);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, whether the mapping succeeded or threw. The
          // statement is not released here, because the next invalidation reuses it.
          _cursor.close();
        }
      }

      // The statement is released back to Room's pool only when this callable is garbage
      // collected. That is why the release is here and not in the finally block of call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a LiveData that holds the settings row and is refreshed when SETTINGS changes. The
  // query runs only while the LiveData has active observers.
  @Override
  public LiveData<SettingsEntity> getSettingsLiveData() {
    // Uses the same 40 columns and index layout as getSettings, but LIMIT 1 asks SQLite for at
    // most one row.
    final String _sql = "SELECT DISTINCT `settings_actionUrl`, `settings_imageUrl`, `settings_message`, `settings_promoCode`, `SETTINGS`.`id` AS `id`, `SETTINGS`.`appMinVersion` AS `appMinVersion`, `SETTINGS`.`requireUpdate` AS `requireUpdate`, `SETTINGS`.`otpTimeOutMinutes` AS `otpTimeOutMinutes`, `SETTINGS`.`otpMaxRequestCount` AS `otpMaxRequestCount`, `SETTINGS`.`otpMaxRequestTimeoutMinutes` AS `otpMaxRequestTimeoutMinutes`, `SETTINGS`.`streetHailTimeoutSeconds` AS `streetHailTimeoutSeconds`, `SETTINGS`.`advanceBookingMinutesMin` AS `advanceBookingMinutesMin`, `SETTINGS`.`advanceBookingMinutesMax` AS `advanceBookingMinutesMax`, `SETTINGS`.`advanceBookTrackStartMinutes` AS `advanceBookTrackStartMinutes`, `SETTINGS`.`bookStatusRefreshSeconds` AS `bookStatusRefreshSeconds`, `SETTINGS`.`trackIntervalSlowSeconds` AS `trackIntervalSlowSeconds`, `SETTINGS`.`trackIntervalFastSeconds` AS `trackIntervalFastSeconds`, `SETTINGS`.`bookHistoryCountMax` AS `bookHistoryCountMax`, `SETTINGS`.`bookHistoryDaysMax` AS `bookHistoryDaysMax`, `SETTINGS`.`enableDriverSms` AS `enableDriverSms`, `SETTINGS`.`enableDriverCall` AS `enableDriverCall`, `SETTINGS`.`feedbackEmail` AS `feedbackEmail`, `SETTINGS`.`fareValidityMinutes` AS `fareValidityMinutes`, `SETTINGS`.`bannerAdvShowTimeSeconds` AS `bannerAdvShowTimeSeconds`, `SETTINGS`.`vehiclesTypes` AS `vehiclesTypes`, `SETTINGS`.`tripReasons` AS `tripReasons`, `SETTINGS`.`ratingCategories` AS `ratingCategories`, `SETTINGS`.`fareTermsUrl` AS `fareTermsUrl`, `SETTINGS`.`maxFavouriteCount` AS `maxFavouriteCount`, `SETTINGS`.`announcementsFlag` AS `announcementsFlag`, `SETTINGS`.`faqUrl` AS `faqUrl`, `SETTINGS`.`preAuthAmt` AS `preAuthAmt`, `SETTINGS`.`globalEmailConfiguration` AS `globalEmailConfiguration`, `SETTINGS`.`maxNumberOfCategoriesSelection` AS `maxNumberOfCategoriesSelection`, `SETTINGS`.`maxRatingForCategoryMandatory` AS `maxRatingForCategoryMandatory`, `SETTINGS`.`maxRatingForRemarksMandatory` AS `maxRatingForRemarksMandatory`, `SETTINGS`.`otpTimeOutSeconds` AS `otpTimeOutSeconds`, `SETTINGS`.`driverNotesDescription` AS `driverNotesDescription`, `SETTINGS`.`enableDeleteAccount` AS `enableDeleteAccount`, `SETTINGS`.`bookingDetailsIntervalInSec` AS `bookingDetailsIntervalInSec` FROM SETTINGS LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The invalidation tracker re-runs the callable on the database's query executor after
    // SETTINGS is written, as long as the LiveData is active. The false flag means the query does
    // not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SETTINGS"}, false, new Callable<SettingsEntity>() {
      @Override
      public SettingsEntity call() throws Exception {
        // The mapping that follows matches the one in getSettings line for line. A change to a
        // column's index or type has to be made in all four readers and in bind.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final SettingsEntity _result;
          // With no row, the LiveData receives null. Observers must handle that, because it
          // happens before the first saveSettings call.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(4);
            final int _tmpAppMinVersion;
            _tmpAppMinVersion = _cursor.getInt(5);
            final boolean _tmpRequireUpdate;
            final int _tmp;
            _tmp = _cursor.getInt(6);
            // Same 1-or-0 decoding as in getSettings: cursor index 6 holds the requireUpdate flag
            // written at bind position 3.
            _tmpRequireUpdate = _tmp != 0;
            final int _tmpOtpTimeOutMinutes;
            _tmpOtpTimeOutMinutes = _cursor.getInt(7);
            final int _tmpOtpMaxRequestCount;
            _tmpOtpMaxRequestCount = _cursor.getInt(8);
            final int _tmpOtpMaxRequestTimeoutMinutes;
            _tmpOtpMaxRequestTimeoutMinutes = _cursor.getInt(9);
            final int _tmpStreetHailTimeoutSeconds;
            _tmpStreetHailTimeoutSeconds = _cursor.getInt(10);
            final int _tmpAdvanceBookingMinutesMin;
            _tmpAdvanceBookingMinutesMin = _cursor.getInt(11);
            final int _tmpAdvanceBookingMinutesMax;
            _tmpAdvanceBookingMinutesMax = _cursor.getInt(12);
            final int _tmpAdvanceBookTrackStartMinutes;
            _tmpAdvanceBookTrackStartMinutes = _cursor.getInt(13);
            final int _tmpBookStatusRefreshSeconds;
            _tmpBookStatusRefreshSeconds = _cursor.getInt(14);
            final int _tmpTrackIntervalSlowSeconds;
            _tmpTrackIntervalSlowSeconds = _cursor.getInt(15);
            final int _tmpTrackIntervalFastSeconds;
            _tmpTrackIntervalFastSeconds = _cursor.getInt(16);
            final int _tmpBookHistoryCountMax;
            _tmpBookHistoryCountMax = _cursor.getInt(17);
            final int _tmpBookHistoryDaysMax;
            _tmpBookHistoryDaysMax = _cursor.getInt(18);
            final boolean _tmpEnableDriverSms;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(19);
            _tmpEnableDriverSms = _tmp_1 != 0;
            final boolean _tmpEnableDriverCall;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(20);
            _tmpEnableDriverCall = _tmp_2 != 0;
            final String _tmpFeedbackEmail;
            _tmpFeedbackEmail = _cursor.getString(21);
            final int _tmpFareValidityMinutes;
            _tmpFareValidityMinutes = _cursor.getInt(22);
            final int _tmpBannerAdvShowTimeSeconds;
            _tmpBannerAdvShowTimeSeconds = _cursor.getInt(23);
            final List<VehicleTypeEntity> _tmpVehiclesTypes;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(24);
            _tmpVehiclesTypes = __vehicleTypeTypeConverter.stringToList(_tmp_3);
            final List<TripReasonEntity> _tmpTripReasons;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(25);
            _tmpTripReasons = __tripReasonTypeConverter.stringToList(_tmp_4);
            final List<RatingCategoriesEntiry> _tmpRatingCategories;
            final String _tmp_5;
            if (_cursor.isNull(26)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(26);
            }
            // Same null-tolerant path as in the other readers: a NULL rating column still reaches
            // the converter, as null.
            _tmpRatingCategories = __ratingCategoriesConverter.stringToList(_tmp_5);
            final String _tmpFareTermsUrl;
            if (_cursor.isNull(27)) {
              _tmpFareTermsUrl = null;
            } else {
              _tmpFareTermsUrl = _cursor.getString(27);
            }
            final int _tmpMaxFavouriteCount;
            _tmpMaxFavouriteCount = _cursor.getInt(28);
            final boolean _tmpAnnouncementsFlag;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(29);
            _tmpAnnouncementsFlag = _tmp_6 != 0;
            final String _tmpFaqUrl;
            if (_cursor.isNull(30)) {
              _tmpFaqUrl = null;
            } else {
              _tmpFaqUrl = _cursor.getString(30);
            }
            final Integer _tmpPreAuthAmt;
            if (_cursor.isNull(31)) {
              _tmpPreAuthAmt = null;
            } else {
              _tmpPreAuthAmt = _cursor.getInt(31);
            }
            final boolean _tmpGlobalEmailConfiguration;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(32);
            _tmpGlobalEmailConfiguration = _tmp_7 != 0;
            final Integer _tmpMaxNumberOfCategoriesSelection;
            if (_cursor.isNull(33)) {
              _tmpMaxNumberOfCategoriesSelection = null;
            } else {
              _tmpMaxNumberOfCategoriesSelection = _cursor.getInt(33);
            }
            final Integer _tmpMaxRatingForCategoryMandatory;
            if (_cursor.isNull(34)) {
              _tmpMaxRatingForCategoryMandatory = null;
            } else {
              _tmpMaxRatingForCategoryMandatory = _cursor.getInt(34);
            }
            final Integer _tmpMaxRatingForRemarksMandatory;
            if (_cursor.isNull(35)) {
              _tmpMaxRatingForRemarksMandatory = null;
            } else {
              _tmpMaxRatingForRemarksMandatory = _cursor.getInt(35);
            }
            final Integer _tmpOtpTimeOutSeconds;
            if (_cursor.isNull(36)) {
              _tmpOtpTimeOutSeconds = null;
            } else {
              _tmpOtpTimeOutSeconds = _cursor.getInt(36);
            }
            final List<String> _tmpDriverNotesDescription;
            final String _tmp_8;
            if (_cursor.isNull(37)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(37);
            }
            _tmpDriverNotesDescription = __driverNotesDescriptionTypeConverter.stringToList(_tmp_8);
            final boolean _tmpEnableDeleteAccount;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(38);
            _tmpEnableDeleteAccount = _tmp_9 != 0;
            final int _tmpBookingDetailsIntervalInSec;
            _tmpBookingDetailsIntervalInSec = _cursor.getInt(39);
            final SplashAds _tmpAd;
            // Both the isNull evaluation and the short-circuit order match the other readers.
            // Reading stops at the first non-null ad column, and then each column is read
            // separately below.
            if (!(_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3))) {
              final String _tmpActionUrl;
              if (_cursor.isNull(0)) {
                _tmpActionUrl = null;
              } else {
                _tmpActionUrl = _cursor.getString(0);
              }
              final String _tmpImageUrl;
              if (_cursor.isNull(1)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(1);
              }
              final String _tmpMessage;
              if (_cursor.isNull(2)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = _cursor.getString(2);
              }
              final String _tmpPromoCode;
              if (_cursor.isNull(3)) {
                _tmpPromoCode = null;
              } else {
                _tmpPromoCode = _cursor.getString(3);
              }
              _tmpAd = new SplashAds(_tmpActionUrl,_tmpImageUrl,_tmpMessage,_tmpPromoCode);
            }  else  {
              _tmpAd = null;
            }
            // Uses the same argument order as getSettings; the ad object is the 21st constructor
            // argument.
            _result = new SettingsEntity(_tmpId,_tmpAppMinVersion,_tmpRequireUpdate,_tmpOtpTimeOutMinutes,_tmpOtpMaxRequestCount,_tmpOtpMaxRequestTimeoutMinutes,_tmpStreetHailTimeoutSeconds,_tmpAdvanceBookingMinutesMin,_tmpAdvanceBookingMinutesMax,_tmpAdvanceBookTrackStartMinutes,_tmpBookStatusRefreshSeconds,_tmpTrackIntervalSlowSeconds,_tmpTrackIntervalFastSeconds,_tmpBookHistoryCountMax,_tmpBookHistoryDaysMax,_tmpEnableDriverSms,_tmpEnableDriverCall,_tmpFeedbackEmail,_tmpFareValidityMinutes,_tmpBannerAdvShowTimeSeconds,_tmpAd,_tmpVehiclesTypes,_tmpTripReasons,_tmpRatingCategories,_tmpFareTermsUrl,_tmpMaxFavouriteCount,_tmpAnnouncementsFlag,_tmpFaqUrl,_tmpPreAuthAmt,_tmpGlobalEmailConfiguration,_tmpMaxNumberOfCategoriesSelection,_tmpMaxRatingForCategoryMandatory,_tmpMaxRatingForRemarksMandatory,_tmpOtpTimeOutSeconds,_tmpDriverNotesDescription,_tmpEnableDeleteAccount,_tmpBookingDetailsIntervalInSec);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed per run, and the statement stays acquired for later refreshes of
          // the LiveData.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is collected, mirroring getSettings,
        // because the LiveData can re-query at any time while it is alive.
        _statement.release();
      }
    });
  }

  // Runs the query once on the calling thread and returns the first row, or null if the table is
  // empty. Room rejects this on the main thread unless the database allows main-thread queries.
  @Override
  public  SettingsEntity  getSettingsWithSuspend() {
    // Uses the same column layout as the other readers, with LIMIT 1. The SQL text is the same as
    // in getSettingsEntity.
    final String _sql = "SELECT DISTINCT `settings_actionUrl`, `settings_imageUrl`, `settings_message`, `settings_promoCode`, `SETTINGS`.`id` AS `id`, `SETTINGS`.`appMinVersion` AS `appMinVersion`, `SETTINGS`.`requireUpdate` AS `requireUpdate`, `SETTINGS`.`otpTimeOutMinutes` AS `otpTimeOutMinutes`, `SETTINGS`.`otpMaxRequestCount` AS `otpMaxRequestCount`, `SETTINGS`.`otpMaxRequestTimeoutMinutes` AS `otpMaxRequestTimeoutMinutes`, `SETTINGS`.`streetHailTimeoutSeconds` AS `streetHailTimeoutSeconds`, `SETTINGS`.`advanceBookingMinutesMin` AS `advanceBookingMinutesMin`, `SETTINGS`.`advanceBookingMinutesMax` AS `advanceBookingMinutesMax`, `SETTINGS`.`advanceBookTrackStartMinutes` AS `advanceBookTrackStartMinutes`, `SETTINGS`.`bookStatusRefreshSeconds` AS `bookStatusRefreshSeconds`, `SETTINGS`.`trackIntervalSlowSeconds` AS `trackIntervalSlowSeconds`, `SETTINGS`.`trackIntervalFastSeconds` AS `trackIntervalFastSeconds`, `SETTINGS`.`bookHistoryCountMax` AS `bookHistoryCountMax`, `SETTINGS`.`bookHistoryDaysMax` AS `bookHistoryDaysMax`, `SETTINGS`.`enableDriverSms` AS `enableDriverSms`, `SETTINGS`.`enableDriverCall` AS `enableDriverCall`, `SETTINGS`.`feedbackEmail` AS `feedbackEmail`, `SETTINGS`.`fareValidityMinutes` AS `fareValidityMinutes`, `SETTINGS`.`bannerAdvShowTimeSeconds` AS `bannerAdvShowTimeSeconds`, `SETTINGS`.`vehiclesTypes` AS `vehiclesTypes`, `SETTINGS`.`tripReasons` AS `tripReasons`, `SETTINGS`.`ratingCategories` AS `ratingCategories`, `SETTINGS`.`fareTermsUrl` AS `fareTermsUrl`, `SETTINGS`.`maxFavouriteCount` AS `maxFavouriteCount`, `SETTINGS`.`announcementsFlag` AS `announcementsFlag`, `SETTINGS`.`faqUrl` AS `faqUrl`, `SETTINGS`.`preAuthAmt` AS `preAuthAmt`, `SETTINGS`.`globalEmailConfiguration` AS `globalEmailConfiguration`, `SETTINGS`.`maxNumberOfCategoriesSelection` AS `maxNumberOfCategoriesSelection`, `SETTINGS`.`maxRatingForCategoryMandatory` AS `maxRatingForCategoryMandatory`, `SETTINGS`.`maxRatingForRemarksMandatory` AS `maxRatingForRemarksMandatory`, `SETTINGS`.`otpTimeOutSeconds` AS `otpTimeOutSeconds`, `SETTINGS`.`driverNotesDescription` AS `driverNotesDescription`, `SETTINGS`.`enableDeleteAccount` AS `enableDeleteAccount`, `SETTINGS`.`bookingDetailsIntervalInSec` AS `bookingDetailsIntervalInSec` from SETTINGS limit 1";
    // Acquired for this single call only, and released in the finally block below once the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Performs the same coroutine-transaction guard as saveSettings before the blocking query
    // starts.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final SettingsEntity _result;
      // An empty table returns null rather than throwing, so callers must check the result before
      // use.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(4);
        final int _tmpAppMinVersion;
        _tmpAppMinVersion = _cursor.getInt(5);
        final boolean _tmpRequireUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(6);
        _tmpRequireUpdate = _tmp != 0;
        final int _tmpOtpTimeOutMinutes;
        _tmpOtpTimeOutMinutes = _cursor.getInt(7);
        final int _tmpOtpMaxRequestCount;
        _tmpOtpMaxRequestCount = _cursor.getInt(8);
        final int _tmpOtpMaxRequestTimeoutMinutes;
        _tmpOtpMaxRequestTimeoutMinutes = _cursor.getInt(9);
        final int _tmpStreetHailTimeoutSeconds;
        _tmpStreetHailTimeoutSeconds = _cursor.getInt(10);
        final int _tmpAdvanceBookingMinutesMin;
        _tmpAdvanceBookingMinutesMin = _cursor.getInt(11);
        final int _tmpAdvanceBookingMinutesMax;
        _tmpAdvanceBookingMinutesMax = _cursor.getInt(12);
        final int _tmpAdvanceBookTrackStartMinutes;
        _tmpAdvanceBookTrackStartMinutes = _cursor.getInt(13);
        final int _tmpBookStatusRefreshSeconds;
        _tmpBookStatusRefreshSeconds = _cursor.getInt(14);
        final int _tmpTrackIntervalSlowSeconds;
        _tmpTrackIntervalSlowSeconds = _cursor.getInt(15);
        final int _tmpTrackIntervalFastSeconds;
        _tmpTrackIntervalFastSeconds = _cursor.getInt(16);
        final int _tmpBookHistoryCountMax;
        _tmpBookHistoryCountMax = _cursor.getInt(17);
        final int _tmpBookHistoryDaysMax;
        _tmpBookHistoryDaysMax = _cursor.getInt(18);
        final boolean _tmpEnableDriverSms;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(19);
        _tmpEnableDriverSms = _tmp_1 != 0;
        final boolean _tmpEnableDriverCall;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(20);
        _tmpEnableDriverCall = _tmp_2 != 0;
        final String _tmpFeedbackEmail;
        _tmpFeedbackEmail = _cursor.getString(21);
        final int _tmpFareValidityMinutes;
        _tmpFareValidityMinutes = _cursor.getInt(22);
        final int _tmpBannerAdvShowTimeSeconds;
        _tmpBannerAdvShowTimeSeconds = _cursor.getInt(23);
        final List<VehicleTypeEntity> _tmpVehiclesTypes;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(24);
        _tmpVehiclesTypes = __vehicleTypeTypeConverter.stringToList(_tmp_3);
        final List<TripReasonEntity> _tmpTripReasons;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(25);
        _tmpTripReasons = __tripReasonTypeConverter.stringToList(_tmp_4);
        final List<RatingCategoriesEntiry> _tmpRatingCategories;
        final String _tmp_5;
        if (_cursor.isNull(26)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(26);
        }
        _tmpRatingCategories = __ratingCategoriesConverter.stringToList(_tmp_5);
        final String _tmpFareTermsUrl;
        if (_cursor.isNull(27)) {
          _tmpFareTermsUrl = null;
        } else {
          _tmpFareTermsUrl = _cursor.getString(27);
        }
        final int _tmpMaxFavouriteCount;
        _tmpMaxFavouriteCount = _cursor.getInt(28);
        final boolean _tmpAnnouncementsFlag;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(29);
        _tmpAnnouncementsFlag = _tmp_6 != 0;
        final String _tmpFaqUrl;
        if (_cursor.isNull(30)) {
          _tmpFaqUrl = null;
        } else {
          _tmpFaqUrl = _cursor.getString(30);
        }
        final Integer _tmpPreAuthAmt;
        if (_cursor.isNull(31)) {
          _tmpPreAuthAmt = null;
        } else {
          _tmpPreAuthAmt = _cursor.getInt(31);
        }
        final boolean _tmpGlobalEmailConfiguration;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(32);
        _tmpGlobalEmailConfiguration = _tmp_7 != 0;
        final Integer _tmpMaxNumberOfCategoriesSelection;
        if (_cursor.isNull(33)) {
          _tmpMaxNumberOfCategoriesSelection = null;
        } else {
          _tmpMaxNumberOfCategoriesSelection = _cursor.getInt(33);
        }
        final Integer _tmpMaxRatingForCategoryMandatory;
        if (_cursor.isNull(34)) {
          _tmpMaxRatingForCategoryMandatory = null;
        } else {
          _tmpMaxRatingForCategoryMandatory = _cursor.getInt(34);
        }
        final Integer _tmpMaxRatingForRemarksMandatory;
        if (_cursor.isNull(35)) {
          _tmpMaxRatingForRemarksMandatory = null;
        } else {
          _tmpMaxRatingForRemarksMandatory = _cursor.getInt(35);
        }
        final Integer _tmpOtpTimeOutSeconds;
        if (_cursor.isNull(36)) {
          _tmpOtpTimeOutSeconds = null;
        } else {
          _tmpOtpTimeOutSeconds = _cursor.getInt(36);
        }
        final List<String> _tmpDriverNotesDescription;
        final String _tmp_8;
        if (_cursor.isNull(37)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(37);
        }
        _tmpDriverNotesDescription = __driverNotesDescriptionTypeConverter.stringToList(_tmp_8);
        final boolean _tmpEnableDeleteAccount;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(38);
        _tmpEnableDeleteAccount = _tmp_9 != 0;
        final int _tmpBookingDetailsIntervalInSec;
        _tmpBookingDetailsIntervalInSec = _cursor.getInt(39);
        final SplashAds _tmpAd;
        // An ad is created if any one of the four ad columns holds a value; four NULLs give a null
        // ad, just as bind writes for a missing ad.
        if (!(_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3))) {
          final String _tmpActionUrl;
          if (_cursor.isNull(0)) {
            _tmpActionUrl = null;
          } else {
            _tmpActionUrl = _cursor.getString(0);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(1)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(1);
          }
          final String _tmpMessage;
          if (_cursor.isNull(2)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _cursor.getString(2);
          }
          final String _tmpPromoCode;
          if (_cursor.isNull(3)) {
            _tmpPromoCode = null;
          } else {
            _tmpPromoCode = _cursor.getString(3);
          }
          _tmpAd = new SplashAds(_tmpActionUrl,_tmpImageUrl,_tmpMessage,_tmpPromoCode);
        }  else  {
          _tmpAd = null;
        }
        // The argument order matches the other readers and follows SettingsEntity's constructor,
        // with the ad placed after bannerAdvShowTimeSeconds.
        _result = new SettingsEntity(_tmpId,_tmpAppMinVersion,_tmpRequireUpdate,_tmpOtpTimeOutMinutes,_tmpOtpMaxRequestCount,_tmpOtpMaxRequestTimeoutMinutes,_tmpStreetHailTimeoutSeconds,_tmpAdvanceBookingMinutesMin,_tmpAdvanceBookingMinutesMax,_tmpAdvanceBookTrackStartMinutes,_tmpBookStatusRefreshSeconds,_tmpTrackIntervalSlowSeconds,_tmpTrackIntervalFastSeconds,_tmpBookHistoryCountMax,_tmpBookHistoryDaysMax,_tmpEnableDriverSms,_tmpEnableDriverCall,_tmpFeedbackEmail,_tmpFareValidityMinutes,_tmpBannerAdvShowTimeSeconds,_tmpAd,_tmpVehiclesTypes,_tmpTripReasons,_tmpRatingCategories,_tmpFareTermsUrl,_tmpMaxFavouriteCount,_tmpAnnouncementsFlag,_tmpFaqUrl,_tmpPreAuthAmt,_tmpGlobalEmailConfiguration,_tmpMaxNumberOfCategoriesSelection,_tmpMaxRatingForCategoryMandatory,_tmpMaxRatingForRemarksMandatory,_tmpOtpTimeOutSeconds,_tmpDriverNotesDescription,_tmpEnableDeleteAccount,_tmpBookingDetailsIntervalInSec);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen whether mapping
      // returned normally or threw.
      _cursor.close();
      // Unlike the observable readers, the statement is returned to the pool right away, because
      // nothing will re-run it.
      _statement.release();
    }
  }

  // Runs the same SQL and mapping as getSettingsWithSuspend. It is a one-shot blocking read that
  // returns the first SETTINGS row, or null when the table is empty.
  @Override
  public  SettingsEntity  getSettingsEntity() {
    final String _sql = "SELECT DISTINCT `settings_actionUrl`, `settings_imageUrl`, `settings_message`, `settings_promoCode`, `SETTINGS`.`id` AS `id`, `SETTINGS`.`appMinVersion` AS `appMinVersion`, `SETTINGS`.`requireUpdate` AS `requireUpdate`, `SETTINGS`.`otpTimeOutMinutes` AS `otpTimeOutMinutes`, `SETTINGS`.`otpMaxRequestCount` AS `otpMaxRequestCount`, `SETTINGS`.`otpMaxRequestTimeoutMinutes` AS `otpMaxRequestTimeoutMinutes`, `SETTINGS`.`streetHailTimeoutSeconds` AS `streetHailTimeoutSeconds`, `SETTINGS`.`advanceBookingMinutesMin` AS `advanceBookingMinutesMin`, `SETTINGS`.`advanceBookingMinutesMax` AS `advanceBookingMinutesMax`, `SETTINGS`.`advanceBookTrackStartMinutes` AS `advanceBookTrackStartMinutes`, `SETTINGS`.`bookStatusRefreshSeconds` AS `bookStatusRefreshSeconds`, `SETTINGS`.`trackIntervalSlowSeconds` AS `trackIntervalSlowSeconds`, `SETTINGS`.`trackIntervalFastSeconds` AS `trackIntervalFastSeconds`, `SETTINGS`.`bookHistoryCountMax` AS `bookHistoryCountMax`, `SETTINGS`.`bookHistoryDaysMax` AS `bookHistoryDaysMax`, `SETTINGS`.`enableDriverSms` AS `enableDriverSms`, `SETTINGS`.`enableDriverCall` AS `enableDriverCall`, `SETTINGS`.`feedbackEmail` AS `feedbackEmail`, `SETTINGS`.`fareValidityMinutes` AS `fareValidityMinutes`, `SETTINGS`.`bannerAdvShowTimeSeconds` AS `bannerAdvShowTimeSeconds`, `SETTINGS`.`vehiclesTypes` AS `vehiclesTypes`, `SETTINGS`.`tripReasons` AS `tripReasons`, `SETTINGS`.`ratingCategories` AS `ratingCategories`, `SETTINGS`.`fareTermsUrl` AS `fareTermsUrl`, `SETTINGS`.`maxFavouriteCount` AS `maxFavouriteCount`, `SETTINGS`.`announcementsFlag` AS `announcementsFlag`, `SETTINGS`.`faqUrl` AS `faqUrl`, `SETTINGS`.`preAuthAmt` AS `preAuthAmt`, `SETTINGS`.`globalEmailConfiguration` AS `globalEmailConfiguration`, `SETTINGS`.`maxNumberOfCategoriesSelection` AS `maxNumberOfCategoriesSelection`, `SETTINGS`.`maxRatingForCategoryMandatory` AS `maxRatingForCategoryMandatory`, `SETTINGS`.`maxRatingForRemarksMandatory` AS `maxRatingForRemarksMandatory`, `SETTINGS`.`otpTimeOutSeconds` AS `otpTimeOutSeconds`, `SETTINGS`.`driverNotesDescription` AS `driverNotesDescription`, `SETTINGS`.`enableDeleteAccount` AS `enableDeleteAccount`, `SETTINGS`.`bookingDetailsIntervalInSec` AS `bookingDetailsIntervalInSec` from SETTINGS limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The guard runs before the query, so a call from a mismatched transaction context fails
    // before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final SettingsEntity _result;
      // Reading stops at the first row. LIMIT 1 means SQLite never returns more than one row to
      // this cursor anyway.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(4);
        final int _tmpAppMinVersion;
        _tmpAppMinVersion = _cursor.getInt(5);
        final boolean _tmpRequireUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(6);
        _tmpRequireUpdate = _tmp != 0;
        final int _tmpOtpTimeOutMinutes;
        _tmpOtpTimeOutMinutes = _cursor.getInt(7);
        final int _tmpOtpMaxRequestCount;
        _tmpOtpMaxRequestCount = _cursor.getInt(8);
        final int _tmpOtpMaxRequestTimeoutMinutes;
        _tmpOtpMaxRequestTimeoutMinutes = _cursor.getInt(9);
        final int _tmpStreetHailTimeoutSeconds;
        _tmpStreetHailTimeoutSeconds = _cursor.getInt(10);
        final int _tmpAdvanceBookingMinutesMin;
        _tmpAdvanceBookingMinutesMin = _cursor.getInt(11);
        final int _tmpAdvanceBookingMinutesMax;
        _tmpAdvanceBookingMinutesMax = _cursor.getInt(12);
        final int _tmpAdvanceBookTrackStartMinutes;
        _tmpAdvanceBookTrackStartMinutes = _cursor.getInt(13);
        final int _tmpBookStatusRefreshSeconds;
        _tmpBookStatusRefreshSeconds = _cursor.getInt(14);
        final int _tmpTrackIntervalSlowSeconds;
        _tmpTrackIntervalSlowSeconds = _cursor.getInt(15);
        final int _tmpTrackIntervalFastSeconds;
        _tmpTrackIntervalFastSeconds = _cursor.getInt(16);
        final int _tmpBookHistoryCountMax;
        _tmpBookHistoryCountMax = _cursor.getInt(17);
        final int _tmpBookHistoryDaysMax;
        _tmpBookHistoryDaysMax = _cursor.getInt(18);
        final boolean _tmpEnableDriverSms;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(19);
        // Every flag column decodes as != 0. A maintainer changing any flag's storage has to keep
        // the 1-or-0 encoding used in bind.
        _tmpEnableDriverSms = _tmp_1 != 0;
        final boolean _tmpEnableDriverCall;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(20);
        _tmpEnableDriverCall = _tmp_2 != 0;
        final String _tmpFeedbackEmail;
        _tmpFeedbackEmail = _cursor.getString(21);
        final int _tmpFareValidityMinutes;
        _tmpFareValidityMinutes = _cursor.getInt(22);
        final int _tmpBannerAdvShowTimeSeconds;
        _tmpBannerAdvShowTimeSeconds = _cursor.getInt(23);
        final List<VehicleTypeEntity> _tmpVehiclesTypes;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(24);
        _tmpVehiclesTypes = __vehicleTypeTypeConverter.stringToList(_tmp_3);
        final List<TripReasonEntity> _tmpTripReasons;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(25);
        _tmpTripReasons = __tripReasonTypeConverter.stringToList(_tmp_4);
        final List<RatingCategoriesEntiry> _tmpRatingCategories;
        final String _tmp_5;
        if (_cursor.isNull(26)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(26);
        }
        // Passes the raw column string, or null for a NULL column, to the rating converter; the
        // resulting list comes only from stringToList.
        _tmpRatingCategories = __ratingCategoriesConverter.stringToList(_tmp_5);
        final String _tmpFareTermsUrl;
        if (_cursor.isNull(27)) {
          _tmpFareTermsUrl = null;
        } else {
          _tmpFareTermsUrl = _cursor.getString(27);
        }
        final int _tmpMaxFavouriteCount;
        _tmpMaxFavouriteCount = _cursor.getInt(28);
        final boolean _tmpAnnouncementsFlag;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(29);
        _tmpAnnouncementsFlag = _tmp_6 != 0;
        final String _tmpFaqUrl;
        if (_cursor.isNull(30)) {
          _tmpFaqUrl = null;
        } else {
          _tmpFaqUrl = _cursor.getString(30);
        }
        final Integer _tmpPreAuthAmt;
        if (_cursor.isNull(31)) {
          _tmpPreAuthAmt = null;
        } else {
          _tmpPreAuthAmt = _cursor.getInt(31);
        }
        final boolean _tmpGlobalEmailConfiguration;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(32);
        _tmpGlobalEmailConfiguration = _tmp_7 != 0;
        final Integer _tmpMaxNumberOfCategoriesSelection;
        if (_cursor.isNull(33)) {
          _tmpMaxNumberOfCategoriesSelection = null;
        } else {
          _tmpMaxNumberOfCategoriesSelection = _cursor.getInt(33);
        }
        final Integer _tmpMaxRatingForCategoryMandatory;
        if (_cursor.isNull(34)) {
          _tmpMaxRatingForCategoryMandatory = null;
        } else {
          _tmpMaxRatingForCategoryMandatory = _cursor.getInt(34);
        }
        final Integer _tmpMaxRatingForRemarksMandatory;
        if (_cursor.isNull(35)) {
          _tmpMaxRatingForRemarksMandatory = null;
        } else {
          _tmpMaxRatingForRemarksMandatory = _cursor.getInt(35);
        }
        final Integer _tmpOtpTimeOutSeconds;
        if (_cursor.isNull(36)) {
          _tmpOtpTimeOutSeconds = null;
        } else {
          _tmpOtpTimeOutSeconds = _cursor.getInt(36);
        }
        final List<String> _tmpDriverNotesDescription;
        final String _tmp_8;
        if (_cursor.isNull(37)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(37);
        }
        _tmpDriverNotesDescription = __driverNotesDescriptionTypeConverter.stringToList(_tmp_8);
        final boolean _tmpEnableDeleteAccount;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(38);
        _tmpEnableDeleteAccount = _tmp_9 != 0;
        final int _tmpBookingDetailsIntervalInSec;
        _tmpBookingDetailsIntervalInSec = _cursor.getInt(39);
        final SplashAds _tmpAd;
        // The same ad rule as the other readers applies: at least one non-null ad column gives a
        // SplashAds, and four NULLs give null.
        if (!(_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3))) {
          final String _tmpActionUrl;
          if (_cursor.isNull(0)) {
            _tmpActionUrl = null;
          } else {
            _tmpActionUrl = _cursor.getString(0);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(1)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(1);
          }
          final String _tmpMessage;
          if (_cursor.isNull(2)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _cursor.getString(2);
          }
          final String _tmpPromoCode;
          if (_cursor.isNull(3)) {
            _tmpPromoCode = null;
          } else {
            _tmpPromoCode = _cursor.getString(3);
          }
          _tmpAd = new SplashAds(_tmpActionUrl,_tmpImageUrl,_tmpMessage,_tmpPromoCode);
        }  else  {
          _tmpAd = null;
        }
        // Arguments are ordered to match SettingsEntity's constructor. Keep them aligned with the
        // other three readers so every read path returns the same entity for the same row.
        _result = new SettingsEntity(_tmpId,_tmpAppMinVersion,_tmpRequireUpdate,_tmpOtpTimeOutMinutes,_tmpOtpMaxRequestCount,_tmpOtpMaxRequestTimeoutMinutes,_tmpStreetHailTimeoutSeconds,_tmpAdvanceBookingMinutesMin,_tmpAdvanceBookingMinutesMax,_tmpAdvanceBookTrackStartMinutes,_tmpBookStatusRefreshSeconds,_tmpTrackIntervalSlowSeconds,_tmpTrackIntervalFastSeconds,_tmpBookHistoryCountMax,_tmpBookHistoryDaysMax,_tmpEnableDriverSms,_tmpEnableDriverCall,_tmpFeedbackEmail,_tmpFareValidityMinutes,_tmpBannerAdvShowTimeSeconds,_tmpAd,_tmpVehiclesTypes,_tmpTripReasons,_tmpRatingCategories,_tmpFareTermsUrl,_tmpMaxFavouriteCount,_tmpAnnouncementsFlag,_tmpFaqUrl,_tmpPreAuthAmt,_tmpGlobalEmailConfiguration,_tmpMaxNumberOfCategoriesSelection,_tmpMaxRatingForCategoryMandatory,_tmpMaxRatingForRemarksMandatory,_tmpOtpTimeOutSeconds,_tmpDriverNotesDescription,_tmpEnableDeleteAccount,_tmpBookingDetailsIntervalInSec);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first, then the per-call statement is released. This frees both even
      // when an exception escapes the mapping.
      _cursor.close();
      _statement.release();
    }
  }
}
