/*
 * Room migration from schema version 1 to 2 adding two columns to the ui_data table.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class ContentfulUIDB_AutoMigration_1_2_Impl extends Migration {
  public ContentfulUIDB_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase db) {
    // Existing rows take each column's default, since an added NOT NULL column needs one.
    db.execSQL("ALTER TABLE `ui_data` ADD COLUMN `isDeeplink` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `ui_data` ADD COLUMN `link` TEXT NOT NULL DEFAULT ''");
  }
}
