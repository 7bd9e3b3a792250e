/*
 * Upgrades a Room database from schema version 15 to 16. It adds the RECENT_ADDRESS_DETAIL table
 * and rebuilds SETTINGS by copying its rows into a fresh table. The steps run in a fixed order:
 * create the new table, copy rows across, drop the old table, rename the new one into place, then
 * pass the database to the spec's post-migration hook.
 */
package com.ralrivio.taxi_data.local.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * @noinspection ALL
 */
final class ComfortDb_AutoMigration_15_16_Impl extends Migration {
  /**
   * Spec object whose onPostMigrate runs after every schema statement below; one is built per
   * migration instance.
   */
  private final AutoMigrationSpec callback;

  public ComfortDb_AutoMigration_15_16_Impl() {
    // Registers this migration as the single step from version 15 to 16, which Room picks up when
    // it opens a database stored at version 15.
    super(15, 16);
    callback = new RoomMigrations.AutoMigration15To16();
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // IF NOT EXISTS keeps this statement from failing if the table is already there. addressId
    // defaults to an empty string, and date and recent_geoDistance default to NULL, so inserts
    // that omit those columns still succeed.
    db.execSQL("CREATE TABLE IF NOT EXISTS `RECENT_ADDRESS_DETAIL` (`id` TEXT NOT NULL, `date` TEXT DEFAULT NULL, `addressId` TEXT NOT NULL DEFAULT '', `recent_name` TEXT NOT NULL, `recent_addressLat` TEXT NOT NULL, `recent_addressLng` TEXT NOT NULL, `recent_addressRef` TEXT NOT NULL, `recent_block` TEXT NOT NULL, `recent_postcode` TEXT NOT NULL, `recent_geoDistance` REAL DEFAULT NULL, PRIMARY KEY(`id`))");
    // SQLite cannot redefine an existing table's columns in place, so SETTINGS is recreated under
    // a temporary name with the target schema.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_SETTINGS` (`id` INTEGER NOT NULL, `appMinVersion` INTEGER NOT NULL, `requireUpdate` INTEGER NOT NULL, `otpTimeOutMinutes` INTEGER NOT NULL, `otpMaxRequestCount` INTEGER NOT NULL, `otpMaxRequestTimeoutMinutes` INTEGER NOT NULL, `streetHailTimeoutSeconds` INTEGER NOT NULL, `advanceBookingMinutesMin` INTEGER NOT NULL, `advanceBookingMinutesMax` INTEGER NOT NULL, `advanceBookTrackStartMinutes` INTEGER NOT NULL, `bookStatusRefreshSeconds` INTEGER NOT NULL, `trackIntervalSlowSeconds` INTEGER NOT NULL, `trackIntervalFastSeconds` INTEGER NOT NULL, `bookHistoryCountMax` INTEGER NOT NULL, `bookHistoryDaysMax` INTEGER NOT NULL, `enableDriverSms` INTEGER NOT NULL, `enableDriverCall` INTEGER NOT NULL, `feedbackEmail` TEXT NOT NULL, `fareValidityMinutes` INTEGER NOT NULL, `bannerAdvShowTimeSeconds` INTEGER NOT NULL, `cabRewardsReferral1` TEXT, `cabRewardsReferral2` TEXT, `cabRewardsReferral3` TEXT, `cabRewardsReferralUrl` TEXT, `vehiclesTypes` TEXT NOT NULL, `tripReasons` TEXT NOT NULL, `ratingCategories` TEXT, `fareTermsUrl` TEXT, `maxFavouriteCount` INTEGER NOT NULL, `announcementsFlag` INTEGER NOT NULL, `faqUrl` TEXT, `preAuthAmt` INTEGER, `globalEmailConfiguration` INTEGER NOT NULL, `maxNumberOfCategoriesSelection` INTEGER, `maxRatingForCategoryMandatory` INTEGER, `maxRatingForRemarksMandatory` INTEGER, `otpTimeOutSeconds` INTEGER, `driverNotesDescription` TEXT, `enableDeleteAccount` INTEGER NOT NULL, `bookingDetailsIntervalInSec` INTEGER NOT NULL, `settings_actionUrl` TEXT, `settings_imageUrl` TEXT, `settings_message` TEXT, `settings_promoCode` TEXT, PRIMARY KEY(`id`))");
    // Copies every row by explicit column name, so any SETTINGS column not listed here is
    // discarded. A NULL in a source column that is NOT NULL in the new table makes the insert fail
    // and stops the migration.
    db.execSQL("INSERT INTO `_new_SETTINGS` (`id`,`appMinVersion`,`requireUpdate`,`otpTimeOutMinutes`,`otpMaxRequestCount`,`otpMaxRequestTimeoutMinutes`,`streetHailTimeoutSeconds`,`advanceBookingMinutesMin`,`advanceBookingMinutesMax`,`advanceBookTrackStartMinutes`,`bookStatusRefreshSeconds`,`trackIntervalSlowSeconds`,`trackIntervalFastSeconds`,`bookHistoryCountMax`,`bookHistoryDaysMax`,`enableDriverSms`,`enableDriverCall`,`feedbackEmail`,`fareValidityMinutes`,`bannerAdvShowTimeSeconds`,`cabRewardsReferral1`,`cabRewardsReferral2`,`cabRewardsReferral3`,`cabRewardsReferralUrl`,`vehiclesTypes`,`tripReasons`,`ratingCategories`,`fareTermsUrl`,`maxFavouriteCount`,`announcementsFlag`,`faqUrl`,`preAuthAmt`,`globalEmailConfiguration`,`maxNumberOfCategoriesSelection`,`maxRatingForCategoryMandatory`,`maxRatingForRemarksMandatory`,`otpTimeOutSeconds`,`driverNotesDescription`,`enableDeleteAccount`,`bookingDetailsIntervalInSec`,`settings_actionUrl`,`settings_imageUrl`,`settings_message`,`settings_promoCode`) SELECT `id`,`appMinVersion`,`requireUpdate`,`otpTimeOutMinutes`,`otpMaxRequestCount`,`otpMaxRequestTimeoutMinutes`,`streetHailTimeoutSeconds`,`advanceBookingMinutesMin`,`advanceBookingMinutesMax`,`advanceBookTrackStartMinutes`,`bookStatusRefreshSeconds`,`trackIntervalSlowSeconds`,`trackIntervalFastSeconds`,`bookHistoryCountMax`,`bookHistoryDaysMax`,`enableDriverSms`,`enableDriverCall`,`feedbackEmail`,`fareValidityMinutes`,`bannerAdvShowTimeSeconds`,`cabRewardsReferral1`,`cabRewardsReferral2`,`cabRewardsReferral3`,`cabRewardsReferralUrl`,`vehiclesTypes`,`tripReasons`,`ratingCategories`,`fareTermsUrl`,`maxFavouriteCount`,`announcementsFlag`,`faqUrl`,`preAuthAmt`,`globalEmailConfiguration`,`maxNumberOfCategoriesSelection`,`maxRatingForCategoryMandatory`,`maxRatingForRemarksMandatory`,`otpTimeOutSeconds`,`driverNotesDescription`,`enableDeleteAccount`,`bookingDetailsIntervalInSec`,`settings_actionUrl`,`settings_imageUrl`,`settings_message`,`settings_promoCode` FROM `SETTINGS`");
    // The drop must follow the copy, or the existing settings rows would be lost before they were
    // read.
    db.execSQL("DROP TABLE `SETTINGS`");
    // Renaming only works once the old SETTINGS is gone, because until then the name is still
    // taken.
    db.execSQL("ALTER TABLE `_new_SETTINGS` RENAME TO `SETTINGS`");
    // Runs last so the hook sees the finished version 16 schema, including both the new table and
    // the rebuilt SETTINGS.
    callback.onPostMigrate(db);
  }
}
