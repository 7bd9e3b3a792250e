package com.ralrivio.cms.configuration.domain.contentful.shopfront.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.RideDetailAdsEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RideDetailAdsDao {
	/**
	 * Room re-emits the row whenever the table changes, so collectors see inserts and deletes
	 * without polling again.
	 */
	@Query("SELECT * FROM ride_detail_ads_table")
	fun get(): Flow<RideDetailAdsEntity?>

	/**
	 * One-shot snapshot of the same rows, read once when called.
	 */
	@Query("SELECT * FROM ride_detail_ads_table")
	suspend fun getAll(): List<RideDetailAdsEntity>

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun insert(data: RideDetailAdsEntity)

	@Query("DELETE FROM ride_detail_ads_table")
	suspend fun deleteAll()
}
