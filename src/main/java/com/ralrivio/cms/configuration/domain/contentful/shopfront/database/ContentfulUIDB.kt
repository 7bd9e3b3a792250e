package com.ralrivio.cms.configuration.domain.contentful.shopfront.database

import androidx.room.RoomDatabase
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.daos.RideDetailAdsDao
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.daos.UIDataEntityDao
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.daos.UIDataGroupEntityDao

/**
 * Room generates the concrete database, so the DAO getters stay abstract and are implemented
 * there.
 */
abstract class ContentfulUIDB : RoomDatabase() {
    abstract fun getRideDetailAdsDao(): RideDetailAdsDao
    abstract fun getUIDataEntityDao(): UIDataEntityDao
    abstract fun getUIDataGroupEntityDao(): UIDataGroupEntityDao
}
