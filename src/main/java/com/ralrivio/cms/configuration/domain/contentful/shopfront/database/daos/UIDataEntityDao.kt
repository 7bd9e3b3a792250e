/*
 * Reads and writes ui_data_table rows: blocking lookups by typeName (newest updatedAt first) or by
 * parentID, a replace-on-conflict bulk insert, and a full clear.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIDataEntity

@Dao
interface UIDataEntityDao {
	/**
	 * This call is not suspend and blocks its caller, and Room rejects it on the main thread
	 * unless the database allows main-thread queries.
	 */
	@Transaction
	@Query("SELECT * FROM ui_data_table WHERE typeName = :typeName ORDER BY updatedAt DESC")
	fun getByTypeName(typeName: String): List<UIDataEntity>

	@Transaction
	@Query("SELECT * FROM ui_data_table WHERE parentID = :parentID")
	fun getByParentId(parentID: String): List<UIDataEntity>

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun insertAll(data: List<UIDataEntity>)

	@Query("DELETE FROM ui_data_table")
	suspend fun deleteAll()
}
