/*
 * Declares the Room database holding UI data, UI groups, their cross-reference table and ride
 * detail ads, handing out one DAO per area.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.converter.PairConverter
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.converter.StringListConverter
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.daos.RideDetailAdsDao
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.daos.UIDataEntityDao
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.daos.UIDataGroupEntityDao
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.RideDetailAdsEntity
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UICrossRefEntity
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIDataEntity
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIGroupDataEntity

/**
 * Version 13 equals the target of the last step in ContentfulDBMigrations; raising it needs a
 * Migration from 13, or Room cannot open an older installed database unless destructive fallback
 * is configured. exportSchema = false keeps Room from writing schema JSON files.
 */
@Database(
    entities = [UIDataEntity::class, UIGroupDataEntity::class, UICrossRefEntity::class, RideDetailAdsEntity::class],
    version = 13,
    exportSchema = false
)
@TypeConverters(PairConverter::class, StringListConverter::class)
abstract class ContentfulUIDB : RoomDatabase() {
    abstract fun getRideDetailAdsDao(): RideDetailAdsDao
    abstract fun getUIDataEntityDao(): UIDataEntityDao
    abstract fun getUIDataGroupEntityDao(): UIDataGroupEntityDao
}
