/*
 * Room migration from schema version 6 to 7; it creates one new table and alters nothing else.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class ContentfulUIDB_AutoMigration_6_7_Impl extends Migration {
  public ContentfulUIDB_AutoMigration_6_7_Impl() {
    super(6, 7);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // IF NOT EXISTS keeps this from failing when the table is already present; every column is NOT
    // NULL with no default, so each insert must supply all thirteen values.
    db.execSQL("CREATE TABLE IF NOT EXISTS `ride_detail_ads_table` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `link` TEXT NOT NULL, `key` TEXT NOT NULL, `isInternalAds` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `carTakeOverIcon` TEXT NOT NULL, `carTakeOverIconSize` TEXT NOT NULL, `textColor` INTEGER NOT NULL, `backgroundColor` INTEGER NOT NULL, `media` TEXT NOT NULL, PRIMARY KEY(`id`))");
  }
}
