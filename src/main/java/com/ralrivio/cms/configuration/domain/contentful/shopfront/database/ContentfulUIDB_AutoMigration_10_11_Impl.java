/*
 * Room migration from schema version 10 to 11 that adds three columns to two existing tables.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class ContentfulUIDB_AutoMigration_10_11_Impl extends Migration {
  public ContentfulUIDB_AutoMigration_10_11_Impl() {
    super(10, 11);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Each added column is NOT NULL with a default, which SQLite requires so that existing rows
    // receive the default value.
    db.execSQL("ALTER TABLE `ui_data` ADD COLUMN `serviceGroupContainerKey` TEXT NOT NULL DEFAULT ''");
    db.execSQL("ALTER TABLE `ui_data` ADD COLUMN `publishedDate` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `ui_group` ADD COLUMN `parentKey` TEXT NOT NULL DEFAULT ''");
  }
}
