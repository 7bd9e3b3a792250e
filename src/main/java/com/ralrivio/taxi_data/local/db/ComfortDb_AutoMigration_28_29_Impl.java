/*
 * Upgrades the Room database from schema version 28 to 29 by rebuilding the SETTINGS table with a
 * narrower column set. It creates _new_SETTINGS, copies the kept columns from the old table, drops
 * the old one and renames the new one into place. Finally it calls the spec's post-migration hook.
 */
package com.ralrivio.taxi_data.local.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * @noinspection ALL
 */
final class ComfortDb_AutoMigration_28_29_Impl extends Migration {
  /**
   * Spec whose onPostMigrate is invoked once the rebuilt table has taken the SETTINGS name.
   */
  private final AutoMigrationSpec callback;

  public ComfortDb_AutoMigration_28_29_Impl() {
    // Declares the single 28-to-29 step that Room applies when it opens a database stored at
    // version 28.
    super(28, 29);
    callback = new RoomMigrations.AutoMigration28To29();
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // This definition leaves out cabRewardsReferral1, cabRewardsReferral2, cabRewardsReferral3 and
    // cabRewardsReferralUrl, which the 15-to-16 step's SETTINGS layout contained. Every other
    // column keeps the same type and nullability it had there.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_SETTINGS` (`id` INTEGER NOT NULL, `appMinVersion` INTEGER NOT NULL, `requireUpdate` INTEGER NOT NULL, `otpTimeOutMinutes` INTEGER NOT NULL, `otpMaxRequestCount` INTEGER NOT NULL, `otpMaxRequestTimeoutMinutes` INTEGER NOT NULL, `streetHailTimeoutSeconds` INTEGER NOT NULL, `advanceBookingMinutesMin` INTEGER NOT NULL, `advanceBookingMinutesMax` INTEGER NOT NULL, `advanceBookTrackStartMinutes` INTEGER NOT NULL, `bookStatusRefreshSeconds` INTEGER NOT NULL, `trackIntervalSlowSeconds` INTEGER NOT NULL, `trackIntervalFastSeconds` INTEGER NOT NULL, `bookHistoryCountMax` INTEGER NOT NULL, `bookHistoryDaysMax` INTEGER NOT NULL, `enableDriverSms` INTEGER NOT NULL, `enableDriverCall` INTEGER NOT NULL, `feedbackEmail` TEXT NOT NULL, `fareValidityMinutes` INTEGER NOT NULL, `bannerAdvShowTimeSeconds` INTEGER NOT NULL, `vehiclesTypes` TEXT NOT NULL, `tripReasons` TEXT NOT NULL, `ratingCategories` TEXT, `fareTermsUrl` TEXT, `maxFavouriteCount` INTEGER NOT NULL, `announcementsFlag` INTEGER NOT NULL, `faqUrl` TEXT, `preAuthAmt` INTEGER, `globalEmailConfiguration` INTEGER NOT NULL, `maxNumberOfCategoriesSelection` INTEGER, `maxRatingForCategoryMandatory` INTEGER, `maxRatingForRemarksMandatory` INTEGER, `otpTimeOutSeconds` INTEGER, `driverNotesDescription` TEXT, `enableDeleteAccount` INTEGER NOT NULL, `bookingDetailsIntervalInSec` INTEGER NOT NULL, `settings_actionUrl` TEXT, `settings_imageUrl` TEXT, `settings_message` TEXT, `settings_promoCode` TEXT, PRIMARY KEY(`id`))");
    // Only the listed columns are copied, so values in any omitted column, such as the referral
    // columns if they still exist, are not carried over. A NULL reaching a NOT NULL column aborts
    // the migration.
    db.execSQL("INSERT INTO `_new_SETTINGS` (`id`,`appMinVersion`,`requireUpdate`,`otpTimeOutMinutes`,`otpMaxRequestCount`,`otpMaxRequestTimeoutMinutes`,`streetHailTimeoutSeconds`,`advanceBookingMinutesMin`,`advanceBookingMinutesMax`,`advanceBookTrackStartMinutes`,`bookStatusRefreshSeconds`,`trackIntervalSlowSeconds`,`trackIntervalFastSeconds`,`bookHistoryCountMax`,`bookHistoryDaysMax`,`enableDriverSms`,`enableDriverCall`,`feedbackEmail`,`fareValidityMinutes`,`bannerAdvShowTimeSeconds`,`vehiclesTypes`,`tripReasons`,`ratingCategories`,`fareTermsUrl`,`maxFavouriteCount`,`announcementsFlag`,`faqUrl`,`preAuthAmt`,`globalEmailConfiguration`,`maxNumberOfCategoriesSelection`,`maxRatingForCategoryMandatory`,`maxRatingForRemarksMandatory`,`otpTimeOutSeconds`,`driverNotesDescription`,`enableDeleteAccount`,`bookingDetailsIntervalInSec`,`settings_actionUrl`,`settings_imageUrl`,`settings_message`,`settings_promoCode`) SELECT `id`,`appMinVersion`,`requireUpdate`,`otpTimeOutMinutes`,`otpMaxRequestCount`,`otpMaxRequestTimeoutMinutes`,`streetHailTimeoutSeconds`,`advanceBookingMinutesMin`,`advanceBookingMinutesMax`,`advanceBookTrackStartMinutes`,`bookStatusRefreshSeconds`,`trackIntervalSlowSeconds`,`trackIntervalFastSeconds`,`bookHistoryCountMax`,`bookHistoryDaysMax`,`enableDriverSms`,`enableDriverCall`,`feedbackEmail`,`fareValidityMinutes`,`bannerAdvShowTimeSeconds`,`vehiclesTypes`,`tripReasons`,`ratingCategories`,`fareTermsUrl`,`maxFavouriteCount`,`announcementsFlag`,`faqUrl`,`preAuthAmt`,`globalEmailConfiguration`,`maxNumberOfCategoriesSelection`,`maxRatingForCategoryMandatory`,`maxRatingForRemarksMandatory`,`otpTimeOutSeconds`,`driverNotesDescription`,`enableDeleteAccount`,`bookingDetailsIntervalInSec`,`settings_actionUrl`,`settings_imageUrl`,`settings_message`,`settings_promoCode` FROM `SETTINGS`");
    // Dropping must come after the copy, otherwise the settings rows would be lost.
    db.execSQL("DROP TABLE `SETTINGS`");
    // The rename can only succeed once the old name is free, which is why it follows the drop.
    db.execSQL("ALTER TABLE `_new_SETTINGS` RENAME TO `SETTINGS`");
    // Runs after the swap so the hook works against the final version 29 table.
    callback.onPostMigrate(db);
  }
}
