/*
 * Reads and writes ui_data_group_table rows, with the entity imported under the alias
 * UIDataGroupEntity. It looks rows up by typeName alone or together with page or parentKey, newest
 * UPDATED_AT first, or by ID, and it also offers a replace-on-conflict bulk insert and a full
 * clear.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIGroupDataEntity as UIDataGroupEntity
import com.ralrivio.cms.configuration.domain.contentful.shopfront.database.entities.UIGroupWithItemsEntity

@Dao
interface UIDataGroupEntityDao {
	/**
	 * This call is not suspend, so it blocks its caller and must stay off the main thread.
	 */
	@Query("SELECT * FROM ui_data_group_table WHERE typeName = :typeName ORDER BY UPDATED_AT DESC")
	fun getByTypeName(typeName: String): List<UIDataGroupEntity>

	/**
	 * Uses the same filter as getByTypeName plus page, but returns the rows as
	 * UIGroupWithItemsEntity.
	 */
	@Query("SELECT * FROM ui_data_group_table WHERE typeName = :typeName AND page= :page ORDER BY UPDATED_AT DESC")
	suspend fun getByTypeAndPage(
		typeName: String,
		page: String
	): List<UIGroupWithItemsEntity>

	@Query("SELECT * FROM ui_data_group_table WHERE typeName = :typeName AND parentKey = :parentKey ORDER BY UPDATED_AT DESC")
	fun getByTypeAndParentKey(
		typeName: String,
		parentKey: String
	): List<UIDataGroupEntity>

	/**
	 * Returns null when no row has this ID.
	 */
	@Query("SELECT * FROM ui_data_group_table WHERE ID = :key")
	suspend fun getByKey(key: String): UIDataGroupEntity?

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun insertAll(data: List<UIDataGroupEntity>)

	/**
	 * Reads the stored rows with the listed IDs (an empty list matches none), which the caller then replaces.
	 */
	@Query("SELECT * FROM ui_data_group_table WHERE ID IN (:ids)")
	suspend fun deleteByIds(ids: List<String>): List<UIDataGroupEntity>

	@Query("DELETE FROM ui_data_group_table")
	suspend fun deleteAll()
}
