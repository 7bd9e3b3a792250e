/*
 * Stores favorites in the favorite table and streams them as a Flow sorted by favOrder, highest
 * first, re-emitted as the table changes. Single lookups and deletes go by favID. The two
 * transaction methods pair a delete with inserts so both steps commit together.
 */
package com.ralrivio.ngp.car_ride_data.data_source.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ralrivio.ngp.car_ride_data.data_source.local.entity.FavoriteEntity
import com.ralrivio.ngp.car_ride_data.domain.FavType
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteDao {
    @Query("SELECT * FROM favorite ORDER BY favOrder DESC")
    fun getFavorites(): Flow<List<FavoriteEntity>>

    @Query("SELECT * FROM favorite WHERE favID = :favId")
    suspend fun getFavorite(favId: String): FavoriteEntity?

    @Query("SELECT * FROM favorite WHERE displayName = :displayName LIMIT 1")
    suspend fun firstFavouriteByName(displayName: String): FavoriteEntity?

    @Query("SELECT * FROM favorite WHERE favType = :type LIMIT 1")
    suspend fun firstFavouriteByType(type: FavType): FavoriteEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavorites(favourites: List<FavoriteEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavorite(favourite: FavoriteEntity)

    @Query("DELETE FROM favorite WHERE favID = :favId")
    suspend fun removeFavorite(favId: String)

    @Query("DELETE FROM favorite")
    suspend fun removeAllFavorites()

    /**
     * Clears the table first, so afterwards it holds exactly the given list; an empty list leaves
     * it empty.
     */
    @Transaction
    suspend fun removeAndInsertFavourites(entities: List<FavoriteEntity>) {
        removeAllFavorites()
        insertFavorites(entities)
    }

    /**
     * favInsert defaults to favRemove, so a one-argument call deletes and re-inserts the same row,
     * while passing null only deletes it. A different favInsert replaces the row under
     * favRemove.favID with one under its own ID.
     */
    @Transaction
    suspend fun removeAndInsert(favRemove: FavoriteEntity, favInsert: FavoriteEntity? = favRemove) {
        removeFavorite(favRemove.favID)
        if (favInsert != null) {
            insertFavorite(favInsert)
        }
    }
}
