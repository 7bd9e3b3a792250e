/*
 * Stores one settings record as a row of the SETTINGS table and reads it back, implementing
 * SettingsDao. saveSettings hands the entity to an insertion adapter whose bind step spreads its
 * fields over 47 numbered placeholders. Along the way booleans become 1 or 0, four lists become
 * text through converters, and the nested SplashAds becomes four columns prefixed settings_. Three
 * reads rebuild a SettingsEntity from the first row of a SELECT DISTINCT query with the reverse
 * mapping: one is a Callable passed to r.a, one is a LiveData, and one runs directly on the
 * calling thread. Each read returns null when the query finds no row. All of them share the db
 * handle and the four converter instances held in fields.
 */
package com.obsatix.comfort.data.local.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.e_2;
import androidx.room.l_2;
import androidx.room.p;
import androidx.room.r;
import androidx.room.y.b;
import androidx.room.y.c;

import com.obsatix.comfort.data.local.entities.DriverNotesDescriptionTypeConverter;
import com.obsatix.comfort.data.local.entities.RatingCategoriesConverter;
import com.obsatix.comfort.data.local.entities.RatingCategoriesEntiry;
import com.obsatix.comfort.data.local.entities.SettingsEntity;
import com.obsatix.comfort.data.local.entities.SplashAds;
import com.obsatix.comfort.data.local.entities.TripReasonEntity;
import com.obsatix.comfort.data.local.entities.TripReasonTypeConverter;
import com.obsatix.comfort.data.local.entities.VehicleTypeEntity;
import com.obsatix.comfort.data.local.entities.VehicleTypeTypeConverter;

import g.r.a.f_2;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Column names appear in four places: the INSERT column list and the name lookups in each of the
 * three reads. Bind positions follow the order of the INSERT list. The constructor calls in the
 * reads follow SettingsEntity's own parameter order. A field added to SettingsEntity must be added
 * to the INSERT list, to bind, to every lookup block and to every constructor call, or the reads
 * and writes stop matching.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingsDao_Impl implements SettingsDao {
    // Database handle from the constructor. The insertion adapter receives the same instance, and
    // every read passes it when running its query, so writes and reads always go to one database
    // object. saveSettings also opens and ends its transaction on it.
    private final l_2 db;

    // Built once in the constructor and reused by every saveSettings call. It pairs the fixed
    // INSERT OR REPLACE text from createQuery with bind, which fills that text's placeholders from
    // one SettingsEntity.
    private final e_2<SettingsEntity> insertionAdapterOfSettingsEntity;

    // Converts the vehicle type list for the vehiclesTypes column: listToString in bind,
    // stringToList in each read. Both directions use this one instance, so the text it writes is
    // the text it is later asked to parse.
    private final VehicleTypeTypeConverter vehicleTypeTypeConverter = new VehicleTypeTypeConverter();

    // Same two-way role as the vehicle type converter, for the tripReasons column.
    private final TripReasonTypeConverter tripReasonTypeConverter = new TripReasonTypeConverter();

    // Same two-way role, for the ratingCategories column, which reads back as a
    // List<RatingCategoriesEntiry>.
    private final RatingCategoriesConverter ratingCategoriesConverter = new RatingCategoriesConverter();

    // Same two-way role, for the driverNotesDescription column, which reads back as a
    // List<String>.
    private final DriverNotesDescriptionTypeConverter driverNotesDescriptionTypeConverter = new DriverNotesDescriptionTypeConverter();

    // Field initializers run before this body, so the four converters already exist when the
    // adapter is created and its bind can use them on the first save. Only the db reference and
    // the adapter are set here.
    public SettingsDao_Impl(l_2 __db) {
        this.db = __db;
        this.insertionAdapterOfSettingsEntity = new e_2<SettingsEntity>(__db) {
            @Override
            public String createQuery() {
                // Counted left to right, the 47 columns and the 47 question marks line up, so
                // column k receives placeholder k; bind's positions 1 to 47 must keep that order.
                // Under OR REPLACE, an insert that clashes with an existing row on a primary key
                // or unique constraint deletes that row and inserts the new one instead of
                // failing.
                return "INSERT OR REPLACE INTO `SETTINGS` (`id`,`appMinVersion`,`requireUpdate`,`otpTimeOutMinutes`,`otpMaxRequestCount`,`otpMaxRequestTimeoutMinutes`,`streetHailTimeoutSeconds`,`driverRatingCutOffDays`,`addressKeyStrokeCountMin`,`addressDelaySeconds`,`advanceBookingMinutesMin`,`advanceBookingMinutesMax`,`advanceBookTrackStartMinutes`,`bookStatusRefreshSeconds`,`trackIntervalSlowSeconds`,`trackIntervalFastSeconds`,`bookHistoryCountMax`,`bookHistoryDaysMax`,`enableDriverSms`,`enableDriverCall`,`feedbackEmail`,`serviceHotline`,`fareValidityMinutes`,`bannerAdvShowTimeSeconds`,`enableCabRewards`,`cabRewardsReferral1`,`cabRewardsReferral2`,`cabRewardsReferral3`,`cabRewardsReferralUrl`,`vehiclesTypes`,`tripReasons`,`ratingCategories`,`fareTermsUrl`,`maxFavouriteCount`,`faqUrl`,`wirecardClientUrl`,`preAuthAmt`,`globalEmailConfiguration`,`maxNumberOfCategoriesSelection`,`maxRatingForCategoryMandatory`,`maxRatingForRemarksMandatory`,`otpTimeOutSeconds`,`driverNotesDescription`,`settings_actionUrl`,`settings_imageUrl`,`settings_message`,`settings_promoCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills every placeholder from one SettingsEntity. Primitive int values go straight to
            // S; booleans are first turned into 1 or 0. Nullable strings and Integers take an E0
            // branch when null and otherwise go to q or S. List fields pass through their
            // converter first, and only the converter's text result is checked for null.
            @Override
            public void bind(f_2 statement, SettingsEntity value) {
                // Positions 1 and 2, id and appMinVersion, are plain ints with no null handling.
                // The reads take them back with getInt.
                statement.S(1, value.getId());
                statement.S(2, value.getAppMinVersion());
                final int _tmp;
                // Boolean stored as an integer: true binds 1 and false binds 0. The reads treat
                // any non-zero value as true, so a stored 1 or 7 both come back true and only 0
                // comes back false.
                _tmp = value.getRequireUpdate() ? 1 : 0;
                statement.S(3, _tmp);
                // Positions 4 to 18 hold the int settings from otpTimeOutMinutes through
                // bookHistoryDaysMax, in the same order as the column list. Each read takes them
                // back as primitive ints without a null check.
                statement.S(4, value.getOtpTimeOutMinutes());
                statement.S(5, value.getOtpMaxRequestCount());
                statement.S(6, value.getOtpMaxRequestTimeoutMinutes());
                statement.S(7, value.getStreetHailTimeoutSeconds());
                statement.S(8, value.getDriverRatingCutOffDays());
                statement.S(9, value.getAddressKeyStrokeCountMin());
                statement.S(10, value.getAddressDelaySeconds());
                statement.S(11, value.getAdvanceBookingMinutesMin());
                statement.S(12, value.getAdvanceBookingMinutesMax());
                statement.S(13, value.getAdvanceBookTrackStartMinutes());
                statement.S(14, value.getBookStatusRefreshSeconds());
                statement.S(15, value.getTrackIntervalSlowSeconds());
                statement.S(16, value.getTrackIntervalFastSeconds());
                statement.S(17, value.getBookHistoryCountMax());
                statement.S(18, value.getBookHistoryDaysMax());
                final int _tmp_1;
                // enableDriverSms at position 19 and enableDriverCall at position 20 follow the
                // same 1/0 rule as requireUpdate.
                _tmp_1 = value.getEnableDriverSms() ? 1 : 0;
                statement.S(19, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.getEnableDriverCall() ? 1 : 0;
                statement.S(20, _tmp_2);
                // Each nullable column follows this pattern. The null branch and the value branch
                // use the same position, so whichever branch runs, each of the 47 positions gets
                // exactly one call. A new nullable column must keep both branches on one position.
                if (value.getFeedbackEmail() == null) {
                    statement.E0(21);
                } else {
                    statement.q(21, value.getFeedbackEmail());
                }
                if (value.getServiceHotline() == null) {
                    statement.E0(22);
                } else {
                    statement.q(22, value.getServiceHotline());
                }
                // Positions 23 and 24 are plain ints.
                statement.S(23, value.getFareValidityMinutes());
                statement.S(24, value.getBannerAdvShowTimeSeconds());
                final int _tmp_3;
                _tmp_3 = value.getEnableCabRewards() ? 1 : 0;
                // enableCabRewards is the third 1/0 boolean, at position 25.
                statement.S(25, _tmp_3);
                // Positions 26 to 29 are four nullable strings for the referral fields, each with
                // its own null check.
                if (value.getCabRewardsReferral1() == null) {
                    statement.E0(26);
                } else {
                    statement.q(26, value.getCabRewardsReferral1());
                }
                if (value.getCabRewardsReferral2() == null) {
                    statement.E0(27);
                } else {
                    statement.q(27, value.getCabRewardsReferral2());
                }
                if (value.getCabRewardsReferral3() == null) {
                    statement.E0(28);
                } else {
                    statement.q(28, value.getCabRewardsReferral3());
                }
                if (value.getCabRewardsReferralUrl() == null) {
                    statement.E0(29);
                } else {
                    statement.q(29, value.getCabRewardsReferralUrl());
                }
                final String _tmp_4;
                // Only the converter's output is checked, not the list itself. If listToString
                // returns null, position 30 takes the E0 branch; otherwise the text goes to q.
                // Whatever form the converter writes here must be accepted by stringToList on
                // read.
                _tmp_4 = vehicleTypeTypeConverter.listToString(value.getVehiclesTypes());
                if (_tmp_4 == null) {
                    statement.E0(30);
                } else {
                    statement.q(30, _tmp_4);
                }
                final String _tmp_5;
                // Same converter pattern for trip reasons, at position 31.
                _tmp_5 = tripReasonTypeConverter.listToString(value.getTripReasons());
                if (_tmp_5 == null) {
                    statement.E0(31);
                } else {
                    statement.q(31, _tmp_5);
                }
                final String _tmp_6;
                // Same converter pattern for rating categories, at position 32.
                _tmp_6 = ratingCategoriesConverter.listToString(value.getRatingCategories());
                if (_tmp_6 == null) {
                    statement.E0(32);
                } else {
                    statement.q(32, _tmp_6);
                }
                // fareTermsUrl at position 33 is a nullable string.
                if (value.getFareTermsUrl() == null) {
                    statement.E0(33);
                } else {
                    statement.q(33, value.getFareTermsUrl());
                }
                // maxFavouriteCount at position 34 is a plain int, with no null branch.
                statement.S(34, value.getMaxFavouriteCount());
                // faqUrl at 35 and the client URL at 36 are nullable strings.
                if (value.getFaqUrl() == null) {
                    statement.E0(35);
                } else {
                    statement.q(35, value.getFaqUrl());
                }
                if (value.getWirecardClientUrl() == null) {
                    statement.E0(36);
                } else {
                    statement.q(36, value.getWirecardClientUrl());
                }
                // preAuthAmt is a nullable Integer. Null takes the E0 branch; otherwise the
                // unboxed value goes to S. The reads call isNull on this column before getInt, so
                // a missing amount is kept apart from a real number.
                if (value.getPreAuthAmt() == null) {
                    statement.E0(37);
                } else {
                    statement.S(37, value.getPreAuthAmt());
                }
                final int _tmp_7;
                // globalEmailConfiguration is the last 1/0 boolean, at position 38.
                _tmp_7 = value.getGlobalEmailConfiguration() ? 1 : 0;
                statement.S(38, _tmp_7);
                // Positions 39 to 42 are nullable Integers handled like preAuthAmt. Each read
                // checks isNull for every one of them before calling getInt.
                if (value.getMaxNumberOfCategoriesSelection() == null) {
                    statement.E0(39);
                } else {
                    statement.S(39, value.getMaxNumberOfCategoriesSelection());
                }
                if (value.getMaxRatingForCategoryMandatory() == null) {
                    statement.E0(40);
                } else {
                    statement.S(40, value.getMaxRatingForCategoryMandatory());
                }
                if (value.getMaxRatingForRemarksMandatory() == null) {
                    statement.E0(41);
                } else {
                    statement.S(41, value.getMaxRatingForRemarksMandatory());
                }
                if (value.getOtpTimeOutSeconds() == null) {
                    statement.E0(42);
                } else {
                    statement.S(42, value.getOtpTimeOutSeconds());
                }
                final String _tmp_8;
                // The driver notes list passes through its converter to position 43, with the same
                // null check on the converter's result as the other lists.
                _tmp_8 = driverNotesDescriptionTypeConverter.listToString(value.getDriverNotesDescription());
                if (_tmp_8 == null) {
                    statement.E0(43);
                } else {
                    statement.q(43, _tmp_8);
                }
                // The ad is fetched once into a local. When present, each of its four fields gets
                // its own null check and fills positions 44 to 47, the settings_ columns. When the
                // whole ad is null, the else branch covers those same four positions.
                final SplashAds _tmpAd = value.getAd();
                if (_tmpAd != null) {
                    if (_tmpAd.getActionUrl() == null) {
                        statement.E0(44);
                    } else {
                        statement.q(44, _tmpAd.getActionUrl());
                    }
                    if (_tmpAd.getImageUrl() == null) {
                        statement.E0(45);
                    } else {
                        statement.q(45, _tmpAd.getImageUrl());
                    }
                    if (_tmpAd.getMessage() == null) {
                        statement.E0(46);
                    } else {
                        statement.q(46, _tmpAd.getMessage());
                    }
                    if (_tmpAd.getPromoCode() == null) {
                        statement.E0(47);
                    } else {
                        statement.q(47, _tmpAd.getPromoCode());
                    }
                } else {
                    // These are exactly the four calls made when an ad exists but all four of its
                    // fields are null, so the two cases write identical rows. The reads then
                    // return a null ad for both, because they build a SplashAds only when at least
                    // one settings_ column is non-null.
                    statement.E0(44);
                    statement.E0(45);
                    statement.E0(46);
                    statement.E0(47);
                }
            }
        };
    }

    // Writes the settings row through the insertion adapter and returns the long from
    // insertAndReturnId unchanged. assertNotSuspendingTransaction runs first. The insert then sits
    // between beginTransaction and endTransaction: setTransactionSuccessful is reached only when
    // the insert returns normally, and endTransaction runs in finally. A throw from bind, a
    // converter or the insert therefore leaves without marking success, still ends the
    // transaction, and reaches the caller.
    @Override
    public long saveSettings(final SettingsEntity settingsEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            long _result = this.insertionAdapterOfSettingsEntity.insertAndReturnId(settingsEntity);
            // Must stay after the insert and before the return. If it moved ahead of the insert,
            // the transaction would be marked successful even when the insert then threw.
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    // Builds the read without querying anything yet. The SELECT runs each time the Callable below
    // is called, and r.a receives db, false, the SETTINGS table name and that Callable. The query
    // has no LIMIT, but only the first row becomes an entity and any further rows are ignored. An
    // empty table makes the Callable return null.
    @Override
    public j.a.f_2<SettingsEntity> getSettings() {
        // DISTINCT drops rows that match in every column. There is no ORDER BY, so when the table
        // holds several different rows, the query does not fix which one moveToFirst lands on.
        final String _sql = "SELECT DISTINCT * from SETTINGS";
        // Prepared once, with zero arguments, outside the Callable, so every call of the Callable
        // reuses this one statement. It is released only in the Callable's finalize, not after
        // each query.
        final p _statement = p.c(_sql, 0);
        return r.a(db, false, new String[]{"SETTINGS"}, new Callable<SettingsEntity>() {
            @Override
            public SettingsEntity call() throws Exception {
                // Each call opens its own cursor and closes it in finally. A throw from getInt,
                // getString or a converter still closes the cursor and then leaves call.
                final Cursor _cursor = c.b(db, _statement, false, null);
                try {
                    // Column indexes are looked up by name, so the order SELECT * returns the
                    // columns in does not matter. The names are the same ones the INSERT list
                    // uses, and a renamed column must change in both places.
                    final int _cursorIndexOfId = b.b(_cursor, "id");
                    final int _cursorIndexOfAppMinVersion = b.b(_cursor, "appMinVersion");
                    final int _cursorIndexOfRequireUpdate = b.b(_cursor, "requireUpdate");
                    final int _cursorIndexOfOtpTimeOutMinutes = b.b(_cursor, "otpTimeOutMinutes");
                    final int _cursorIndexOfOtpMaxRequestCount = b.b(_cursor, "otpMaxRequestCount");
                    final int _cursorIndexOfOtpMaxRequestTimeoutMinutes = b.b(_cursor, "otpMaxRequestTimeoutMinutes");
                    final int _cursorIndexOfStreetHailTimeoutSeconds = b.b(_cursor, "streetHailTimeoutSeconds");
                    final int _cursorIndexOfDriverRatingCutOffDays = b.b(_cursor, "driverRatingCutOffDays");
                    final int _cursorIndexOfAddressKeyStrokeCountMin = b.b(_cursor, "addressKeyStrokeCountMin");
                    final int _cursorIndexOfAddressDelaySeconds = b.b(_cursor, "addressDelaySeconds");
                    final int _cursorIndexOfAdvanceBookingMinutesMin = b.b(_cursor, "advanceBookingMinutesMin");
                    final int _cursorIndexOfAdvanceBookingMinutesMax = b.b(_cursor, "advanceBookingMinutesMax");
                    final int _cursorIndexOfAdvanceBookTrackStartMinutes = b.b(_cursor, "advanceBookTrackStartMinutes");
                    final int _cursorIndexOfBookStatusRefreshSeconds = b.b(_cursor, "bookStatusRefreshSeconds");
                    final int _cursorIndexOfTrackIntervalSlowSeconds = b.b(_cursor, "trackIntervalSlowSeconds");
                    final int _cursorIndexOfTrackIntervalFastSeconds = b.b(_cursor, "trackIntervalFastSeconds");
                    final int _cursorIndexOfBookHistoryCountMax = b.b(_cursor, "bookHistoryCountMax");
                    final int _cursorIndexOfBookHistoryDaysMax = b.b(_cursor, "bookHistoryDaysMax");
                    final int _cursorIndexOfEnableDriverSms = b.b(_cursor, "enableDriverSms");
                    final int _cursorIndexOfEnableDriverCall = b.b(_cursor, "enableDriverCall");
                    final int _cursorIndexOfFeedbackEmail = b.b(_cursor, "feedbackEmail");
                    final int _cursorIndexOfServiceHotline = b.b(_cursor, "serviceHotline");
                    final int _cursorIndexOfFareValidityMinutes = b.b(_cursor, "fareValidityMinutes");
                    final int _cursorIndexOfBannerAdvShowTimeSeconds = b.b(_cursor, "bannerAdvShowTimeSeconds");
                    final int _cursorIndexOfEnableCabRewards = b.b(_cursor, "enableCabRewards");
                    final int _cursorIndexOfCabRewardsReferral1 = b.b(_cursor, "cabRewardsReferral1");
                    final int _cursorIndexOfCabRewardsReferral2 = b.b(_cursor, "cabRewardsReferral2");
                    final int _cursorIndexOfCabRewardsReferral3 = b.b(_cursor, "cabRewardsReferral3");
                    final int _cursorIndexOfCabRewardsReferralUrl = b.b(_cursor, "cabRewardsReferralUrl");
                    final int _cursorIndexOfVehiclesTypes = b.b(_cursor, "vehiclesTypes");
                    final int _cursorIndexOfTripReasons = b.b(_cursor, "tripReasons");
                    final int _cursorIndexOfRatingCategories = b.b(_cursor, "ratingCategories");
                    final int _cursorIndexOfFareTermsUrl = b.b(_cursor, "fareTermsUrl");
                    final int _cursorIndexOfMaxFavouriteCount = b.b(_cursor, "maxFavouriteCount");
                    final int _cursorIndexOfFaqUrl = b.b(_cursor, "faqUrl");
                    final int _cursorIndexOfWirecardClientUrl = b.b(_cursor, "wirecardClientUrl");
                    final int _cursorIndexOfPreAuthAmt = b.b(_cursor, "preAuthAmt");
                    final int _cursorIndexOfGlobalEmailConfiguration = b.b(_cursor, "globalEmailConfiguration");
                    final int _cursorIndexOfMaxNumberOfCategoriesSelection = b.b(_cursor, "maxNumberOfCategoriesSelection");
                    final int _cursorIndexOfMaxRatingForCategoryMandatory = b.b(_cursor, "maxRatingForCategoryMandatory");
                    final int _cursorIndexOfMaxRatingForRemarksMandatory = b.b(_cursor, "maxRatingForRemarksMandatory");
                    final int _cursorIndexOfOtpTimeOutSeconds = b.b(_cursor, "otpTimeOutSeconds");
                    final int _cursorIndexOfDriverNotesDescription = b.b(_cursor, "driverNotesDescription");
                    // The four ad fields are found under their settings_ prefixed names, the same
                    // ones bind writes at positions 44 to 47.
                    final int _cursorIndexOfActionUrl = b.b(_cursor, "settings_actionUrl");
                    final int _cursorIndexOfImageUrl = b.b(_cursor, "settings_imageUrl");
                    final int _cursorIndexOfMessage = b.b(_cursor, "settings_message");
                    final int _cursorIndexOfPromoCode = b.b(_cursor, "settings_promoCode");
                    final SettingsEntity _result;
                    // moveToFirst is false when the cursor has no row. Execution then goes
                    // straight to the null result, and no converter or constructor runs.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        // Plain int columns are read with getInt and no isNull check, unlike the
                        // Integer columns further down.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpAppMinVersion;
                        _tmpAppMinVersion = _cursor.getInt(_cursorIndexOfAppMinVersion);
                        final boolean _tmpRequireUpdate;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfRequireUpdate);
                        // Reverses bind's 1/0 encoding. Any non-zero value gives true, so a stored
                        // 1 reads true and 0 reads false.
                        _tmpRequireUpdate = _tmp != 0;
                        final int _tmpOtpTimeOutMinutes;
                        _tmpOtpTimeOutMinutes = _cursor.getInt(_cursorIndexOfOtpTimeOutMinutes);
                        final int _tmpOtpMaxRequestCount;
                        _tmpOtpMaxRequestCount = _cursor.getInt(_cursorIndexOfOtpMaxRequestCount);
                        final int _tmpOtpMaxRequestTimeoutMinutes;
                        _tmpOtpMaxRequestTimeoutMinutes = _cursor.getInt(_cursorIndexOfOtpMaxRequestTimeoutMinutes);
                        final int _tmpStreetHailTimeoutSeconds;
                        _tmpStreetHailTimeoutSeconds = _cursor.getInt(_cursorIndexOfStreetHailTimeoutSeconds);
                        final int _tmpDriverRatingCutOffDays;
                        _tmpDriverRatingCutOffDays = _cursor.getInt(_cursorIndexOfDriverRatingCutOffDays);
                        final int _tmpAddressKeyStrokeCountMin;
                        _tmpAddressKeyStrokeCountMin = _cursor.getInt(_cursorIndexOfAddressKeyStrokeCountMin);
                        final int _tmpAddressDelaySeconds;
                        _tmpAddressDelaySeconds = _cursor.getInt(_cursorIndexOfAddressDelaySeconds);
                        final int _tmpAdvanceBookingMinutesMin;
                        _tmpAdvanceBookingMinutesMin = _cursor.getInt(_cursorIndexOfAdvanceBookingMinutesMin);
                        final int _tmpAdvanceBookingMinutesMax;
                        _tmpAdvanceBookingMinutesMax = _cursor.getInt(_cursorIndexOfAdvanceBookingMinutesMax);
                        final int _tmpAdvanceBookTrackStartMinutes;
                        _tmpAdvanceBookTrackStartMinutes = _cursor.getInt(_cursorIndexOfAdvanceBookTrackStartMinutes);
                        final int _tmpBookStatusRefreshSeconds;
                        _tmpBookStatusRefreshSeconds = _cursor.getInt(_cursorIndexOfBookStatusRefreshSeconds);
                        final int _tmpTrackIntervalSlowSeconds;
                        _tmpTrackIntervalSlowSeconds = _cursor.getInt(_cursorIndexOfTrackIntervalSlowSeconds);
                        final int _tmpTrackIntervalFastSeconds;
                        _tmpTrackIntervalFastSeconds = _cursor.getInt(_cursorIndexOfTrackIntervalFastSeconds);
                        final int _tmpBookHistoryCountMax;
                        _tmpBookHistoryCountMax = _cursor.getInt(_cursorIndexOfBookHistoryCountMax);
                        final int _tmpBookHistoryDaysMax;
                        _tmpBookHistoryDaysMax = _cursor.getInt(_cursorIndexOfBookHistoryDaysMax);
                        final boolean _tmpEnableDriverSms;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfEnableDriverSms);
                        _tmpEnableDriverSms = _tmp_1 != 0;
                        final boolean _tmpEnableDriverCall;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfEnableDriverCall);
                        _tmpEnableDriverCall = _tmp_2 != 0;
                        final String _tmpFeedbackEmail;
                        // Text columns go straight through getString, with no isNull check of
                        // their own.
                        _tmpFeedbackEmail = _cursor.getString(_cursorIndexOfFeedbackEmail);
                        final String _tmpServiceHotline;
                        _tmpServiceHotline = _cursor.getString(_cursorIndexOfServiceHotline);
                        final int _tmpFareValidityMinutes;
                        _tmpFareValidityMinutes = _cursor.getInt(_cursorIndexOfFareValidityMinutes);
                        final int _tmpBannerAdvShowTimeSeconds;
                        _tmpBannerAdvShowTimeSeconds = _cursor.getInt(_cursorIndexOfBannerAdvShowTimeSeconds);
                        final boolean _tmpEnableCabRewards;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfEnableCabRewards);
                        _tmpEnableCabRewards = _tmp_3 != 0;
                        final String _tmpCabRewardsReferral1;
                        _tmpCabRewardsReferral1 = _cursor.getString(_cursorIndexOfCabRewardsReferral1);
                        final String _tmpCabRewardsReferral2;
                        _tmpCabRewardsReferral2 = _cursor.getString(_cursorIndexOfCabRewardsReferral2);
                        final String _tmpCabRewardsReferral3;
                        _tmpCabRewardsReferral3 = _cursor.getString(_cursorIndexOfCabRewardsReferral3);
                        final String _tmpCabRewardsReferralUrl;
                        _tmpCabRewardsReferralUrl = _cursor.getString(_cursorIndexOfCabRewardsReferralUrl);
                        final List<VehicleTypeEntity> _tmpVehiclesTypes;
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfVehiclesTypes);
                        // The column text is handed to the converter as it is. Any exception from
                        // stringToList leaves call after the finally block has closed the cursor.
                        _tmpVehiclesTypes = vehicleTypeTypeConverter.stringToList(_tmp_4);
                        final List<TripReasonEntity> _tmpTripReasons;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfTripReasons);
                        _tmpTripReasons = tripReasonTypeConverter.stringToList(_tmp_5);
                        final List<RatingCategoriesEntiry> _tmpRatingCategories;
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfRatingCategories);
                        _tmpRatingCategories = ratingCategoriesConverter.stringToList(_tmp_6);
                        final String _tmpFareTermsUrl;
                        _tmpFareTermsUrl = _cursor.getString(_cursorIndexOfFareTermsUrl);
                        final int _tmpMaxFavouriteCount;
                        _tmpMaxFavouriteCount = _cursor.getInt(_cursorIndexOfMaxFavouriteCount);
                        final String _tmpFaqUrl;
                        _tmpFaqUrl = _cursor.getString(_cursorIndexOfFaqUrl);
                        final String _tmpWirecardClientUrl;
                        _tmpWirecardClientUrl = _cursor.getString(_cursorIndexOfWirecardClientUrl);
                        final Integer _tmpPreAuthAmt;
                        // isNull comes before getInt so that a NULL column gives a null Integer
                        // rather than a number. Example: a NULL preAuthAmt gives null, and a
                        // column holding 500 gives Integer 500.
                        if (_cursor.isNull(_cursorIndexOfPreAuthAmt)) {
                            _tmpPreAuthAmt = null;
                        } else {
                            _tmpPreAuthAmt = _cursor.getInt(_cursorIndexOfPreAuthAmt);
                        }
                        final boolean _tmpGlobalEmailConfiguration;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfGlobalEmailConfiguration);
                        _tmpGlobalEmailConfiguration = _tmp_7 != 0;
                        final Integer _tmpMaxNumberOfCategoriesSelection;
                        // The remaining nullable Integers repeat the preAuthAmt pattern, matching
                        // the E0 branches bind uses at positions 39 to 42.
                        if (_cursor.isNull(_cursorIndexOfMaxNumberOfCategoriesSelection)) {
                            _tmpMaxNumberOfCategoriesSelection = null;
                        } else {
                            _tmpMaxNumberOfCategoriesSelection = _cursor.getInt(_cursorIndexOfMaxNumberOfCategoriesSelection);
                        }
                        final Integer _tmpMaxRatingForCategoryMandatory;
                        if (_cursor.isNull(_cursorIndexOfMaxRatingForCategoryMandatory)) {
                            _tmpMaxRatingForCategoryMandatory = null;
                        } else {
                            _tmpMaxRatingForCategoryMandatory = _cursor.getInt(_cursorIndexOfMaxRatingForCategoryMandatory);
                        }
                        final Integer _tmpMaxRatingForRemarksMandatory;
                        if (_cursor.isNull(_cursorIndexOfMaxRatingForRemarksMandatory)) {
                            _tmpMaxRatingForRemarksMandatory = null;
                        } else {
                            _tmpMaxRatingForRemarksMandatory = _cursor.getInt(_cursorIndexOfMaxRatingForRemarksMandatory);
                        }
                        final Integer _tmpOtpTimeOutSeconds;
                        if (_cursor.isNull(_cursorIndexOfOtpTimeOutSeconds)) {
                            _tmpOtpTimeOutSeconds = null;
                        } else {
                            _tmpOtpTimeOutSeconds = _cursor.getInt(_cursorIndexOfOtpTimeOutSeconds);
                        }
                        final List<String> _tmpDriverNotesDescription;
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfDriverNotesDescription);
                        _tmpDriverNotesDescription = driverNotesDescriptionTypeConverter.stringToList(_tmp_8);
                        final SplashAds _tmpAd;
                        // A SplashAds is built whenever at least one of the four settings_ columns
                        // is non-null, and any missing parts stay null inside it. Only when all
                        // four are null is the ad itself null. Example: a row with just
                        // settings_imageUrl set gives an ad with that URL and null action URL,
                        // message and promo code.
                        if (!(_cursor.isNull(_cursorIndexOfActionUrl) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfPromoCode))) {
                            final String _tmpActionUrl;
                            _tmpActionUrl = _cursor.getString(_cursorIndexOfActionUrl);
                            final String _tmpImageUrl;
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                            final String _tmpMessage;
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                            final String _tmpPromoCode;
                            _tmpPromoCode = _cursor.getString(_cursorIndexOfPromoCode);
                            _tmpAd = new SplashAds(_tmpActionUrl,_tmpImageUrl,_tmpMessage,_tmpPromoCode);
                        } else {
                            _tmpAd = null;
                        }
                        // The ad argument comes right after the referral URL and before the
                        // vehicle types. That is not column order, so these arguments must follow
                        // SettingsEntity's constructor parameters, not the SELECT.
                        _result = new SettingsEntity(_tmpId,_tmpAppMinVersion,_tmpRequireUpdate,_tmpOtpTimeOutMinutes,_tmpOtpMaxRequestCount,_tmpOtpMaxRequestTimeoutMinutes,_tmpStreetHailTimeoutSeconds,_tmpDriverRatingCutOffDays,_tmpAddressKeyStrokeCountMin,_tmpAddressDelaySeconds,_tmpAdvanceBookingMinutesMin,_tmpAdvanceBookingMinutesMax,_tmpAdvanceBookTrackStartMinutes,_tmpBookStatusRefreshSeconds,_tmpTrackIntervalSlowSeconds,_tmpTrackIntervalFastSeconds,_tmpBookHistoryCountMax,_tmpBookHistoryDaysMax,_tmpEnableDriverSms,_tmpEnableDriverCall,_tmpFeedbackEmail,_tmpServiceHotline,_tmpFareValidityMinutes,_tmpBannerAdvShowTimeSeconds,_tmpEnableCabRewards,_tmpCabRewardsReferral1,_tmpCabRewardsReferral2,_tmpCabRewardsReferral3,_tmpCabRewardsReferralUrl,_tmpAd,_tmpVehiclesTypes,_tmpTripReasons,_tmpRatingCategories,_tmpFareTermsUrl,_tmpMaxFavouriteCount,_tmpFaqUrl,_tmpWirecardClientUrl,_tmpPreAuthAmt,_tmpGlobalEmailConfiguration,_tmpMaxNumberOfCategoriesSelection,_tmpMaxRatingForCategoryMandatory,_tmpMaxRatingForRemarksMandatory,_tmpOtpTimeOutSeconds,_tmpDriverNotesDescription);
                    } else {
                        // Empty result: null goes back to whoever called the Callable.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the shared statement only when this Callable object is finalized, because
            // every call of the Callable reuses that statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Returns the LiveData that d on the invalidation tracker builds from the SETTINGS table name,
    // false and a Callable. The Callable repeats getSettings' row-to-entity mapping line for line,
    // so a mapping change must be made in both, and in getSettingsEntity too. An empty table makes
    // it return null.
    @Override
    public LiveData<SettingsEntity> getSettingsLiveData() {
        // Unlike getSettings this query has LIMIT 1, so at most one row reaches the cursor.
        // DISTINCT is applied before the limit, and with no ORDER BY the query does not fix which
        // row that is.
        final String _sql = "SELECT DISTINCT * FROM SETTINGS LIMIT 1";
        // Prepared once for the lifetime of the Callable and shared by each of its calls. Release
        // happens in finalize, as in getSettings.
        final p _statement = p.c(_sql, 0);
        return db.getInvalidationTracker().d(new String[]{"SETTINGS"}, false, new Callable<SettingsEntity>() {
            @Override
            public SettingsEntity call() throws Exception {
                // A fresh cursor for each call, closed in finally even if mapping throws.
                final Cursor _cursor = c.b(db, _statement, false, null);
                try {
                    // Same name-based lookups as getSettings, including the settings_ prefix for
                    // the four ad columns.
                    final int _cursorIndexOfId = b.b(_cursor, "id");
                    final int _cursorIndexOfAppMinVersion = b.b(_cursor, "appMinVersion");
                    final int _cursorIndexOfRequireUpdate = b.b(_cursor, "requireUpdate");
                    final int _cursorIndexOfOtpTimeOutMinutes = b.b(_cursor, "otpTimeOutMinutes");
                    final int _cursorIndexOfOtpMaxRequestCount = b.b(_cursor, "otpMaxRequestCount");
                    final int _cursorIndexOfOtpMaxRequestTimeoutMinutes = b.b(_cursor, "otpMaxRequestTimeoutMinutes");
                    final int _cursorIndexOfStreetHailTimeoutSeconds = b.b(_cursor, "streetHailTimeoutSeconds");
                    final int _cursorIndexOfDriverRatingCutOffDays = b.b(_cursor, "driverRatingCutOffDays");
                    final int _cursorIndexOfAddressKeyStrokeCountMin = b.b(_cursor, "addressKeyStrokeCountMin");
                    final int _cursorIndexOfAddressDelaySeconds = b.b(_cursor, "addressDelaySeconds");
                    final int _cursorIndexOfAdvanceBookingMinutesMin = b.b(_cursor, "advanceBookingMinutesMin");
                    final int _cursorIndexOfAdvanceBookingMinutesMax = b.b(_cursor, "advanceBookingMinutesMax");
                    final int _cursorIndexOfAdvanceBookTrackStartMinutes = b.b(_cursor, "advanceBookTrackStartMinutes");
                    final int _cursorIndexOfBookStatusRefreshSeconds = b.b(_cursor, "bookStatusRefreshSeconds");
                    final int _cursorIndexOfTrackIntervalSlowSeconds = b.b(_cursor, "trackIntervalSlowSeconds");
                    final int _cursorIndexOfTrackIntervalFastSeconds = b.b(_cursor, "trackIntervalFastSeconds");
                    final int _cursorIndexOfBookHistoryCountMax = b.b(_cursor, "bookHistoryCountMax");
                    final int _cursorIndexOfBookHistoryDaysMax = b.b(_cursor, "bookHistoryDaysMax");
                    final int _cursorIndexOfEnableDriverSms = b.b(_cursor, "enableDriverSms");
                    final int _cursorIndexOfEnableDriverCall = b.b(_cursor, "enableDriverCall");
                    final int _cursorIndexOfFeedbackEmail = b.b(_cursor, "feedbackEmail");
                    final int _cursorIndexOfServiceHotline = b.b(_cursor, "serviceHotline");
                    final int _cursorIndexOfFareValidityMinutes = b.b(_cursor, "fareValidityMinutes");
                    final int _cursorIndexOfBannerAdvShowTimeSeconds = b.b(_cursor, "bannerAdvShowTimeSeconds");
                    final int _cursorIndexOfEnableCabRewards = b.b(_cursor, "enableCabRewards");
                    final int _cursorIndexOfCabRewardsReferral1 = b.b(_cursor, "cabRewardsReferral1");
                    final int _cursorIndexOfCabRewardsReferral2 = b.b(_cursor, "cabRewardsReferral2");
                    final int _cursorIndexOfCabRewardsReferral3 = b.b(_cursor, "cabRewardsReferral3");
                    final int _cursorIndexOfCabRewardsReferralUrl = b.b(_cursor, "cabRewardsReferralUrl");
                    final int _cursorIndexOfVehiclesTypes = b.b(_cursor, "vehiclesTypes");
                    final int _cursorIndexOfTripReasons = b.b(_cursor, "tripReasons");
                    final int _cursorIndexOfRatingCategories = b.b(_cursor, "ratingCategories");
                    final int _cursorIndexOfFareTermsUrl = b.b(_cursor, "fareTermsUrl");
                    final int _cursorIndexOfMaxFavouriteCount = b.b(_cursor, "maxFavouriteCount");
                    final int _cursorIndexOfFaqUrl = b.b(_cursor, "faqUrl");
                    final int _cursorIndexOfWirecardClientUrl = b.b(_cursor, "wirecardClientUrl");
                    final int _cursorIndexOfPreAuthAmt = b.b(_cursor, "preAuthAmt");
                    final int _cursorIndexOfGlobalEmailConfiguration = b.b(_cursor, "globalEmailConfiguration");
                    final int _cursorIndexOfMaxNumberOfCategoriesSelection = b.b(_cursor, "maxNumberOfCategoriesSelection");
                    final int _cursorIndexOfMaxRatingForCategoryMandatory = b.b(_cursor, "maxRatingForCategoryMandatory");
                    final int _cursorIndexOfMaxRatingForRemarksMandatory = b.b(_cursor, "maxRatingForRemarksMandatory");
                    final int _cursorIndexOfOtpTimeOutSeconds = b.b(_cursor, "otpTimeOutSeconds");
                    final int _cursorIndexOfDriverNotesDescription = b.b(_cursor, "driverNotesDescription");
                    final int _cursorIndexOfActionUrl = b.b(_cursor, "settings_actionUrl");
                    final int _cursorIndexOfImageUrl = b.b(_cursor, "settings_imageUrl");
                    final int _cursorIndexOfMessage = b.b(_cursor, "settings_message");
                    final int _cursorIndexOfPromoCode = b.b(_cursor, "settings_promoCode");
                    final SettingsEntity _result;
                    // With LIMIT 1 this is the only row. No row leads to a null result.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpAppMinVersion;
                        _tmpAppMinVersion = _cursor.getInt(_cursorIndexOfAppMinVersion);
                        final boolean _tmpRequireUpdate;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfRequireUpdate);
                        // Non-zero means true, the reverse of bind's 1/0.
                        _tmpRequireUpdate = _tmp != 0;
                        final int _tmpOtpTimeOutMinutes;
                        _tmpOtpTimeOutMinutes = _cursor.getInt(_cursorIndexOfOtpTimeOutMinutes);
                        final int _tmpOtpMaxRequestCount;
                        _tmpOtpMaxRequestCount = _cursor.getInt(_cursorIndexOfOtpMaxRequestCount);
                        final int _tmpOtpMaxRequestTimeoutMinutes;
                        _tmpOtpMaxRequestTimeoutMinutes = _cursor.getInt(_cursorIndexOfOtpMaxRequestTimeoutMinutes);
                        final int _tmpStreetHailTimeoutSeconds;
                        _tmpStreetHailTimeoutSeconds = _cursor.getInt(_cursorIndexOfStreetHailTimeoutSeconds);
                        final int _tmpDriverRatingCutOffDays;
                        _tmpDriverRatingCutOffDays = _cursor.getInt(_cursorIndexOfDriverRatingCutOffDays);
                        final int _tmpAddressKeyStrokeCountMin;
                        _tmpAddressKeyStrokeCountMin = _cursor.getInt(_cursorIndexOfAddressKeyStrokeCountMin);
                        final int _tmpAddressDelaySeconds;
                        _tmpAddressDelaySeconds = _cursor.getInt(_cursorIndexOfAddressDelaySeconds);
                        final int _tmpAdvanceBookingMinutesMin;
                        _tmpAdvanceBookingMinutesMin = _cursor.getInt(_cursorIndexOfAdvanceBookingMinutesMin);
                        final int _tmpAdvanceBookingMinutesMax;
                        _tmpAdvanceBookingMinutesMax = _cursor.getInt(_cursorIndexOfAdvanceBookingMinutesMax);
                        final int _tmpAdvanceBookTrackStartMinutes;
                        _tmpAdvanceBookTrackStartMinutes = _cursor.getInt(_cursorIndexOfAdvanceBookTrackStartMinutes);
                        final int _tmpBookStatusRefreshSeconds;
                        _tmpBookStatusRefreshSeconds = _cursor.getInt(_cursorIndexOfBookStatusRefreshSeconds);
                        final int _tmpTrackIntervalSlowSeconds;
                        _tmpTrackIntervalSlowSeconds = _cursor.getInt(_cursorIndexOfTrackIntervalSlowSeconds);
                        final int _tmpTrackIntervalFastSeconds;
                        _tmpTrackIntervalFastSeconds = _cursor.getInt(_cursorIndexOfTrackIntervalFastSeconds);
                        final int _tmpBookHistoryCountMax;
                        _tmpBookHistoryCountMax = _cursor.getInt(_cursorIndexOfBookHistoryCountMax);
                        final int _tmpBookHistoryDaysMax;
                        _tmpBookHistoryDaysMax = _cursor.getInt(_cursorIndexOfBookHistoryDaysMax);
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
                        final String _tmpServiceHotline;
                        _tmpServiceHotline = _cursor.getString(_cursorIndexOfServiceHotline);
                        final int _tmpFareValidityMinutes;
                        _tmpFareValidityMinutes = _cursor.getInt(_cursorIndexOfFareValidityMinutes);
                        final int _tmpBannerAdvShowTimeSeconds;
                        _tmpBannerAdvShowTimeSeconds = _cursor.getInt(_cursorIndexOfBannerAdvShowTimeSeconds);
                        final boolean _tmpEnableCabRewards;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfEnableCabRewards);
                        _tmpEnableCabRewards = _tmp_3 != 0;
                        final String _tmpCabRewardsReferral1;
                        _tmpCabRewardsReferral1 = _cursor.getString(_cursorIndexOfCabRewardsReferral1);
                        final String _tmpCabRewardsReferral2;
                        _tmpCabRewardsReferral2 = _cursor.getString(_cursorIndexOfCabRewardsReferral2);
                        final String _tmpCabRewardsReferral3;
                        _tmpCabRewardsReferral3 = _cursor.getString(_cursorIndexOfCabRewardsReferral3);
                        final String _tmpCabRewardsReferralUrl;
                        _tmpCabRewardsReferralUrl = _cursor.getString(_cursorIndexOfCabRewardsReferralUrl);
                        final List<VehicleTypeEntity> _tmpVehiclesTypes;
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfVehiclesTypes);
                        // Converter output goes straight into the entity. A throw from
                        // stringToList leaves call after the cursor is closed.
                        _tmpVehiclesTypes = vehicleTypeTypeConverter.stringToList(_tmp_4);
                        final List<TripReasonEntity> _tmpTripReasons;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfTripReasons);
                        _tmpTripReasons = tripReasonTypeConverter.stringToList(_tmp_5);
                        final List<RatingCategoriesEntiry> _tmpRatingCategories;
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfRatingCategories);
                        _tmpRatingCategories = ratingCategoriesConverter.stringToList(_tmp_6);
                        final String _tmpFareTermsUrl;
                        _tmpFareTermsUrl = _cursor.getString(_cursorIndexOfFareTermsUrl);
                        final int _tmpMaxFavouriteCount;
                        _tmpMaxFavouriteCount = _cursor.getInt(_cursorIndexOfMaxFavouriteCount);
                        final String _tmpFaqUrl;
                        _tmpFaqUrl = _cursor.getString(_cursorIndexOfFaqUrl);
                        final String _tmpWirecardClientUrl;
                        _tmpWirecardClientUrl = _cursor.getString(_cursorIndexOfWirecardClientUrl);
                        final Integer _tmpPreAuthAmt;
                        // isNull before getInt keeps a NULL amount as null instead of a number, as
                        // in getSettings.
                        if (_cursor.isNull(_cursorIndexOfPreAuthAmt)) {
                            _tmpPreAuthAmt = null;
                        } else {
                            _tmpPreAuthAmt = _cursor.getInt(_cursorIndexOfPreAuthAmt);
                        }
                        final boolean _tmpGlobalEmailConfiguration;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfGlobalEmailConfiguration);
                        _tmpGlobalEmailConfiguration = _tmp_7 != 0;
                        final Integer _tmpMaxNumberOfCategoriesSelection;
                        if (_cursor.isNull(_cursorIndexOfMaxNumberOfCategoriesSelection)) {
                            _tmpMaxNumberOfCategoriesSelection = null;
                        } else {
                            _tmpMaxNumberOfCategoriesSelection = _cursor.getInt(_cursorIndexOfMaxNumberOfCategoriesSelection);
                        }
                        final Integer _tmpMaxRatingForCategoryMandatory;
                        if (_cursor.isNull(_cursorIndexOfMaxRatingForCategoryMandatory)) {
                            _tmpMaxRatingForCategoryMandatory = null;
                        } else {
                            _tmpMaxRatingForCategoryMandatory = _cursor.getInt(_cursorIndexOfMaxRatingForCategoryMandatory);
                        }
                        final Integer _tmpMaxRatingForRemarksMandatory;
                        if (_cursor.isNull(_cursorIndexOfMaxRatingForRemarksMandatory)) {
                            _tmpMaxRatingForRemarksMandatory = null;
                        } else {
                            _tmpMaxRatingForRemarksMandatory = _cursor.getInt(_cursorIndexOfMaxRatingForRemarksMandatory);
                        }
                        final Integer _tmpOtpTimeOutSeconds;
                        if (_cursor.isNull(_cursorIndexOfOtpTimeOutSeconds)) {
                            _tmpOtpTimeOutSeconds = null;
                        } else {
                            _tmpOtpTimeOutSeconds = _cursor.getInt(_cursorIndexOfOtpTimeOutSeconds);
                        }
                        final List<String> _tmpDriverNotesDescription;
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfDriverNotesDescription);
                        _tmpDriverNotesDescription = driverNotesDescriptionTypeConverter.stringToList(_tmp_8);
                        final SplashAds _tmpAd;
                        // Same rule as getSettings: no SplashAds only when all four settings_
                        // columns are null, otherwise an ad with whichever parts are present.
                        if (!(_cursor.isNull(_cursorIndexOfActionUrl) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfPromoCode))) {
                            final String _tmpActionUrl;
                            _tmpActionUrl = _cursor.getString(_cursorIndexOfActionUrl);
                            final String _tmpImageUrl;
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                            final String _tmpMessage;
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                            final String _tmpPromoCode;
                            _tmpPromoCode = _cursor.getString(_cursorIndexOfPromoCode);
                            _tmpAd = new SplashAds(_tmpActionUrl,_tmpImageUrl,_tmpMessage,_tmpPromoCode);
                        } else {
                            _tmpAd = null;
                        }
                        // Same argument order as in getSettings, with the ad placed after the
                        // referral URL.
                        _result = new SettingsEntity(_tmpId,_tmpAppMinVersion,_tmpRequireUpdate,_tmpOtpTimeOutMinutes,_tmpOtpMaxRequestCount,_tmpOtpMaxRequestTimeoutMinutes,_tmpStreetHailTimeoutSeconds,_tmpDriverRatingCutOffDays,_tmpAddressKeyStrokeCountMin,_tmpAddressDelaySeconds,_tmpAdvanceBookingMinutesMin,_tmpAdvanceBookingMinutesMax,_tmpAdvanceBookTrackStartMinutes,_tmpBookStatusRefreshSeconds,_tmpTrackIntervalSlowSeconds,_tmpTrackIntervalFastSeconds,_tmpBookHistoryCountMax,_tmpBookHistoryDaysMax,_tmpEnableDriverSms,_tmpEnableDriverCall,_tmpFeedbackEmail,_tmpServiceHotline,_tmpFareValidityMinutes,_tmpBannerAdvShowTimeSeconds,_tmpEnableCabRewards,_tmpCabRewardsReferral1,_tmpCabRewardsReferral2,_tmpCabRewardsReferral3,_tmpCabRewardsReferralUrl,_tmpAd,_tmpVehiclesTypes,_tmpTripReasons,_tmpRatingCategories,_tmpFareTermsUrl,_tmpMaxFavouriteCount,_tmpFaqUrl,_tmpWirecardClientUrl,_tmpPreAuthAmt,_tmpGlobalEmailConfiguration,_tmpMaxNumberOfCategoriesSelection,_tmpMaxRatingForCategoryMandatory,_tmpMaxRatingForRemarksMandatory,_tmpOtpTimeOutSeconds,_tmpDriverNotesDescription);
                    } else {
                        // Empty table: the Callable returns null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Ties the statement's release to the Callable object, because each call of the
            // Callable reuses the statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Reads the settings directly on the calling thread and returns the entity, or null when the
    // table is empty. It calls assertNotSuspendingTransaction first, then maps the first row
    // exactly as the other two reads do. Here the statement serves a single query, so it is
    // released in the same finally that closes the cursor instead of waiting for a finalize.
    @Override
    public SettingsEntity getSettingsEntity() {
        // LIMIT 1 as in the LiveData read. With DISTINCT and no ORDER BY, the query does not fix
        // which row comes back when several different ones exist.
        final String _sql = "SELECT DISTINCT * from SETTINGS limit 1";
        final p _statement = p.c(_sql, 0);
        db.assertNotSuspendingTransaction();
        // The query runs at once, unlike the two Callable-based reads. Everything after it sits
        // inside try, so the finally block is reached on every path.
        final Cursor _cursor = c.b(db, _statement, false, null);
        try {
            // Name-based lookups identical to the other reads. A schema change has to reach all
            // three copies and the INSERT list.
            final int _cursorIndexOfId = b.b(_cursor, "id");
            final int _cursorIndexOfAppMinVersion = b.b(_cursor, "appMinVersion");
            final int _cursorIndexOfRequireUpdate = b.b(_cursor, "requireUpdate");
            final int _cursorIndexOfOtpTimeOutMinutes = b.b(_cursor, "otpTimeOutMinutes");
            final int _cursorIndexOfOtpMaxRequestCount = b.b(_cursor, "otpMaxRequestCount");
            final int _cursorIndexOfOtpMaxRequestTimeoutMinutes = b.b(_cursor, "otpMaxRequestTimeoutMinutes");
            final int _cursorIndexOfStreetHailTimeoutSeconds = b.b(_cursor, "streetHailTimeoutSeconds");
            final int _cursorIndexOfDriverRatingCutOffDays = b.b(_cursor, "driverRatingCutOffDays");
            final int _cursorIndexOfAddressKeyStrokeCountMin = b.b(_cursor, "addressKeyStrokeCountMin");
            final int _cursorIndexOfAddressDelaySeconds = b.b(_cursor, "addressDelaySeconds");
            final int _cursorIndexOfAdvanceBookingMinutesMin = b.b(_cursor, "advanceBookingMinutesMin");
            final int _cursorIndexOfAdvanceBookingMinutesMax = b.b(_cursor, "advanceBookingMinutesMax");
            final int _cursorIndexOfAdvanceBookTrackStartMinutes = b.b(_cursor, "advanceBookTrackStartMinutes");
            final int _cursorIndexOfBookStatusRefreshSeconds = b.b(_cursor, "bookStatusRefreshSeconds");
            final int _cursorIndexOfTrackIntervalSlowSeconds = b.b(_cursor, "trackIntervalSlowSeconds");
            final int _cursorIndexOfTrackIntervalFastSeconds = b.b(_cursor, "trackIntervalFastSeconds");
            final int _cursorIndexOfBookHistoryCountMax = b.b(_cursor, "bookHistoryCountMax");
            final int _cursorIndexOfBookHistoryDaysMax = b.b(_cursor, "bookHistoryDaysMax");
            final int _cursorIndexOfEnableDriverSms = b.b(_cursor, "enableDriverSms");
            final int _cursorIndexOfEnableDriverCall = b.b(_cursor, "enableDriverCall");
            final int _cursorIndexOfFeedbackEmail = b.b(_cursor, "feedbackEmail");
            final int _cursorIndexOfServiceHotline = b.b(_cursor, "serviceHotline");
            final int _cursorIndexOfFareValidityMinutes = b.b(_cursor, "fareValidityMinutes");
            final int _cursorIndexOfBannerAdvShowTimeSeconds = b.b(_cursor, "bannerAdvShowTimeSeconds");
            final int _cursorIndexOfEnableCabRewards = b.b(_cursor, "enableCabRewards");
            final int _cursorIndexOfCabRewardsReferral1 = b.b(_cursor, "cabRewardsReferral1");
            final int _cursorIndexOfCabRewardsReferral2 = b.b(_cursor, "cabRewardsReferral2");
            final int _cursorIndexOfCabRewardsReferral3 = b.b(_cursor, "cabRewardsReferral3");
            final int _cursorIndexOfCabRewardsReferralUrl = b.b(_cursor, "cabRewardsReferralUrl");
            final int _cursorIndexOfVehiclesTypes = b.b(_cursor, "vehiclesTypes");
            final int _cursorIndexOfTripReasons = b.b(_cursor, "tripReasons");
            final int _cursorIndexOfRatingCategories = b.b(_cursor, "ratingCategories");
            final int _cursorIndexOfFareTermsUrl = b.b(_cursor, "fareTermsUrl");
            final int _cursorIndexOfMaxFavouriteCount = b.b(_cursor, "maxFavouriteCount");
            final int _cursorIndexOfFaqUrl = b.b(_cursor, "faqUrl");
            final int _cursorIndexOfWirecardClientUrl = b.b(_cursor, "wirecardClientUrl");
            final int _cursorIndexOfPreAuthAmt = b.b(_cursor, "preAuthAmt");
            final int _cursorIndexOfGlobalEmailConfiguration = b.b(_cursor, "globalEmailConfiguration");
            final int _cursorIndexOfMaxNumberOfCategoriesSelection = b.b(_cursor, "maxNumberOfCategoriesSelection");
            final int _cursorIndexOfMaxRatingForCategoryMandatory = b.b(_cursor, "maxRatingForCategoryMandatory");
            final int _cursorIndexOfMaxRatingForRemarksMandatory = b.b(_cursor, "maxRatingForRemarksMandatory");
            final int _cursorIndexOfOtpTimeOutSeconds = b.b(_cursor, "otpTimeOutSeconds");
            final int _cursorIndexOfDriverNotesDescription = b.b(_cursor, "driverNotesDescription");
            final int _cursorIndexOfActionUrl = b.b(_cursor, "settings_actionUrl");
            final int _cursorIndexOfImageUrl = b.b(_cursor, "settings_imageUrl");
            final int _cursorIndexOfMessage = b.b(_cursor, "settings_message");
            final int _cursorIndexOfPromoCode = b.b(_cursor, "settings_promoCode");
            final SettingsEntity _result;
            // Only the first row is mapped. No row goes straight to the null result.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpAppMinVersion;
                _tmpAppMinVersion = _cursor.getInt(_cursorIndexOfAppMinVersion);
                final boolean _tmpRequireUpdate;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRequireUpdate);
                // Any non-zero stored value reads as true.
                _tmpRequireUpdate = _tmp != 0;
                final int _tmpOtpTimeOutMinutes;
                _tmpOtpTimeOutMinutes = _cursor.getInt(_cursorIndexOfOtpTimeOutMinutes);
                final int _tmpOtpMaxRequestCount;
                _tmpOtpMaxRequestCount = _cursor.getInt(_cursorIndexOfOtpMaxRequestCount);
                final int _tmpOtpMaxRequestTimeoutMinutes;
                _tmpOtpMaxRequestTimeoutMinutes = _cursor.getInt(_cursorIndexOfOtpMaxRequestTimeoutMinutes);
                final int _tmpStreetHailTimeoutSeconds;
                _tmpStreetHailTimeoutSeconds = _cursor.getInt(_cursorIndexOfStreetHailTimeoutSeconds);
                final int _tmpDriverRatingCutOffDays;
                _tmpDriverRatingCutOffDays = _cursor.getInt(_cursorIndexOfDriverRatingCutOffDays);
                final int _tmpAddressKeyStrokeCountMin;
                _tmpAddressKeyStrokeCountMin = _cursor.getInt(_cursorIndexOfAddressKeyStrokeCountMin);
                final int _tmpAddressDelaySeconds;
                _tmpAddressDelaySeconds = _cursor.getInt(_cursorIndexOfAddressDelaySeconds);
                final int _tmpAdvanceBookingMinutesMin;
                _tmpAdvanceBookingMinutesMin = _cursor.getInt(_cursorIndexOfAdvanceBookingMinutesMin);
                final int _tmpAdvanceBookingMinutesMax;
                _tmpAdvanceBookingMinutesMax = _cursor.getInt(_cursorIndexOfAdvanceBookingMinutesMax);
                final int _tmpAdvanceBookTrackStartMinutes;
                _tmpAdvanceBookTrackStartMinutes = _cursor.getInt(_cursorIndexOfAdvanceBookTrackStartMinutes);
                final int _tmpBookStatusRefreshSeconds;
                _tmpBookStatusRefreshSeconds = _cursor.getInt(_cursorIndexOfBookStatusRefreshSeconds);
                final int _tmpTrackIntervalSlowSeconds;
                _tmpTrackIntervalSlowSeconds = _cursor.getInt(_cursorIndexOfTrackIntervalSlowSeconds);
                final int _tmpTrackIntervalFastSeconds;
                _tmpTrackIntervalFastSeconds = _cursor.getInt(_cursorIndexOfTrackIntervalFastSeconds);
                final int _tmpBookHistoryCountMax;
                _tmpBookHistoryCountMax = _cursor.getInt(_cursorIndexOfBookHistoryCountMax);
                final int _tmpBookHistoryDaysMax;
                _tmpBookHistoryDaysMax = _cursor.getInt(_cursorIndexOfBookHistoryDaysMax);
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
                final String _tmpServiceHotline;
                _tmpServiceHotline = _cursor.getString(_cursorIndexOfServiceHotline);
                final int _tmpFareValidityMinutes;
                _tmpFareValidityMinutes = _cursor.getInt(_cursorIndexOfFareValidityMinutes);
                final int _tmpBannerAdvShowTimeSeconds;
                _tmpBannerAdvShowTimeSeconds = _cursor.getInt(_cursorIndexOfBannerAdvShowTimeSeconds);
                final boolean _tmpEnableCabRewards;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfEnableCabRewards);
                _tmpEnableCabRewards = _tmp_3 != 0;
                final String _tmpCabRewardsReferral1;
                _tmpCabRewardsReferral1 = _cursor.getString(_cursorIndexOfCabRewardsReferral1);
                final String _tmpCabRewardsReferral2;
                _tmpCabRewardsReferral2 = _cursor.getString(_cursorIndexOfCabRewardsReferral2);
                final String _tmpCabRewardsReferral3;
                _tmpCabRewardsReferral3 = _cursor.getString(_cursorIndexOfCabRewardsReferral3);
                final String _tmpCabRewardsReferralUrl;
                _tmpCabRewardsReferralUrl = _cursor.getString(_cursorIndexOfCabRewardsReferralUrl);
                final List<VehicleTypeEntity> _tmpVehiclesTypes;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfVehiclesTypes);
                // The stored text passes through the same converter instance that wrote it in
                // bind.
                _tmpVehiclesTypes = vehicleTypeTypeConverter.stringToList(_tmp_4);
                final List<TripReasonEntity> _tmpTripReasons;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfTripReasons);
                _tmpTripReasons = tripReasonTypeConverter.stringToList(_tmp_5);
                final List<RatingCategoriesEntiry> _tmpRatingCategories;
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfRatingCategories);
                _tmpRatingCategories = ratingCategoriesConverter.stringToList(_tmp_6);
                final String _tmpFareTermsUrl;
                _tmpFareTermsUrl = _cursor.getString(_cursorIndexOfFareTermsUrl);
                final int _tmpMaxFavouriteCount;
                _tmpMaxFavouriteCount = _cursor.getInt(_cursorIndexOfMaxFavouriteCount);
                final String _tmpFaqUrl;
                _tmpFaqUrl = _cursor.getString(_cursorIndexOfFaqUrl);
                final String _tmpWirecardClientUrl;
                _tmpWirecardClientUrl = _cursor.getString(_cursorIndexOfWirecardClientUrl);
                final Integer _tmpPreAuthAmt;
                // isNull is checked first so a NULL column stays null rather than becoming a
                // number.
                if (_cursor.isNull(_cursorIndexOfPreAuthAmt)) {
                    _tmpPreAuthAmt = null;
                } else {
                    _tmpPreAuthAmt = _cursor.getInt(_cursorIndexOfPreAuthAmt);
                }
                final boolean _tmpGlobalEmailConfiguration;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfGlobalEmailConfiguration);
                _tmpGlobalEmailConfiguration = _tmp_7 != 0;
                final Integer _tmpMaxNumberOfCategoriesSelection;
                if (_cursor.isNull(_cursorIndexOfMaxNumberOfCategoriesSelection)) {
                    _tmpMaxNumberOfCategoriesSelection = null;
                } else {
                    _tmpMaxNumberOfCategoriesSelection = _cursor.getInt(_cursorIndexOfMaxNumberOfCategoriesSelection);
                }
                final Integer _tmpMaxRatingForCategoryMandatory;
                if (_cursor.isNull(_cursorIndexOfMaxRatingForCategoryMandatory)) {
                    _tmpMaxRatingForCategoryMandatory = null;
                } else {
                    _tmpMaxRatingForCategoryMandatory = _cursor.getInt(_cursorIndexOfMaxRatingForCategoryMandatory);
                }
                final Integer _tmpMaxRatingForRemarksMandatory;
                if (_cursor.isNull(_cursorIndexOfMaxRatingForRemarksMandatory)) {
                    _tmpMaxRatingForRemarksMandatory = null;
                } else {
                    _tmpMaxRatingForRemarksMandatory = _cursor.getInt(_cursorIndexOfMaxRatingForRemarksMandatory);
                }
                final Integer _tmpOtpTimeOutSeconds;
                if (_cursor.isNull(_cursorIndexOfOtpTimeOutSeconds)) {
                    _tmpOtpTimeOutSeconds = null;
                } else {
                    _tmpOtpTimeOutSeconds = _cursor.getInt(_cursorIndexOfOtpTimeOutSeconds);
                }
                final List<String> _tmpDriverNotesDescription;
                final String _tmp_8;
                _tmp_8 = _cursor.getString(_cursorIndexOfDriverNotesDescription);
                _tmpDriverNotesDescription = driverNotesDescriptionTypeConverter.stringToList(_tmp_8);
                final SplashAds _tmpAd;
                // An ad is built if any of the four settings_ columns is non-null. All four null
                // gives a null ad, which is also what a saved ad with four null fields comes back
                // as.
                if (!(_cursor.isNull(_cursorIndexOfActionUrl) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfMessage) && _cursor.isNull(_cursorIndexOfPromoCode))) {
                    final String _tmpActionUrl;
                    _tmpActionUrl = _cursor.getString(_cursorIndexOfActionUrl);
                    final String _tmpImageUrl;
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                    final String _tmpMessage;
                    _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                    final String _tmpPromoCode;
                    _tmpPromoCode = _cursor.getString(_cursorIndexOfPromoCode);
                    _tmpAd = new SplashAds(_tmpActionUrl,_tmpImageUrl,_tmpMessage,_tmpPromoCode);
                } else {
                    _tmpAd = null;
                }
                // Argument order follows SettingsEntity's constructor, with the ad after the
                // referral URL, as in the other two reads.
                _result = new SettingsEntity(_tmpId,_tmpAppMinVersion,_tmpRequireUpdate,_tmpOtpTimeOutMinutes,_tmpOtpMaxRequestCount,_tmpOtpMaxRequestTimeoutMinutes,_tmpStreetHailTimeoutSeconds,_tmpDriverRatingCutOffDays,_tmpAddressKeyStrokeCountMin,_tmpAddressDelaySeconds,_tmpAdvanceBookingMinutesMin,_tmpAdvanceBookingMinutesMax,_tmpAdvanceBookTrackStartMinutes,_tmpBookStatusRefreshSeconds,_tmpTrackIntervalSlowSeconds,_tmpTrackIntervalFastSeconds,_tmpBookHistoryCountMax,_tmpBookHistoryDaysMax,_tmpEnableDriverSms,_tmpEnableDriverCall,_tmpFeedbackEmail,_tmpServiceHotline,_tmpFareValidityMinutes,_tmpBannerAdvShowTimeSeconds,_tmpEnableCabRewards,_tmpCabRewardsReferral1,_tmpCabRewardsReferral2,_tmpCabRewardsReferral3,_tmpCabRewardsReferralUrl,_tmpAd,_tmpVehiclesTypes,_tmpTripReasons,_tmpRatingCategories,_tmpFareTermsUrl,_tmpMaxFavouriteCount,_tmpFaqUrl,_tmpWirecardClientUrl,_tmpPreAuthAmt,_tmpGlobalEmailConfiguration,_tmpMaxNumberOfCategoriesSelection,_tmpMaxRatingForCategoryMandatory,_tmpMaxRatingForRemarksMandatory,_tmpOtpTimeOutSeconds,_tmpDriverNotesDescription);
            } else {
                // Empty table: the caller gets null and must handle it.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed first, then the statement is released. Both run whether mapping
            // returned or threw.
            _cursor.close();
            _statement.release();
        }
    }
}
